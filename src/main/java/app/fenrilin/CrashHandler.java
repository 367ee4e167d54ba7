/*
 * Records an uncaught exception in default shared preferences and then ends the process.
 */
package app.fenrilin;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

public final class CrashHandler implements Thread.UncaughtExceptionHandler
{
    public final MainApplication app;

    @Override
    public final void uncaughtException(Thread thread, final Throwable throwable) {
        throwable.printStackTrace();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("isCrashed", true);
        editor.putString("message", throwable.getMessage());
        // String.valueOf turns a null message into the text "null", so the log call always gets a
        // string.
        Log.d("message", String.valueOf(throwable.getMessage()));
        // commit writes synchronously, unlike apply, so the crash flag is stored before
        // System.exit stops the process.
        editor.commit();
        System.exit(1);
    }

    public CrashHandler(MainApplication application) {
        app = application;
    }
}
