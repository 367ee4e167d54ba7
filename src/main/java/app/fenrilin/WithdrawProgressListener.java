/*
 * On click, switches the withdraw screen from the rupees view to the dollar view and fills six
 * progress bars from the held coin balance. Each tier shows coins as a whole percentage of its
 * threshold. Once the balance reaches a threshold, that tier's layout gets the done background and
 * a click listener for its option. Tiers are checked separately, so reaching a high one also marks
 * every lower one.
 */
package app.fenrilin;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import com.cyrinex.earnmoney.solarearn.R;
import com.cyrinex.earnmoney.solarearn.WithdrawActivity;

public class WithdrawProgressListener implements View.OnClickListener {
    public final WithdrawActivity activity;

    public WithdrawProgressListener(WithdrawActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        activity.rupeesLayout.setVisibility(View.GONE);
        activity.dollarLayout.setVisibility(View.VISIBLE);
        activity.rupeesImage.setImageResource(R.drawable.ic_rupees_unselected);
        activity.dollarImage.setImageResource(R.drawable.ic_dollar_selected);
        // The same "hold" file and "coins" key that SpinAnimationListener updates; a missing value
        // reads as 0 and gives zero progress on every bar.
        SharedPreferences preferences = activity.getSharedPreferences("hold", Context.MODE_PRIVATE);
        int coins = preferences.getInt("coins", 0);
        // Integer division truncates: 139902 coins give 13990200 / 279805 = 49, and balances above
        // the threshold give values over 100.
        int progress5 = (coins * 100) / 279805;
        activity.withdraw1DollarProgress.setProgress(progress5);
        // Below the threshold this tier's background and listener are left as they were.
        if (coins >= 279805) {
            activity.addDollar1Layout.setBackgroundResource(R.drawable.ic_add_done);
            activity.addDollar1Layout.setOnClickListener(new PaypalOption5Listener(activity));
        }
        int progress10 = (coins * 100) / 481640;
        activity.withdraw2DollarProgress.setProgress(progress10);
        if (coins >= 481640) {
            activity.addDollar2Layout.setBackgroundResource(R.drawable.ic_add_done);
            activity.addDollar2Layout.setOnClickListener(new PaypalOption10Listener(activity));
        }
        int progress55 = (coins * 100) / 1406800;
        activity.withdraw3DollarProgress.setProgress(progress55);
        if (coins >= 1406800) {
            activity.addDollar3Layout.setBackgroundResource(R.drawable.ic_add_done);
            activity.addDollar3Layout.setOnClickListener(new PaypalOption55Listener(activity));
        }
        int progress110 = (coins * 100) / 1980455;
        activity.withdraw4DollarProgress.setProgress(progress110);
        if (coins >= 1980455) {
            activity.addDollar4Layout.setBackgroundResource(R.drawable.ic_add_done);
            activity.addDollar4Layout.setOnClickListener(new PaypalOption110Listener(activity));
        }
        int progress225 = (coins * 100) / 2955620;
        activity.withdraw5DollarProgress.setProgress(progress225);
        if (coins >= 2955620) {
            activity.addDollar5Layout.setBackgroundResource(R.drawable.ic_add_done);
            activity.addDollar5Layout.setOnClickListener(new PaypalOption225Listener(activity));
        }
        // The largest threshold; only this tier needs 4915700 coins.
        int progress555 = (coins * 100) / 4915700;
        activity.withdraw6DollarProgress.setProgress(progress555);
        if (coins >= 4915700) {
            activity.addDollar6Layout.setBackgroundResource(R.drawable.ic_add_done);
            activity.addDollar6Layout.setOnClickListener(new PaypalOption555Listener(activity));
        }
    }
}
