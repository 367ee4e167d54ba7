/*
 * Application class that installs the crash handler, enables the Firebase database's disk
 * persistence, publishes itself in a static field and reads the saved night-mode flag.
 */
package app.fenrilin;

import android.app.Application;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.FirebaseApp;

public class MainApplication extends Application
{
    /**
     * Stays null until onCreate has run.
     */
    public static MainApplication instance;
    public boolean nightMode;

    public MainApplication() {
        nightMode = false;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Installed first so exceptions thrown by the setup below are recorded too.
        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this));
        FirebaseDatabase firebaseDatabase = FirebaseDatabase.getInstance();
        // disk persistence has to be switched on before the database is first used
        firebaseDatabase.setPersistenceEnabled(true);
        FirebaseApp.initializeApp(this);
        MainApplication.instance = this;
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        // A key that was never saved reads as false, the same value the constructor sets.
        nightMode = preferences.getBoolean("NIGHT_MODE", false);
    }
}
