/*
 * Logs the server's reply and clears isCrashed and message from the default shared preferences.
 */
package app.helpers;

import android.preference.PreferenceManager;
import android.util.Log;

import com.android.volley.Response;

/**
 * The report reached the server: clears the saved crash so that it is sent once.
 */
public class CrashResponseListener implements Response.Listener<String> {
    public final CrashReporter reporter;

    public CrashResponseListener(CrashReporter reporter) {
        this.reporter = reporter;
    }

    @Override
    public void onResponse(String response) {
        Log.d("CrashReport", response);
        // Any successful response clears them, whatever its body says; apply() writes
        // asynchronously.
        PreferenceManager.getDefaultSharedPreferences(reporter.context).edit()
                .putBoolean("isCrashed", false)
                .remove("message")
                .apply();
    }
}
