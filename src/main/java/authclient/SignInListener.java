package authclient;

/**
 * What SignInCallbacks.onAuthResult reports to.
 */
public interface SignInListener {
}
