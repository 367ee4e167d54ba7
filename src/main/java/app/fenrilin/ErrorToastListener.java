/*
 * Volley error listener that shows the error message as a short toast on the register screen. The
 * variant only changes the text prefix.
 */
package app.fenrilin;

import android.widget.Toast;

import com.cyrinex.earnmoney.solarearn.MainRegister;

import com.android.volley.VolleyError;
import com.android.volley.Response;

import java.util.Objects;

public final class ErrorToastListener implements Response.ErrorListener {
    public final int variant;
    public final MainRegister activity;

    @Override
    public final void onErrorResponse(VolleyError error) {
        switch (variant) {
            // Variant 0 puts "Error" directly before the message, so a message "timeout" shows as
            // "Errortimeout".
            case 0: {
                Objects.requireNonNull(activity);
                Toast.makeText(activity, "Error" + error.getMessage(), Toast.LENGTH_SHORT).show();
                break;
            }
            case 1: {
                Objects.requireNonNull(activity);
                // Concatenating with "" turns a null message into the text "null" instead of
                // throwing.
                Toast.makeText(activity, "" + error.getMessage(), Toast.LENGTH_SHORT).show();
                break;
            }
            case 2: {
                Objects.requireNonNull(activity);
                Toast.makeText(activity, "" + error.getMessage(), Toast.LENGTH_SHORT).show();
                break;
            }
            default: {
                Objects.requireNonNull(activity);
                // Any variant other than 0 to 2 behaves like variants 1 and 2.
                Toast.makeText(activity, "" + error.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    public ErrorToastListener(MainRegister activity, int variant) {
        this.variant = variant;
        this.activity = activity;
    }
}
