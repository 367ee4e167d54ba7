/*
 * Runs a spin-wheel screen that shows the coin balance, the spin chances left and a cooldown
 * countdown. Chances and timer state are kept in the "prefsSW" preferences so the cooldown
 * outlives the activity. onCreate builds a full-screen UI, starts Unity Ads, reads the "hold" coin
 * balance and the saved chances, and hands the wheel and button to a SpinClickListener built with
 * this activity. onStop saves the timer and chances; onStart restores them and either resumes the
 * countdown from the saved end time or, if it has passed, resets chances to 80. startTimer drives
 * the countdown, and when it finishes it also restores 80 chances and re-enables spinning.
 */
package com.cyrinex.earnmoney.solarearn;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

import java.util.Random;

import listeners.SpinClickListener;

import androidx.appcompat.app.AppCompatActivity;

public class SpinWheelActivity extends AppCompatActivity
{
    /**
     * chancesLeft starts at 80, but onCreate and onStart overwrite it from the stored "clsc"
     * value.
     */
    public int spinIndex = 0, lastSpinIndex = 0, chancesLeft = 80;
    public Animation spinAnimation;
    // 12 hours
    public long timeLeft = 43200000;
    /**
     * canSpin is cleared on every countdown tick and set again when the countdown finishes or has
     * already expired on restore.
     */
    public boolean timeRunning, canSpin = true;
    /**
     * endTime is the wall-clock time in milliseconds at which the cooldown ends; it is saved so
     * onStart can recompute the remaining time after the app was away.
     */
    public long endTime;
    public CountDownTimer countDownTimer;
    public int spinCounter;
    public TextView timerText,chancesText;
    public ImageView indicator;
    public TextView totalCoinsText;
    public static final String[] prizes = {"20", "50", "10", "200", "1", "150", "5", "100"};
    public static final Random random = new Random();
    @Override
    public void onBackPressed() {
        // The interstitial is shown only when its placement is ready; ActivityCleaner.clean runs
        // either way, and super.onBackPressed is never called here.
        if (UnityAds.isReady("Interstitial_Android")) {
            UnityAds.show(this, "Interstitial_Android");
        }
        ActivityCleaner.clean(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.spin_wheel_layout);
        final View decorView = getWindow().getDecorView();
        int uiOptions = decorView.getSystemUiVisibility();
        // IMMERSIVE_STICKY keeps the status and navigation bars hidden, and an edge swipe only
        // shows them for a moment.
        int flags = 0 | View.SYSTEM_UI_FLAG_LOW_PROFILE | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        uiOptions |= flags;
        decorView.setSystemUiVisibility(uiOptions);
        UnityAds.initialize(this, getString(R.string.UnityGameID), false);
        // Every callback is empty, so ad results do not affect the wheel.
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
        timerText=findViewById(R.id.time);
        chancesText=findViewById(R.id.chances_left);
        totalCoinsText=findViewById(R.id.totalCoins);
        indicator = findViewById(R.id.indicator);
        int previousBalance = getSharedPreferences("hold", MODE_PRIVATE).getInt("coins", 0);
        totalCoinsText.setText(String.valueOf(previousBalance));
        ImageView spinWheel = findViewById(R.id.main_spin_wheel);
        RelativeLayout spinButton = findViewById(R.id.spin);
        SharedPreferences preferences=getSharedPreferences("prefsSW",MODE_PRIVATE);
        // Falls back to 80 when no chance count has been stored yet.
        chancesLeft=preferences.getInt("clsc",80);
        chancesText.setText(chancesLeft+getString(R.string.chancesleft));
        spinButton.setOnClickListener(new SpinClickListener(this,spinWheel));
    }

    @Override
    public void onResume() {
        super.onResume();
        int previousBalance = getSharedPreferences("hold", MODE_PRIVATE).getInt("coins", 0);
        // Re-reads the balance each time the screen comes back so the text matches the stored
        // value.
        totalCoinsText.setText(String.valueOf(previousBalance));
    }

