/*
 * Wraps one AdMob AdView. create adds it, hidden, to the bottom of AdsModule's content view, and
 * destroy removes and frees it. The result of each load is kept in mIsLoaded and passed on to the
 * optional load listener. show makes the view visible and requests an ad only when none is loaded;
 * remove only hides it. show, remove, getHeight, refresh, onPause and onResume use mAdView without
 * a null check, so create must run before them and not be undone by destroy.
 */
package com.nortarix.monetization.ads.mediators;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.nortarix.monetization.R;
import com.nortarix.monetization.ads.AdsModule;
import com.nortarix.monetization.ads.mediators.Interfaces.BannerInterface;

/**
 * The AdMob smart banner, at the bottom of the activity's content view.
 */
public class AdMobBanner implements BannerInterface
{
	private final MediationSelector mMediationSelector;
	private AdView mAdView;
	private AdListener mLoadListener;
	private boolean mIsLoaded;

	public AdMobBanner(MediationSelector mediationSelector)
	{
		mMediationSelector = mediationSelector;
	}

	@Override
	public void create()
	{
		// A second create keeps the existing view, so the view is never added to the layout twice.
		if (null != mAdView)
		{
			return;
		}
		mAdView = new AdView(AdsModule._activity);
		mAdView.setAdSize(AdSize.SMART_BANNER);
		mAdView.setAdUnitId(AdsModule._activity.getString(R.string.admob_banner_ad_unit_id));
		mAdView.setVisibility(View.GONE);
		mAdView.setAdListener(new AdListener()
		{
			@Override
			public void onAdLoaded()
			{
				mIsLoaded = true;
				if (null != mLoadListener)
					mLoadListener.onAdLoaded();
			}

			@Override
			public void onAdFailedToLoad(int errorCode)
			{
				// A failed load clears the flag, so the next show asks for a new ad.
				mIsLoaded = false;
				if (null != mLoadListener)
					mLoadListener.onAdFailedToLoad(errorCode);
			}
		});
		// Full width, with the banner's own height, and bottom-centre gravity through FrameLayout
		// params.
		AdsModule.sActivityContentView.addView(mAdView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
	}

	@Override
	public void destroy()
	{
		if (null == mAdView)
		{
			return;
		}
		((ViewGroup) mAdView.getParent()).removeView(mAdView);
		mAdView.destroy();
		mAdView = null;
		// Reset so that a banner created later starts as not loaded.
		mIsLoaded = false;
	}

	@Override
	public void show()
	{
		mAdView.setVisibility(View.VISIBLE);
		// Only an unloaded banner is refreshed; a loaded one is shown as it is.
		if (!mIsLoaded)
		{
			refresh();
		}
	}

	@Override
	public void remove()
	{
		mAdView.setVisibility(View.GONE);
	}

	@Override
	public int getHeight()
	{
		// The smart banner size converted to pixels for this activity.
		return mAdView.getAdSize().getHeightInPixels(AdsModule._activity);
	}

	@Override
	public boolean isLoaded()
	{
		return mIsLoaded;
	}

	@Override
	public void refresh()
	{
		mAdView.loadAd(mMediationSelector.newAdMobRequest());
	}

	@Override
	public void onPause()
	{
		mAdView.pause();
	}

	@Override
	public void onResume()
	{
		mAdView.resume();
	}

	@Override
	public void setLoadListener(AdListener listener)
	{
		mLoadListener = listener;
	}
}
