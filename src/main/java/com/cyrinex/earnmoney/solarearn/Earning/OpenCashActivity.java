/*
 * Shows a coin reward screen whose collect button is locked behind a three-hour countdown that
 * carries over when the activity is stopped or recreated. onCreate reads an image byte array and a
 * coin count from the launching intent, shows a progress dialog, starts Unity Ads, builds the exit
 * dialog and posts two OpenCashRunnable tasks. The countdown state (timerRunning, millisLeft,
 * endTime) is written to the "prefs" file under keys ending in "OC" in onPause and onStop. onStart
 * reads it back and restarts the timer from the stored wall-clock end time. startTimer records
 * that end time, and its CountDownTimer redraws the collect view once a second until onFinish
 * resets it.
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
import app.reward.OpenCashRunnable;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Every field is public, so code outside this class can read and change the timer and view state
 * directly.
 */
public class OpenCashActivity extends AppCompatActivity {
    /**
     * Zero serves as the missing-coin default, as the floor for millisLeft in onStart, and as the
     * mode argument of the first posted runnable.
     */
    public static final  int       defaultState = 0;
    public               RelativeLayout     collectLayout;
    public               TextView           collectText;
    public               ConnectivityManager connectivityManager;
    public               Dialog             exitDialog;
    public               int                coins;
    /**
     * 180 * 60000 = 10,800,000 ms, three hours; onStart keeps this value only when "millisLeftOC"
     * has never been saved.
     */
    public               long               millisLeft = 180 * 60000L;
    public               boolean            timerRunning;
    public               ProgressDialog     progressDialog;
    /**
     * Absolute end of the countdown in System.currentTimeMillis terms; onStart trusts it over
     * millisLeft when resuming.
     */
    public               long               endTime;
    public               CountDownTimer     countDownTimer;
    public               MediaPlayer        mediaPlayer;

    @Override
    public void onBackPressed() {
        // The exit and cancel views come from the dialog's own layout, so this needs the dialog
        // built in onCreate.
        RelativeLayout yes = exitDialog.findViewById(R.id.exit);
        RelativeLayout no  = exitDialog.findViewById(R.id.cancel);
        // The dialog is shown at once, but the binder for its two buttons runs only one second
        // later.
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
        // With fontScale pinned to 1.0, scaledDensity equals density, so sp sizes match dp; for
        // density 2.75 both are 2.75.
        metrics.scaledDensity = configuration.fontScale * metrics.density;
        getBaseContext().getResources().updateConfiguration(configuration, metrics);
        setContentView(R.layout.inside_earn);
        Intent intent = getIntent();
        // The intent must carry a "picture" byte array; with no extras or no such key this
        // dereference throws before anything is shown.
        byte[] byteArray = getIntent().getExtras().getByteArray("picture");
        // decodeByteArray gives null for bytes it cannot decode, and the icon then shows no image.
        Bitmap bmp       = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length);
        ImageView icon   = findViewById(R.id.icon);
        TextView  points = findViewById(R.id.points);
        icon.setImageBitmap(bmp);
        // A missing "coin" extra gives 0, so the label reads "+0 Coins"; a value of 50 reads "+50
        // Coins".
        coins = intent.getIntExtra("coin", defaultState);
        points.setText(new StringBuilder().append("+").append(coins)
                .append(" Coins")
                .toString());

        progressDialog = new ProgressDialog(this);
        // Neither the back key nor a touch outside can dismiss this dialog.
        progressDialog.setCancelable(false);// set cancelable to false
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setMessage("Preparing.......");// set message
        progressDialog.show();// show progress dialog

        // Mode 0 fires after 2.5 s; the mode 1 task posted at the end of onCreate fires after 1 s,
        // so mode 1 runs first.
        new Handler().postDelayed(new OpenCashRunnable(this, defaultState), 2500);

        // The third argument is Unity Ads test mode, off here.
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
        // Back and outside taps leave the exit dialog open.
        exitDialog.setCanceledOnTouchOutside(false);
        // getWindow can be null, so the transparent background is applied only when a window
        // exists.
        if (exitDialog.getWindow() != null) {
            exitDialog.getWindow()
                    .setBackgroundDrawableResource(android.R.color.transparent);
        }

        connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        // MediaPlayer.create returns null when it fails, which is why onDestroy checks before
        // releasing.
        mediaPlayer = MediaPlayer.create(this, R.raw.cc);

