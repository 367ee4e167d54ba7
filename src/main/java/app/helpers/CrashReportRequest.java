/*
 * A StringRequest whose body carries the crash message; success and failure go to
 * CrashResponseListener and CrashErrorListener.
 */
package app.helpers;

import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * Posts the message saved by the crash handler to reportCrash.php.
 */
public class CrashReportRequest extends StringRequest {
    public final CrashReporter reporter;
    public final String message;

    public CrashReportRequest(CrashReporter reporter, int method, String url, CrashResponseListener listener, CrashErrorListener errorListener, String message) {
        super(method, url, listener, errorListener);
        this.reporter = reporter;
        this.message = message;
    }

    @Override
    public Map<String, String> getParams() {
        // For a POST or PUT, Volley sends this map as a URL-encoded form body with the single
        // field message.
        Map<String, String> params = new HashMap<>();
        params.put("message", message);
        return params;
    }
}
