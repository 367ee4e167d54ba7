// Stand-in for Pollfish v6 com.pollfish.callback.PollfishUserRejectedSurveyListener (the SDK is not served here):
// the user-rejected-survey callback. Only the members the app uses.
package com.pollfish.callback;

public interface PollfishUserRejectedSurveyListener {
    void onUserRejectedSurvey();
}
