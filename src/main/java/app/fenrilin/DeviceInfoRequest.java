/*
 * Volley string request whose form body carries the caller's country and user id plus the device's
 * Android release. Responses and errors go to the listeners passed in.
 */
package app.fenrilin;

import android.os.Build;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

public class DeviceInfoRequest extends StringRequest {
    public final String country;
    public final String userId;

    public DeviceInfoRequest(int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener, String country, String userId) {
        super(method, url, listener, errorListener);
        this.country = country;
        this.userId = userId;
    }

    /**
     * Volley calls this when it builds a POST or PUT body. The release string is read on each
     * call, for example "11".
     */
    @Override
    public Map<String, String> getParams() {
        String android = Build.VERSION.RELEASE;
        Map<String, String> params = new HashMap<>();
        params.put("country", country);
        params.put("android", android);
        params.put("id", userId);
        return params;
    }
}
