/*
 * Hides the given ImageView when a Volley request fails. Both branches do the same, so mode has no
 * effect on the result; GONE also frees the view's space in the layout, unlike INVISIBLE.
 */
package app.fenrilin;

import android.view.View;
import android.widget.ImageView;

import com.android.volley.VolleyError;
import com.android.volley.Response;

public final class ImageHideListener implements Response.ErrorListener {
    @Override
    public final void onErrorResponse(VolleyError error) {
        switch (mode) {
            case 0: {
                imageView.setVisibility(View.GONE);
                break;
            }

            default:
                imageView.setVisibility(View.GONE);
                break;
        }
    }

    public final int mode;
    public final ImageView imageView;

    public ImageHideListener(ImageView imageView, int mode) {
        this.mode = mode;
        this.imageView = imageView;
    }
}
