/*
 * Drives the referral branch of registration as a two-stage listener, with the stage chosen by
 * switchField. In mode 0 it reads the sign-up reply. On "Success" it queues a CodeRequest for the
 * referral code, handled by a new instance in mode 1. On "Email Already Registered" it records the
 * login and opens MainActivity. Any other mode reads the fetched referrer data and, for each
 * entry, queues a CoinsSyncRequest. Each of those replies goes to RegisterResponseHandler in mode
 * 2, which completes the login.
 */
package app.fenrilin;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.Toast;

import listeners.ReferralCoinsErrorListener;
import listeners.ReferralFetchErrorListener;
import com.android.volley.Request;
import com.android.volley.Response;
import com.cyrinex.earnmoney.solarearn.MainActivity;
import com.cyrinex.earnmoney.solarearn.MainRegister;

import network.VolleySingleton;

import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ReferralResponseHandler implements Response.Listener {
    /**
     * 0 selects sign-up reply handling; every other value selects referrer-data handling, and this
     * code creates that stage with 1.
     */
    public final int switchField;
    public final MainRegister register;
    public final Dialog dialog;
    public final String email;
    public final String referCode;


    public ReferralResponseHandler(MainRegister register, Dialog dialog, String email, String referCode, int switchField) {
        this.switchField = switchField;
        this.register = register;
        this.dialog = dialog;
        this.email = email;
        this.referCode = referCode;
    }

    @Override
    public final void onResponse(Object response) {
        // Arrow-form cases do not fall through, so exactly one block runs per reply.
        switch (switchField) {
            case 0 -> {
                String responseText = (String) response;
                Objects.requireNonNull(register);
                try {
                    JSONObject jsonObject = new JSONObject(responseText);
                    String message = jsonObject.getString("message");
                    switch (message) {
                        case "Some error occurred please try again":
                            dialog.dismiss();
                            Toast.makeText(register, "Some error occurred please try again", Toast.LENGTH_SHORT).show();
                            break;
                        // The dialog is deliberately left showing here because the flow continues
                        // with another request.
                        case "Success":
                            CodeRequest updateRequest = new CodeRequest(register, Request.Method.POST, "https://backend.example/rewards/apps/fetchDataReferral.php", new ReferralResponseHandler(register, dialog, email, referCode, 1), ReferralFetchErrorListener.INSTANCE, referCode);
                            VolleySingleton.getInstance(register).addToRequestQueue(updateRequest);
                            break;
                        case "Email Already Registered":
                            dialog.dismiss();
                            // These are the same "Check" keys that RegisterResponseHandler writes,
                            // so an existing account ends up logged in exactly as a new one does.
                            SharedPreferences check = register.getSharedPreferences("Check", Context.MODE_PRIVATE);
                            SharedPreferences.Editor checkEditor = check.edit();
                            checkEditor.putBoolean("isLoggedIn", true);
                            checkEditor.putString("email", email);
                            checkEditor.apply();
                            register.startActivity(new Intent(register, MainActivity.class));
                            register.finish();
                            break;
                        // Any message not listed above counts as a server problem, and the user
                        // stays on MainRegister.
                        default:
                            Toast.makeText(register, "Server Problem", Toast.LENGTH_SHORT).show();
                            dialog.dismiss();
                            break;
                    }
                } catch (JSONException e) {
                    dialog.dismiss();
                    e.printStackTrace();
                }
            }
            default -> {
                String responseText = (String) response;
                Objects.requireNonNull(register);
                try {
                    JSONObject jsonObject = new JSONObject(responseText);
                    String message = jsonObject.getString("message");
                    // "Data" is read before the message is checked, so a reply without it throws
                    // and goes to the catch, which dismisses the dialog without a toast.
                    JSONArray jsonArray = jsonObject.getJSONArray("Data");
                    if (message.equals("Found")) {
                        // One CoinsSyncRequest is sent per array entry, each using that entry's
                        // coins and lifeTimeEarning plus the referral code; an empty array queues
                        // nothing and leaves the dialog showing.
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject referrer = jsonArray.getJSONObject(i);
                            int coins = referrer.getInt("coins");
                            int lifeTimeEarning = referrer.getInt("lifeTimeEarning");
                            CoinsSyncRequest updateRequest = new CoinsSyncRequest(register, Request.Method.POST, "https://backend.example/rewards/apps/updateCoinsRefer.php", new RegisterResponseHandler(register, dialog, email, 2), ReferralCoinsErrorListener.INSTANCE, coins, lifeTimeEarning, referCode);
                            VolleySingleton.getInstance(register).addToRequestQueue(updateRequest);
                        }
                    } else {
                        Toast.makeText(register, "Server Problem", Toast.LENGTH_SHORT).show();
                        dialog.dismiss();
                    }
                } catch (JSONException e) {
                    dialog.dismiss();
                    e.printStackTrace();
                }
            }
        }
    }
}
