// Stand-in for Pollfish v6 com.pollfish.callback.PollfishSurveyNotAvailableListener (the SDK is not served here):
// told by Pollfish.show() when there is no survey. Only the members the app uses.
package com.pollfish.callback;

public interface PollfishSurveyNotAvailableListener {
    void onPollfishSurveyNotAvailable();
}
