// Stand-in for Pollfish v6 com.pollfish.builder.Params (the SDK is not served here): the
// settings given to Pollfish.initWith, made with Params.Builder. Pollfish tells only the
// listeners given here; the key, modes and request id are taken and not kept (no survey network
// reads them). Only the members the app uses.
package com.pollfish.builder;

import com.pollfish.callback.PollfishSurveyCompletedListener;
import com.pollfish.callback.PollfishSurveyNotAvailableListener;
import com.pollfish.callback.PollfishSurveyReceivedListener;
import com.pollfish.callback.PollfishUserNotEligibleListener;
import com.pollfish.callback.PollfishUserRejectedSurveyListener;

public class Params {
    public final PollfishSurveyReceivedListener surveyReceivedListener;
    public final PollfishSurveyNotAvailableListener surveyNotAvailableListener;
    public final PollfishSurveyCompletedListener surveyCompletedListener;
    public final PollfishUserNotEligibleListener userNotEligibleListener;
    public final PollfishUserRejectedSurveyListener userRejectedSurveyListener;

    private Params(Builder builder) {
        surveyReceivedListener = builder.surveyReceivedListener;
        surveyNotAvailableListener = builder.surveyNotAvailableListener;
        surveyCompletedListener = builder.surveyCompletedListener;
        userNotEligibleListener = builder.userNotEligibleListener;
        userRejectedSurveyListener = builder.userRejectedSurveyListener;
    }

    public static class Builder {
        private PollfishSurveyReceivedListener surveyReceivedListener;
        private PollfishSurveyNotAvailableListener surveyNotAvailableListener;
        private PollfishSurveyCompletedListener surveyCompletedListener;
        private PollfishUserNotEligibleListener userNotEligibleListener;
        private PollfishUserRejectedSurveyListener userRejectedSurveyListener;

        /**
         * The API key is dropped in this stub, unlike the real Builder, which keeps it for
         * initialization.
         */
        public Builder(String apiKey) {
        }

        /**
         * releaseMode, rewardMode and requestUUID return the builder unchanged here, where the
         * real Params carry these settings to the SDK.
         */
        public Builder releaseMode(boolean releaseMode) {
            return this;
        }

        public Builder rewardMode(boolean rewardMode) {
            return this;
        }

        public Builder requestUUID(String requestUUID) {
            return this;
        }

        public Builder pollfishSurveyReceivedListener(PollfishSurveyReceivedListener listener) {
            this.surveyReceivedListener = listener;
            return this;
        }

        public Builder pollfishSurveyNotAvailableListener(PollfishSurveyNotAvailableListener listener) {
            this.surveyNotAvailableListener = listener;
            return this;
        }

        public Builder pollfishSurveyCompletedListener(PollfishSurveyCompletedListener listener) {
            this.surveyCompletedListener = listener;
            return this;
        }

        public Builder pollfishUserNotEligibleListener(PollfishUserNotEligibleListener listener) {
            this.userNotEligibleListener = listener;
            return this;
        }

        public Builder pollfishUserRejectedSurveyListener(PollfishUserRejectedSurveyListener listener) {
            this.userRejectedSurveyListener = listener;
            return this;
        }

        public Params build() {
            return new Params(this);
        }
    }
}
