/*
 * Shared stateless callbacks that only log: a completed Void task or a Volley error each produce
 * one debug line and change nothing else.
 */
package listeners;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.android.gms.tasks.OnSuccessListener;

/**
 * App listeners that only log: OFFER_COMPLETION and OFFER_COMPLETION_RETRY hear the offer-completion
 * writes of OfferCompletionWriter and OfferCompletionRetryWriter succeed; RANDOM_GAME_ERROR hears HomeFragment's random-game request
 * fail.
 */
public final class LogSuccessListener implements OnSuccessListener<Void>, Response.ErrorListener {
    public static final LogSuccessListener OFFER_COMPLETION = new LogSuccessListener();
    public static final LogSuccessListener OFFER_COMPLETION_RETRY = new LogSuccessListener();
    /**
     * Although named for an error, it runs the same onErrorResponse as the other two constants, so
     * all three log a Volley error identically.
     */
    public static final LogSuccessListener RANDOM_GAME_ERROR = new LogSuccessListener();

    @Override
    public void onSuccess(Void unused) {
        Log.d("Offer", "Completion saved");
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Log.d("Volley", "Error: " + error);
    }
}
