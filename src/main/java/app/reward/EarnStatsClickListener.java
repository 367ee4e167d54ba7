/*
 * Shared listener instances, one per earn screen, each holding an action code from 0 to 4. onClick
 * ignores both the view and the code, so the code is only stored and a tap has no effect here.
 */
package app.reward;

import android.view.View;

public final class EarnStatsClickListener implements View.OnClickListener {
    public final int action;
    public static final EarnStatsClickListener DAILY_CASH = new EarnStatsClickListener(0);
    public static final EarnStatsClickListener EARN_REWARD = new EarnStatsClickListener(1);
    public static final EarnStatsClickListener KING_BANK = new EarnStatsClickListener(2);
    public static final EarnStatsClickListener OPEN_CASH = new EarnStatsClickListener(3);
    public static final EarnStatsClickListener SOLAR_GIFT = new EarnStatsClickListener(4);

    public EarnStatsClickListener(int action) {
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        // Clicks are ignored for every action.
    }
}
