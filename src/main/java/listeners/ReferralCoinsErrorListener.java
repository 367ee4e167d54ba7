/*
 * A single shared instance with no state; logging is its only effect, so a failed referrer coin
 * update leaves no other trace.
 */
package listeners;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/** The app's error listener for the referrer's coin update (updateCoinsRefer.php) during a referred sign-up: it logs the error. */
public final class ReferralCoinsErrorListener implements Response.ErrorListener {
    public static final ReferralCoinsErrorListener INSTANCE = new ReferralCoinsErrorListener();

    @Override
    public final void onErrorResponse(VolleyError error) {
        // String.valueOf turns a null message into "null" rather than handing Log.d a null
        // message.
        Log.d("Error", String.valueOf(error.getMessage()));
    }
}
