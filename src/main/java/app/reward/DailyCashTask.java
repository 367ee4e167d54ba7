/*
 * Runnable that carries out one deferred step on the daily cash activity. Action 0 dismisses its
 * progress dialog; any other code makes collectLayout open the reward claim (listener action 0).
 */
package app.reward;

import com.cyrinex.earnmoney.solarearn.Earning.DailyCashActivity;

public final class DailyCashTask implements Runnable {
    public final DailyCashActivity activity;
    public final int action;

    @Override
    public void run() {
        switch (this.action) {
            case 0:
                this.activity.progressDialog.dismiss();
                return;
            default:
                this.activity.collectLayout.setOnClickListener(new DailyCashClickListener(this.activity, 0));
                return;
        }
    }

    public DailyCashTask(DailyCashActivity activity,int action) {
        this.action = action;
        this.activity = activity;
    }
}
