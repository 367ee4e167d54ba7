/*
 * Volley success listener that accepts a string response and discards it.
 */
package app.fenrilin;

import com.android.volley.Response;

public class StringResponseListener implements Response.Listener<String> {
    @Override
    public void onResponse(String response) {
        // The response is not used.
    }
}
