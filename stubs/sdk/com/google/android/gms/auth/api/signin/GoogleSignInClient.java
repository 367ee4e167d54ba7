// Stand-in for play-services-auth's com.google.android.gms.auth.api.signin.GoogleSignInClient
// (play-services-auth is not served here). Its sign-in intent opens no Google screen: whoever
// plays the user (a test or the start) answers it with the extras "googleSignInAccount" (a
// GoogleSignInAccount) and "googleSignInStatus" (a Status). Only the members the app calls.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Intent;

public class GoogleSignInClient {
    private static final String ACTION_SIGN_IN = "com.google.android.gms.auth.GOOGLE_SIGN_IN";

    private final Activity activity;

    /**
     * The options are ignored here, while the real client requests the scopes and tokens they
     * name.
     */
    GoogleSignInClient(Activity activity, GoogleSignInOptions options) {
        this.activity = activity;
    }

    public Intent getSignInIntent() {
        Intent intent = new Intent(ACTION_SIGN_IN);
        intent.setPackage(activity.getPackageName());
        return intent;
    }
}
