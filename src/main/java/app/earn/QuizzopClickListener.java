/*
 * Opens a fixed quiz address on click. A Custom Tab is used when some installed browser supports
 * them; otherwise a plain view intent pinned to one browser package is tried, then retried
 * unpinned. The tab intent's extras are set before the support check and are ignored on the
 * fallback path.
 */
package app.earn;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.cyrinex.earnmoney.solarearn.R;

import androidx.browser.customtabs.CustomTabsClient;
import androidx.browser.customtabs.CustomTabsIntent;

public class QuizzopClickListener implements View.OnClickListener {
    public final HomeFragment fragment;

    public QuizzopClickListener (HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // Updates the fragment's shared flag before another activity takes over.
        fragment.isResumed = true;

        Intent customTabIntent = new Intent(Intent.ACTION_VIEW);
        // The keys are Custom Tabs protocol extras; an ACTION_VIEW intent carrying the session
        // extra is handled as a tab, and its value is null here.
        helpers.CustomTabsExtras.put("android.support.customtabs.extra.SESSION", null, customTabIntent, "android.support.customtabs.extra.SHARE_MENU_ITEM", true);
        IntentColorHelper.putColorExtra(fragment, R.color.white, customTabIntent, "android.support.customtabs.extra.TOOLBAR_COLOR");
        customTabIntent.putExtra("android.support.customtabs.extra.TITLE_VISIBILITY", CustomTabsIntent.SHOW_PAGE_TITLE);
        customTabIntent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
        FragmentActivity activity = fragment.requireActivity();
        Uri uri = Uri.parse("https://quizzop.com/?id=QUIZZOP_PARTNER_ID");
        // Returns null when no browser on the device declares Custom Tabs support.
        String customTabsPackage = CustomTabsClient.getPackageName(activity, null);
        if (customTabsPackage == null) {
            // The address is parsed anew for the fallback; uri serves only the tab branch.
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://quizzop.com/?id=QUIZZOP_PARTNER_ID"));
            browserIntent.setPackage("com.android.chrome");
            try {
                activity.startActivity(browserIntent);
            } catch (ActivityNotFoundException e) {
                // With the pinned package absent, removing it lets the system resolve any viewer
                // for the address.
                browserIntent.setPackage(null);
                activity.startActivity(browserIntent);
            }
        } else {
            customTabIntent.setPackage(customTabsPackage);
            customTabIntent.setData(uri);
            activity.startActivity(customTabIntent, null);
        }
    }
}