        collectLayout = findViewById(R.id.collectRelativeLayout);
        collectText = findViewById(R.id.collectText);
        SharedPreferences sharedPreferences = getSharedPreferences("user", Context.MODE_PRIVATE);
        sharedPreferences.getInt("coins", defaultState);
        // The same mode 1 runnable is also run directly from onFinish when the countdown ends.
        new Handler().postDelayed(new OpenCashRunnable(this, 1), 1000);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Saving here as well as in onStop stores the state even if the process ends before onStop
        // runs; apply writes asynchronously.
        SharedPreferences              prefs  = getSharedPreferences("prefs", MODE_PRIVATE);
        SharedPreferences.Editor       editor = prefs.edit();
        editor.putBoolean("isTimeRunningOC", timerRunning);
        editor.putLong("millisLeftOC", millisLeft);
        editor.putLong("endTimeOC", endTime);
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
        // The field's current value is the fallback, so a fresh install starts from three hours.
        millisLeft = prefs.getLong("millisLeftOC", millisLeft);
        timerRunning = prefs.getBoolean("isTimeRunningOC", false);
        Log.d("timer", timerRunning + "");
        if (timerRunning) {
            endTime = prefs.getLong("endTimeOC", endTime);
            // Time spent away is subtracted: an end time saved ten minutes ahead and read four
            // minutes later gives 360,000 ms, and the timer restarts at 00 : 06 : 00.
            millisLeft = endTime - System.currentTimeMillis();

            // A negative result means the countdown expired while away; it is clamped to 0 and no
            // timer or onFinish runs on this path.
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
        SharedPreferences              prefs  = getSharedPreferences("prefs", MODE_PRIVATE);
        SharedPreferences.Editor       editor = prefs.edit();
        editor.putBoolean("isTimeRunningOC", timerRunning);
        editor.putLong("millisLeftOC", millisLeft);
        editor.putLong("endTimeOC", endTime);
        editor.apply();
    }

    public final void startTimer() {
        // End time is fixed before the timer starts, e.g. now plus 10,800,000 ms for a full run.
        endTime = System.currentTimeMillis() + millisLeft;
        // Cancelling first keeps two timers from both ticking onto the same views.
        if (countDownTimer != null) countDownTimer.cancel();
        // Ticks never write millisLeft, so the saved millisLeft is the starting duration and only
        // endTime tracks the remaining time.
        countDownTimer = new CountDownTimer(millisLeft, 1000) {// start count down timer
            public static final int defaultValue = 0;

            // called on every tick of timer
            @Override
            public void onTick(long millisUntilFinished) {
                Log.d("times", millisUntilFinished + "");
                // For 10,799,400 ms: 10,799 s gives second 59, minute 179, hour 2, and minute % 60
                // = 59, so the text is "02 : 59 : 59".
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
                // Each part is padded to two digits, so 5 becomes "05".
                if (second < 10) {
                    secondText = "0" + second;
                }
                if (minute < 10) {
                    minuteText = "0" + minute;
                }
                if (hour < 10) {
                    hourText = "0" + hour;
                }

                collectText.setText(
                        new StringBuilder().append(hourText)
                                .append(" : ")
                                .append(minuteText)
                                .append(" : ")
                                .append(secondText)
                                .toString());

                // Background, colour and click listener are reapplied on every one-second tick
                // while the countdown is running.
                collectLayout.setBackgroundResource(R.drawable.tick_drawable);
                collectText.setTextColor(getResources().getColor(R.color.purple_500));
                collectLayout.setOnClickListener(EarnStatsClickListener.OPEN_CASH);
            }

            // called when the countdown is finished
            @Override
            public void onFinish() {
                // The text and the collect listener are reset; the background keeps its tick value.
                timerRunning = false;
                // The runnable runs synchronously on the timer's thread right after the label
                // reset.
                collectText.setText("Collect");
                new OpenCashRunnable(OpenCashActivity.this, 1).run();
            }
        }.start();
        // Set after start, so onStop and onPause save the timer as running.
        timerRunning = true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops ticks from writing to views of a destroyed activity; clearing the
        // listener drops the anonymous listener, which holds a reference to this activity.
        if (countDownTimer != null) countDownTimer.cancel();
        if (mediaPlayer != null) mediaPlayer.release();
        UnityAds.setListener(null);
    }
}
