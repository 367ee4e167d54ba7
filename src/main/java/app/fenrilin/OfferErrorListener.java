/*
 * Volley error callback tied to an offer activity; the constructor keeps no reference, and
 * failures trigger no action.
 */
package app.fenrilin;

import com.cyrinex.earnmoney.solarearn.OfferActivity;
import com.android.volley.Response;
import com.android.volley.VolleyError;

public class OfferErrorListener implements Response.ErrorListener {
    public OfferErrorListener(OfferActivity offerActivity) {

    }

    @Override
    public void onErrorResponse(VolleyError error) {
    }
}
