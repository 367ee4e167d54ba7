package app.earn;

import android.content.SharedPreferences;

public final class PrefsIntWriter {

    /**
     * Stores value - amount; for example, 50 and 20 store 30. Overflow wraps silently in int
     * arithmetic.
     */
    public static void putIntDifference(final int value, final int amount, SharedPreferences.Editor editor, final String key) {

        editor.putInt(key, value - amount).apply();
    }
}
