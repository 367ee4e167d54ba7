package com.adgem.android.internal;

import android.util.Log;

import androidx.annotation.NonNull;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.android.gms.tasks.OnFailureListener;

/**
 * App listeners that only log: e and f hear the offer-completion writes of OfferCompletionWriter
 * and OfferCompletionRetryWriter fail; c hears the referral-code check fail (ReferralCodeClickListener),
 * g hears HomeFragment's fetchData request fail.
 */
public final class v_2 implements OnFailureListener, Response.ErrorListener {
    public static final v_2 c = new v_2();
    public static final v_2 e = new v_2();
    public static final v_2 f = new v_2();
    public static final v_2 g = new v_2();

    @Override
    public void onFailure(@NonNull Exception exception) {
        Log.d("Offer", "Completion not saved: " + exception.getMessage());
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Log.d("Volley", "Error: " + error);
    }
}
