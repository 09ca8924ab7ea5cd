// Stand-in for the AppsFlyer SDK's AppsFlyerLib (attribution and receipt validation, a service
// not here): init and start are logged; a purchase validation answers "not valid" to the
// registered validator listener, on the main thread, unless a test has called
// setNextValidationValid(true).
package com.appsflyer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.HashMap;

public class AppsFlyerLib {

    private static final String TAG = "AppsFlyer";
    private static final AppsFlyerLib sInstance = new AppsFlyerLib();
    private static volatile boolean sNextValidationValid = false;

    private String mDevKey;
    private volatile AppsFlyerInAppPurchaseValidatorListener mValidatorListener;

    public static AppsFlyerLib getInstance() {
        return sInstance;
    }

    /** Test only: the next purchase validation answers valid (once). */
    public static void setNextValidationValid(boolean valid) {
        sNextValidationValid = valid;
    }

    public AppsFlyerLib init(String devKey, AppsFlyerConversionListener conversionListener, Context context) {
        mDevKey = devKey;
        Log.i(TAG, "init devKey=" + devKey);
        return this;
    }

    public void start(Context context) {
        Log.i(TAG, "start devKey=" + mDevKey);
    }

    public void registerValidatorListener(Context context, AppsFlyerInAppPurchaseValidatorListener listener) {
        mValidatorListener = listener;
        Log.i(TAG, "registerValidatorListener");
    }

    public void validateAndLogInAppPurchase(Context context, String publicKey, String signature, String purchaseData,
                                            String price, String currency, HashMap<String, String> additionalParameters) {
        final boolean valid = sNextValidationValid;
        sNextValidationValid = false;
        Log.i(TAG, "validateAndLogInAppPurchase " + purchaseData + " price=" + price + " currency=" + currency
                + " -> " + (valid ? "valid" : "not valid"));
        final AppsFlyerInAppPurchaseValidatorListener listener = mValidatorListener;
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            if (valid) {
                listener.onValidateInApp();
            } else {
                listener.onValidateInAppFailure("not valid");
            }
        });
    }
}
