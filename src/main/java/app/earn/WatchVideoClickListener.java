/*
 * Click handler that starts WatchVideoActivity from the home fragment.
 */
package app.earn;

import android.content.Intent;
import android.view.View;

import com.cyrinex.earnmoney.solarearn.WatchVideoActivity;

public class WatchVideoClickListener implements View.OnClickListener {
    public final HomeFragment fragment;

    public WatchVideoClickListener(HomeFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.requireActivity(), WatchVideoActivity.class);
        // Started through the fragment rather than the activity. Both calls need the fragment
        // attached, or they throw.
        fragment.startActivity(intent);
    }
}
