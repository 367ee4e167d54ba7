/*
 * Runnable that, by action code, either dismisses KingBankActivity's progress dialog (code 0) or
 * binds collectLayout's click to KingBankClickListener with code 2, which is that listener's
 * reward-claim branch.
 */
package app.reward;

import com.cyrinex.earnmoney.solarearn.Earning.KingBankActivity;

public final class KingBankRunnable implements Runnable {
  public final int action;
  public final KingBankActivity activity;

  public KingBankRunnable(KingBankActivity activity, int action) {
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
        activity.collectLayout.setOnClickListener(new KingBankClickListener(activity, 2));
        return;
    }
  }
}
