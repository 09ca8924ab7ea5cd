// Stand-in for the Google Mobile Ads SDK's (AdMob, not here) banner view. It draws nothing and
// takes the height of its ad size.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;
import android.view.View;

public class AdView extends View {

    private static final String TAG = "AdMob";

    private AdSize mAdSize;
    private String mAdUnitId;
    private AdListener mAdListener;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
        mAdSize = adSize;
    }

    public AdSize getAdSize() {
        return mAdSize;
    }

    public void setAdUnitId(String adUnitId) {
        mAdUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        mAdListener = adListener;
    }

    /**
     * Loads even with no ad size or unit id set, where the real AdView throws
     * IllegalStateException.
     */
    public void loadAd(AdRequest request) {
        request.load(mAdUnitId, () -> {
            if (mAdListener != null) mAdListener.onAdLoaded();
        }, errorCode -> {
            if (mAdListener != null) mAdListener.onAdFailedToLoad(errorCode);
        });
    }

    public void pause() {
        Log.i(TAG, "banner pause");
    }

    public void resume() {
        Log.i(TAG, "banner resume");
    }

    public void destroy() {
        Log.i(TAG, "banner destroy");
        mAdListener = null;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = mAdSize == null ? 0 : mAdSize.getHeightInPixels(getContext());
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), height);
    }
}
