// Stand-in for the ayeT offerwall SDK's com.ayetstudios.publishersdk.interfaces.UserBalanceCallback
// (the SDK is not served here): what AyetSdk.init reports to. Only the members the app implements.
package com.ayetstudios.publishersdk.interfaces;

import com.ayetstudios.publishersdk.messages.SdkUserBalance;

public interface UserBalanceCallback {
    void userBalanceChanged(SdkUserBalance sdkUserBalance);

    void userBalanceInitialized(SdkUserBalance sdkUserBalance);

    void initializationFailed();
}
