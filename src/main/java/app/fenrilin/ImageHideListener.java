package app.fenrilin;

import android.view.View;
import android.widget.ImageView;

import network.RequestError;
import network.ResponseCallbacks;

public final class ImageHideListener implements ResponseCallbacks.ErrorListener {
    @Override
    public final void onError(RequestError error) {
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
