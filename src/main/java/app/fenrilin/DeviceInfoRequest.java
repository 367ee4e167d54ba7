package app.fenrilin;

import android.os.Build;

import network.ResponseCallbacks;
import requests.ApiRequest;

import java.util.HashMap;
import java.util.Map;

public class DeviceInfoRequest extends ApiRequest {
    public final String country;
    public final String userId;

    public DeviceInfoRequest(int method, String url, ResponseCallbacks.ResponseListener<String> listener, ResponseCallbacks.ErrorListener errorListener, String country, String userId) {
        super(method, url, listener, errorListener);
        this.country = country;
        this.userId = userId;
    }

    @Override
    public Map<String, String> getParams() {
        String android = Build.VERSION.RELEASE;
        Map<String, String> params = new HashMap<>();
        params.put("country", country);
        params.put("android", android);
        params.put("id", userId);
        return params;
    }
}
