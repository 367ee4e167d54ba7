/*
 * Shared listener instances, one per reward screen, each holding an action code from 0 to 3.
 * onClick does nothing with the view or the code, so a tap has no effect here.
 */
package app.reward;

import android.view.View;

public final class RewardStatsClickListener implements View.OnClickListener {
    public final int action;

    public static final RewardStatsClickListener DAILY_REWARD = new RewardStatsClickListener(0);
    public static final RewardStatsClickListener GOLD_REWARD = new RewardStatsClickListener(1);
    public static final RewardStatsClickListener KING_POT = new RewardStatsClickListener(2);
    public static final RewardStatsClickListener OPEN_REWARD = new RewardStatsClickListener(3);

    public RewardStatsClickListener(int action) {
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        // Clicks are ignored for every action.
    }
}
