/*
 * The error listener for CoinUpdateRequest; when that request fails it dismisses the owning
 * RedeemResponseHandler's dialog and leaves the Redeem screen open.
 */
package app.fenrilin;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class DismissErrorListener implements Response.ErrorListener {
    public final RedeemResponseHandler owner;

    public DismissErrorListener(RedeemResponseHandler owner) {
        this.owner = owner;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        owner.dialog.dismiss();
    }
}
