package app.fenrilin;

import network.ResponseCallbacks;

public class StringResponseListener implements ResponseCallbacks.ResponseListener<String> {
    @Override
    public void onResponse(String response) {
        // The response is not used.
    }
}
