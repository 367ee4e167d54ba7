/*
 * Sign-in screen: a click listener given this activity starts Google sign-in, reachable through
 * the public googleSignInClient, and the result comes back to onActivityResult under request code
 * 9001. The returned intent is turned into either a signed-in account or an ApiException, so
 * success and every failure meet in one try/catch. On success checkEmailRegistration posts the
 * account's email to the check-email endpoint and hands the account, a not-yet-shown progress
 * dialog and the sign-in date and time to AccountFoundHandler, which decides what follows.
 */
package com.cyrinex.earnmoney.solarearn;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.android.gms.common.api.ApiException;

import com.google.android.gms.common.internal.ApiExceptionUtil;

import app.fenrilin.AccountFoundHandler;
import app.fenrilin.ErrorToastListener;

import listeners.ScreenButtonListener;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Status;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import com.android.volley.Request;
import com.android.volley.RequestQueue;

import com.android.volley.toolbox.StringRequest;
import network.VolleySingleton;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;

import tasks.Task;
import tasks.TaskImpl;
import tasks.Tasks;

import androidx.appcompat.app.AppCompatActivity;

public class MainRegister extends AppCompatActivity {
    public GoogleSignInClient googleSignInClient;
    public static final int zero = 0;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 9001 must match the request code used when the sign-in intent is started; other codes
        // are ignored here.
        if (requestCode == 9001) {
            // Read the sign-in account and status from the returned intent
            GoogleSignInResult result;
            // Missing data becomes an internal-error result; a missing account keeps the returned
            // status, or internal error when that is also absent; a present account counts as
            // success whatever status came with it.
            if (data == null) {
                result = new GoogleSignInResult(null, Status.RESULT_INTERNAL_ERROR);
            } else {
                Status status = data.getParcelableExtra("googleSignInStatus");
                GoogleSignInAccount signedInAccount = data.getParcelableExtra("googleSignInAccount");
                if (signedInAccount == null) {
                    result = new GoogleSignInResult(null, status == null ? Status.RESULT_INTERNAL_ERROR : status);
                } else {
                    result = new GoogleSignInResult(signedInAccount, Status.RESULT_SUCCESS);
                }
            }
            GoogleSignInAccount account = result.getSignInAccount();
            Task<GoogleSignInAccount> task;
            // Success becomes a completed task, anything else a task carrying the ApiException
            // built from the status, so getResult below either returns the account or throws.
            if (result.getStatus().isSuccess() && account != null) {
                task = Tasks.forResult(account);
            } else {
                ApiException failure = ApiExceptionUtil.fromStatus(result.getStatus());
                TaskImpl<GoogleSignInAccount> failedTask = new TaskImpl<>();
                failedTask.setException(failure);
                task = failedTask;
            }
            try {
                // getResult rethrows the stored ApiException, sending all failure paths to the
                // catch with no account to register.
                GoogleSignInAccount acc = task.getResult(ApiException.class);
                checkEmailRegistration(acc);
            } catch (ApiException e) {
                Toast.makeText(MainRegister.this, "Google sign in failed", Toast.LENGTH_SHORT).show();
                // Appending "" turns a null exception message into the text "null" so the log call
                // gets a string.
                Log.d("Google sign In => ", e.getMessage() + "");
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.main_register);

        final ImageView google = findViewById(R.id.google);

        // Email and an ID token are requested; the token is tied to the OAuth client id in
        // resources.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .requestIdToken(getString(R.string.OAuthClientId))
                .build();

        googleSignInClient = GoogleSignIn.getClient(this, gso);

        google.setOnClickListener(new ScreenButtonListener(MainRegister.this));

        // Only logs the current 24-hour time; nothing else uses it.
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm", Locale.US);
        Calendar c = Calendar.getInstance();
        Log.d("Time=>", sdf.format(c.getTime()));
    }

    /**
     * Creates a Dialog, so it must be called on the main thread; onActivityResult calls it there.
     */
    public final void checkEmailRegistration(final GoogleSignInAccount acc) {
        // The dialog is configured but not shown here; AccountFoundHandler receives it and
        // controls when it appears and closes.
        final Dialog progressDialog = new Dialog(this);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setContentView(R.layout.progress_layout);

        Window dialogWindow = progressDialog.getWindow();
        if (dialogWindow != null) {
            dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
        }

        Calendar c = Calendar.getInstance();
        // Locale.US fixes English month names and AM/PM, e.g. "02:30 PM"; both are taken when the
        // check is sent, not when the answer arrives.
        SimpleDateFormat formatter = new SimpleDateFormat("MMM dd, yyyy", Locale.US);
        String formattedDate = formatter.format(c.getTime());
        SimpleDateFormat timeFormat = new SimpleDateFormat("hh:mm a", Locale.US);
        String formattedTime = timeFormat.format(c.getTime());

        final String email = acc.getEmail();

        StringRequest checkEmailRequest = new StringRequest(Request.Method.POST,
                "https://backend.example/solarearn/apps/checkEmail.php",
                new AccountFoundHandler(MainRegister.this, acc, progressDialog, formattedDate, formattedTime),
                new ErrorToastListener(MainRegister.this, 0)) {
            @Override
            public Map<String, String> getParams() {
                final Map<String, String> params = new HashMap<>();
                params.put("email", email);
                return params;
            }
        };
        RequestQueue queue = VolleySingleton.getInstance(this).requestQueue;
        queue.add(checkEmailRequest);
    }


}
