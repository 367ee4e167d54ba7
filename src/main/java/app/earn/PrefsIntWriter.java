package app.earn;

import android.content.SharedPreferences;

public final class PrefsIntWriter {

    /**
     * Stores integer1 - integer2; for example, 50 and 20 store 30. Overflow wraps silently in int
     * arithmetic.
     */
    public static void putIntDifference(final int integer1, final int integer2, SharedPreferences.Editor editor, final String key) {

        editor.putInt(key, integer1 - integer2).apply();
    }
}
