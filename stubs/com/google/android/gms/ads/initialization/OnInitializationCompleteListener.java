// Stand-in for the Google Mobile Ads SDK's (AdMob, not here) listener of its initialisation.
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {

    void onInitializationComplete(InitializationStatus initializationStatus);
}
