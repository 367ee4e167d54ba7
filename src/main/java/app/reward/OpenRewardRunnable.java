/*
 * Runnable that, by action code, either dismisses OpenRewardActivity's progress dialog (code 0) or
 * makes collectLayout's click run OpenRewardClickListener with code 0, the reward-claim branch.
 */
package app.reward;

import com.cyrinex.earnmoney.solarearn.Earning.OpenRewardActivity;

public final class OpenRewardRunnable implements Runnable {
  public final int action;
  public final OpenRewardActivity activity;

  public OpenRewardRunnable(OpenRewardActivity activity, int action) {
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
        activity.collectLayout.setOnClickListener(new OpenRewardClickListener(activity, 0));
        return;
    }
  }
}
