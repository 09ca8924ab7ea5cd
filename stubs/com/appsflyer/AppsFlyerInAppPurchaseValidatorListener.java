// Stand-in for the AppsFlyer SDK's validator listener: hears the answer of a purchase validation.
package com.appsflyer;

public interface AppsFlyerInAppPurchaseValidatorListener {

    void onValidateInApp();

    void onValidateInAppFailure(String error);
}
