// Stand-in for Pollfish v6 com.pollfish.callback.PollfishSurveyCompletedListener (the SDK is not served here):
// told when the survey shown is completed. Only the members the app uses.
package com.pollfish.callback;

public interface PollfishSurveyCompletedListener {
    void onPollfishSurveyCompleted(SurveyInfo surveyInfo);
}
