package signin;

import authclient.SignInListener;

public interface SignInCallbacks extends com.google.android.gms.common.api.a_2.f_2 {
  void onAuthResult(SignInListener result);

  void onAuthError();
}
