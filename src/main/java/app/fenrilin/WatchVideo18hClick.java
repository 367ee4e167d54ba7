/*
 * Handles the 18-hour watch-video reward. While timerRunning9 is false, a tap shows a rewarded ad,
 * bumps the "watchVideo" counter, and records the lock in TimePrefsW and in the activity's timer
 * fields. It also greys the card and credits 200 coins to the "hold" store.
 */
package app.fenrilin;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;

import com.cyrinex.earnmoney.solarearn.R;
import com.cyrinex.earnmoney.solarearn.WatchVideoActivity;

import androidx.core.content.ContextCompat;

public class WatchVideo18hClick implements View.OnClickListener {
    public final WatchVideoActivity activity;

    public WatchVideo18hClick(WatchVideoActivity watchVideoActivity) {
        this.activity = watchVideoActivity;
    }

    @Override
    public void onClick(View view) {
        // While the lock is on, a tap does nothing, so the reward cannot be taken twice in one
        // window.
        if (!activity.timerRunning9) {
            WatchVideoActivity.showRewardedAd(activity);
            // The count is read from Counter, incremented and written back; apply() writes to disk
            // in the background but updates the in-memory copy at once, so the reread below sees
            // the new count.
            activity.watchVideoCount = activity.getSharedPreferences("Counter", Context.MODE_PRIVATE).getInt("watchVideo", 0);
            activity.watchVideoCount++;
            SharedPreferences.Editor counterEditor = activity.getSharedPreferences("Counter", Context.MODE_PRIVATE).edit();
            counterEditor.putInt("watchVideo", activity.watchVideoCount);
            counterEditor.apply();
            activity.watchVideoCount = activity.getSharedPreferences("Counter", Context.MODE_PRIVATE).getInt("watchVideo", 0);
            Log.d("TAG", "onClick: " + activity.watchVideoCount);
            SharedPreferences.Editor timeEditor = activity.getSharedPreferences("TimePrefsW", Context.MODE_PRIVATE).edit();
            timeEditor.putBoolean("isTimeRunning9", true);
            timeEditor.apply();
            // Locks this reward for 18 hours.
            activity.millisLeft9 = 64800000L;
            activity.timerRunning9 = true;
            // endTime9 is absolute: a tap at time T unlocks at T + 64,800,000 ms, which is 18 ×
            // 3,600,000.
            activity.endTime9 = System.currentTimeMillis() + 64800000L;
            activity.collectCard9.setCardBackgroundColor(ContextCompat.getColor(activity, R.color.black_200));
            SharedPreferences sharedPreferences = activity.getSharedPreferences("hold", Context.MODE_PRIVATE);
            int coins = sharedPreferences.getInt("coins", 0);
            int lte = sharedPreferences.getInt("lte", 0);
            // The spendable coins and the lifetime total both grow by 200: with coins 1,000 and
            // lte 5,000 stored, they become 1,200 and 5,200.
            int newCoins = coins + 200;
            SharedPreferences.Editor coinsEditor = activity.getSharedPreferences("hold", Context.MODE_PRIVATE).edit();
            coinsEditor.putInt("coins", newCoins);
            coinsEditor.putInt("lte", lte + 200);
            coinsEditor.apply();
            activity.totalCoinsText.setText(String.valueOf(newCoins));
        }
    }
}
