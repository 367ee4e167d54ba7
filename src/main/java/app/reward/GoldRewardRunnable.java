/*
 * Runnable that, depending on its action code, either dismisses GoldRewardActivity's progress
 * dialog (code 0) or makes collectLayout's click run GoldRewardClickListener with code 0, the
 * reward-claim branch.
 */
package app.reward;

import com.cyrinex.earnmoney.solarearn.Earning.GoldRewardActivity;

public final class GoldRewardRunnable implements Runnable {
  public final int action;
  public final GoldRewardActivity activity;

  public GoldRewardRunnable(GoldRewardActivity activity, int action) {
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
        activity.collectLayout.setOnClickListener(new GoldRewardClickListener(activity, 0));
        return;
    }
  }
}
