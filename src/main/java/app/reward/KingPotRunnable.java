/*
 * Runnable that, by action code, either dismisses KingPotActivity's progress dialog (code 0) or
 * sets collectLayout's click to KingPotClickListener with code 0, the reward-claim branch.
 */
package app.reward;

import com.cyrinex.earnmoney.solarearn.Earning.KingPotActivity;

public final class KingPotRunnable implements Runnable {
  public final int action;
  public final KingPotActivity activity;

  public KingPotRunnable(KingPotActivity activity, int action) {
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
        activity.collectLayout.setOnClickListener(new KingPotClickListener(activity, 0));
        return;
    }
  }
}
