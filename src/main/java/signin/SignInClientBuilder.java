/*
 * Supplies the Play services API framework with a factory that turns connection arguments into a
 * SignInClientImpl.
 */
package signin;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.signin.internal.SignInClientImpl;

/**
 * The client builder of SignInScopes.
 */
public final class SignInClientBuilder extends Api.AbstractClientBuilder<SignInClientImpl, DefaultSignInOptions> {
  @Override
  public final SignInClientImpl buildClient(Context context, Looper looper, ClientSettings settings,
      DefaultSignInOptions options, GoogleApiClient.ConnectionCallbacks callbacks,
      GoogleApiClient.OnConnectionFailedListener failedListener) {
    // The options argument is not used; the client's extra settings come from a bundle built from
    // the ClientSettings, and both callbacks pass through unchanged.
    return new SignInClientImpl(context, looper, true, settings,
        SignInClientImpl.createBundleFromClientSettings(settings), callbacks, failedListener);
  }
}
