// Stand-in for Google's Consent SDK (not here): the user's consent status and whether the
// request comes from the European Economic Area. The location is not known here, and an unknown
// location counts as the EEA, unless a debug geography says otherwise.
package com.google.ads.consent;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

public class ConsentInformation {

    private static final String TAG = "Consent";
    private static ConsentInformation sInstance;

    private ConsentStatus mConsentStatus = ConsentStatus.UNKNOWN;
    private DebugGeography mDebugGeography;

    public static synchronized ConsentInformation getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new ConsentInformation();
        }
        return sInstance;
    }

    // Answers the stored status on the main thread; a missing publisher id fails the update.
    public void requestConsentInfoUpdate(final String[] publisherIds, final ConsentInfoUpdateListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            for (String publisherId : publisherIds) {
                if (TextUtils.isEmpty(publisherId)) {
                    Log.w(TAG, "consent info update failed: no publisher id");
                    listener.onFailedToUpdateConsentInfo("Invalid publisher id");
                    return;
                }
            }
            Log.i(TAG, "consent info updated: " + mConsentStatus);
            listener.onConsentInfoUpdated(mConsentStatus);
        });
    }

    public boolean isRequestLocationInEeaOrUnknown() {
        return mDebugGeography != DebugGeography.DEBUG_GEOGRAPHY_NOT_EEA;
    }

    public void setConsentStatus(ConsentStatus consentStatus) {
        Log.i(TAG, "setConsentStatus " + consentStatus);
        mConsentStatus = consentStatus;
    }

    public void addTestDevice(String deviceId) {
        Log.i(TAG, "addTestDevice " + deviceId);
    }

    public void setDebugGeography(DebugGeography debugGeography) {
        Log.i(TAG, "setDebugGeography " + debugGeography);
        mDebugGeography = debugGeography;
    }
}
