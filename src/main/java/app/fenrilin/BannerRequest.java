package app.fenrilin;

import com.cyrinex.earnmoney.solarearn.OfferActivity;

import java.util.HashMap;
import java.util.Map;

import app.network.ResponseCallbacks;
import app.requests.ApiRequest;

public class BannerRequest extends ApiRequest {

    public BannerRequest(OfferActivity activity, int method, String url, ResponseCallbacks.Listener listener, ResponseCallbacks.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
    }

    @Override
    public Map<String, String> getParams() {
        HashMap<String, String> params = new HashMap<>();
        params.put("banner", "3");
        return params;
    }
}
