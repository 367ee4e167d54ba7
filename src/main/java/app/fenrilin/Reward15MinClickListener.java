/*
 * Click handler for the 15-minute rewarded video card. When this card's cooldown is not running,
 * it shows a rewarded ad, raises the saved watch count, starts a 15-minute cooldown, greys the
 * card and adds 50 coins to the stored balance. It shares state with WatchVideoActivity through
 * the activity's fields and through the "Counter", "TimePrefsW" and "hold" preference files.
 */
package app.fenrilin;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;

import com.cyrinex.earnmoney.solarearn.R;
import com.cyrinex.earnmoney.solarearn.WatchVideoActivity;

import androidx.core.content.ContextCompat;

public class Reward15MinClickListener implements View.OnClickListener {
    public final WatchVideoActivity activity;

    public Reward15MinClickListener(WatchVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // While the cooldown is running, the click does nothing.
        if (!activity.timerRunning4) {
            WatchVideoActivity.showRewardedAd(activity);

            // The count is read from preferences, incremented, saved with apply() and read back.
            // apply() updates the in-memory values at once, so the re-read sees the new count.
            activity.watchVideoCount = activity.getSharedPreferences("Counter", Context.MODE_PRIVATE).getInt("watchVideo", 0);
            activity.watchVideoCount++;
            SharedPreferences counterPrefs = activity.getSharedPreferences("Counter", Context.MODE_PRIVATE);
            SharedPreferences.Editor counterEditor = counterPrefs.edit();
            counterEditor.putInt("watchVideo", activity.watchVideoCount);
            counterEditor.apply();
            activity.watchVideoCount = activity.getSharedPreferences("Counter", Context.MODE_PRIVATE).getInt("watchVideo", 0);
            Log.d("TAG", "onClick: " + activity.watchVideoCount);
            SharedPreferences timePrefs = activity.getSharedPreferences("TimePrefsW", Context.MODE_PRIVATE);
            SharedPreferences.Editor timeEditor = timePrefs.edit();
            timeEditor.putBoolean("isTimeRunning4", true);
            timeEditor.apply();

            // 15 * 60 * 1000 = 900,000 ms, and endTime4 ties the same span to the wall clock.
            activity.millisLeft4 = 15 * 60 * 1000;
            activity.timerRunning4 = true;
            activity.endTime4 = System.currentTimeMillis() + 15 * 60 * 1000;

            activity.collectCard4.setCardBackgroundColor(ContextCompat.getColor(activity, R.color.black_200));

            SharedPreferences hold = activity.getSharedPreferences("hold", Context.MODE_PRIVATE);
            int coins = hold.getInt("coins", 0);
            int lte = hold.getInt("lte", 0);
            // The coins are added in this same click without waiting for the ad. lte grows by the
            // same 50, so 1,000 stored coins become 1,050.
            coins = coins + 50;
            SharedPreferences holdPrefs = activity.getSharedPreferences("hold", Context.MODE_PRIVATE);
            SharedPreferences.Editor holdEditor = holdPrefs.edit();
            holdEditor.putInt("coins", coins);
            holdEditor.putInt("lte", lte + 50);
            holdEditor.apply();
            activity.totalCoinsText.setText(String.valueOf(coins));

        }
    }
}
