/*
 * Shows a screen of ten timed ad slots and the user's coin total, and keeps each slot's countdown
 * across visits by saving it to shared preferences. onCreate starts Unity Ads, binds each slot's
 * label and card, attaches one click listener per card, shows the stored coin count and sends two
 * banner requests through the shared Volley queue. onStart reloads each slot's state from the
 * "TimePrefsW" file and, for any slot whose saved deadline has passed, resets the slot and lowers
 * the "watchVideo" counter in the "Counter" file. onStop writes every slot's state back, so
 * onStart depends on what onStop saved on the previous visit.
 */
package com.cyrinex.earnmoney.solarearn;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.android.volley.Request;

import network.VolleySingleton;

import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

import app.fenrilin.WatchVideo24hClick;
import app.fenrilin.WatchVideoBanner3Request;
import app.fenrilin.WatchVideoBanner4Request;
import app.fenrilin.WatchVideo20sClick;
import app.fenrilin.WatchVideo30sClick;
import app.fenrilin.WatchVideo40sClick;
import app.fenrilin.Reward15MinClickListener;
import app.fenrilin.Reward30MinClickListener;
import app.fenrilin.Reward3HourClickListener;
import app.fenrilin.Reward6HourClickListener;
import app.fenrilin.Reward12HourClickListener;
import app.fenrilin.ImageHideListener;
import app.fenrilin.BannerResponseListener;
import app.fenrilin.WatchVideo18hClick;

import androidx.core.content.ContextCompat;

import androidx.appcompat.app.AppCompatActivity;

public class WatchVideoActivity extends AppCompatActivity {

    /**
     * Default for the coin count and the "watchVideo" counter when missing, and the threshold
     * below which a slot's remaining time counts as expired.
     */
    public static final int ZERO_VALUE = 0;
    /**
     * endTimeN is a wall-clock deadline in milliseconds, compared against
     * System.currentTimeMillis(). millisLeftN is the time left until that deadline. Each slot N
     * owns one pair. Both start at 0 and are saved to and read from preferences under the keys
     * "endTimeN" and "millisLeftN".
     */
    public long endTime1, endTime2, endTime3, endTime4, endTime5, endTime6, endTime7, endTime8, endTime9, endTime10, millisLeft1, millisLeft2, millisLeft3, millisLeft4, millisLeft5, millisLeft6, millisLeft7, millisLeft8, millisLeft9, millisLeft10;
    /**
     * Scratch copy of the "watchVideo" counter from the "Counter" preferences. Each expired slot
     * reads it fresh, decrements it and writes it back.
     */
    public int watchVideoCount;
    /**
     * true while slot N is counting down. onStart reloads it from "isTimeRunningN" and clears it
     * when the deadline has passed. onStop saves it back.
     */
    public boolean timerRunning1 = false, timerRunning2 = false, timerRunning3 = false, timerRunning4 = false, timerRunning5 = false, timerRunning6 = false, timerRunning7 = false, timerRunning8 = false, timerRunning9 = false, timerRunning10 = false;
    /**
     * The labels are t1..t10 and totalCoins. An expired slot's label is set to the watch_now
     * string.
     */
    public TextView timerLabel1, timerLabel2, timerLabel3, timerLabel4, timerLabel5, timerLabel6, timerLabel7, timerLabel8, timerLabel9, timerLabel10, totalCoinsText;
    /**
     * The cards collect1..collect10 are the click targets for the ten slots. Their background
     * colour shows state: purple_500 when the slot has just been reset, black_200 while it is
     * still running.
     */
    public CardView collectCard1, collectCard2, collectCard3, collectCard4, collectCard5, collectCard6, collectCard7, collectCard8, collectCard9, collectCard10;

