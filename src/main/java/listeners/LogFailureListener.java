/*
 * Shared stateless callback objects that write one debug line for a failed Firebase task or a
 * failed Volley request and take no other action.
 */
package listeners;

import android.util.Log;

import androidx.annotation.NonNull;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.android.gms.tasks.OnFailureListener;

/**
 * App listeners that only log: OFFER_COMPLETION and OFFER_COMPLETION_RETRY hear the offer-completion
 * writes of OfferCompletionWriter and OfferCompletionRetryWriter fail; REFERRAL_CHECK_ERROR hears the
 * referral-code check fail (ReferralCodeClickListener), FETCH_DATA_ERROR hears HomeFragment's fetchData
 * request fail.
 */
public final class LogFailureListener implements OnFailureListener, Response.ErrorListener {
    /**
     * The four constants are separate instances but behave the same; the name only records which
     * caller uses it, and none retries or reports the failure further.
     */
    public static final LogFailureListener REFERRAL_CHECK_ERROR = new LogFailureListener();
    public static final LogFailureListener OFFER_COMPLETION = new LogFailureListener();
    public static final LogFailureListener OFFER_COMPLETION_RETRY = new LogFailureListener();
    public static final LogFailureListener FETCH_DATA_ERROR = new LogFailureListener();

    @Override
    public void onFailure(@NonNull Exception exception) {
        // Every task failure is tagged "Offer", whichever constant receives it.
        Log.d("Offer", "Completion not saved: " + exception.getMessage());
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Log.d("Volley", "Error: " + error);
    }
}
