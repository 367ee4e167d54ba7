// Stand-in for play-services-auth's com.google.android.gms.auth.api.signin.GoogleSignIn
// (play-services-auth is not served here; GoogleSignInAccount and GoogleSignInOptions are served
// by play-services-base). getLastSignedInAccount gives the last account signed in through the
// stand-in: the sign-in answer read into a GoogleSignInResult with a successful status.
// reset() is for tests. Only the members the app calls.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Context;

public final class GoogleSignIn {
    private static GoogleSignInAccount lastAccount;

    private GoogleSignIn() {
    }

    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        return new GoogleSignInClient(activity, options);
    }

    /**
     * The context is ignored and the account lives only in a static field of this process, whereas
     * the real library reads the one it stored on the device.
     */
    public static synchronized GoogleSignInAccount getLastSignedInAccount(Context context) {
        return lastAccount;
    }

    /** Keeps the account of a successful sign-in (called by GoogleSignInResult). */
    static synchronized void signedIn(GoogleSignInAccount account) {
        lastAccount = account;
    }

    /** For tests: nobody signed in. */
    public static synchronized void reset() {
        lastAccount = null;
    }
}
