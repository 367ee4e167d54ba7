/*
 * Click handler for KingPotActivity selected by action code. Code 0 is the reward claim: it
 * returns early with a toast when offline. Otherwise it sets durationMillis, starts the timer, and
 * tries a rewarded ad. It then credits coinReward to "coins" and "lte" in the private "hold"
 * preferences. Code 1 tries an interstitial ad, then dismisses the exit dialog and finishes the
 * activity. Any other code only dismisses the dialog.
 */
package app.reward;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

import com.cyrinex.earnmoney.solarearn.Earning.KingPotActivity;
import com.unity3d.ads.UnityAds;

public final class KingPotClickListener implements View.OnClickListener {
  public final int action;
  public final KingPotActivity activity;

  public KingPotClickListener(KingPotActivity activity, int action) {
    this.action = action;
    this.activity = activity;
  }

  @Override
  public final void onClick(View v) {
    switch (action) {
      case 0:
        // Null is checked first because getActiveNetworkInfo() returns null when there is no
        // active network.
        if (activity.connectivityManager.getActiveNetworkInfo() == null || !activity.connectivityManager.getActiveNetworkInfo ().isConnected()){
          Toast.makeText(activity, "No Internet Connection", Toast.LENGTH_SHORT).show();
          return;
        }
        activity.durationMillis = 7200000L;
        activity.startTimer();
        activity.timerRunning = true;
        // load and isReady run back to back, so the ad shows only if one was already available.
        // The credit does not wait for it.
        UnityAds.load("Rewarded_Android");
        if(UnityAds.isReady("Rewarded_Android")) {
          UnityAds.show(activity,"Rewarded_Android");
        }
        final SharedPreferences prefs = activity.getSharedPreferences("hold", Context.MODE_PRIVATE);

        int coins = prefs.getInt("coins", 0);
        int lte = prefs.getInt("lte", 0);

        int updateWith = activity.coinReward;

        SharedPreferences.Editor editor = prefs.edit();
        // Both counters rise by the same amount; apply() saves asynchronously without blocking the
        // click.
        editor.putInt("coins", coins+updateWith);

        editor.putInt("lte", lte+updateWith);
        editor.apply();
        return;
      case 1:
        UnityAds.load("Interstitial_Android");

        if(UnityAds.isReady("Interstitial_Android")) {
          UnityAds.show (activity,"Interstitial_Android");
        }
        activity.exitDialog.dismiss();
        activity.finish();
        return;
      default:
        activity.exitDialog.dismiss();
        return;
    }
  }
}
