// Stand-in for the ayeT offerwall SDK's com.ayetstudios.publishersdk.AyetSdk (the SDK is not
// served here). Not an offerwall: init marks it initialised and reports an empty balance
// (nothing earned) through the callback; showOfferwall only records the offerwall asked for,
// for tests (offerwallsShown). reset() is for tests. Only the members the app calls.
package com.ayetstudios.publishersdk;

import android.app.Application;

import com.ayetstudios.publishersdk.interfaces.UserBalanceCallback;
import com.ayetstudios.publishersdk.messages.SdkUserBalance;

import java.util.ArrayList;
import java.util.List;

public final class AyetSdk {
    private static boolean initialized;
    private static String userIdentifier;
    private static final List<String> shown = new ArrayList<>();

    private AyetSdk() {
    }

    /**
     * Init never fails here and never calls initializationFailed or, later, userBalanceChanged,
     * which the real SDK calls when init fails or the balance changes.
     */
    public static void init(Application application, String externalIdentifier, UserBalanceCallback callback) {
        initialized = true;
        userIdentifier = externalIdentifier;
        if (callback != null) {
            callback.userBalanceInitialized(new SdkUserBalance(0, 0, 0));
        }
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static void showOfferwall(Application application, String adSlotName) {
        shown.add(adSlotName);
    }

    /** For tests: the user id given to init. */
    public static String getUserIdentifier() {
        return userIdentifier;
    }

    /** For tests: the offerwalls asked for so far, in order. */
    public static List<String> offerwallsShown() {
        return new ArrayList<>(shown);
    }

    /** For tests: not initialised, nothing shown. */
    public static void reset() {
        initialized = false;
        userIdentifier = null;
        shown.clear();
    }
}
