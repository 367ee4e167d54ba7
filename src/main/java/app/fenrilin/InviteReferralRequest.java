package app.fenrilin;

import com.cyrinex.earnmoney.solarearn.InviteEarnings;

import java.util.HashMap;
import java.util.Map;

public class InviteReferralRequest extends c1.k_2 {
    private final String referralCode;
    public InviteReferralRequest(InviteEarnings earnings, int request_method, String url, b1.p_2.b_2 listener, b1.p_2.a_2 errorListener, String referralCode) {
        super(request_method, url, listener, errorListener);
        this.referralCode = referralCode;
    }

    @Override
    public Map<String, String> l() {
        Map<String,String> params = new HashMap<>();
        params.put("referralCode",referralCode);
        return params;
    }
}
