/*
 * Click handler for the third watch-video card, which grants 30 coins and then locks the card for
 * 40 seconds. If timer 3 is not running, it shows a rewarded ad, raises the shared watchVideo
 * counter and persists isTimeRunning3. It then sets the activity's timer-3 fields and adds the
 * reward to the hold preferences. While timerRunning3 is true, clicks do nothing, so the card
 * stays inactive until the activity sets it back to false.
 */
package app.fenrilin;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;

import com.cyrinex.earnmoney.solarearn.R;
import com.cyrinex.earnmoney.solarearn.WatchVideoActivity;
import androidx.core.content.ContextCompat;

public class WatchVideo40sClick implements View.OnClickListener {
    public final WatchVideoActivity activity;

    public WatchVideo40sClick(WatchVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (!activity.timerRunning3) {
            WatchVideoActivity.showRewardedAd(activity);
            activity.watchVideoCount = activity.getSharedPreferences("Counter", Context.MODE_PRIVATE)
                    .getInt("watchVideo", 0);
            activity.watchVideoCount++;
            SharedPreferences.Editor editor = activity.getSharedPreferences("Counter", Context.MODE_PRIVATE).edit();
            editor.putInt("watchVideo", activity.watchVideoCount);
            editor.apply();
            // The counter is read back after apply; apply updates the in-memory preferences at
            // once, so this returns the value just written.
            activity.watchVideoCount = activity.getSharedPreferences("Counter", Context.MODE_PRIVATE)
                    .getInt("watchVideo", 0);
            Log.d("TAG", "onClick: " + activity.watchVideoCount);
            activity.getSharedPreferences("TimePrefsW", Context.MODE_PRIVATE)
                    .edit()
                    .putBoolean("isTimeRunning3",true)
                    .apply();
            activity.millisLeft3 = 1000 * 40;
            activity.timerRunning3 = true;
            // endTime3 is an absolute wall-clock deadline, so a click at 1000000 ms gives 1040000,
            // and the remaining time is endTime3 minus the current time.
            activity.endTime3 = System.currentTimeMillis() + activity.millisLeft3;
            activity.collectCard3.setCardBackgroundColor(ContextCompat.getColor(activity, R.color.black_200));
            SharedPreferences prefs = activity.getSharedPreferences("hold", Context.MODE_PRIVATE);
            int coins = prefs.getInt("coins", 0);
            int lte = prefs.getInt("lte",0);
            // The reward is added as soon as the ad call returns, and coins and lte both rise by
            // 30, so 90 and 400 become 120 and 430.
            coins = coins + 30;
            SharedPreferences.Editor holdEditor = activity.getSharedPreferences("hold",Context.MODE_PRIVATE).edit();
            holdEditor.putInt("coins", coins);
            holdEditor.putInt("lte", lte + 30);
            holdEditor.apply();
            activity.totalCoinsText.setText(String.valueOf(coins));
        }
    }
}
