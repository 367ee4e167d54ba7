/*
 * Volley string request that sends a fixed form parameter to the given URL and hands results to
 * the supplied listeners.
 */
package app.fenrilin;

import com.cyrinex.earnmoney.solarearn.OfferActivity;

import java.util.HashMap;
import java.util.Map;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

public class OfferRequest extends StringRequest {

    /**
     * The activity argument is not stored; the method, URL and listeners pass straight to
     * StringRequest.
     */
    public OfferRequest(OfferActivity activity,int method, String url, Response.Listener listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
    }

    @Override
    public Map<String, String> getParams() {
        // Volley reads this map when it encodes the request body, and a new map is built per call,
        // so every body sent carries id=3.
        Map<String,String> params = new HashMap<>();
        params.put("id","3");
        return params;
    }
}
