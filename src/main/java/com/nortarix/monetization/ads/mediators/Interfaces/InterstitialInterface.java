package com.nortarix.monetization.ads.mediators.Interfaces;

/**
 * An interstitial of one mediator, as AdsModule drives it.
 */
public interface InterstitialInterface
{
	void create();

	void destroy();

	void load();

	void show();

	boolean isLoaded();

	boolean isLoading();

	boolean isShowing();

	void setListener(InterstitialListenerInterface listener);
}
