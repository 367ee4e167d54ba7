package app.earn;

import android.content.Context;
import android.content.SharedPreferences;

public final class PrefsEditors {
    /**
     * Changes made through the returned editor are stored only when the caller calls apply or
     * commit.
     */
    public static SharedPreferences.Editor openPrefsEditor(HomeFragment fragment, String setPref, int privateId) {
        Context context = fragment.requireActivity();
        SharedPreferences getPref = context.getSharedPreferences(setPref, privateId);
        return getPref.edit();
    }
}
