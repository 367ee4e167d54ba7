/*
 * Runnable that carries out one deferred step on the daily reward activity. Action 0 dismisses its
 * progress dialog; any other code attaches the reward-claim listener (action 0) to collectLayout.
 */
package app.reward;

import com.cyrinex.earnmoney.solarearn.Earning.DailyRewardActivity;

public final class DailyRewardTask implements Runnable {
    public final DailyRewardActivity activity;
    public final int action;

    @Override
    public void run() {
        switch (this.action) {
            case 0:
                this.activity.progressDialog.dismiss();
                return;
            default:
                this.activity.collectLayout.setOnClickListener(new DailyRewardClickListener(this.activity, 0));
                return;
        }
    }

    public DailyRewardTask(DailyRewardActivity activity,int action) {
        this.action = action;
        this.activity = activity;
    }
}
