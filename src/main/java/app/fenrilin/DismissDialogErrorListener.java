/*
 * A Volley error listener that closes the given dialog on any request failure, without telling the
 * user anything.
 */
package app.fenrilin;

import android.app.Dialog;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.cyrinex.earnmoney.solarearn.Redeem;

public class DismissDialogErrorListener implements Response.ErrorListener {

    public final Dialog dialog;

    public DismissDialogErrorListener(Redeem redeem, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        dialog.dismiss();
    }
}
