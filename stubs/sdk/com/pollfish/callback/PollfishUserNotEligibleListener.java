// Stand-in for Pollfish v6 com.pollfish.callback.PollfishUserNotEligibleListener (the SDK is not served here):
// the user-not-eligible callback. Only the members the app uses.
package com.pollfish.callback;

public interface PollfishUserNotEligibleListener {
    void onUserNotEligible();
}
