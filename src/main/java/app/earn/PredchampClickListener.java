/*
 * Click handler that opens one fixed web page in a Custom Tabs browser when one is available, and
 * otherwise through a plain view intent. Before any launch it sets the fragment's isResumed flag.
 * It then fills a custom-tab intent with session, share-menu, toolbar-color, page-title and
 * instant-app extras, and the result of CustomTabsClient.getPackageName decides which intent is
 * started.
 */
package app.earn;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.browser.customtabs.CustomTabsClient;
import androidx.browser.customtabs.CustomTabsIntent;

import com.cyrinex.earnmoney.solarearn.R;

public class PredchampClickListener implements View.OnClickListener {
    public final HomeFragment fragment;

    public PredchampClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Assigned on every click, ahead of both launch paths and any launch failure.
        fragment.isResumed = true;

// custom tabs action
        final Intent customTabIntent = new Intent(Intent.ACTION_VIEW);
        helpers.CustomTabsExtras.put("android.support.customtabs.extra.SESSION", null, customTabIntent, "android.support.customtabs.extra.SHARE_MENU_ITEM", true);
        IntentColorHelper.putColorExtra(fragment, R.color.white, customTabIntent, "android.support.customtabs.extra.TOOLBAR_COLOR");
        customTabIntent.putExtra("android.support.customtabs.extra.TITLE_VISIBILITY", CustomTabsIntent.SHOW_PAGE_TITLE);
        customTabIntent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);

        androidx.fragment.app.FragmentActivity ctx = fragment.requireActivity();
        Uri uri = Uri.parse("https://327.win.predchamp.com/");

        String packageName = CustomTabsClient.getPackageName(ctx, null);

        // A null package from CustomTabsClient.getPackageName drops the extras on customTabIntent and opens the URL through a
        // plain ACTION_VIEW intent.
        if (packageName == null) {
            final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://327.win.predchamp.com/"));

            // The fallback is tried first against a hard-coded browser package. On
            // ActivityNotFoundException the package is cleared so the system picks any app that
            // can view the URL, and an exception from that retry is not caught here.
            intent.setPackage("com.android.chrome");

            try {
                ctx.startActivity(intent);
            } catch (final ActivityNotFoundException e) {
                intent.setPackage(null);
                ctx.startActivity(intent);
            }

        } else {
            // As in the other two listeners, customTabIntent is launched directly with the package and URI,
            // carrying the extras set above.
            customTabIntent.setPackage(packageName);
            customTabIntent.setData(uri);
            ctx.startActivity(customTabIntent, null);
        }
    }
}
