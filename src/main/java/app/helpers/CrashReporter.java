/*
 * Shared by the crash request and its listeners; the response listener uses context to reach the
 * default preferences.
 */
package app.helpers;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

/**
 * Holds the context a crash report is sent and acknowledged with.
 */
public class CrashReporter {
    public final Context context;

    public CrashReporter(FragmentActivity activity) {
        this.context = activity;
    }
}
