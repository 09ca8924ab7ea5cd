// Stand-in for the Google Mobile Ads SDK (AdMob, an ad service, not here): the SDK's entry point.
// Initialising answers on the main thread with the one adapter this stand-in has, itself.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.reward.RewardedVideoAd;

import java.util.Collections;

public class MobileAds {

    private static final String TAG = "AdMob";
    private static RequestConfiguration sRequestConfiguration = new RequestConfiguration.Builder().build();
    private static RewardedVideoAd sRewardedVideoAd;

    public static void initialize(Context context, final OnInitializationCompleteListener listener) {
        final long start = System.currentTimeMillis();
        Log.i(TAG, "initialize");
        new Handler(Looper.getMainLooper()).post(() -> {
            // Always reports one READY adapter, itself; the SDK's State also has NOT_READY, and
            // its map lists each mediation adapter too.
            AdapterStatus status = new AdapterStatus(AdapterStatus.State.READY, "Ready",
                    (int) (System.currentTimeMillis() - start));
            listener.onInitializationComplete(
                    new InitializationStatus(Collections.singletonMap(MobileAds.class.getName(), status)));
        });
    }

    public static RequestConfiguration getRequestConfiguration() {
        return sRequestConfiguration;
    }

    public static void setRequestConfiguration(RequestConfiguration requestConfiguration) {
        Log.i(TAG, "setRequestConfiguration tagForChildDirectedTreatment="
                + requestConfiguration.getTagForChildDirectedTreatment());
        sRequestConfiguration = requestConfiguration;
    }

    public static synchronized RewardedVideoAd getRewardedVideoAdInstance(Context context) {
        if (sRewardedVideoAd == null) {
            sRewardedVideoAd = new RewardedVideoAd();
        }
        return sRewardedVideoAd;
    }
}
