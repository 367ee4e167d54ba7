/*
 * Run to make the home fragment's quiz2Image visible again, which undoes HideSecondViewRunnable.
 */
package app.earn;

import android.view.View;

public class ShowSecondViewRunnable implements Runnable {

    public final HomeFragment fragment;

    public ShowSecondViewRunnable(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.quiz2Image.setVisibility(View.VISIBLE);
    }
}
