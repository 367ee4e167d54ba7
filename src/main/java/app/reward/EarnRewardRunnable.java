/*
 * Runnable that, depending on the action code fixed at construction, either dismisses the
 * EarnReward screen's progress dialog (code 0) or, for any other code, binds collectLayout's click
 * to an EarnRewardClickListener with action 2.
 */
package app.reward;

import com.cyrinex.earnmoney.solarearn.Earning.EarnReward;

public final class EarnRewardRunnable implements Runnable {
  public final int action;
  public final EarnReward activity;

  public EarnRewardRunnable(EarnReward activity, int action) {
    this.action = action;
    this.activity = activity;
  }

  @Override
  public final void run() {
    switch (action) {
      case 0:
        activity.progressDialog.dismiss();
        return;
      default:
        activity.collectLayout.setOnClickListener(new EarnRewardClickListener(activity, 2));
        return;
    }
  }
}
