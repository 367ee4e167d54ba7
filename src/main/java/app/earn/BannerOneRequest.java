/*
 * Volley string request that sends the form parameter banner=1. Volley reads getParams only when
 * it builds a body, so the parameter goes out only with POST, PUT or PATCH. The given listeners
 * receive the response or the error.
 */
package app.earn;

import java.util.HashMap;
import java.util.Map;

import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.toolbox.StringRequest;

public class BannerOneRequest extends StringRequest {

    public BannerOneRequest(HomeFragment homeFragment, int method, String url, Listener<String> listener, ErrorListener errorListener) {
        super(method, url, listener, errorListener);
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> param = new HashMap<>();
        param.put("banner", "1");
        return param;
    }
}
