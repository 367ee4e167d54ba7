package app.fenrilin;

import com.cyrinex.earnmoney.solarearn.OfferActivity;

import java.util.HashMap;
import java.util.Map;

public class OfferRequest extends c1.k_2 {

    public OfferRequest(OfferActivity activity,int request_method, String url, b1.p_2.b_2 listener, b1.p_2.a_2 errorListener) {
        super(request_method, url, listener, errorListener);
    }

    @Override
    public Map<String, String> l() {
        Map<String,String> params = new HashMap<>();
        params.put("id","3");
        return params;
    }
}
