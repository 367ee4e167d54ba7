/*
 * Raw-typed Volley success callback for offer requests; it keeps no activity reference and ignores
 * the response object.
 */
package app.fenrilin;

import com.cyrinex.earnmoney.solarearn.OfferActivity;
import com.android.volley.Response;

public class OfferResponseListener implements Response.Listener {
    public OfferResponseListener(OfferActivity offerActivity) {

    }

    @Override
    public void onResponse(Object response) {
    }
}
