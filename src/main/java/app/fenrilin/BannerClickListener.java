/*
 * Each click builds a default CustomTabsIntent and launches the stored link from the activity; no
 * package or toolbar colour is chosen, so the library's defaults apply.
 */
package app.fenrilin;

import android.net.Uri;
import android.view.View;

import androidx.browser.customtabs.CustomTabsIntent;

import com.cyrinex.earnmoney.solarearn.WatchVideoActivity;

/** A click on a watch-video banner: opens its link in a custom tab. */
public final class BannerClickListener implements View.OnClickListener {
    public final WatchVideoActivity activity;
    public final String link;

    public BannerClickListener(WatchVideoActivity activity, String link, int mode) {
        this.activity = activity;
        this.link = link;
        // the last argument only tells the call sites apart: each opens its link the same way
    }

    @Override
    public final void onClick(View view) {
        // Uri.parse does not validate the link.
        new CustomTabsIntent.Builder().build().launchUrl(activity, Uri.parse(link));
    }
}
