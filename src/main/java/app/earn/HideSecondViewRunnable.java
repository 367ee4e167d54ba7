/*
 * Run to hide the home fragment's quiz2Image. GONE also frees the space the image took in the
 * layout.
 */
package app.earn;

import android.view.View;

public class HideSecondViewRunnable implements Runnable {

    public final HomeFragment fragment;

    public HideSecondViewRunnable(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.quiz2Image.setVisibility(View.GONE);
    }
}
