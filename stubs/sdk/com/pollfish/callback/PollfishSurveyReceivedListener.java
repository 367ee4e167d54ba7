// Stand-in for Pollfish v6 com.pollfish.callback.PollfishSurveyReceivedListener (the SDK is not served here):
// told by Pollfish.show() when a survey is there. Only the members the app uses.
package com.pollfish.callback;

public interface PollfishSurveyReceivedListener {
    void onPollfishSurveyReceived(SurveyInfo surveyInfo);
}
