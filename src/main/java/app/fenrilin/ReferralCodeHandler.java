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
    public final String email;
    public final String name;
    public final String referCode;

    public ReferralCodeHandler(MainRegister register, GoogleSignInAccount account, Dialog dialog, String email, String name, String referCode) {
        this.register = register;
        this.account = account;
        this.dialog = dialog;
        this.email = email;
        this.name = name;
        this.referCode = referCode;
    }

    @Override
    public final void onResponse(Object response) {
        MainRegister register = this.register;
        GoogleSignInAccount account = this.account;
        Dialog dialog = this.dialog;
        String email = this.email;
        String name = this.name;
        String referCode = this.referCode;
        String response1 = (String) response;
        int zero = MainRegister.zero;
        Objects.requireNonNull(register);
        try {
            JSONObject jsonObject = new JSONObject(response1);
            String message = jsonObject.getString("message");
            if (message.equals("Referral Code Found")) {
                String accountEmail = account.getEmail();
                String accountName = account.getDisplayName();
                RandomStringGenerator random = new RandomStringGenerator();
                String password = random.nextString(15);
                dialog.show();
                SignUpRequest updateRequest = new SignUpRequest(register, Request.Method.POST, "https://backend.example/rewards/apps/register.php", new ReferralResponseHandler(register, dialog, accountEmail, email, 0), new ErrorToastListener(register, 3), random, accountName, accountEmail, password, name, referCode, email);
                VolleySingleton.getInstance(register).addToRequestQueue(updateRequest);
            }
            if (message.equals("No Referral Code Found")) {
                dialog.dismiss();
                Toast.makeText(register, "Wrong Refer Code", Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            Toast.makeText(register, "Server Problem", Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }
}
