/*
 * Click handler that launches one fixed web page, using a Custom Tabs capable browser if
 * CustomTabsClient reports one and a plain view intent if not. onClick first sets the fragment's
 * isResumed flag. It then prepares a custom-tab intent carrying toolbar color, page-title and
 * instant-app extras, and starts whichever intent the package lookup selects.
 */
package app.earn;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.browser.customtabs.CustomTabsClient;
import androidx.browser.customtabs.CustomTabsIntent;

import com.cyrinex.earnmoney.solarearn.R;

public class QurekaClickListener implements View.OnClickListener {
    public final HomeFragment fragment;

    public QurekaClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {

        // Written on each click, before the launch path is chosen and before any launch can throw.
        fragment.isResumed = true;

// custom tabs action
        final Intent customTabIntent = new Intent(Intent.ACTION_VIEW);
        helpers.CustomTabsExtras.put("android.support.customtabs.extra.SESSION", null, customTabIntent, "android.support.customtabs.extra.SHARE_MENU_ITEM", true);
        IntentColorHelper.putColorExtra(fragment, R.color.white, customTabIntent, "android.support.customtabs.extra.TOOLBAR_COLOR");
        customTabIntent.putExtra("android.support.customtabs.extra.TITLE_VISIBILITY", CustomTabsIntent.SHOW_PAGE_TITLE);
        customTabIntent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);

        androidx.fragment.app.FragmentActivity context = fragment.requireActivity();
        Uri uri = Uri.parse("https://295.live.qureka.com/");

        // When CustomTabsClient.getPackageName returns null, the extras built on customTabIntent are not used. A plain ACTION_VIEW
        // intent opens the same URL instead.
        String packageName = CustomTabsClient.getPackageName(context, null);

        if (packageName == null) {
            final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://295.live.qureka.com/"));

            // The fallback is pinned to a hard-coded browser package first. If that package is
            // missing, the catch clears it and starts the same intent for any app that can view
            // the URL, and that retry's failure is left uncaught.
            intent.setPackage("com.android.chrome");

            try {
                context.startActivity(intent);
            } catch (final ActivityNotFoundException e) {
                intent.setPackage(null);
                context.startActivity(intent);
            }

        } else {
            // Package and URI are set on customTabIntent just before the launch.
            customTabIntent.setPackage(packageName);
            customTabIntent.setData(uri);
            context.startActivity(customTabIntent, null);
        }
    }
}
