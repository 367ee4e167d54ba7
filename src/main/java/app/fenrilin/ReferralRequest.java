/*
 * Sends a referral code as the single form parameter "referralCode", using the caller's method,
 * URL and Volley listeners.
 */
package app.fenrilin;

import com.cyrinex.earnmoney.solarearn.MainRegister;

import java.util.HashMap;
import java.util.Map;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

public class ReferralRequest extends StringRequest
{
    public final String referralCode;

    public ReferralRequest(final MainRegister mainRegister, int method, String url, Response.Listener responseListener, Response.ErrorListener errorListener, final String referralCode)
    {
        super(method, url, responseListener, errorListener);
        this.referralCode = referralCode;
    }

    @Override
    public Map<String, String> getParams()
    {
        // A new map is built on each call, and a null code is put as it is.
        Map<String, String> params = new HashMap<>();
        params.put("referralCode", referralCode);

        return params;
    }
}
