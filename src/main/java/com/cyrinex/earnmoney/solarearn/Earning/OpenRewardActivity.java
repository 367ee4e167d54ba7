/*
 * Shows a coin reward screen whose collect button stays locked by a three-hour countdown that
 * outlives stopping and recreating the activity. onCreate takes an image byte array and a coin
 * count from the intent, shows a progress dialog, starts Unity Ads in test mode, builds the exit
 * dialog and posts two OpenRewardRunnable tasks. onPause and onStop store timerRunning, millisLeft
 * and endTime in the "prefs" file under keys ending in "ORA", and onStart rebuilds the countdown
 * from the stored end time. startTimer sets that end time and drives a one-second CountDownTimer
 * that redraws the collect view until onFinish resets it.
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
import app.reward.OpenRewardRunnable;
import app.reward.RewardStatsClickListener;

import androidx.appcompat.app.AppCompatActivity;

/**
 * All fields are public, so any other class can reach this timer and view state.
 */
public class OpenRewardActivity extends AppCompatActivity {
    /**
     * Zero is the default coin count, the lower bound for a restored millisLeft and the mode
     * passed to the first posted runnable.
     */
    public static final  int       defaultState = 0;
    public               RelativeLayout     collectLayout;
    public               TextView           collectText;
    public               ConnectivityManager connectivityManager;
    public               Dialog             exitDialog;
    public               int                coins;
    /**
     * 180 * 60000 = 10,800,000 ms, three hours; it is used only when no "millisLeftORA" value has
     * been saved.
     */
    public               long               millisLeft = 180 * 60000L;
    public               boolean            timerRunning;
    public               ProgressDialog     progressDialog;
    /**
     * Wall-clock millisecond at which the countdown ends; onStart derives the remaining time from
     * it.
     */
    public               long               endTime;
    public               CountDownTimer     countDownTimer;
    public               MediaPlayer        mediaPlayer;

    @Override
    public void onBackPressed() {
        // Looked up in the exit dialog's layout, so the dialog must already exist from onCreate.
        RelativeLayout yes = exitDialog.findViewById(R.id.exit);
        RelativeLayout no = exitDialog.findViewById(R.id.cancel);
        // The dialog appears immediately, while the binder for its buttons runs one second
        // afterward.
        new Handler().postDelayed(new EarnItemBinder(this, yes, no), 1000);
        exitDialog.show();
    }

