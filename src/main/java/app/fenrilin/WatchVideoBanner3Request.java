package app.fenrilin;

import com.cyrinex.earnmoney.solarearn.WatchVideoActivity;

import java.util.HashMap;
import java.util.Map;

public class WatchVideoBanner3Request extends c1.k_2 {
    public WatchVideoBanner3Request(WatchVideoActivity activity, int request_method, String url, b1.p_2.b_2 listener, b1.p_2.a_2 errorListener) {
        super(request_method, url, listener, errorListener);
    }

    @Override
    public Map<String, String> l() {
        Map<String,String> params = new HashMap<>();
        params.put("banner","3");
        return params;
    }
}
