/*
 * Writes one boolean to the named preferences file through the fragment's activity. apply stores
 * it in memory at once and on disk asynchronously.
 */
package app.earn;

public final class PrefsBooleanWriter {

    public static void putBooleanPref(final HomeFragment fragment, final String prefFile, final int fileMode,
                                      final String key, final boolean value) {
        fragment.requireActivity().getSharedPreferences(prefFile, fileMode).edit().putBoolean(key, value).apply();
    }
}
