/*
 * Click handler that starts WithdrawActivity from the home fragment.
 */
package app.earn;

import android.content.Intent;
import android.view.View;

import com.cyrinex.earnmoney.solarearn.WithdrawActivity;

public class WithdrawClickListener implements View.OnClickListener {
    public final HomeFragment fragment;

    public WithdrawClickListener(HomeFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.requireActivity(), WithdrawActivity.class);
        // Launched through the fragment's own startActivity. Like requireActivity above, it throws
        // if the fragment is detached.
        fragment.startActivity(intent);
    }
}
