/*
 * Volley success callback that ignores the body and logs True under the Response tag.
 */
package app.fenrilin;

import android.util.Log;
import com.android.volley.Response;

public class LoggingResponseListener implements Response.Listener {
    @Override
    public void onResponse(Object response) {
        Log.d("Response", "True");
    }
}
