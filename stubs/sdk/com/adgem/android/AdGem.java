// Stand-in for AdGem 2.x com.adgem.android.AdGem (the SDK is not served here). Not an offerwall:
// it is not ready until a test's own call makes it so (setOfferWallReady), and a reward that a
// test gives (reward) reaches the app only through the registered callbacks. showOfferWall only
// counts. reset() is for tests.
// Only the members the app calls.
package com.adgem.android;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public final class AdGem {
    private static AdGem instance;

    private final List<OfferWallCallback> callbacks = new ArrayList<>();
    private boolean offerWallReady;
    private int offerWallShown;

    private AdGem() {
    }

    public static synchronized AdGem get() {
        if (instance == null) {
            instance = new AdGem();
        }
        return instance;
    }

    public void registerOfferWallCallback(OfferWallCallback callback) {
        callbacks.add(callback);
    }

    public void unregisterOfferWallCallback(OfferWallCallback callback) {
        callbacks.remove(callback);
    }

    public boolean isOfferWallReady() {
        return offerWallReady;
    }

    /**
     * Nothing opens here, so no callback ever gets onOfferWallClosed, whereas the real SDK calls
     * it when the user leaves the offerwall.
     */
    public void showOfferWall(Activity activity) {
        if (offerWallReady) {
            offerWallShown++;
        }
    }

    /** For tests: makes the offerwall ready or not. */
    public void setOfferWallReady(boolean ready) {
        offerWallReady = ready;
    }

    /** For tests: how many times the offerwall was shown. */
    public int getOfferWallShown() {
        return offerWallShown;
    }

    /** For tests: the user earned amount on the offerwall. */
    public void reward(int amount) {
        for (OfferWallCallback callback : new ArrayList<>(callbacks)) {
            callback.onOfferWallReward(amount);
        }
    }

    /** For tests: a new instance, not ready, with no callbacks. */
    public static synchronized void reset() {
        instance = null;
    }
}