    @SuppressLint("MissingPermission")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pin the font scale so layouts ignore the system text size
        Configuration cfg = getResources().getConfiguration();
        cfg.fontScale = 1.0f;
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        if (wm != null) {
            wm.getDefaultDisplay().getMetrics(metrics);
        }
        // scaledDensity becomes density times 1.0, so sp text renders like dp; density 3.0 gives
        // 3.0.
        metrics.scaledDensity = cfg.fontScale * metrics.density;
        getBaseContext().getResources().updateConfiguration(cfg, metrics);
        setContentView(R.layout.inside_earn);
        Intent intent = getIntent();
        // Launching without a "picture" byte array in the extras makes this line throw.
        byte[] byteArray = getIntent().getExtras().getByteArray("picture");
        // Undecodable bytes give a null bitmap and an empty icon.
        Bitmap bmp = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length);
        ImageView icon = findViewById(R.id.icon);
        TextView points = findViewById(R.id.points);
        icon.setImageBitmap(bmp);
        // Without a "coin" extra the label shows "+0 Coins"; with 20 it shows "+20 Coins".
        coins = intent.getIntExtra("coin", defaultState);
        points.setText(new StringBuilder().append("+").append(coins).append(" Coins").toString());

        progressDialog = new ProgressDialog(this);
        // Back presses and outside touches cannot close this dialog.
        progressDialog.setCancelable(false);//set cancelable to false
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setMessage("Preparing.......");//set message
        progressDialog.show();//show progress dialog

        // Posted for 2.5 s, this mode 0 task runs after the mode 1 task posted below with a 1 s
        // delay.
        new Handler().postDelayed(new OpenRewardRunnable(this, defaultState), 2500);

        // The final argument turns Unity Ads test mode on.
        UnityAds.initialize(this, getString(R.string.UnityGameID), true);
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
        //Exit Dialog
        exitDialog.setCancelable(false);
        // The exit dialog ignores back and outside taps.
        exitDialog.setCanceledOnTouchOutside(false);
        // The transparent background is set only when the dialog has a window.
        if (exitDialog.getWindow() != null) {
            exitDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }

        connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        // create can return null, hence the null check in onDestroy.
        mediaPlayer = MediaPlayer.create(this, R.raw.cc);

        collectLayout = findViewById(R.id.collectRelativeLayout);
        collectText = findViewById(R.id.collectText);
        SharedPreferences sharedPreferences = getSharedPreferences("user", Context.MODE_PRIVATE);
        sharedPreferences.getInt("coins", defaultState);
        // onFinish runs this same mode 1 runnable again when the countdown ends.
        new Handler().postDelayed(new OpenRewardRunnable(this, 1), 1000);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Writing in onPause as well as onStop saves the state even if the process dies before
        // onStop; apply commits in the background.
        SharedPreferences prefs = getSharedPreferences("prefs", MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("isTimeRunningORA", timerRunning);
        editor.putLong("millisLeftORA", millisLeft);
        editor.putLong("endTimeORA", endTime);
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
        // Falls back to the field's initial three hours before any save.
        millisLeft = prefs.getLong("millisLeftORA", millisLeft);
        timerRunning = prefs.getBoolean("isTimeRunningORA", false);
        Log.d("timer", timerRunning + "");
        if (timerRunning) {
            endTime = prefs.getLong("endTimeORA", endTime);
            // Elapsed time away is deducted: an end time 30 minutes ahead, read 10 minutes later,
            // leaves 1,200,000 ms and restarts at 00 : 20 : 00.
            millisLeft = endTime - System.currentTimeMillis();

            // A negative remainder means it expired while away; it is clamped to 0 and marked
            // stopped without running onFinish.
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
        SharedPreferences prefs = getSharedPreferences("prefs", MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("isTimeRunningORA", timerRunning);
        editor.putLong("millisLeftORA", millisLeft);
        editor.putLong("endTimeORA", endTime);
        editor.apply();
    }

    public final void startTimer() {
        // For a full run this is now plus 10,800,000 ms.
        endTime = System.currentTimeMillis() + millisLeft;
        // Cancelling any previous timer avoids two timers writing to the same views.
        if (countDownTimer != null) countDownTimer.cancel();
        // onTick never updates millisLeft, so after a restart only endTime reflects the true
        // remaining time.
        countDownTimer = new CountDownTimer(millisLeft, 1000) {//start count down timer

            public static final int defaultValue = 0;

            //called on every tick of timer
            @Override
            public void onTick(long millisUntilFinished) {
                Log.d("times", millisUntilFinished + "");
                // For 7,265,000 ms: 7,265 s gives second 5, minute 121, hour 2, and minute % 60 =
                // 1, so the text is "02 : 01 : 05".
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
                // Values under 10 get a leading zero.
                if (second < 10) {
                    secondText = "0" + second;
                }
                if (minute < 10) {
                    minuteText = "0" + minute;
                }
                if (hour < 10) {
                    hourText = "0" + hour;
                }

                collectText.setText(new StringBuilder().append(hourText).append(" : ").append(minuteText).append(" : ").append(secondText).toString());

                // These view settings are applied again on every tick.
                collectLayout.setBackgroundResource(R.drawable.tick_drawable);
                collectText.setTextColor(getResources().getColor(R.color.purple_500));
                collectLayout.setOnClickListener(RewardStatsClickListener.OPEN_REWARD);
            }

            //called when the countdown is finished
            @Override
            public void onFinish() {
                // The background keeps its tick state; the text and the collect listener are reset.
                timerRunning = false;
                collectText.setText("Collect");
                // Runs synchronously right after the label is reset.
                new OpenRewardRunnable(OpenRewardActivity.this, 1).run();
            }
        }.start();
        // Marked running after start so the lifecycle saves record an active countdown.
        timerRunning = true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops ticks touching views after destruction, releases the player, and clears the
        // listener, which keeps a reference to this activity.
        if (countDownTimer != null) countDownTimer.cancel();
        if (mediaPlayer != null) mediaPlayer.release();
        UnityAds.setListener(null);
    }
}
