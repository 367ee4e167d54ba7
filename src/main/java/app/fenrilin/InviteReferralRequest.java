/*
 * Volley string request whose body carries one form parameter, referralCode, taken from the
 * constructor.
 */
package app.fenrilin;

import com.cyrinex.earnmoney.solarearn.InviteEarnings;

import java.util.HashMap;
import java.util.Map;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

public class InviteReferralRequest extends StringRequest {
    private final String referralCode;
    public InviteReferralRequest(InviteEarnings earnings, int method, String url, Response.Listener listener, Response.ErrorListener errorListener, String referralCode) {
        super(method, url, listener, errorListener);
        this.referralCode = referralCode;
    }

    @Override
    public Map<String, String> getParams() {
        Map<String,String> params = new HashMap<>();
        // Volley reads getParams when it builds the request body, so the code is sent only for
        // methods that carry a body, such as POST.
        params.put("referralCode",referralCode);
        return params;
    }
}
