/*
 * Run to make the home fragment's collectCard visible again, which undoes HideFirstViewRunnable.
 */
package app.earn;

import android.view.View;

public class ShowFirstViewRunnable implements Runnable {

    public final HomeFragment fragment;

    public ShowFirstViewRunnable(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.collectCard.setVisibility(View.VISIBLE);
    }
}
