/*
 * Click handler for the referral prompt after Google sign-in. With an empty code it registers the
 * account straight away; otherwise it first sends the code to the server to be checked. Both paths
 * go through the shared VolleySingleton queue. The chosen response handler receives the progress
 * dialog plus the date and time captured at construction.
 */
package app.fenrilin;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import app.helpers.RandomStringGenerator;
import com.android.volley.Request;
import com.cyrinex.earnmoney.solarearn.MainRegister;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import network.VolleySingleton;

import java.util.Objects;

public final class ReferralCodeClickListener implements View.OnClickListener {
    public final MainRegister activity;
    public final EditText referralField;
    public final GoogleSignInAccount account;
    public final Dialog progressDialog;
    public final String date;
    public final String time;

    public final void onClick(View view) {
        Objects.requireNonNull(activity);
        String referralCode = referralField.getText().toString();
        // Only an exactly empty field skips the check, so a code made of spaces is sent to be
        // checked.
        if (referralCode.equals("")) {
            String accountEmail = account.getEmail();
            String name = account.getDisplayName();
            RandomStringGenerator randomString = new RandomStringGenerator();
            // A fresh 15-character id is made on every click, and the generator itself is also
            // passed to RegisterRequest.
            String uid = randomString.nextString(15);
            progressDialog.show();
            VolleySingleton.getInstance(activity).addToRequestQueue(new RegisterRequest(activity, Request.Method.POST, "https://backend.example/apps/register.php", new RegisterResponseHandler(activity, progressDialog, accountEmail, 1), new ErrorToastListener(activity, 2), randomString, name, accountEmail, uid, this.date, this.time));
        } else {
            // This path does not show the progress dialog itself; ReferralCodeHandler receives it
            // along with the account and the code.
            VolleySingleton.getInstance(activity).addToRequestQueue(new ReferralRequest(activity, Request.Method.POST, "https://backend.example/apps/check_ReferralCode.php",
                    new ReferralCodeHandler(activity, account, progressDialog, referralCode, this.date, this.time),
                    listeners.LogFailureListener.REFERRAL_CHECK_ERROR, referralCode));
        }
    }

    public ReferralCodeClickListener(MainRegister mainRegister, EditText editText, GoogleSignInAccount googleSignInAccount, Dialog dialog, String date, String time) {
        this.activity = mainRegister;
        this.referralField = editText;
        this.account = googleSignInAccount;
        this.progressDialog = dialog;
        this.date = date;
        this.time = time;
    }
}
