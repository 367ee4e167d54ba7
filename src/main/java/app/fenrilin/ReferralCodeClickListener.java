package app.fenrilin;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.RandomStringGenerator;
import com.cyrinex.earnmoney.solarearn.MainRegister;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import network.VolleySingleton;

import java.util.Objects;

public final class ReferralCodeClickListener implements View.OnClickListener {
    public final MainRegister activity;
    public final EditText referralField;
    public final GoogleSignInAccount account;
    public final Dialog progressDialog;
    public final String email;
    public final String password;

    public final void onClick(View view) {
        MainRegister activity = this.activity;
        EditText referralField = this.referralField;
        GoogleSignInAccount googleSignInAccount = account;
        Dialog progressDialog = this.progressDialog;
        int ignored = MainRegister.zero;
        Objects.requireNonNull(activity);
        String referral_code = referralField.getText().toString();
        if (referral_code.equals("")) {
            String accountEmail = googleSignInAccount.getEmail();
            String name = googleSignInAccount.getDisplayName();
            RandomStringGenerator randomString = new RandomStringGenerator();
            String Token = randomString.nextString(15);
            progressDialog.show();
            VolleySingleton.getInstance(activity).addToRequestQueue(new RegisterRequest(activity, 1, "https://backend.example/apps/register.php", new RegisterResponseHandler(activity, progressDialog, accountEmail, 1), new ErrorToastListener(activity, 2), randomString, name, accountEmail, Token, this.email, this.password));
        } else {
            VolleySingleton.getInstance(activity).addToRequestQueue(new ReferralRequest(activity, 1, "https://backend.example/apps/check_ReferralCode.php",
                    new ReferralCodeHandler(activity, googleSignInAccount, progressDialog, referral_code, this.email, this.password),
                    listeners.LogFailureListener.REFERRAL_CHECK_ERROR, referral_code));
        }
    }

    public ReferralCodeClickListener(MainRegister mainRegister, EditText editText, GoogleSignInAccount googleSignInAccount, Dialog dialog, String email, String password) {
        this.activity = mainRegister;
        this.referralField = editText;
        this.account = googleSignInAccount;
        this.progressDialog = dialog;
        this.email = email;
        this.password = password;
    }
}
