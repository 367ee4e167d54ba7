/*
 * Volley error callback for the invite-earnings screen: it closes that screen's progress dialog
 * and shows the error's message as a short toast.
 */
package app.fenrilin;

import android.widget.Toast;

import com.cyrinex.earnmoney.solarearn.InviteEarnings;
import com.android.volley.Response;
import com.android.volley.VolleyError;

public class InviteErrorListener implements Response.ErrorListener {
    private final InviteEarnings earnings;

    public InviteErrorListener(InviteEarnings invite) {
        this.earnings = invite;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        earnings.progressDialog.dismiss();
        // Prefixing an empty string turns a null message into the text null before the toast gets
        // it.
        Toast.makeText(earnings, "" + error.getMessage(), Toast.LENGTH_SHORT).show();
    }
}
