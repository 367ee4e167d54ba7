// Stand-in for Unity Ads 3.x com.unity3d.ads.IUnityAdsListener (the SDK is not served here):
// the listener that UnityAds.setListener takes. Only the members the app implements.
package com.unity3d.ads;

public interface IUnityAdsListener {
    void onUnityAdsReady(String placementId);

    void onUnityAdsStart(String placementId);

    void onUnityAdsFinish(String placementId, UnityAds.FinishState result);

    void onUnityAdsError(UnityAds.UnityAdsError error, String message);
}
