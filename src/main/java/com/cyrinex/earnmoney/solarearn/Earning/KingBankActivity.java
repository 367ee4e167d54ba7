/*
 * Shows one reward item, a decoded image and a coin amount from the launching intent, and runs a
 * one-hour countdown that controls the collect button. onCreate sets up the screen, the exit and
 * progress dialogs and the ad SDK, then posts KingBankRunnable jobs to the main thread. startTimer
 * updates the label once a second; when it ends, onFinish restores "Collect" and runs a
 * KingBankRunnable again. The running flag, remaining length and end time are saved under
 * KB-suffixed keys in the shared "prefs" file. The suffix keeps them apart from the other reward
 * screens' countdowns, and onStart uses them to resume the timer.
 */
package com.cyrinex.earnmoney.solarearn.Earning;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyrinex.earnmoney.solarearn.R;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

import app.reward.EarnItemBinder;
import app.reward.EarnStatsClickListener;
import app.reward.KingBankRunnable;

import androidx.appcompat.app.AppCompatActivity;

public class KingBankActivity extends AppCompatActivity {
    public TextView collectText;
    public RelativeLayout collectLayout;
    /**
     * Countdown length: 1000 * 60 * 60 = 3,600,000 ms, one hour. onStart replaces it with the
     * stored "millisLeftKB" value when one exists.
     */
    public long durationMillis = 1000 * 60 * 60;
    /**
     * Absolute wall-clock end of the countdown. onStart subtracts the current time from it, so
     * time spent away from the screen still counts down.
     */
    public long endTime;
    public CountDownTimer countDownTimer;
    public MediaPlayer mediaPlayer;
    /**
     * Whether a CountDownTimer is active. It is saved so the next onStart can decide whether to
     * resume.
     */
    public boolean timerRunning;


    public ConnectivityManager connectivityManager;
    public int coinReward;
    public ProgressDialog progressDialog;
    public Dialog exitDialog;

    @Override
    public void onBackPressed() {

        RelativeLayout exit = exitDialog.findViewById(R.id.exit);
        RelativeLayout cancel = exitDialog.findViewById(R.id.cancel);
        new Handler().postDelayed(new EarnItemBinder(this,exit,cancel),1000);
        exitDialog.show();

    }

    @SuppressLint("MissingPermission")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Forces a font scale of 1.0 and sets scaledDensity to density, so sp-sized text ignores
        // the system font setting. It has to happen before setContentView so inflation uses the
        // new metrics.
        Configuration configuration = getResources().getConfiguration();
        configuration.fontScale = 1.0f;
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        if (wm != null) {
            wm.getDefaultDisplay().getMetrics(displayMetrics);
        }

