/*
 * Volley error callback that discards every error, so failed requests produce no log, toast or
 * retry.
 */
package app.fenrilin;

import com.android.volley.VolleyError;
import com.android.volley.Response;

public class NoOpErrorListener implements Response.ErrorListener {
    @Override
    public void onErrorResponse(VolleyError error) {
        // Errors are ignored.
    }
}
