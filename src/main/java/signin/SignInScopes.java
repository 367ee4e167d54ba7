package signin;

import com.google.android.gms.common.api.Scope;

import authclient.SignInApiClient;

public final class SignInScopes {
  public static final com.google.android.gms.common.api.a_2.a_3<SignInApiClient, DefaultSignInOptions> ADAPTER =
    new SignInClientBuilder();

  static {
    new Scope("profile");
    new Scope("email");
  }
}
