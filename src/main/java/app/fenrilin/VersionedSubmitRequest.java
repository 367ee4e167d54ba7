/*
 * Volley string request that sends four constructor strings as the form parameters time, id, date
 * and appVersion.
 */
package app.fenrilin;

import java.util.HashMap;
import java.util.Map;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

public class VersionedSubmitRequest extends StringRequest {
    /**
     * All four values are fixed at construction, and getParams builds a new map on every call.
     */
    private final String time;
    private final String userId;
    private final String date;
    private final String appVersion;

    public VersionedSubmitRequest(int method, String url, Response.Listener listener, Response.ErrorListener errorListener, String time, String userId, String date, String appVersion) {
        super(method, url, listener, errorListener);
        this.time = time;
        this.userId = userId;
        this.date = date;
        this.appVersion = appVersion;
    }

    @Override
    public Map<String, String> getParams() {
        Map<String,String> params = new HashMap<>();
        params.put("time",time);
        // The userId field is sent under the key id, not userId.
        params.put("id",userId);
        params.put("date",date);
        params.put("appVersion", appVersion);
        return params;
    }
}
