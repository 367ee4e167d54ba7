package app.fenrilin;

import com.cyrinex.earnmoney.solarearn.MainRegister;

import java.util.HashMap;
import java.util.Map;

import network.ResponseCallbacks;
import request.ApiRequest;

public class ReferralRequest extends ApiRequest
{
    public final String referralCode;

    public ReferralRequest(final MainRegister mainRegister, int method, String url, ResponseCallbacks.ResponseListener responseListener, ResponseCallbacks.ErrorListener errorListener, final String referralCode)
    {
        super(method, url, responseListener, errorListener);
        this.referralCode = referralCode;
    }

    @Override
    public Map<String, String> getParams()
    {
        Map<String, String> params = new HashMap<>();
        params.put("referralCode", referralCode);

        return params;
    }
}
