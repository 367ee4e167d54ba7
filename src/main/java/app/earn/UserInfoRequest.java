package app.earn;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * Both listeners go straight to the superclass; this class adds only the fragment reference used
 * by getParams().
 */
public class UserInfoRequest extends StringRequest {
    public final HomeFragment fragment;

    public UserInfoRequest(HomeFragment fragment, int requestMethod, String requestUrl,
                           Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(requestMethod, requestUrl, listener, errorListener);

        this.fragment = fragment;
    }

    @Override
    public Map<String, String> getParams() {
        final Map<String, String> params = new HashMap<String, String>();
        params.put("email", fragment.userEmail);
        return params;
    }
}
