/*
 * A click builds a new CustomTabsIntent with the builder's defaults and launches the stored link
 * from the OfferActivity, with nothing about the tab customised.
 */
package app.fenrilin;

import android.net.Uri;
import android.view.View;

import androidx.browser.customtabs.CustomTabsIntent;

import com.cyrinex.earnmoney.solarearn.OfferActivity;

/** A click on the offers screen's banner: opens its link in a custom tab. */
public final class OpenLinkListener implements View.OnClickListener {
    public final OfferActivity activity;
    public final String link;

    public OpenLinkListener(OfferActivity activity, String link, int mode) {
        this.activity = activity;
        this.link = link;
        // the last argument only tells the call sites apart: each opens its link the same way
    }

    @Override
    public final void onClick(View view) {
        // A fresh intent on every click means nothing carries over between taps; Uri.parse accepts
        // the string without validating it.
        new CustomTabsIntent.Builder().build().launchUrl(activity, Uri.parse(link));
    }
}
