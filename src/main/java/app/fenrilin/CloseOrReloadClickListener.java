/*
 * Click handler for the policy screen: mode 0 closes the activity, and any other mode reloads the
 * page shown in its WebView.
 */
package app.fenrilin;

import android.view.View;

import com.cyrinex.earnmoney.solarearn.PrivacyPolicy;

public final class CloseOrReloadClickListener implements View.OnClickListener {
    public final int mode;
    public final PrivacyPolicy activity;

    public final void onClick(View view) {
        switch(mode) {
            case 0 /*close*/: {
                activity.finish();
                return;
            }
            default /*reload*/:
                // The reload runs as JavaScript inside the current page, so it refreshes whatever
                // URL is loaded at that moment.
                this.activity.webView.loadUrl("javascript:window.location.reload(true)");
        }
    }

    public CloseOrReloadClickListener(PrivacyPolicy privacyPolicy, int mode) {
        this.mode = mode;
        this.activity = privacyPolicy;
    }
}
