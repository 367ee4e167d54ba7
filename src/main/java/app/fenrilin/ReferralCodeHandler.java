/*
 * Handles the server's check of a referral code entered during registration. On "Referral Code
 * Found" it shows the progress dialog and queues a SignUpRequest that carries the code. That
 * request's reply goes to ReferralResponseHandler in mode 0, and its failure goes to
 * ErrorToastListener. On "No Referral Code Found" it dismisses the dialog and shows a wrong-code
 * toast. Any other message does nothing.
 */
package app.fenrilin;

import android.app.Dialog;
import android.widget.Toast;

import app.helpers.RandomStringGenerator;

import com.android.volley.Request;
import com.android.volley.Response;
import com.cyrinex.earnmoney.solarearn.MainRegister;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import network.VolleySingleton;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public final class ReferralCodeHandler implements Response.Listener {
    public final MainRegister register;
    public final GoogleSignInAccount account;
    public final Dialog dialog;
    /**
     * The code the user typed; it is forwarded to SignUpRequest and ReferralResponseHandler so
     * later steps can look up and update the account it belongs to.
     */
    public final String referralCode;
    public final String date;
    public final String time;

    public ReferralCodeHandler(MainRegister register, GoogleSignInAccount account, Dialog dialog, String referralCode, String date, String time) {
        this.register = register;
        this.account = account;
        this.dialog = dialog;
        this.referralCode = referralCode;
        this.date = date;
        this.time = time;
    }

    @Override
    public final void onResponse(Object response) {
        String responseText = (String) response;
        Objects.requireNonNull(register);
        try {
            JSONObject jsonObject = new JSONObject(responseText);
            String message = jsonObject.getString("message");
            if (message.equals("Referral Code Found")) {
                String accountEmail = account.getEmail();
                String accountName = account.getDisplayName();
                RandomStringGenerator random = new RandomStringGenerator();
                // A 15-character random uid for the new account, drawn before the generator itself
                // is handed to SignUpRequest.
                String uid = random.nextString(15);
                // Shown before the request is queued; the ReferralResponseHandler chain is
                // responsible for dismissing it.
                dialog.show();
                SignUpRequest updateRequest = new SignUpRequest(register, Request.Method.POST, "https://backend.example/rewards/apps/register.php", new ReferralResponseHandler(register, dialog, accountEmail, referralCode, 0), new ErrorToastListener(register, 3), random, accountName, accountEmail, uid, date, time, referralCode);
                VolleySingleton.getInstance(register).addToRequestQueue(updateRequest);
            }
            if (message.equals("No Referral Code Found")) {
                dialog.dismiss();
                Toast.makeText(register, "Wrong Refer Code", Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            // A reply that cannot be parsed shows a toast but leaves the dialog in whatever state
            // it was in.
            Toast.makeText(register, "Server Problem", Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }
}
