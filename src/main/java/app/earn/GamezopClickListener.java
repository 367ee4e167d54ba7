/*
 * Click handler that opens one fixed web page, preferring a Custom Tabs browser and falling back
 * to a plain view intent. onClick first sets the fragment's isResumed flag. It then builds a
 * customized intent with toolbar color, page-title and instant-app extras, asks CustomTabsClient
 * for a provider package, and launches either that intent or the fallback.
 */
package app.earn;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.browser.customtabs.CustomTabsClient;
import androidx.browser.customtabs.CustomTabsIntent;

import com.cyrinex.earnmoney.solarearn.R;

public class GamezopClickListener implements View.OnClickListener {
    public final HomeFragment fragment;

    public GamezopClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Set on every click, before either launch path runs and before any launch can fail.
        fragment.isResumed = true;

// custom tabs action
        final Intent customTabIntent = new Intent(Intent.ACTION_VIEW);
        helpers.CustomTabsExtras.put("android.support.customtabs.extra.SESSION", null, customTabIntent, "android.support.customtabs.extra.SHARE_MENU_ITEM", true);
        IntentColorHelper.putColorExtra(fragment, R.color.white, customTabIntent, "android.support.customtabs.extra.TOOLBAR_COLOR");
        customTabIntent.putExtra("android.support.customtabs.extra.TITLE_VISIBILITY", CustomTabsIntent.SHOW_PAGE_TITLE);
        customTabIntent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);

        androidx.fragment.app.FragmentActivity context = fragment.requireActivity();
        Uri uri = Uri.parse("https://www.gamezop.com/?id=ZEUFc11ds");

        // A null result from CustomTabsClient.getPackageName skips the extras on customTabIntent and opens the same URL through a
        // plain ACTION_VIEW intent.
        String packageName = CustomTabsClient.getPackageName(context, null);

        if (packageName == null) {
            final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.gamezop.com/?id=ZEUFc11ds"));

            // The fallback first targets a hard-coded browser package. If that app is absent, the
            // catch clears the package so any app that can view the URL may handle it. A failure
            // of that second launch is not caught.
            intent.setPackage("com.android.chrome");

            try {
                context.startActivity(intent);
            } catch (final ActivityNotFoundException e) {
                intent.setPackage(null);
                context.startActivity(intent);
            }

        } else {
            // Package and URI are applied to customTabIntent only at launch time.
            customTabIntent.setPackage(packageName);
            customTabIntent.setData(uri);
            context.startActivity(customTabIntent, null);
        }
    }
}
