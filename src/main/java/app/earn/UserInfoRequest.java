package app.earn;

import java.util.HashMap;
import java.util.Map;

/**
 * Both listeners go straight to the superclass; this class adds only the fragment reference used
 * by l().
 */
public class UserInfoRequest extends c1.k_2 {
    public final HomeFragment fragment;

    public UserInfoRequest(HomeFragment fragment, int requestMethod, String requestUrl,
                           b1.p_2.b_2 responseResponseListener, b1.p_2.a_2 responseErrorListener) {
        super(requestMethod, requestUrl, responseResponseListener, responseErrorListener);

        this.fragment = fragment;
    }

    @Override
    public Map<String, String> l() {
        final Map<String, String> params = new HashMap<String, String>();
        params.put("email", fragment.userEmail);
        return params;
    }
}