    @Override
    public void onStart() {
        super.onStart();
        SharedPreferences preferences = getSharedPreferences("prefsSW", MODE_PRIVATE);
        timeLeft = preferences.getLong("millisLeftD",timeLeft);
        timeRunning = preferences.getBoolean("isTimeRunningD",false);
        // The default here is 0, unlike 80 in onCreate; on a first start the "checkl" block below
        // replaces it with 80.
        chancesLeft = preferences.getInt("clsc", 0);
        chancesText.setText(chancesLeft + " chances left.");
        Log.d("timerRyhewf", String.valueOf(timeRunning));
        if (timeRunning) {
            endTime = preferences.getLong("endTimeD", endTime);
            // The remaining time is the saved end minus now, so if the end is one hour ahead, the
            // countdown resumes at 3600000 ms.
            timeLeft= endTime - System.currentTimeMillis();
            // A negative value means the cooldown ran out while the screen was stopped, so chances
            // are reset here without starting a timer.
            if (timeLeft < 0) {
                timeLeft = 0;
                timeRunning = false;
                chancesLeft=80;
                chancesText.setText("80 chances left.");
                SharedPreferences resetPrefs = getSharedPreferences("prefsSW", MODE_PRIVATE);
                SharedPreferences.Editor resetEditor = resetPrefs.edit();
                resetEditor.putInt("clsc", 80);
                resetEditor.apply();
                Log.d("clsc", String.valueOf(getSharedPreferences("prefsSW", MODE_PRIVATE).getInt("clsc", 0)));
                timerText.setText("Spin");
                canSpin = true;
            }
            else
                startTimer();
        }
        // "checkl" defaults to true, so only the first run seeds 80 chances and stores false; it
        // runs after the timer check and overrides its chance count.
        boolean firstStart = getSharedPreferences("prefsSW", MODE_PRIVATE).getBoolean("checkl", true);
        if (firstStart){
            chancesLeft=80;
            chancesText.setText("80 chances left");
            SharedPreferences seedPrefs = getSharedPreferences("prefsSW", MODE_PRIVATE);
            SharedPreferences.Editor seedEditor = seedPrefs.edit();
            seedEditor.putInt("clsc", 80);
            seedEditor.putBoolean("checkl", false);
            seedEditor.apply();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        SharedPreferences preferences = getSharedPreferences("prefsSW", MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("isTimeRunningD", timeRunning);
        editor.putLong("millisLeftD", timeLeft);
        editor.putLong("endTimeD", endTime);
        // apply writes asynchronously; onStart reads the same keys back.
        editor.putInt("clsc", chancesLeft);
        editor.apply();
        
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling the timer stops ticks from touching views after destroy, and clearing the
        // listener drops this activity's Unity callback.
        if (countDownTimer != null) countDownTimer.cancel();
        UnityAds.setListener(null);
    }

 //--- timer logic ---//
 public final void startTimer() {
     // endTime is fixed before the timer starts so that onStop can save it and onStart can resume
     // from it.
     endTime = System.currentTimeMillis() + timeLeft;
     if (countDownTimer != null) countDownTimer.cancel();
     countDownTimer = new CountDownTimer(timeLeft, 1000)
     {
         public void onTick(long millisUntilFinished)
         {
             String txt;
             // For example, 3725000 ms gives 5 seconds, 2 minutes and 1 hour, shown as "01 : 02 :
             // 05".
             long seconds = (millisUntilFinished / 1000) % 60 ;
             long minutes = ((millisUntilFinished / (1000*60)) % 60);
             long hours = ((millisUntilFinished /(1000*60*60))  % 60);
             String minute = String.valueOf(minutes);
             String hour =String.valueOf(hours);
             String second = String.valueOf(seconds);
             if (seconds < 10L) {
                 second = "0" + seconds;
             }
             if (minutes < 10L) {
                 minute = "0" + minutes;
             }
             if (hours < 10L) {
                 hour = "0" + hours;
             }
             txt = hour+" : " +minute + " : "+ second;
             timerText.setText(txt);
             // Each tick blocks spinning and shows zero chances while the cooldown lasts.
             canSpin = false;
             chancesText.setText("0 chances left.");
         }
         public void onFinish() {
             // On finish the count is reset to 80 both in the field and in "clsc", so it survives
             // a restart.
             chancesLeft = 80;
             SharedPreferences preferences = getSharedPreferences("prefsSW", MODE_PRIVATE);
             SharedPreferences.Editor editor = preferences.edit();
             editor.putInt("clsc", 80);
             editor.apply();
             Log.d("clsc", String.valueOf(getSharedPreferences("prefsSW", MODE_PRIVATE).getInt("clsc", 80)));
             chancesText.setText(chancesLeft + " chances left.");
             timerText.setText(R.string.spin);
             canSpin = true;
         }
     }.start();
    // This is set after the timer starts, so onStop stores it as running and onStart will resume
    // it.
    timeRunning = true;
 }
}
