// Stand-in for the Google Mobile Ads SDK's (AdMob, not here) interstitial: a full-screen ad.
// Shown, it opens and at once closes again, and is used up.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class InterstitialAd {

    private static final String TAG = "AdMob";

    private String mAdUnitId;
    private AdListener mAdListener = new AdListener() {
    };
    private boolean mIsLoading;
    private boolean mIsLoaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        mAdUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        mAdListener = adListener;
    }

    /**
     * Loads with no ad unit id set, failing through the listener, where the real SDK throws
     * IllegalStateException.
     */
    public void loadAd(AdRequest request) {
        mIsLoading = true;
        request.load(mAdUnitId, () -> {
            mIsLoading = false;
            mIsLoaded = true;
            mAdListener.onAdLoaded();
        }, errorCode -> {
            mIsLoading = false;
            mAdListener.onAdFailedToLoad(errorCode);
        });
    }

    public boolean isLoaded() {
        return mIsLoaded;
    }

    public boolean isLoading() {
        return mIsLoading;
    }

    public void show() {
        if (!mIsLoaded) {
            Log.w(TAG, "interstitial show: not loaded");
            return;
        }
        mIsLoaded = false;
        Log.i(TAG, "interstitial show " + mAdUnitId);
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(() -> mAdListener.onAdOpened());
        handler.post(() -> mAdListener.onAdClosed());
    }
}
