/*
 * Writes the two custom-tab extras onto an intent the caller already owns and returns nothing.
 */
package helpers;

import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import androidx.core.app.BundleCompat;

/**
 * The app's custom-tabs helper: what CustomTabsIntent.Builder does with no session and a default
 * share menu item. It puts the session binder (null: no session) under sessionKey and the share flag
 * under shareKey on the intent.
 */
public final class CustomTabsExtras {

    public static void put(String sessionKey, IBinder session, Intent intent, String shareKey, boolean share) {
        Bundle bundle = new Bundle();
        // The binder goes through a Bundle because Intent has no putExtra for an IBinder;
        // putExtras then merges it into the intent's existing extras.
        BundleCompat.putBinder(bundle, sessionKey, session);
        intent.putExtras(bundle);
        intent.putExtra(shareKey, share);
    }
}
