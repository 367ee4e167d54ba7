// Stand-in for play-services-auth's com.google.android.gms.auth.api.signin.GoogleSignInResult
// (play-services-auth is not served here): the result of a Google sign-in, an account or none
// with its status. A successful result keeps its account as the last signed-in one (what the
// library's sign-in screen stores), for GoogleSignIn.getLastSignedInAccount. Only the members the
// app calls.
package com.google.android.gms.auth.api.signin;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

public class GoogleSignInResult implements Result {
    private final GoogleSignInAccount account;
    private final Status status;

    public GoogleSignInResult(GoogleSignInAccount account, Status status) {
        this.account = account;
        this.status = status;
        if (account != null && status.isSuccess()) {
            GoogleSignIn.signedIn(account);
        }
    }

    public GoogleSignInAccount getSignInAccount() {
        return account;
    }

    @Override
    public Status getStatus() {
        return status;
    }
}
