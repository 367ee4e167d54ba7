package app.earn;

import java.util.Map;

import network.ResponseCallbacks.ErrorListener;
import network.ResponseCallbacks.ResponseListener;
import requests.ApiRequest;

/**
 * getParams returns null instead of a map, so whoever reads it must accept null.
 */
public class PlainRequest extends ApiRequest {

    public PlainRequest(HomeFragment homeFragment, int method, String url, ResponseListener response, ErrorListener listener) {
        super(method, url, response, listener);
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }
}
