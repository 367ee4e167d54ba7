/*
 * Completes registration or login for MainRegister from a JSON reply, with switchField choosing
 * which reply is expected. Modes 0 and 1 handle a registration reply in the same way. "Success"
 * and "Email Already Registered" both record the email as logged in and open MainActivity, while
 * the error message and unknown messages show a toast. In both modes every path dismisses the
 * dialog. Any other mode handles the referrer's coin sync and logs in only on "Updated
 * Successfully". The caller has already shown the dialog before this runs.
 */
package app.fenrilin;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.Toast;

import com.android.volley.Response;
import com.cyrinex.earnmoney.solarearn.MainActivity;
import com.cyrinex.earnmoney.solarearn.MainRegister;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public final class RegisterResponseHandler implements Response.Listener {
    /**
     * Used as the context for preferences, toasts and starting MainActivity, and finished once the
     * login succeeds.
     */
    public final MainRegister register;
    public final Dialog dialog;
    /**
     * Stored under "email" in the "Check" preferences on a successful login.
     */
    public final String email;
    /**
     * 0 and 1 select the registration-reply handling; every other value selects the coin-sync
     * reply.
     */
    public final int switchField;


    public RegisterResponseHandler(MainRegister register, Dialog dialog, String email, int switchField) {
        this.switchField = switchField;
        this.register = register;
        this.dialog = dialog;
        this.email = email;
    }

    @Override
    public final void onResponse(Object response) {
        // Arrow-form cases do not fall through, so exactly one mode block runs.
        switch (switchField) {
            case 0 -> {
                // The cast assumes the request that called back was a string request.
                String responseText = (String) response;
                Objects.requireNonNull(register);
                try {
                    JSONObject jsonObject = new JSONObject(responseText);
                    // getString throws JSONException if "message" is missing; the catch below
                    // handles that.
                    String message = jsonObject.getString("message");
                    switch (message) {
                        // The server's own error text is shown back to the user, and the user
                        // stays on MainRegister.
                        case "Some error occurred please try again":
                            dialog.dismiss();
                            Toast.makeText(register, "Some error occurred please try again", Toast.LENGTH_SHORT).show();
                            break;
                        case "Success":
                            // Dismissed before finish() so the dialog closes together with the
                            // activity.
                            dialog.dismiss();
                            // Marks the user as logged in by writing isLoggedIn and email to the
                            // "Check" preferences.
                            SharedPreferences loginPrefs = register.getSharedPreferences("Check", Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor = loginPrefs.edit();
                            editor.putBoolean("isLoggedIn", true);
                            editor.putString("email", email);
                            // apply() updates the in-memory preferences at once, so MainActivity
                            // can read the login right away even though the disk write happens
                            // later.
                            editor.apply();
                            register.startActivity(new Intent(register, MainActivity.class));
                            register.finish();
                            break;
                        // An account that already exists is treated like a new one: the user is
                        // logged in with this email.
                        case "Email Already Registered":
                            dialog.dismiss();
                            SharedPreferences check = register.getSharedPreferences("Check", Context.MODE_PRIVATE);
                            SharedPreferences.Editor checkEditor = check.edit();
                            checkEditor.putBoolean("isLoggedIn", true);
                            checkEditor.putString("email", email);
                            checkEditor.apply();
                            register.startActivity(new Intent(register, MainActivity.class));
                            register.finish();
                            break;
                        // An unrecognised message shows a toast and closes the dialog, and the
                        // user stays on MainRegister.
                        default:
                            Toast.makeText(register, "Server Problem", Toast.LENGTH_SHORT).show();
                            dialog.dismiss();
                            break;
                    }
                } catch (JSONException e) {
                    // A reply that cannot be parsed closes the dialog without any toast.
                    dialog.dismiss();
                    e.printStackTrace();
                }
            }
            // Mode 1 repeats mode 0 line for line, so a change made to one mode's messages or
            // login keys needs to be made in the other as well.
            case 1 -> {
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
                        case "Success":
                            dialog.dismiss();
                            // Uses the same "Check" keys as mode 0, so either mode leaves the same
                            // login state behind.
                            SharedPreferences loginPrefs = register.getSharedPreferences("Check", Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor = loginPrefs.edit();
                            editor.putBoolean("isLoggedIn", true);
                            editor.putString("email", email);
                            editor.apply();
                            register.startActivity(new Intent(register, MainActivity.class));
                            register.finish();
                            break;
                        case "Email Already Registered":
                            dialog.dismiss();
                            SharedPreferences check = register.getSharedPreferences("Check", Context.MODE_PRIVATE);
                            SharedPreferences.Editor checkEditor = check.edit();
                            checkEditor.putBoolean("isLoggedIn", true);
                            checkEditor.putString("email", email);
                            checkEditor.apply();
                            register.startActivity(new Intent(register, MainActivity.class));
                            register.finish();
                            break;
                        default:
                            // As in mode 0, an unknown message shows a toast and leaves the user
                            // on MainRegister.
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
                // The referrer's coin update: only its success reply completes the registration
                String responseText = (String) response;
                Objects.requireNonNull(register);
                try {
                    JSONObject jsonObject = new JSONObject(responseText);
                    // The dialog is dismissed before the message is checked, so it closes on both
                    // success and failure.
                    dialog.dismiss();
                    // Any message other than "Updated Successfully" shows a toast and returns
                    // before any login state is written.
                    if (!jsonObject.getString("message").equals("Updated Successfully")) {
                        Toast.makeText(register, "Server Problem", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    SharedPreferences check = register.getSharedPreferences("Check", Context.MODE_PRIVATE);
                    SharedPreferences.Editor checkEditor = check.edit();
                    checkEditor.putBoolean("isLoggedIn", true);
                    checkEditor.putString("email", email);
                    // This is the end of the referral chain: the login is recorded only after the
                    // referrer's coins have been updated.
                    checkEditor.apply();
                    register.startActivity(new Intent(register, MainActivity.class));
                    register.finish();
                } catch (JSONException e) {
                    dialog.dismiss();
                    e.printStackTrace();
                }
            }
        }
    }
}
