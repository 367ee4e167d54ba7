/*
 * Runnable that, by action code, either dismisses OpenCashActivity's progress dialog (code 0) or
 * binds collectLayout's click to OpenCashClickListener with code 2, which is that listener's
 * reward-claim branch.
 */
package app.reward;

import com.cyrinex.earnmoney.solarearn.Earning.OpenCashActivity;

public final class OpenCashRunnable implements Runnable {
  public final int action;
  public final OpenCashActivity activity;

  public OpenCashRunnable(OpenCashActivity activity, int action) {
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
        activity.collectLayout.setOnClickListener(new OpenCashClickListener(activity, 2));
        return;
    }
  }
}
