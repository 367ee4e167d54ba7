/*
 * Grants a daily check-in reward on click, unless the daily countdown is running. It shows a
 * rewarded ad, adds 50 to both the spendable and lifetime coin totals in "hold", and increments
 * "dailyCheck" in "Counter". It then refreshes the views and restarts a one-day timer.
 */
package app.earn;

import android.app.Activity;
import android.content.SharedPreferences;
import android.view.View;

public class DailyCheckClickListener implements View.OnClickListener {

    public final HomeFragment fragment;

    public DailyCheckClickListener (HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (!fragment.dailyTicking) {
            HomeFragment.showRewardedAd(fragment);

            SharedPreferences holdPrefs = fragment.requireActivity().getSharedPreferences("hold", Activity.MODE_PRIVATE);
            // Both totals are read before either write, so the two +50 increments come from the
            // same snapshot.
            int coins = holdPrefs.getInt("coins", 0) + 50;
            int lifetimeCoins = holdPrefs.getInt("lte", 0) + 50;
            SharedPreferences.Editor holdEditor = fragment.requireActivity().getSharedPreferences("hold", Activity.MODE_PRIVATE).edit();
            holdEditor.putInt("coins", coins);
            holdEditor.putInt("lte", lifetimeCoins);
            holdEditor.apply();
            fragment.coinsText.setText(String.valueOf(coins));

            //Counterのエディターを開く
            SharedPreferences.Editor dPref = PrefsEditors.openPrefsEditor(fragment, "Counter", Activity.MODE_PRIVATE);

            //プレファレンスに保存用int変数を宣言。今はdcがPreferenceに保存されている値を代入している
            int dc = fragment.requireActivity().getSharedPreferences("Counter", Activity.MODE_PRIVATE).getInt("dailyCheck", 0);
            dc++;

            //Preferenceに数値を保存する
            dPref.putInt("dailyCheck", dc);
            dPref.apply();

            fragment.counterText.setText(String.valueOf(fragment.requireActivity().getSharedPreferences("Counter", Activity.MODE_PRIVATE).getInt("dailyCheck", 0)));
            // Each check adds 14.3 percent, so 3 checks give int(42.9) = 42 and 7 give int(100.1)
            // = 100.
            fragment.dailyProgress.setProgress((int) (fragment.requireActivity().getSharedPreferences("Counter", Activity.MODE_PRIVATE).getInt("dailyCheck", 0) * 14.3));
            // 86,400,000 ms equals 24 hours; the field is assigned before startDailyTimer runs.
            fragment.dailyMillisLeft = 86400000L;
            fragment.startDailyTimer();
        }
    }
}
