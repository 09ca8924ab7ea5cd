// Stand-in for the Google Mobile Ads SDK's (AdMob, not here) ad request, and for the ad server
// answering it: a well-formed ad unit id ("ca-app-pub-" + 16 digits + "/" + 10 digits) fills, an
// empty or malformed one fails. The answer arrives on the main thread.
package com.google.android.gms.ads;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.function.IntConsumer;
import java.util.regex.Pattern;

public class AdRequest {

    public static final int ERROR_CODE_INVALID_REQUEST = 1;

    private static final String TAG = "AdMob";
    private static final Pattern AD_UNIT_ID = Pattern.compile("ca-app-pub-\\d{16}/\\d{10}");

    private final Bundle mNetworkExtras;

    private AdRequest(Bundle networkExtras) {
        mNetworkExtras = networkExtras;
    }

    // Asks for an ad of the given unit: onLoaded runs when it fills, onFailed gets the error code.
    public void load(String adUnitId, final Runnable onLoaded, final IntConsumer onFailed) {
        final boolean fills = adUnitId != null && AD_UNIT_ID.matcher(adUnitId).matches();
        boolean npa = "1".equals(mNetworkExtras.getString("npa"));
        Log.i(TAG, "load " + adUnitId + (npa ? " non-personalized" : " personalized")
                + (fills ? ": filled" : ": failed, invalid ad unit id"));
        new Handler(Looper.getMainLooper()).post(() -> {
            if (fills) {
                onLoaded.run();
            } else {
                onFailed.accept(ERROR_CODE_INVALID_REQUEST);
            }
        });
    }

    public static class Builder {

        private final Bundle mNetworkExtras = new Bundle();

        // Extras for the AdMob network, e.g. "npa" = "1" asks for non-personalized ads.
        public Builder addNetworkExtras(Bundle extras) {
            mNetworkExtras.putAll(extras);
            return this;
        }

        public AdRequest build() {
            return new AdRequest(mNetworkExtras);
        }
    }
}
