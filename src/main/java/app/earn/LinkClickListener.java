/*
 * Opens an address on a Home tap in one of two ways. onClick checks the link field: when it is
 * null, id indexes the social_links string array and the address goes to a plain VIEW intent, and
 * otherwise openLink handles it. openLink is static so that other screens, such as the games grid,
 * can reuse it with only an activity. It tries a custom tab in a package that CustomTabsClient
 * resolves, then the com.android.chrome package, then any app that takes the address.
 */
package app.earn;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.browser.customtabs.CustomTabsClient;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.cyrinex.earnmoney.solarearn.R;

/**
 * With a link (the Home banners, ids 0 to 5) it opens that link the way the partner pages open
 * theirs. Without one (the social rows l1 to l8, ids 0 to 7) it opens the row's address from the
 * social_links array.
 */
public class LinkClickListener implements View.OnClickListener {
    public final HomeFragment fragment;
    public final String link;
    public final int id;

    public LinkClickListener(HomeFragment fragment, int id) {
        this(fragment, null, id);
    }

    public LinkClickListener(HomeFragment fragment, String link, int id) {
        this.fragment = fragment;
        this.link = link;
        this.id = id;
    }

    @Override
    public void onClick(View v) {
        if (link == null) {
            // id must be less than the array's length, or the lookup throws
            // ArrayIndexOutOfBoundsException.
            String address = fragment.getResources().getStringArray(R.array.social_links)[id];
            // This path starts the intent from the fragment with no package set, so the system
            // picks the handler or shows a chooser.
            fragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(address)));
        } else {
            openLink(fragment.requireActivity(), link);
        }
    }

    /**
     * Opens the link in a custom tab where a browser supports one, else in Chrome, else in any
     * browser.
     */
    public static void openLink(FragmentActivity activity, String link) {
        Intent customTabIntent = new Intent(Intent.ACTION_VIEW);
        helpers.CustomTabsExtras.put("android.support.customtabs.extra.SESSION", null, customTabIntent, "android.support.customtabs.extra.SHARE_MENU_ITEM", true);
        customTabIntent.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR", ContextCompat.getColor(activity, R.color.white));
        customTabIntent.putExtra("android.support.customtabs.extra.TITLE_VISIBILITY", CustomTabsIntent.SHOW_PAGE_TITLE);
        customTabIntent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
        Uri uri = Uri.parse(link);
        String customTabsPackage = CustomTabsClient.getPackageName(activity, null);
        if (customTabsPackage == null) {
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, uri);
            browserIntent.setPackage("com.android.chrome");
            try {
                activity.startActivity(browserIntent);
            } catch (ActivityNotFoundException e) {
                browserIntent.setPackage(null);
                activity.startActivity(browserIntent);
            }
        } else {
            // The launch goes through the same intent that carries the extras, so the tab gets the
            // toolbar colour and the title setting.
            customTabIntent.setPackage(customTabsPackage);
            customTabIntent.setData(uri);
            activity.startActivity(customTabIntent, null);
        }
    }
}
