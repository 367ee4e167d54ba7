/*
 * Dialog button handler that closes the policy screen and starts MainActivity as the root of a
 * fresh task.
 */
package app.fenrilin;

import android.content.DialogInterface;
import android.content.Intent;

import com.cyrinex.earnmoney.solarearn.MainActivity;
import com.cyrinex.earnmoney.solarearn.PrivacyPolicy;

public final class ExitToMainClickListener implements DialogInterface.OnClickListener {
    public final PrivacyPolicy.PolicyWebViewClient owner;

    public final void onClick(DialogInterface dialogInterface, int which) {
        PrivacyPolicy privacyPolicy = this.owner.privacyPolicy;
        privacyPolicy.finish();
        Intent intent = new Intent(this.owner.privacyPolicy, MainActivity.class);
        // NEW_TASK with CLEAR_TASK removes every activity already in the task, and NO_HISTORY
        // keeps MainActivity off the back stack once the user leaves it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        this.owner.privacyPolicy.startActivity(intent);
    }

    public ExitToMainClickListener(PrivacyPolicy.PolicyWebViewClient client) {
        this.owner = client;
    }
}
