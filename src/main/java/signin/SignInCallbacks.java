/*
 * Client callbacks: onAuthResult delivers the result as a SignInListener, and onAuthError signals
 * failure without details.
 */
package signin;

import authclient.SignInListener;

public interface SignInCallbacks extends com.google.android.gms.common.api.Api.Client {
  void onAuthResult(SignInListener result);

  void onAuthError();
}
