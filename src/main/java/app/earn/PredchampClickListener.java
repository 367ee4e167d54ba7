package app.earn;

import android.view.View;

public class PredchampClickListener implements View.OnClickListener {
    public final HomeFragment fragment;

    public PredchampClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The flag is set before any launch attempt, so it stays true even if startActivity
        // throws.
        fragment.isResumed = true;

        LinkClickListener.openLink(fragment.requireActivity(), "https://327.win.predchamp.com/");
    }
}
