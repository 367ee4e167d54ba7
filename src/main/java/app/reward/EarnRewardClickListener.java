/*
 * Handles taps on the earn reward screen, with action codes laid out differently from the daily
 * screens. Code 0 tries an interstitial, closes the exit dialog and finishes the activity, and
 * code 1 only closes the dialog. Any other code claims the reward: it needs an active network,
 * starts a three-hour countdown, tries a rewarded ad, then adds the activity's coin amount to the
 * stored coins and lte counters.
 */
package app.reward;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

import com.cyrinex.earnmoney.solarearn.Earning.EarnReward;
import com.unity3d.ads.UnityAds;

public final class EarnRewardClickListener implements View.OnClickListener {
    public final int action;
    public final EarnReward activity;

    @Override
    public void onClick(View view) {
        switch (this.action) {
            case 0:
                UnityAds.load("Interstitial_Android");

                if (UnityAds.isReady("Interstitial_Android")) {
                    UnityAds.show(activity,"Interstitial_Android");
                }

                this.activity.exitDialog.dismiss();
                this.activity.finish();
                return;
            case 1:
                this.activity.exitDialog.dismiss();
                return;
            default:
                // Offline, the claim ends here after a toast, with the timer and the counters
                // untouched.
                if (activity.connectivityManager.getActiveNetworkInfo() == null || !activity.connectivityManager.getActiveNetworkInfo().isConnected()) {
                    Toast.makeText(activity, "No Internet Connection", Toast.LENGTH_SHORT).show();
                    return;
                }
                // 10800000 ms is 3 × 3600 × 1000, one hour longer than the daily screens' two-hour
                // period.
                activity.millisLeft = 10800000;              //3 hours
                activity.startTimer();
                activity.timerRunning = true;

                UnityAds.load("Rewarded_Android");

                // The claim goes ahead even when no rewarded ad is ready to show.
                if (UnityAds.isReady("Rewarded_Android")) {
                    UnityAds.show(activity,"Rewarded_Android");
                }

                SharedPreferences prefs = activity.getSharedPreferences("hold", Context.MODE_PRIVATE);
                int coins = prefs.getInt("coins", 0);
                int lte = prefs.getInt("lte", 0);
                int updateWith = activity.coins;
                SharedPreferences.Editor editor = activity.getSharedPreferences("hold", Context.MODE_PRIVATE).edit();
                // The same increment goes to both keys; for example, coins 100, lte 300 and
                // activity.coins 20 give 120 and 320.
                editor.putInt("coins", coins + updateWith);
                editor.putInt("lte", lte + updateWith);
                editor.apply();
                return;
        }
    }

    public EarnRewardClickListener(EarnReward earnReward,int action) {
        this.action = action;
        this.activity = earnReward;
    }
}
