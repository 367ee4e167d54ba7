package app.fenrilin;

import network.RequestError;
import network.ResponseCallbacks;

public class NoOpErrorListener2 implements ResponseCallbacks.ErrorListener {
    @Override
    public void onErrorResponse(RequestError error) {
        // Errors are ignored.
    }
}