    /**
     * Shows the "Rewarded_Android" placement on the given activity only if the SDK reports it
     * ready. If it is not ready, the call does nothing and gives no feedback. It is static and
     * takes the activity, so other objects that hold the activity can call it.
     */
    public static void showRewardedAd(WatchVideoActivity activity) {
        // The readiness check keeps show() from being called before the placement has loaded.
        if (UnityAds.isReady("Rewarded_Android")) {
            UnityAds.show(activity, "Rewarded_Android");
        }
    }

    /**
     * Builds the screen once per activity instance. The timer state is not touched here and is
     * left to onStart, which runs after this on every return to the screen.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.watch_video);

        //Initialize Ads
        UnityAds.initialize(WatchVideoActivity.this, getString(R.string.UnityGameID), false);
        // Registers a global Unity Ads listener whose callbacks are all empty, so no ad event,
        // finish state included, changes anything in this class. onDestroy clears it again.
        UnityAds.setListener(new IUnityAdsListener() {

            @Override
            public void onUnityAdsReady(String placementId) {
            }

            @Override
            public void onUnityAdsStart(String placementId) {

            }

            @Override
            public void onUnityAdsError(UnityAds.UnityAdsError error, String message) {

            }

            @Override
            public void onUnityAdsFinish(String placementId, UnityAds.FinishState finishState) {

            }
        });
        //Initialize Ads Ends

        //Ids
        timerLabel1 = findViewById(R.id.t1);
        timerLabel2 = findViewById(R.id.t2);
        timerLabel3 = findViewById(R.id.t3);
        timerLabel4 = findViewById(R.id.t4);
        timerLabel5 = findViewById(R.id.t5);
        timerLabel6 = findViewById(R.id.t6);
        timerLabel7 = findViewById(R.id.t7);
        timerLabel8 = findViewById(R.id.t8);
        timerLabel9 = findViewById(R.id.t9);
        timerLabel10 = findViewById(R.id.t10);

        // The ten cards pair by index with the ten labels above. Slot N uses timerLabelN,
        // collectCardN and the preference keys ending in N.
        collectCard1 = findViewById(R.id.collect1);
        collectCard2 = findViewById(R.id.collect2);
        collectCard3 = findViewById(R.id.collect3);
        collectCard4 = findViewById(R.id.collect4);
        collectCard5 = findViewById(R.id.collect5);
        collectCard6 = findViewById(R.id.collect6);
        collectCard7 = findViewById(R.id.collect7);
        collectCard8 = findViewById(R.id.collect8);
        collectCard9 = findViewById(R.id.collect9);
        collectCard10 = findViewById(R.id.collect10);

        // Coin total view. It is filled only here, so a coin change made while the activity stays
        // alive is not shown until it is created again.
        totalCoinsText = findViewById(R.id.totalCoins);
        //Ids ends

        //Get coins
        SharedPreferences sharedPreferences = getSharedPreferences("hold", MODE_PRIVATE);
        // Reads from the "hold" file, which is separate from the timer file "TimePrefsW" and the
        // counter file "Counter". The count is 0 if nothing is stored.
        int coins = sharedPreferences.getInt("coins", ZERO_VALUE);
        totalCoinsText.setText(String.valueOf(coins));
        //Get coins ends

        //Key Listeners
        collectCard1.setOnClickListener(new WatchVideo20sClick(WatchVideoActivity.this));
        // Each card gets its own listener instance holding this activity. The slot order here
        // (20s, 30s, 40s, 15 min, 30 min, 3 h, 6 h, 12 h, 18 h, 24 h) must stay aligned with the
        // indices N used for the timer fields and preference keys.
        collectCard2.setOnClickListener(new WatchVideo30sClick(WatchVideoActivity.this));
        collectCard3.setOnClickListener(new WatchVideo40sClick(WatchVideoActivity.this));
        collectCard4.setOnClickListener(new Reward15MinClickListener(WatchVideoActivity.this));
        collectCard5.setOnClickListener(new Reward30MinClickListener(WatchVideoActivity.this));
        collectCard6.setOnClickListener(new Reward3HourClickListener(WatchVideoActivity.this));
        collectCard7.setOnClickListener(new Reward6HourClickListener(WatchVideoActivity.this));
        collectCard8.setOnClickListener(new Reward12HourClickListener(WatchVideoActivity.this));
        collectCard9.setOnClickListener(new WatchVideo18hClick(WatchVideoActivity.this));
        collectCard10.setOnClickListener(new WatchVideo24hClick(WatchVideoActivity.this));
        //Key Listeners End

        //Banner 3
        ImageView banner3 = findViewById(R.id.quiz_3);
        // The view is made visible before the request is sent. What happens to it afterwards is
        // left to the two listeners, which both receive it.
        banner3.setVisibility(View.VISIBLE);

        // POST request for banner index 0. The same view and index go to both the success listener
        // and the error listener, so each outcome acts on the same image.
        WatchVideoBanner3Request bannerRequest3 = new WatchVideoBanner3Request(WatchVideoActivity.this, Request.Method.POST, "https://rewards.example/apps/getBanner.php", new BannerResponseListener(WatchVideoActivity.this, banner3, 0), new ImageHideListener(banner3, 0));
        // Queued on the app-wide Volley queue, so it runs asynchronously and onCreate returns
        // without waiting for the banner.
        VolleySingleton.getInstance(WatchVideoActivity.this).addToRequestQueue(bannerRequest3);
        //Banner 3 Ends

        //Banner 4
        ImageView banner4 = findViewById(R.id.quiz_4);
        banner4.setVisibility(View.VISIBLE);

        // The same pattern as banner 3, but with the quiz_4 view and index 1. Both requests target
        // the same endpoint and differ only in request class, view and index.
        WatchVideoBanner4Request bannerRequest4 = new WatchVideoBanner4Request(WatchVideoActivity.this, Request.Method.POST, "https://rewards.example/apps/getBanner.php", new BannerResponseListener(WatchVideoActivity.this, banner4, 1), new ImageHideListener(banner4, 1));
        VolleySingleton.getInstance(WatchVideoActivity.this).addToRequestQueue(bannerRequest4);
        //Banner 4 ends

    }

    /**
     * Runs on every return to the screen. It restores all ten slots from "TimePrefsW" and resolves
     * any whose deadline passed while the screen was away.
     */
    @Override
    public void onStart() {
        super.onStart();
        // Must use the same file name and keys that onStop writes, or every slot would read as not
        // running.
        SharedPreferences sharedPreferences = getSharedPreferences("TimePrefsW", MODE_PRIVATE);
        // A missing key reads as false, so on first launch no slot is treated as running and none
        // of the expiry blocks below run.
        timerRunning1 = sharedPreferences.getBoolean("isTimeRunning1", false);
        timerRunning2 = sharedPreferences.getBoolean("isTimeRunning2", false);
        timerRunning3 = sharedPreferences.getBoolean("isTimeRunning3", false);
        timerRunning4 = sharedPreferences.getBoolean("isTimeRunning4", false);
        timerRunning5 = sharedPreferences.getBoolean("isTimeRunning5", false);
        timerRunning6 = sharedPreferences.getBoolean("isTimeRunning6", false);
        timerRunning7 = sharedPreferences.getBoolean("isTimeRunning7", false);
        timerRunning8 = sharedPreferences.getBoolean("isTimeRunning8", false);
        timerRunning9 = sharedPreferences.getBoolean("isTimeRunning9", false);
        timerRunning10 = sharedPreferences.getBoolean("isTimeRunning10", false);

        // The current field value is the fallback, so a missing key leaves millisLeftN unchanged
        // (0 on a fresh instance). For running slots it is overwritten below anyway.
        millisLeft1 = sharedPreferences.getLong("millisLeft1", millisLeft1);
        millisLeft2 = sharedPreferences.getLong("millisLeft2", millisLeft2);
        millisLeft3 = sharedPreferences.getLong("millisLeft3", millisLeft3);
        millisLeft4 = sharedPreferences.getLong("millisLeft4", millisLeft4);
        millisLeft5 = sharedPreferences.getLong("millisLeft5", millisLeft5);
        millisLeft6 = sharedPreferences.getLong("millisLeft6", millisLeft6);
        millisLeft7 = sharedPreferences.getLong("millisLeft7", millisLeft7);
        millisLeft8 = sharedPreferences.getLong("millisLeft8", millisLeft8);
        millisLeft9 = sharedPreferences.getLong("millisLeft9", millisLeft9);
        millisLeft10 = sharedPreferences.getLong("millisLeft10", millisLeft10);

        // endTime1 is read only for running slots, and millisLeft1 is then recomputed from the
        // clock. Example: endTime1 = 1,000,000 and now = 1,060,000 give -60,000, so the slot is
        // expired; now = 940,000 gives 60,000, so the slot keeps running.
        if (timerRunning1) {
            endTime1 = sharedPreferences.getLong("endTime1", endTime1);
            millisLeft1 = endTime1 - System.currentTimeMillis();
            // The comparison is strict, so exactly 0 ms left still counts as running and takes the
            // else branch.
            if (millisLeft1 < ZERO_VALUE) {
                SharedPreferences pref = getSharedPreferences("Counter", Context.MODE_PRIVATE);
                watchVideoCount = pref.getInt("watchVideo", ZERO_VALUE);
                // No lower bound is applied, so a stored counter of 0 becomes -1.
                watchVideoCount = watchVideoCount - 1;

                SharedPreferences.Editor editor = getSharedPreferences("Counter", Context.MODE_PRIVATE).edit();
                editor.putInt("watchVideo", watchVideoCount);
                // apply() updates the in-memory preferences at once and writes to disk in the
                // background. A later expired slot in the same onStart therefore reads the already
                // lowered value, and three expired slots lower the counter by three in total.
                editor.apply();

                // Resetting millisLeft1 and timerRunning1 here means onStop saves the slot as
                // idle, so the expiry is handled only once and does not repeat on the next
                // onStart.
                millisLeft1 = ZERO_VALUE;
                timerRunning1 = false;
                timerLabel1.setText(getString(R.string.watch_now));
                collectCard1.setCardBackgroundColor(ContextCompat.getColor(this, R.color.purple_500));
            } else {
                // Only the card colour is set for a running slot. This method does not change its
                // label.
                timerRunning1 = true;
                collectCard1.setCardBackgroundColor(ContextCompat.getColor(this, R.color.black_200));
            }
        }

        // The same expiry logic as slot 1, with the fields reset before the counter update instead
        // of after. The outcome is the same because nothing here depends on that order.
        if (timerRunning2) {
            endTime2 = sharedPreferences.getLong("endTime2", endTime2);
            millisLeft2 = endTime2 - System.currentTimeMillis();
            if (millisLeft2 < ZERO_VALUE) {
                millisLeft2 = ZERO_VALUE;
                timerRunning2 = false;
                timerLabel2.setText(getString(R.string.watch_now));
                SharedPreferences pref = getSharedPreferences("Counter", Context.MODE_PRIVATE);
                watchVideoCount = pref.getInt("watchVideo", ZERO_VALUE);
                watchVideoCount = watchVideoCount - 1;

                SharedPreferences.Editor editor = getSharedPreferences("Counter", Context.MODE_PRIVATE).edit();
                editor.putInt("watchVideo", watchVideoCount);
                editor.apply();
                collectCard2.setCardBackgroundColor(ContextCompat.getColor(this, R.color.purple_500));
            } else {
                timerRunning2 = true;
                collectCard2.setCardBackgroundColor(ContextCompat.getColor(this, R.color.black_200));
            }
        }

        // Slot 3 follows the same expiry rule: a negative time left resets the slot, decrements
        // "watchVideo" once and turns the card purple.
        if (timerRunning3) {
            endTime3 = sharedPreferences.getLong("endTime3", endTime3);
            millisLeft3 = endTime3 - System.currentTimeMillis();
            if (millisLeft3 < ZERO_VALUE) {
                millisLeft3 = ZERO_VALUE;
                timerRunning3 = false;
                timerLabel3.setText(getString(R.string.watch_now));
                SharedPreferences pref = getSharedPreferences("Counter", Context.MODE_PRIVATE);
                watchVideoCount = pref.getInt("watchVideo", ZERO_VALUE);
                watchVideoCount = watchVideoCount - 1;

                SharedPreferences.Editor editor = getSharedPreferences("Counter", Context.MODE_PRIVATE).edit();
                editor.putInt("watchVideo", watchVideoCount);
                editor.apply();
                collectCard3.setCardBackgroundColor(ContextCompat.getColor(this, R.color.purple_500));
            } else {
                timerRunning3 = true;
                collectCard3.setCardBackgroundColor(ContextCompat.getColor(this, R.color.black_200));
            }
        }

        // Slots 4 through 8 follow slot 1's exact order: decrement the counter first, then reset
        // the fields, label and card colour.
        if (timerRunning4) {
            endTime4 = sharedPreferences.getLong("endTime4", endTime4);
            millisLeft4 = endTime4 - System.currentTimeMillis();
            if (millisLeft4 < ZERO_VALUE) {
                SharedPreferences pref = getSharedPreferences("Counter", Context.MODE_PRIVATE);
                watchVideoCount = pref.getInt("watchVideo", ZERO_VALUE);
                watchVideoCount = watchVideoCount - 1;

                SharedPreferences.Editor editor = getSharedPreferences("Counter", Context.MODE_PRIVATE).edit();
                editor.putInt("watchVideo", watchVideoCount);
                editor.apply();
                millisLeft4 = ZERO_VALUE;
                timerRunning4 = false;
                timerLabel4.setText(getString(R.string.watch_now));
                collectCard4.setCardBackgroundColor(ContextCompat.getColor(this, R.color.purple_500));
            } else {
                timerRunning4 = true;
                collectCard4.setCardBackgroundColor(ContextCompat.getColor(this, R.color.black_200));
            }
        }

        if (timerRunning5) {
            endTime5 = sharedPreferences.getLong("endTime5", endTime5);
            millisLeft5 = endTime5 - System.currentTimeMillis();
            if (millisLeft5 < ZERO_VALUE) {
                SharedPreferences pref = getSharedPreferences("Counter", Context.MODE_PRIVATE);
                watchVideoCount = pref.getInt("watchVideo", ZERO_VALUE);
                watchVideoCount = watchVideoCount - 1;

                SharedPreferences.Editor editor = getSharedPreferences("Counter", Context.MODE_PRIVATE).edit();
                editor.putInt("watchVideo", watchVideoCount);
                editor.apply();
                millisLeft5 = ZERO_VALUE;
                timerRunning5 = false;
                timerLabel5.setText(getString(R.string.watch_now));
                collectCard5.setCardBackgroundColor(ContextCompat.getColor(this, R.color.purple_500));
            } else {
                timerRunning5 = true;
                collectCard5.setCardBackgroundColor(ContextCompat.getColor(this, R.color.black_200));
            }
        }

        if (timerRunning6) {
            endTime6 = sharedPreferences.getLong("endTime6", endTime6);
            millisLeft6 = endTime6 - System.currentTimeMillis();
            if (millisLeft6 < ZERO_VALUE) {
                SharedPreferences pref = getSharedPreferences("Counter", Context.MODE_PRIVATE);
                watchVideoCount = pref.getInt("watchVideo", ZERO_VALUE);
                watchVideoCount = watchVideoCount - 1;

                SharedPreferences.Editor editor = getSharedPreferences("Counter", Context.MODE_PRIVATE).edit();
                editor.putInt("watchVideo", watchVideoCount);
                editor.apply();
                millisLeft6 = ZERO_VALUE;
                timerRunning6 = false;
                timerLabel6.setText(getString(R.string.watch_now));
                collectCard6.setCardBackgroundColor(ContextCompat.getColor(this, R.color.purple_500));
            } else {
                timerRunning6 = true;
                collectCard6.setCardBackgroundColor(ContextCompat.getColor(this, R.color.black_200));
            }
        }

        if (timerRunning7) {
            endTime7 = sharedPreferences.getLong("endTime7", endTime7);
            millisLeft7 = endTime7 - System.currentTimeMillis();
            if (millisLeft7 < ZERO_VALUE) {
                SharedPreferences pref = getSharedPreferences("Counter", Context.MODE_PRIVATE);
                watchVideoCount = pref.getInt("watchVideo", ZERO_VALUE);
                watchVideoCount = watchVideoCount - 1;

                SharedPreferences.Editor editor = getSharedPreferences("Counter", Context.MODE_PRIVATE).edit();
                editor.putInt("watchVideo", watchVideoCount);
                editor.apply();
                millisLeft7 = ZERO_VALUE;
                timerRunning7 = false;
                timerLabel7.setText(getString(R.string.watch_now));
                collectCard7.setCardBackgroundColor(ContextCompat.getColor(this, R.color.purple_500));
            } else {
                timerRunning7 = true;
                collectCard7.setCardBackgroundColor(ContextCompat.getColor(this, R.color.black_200));
            }
        }

        if (timerRunning8) {
            endTime8 = sharedPreferences.getLong("endTime8", endTime8);
            millisLeft8 = endTime8 - System.currentTimeMillis();
            if (millisLeft8 < ZERO_VALUE) {
                SharedPreferences pref = getSharedPreferences("Counter", Context.MODE_PRIVATE);
                watchVideoCount = pref.getInt("watchVideo", ZERO_VALUE);
                watchVideoCount = watchVideoCount - 1;

                SharedPreferences.Editor editor = getSharedPreferences("Counter", Context.MODE_PRIVATE).edit();
                editor.putInt("watchVideo", watchVideoCount);
                editor.apply();
                millisLeft8 = ZERO_VALUE;
                timerRunning8 = false;
                timerLabel8.setText(getString(R.string.watch_now));
                collectCard8.setCardBackgroundColor(ContextCompat.getColor(this, R.color.purple_500));
            } else {
                timerRunning8 = true;
                collectCard8.setCardBackgroundColor(ContextCompat.getColor(this, R.color.black_200));
            }
        }

        // Slots 9 and 10 follow slot 2's order: reset the fields and label first, then decrement
        // the counter and recolour the card.
        if (timerRunning9) {
            endTime9 = sharedPreferences.getLong("endTime9", endTime9);
            millisLeft9 = endTime9 - System.currentTimeMillis();
            if (millisLeft9 < ZERO_VALUE) {
                millisLeft9 = ZERO_VALUE;
                timerRunning9 = false;
                timerLabel9.setText(getString(R.string.watch_now));
                SharedPreferences pref = getSharedPreferences("Counter", Context.MODE_PRIVATE);
                watchVideoCount = pref.getInt("watchVideo", ZERO_VALUE);
                watchVideoCount = watchVideoCount - 1;

                SharedPreferences.Editor editor = getSharedPreferences("Counter", Context.MODE_PRIVATE).edit();
                editor.putInt("watchVideo", watchVideoCount);
                editor.apply();
                collectCard9.setCardBackgroundColor(ContextCompat.getColor(this, R.color.purple_500));
            } else {
                timerRunning9 = true;
                collectCard9.setCardBackgroundColor(ContextCompat.getColor(this, R.color.black_200));
            }
        }

        // This is the last slot. After it, every running slot has either been confirmed running
        // with a black_200 card or reset with a purple_500 card, and idle slots are left exactly
        // as the layout shows them.
        if (timerRunning10) {
            endTime10 = sharedPreferences.getLong("endTime10", endTime10);
            millisLeft10 = endTime10 - System.currentTimeMillis();
            if (millisLeft10 < ZERO_VALUE) {
                millisLeft10 = ZERO_VALUE;
                timerRunning10 = false;
                timerLabel10.setText(getString(R.string.watch_now));
                SharedPreferences pref = getSharedPreferences("Counter", Context.MODE_PRIVATE);
                watchVideoCount = pref.getInt("watchVideo", ZERO_VALUE);
                watchVideoCount = watchVideoCount - 1;

                SharedPreferences.Editor editor = getSharedPreferences("Counter", Context.MODE_PRIVATE).edit();
                editor.putInt("watchVideo", watchVideoCount);
                editor.apply();
                collectCard10.setCardBackgroundColor(ContextCompat.getColor(this, R.color.purple_500));
            } else {
                timerRunning10 = true;
                collectCard10.setCardBackgroundColor(ContextCompat.getColor(this, R.color.black_200));
            }
        }
    }

