/*
 * Wraps one AdMob InterstitialAd. create builds it with a listener that forwards loads, failures,
 * opens, clicks and closes to the InterstitialListenerInterface given to setListener. mIsShowing
 * is set by show and cleared when the ad closes, just before callbackAndDismiss. The listener is
 * called without a null check, so setListener must run before any ad event arrives. load, show,
 * isLoaded and isLoading need create first; destroy only drops the reference.
 */
package com.nortarix.monetization.ads.mediators;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;
import com.nortarix.monetization.R;
import com.nortarix.monetization.ads.AdsModule;
import com.nortarix.monetization.ads.mediators.Interfaces.InterstitialInterface;
import com.nortarix.monetization.ads.mediators.Interfaces.InterstitialListenerInterface;

/**
 * The AdMob interstitial. Its events go on to the listener AdsModule sets.
 */
public class AdMobInterstitial implements InterstitialInterface
{
	private final MediationSelector mMediationSelector;
	private InterstitialAd mInterstitialAd;
	private InterstitialListenerInterface mListener;
	private boolean mIsShowing;

	public AdMobInterstitial(MediationSelector mediationSelector)
	{
		mMediationSelector = mediationSelector;
	}

	@Override
	public void create()
	{
		// create keeps an ad that is already built, together with its listener.
		if (null != mInterstitialAd)
		{
			return;
		}
		mInterstitialAd = new InterstitialAd(AdsModule._activity);
		mInterstitialAd.setAdUnitId(AdsModule._activity.getString(R.string.admob_interstitial_ad_unit_id));
		mInterstitialAd.setAdListener(new AdListener()
		{
			@Override
			public void onAdLoaded()
			{
				mListener.msg("AdMob interstitial loaded");
			}

			@Override
			public void onAdFailedToLoad(int errorCode)
			{
				mListener.onAdFailedToLoad("AdMob interstitial failed to load, error code " + errorCode, AdsModule.Mediators.AdMob);
			}

			@Override
			public void onAdOpened()
			{
				mListener.adOpened();
			}

			@Override
			public void onAdClicked()
			{
				mListener.adClicked();
			}

			@Override
			public void onAdClosed()
			{
				// Cleared before the callback, so code run from callbackAndDismiss sees the ad as
				// no longer showing.
				mIsShowing = false;
				mListener.callbackAndDismiss();
			}
		});
	}

	@Override
	public void destroy()
	{
		mInterstitialAd = null;
		mIsShowing = false;
	}

	@Override
	public void load()
	{
		mInterstitialAd.loadAd(mMediationSelector.newAdMobRequest());
	}

	@Override
	public void show()
	{
		// Set before show is called, so isShowing reports true from this point even if the ad does
		// not open.
		mIsShowing = true;
		mInterstitialAd.show();
	}

	@Override
	public boolean isLoaded()
	{
		return mInterstitialAd.isLoaded();
	}

	@Override
	public boolean isLoading()
	{
		return mInterstitialAd.isLoading();
	}

	@Override
	public boolean isShowing()
	{
		return mIsShowing;
	}

	@Override
	public void setListener(InterstitialListenerInterface listener)
	{
		mListener = listener;
	}
}
