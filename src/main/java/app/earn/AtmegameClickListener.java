package app.earn;

import android.view.View;

/**
 * Opens a partner games page in a Custom Tab when a tab-capable browser package is resolved,
 * otherwise as a plain browser view.
 */
public class AtmegameClickListener implements View.OnClickListener {
    public final HomeFragment fragment;

    public AtmegameClickListener (HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // This is set before the launch so the fragment can tell, on its return, that the user
        // left for the external page.
        fragment.isResumed = true;

        LinkClickListener.openLink(fragment.requireActivity(), "http://www.atmegame.com/?utm_source=Smartearn&utm_medium=Smartearn");
    }
}
