/*
 * Opens an editor on a named preferences file of the fragment's activity; nothing is saved until
 * the caller applies or commits it.
 */
package app.earn;

import android.content.Context;
import android.content.SharedPreferences;

public final class PrefsEditors {
    public static SharedPreferences.Editor openPrefsEditor(HomeFragment fragment, String prefFile, int fileMode) {
        Context context = fragment.requireActivity();
        SharedPreferences prefs = context.getSharedPreferences(prefFile, fileMode);
        return prefs.edit();
    }
}
