/*
 * Shows a coin gift screen whose collect button is locked by a one-hour countdown that persists
 * across stopping and recreating the activity. onCreate reads an image byte array and a coin count
 * from the intent, shows a progress dialog, starts Unity Ads, builds the exit dialog and posts two
 * SolarEarnGiftRunnable tasks. onPause and onStop save timerRunning, millisLeft and endTime to the
 * "prefs" file under keys ending in "KEG", and onStart recomputes the remaining time from the
 * saved end time and restarts the timer. startTimer records the end time and runs a one-second
 * CountDownTimer that redraws the collect view until onFinish resets it.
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
import app.reward.SolarEarnGiftRunnable;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Fields are public, so other classes can read and set this timer and view state directly.
 */
public class SolarEarnGift extends AppCompatActivity {
    /**
     * Zero is the missing-coin default, the floor for a restored millisLeft and the mode of the
     * first posted runnable.
     */
    public static final  int       defaultState = 0;
    public               RelativeLayout     collectLayout;
    public               TextView           collectText;
    public               ConnectivityManager connectivityManager;
    public               Dialog             exitDialog;
    public               int                coins;
    /**
     * 3,600,000 ms is one hour, the starting duration when no "millisLeftKEG" value exists yet.
     */
    public               long               millisLeft = 3600000L;
    public               boolean            timerRunning;
    public               ProgressDialog     progressDialog;
    /**
     * Absolute wall-clock end of the countdown, the value onStart relies on when resuming.
     */
    public               long               endTime;
    public               CountDownTimer     countDownTimer;

    @Override
    public void onBackPressed() {
        // These views belong to the exit dialog's layout, which onCreate must have set.
        RelativeLayout yes = exitDialog.findViewById(R.id.exit);
        RelativeLayout no  = exitDialog.findViewById(R.id.cancel);
        // The dialog shows at once, while its button binder runs one second later.
        new Handler().postDelayed(new EarnItemBinder(this, yes, no), 1000);
        exitDialog.show();
    }

