package app.earn;

import android.view.View;

public class GamezopClickListener implements View.OnClickListener {
    public final HomeFragment fragment;

    public GamezopClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The flag is set before launching, so it stays true even if startActivity throws.
        fragment.isResumed = true;

        LinkClickListener.openLink(fragment.requireActivity(), "https://www.gamezop.com/?id=ZEUFc11ds");
    }
}
