/*
 * Reads one boolean from the named preferences file through the fragment's activity, returning
 * defaultValue when the key is absent.
 */
package app.earn;

public final class PrefsBooleanReader {

    public static boolean getBooleanPref(final HomeFragment fragment, final String prefFile, final int fileMode,
                                         final String key, final boolean defaultValue) {
        return fragment.requireActivity().getSharedPreferences(prefFile, fileMode).getBoolean(key, defaultValue);
    }
}
