package app.earn;

import android.view.View;

public class QurekaClickListener implements View.OnClickListener {
    public final HomeFragment fragment;

    public QurekaClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {

        // This is set before any launch attempt, so it stays true even if startActivity throws.
        fragment.isResumed = true;

        LinkClickListener.openLink(fragment.requireActivity(), "https://295.live.qureka.com/");
    }
}
