/*
 * Resolves a color resource through the fragment's activity and stores the resulting int under the
 * given intent extra key.
 */
package app.earn;

import android.content.Intent;

public final class IntentColorHelper {

    public static void putColorExtra(final HomeFragment fragment, final int res, final Intent intent, final String extra) {
        intent.putExtra(extra, fragment.requireActivity().getResources().getColor(res));
    }
}
