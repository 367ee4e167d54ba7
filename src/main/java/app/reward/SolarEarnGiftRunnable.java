/*
 * Runnable that, by action code, either dismisses SolarEarnGift's progress dialog (code 0) or
 * binds collectLayout's click to SolarEarnGiftClickListener with code 2, which is that listener's
 * reward-claim branch.
 */
package app.reward;

import com.cyrinex.earnmoney.solarearn.Earning.SolarEarnGift;

public final class SolarEarnGiftRunnable implements Runnable {
  public final int action;
  public final SolarEarnGift activity;

  public SolarEarnGiftRunnable(SolarEarnGift activity, int action) {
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
        activity.collectLayout.setOnClickListener(new SolarEarnGiftClickListener(activity, 2));
        return;
    }
  }
}
