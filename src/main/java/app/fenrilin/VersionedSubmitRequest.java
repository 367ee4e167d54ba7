package app.fenrilin;

import java.util.HashMap;
import java.util.Map;

public class VersionedSubmitRequest extends c1.k_2 {
    private final String time;
    private final String userId;
    private final String date;

    public VersionedSubmitRequest(int request_method, String url, b1.p_2.b_2 listener, b1.p_2.a_2 errorListener, String time, String userId, String date, String appVersion) {
        super(request_method, url, listener, errorListener);
        this.time = time;
        this.userId = userId;
        this.date = date;
    }

    @Override
    public Map<String, String> l() {
        Map<String,String> params = new HashMap<>();
        params.put("time",time);
        params.put("id",userId);
        params.put("date",date);
        params.put("appVersion", "1.1.3");
        return params;
    }
}