    @SuppressLint("MissingPermission")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pin the font scale so layouts ignore the system text size
        Configuration configuration = getResources().getConfiguration();
        configuration.fontScale = 1.0f;
        DisplayMetrics metrics      = getResources().getDisplayMetrics();
        WindowManager  wm           = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        if (wm != null) {
            wm.getDefaultDisplay()
                    .getMetrics(metrics);
        }
        // With fontScale fixed at 1.0, sp and dp scale identically; density 2.0 gives
        // scaledDensity 2.0.
        metrics.scaledDensity = configuration.fontScale * metrics.density;
        getBaseContext().getResources().updateConfiguration(configuration, metrics);
        setContentView(R.layout.inside_earn);
        Intent intent = getIntent();
        // The intent must include a "picture" byte array, or this line throws.
        byte[] byteArray = getIntent().getExtras().getByteArray("picture");
        // Bytes that cannot be decoded yield a null bitmap and a blank icon.
        Bitmap bmp       = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length);
        ImageView icon   = findViewById(R.id.icon);
        TextView  points = findViewById(R.id.points);
        icon.setImageBitmap(bmp);
        // A missing "coin" extra gives "+0 Coins"; 10 gives "+10 Coins".
        coins = intent.getIntExtra("coin", defaultState);
        points.setText(new StringBuilder().append("+").append(coins).append(" Coins")
                .toString());

        progressDialog = new ProgressDialog(this);
        // The progress dialog cannot be closed by back or an outside tap.
        progressDialog.setCancelable(false);// set cancelable to false
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setMessage("Preparing.......");// set message
        progressDialog.show();// show progress dialog

        // This mode 0 task waits 2.5 s, so it runs after the mode 1 task posted with a 1 s delay
        // at the end of onCreate.
        new Handler().postDelayed(new SolarEarnGiftRunnable(this, defaultState), 2500);

        // Test mode is off for Unity Ads here.
        UnityAds.initialize(this, getString(R.string.UnityGameID), false);
        UnityAds.setListener(new IUnityAdsListener() {
            @Override
            public void onUnityAdsReady(String placementId) {
            }

            @Override
            public void onUnityAdsStart(String placementId) {
            }


            @Override
            public void onUnityAdsFinish(String placementId, UnityAds.FinishState result) {
            }


            @Override
            public void onUnityAdsError(UnityAds.UnityAdsError error, String message) {
            }
        });

        exitDialog = new Dialog(this);
        exitDialog.setContentView(R.layout.exit);
        // Exit Dialog
        exitDialog.setCancelable(false);
        // Back and outside taps do not close the exit dialog.
        exitDialog.setCanceledOnTouchOutside(false);
        // The transparent background is applied only if the dialog has a window.
        if (exitDialog.getWindow() != null) {
            exitDialog.getWindow()
                    .setBackgroundDrawableResource(android.R.color.transparent);
        }

        connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        collectLayout = findViewById(R.id.collectRelativeLayout);
        collectText = findViewById(R.id.collectText);
        SharedPreferences sharedPreferences = getSharedPreferences("user", Context.MODE_PRIVATE);
        sharedPreferences.getInt("coins", defaultState);
        // The same mode 1 runnable is run again directly by onFinish.
        new Handler().postDelayed(new SolarEarnGiftRunnable(this, 1), 1000);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Saving in onPause as well as onStop keeps the state if the process ends before onStop;
        // apply writes asynchronously.
        SharedPreferences        prefs  = getSharedPreferences("prefs", MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("isTimeRunningKEG", timerRunning);
        editor.putLong("millisLeftKEG", millisLeft);
        editor.putLong("endTimeKEG", endTime);
        editor.apply();
    }

    @Override
    public void onResume() {
        super.onResume();
        UnityAds.load("Interstitial_Android");
    }

    @Override
    public void onStart() {
        super.onStart();
        SharedPreferences prefs = getSharedPreferences("prefs", MODE_PRIVATE);
        // Before any save, the field's one-hour value is kept.
        millisLeft = prefs.getLong("millisLeftKEG", millisLeft);
        timerRunning = prefs.getBoolean("isTimeRunningKEG", false);
        Log.d("timer", timerRunning + "");
        if (timerRunning) {
            endTime = prefs.getLong("endTimeKEG", endTime);
            // Time away is subtracted: an end time 50 minutes ahead, read 20 minutes later, leaves
            // 1,800,000 ms and restarts at 00 : 30 : 00.
            millisLeft = endTime - System.currentTimeMillis();

            // A negative remainder means it ran out while away; it is clamped to 0, marked
            // stopped, and onFinish does not run.
            if (millisLeft < defaultState) {
                millisLeft = defaultState;
                timerRunning = false;
            } else {
                startTimer();
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        SharedPreferences        prefs  = getSharedPreferences("prefs", MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("isTimeRunningKEG", timerRunning);
        editor.putLong("millisLeftKEG", millisLeft);
        editor.putLong("endTimeKEG", endTime);
        editor.apply();
    }

    public final void startTimer() {
        // For a full run this is now plus 3,600,000 ms.
        endTime = System.currentTimeMillis() + millisLeft;
        // Cancelling the old timer first keeps two timers from updating the same views.
        if (countDownTimer != null) countDownTimer.cancel();
        // Ticks do not write millisLeft, so endTime is the only field that follows the real
        // remaining time.
        countDownTimer = new CountDownTimer(millisLeft, 1000) {// start count down timer
            public static final int defaultValue = 0;

            // called on every tick of timer
            @Override
            public void onTick(long millisUntilFinished) {
                Log.d("times", millisUntilFinished + "");
                // For 3,599,000 ms: 3,599 s gives second 59, minute 59, hour 0, so the text is "00
                // : 59 : 59".
                long second = (millisUntilFinished / 1000) % 60;
                long minute = (millisUntilFinished / 1000) / 60;

                long hour = minute / 60;

                second = second % 60;
                minute = minute % 60;
                hour = hour % 60;
                String secondText, minuteText, hourText;
                secondText = String.valueOf(second);
                minuteText = String.valueOf(minute);
                hourText = String.valueOf(hour);
                // Each field under 10 gets a leading zero.
                if (second < 10) {
                    secondText = "0" + second;
                }
                if (minute < 10) {
                    minuteText = "0" + minute;
                }
                if (hour < 10) {
                    hourText = "0" + hour;
                }

                collectText.setText(new StringBuilder().append(hourText)
                        .append(" : ")
                        .append(minuteText)
                        .append(" : ")
                        .append(secondText)
                        .toString());

                // Background, colour and listener are reapplied on every one-second tick.
                collectLayout.setBackgroundResource(R.drawable.tick_drawable);
                collectText.setTextColor(getResources().getColor(R.color.purple_500));
                collectLayout.setOnClickListener(EarnStatsClickListener.SOLAR_GIFT);
            }

            // called when the countdown is finished
            @Override
            public void onFinish() {
                // The label and the collect listener are reset at the end; the tick background remains.
                timerRunning = false;
                collectText.setText("Collect");
                // Runs on the timer's thread immediately after the label changes.
                new SolarEarnGiftRunnable(SolarEarnGift.this, 1).run();
            }
        }.start();
        // Set after start so the next save records the countdown as running.
        timerRunning = true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops ticks reaching views of a destroyed activity, and clearing the listener
        // drops the anonymous listener's reference to this activity.
        if (countDownTimer != null) countDownTimer.cancel();
        UnityAds.setListener(null);
    }
}
