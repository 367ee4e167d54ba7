// Stand-in for Unity Ads 3.x com.unity3d.ads.UnityAds (the SDK is not served here). Not an ad
// network: a placement is ready once it was loaded after initialize; show of a ready placement
// tells the listener it started and finished (COMPLETED), and the placement needs a new load.
// What was shown is kept for tests (shownPlacements); reset() clears all for the next test.
// Only the members the app calls.
package com.unity3d.ads;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class UnityAds {
    /**
     * Only COMPLETED in this stub. The real FinishState also has ERROR and SKIPPED.
     */
    public enum FinishState { COMPLETED }

    public enum UnityAdsError { NOT_INITIALIZED, SHOW_ERROR }

    private static boolean initialized;
    private static IUnityAdsListener listener;
    private static final Set<String> ready = new HashSet<>();
    private static final List<String> shown = new ArrayList<>();

    private UnityAds() {
    }

    public static void initialize(Context context, String gameId, boolean testMode) {
        // Marks the SDK initialized at once and ignores the context, game id and test mode. The
        // real SDK initializes asynchronously.
        initialized = true;
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static void setListener(IUnityAdsListener unityAdsListener) {
        listener = unityAdsListener;
    }

    public static void load(String placementId) {
        if (!initialized) {
            return;
        }
        ready.add(placementId);
        if (listener != null) {
            listener.onUnityAdsReady(placementId);
        }
    }

    public static boolean isReady(String placementId) {
        return initialized && ready.contains(placementId);
    }

    public static void show(Activity activity, String placementId) {
        if (!isReady(placementId)) {
            if (listener != null) {
                listener.onUnityAdsError(initialized ? UnityAdsError.SHOW_ERROR : UnityAdsError.NOT_INITIALIZED,
                        "Placement " + placementId + " is not ready");
            }
            return;
        }
        ready.remove(placementId);
        shown.add(placementId);
        // Start and finish are told at once, inside show. The real SDK reports them later, as the
        // ad plays.
        if (listener != null) {
            listener.onUnityAdsStart(placementId);
            listener.onUnityAdsFinish(placementId, FinishState.COMPLETED);
        }
    }

    /** For tests: the placements shown so far, in order. */
    public static List<String> shownPlacements() {
        return new ArrayList<>(shown);
    }

    /** For tests: back to not initialized, nothing loaded or shown, no listener. */
    public static void reset() {
        initialized = false;
        listener = null;
        ready.clear();
        shown.clear();
    }
}
