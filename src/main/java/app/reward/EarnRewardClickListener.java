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
                if (activity.connectivityManager.getActiveNetworkInfo() == null || !activity.connectivityManager.getActiveNetworkInfo().isConnected()) {
                    Toast.makeText(activity, "No Internet Connection", Toast.LENGTH_SHORT).show();
                    return;
                }
                activity.millisLeft = 10800000;              //3 hours
                activity.startTimer();
                activity.timerRunning = true;

                UnityAds.load("Rewarded_Android");

                if (UnityAds.isReady("Rewarded_Android")) {
                    UnityAds.show(activity,"Rewarded_Android");
                }

                SharedPreferences shared_pref = activity.getSharedPreferences("hold", Context.MODE_PRIVATE);
                int coins_save = shared_pref.getInt("coins", 0);
                int total_end = shared_pref.getInt("lte", 0);
                int coins_new = activity.coins;
                SharedPreferences.Editor edit = activity.getSharedPreferences("hold", Context.MODE_PRIVATE).edit();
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
