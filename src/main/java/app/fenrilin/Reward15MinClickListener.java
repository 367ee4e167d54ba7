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
        if (!activity.timerRunning4) {
            WatchVideoActivity.showRewardedAd(activity);

            activity.watchVideoCount = activity.getSharedPreferences("Counter", Context.MODE_PRIVATE).getInt("watchVideo", 0);
            activity.watchVideoCount++;
            SharedPreferences sharedPref2 = activity.getSharedPreferences("Counter", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor2 = sharedPref2.edit();
            editor2.putInt("watchVideo", activity.watchVideoCount);
            editor2.apply();
            activity.watchVideoCount = activity.getSharedPreferences("Counter", Context.MODE_PRIVATE).getInt("watchVideo", 0);
            Log.d("TAG", "onClick: " + activity.watchVideoCount);
            SharedPreferences prefs3 = activity.getSharedPreferences("TimePrefsW", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor3 = prefs3.edit();
            editor3.putBoolean("isTimeRunning4", true);
            editor3.apply();

            activity.millisLeft4 = 15 * 60 * 1000;
            activity.timerRunning4 = true;
            activity.endTime4 = System.currentTimeMillis() + 15 * 60 * 1000;

            activity.collectCard4.setCardBackgroundColor(ContextCompat.getColor(activity, R.color.black_200));

            SharedPreferences sr2 = activity.getSharedPreferences("hold", Context.MODE_PRIVATE);
            int g_coins = sr2.getInt("coins", 0);
            int g_lte = sr2.getInt("lte", 0);
            g_coins = g_coins + 50;
            SharedPreferences sp3 = activity.getSharedPreferences("hold", Context.MODE_PRIVATE);
            SharedPreferences.Editor ed = sp3.edit();
            ed.putInt("coins", g_coins);
            ed.putInt("lte", g_lte + 50);
            ed.apply();
            activity.totalCoinsText.setText(String.valueOf(g_coins));

        }
    }
}