        displayMetrics.scaledDensity = configuration.fontScale * displayMetrics.density;
        getBaseContext().getResources().updateConfiguration(configuration, displayMetrics);
        setContentView(R.layout.inside_earn);
        Intent intent = getIntent();
        // Expects extras holding a "picture" byte array; if the extras or the array are missing,
        // these lines throw. Bytes that do not decode yield a null bitmap and an empty icon.
        byte[] byteArray = getIntent().getExtras().getByteArray("picture");
        final Bitmap bitmap = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length);
        final ImageView imageView = findViewById(R.id.icon);
        TextView textView = findViewById(R.id.points);
        imageView.setImageBitmap(bitmap);
        // Defaults to 0 when "coin" is absent. A reward of 20 is shown as "+20 Coins".
        coinReward = intent.getIntExtra("coin", 0);
        textView.setText(String.format("+" + coinReward + " " + "Coins", ""));

        progressDialog = new ProgressDialog(this);
        // The progress dialog ignores back and outside touches, so only code can dismiss it.
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setMessage("Preparing.......");
        progressDialog.show();
        // Queued for 2.5 s. The argument-1 job posted at the end of onCreate waits only 1 s, so it
        // runs before this one.
        new Handler().postDelayed(new KingBankRunnable(this,0),2500);

        // Initialises the ad SDK with test mode off. The listener's four callbacks do nothing, so
        // ad events have no effect on this screen.
        UnityAds.initialize(this, getString(R.string.UnityGameID), false);
        UnityAds.setListener(new IUnityAdsListener() {
            @Override
            public void onUnityAdsReady(String placementId) {

            }

            @Override
            public void onUnityAdsStart(String placementId) {

            }

            @Override
            public void onUnityAdsFinish(String placementId, UnityAds.FinishState finishState) {

            }

            @Override
            public void onUnityAdsError(UnityAds.UnityAdsError error, String message) {

            }
        });

        // One dialog instance serves every back press. Its transparent window lets the exit
        // layout's own background show.
        exitDialog = new Dialog(this);
        exitDialog.setContentView(R.layout.exit);
        exitDialog.setCancelable(false);
        exitDialog.setCanceledOnTouchOutside(false);
        if (exitDialog.getWindow() != null) {
            exitDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
        connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        // May be null if the sound cannot be prepared, hence the null check in onDestroy.
        mediaPlayer = MediaPlayer.create(KingBankActivity.this, R.raw.cc);


        collectLayout = findViewById(R.id.collectRelativeLayout);
        collectText = findViewById(R.id.collectText);
        SharedPreferences preferences = getSharedPreferences("user", Context.MODE_PRIVATE);
        int coin = preferences.getInt("coins", 0);

        new Handler().postDelayed(new KingBankRunnable(this,1),1000);
    }

    /**
     * Sets endTime to now plus durationMillis, then replaces any running timer with a new one of
     * that length. Cancelling first stops an old timer from also updating the label. Set
     * durationMillis beforehand, since it feeds both values.
     */
    public final void startTimer() {
        endTime = System.currentTimeMillis() + durationMillis;
        if (countDownTimer != null) countDownTimer.cancel();
        countDownTimer = new CountDownTimer(durationMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                Log.d("times", millisUntilFinished + "");

                // Converts the remaining milliseconds into zero-padded h:m:s. For example,
                // 3,600,000 ms gives 3600 s, 60 min and 1 h; the modulo steps leave 0 s and 0 min,
                // shown as "01 : 00 : 00".
                long seconds = millisUntilFinished / 1000;
                long minutes = seconds / 60;
                long hours = minutes / 60;
                seconds = seconds % 60;
                minutes = minutes % 60;
                hours = hours % 60;
                String secString = String.valueOf(seconds);
                String minString = String.valueOf(minutes);
                String hourString = String.valueOf(hours);
                if (seconds < 10)
                    secString = "0" + seconds;
                if (minutes < 10)
                    minString = "0" + minutes;
                if (hours < 10)
                    hourString = "0" + hours;
                collectText.setText(hourString + " : " + minString + " : " + secString);
                // The counting background, colour and EarnStatsClickListener.KING_BANK listener
                // are set again on every tick, so they hold for as long as the timer runs.
                collectLayout.setBackgroundResource(R.drawable.tick_drawable);
                collectText.setTextColor(getResources().getColor(R.color.purple_500));
                collectLayout.setOnClickListener(EarnStatsClickListener.KING_BANK);

            }

            @Override
            public void onFinish() {
                // durationMillis is not reset here, only the flag, label and collect listener.
                timerRunning = false;
                collectText.setText("Collect");
                // Calls run() in place, inside the timer callback, instead of posting the job.
                new KingBankRunnable(KingBankActivity.this, 1).run();
            }
        }.start();

        // Raised only after start() has been called on the new timer.
        timerRunning = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        // The same three KB keys are written here and in onStop, so the state is saved on losing
        // focus even if onStop never follows. apply() commits asynchronously.
        SharedPreferences.Editor edit = getSharedPreferences("prefs", MODE_PRIVATE).edit();
        edit.putBoolean("isTimeRunningKB", timerRunning);
        edit.putLong("millisLeftKB", durationMillis);
        edit.putLong("endTimeKB", endTime);
        edit.apply();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Requests an interstitial load on every resume.
        UnityAds.load("Interstitial_Android");
    }

    @Override
    public void onStart() {
        super.onStart();
        SharedPreferences prefs = getSharedPreferences("prefs", MODE_PRIVATE);
        // Read whether or not a timer is running, so a later startTimer uses this stored length
        // rather than one hour.
        durationMillis = prefs.getLong("millisLeftKB", durationMillis);
        timerRunning = prefs.getBoolean("isTimeRunningKB", false);
        Log.d("timer", timerRunning + "");

        // Resume a countdown saved in onPause/onStop from its stored end time
        if (timerRunning) {
            endTime = prefs.getLong("endTimeKB", endTime);
            // Remaining time is the saved end minus now. If 300,000 ms remain, startTimer restarts
            // for 300,000 ms and endTime lands at about the same instant. A negative result
            // becomes 0 with no timer. A result of exactly 0 still calls startTimer, and a
            // zero-length CountDownTimer finishes immediately.
            durationMillis = endTime - System.currentTimeMillis();
            if (durationMillis < 0) {
                durationMillis = 0;
                timerRunning = false;
            } else {
                startTimer();
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        SharedPreferences.Editor edit = getSharedPreferences("prefs", MODE_PRIVATE).edit();
        edit.putBoolean("isTimeRunningKB", timerRunning);
        edit.putLong("millisLeftKB", durationMillis);
        edit.putLong("endTimeKB", endTime);
        edit.apply();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels pending ticks so they stop updating views of a destroyed activity, releases the
        // sound, and removes the ad listener.
        if (countDownTimer != null) countDownTimer.cancel();
        if (mediaPlayer != null) mediaPlayer.release();
        UnityAds.setListener(null);
    }
}
