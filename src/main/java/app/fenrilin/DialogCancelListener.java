package app.fenrilin;

import android.content.DialogInterface;

import com.cyrinex.earnmoney.solarearn.PrivacyPolicy;

public final class DialogCancelListener implements DialogInterface.OnClickListener {
    public static final DialogCancelListener INSTANCE = new DialogCancelListener();

    public final void onClick(DialogInterface dialogInterface, int which) {
        int ignored = PrivacyPolicy.defaultValue;
        dialogInterface.cancel();
    }
}
