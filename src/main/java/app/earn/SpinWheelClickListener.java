/*
 * Opens SpinWheelActivity when its view is tapped. The activity is started from the home fragment
 * with no extras, so the new screen receives no data from here.
 */
package app.earn;

import android.content.Intent;
import android.view.View;

import com.cyrinex.earnmoney.solarearn.SpinWheelActivity;

public class SpinWheelClickListener implements View.OnClickListener {

    public final HomeFragment fragment;

    public SpinWheelClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.startActivity(
                new Intent(fragment.requireActivity(), SpinWheelActivity.class)
        );
    }
}
