/*
 * Copies the activity's referral code to the system clipboard on click and switches the copy area
 * to its copied background.
 */
package app.fenrilin;

import android.content.ClipData;
import android.view.View;

import com.cyrinex.earnmoney.solarearn.R;
import com.cyrinex.earnmoney.solarearn.ReferActivity;

public class CopyReferCodeListener implements View.OnClickListener {
    public final ReferActivity activity;

    public CopyReferCodeListener(ReferActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        // The clip is kept in the activity's own clipData field before it goes to the clipboard
        // manager.
        activity.clipData = ClipData.newPlainText("ReferCode", activity.referralCode);
        activity.clipboardManager.setPrimaryClip(activity.clipData);
        activity.copyLayout.setBackgroundResource(R.drawable.ic_copiedbg);
    }
}
