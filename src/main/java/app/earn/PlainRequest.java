package app.earn;

import java.util.Map;

import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.toolbox.StringRequest;

/**
 * Volley string request with no form parameters. getParams returns null, so Volley builds no
 * encoded body even for POST or PUT.
 */
public class PlainRequest extends StringRequest {

    public PlainRequest(HomeFragment homeFragment, int method, String url, Listener<String> listener, ErrorListener errorListener) {
        super(method, url, listener, errorListener);
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }
}
