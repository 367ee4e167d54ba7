/*
 * A single shared instance with no state; when the referrer's data cannot be fetched, the only
 * result is this log line.
 */
package listeners;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/** The app's error listener for the fetch of the referrer's data (fetchDataReferral.php) during a referred sign-up: it logs the error. */
public final class ReferralFetchErrorListener implements Response.ErrorListener {
    public static final ReferralFetchErrorListener INSTANCE = new ReferralFetchErrorListener();

    @Override
    public final void onErrorResponse(VolleyError error) {
        // The message may be null, and String.valueOf prints it as "null" instead of passing null
        // to Log.d.
        Log.d("Error", String.valueOf(error.getMessage()));
    }
}
