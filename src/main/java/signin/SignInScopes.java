/*
 * Holds the shared builder for the sign-in client. The static block constructs profile and email
 * Scope objects but keeps no reference to either.
 */
package signin;

import com.google.android.gms.common.api.Scope;

import com.google.android.gms.signin.internal.SignInClientImpl;

public final class SignInScopes {
  public static final com.google.android.gms.common.api.Api.AbstractClientBuilder<SignInClientImpl, DefaultSignInOptions> CLIENT_BUILDER =
    new SignInClientBuilder();

  static {
    new Scope("profile");
    new Scope("email");
  }
}
