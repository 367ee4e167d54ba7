// Stand-in for AdGem 2.x com.adgem.android.OfferWallCallback (the SDK is not served here): the
// callback registered with AdGem.registerOfferWallCallback. Only the members the app implements.
package com.adgem.android;

public interface OfferWallCallback {
    void onOfferWallReward(int amount);

    void onOfferWallClosed();
}
