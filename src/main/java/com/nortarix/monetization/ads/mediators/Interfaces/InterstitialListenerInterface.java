/*
 * Callbacks an interstitial uses to report to AdsModule; AdMobInterstitial calls each of them as
 * AdMob events arrive.
 */
package com.nortarix.monetization.ads.mediators.Interfaces;

import com.nortarix.monetization.ads.AdsModule;

/**
 * What an interstitial tells AdsModule.
 */
public interface InterstitialListenerInterface
{
	void onAdFailedToLoad(String errorMessage, AdsModule.Mediators sender);

	void callbackAndDismiss();

	void msg(String msg);

	void adClicked();

	void adOpened();
}
