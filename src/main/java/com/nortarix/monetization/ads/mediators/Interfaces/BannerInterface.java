package com.nortarix.monetization.ads.mediators.Interfaces;

import com.google.android.gms.ads.AdListener;

/**
 * A banner of one mediator, as AdsModule drives it.
 */
public interface BannerInterface
{
	void create();

	void destroy();

	void show();

	void remove();

	int getHeight();

	boolean isLoaded();

	void refresh();

	void onPause();

	void onResume();

	void setLoadListener(AdListener listener);
}
