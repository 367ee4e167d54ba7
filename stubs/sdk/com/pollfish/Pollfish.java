// Stand-in for Pollfish v6 com.pollfish.Pollfish (the SDK is not served here). Not a survey
// network: there is no survey until a test's own call makes one available
// (makeSurveyAvailable). Then show() tells the received listener, and completeSurvey() tells the
// completed listener with its SurveyInfo; with no survey, show() tells the not-available
// listener. Only the listeners given in the Params of initWith are told. reset() is for tests.
// Only the members the app calls.
package com.pollfish;

import android.app.Activity;

import com.pollfish.builder.Params;
import com.pollfish.callback.SurveyInfo;

public final class Pollfish {
    private static Params params;
    private static SurveyInfo available;
    private static SurveyInfo shown;

    private Pollfish() {
    }

    public static void initWith(Activity activity, Params initParams) {
        // initWith only keeps the params and ignores the activity. The real SDK starts fetching a
        // survey here and tells the received or not-available listener then, not at show().
        params = initParams;
    }

    public static void show() {
        if (params == null) {
            return;
        }
        if (available == null) {
            if (params.surveyNotAvailableListener != null) {
                params.surveyNotAvailableListener.onPollfishSurveyNotAvailable();
            }
            return;
        }
        shown = available;
        if (params.surveyReceivedListener != null) {
            params.surveyReceivedListener.onPollfishSurveyReceived(shown);
        }
    }

    /** For tests: a survey that the next show() presents. */
    public static void makeSurveyAvailable(SurveyInfo surveyInfo) {
        available = surveyInfo;
    }

    /** For tests: the user completes the survey shown; it is used up. */
    public static void completeSurvey() {
        SurveyInfo completed = shown;
        if (completed == null || params == null) {
            return;
        }
        shown = null;
        available = null;
        if (params.surveyCompletedListener != null) {
            params.surveyCompletedListener.onPollfishSurveyCompleted(completed);
        }
    }

    /** For tests: no params, no survey. */
    public static void reset() {
        params = null;
        available = null;
        shown = null;
    }
}
