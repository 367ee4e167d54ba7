package app.fenrilin;

import android.app.Application;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import config.DatabaseSettings;
import database.DatabaseInstance;
import database.DatabaseUsageException;
import startup.AppStartup;

public class MainApplication extends Application
{
    public static MainApplication instance;
    public boolean nightMode;

    public MainApplication() {
        nightMode = false;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this));
        DatabaseInstance firebaseDatabase = DatabaseInstance.getInstance();
        // disk persistence has to be switched on before the database is first used
        synchronized (firebaseDatabase) {
            if (firebaseDatabase.connection != null) {
                throw new DatabaseUsageException("Calls to setPersistenceEnabled() must be made before any other usage of FirebaseDatabase instance.");
            }
            DatabaseSettings databaseConfig = firebaseDatabase.settings;

            synchronized (databaseConfig) {
                if (databaseConfig.frozen) {
                    throw new DatabaseUsageException("Modifications to DatabaseConfig objects must occur before they are in use");
                }
                databaseConfig.persistenceEnabled = true;
            }
        }
        AppStartup.initialize(this);
        MainApplication.instance = this;
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        nightMode = preferences.getBoolean("NIGHT_MODE", false);
    }
}
