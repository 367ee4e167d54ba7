/*
 * Shows one reward item, with the image and coin count passed in the intent, and runs a two-hour
 * countdown on its collect button. onCreate builds the layout, both dialogs and the ad SDK, then
 * posts KingPotRunnable jobs to the main thread. startTimer owns the ticking label, and its
 * onFinish puts back "Collect" and runs a KingPotRunnable once more. onPause and onStop save the
 * running flag, the remaining length and the end time under KP-suffixed keys in "prefs". onStart
 * reloads them and restarts the timer for whatever time is left, so the countdown continues across
 * visits.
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
import app.reward.KingPotRunnable;
import app.reward.RewardStatsClickListener;

import androidx.appcompat.app.AppCompatActivity;

public class KingPotActivity extends AppCompatActivity {
    public RelativeLayout collectLayout;
    /**
     * Countdown length: 1000 * 60 * 60 * 2 = 7,200,000 ms, two hours. It is replaced by the stored
     * "millisLeftKP" value once one is saved.
     */
    public long durationMillis = 1000 * 60 * 60 *2    ;
    /**
     * Wall-clock instant at which the countdown ends. Because onStart measures time left against
     * it, the countdown keeps running while the screen is away.
     */
    public long endTime;
    public CountDownTimer countDownTimer;
    public MediaPlayer mediaPlayer;
    /**
     * True while counting. It is persisted so onStart can tell whether to resume.
     */
    public boolean timerRunning;

    public TextView collectText;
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
        // Fixes the font scale at 1.0 and sets scaledDensity to density, so sp text keeps one size
        // whatever the user's font setting is. It must precede setContentView so the inflated
        // views use these metrics.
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
        // The intent's extras must include a "picture" byte array, or these lines throw. An array
        // that cannot be decoded gives a null bitmap, leaving the icon blank.
        byte[] byteArray = getIntent().getExtras().getByteArray("picture");
        final Bitmap bitmap = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length);
        final ImageView imageView = findViewById(R.id.icon);
        TextView textView = findViewById(R.id.points);
        imageView.setImageBitmap(bitmap);
        // Falls back to 0 without a "coin" extra. A value of 100 is shown as "+100 Coins".
        coinReward = intent.getIntExtra("coin", 0);
        textView.setText(String.format("+" + coinReward + " " + "Coins", ""));
        progressDialog = new ProgressDialog(this);
        // Back and outside touches cannot cancel this dialog; it closes only when code dismisses
        // it.
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setMessage("Preparing.......");
        progressDialog.show();

        // Delayed 2.5 s, while the argument-1 job at the end of onCreate waits 1 s, so that job
        // runs first.
        new Handler().postDelayed(new KingPotRunnable(this,0),2500);
        // Starts the ad SDK outside test mode. All four listener callbacks are empty, so ad events
        // are ignored here.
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

        // Created once and shown again on each back press. The transparent window background
        // leaves the exit layout's own shape visible.
        exitDialog = new Dialog(this);
        exitDialog.setContentView(R.layout.exit);
        exitDialog.setCancelable(false);
        exitDialog.setCanceledOnTouchOutside(false);
        if (exitDialog.getWindow() != null) {
            exitDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }


        connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        // create returns null if the sound cannot be set up, which onDestroy guards against.
        mediaPlayer = MediaPlayer.create(KingPotActivity.this, R.raw.cc);


        collectLayout = findViewById(R.id.collectRelativeLayout);
        collectText = findViewById(R.id.collectText);
        SharedPreferences preferences = getSharedPreferences("user", Context.MODE_PRIVATE);
        int coin = preferences.getInt("coins", 0);

        new Handler().postDelayed(new KingPotRunnable(this,1),1000);


    }
    /**
     * Computes endTime from durationMillis, cancels any earlier timer so only one writes the
     * label, and starts a new one of the same length. durationMillis must already hold the wanted
     * length.
     */
    public final void startTimer() {
        endTime = System.currentTimeMillis() + durationMillis;
        if (countDownTimer != null) countDownTimer.cancel();
        countDownTimer = new CountDownTimer(durationMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                Log.d("times", millisUntilFinished + "");

                // Formats the remaining time as zero-padded h:m:s. For example, 7,199,000 ms gives
                // 7199 s, 119 min and 1 h; the modulo steps leave 59 s and 59 min, shown as "01 :
                // 59 : 59".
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
                // Reapplied on every tick, so the collect button keeps the counting background and
                // the RewardStatsClickListener.KING_POT listener until the timer ends.
                collectLayout.setBackgroundResource(R.drawable.tick_drawable);
                collectText.setTextColor(getResources().getColor(R.color.purple_500));
                collectLayout.setOnClickListener(RewardStatsClickListener.KING_POT);

            }

            @Override
            public void onFinish() {
                // The flag, label and collect listener reset; durationMillis keeps its last value.
                timerRunning = false;
                collectText.setText("Collect");
                // Executes the job at once inside the callback instead of posting it to the
                // Handler.
                new KingPotRunnable(KingPotActivity.this, 1).run();
            }
        }.start();

        // Marked true only after the timer has been started.
        timerRunning = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        // The same KP keys are also written in onStop, so the state is stored the moment focus is
        // lost. apply() saves in the background.
        SharedPreferences.Editor edit = getSharedPreferences("prefs", MODE_PRIVATE).edit();
        edit.putBoolean("isTimeRunningKP", timerRunning);
        edit.putLong("millisLeftKP", durationMillis);
        edit.putLong("endTimeKP", endTime);
        edit.apply();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Starts loading an interstitial each time the activity resumes.
        UnityAds.load("Interstitial_Android");
    }

    @Override
    public void onStart() {
        super.onStart();
        SharedPreferences prefs = getSharedPreferences("prefs", MODE_PRIVATE);
        // Loaded regardless of the running flag, so a later startTimer counts from this stored
        // length instead of two hours.
        durationMillis = prefs.getLong("millisLeftKP", durationMillis);
        timerRunning = prefs.getBoolean("isTimeRunningKP", false);
        Log.d("timer", timerRunning + "");

        // Resume a countdown saved in onPause/onStop from its stored end time
        if (timerRunning) {
            endTime = prefs.getLong("endTimeKP", endTime);
            // Remaining time equals the saved end minus now. With 1,800,000 ms left, the timer
            // restarts for half an hour and endTime stays at about the same instant. A negative
            // value is clamped to 0 and nothing starts. Exactly 0 goes to startTimer, whose
            // zero-length CountDownTimer ends immediately.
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
        edit.putBoolean("isTimeRunningKP", timerRunning);
        edit.putLong("millisLeftKP", durationMillis);
        edit.putLong("endTimeKP", endTime);
        edit.apply();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the timer before its callbacks reach views of a destroyed activity, frees the
        // sound, and unregisters the ad listener.
        if (countDownTimer != null) countDownTimer.cancel();
        if (mediaPlayer != null) mediaPlayer.release();
        UnityAds.setListener(null);
    }
}
