package app.earn;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.browser.customtabs.CustomTabsClient;

import com.cyrinex.earnmoney.solarearn.R;

public class PredchampClickListener implements View.OnClickListener {
    public final HomeFragment fragment;

    public PredchampClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The flag is set before any launch attempt, so it stays true even if startActivity
        // throws.
        fragment.isResumed = true;

// custom tabs action
        final Intent intent1 = new Intent(Intent.ACTION_VIEW);
        helpers.CustomTabsExtras.put("android.support.customtabs.extra.SESSION", null, intent1, "android.support.customtabs.extra.SHARE_MENU_ITEM", true);
        IntentColorHelper.putColorExtra(fragment, R.color.white, intent1, "android.support.customtabs.extra.TOOLBAR_COLOR");
        intent1.putExtra("android.support.customtabs.extra.TITLE_VISIBILITY", 1);
        intent1.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);

        androidx.fragment.app.FragmentActivity ctx = fragment.requireActivity();
        Uri uri = Uri.parse("https://327.win.predchamp.com/");

        String packageName = CustomTabsClient.getPackageName(ctx, null);

        // A null package from CustomTabsClient.getPackageName drops the extras on intent1 and opens the URL through a
        // plain ACTION_VIEW intent.
        if (packageName == null) {
            final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://327.win.predchamp.com/"));

            // The com.android.chrome package is tried first, then cleared if no such activity
            // exists.
            intent.setPackage("com.android.chrome");

            try {
                ctx.startActivity(intent);
            } catch (final ActivityNotFoundException e) {
                intent.setPackage(null);
                ctx.startActivity(intent);
            }

        } else {
            // As in the other two listeners, intent1 is launched directly with the package and URI,
            // carrying the extras set above.
            intent1.setPackage(packageName);
            intent1.setData(uri);
            ctx.startActivity(intent1, null);
        }
    }
}
