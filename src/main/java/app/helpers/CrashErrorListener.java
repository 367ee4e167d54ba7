/*
 * Receives Volley's failure for a crash report and only logs it, leaving the saved report
 * untouched.
 */
package app.helpers;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * The report did not go through: the crash stays saved and is sent on the next start.
 */
public class CrashErrorListener implements Response.ErrorListener {
    public final CrashReporter reporter;

    public CrashErrorListener(CrashReporter reporter) {
        this.reporter = reporter;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Only the error's string form is logged; no retry is scheduled here.
        Log.d("CrashReport", String.valueOf(error));
    }
}
