/*
 * StringRequest that sends the fixed form field banner=3 with the method and URL it is given,
 * handing the reply to the supplied listeners.
 */
package app.fenrilin;

import com.cyrinex.earnmoney.solarearn.OfferActivity;

import java.util.HashMap;
import java.util.Map;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

public class BannerRequest extends StringRequest {

    public BannerRequest(OfferActivity activity, int method, String url, Response.Listener listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
    }

    @Override
    public Map<String, String> getParams() {
        // Volley uses these params as the body of POST or PUT requests.
        HashMap<String, String> params = new HashMap<>();
        params.put("banner", "3");
        return params;
    }
}
