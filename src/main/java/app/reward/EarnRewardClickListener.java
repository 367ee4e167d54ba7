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
                EarnReward earnReward = this.activity;
                if (earnReward.connectivityManager.getActiveNetworkInfo() == null || !earnReward.connectivityManager.getActiveNetworkInfo().isConnected()) {
                    Toast.makeText(earnReward, "No Internet Connection", Toast.LENGTH_SHORT).show();
                    return;
                }
                earnReward.millisLeft = 10800000;              //3 hours
                earnReward.startTimer();
                earnReward.timerRunning = true;

                UnityAds.load("Rewarded_Android");

                if (UnityAds.isReady("Rewarded_Android")) {
                    UnityAds.show(earnReward,"Rewarded_Android");
                }

                SharedPreferences shared_pref = earnReward.getSharedPreferences("hold", Context.MODE_PRIVATE);
                int coins_save = shared_pref.getInt("coins", 0);
                int total_end = shared_pref.getInt("lte", 0);
                int coins_new = earnReward.coins;
                SharedPreferences.Editor edit = earnReward.getSharedPreferences("hold", Context.MODE_PRIVATE).edit();
                edit.putInt("coins", coins_save + coins_new);
                edit.putInt("lte", total_end + coins_new);
                edit.apply();
                return;
        }
    }

    public EarnRewardClickListener(EarnReward earnReward,int action) {
        this.action = action;
        this.activity = earnReward;
    }
}
