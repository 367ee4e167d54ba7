/*
 * Opens the InviteEarnings screen on click through an explicit intent, with the refer activity as
 * context so the new screen starts in the same task.
 */
package app.fenrilin;

import android.content.Intent;
import android.view.View;

import com.cyrinex.earnmoney.solarearn.InviteEarnings;
import com.cyrinex.earnmoney.solarearn.ReferActivity;

public class InviteClickListener implements View.OnClickListener {
    public final ReferActivity activity;

    public InviteClickListener(ReferActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        activity.startActivity(new Intent(activity, InviteEarnings.class));
    }
}
