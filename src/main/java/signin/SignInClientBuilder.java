package signin;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.signin.internal.SignInClientImpl;

/**
 * The client builder of SignInScopes.
 */
public final class SignInClientBuilder extends Api.AbstractClientBuilder<SignInClientImpl, DefaultSignInOptions> {
}
