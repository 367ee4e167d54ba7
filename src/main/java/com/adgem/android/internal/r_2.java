package com.adgem.android.internal;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.android.gms.tasks.OnSuccessListener;

/**
 * App listeners that only log: f and g hear the offer-completion writes of OfferCompletionWriter
 * and OfferCompletionRetryWriter succeed; h hears HomeFragment's random-game request fail.
 */
public final class r_2 implements OnSuccessListener<Void>, Response.ErrorListener {
    public static final r_2 f = new r_2();
    public static final r_2 g = new r_2();
    public static final r_2 h = new r_2();

    @Override
    public void onSuccess(Void unused) {
        Log.d("Offer", "Completion saved");
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Log.d("Volley", "Error: " + error);
    }
}
