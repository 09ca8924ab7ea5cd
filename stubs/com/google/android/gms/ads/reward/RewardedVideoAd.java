// Stand-in for the Google Mobile Ads SDK's (AdMob, not here) rewarded video ad, one per app
// (MobileAds.getRewardedVideoAdInstance).
package com.google.android.gms.ads.reward;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;

/**
 * Pause and resume only log here, while the SDK pauses and resumes the ad; destroy drops the
 * listener and the loaded flag.
 */
public class RewardedVideoAd {

    private static final String TAG = "AdMob";

    private RewardedVideoAdListener mListener;
    private boolean mIsLoaded;

    public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
        mListener = listener;
    }

    public void loadAd(String adUnitId, AdRequest request) {
        request.load(adUnitId, () -> {
            mIsLoaded = true;
            if (mListener != null) mListener.onRewardedVideoAdLoaded();
        }, errorCode -> {
            if (mListener != null) mListener.onRewardedVideoAdFailedToLoad(errorCode);
        });
    }

    public boolean isLoaded() {
        return mIsLoaded;
    }

    public void pause(Context context) {
        Log.i(TAG, "rewarded video pause");
    }

    public void resume(Context context) {
        Log.i(TAG, "rewarded video resume");
    }

    public void destroy(Context context) {
        Log.i(TAG, "rewarded video destroy");
        mListener = null;
        mIsLoaded = false;
    }
}