    /**
     * Saves all ten slots whenever the screen stops being visible. onStart on the next visit
     * relies on these values.
     */
    @Override
    public void onStop() {
        super.onStop();
        // Writes to "TimePrefsW", the same file and keys that onStart reads. Renaming a key on
        // only one side would make a slot look idle.
        SharedPreferences.Editor editor = getSharedPreferences("TimePrefsW", MODE_PRIVATE).edit();
        editor.putBoolean("isTimeRunning1", timerRunning1);
        editor.putLong("millisLeft1", millisLeft1);
        // endTimeN is saved even for slots that never started, in which case it stays 0. onStart
        // never reads it for those, because it checks isTimeRunningN first.
        editor.putLong("endTime1", endTime1);
        editor.putBoolean("isTimeRunning2", timerRunning2);
        editor.putLong("millisLeft2", millisLeft2);
        editor.putLong("endTime2", endTime2);
        editor.putBoolean("isTimeRunning3", timerRunning3);
        editor.putLong("millisLeft3", millisLeft3);
        editor.putLong("endTime3", endTime3);
        editor.putBoolean("isTimeRunning4", timerRunning4);
        editor.putLong("millisLeft4", millisLeft4);
        editor.putLong("endTime4", endTime4);
        editor.putBoolean("isTimeRunning5", timerRunning5);
        editor.putLong("millisLeft5", millisLeft5);
        editor.putLong("endTime5", endTime5);
        editor.putBoolean("isTimeRunning6", timerRunning6);
        editor.putLong("millisLeft6", millisLeft6);
        editor.putLong("endTime6", endTime6);
        editor.putBoolean("isTimeRunning7", timerRunning7);
        editor.putLong("millisLeft7", millisLeft7);
        editor.putLong("endTime7", endTime7);
        editor.putBoolean("isTimeRunning8", timerRunning8);
        editor.putLong("millisLeft8", millisLeft8);
        editor.putLong("endTime8", endTime8);
        editor.putBoolean("isTimeRunning9", timerRunning9);
        editor.putLong("millisLeft9", millisLeft9);
        editor.putLong("endTime9", endTime9);
        editor.putBoolean("isTimeRunning10", timerRunning10);
        editor.putLong("millisLeft10", millisLeft10);
        editor.putLong("endTime10", endTime10);
        // apply() is asynchronous, but the in-memory values are updated at once, so an onStart in
        // the same process sees them even before the disk write finishes.
        editor.apply();
    }

    /**
     * The ad listener set in onCreate is global to the SDK, not tied to this activity.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing it stops the SDK from keeping the anonymous listener created in onCreate after
        // this activity is destroyed.
        UnityAds.setListener(null);
    }
}
