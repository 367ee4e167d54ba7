/*
 * Run to hide the home fragment's collectCard. GONE also frees the space the card took in the
 * layout.
 */
package app.earn;

import android.view.View;

public class HideFirstViewRunnable implements Runnable {

    public final HomeFragment fragment;

    public HideFirstViewRunnable(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.collectCard.setVisibility(View.GONE);
    }
}
