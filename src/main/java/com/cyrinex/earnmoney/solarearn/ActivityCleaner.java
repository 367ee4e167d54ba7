/*
 * Finishing removes the activity from the back stack, which returns the user to the screen below
 * it.
 */
package com.cyrinex.earnmoney.solarearn;

import android.app.Activity;

/**
 * The Back key's helper of InviteEarnings, SpinWheelActivity and RedeemSuccessful: it leaves the
 * screen.
 */
public final class ActivityCleaner {

    public static void clean(Activity activity) {
        activity.finish();
    }
}
