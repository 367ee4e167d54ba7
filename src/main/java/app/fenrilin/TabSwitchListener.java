/*
 * Click handler that switches WithdrawActivity to its rupee tab. It shows the rupee layout, hides
 * the dollar layout, sets the tab icons to selected for rupees and unselected for dollars, and
 * then asks the activity to refresh its withdraw progress.
 */
package app.fenrilin;

import android.view.View;

import com.cyrinex.earnmoney.solarearn.R;
import com.cyrinex.earnmoney.solarearn.WithdrawActivity;

public class TabSwitchListener implements View.OnClickListener {
    public final WithdrawActivity activity;

    public TabSwitchListener(WithdrawActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.rupeesLayout.setVisibility(View.VISIBLE);
        activity.dollarLayout.setVisibility(View.GONE);
        activity.rupeesImage.setImageResource(R.drawable.ic_rupees_selected);
        activity.dollarImage.setImageResource(R.drawable.ic_dollar_unselected);
        // Called after the layout switch, so the refresh runs while the rupee tab is the visible
        // one.
        activity.refreshWithdrawProgress();
    }
}
