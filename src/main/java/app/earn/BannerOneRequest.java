package app.earn;

import java.util.HashMap;
import java.util.Map;

import network.ResponseCallbacks.ErrorListener;
import network.ResponseCallbacks.ResponseListener;
import requests.ApiRequest;

/**
 * Sends banner=1 as its only parameter; BannerTwoRequest differs only in that value.
 */
public class BannerOneRequest extends ApiRequest {

    public BannerOneRequest(HomeFragment homeFragment, int method, String url, ResponseListener response, ErrorListener listener) {
        super(method, url, response, listener);
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> param = new HashMap<>();
        param.put("banner", "1");
        return param;
    }
}
