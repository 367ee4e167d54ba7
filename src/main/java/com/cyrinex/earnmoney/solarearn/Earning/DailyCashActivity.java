/*
 * Shows one earning item from the launching Intent, with its picture and coin amount, and runs a
 * countdown on its collect button that starts at two hours by default. onCreate builds the screen,
 * a progress dialog, the Unity Ads listener and the exit dialog. It then posts two DailyCashTask
 * runs: mode 1 after one second and mode 0 after 2.5 seconds. The countdown outlives the screen:
 * onPause and onStop store its state under keys ending in "DCSQ" in the "prefs" file, and onStart
 * rebuilds it from the stored wall-clock end time. When it ends, the button reads "Collect" again
 * and DailyCashTask runs once more in mode 1.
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

import app.reward.DailyCashTask;
import app.reward.EarnItemBinder;
import app.reward.EarnStatsClickListener;

import androidx.appcompat.app.AppCompatActivity;

public class DailyCashActivity extends AppCompatActivity {


    /**
     * Created once in onCreate and reused by every back press; neither back nor an outside touch
     * dismisses it.
     */
    public Dialog exitDialog;
    public ConnectivityManager connectivityManager;
    public ProgressDialog progressDialog;
    /**
     * The coin amount from the "coin" extra, or 0 when the Intent has none.
     */
    public int coins;

    /**
     * True while a countdown is active; it is saved and restored with the "DCSQ" keys so a
     * countdown survives the activity being stopped.
     */
    public boolean timerRunning;
    /**
     * millisLeft starts at 7200000 ms, two hours, the length of a fresh countdown. endTime is the
     * wall-clock millisecond at which the running countdown ends.
     */
    public long millisLeft = 7200000, endTime;
    /**
     * Only one timer is kept; startTimer cancels the old one before creating a new one.
     */
    public CountDownTimer countDownTimer;
    public MediaPlayer mediaPlayer;

    public TextView collectText;
    public RelativeLayout collectLayout;



    @Override
    public void onBackPressed(){
        RelativeLayout yes = exitDialog.findViewById(R.id.exit);
        RelativeLayout no = exitDialog.findViewById(R.id.cancel);
        // The binder is handed the dialog's two buttons and runs one second after the dialog is
        // shown, not at once.
        new Handler().postDelayed(new EarnItemBinder(this,yes,no),1000);
        exitDialog.show();
    }

    @SuppressLint("MissingPermission")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // pin the font scale so the system text size does not change the layout
        Configuration configuration = getResources().getConfiguration();
        configuration.fontScale = 1.0f;

        DisplayMetrics metrics = getResources().getDisplayMetrics();
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        if(wm!=null)
            wm.getDefaultDisplay().getMetrics(metrics);

        // With fontScale fixed at 1.0, scaledDensity equals density, so sp sizes render like dp
        // sizes; for example, 14sp on a density-3 screen is 42 px.
        metrics.scaledDensity = configuration.fontScale * metrics.density;
        // This must run before setContentView so that the inflated layout already uses the pinned
        // metrics.
        getBaseContext().getResources().updateConfiguration(configuration, metrics);
        setContentView(R.layout.inside_earn);

        Intent intent = getIntent();
        // The launching Intent must carry extras with a "picture" byte array, or this line throws
        // before the screen is built.
        byte[] byteArray = getIntent().getExtras().getByteArray("picture");
        Bitmap bmp = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length);
        ImageView icon = findViewById(R.id.icon);
        TextView coinsText = findViewById(R.id.points);

        icon.setImageBitmap(bmp);
        coins = intent.getIntExtra("coin",0);
        coinsText.setText("+"+coins+" Coins");

        progressDialog = new ProgressDialog(this);
        // The dialog stays up until code dismisses it.
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setMessage("Preparing.......");
        progressDialog.show();

        // Although it is posted first, this mode 0 run happens at 2.5 s, after the mode 1 run
        // posted below at 1 s.
        new Handler().postDelayed(new DailyCashTask(this,0),2500);

        UnityAds.initialize(this,getString(R.string.UnityGameID),false);
        // All four callbacks are empty, so ad events change nothing on this screen.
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

        //dialog for exit
        exitDialog = new Dialog(DailyCashActivity.this);
        exitDialog.setContentView(R.layout.exit);
        exitDialog.setCancelable(false);
        exitDialog.setCanceledOnTouchOutside(false);
        if (exitDialog.getWindow() != null) {
            // A transparent window background lets the exit layout's own shape show without the
            // default dialog frame.
            exitDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }

        connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

        //collect layout
        mediaPlayer = MediaPlayer.create(DailyCashActivity.this, R.raw.cc);

        collectLayout = findViewById(R.id.collectRelativeLayout);
        collectText = findViewById(R.id.collectText);

        SharedPreferences userPrefs = getSharedPreferences("user", MODE_PRIVATE);
        userPrefs.getInt("coins", 0);

        // Mode 1 runs after one second; onFinish runs the same mode 1 task directly when a
        // countdown ends.
        new Handler().postDelayed(new DailyCashTask(this,1),1000);



    }

    @Override
    public void onPause() {
        super.onPause();
        // Ticks never update millisLeft, so during a countdown it still holds the starting length;
        // the stored endTime is what carries the real remaining time.
        SharedPreferences prefs = getSharedPreferences("prefs", MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();

        editor.putBoolean("isTimeRunningDCSQ", timerRunning);
        editor.putLong("millisLeftDCSQ", millisLeft);
        editor.putLong("endTimeDCSQ", endTime);
        editor.apply();




    }

    @Override
    public void onResume() {
        super.onResume();
        // Requests the interstitial placement again each time the screen comes to the front.
        UnityAds.load("Interstitial_Android");
    }

    @Override
    public void onStart() {
        super.onStart();
        SharedPreferences prefs = getSharedPreferences("prefs",MODE_PRIVATE);
        // When nothing is stored yet, this falls back to the current field value, 7200000.
        millisLeft = prefs.getLong("millisLeftDCSQ",millisLeft);
        timerRunning =prefs.getBoolean("isTimeRunningDCSQ",false);
        Log.d("timer", ""+timerRunning);
        if(timerRunning) {
            endTime = prefs.getLong("endTimeDCSQ", endTime);
            // Example: a countdown started with 7200000 ms and reopened 3600000 ms later gives
            // endTime minus now = 3600000, so the timer restarts at one hour.
            millisLeft = endTime - System.currentTimeMillis();
            // If the end time has already passed, the countdown counts as finished, no timer
            // starts, and onFinish is not called.
            if (millisLeft < 0) {
                millisLeft = 0;
                timerRunning = false;
            }
            else
                startTimer();

        }
    }

    @Override
    public void onStop() {
        super.onStop();
        SharedPreferences prefs = getSharedPreferences("prefs", MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();

        // Writes the same three keys as onPause, so the stored values match the fields at the
        // moment the screen stops.
        editor.putBoolean("isTimeRunningDCSQ", timerRunning);
        editor.putLong("millisLeftDCSQ", millisLeft);
        editor.putLong("endTimeDCSQ", endTime);
        editor.apply();
    }

    public final void startTimer() {
        // endTime comes from the same millisLeft the timer is built with, so the stored end
        // matches the moment the timer will finish.
        endTime = System.currentTimeMillis() + millisLeft;


        // Cancelling first stops repeated onStart calls from leaving two timers updating the same
        // views.
        if (countDownTimer != null) countDownTimer.cancel();
        // The timer ticks once per second, and millisUntilFinished counts down from millisLeft.
        countDownTimer = new CountDownTimer(millisLeft, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                Log.d("times",""+millisUntilFinished);

                // Example: 3723000 ms gives 3723 s, 62 min and 1 h, shown as "01 : 02 : 03".
                long second = millisUntilFinished / 1000;
                long minute = second / 60;
                long hour= minute / 60;
                minute = minute % 60;
                second = second % 60;
                hour = hour % 60;

                // Pads single digits to two places, so 5 becomes "05".
                String secondText = second < 10 ? "0" + second : String.valueOf(second);
                String minuteText = minute < 10 ? "0" + minute : String.valueOf(minute);
                String hourText = hour < 10 ? "0" + hour : String.valueOf(hour);

                String time = hourText+" : "+minuteText+" : "+secondText;

                collectText.setText(""+time);
                // The look, colour and click listener are set again on every tick, so they also
                // apply after onStart restarts the countdown.
                collectLayout.setBackgroundResource(R.drawable.tick_drawable);
                collectText.setTextColor(getResources().getColor(R.color.purple_500));

                collectLayout.setOnClickListener(EarnStatsClickListener.DAILY_CASH);
            }

            @Override
            public void onFinish() {
                timerRunning = false;
                collectText.setText("Collect");
                // Runs at once on the main thread instead of being posted.
                new DailyCashTask(DailyCashActivity.this, 1).run();
            }
        }.start();

        // This is set only after the timer has started, so onPause and onStop save a running
        // countdown as running.
        timerRunning = true;

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops ticks from reaching views after the activity is gone, and frees the media player
        // made in onCreate.
        if (countDownTimer != null) countDownTimer.cancel();
        if (mediaPlayer != null) mediaPlayer.release();
        // The anonymous listener refers to this activity, so clearing the static listener drops
        // that reference.
        UnityAds.setListener(null);
    }
}
