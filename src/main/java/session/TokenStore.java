/*
 * Creates a random UUID token lazily and persists it in the private "TokenStore" preferences file.
 */
package session;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * The one token kept for this device, sent as register.php's "token". It is made the first time
 * it is asked for and kept in the preferences, so every later call returns the same value.
 */
public class TokenStore {
    private final SharedPreferences preferences;

    private TokenStore(Context context) {
        preferences = context.getSharedPreferences("TokenStore", Context.MODE_PRIVATE);
    }

    /**
     * Each call builds a new wrapper, but all of them read the same preferences file, so they
     * share one token.
     */
    public static TokenStore getInstance(Context context) {
        return new TokenStore(context);
    }

    public String getToken() {
        String token = preferences.getString("token", null);
        if (token == null) {
            token = UUID.randomUUID().toString();
            // apply writes to disk later, but the in-memory preferences already hold the value, so
            // an immediate second getToken returns the same token.
            preferences.edit().putString("token", token).apply();
        }
        return token;
    }
}
