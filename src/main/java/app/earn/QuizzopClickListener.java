package app.earn;

import android.view.View;

/**
 * Opens a partner quiz page in a Custom Tab when a tab-capable browser package is resolved,
 * otherwise as a plain browser view.
 */
public class QuizzopClickListener implements View.OnClickListener {
    public final HomeFragment fragment;

    public QuizzopClickListener (HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // This is set before the launch so the fragment can tell, on its return, that the user
        // left for the external page.
        fragment.isResumed = true;

        LinkClickListener.openLink(fragment.requireActivity(), "https://quizzop.com/?id=QUIZZOP_PARTNER_ID");
    }
}
