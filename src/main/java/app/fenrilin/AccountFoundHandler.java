/*
 * Handles the server's reply to an account lookup made during Google sign-in, branching on the
 * reply's "message" field. On "Found" it shows the progress dialog and queues a RegisterRequest.
 * That request's reply goes to RegisterResponseHandler in mode 0, and its failure goes to
 * ErrorToastListener. On "Not Found" it opens a bottom sheet that cannot be cancelled and that
 * asks for a referral code. The sheet's proceed button passes the same account, dialog, date and
 * time to ReferralCodeClickListener. Any other message does nothing, so the dialog is left as it
 * was.
 */
package app.fenrilin;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import app.helpers.RandomStringGenerator;

import com.android.volley.Request;
import com.android.volley.Response;
import com.cyrinex.earnmoney.solarearn.MainRegister;
import com.cyrinex.earnmoney.solarearn.R;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import network.VolleySingleton;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public final class AccountFoundHandler implements Response.Listener {
    public final MainRegister register;
    public final GoogleSignInAccount account;
    public final Dialog dialog;
    /**
     * The date and time are not read here; they are only passed on to the registration request or
     * to the referral listener.
     */
    public final String date;
    public final String time;

    public AccountFoundHandler(MainRegister register, GoogleSignInAccount account, Dialog dialog, String date, String time) {
        this.register = register;
        this.account = account;
        this.dialog = dialog;
        this.date = date;
        this.time = time;
    }
    @Override
    public final void onResponse(Object response) {
        // Volley's raw listener hands over an Object, and this cast assumes the request that
        // called back was a string request.
        String responseText = (String) response;
        Objects.requireNonNull(register);
        try {
            JSONObject jsonObject = new JSONObject(responseText);
            String message = jsonObject.getString("message");
            if (message.equals("Found")) {
                String accountEmail = account.getEmail();
                String accountName = account.getDisplayName();
                // The same generator instance goes into RegisterRequest, which draws a further
                // six-character referral code from it when the request body is built.
                RandomStringGenerator random = new RandomStringGenerator();
                String uid = random.nextString(15);
                // Shown before the request is queued so that it covers the network call; every
                // branch of RegisterResponseHandler mode 0 dismisses it again.
                dialog.show();
                RegisterRequest updateRequest = new RegisterRequest(register, Request.Method.POST, "https://backend.example/rewards/apps/register.php", new RegisterResponseHandler(register, dialog, accountEmail, 0), new ErrorToastListener(register, 1), random, accountName, accountEmail, uid, date, time);
                VolleySingleton.getInstance(register).addToRequestQueue(updateRequest);
            }
            // A separate if rather than an else-if; the two messages cannot both match, and any
            // other message falls through both checks silently.
            if (message.equals("Not Found")) {
                BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(register, R.style.BottomSheetDialogTheme);
                View bottomSheetView = LayoutInflater.from(register)
                        .inflate(
                                R.layout.bottom_refer_layout,
                                register.findViewById(R.id.b)
                        );
                bottomSheetDialog.setContentView(bottomSheetView);
                // With both outside taps and back presses blocked, the proceed button is the only
                // way out of the sheet.
                bottomSheetDialog.setCanceledOnTouchOutside(false);
                bottomSheetDialog.setCancelable(false);
                bottomSheetDialog.show();
                EditText refer = bottomSheetView.findViewById(R.id.refer);
                AppCompatButton proceed = bottomSheetView.findViewById(R.id.proceed);
                proceed.setOnClickListener(new ReferralCodeClickListener(register, refer, account, dialog, date, time));
            }
        } catch (JSONException e) {
            // Reached when the reply is not JSON or has no "message"; it only shows a toast and
            // leaves the dialog untouched.
            Toast.makeText(register, "Server Problem", Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }
}
