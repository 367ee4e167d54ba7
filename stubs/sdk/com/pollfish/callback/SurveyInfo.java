// Stand-in for Pollfish v6 com.pollfish.callback.SurveyInfo (the SDK is not served here):
// what the survey callbacks carry; a test makes one. Only the members the app uses.
package com.pollfish.callback;

/**
 * Empty in this stub. The real SurveyInfo carries the survey's price, incidence, length, class and
 * reward details.
 */
public class SurveyInfo {
}
