/*
 * Loads one AdMob rewarded video when constructed, with a request from the mediation selector, so
 * the stored non-personalised choice applies to it. The ad instance is a static field shared by
 * canShow and by this object's pause, resume and destroy methods, so constructing a second
 * VideoAds replaces it. The listener passes a load either to the game, through the native
 * callback, or to the AdsModule flag. A failed load is logged with its error code.
 */
package com.nortarix.monetization.ads;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.nortarix.global_module.Logger;
import com.nortarix.monetization.R;
import com.nortarix.monetization.ads.mediators.MediationSelector;

/**
 * The AdMob rewarded video. A loaded video is reported to the game, or, before the engine has
 * loaded, kept in AdsModule.sShouldCallVideoAvailable for the app to report afterwards.
 */
public class VideoAds
{
	private static RewardedVideoAd sRewardedVideoAd;

	public VideoAds(MediationSelector mediationSelector)
	{
		sRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(AdsModule._activity);
		sRewardedVideoAd.setRewardedVideoAdListener(new RewardedVideoAdListener()
		{
			@Override
			public void onRewardedVideoAdLoaded()
			{
				Logger.logmsg(Logger.REWARDED_VIDEOS, "Rewarded video loaded");
				if (AdsModule.sIsCocosLoaded)
				{
					callBackVideoAvailable(true);
				}
				else
				{
					AdsModule.sShouldCallVideoAvailable = true;
				}
			}

			@Override
			public void onRewardedVideoAdFailedToLoad(int errorCode)
			{
				Logger.logmsg(Logger.REWARDED_VIDEOS, "Rewarded video failed to load, error code %d", errorCode);
			}
		});
		sRewardedVideoAd.loadAd(AdsModule._activity.getString(R.string.admob_rewarded_ad_unit_id), mediationSelector.newAdMobRequest());
	}

	/**
	 * False until a VideoAds has been constructed, because the field is still null.
	 */
	public static boolean canShow()
	{
		return null != sRewardedVideoAd && sRewardedVideoAd.isLoaded();
	}

	public static native void callBackVideoAvailable(boolean isAvailable);

	/**
	 * onPause, onResume and onDestroy use the static ad without a null check, so a VideoAds must
	 * have been constructed first.
	 */
	public void onPause()
	{
		sRewardedVideoAd.pause(AdsModule._activity);
	}

	public void onResume()
	{
		sRewardedVideoAd.resume(AdsModule._activity);
	}

	public void onDestroy()
	{
		sRewardedVideoAd.destroy(AdsModule._activity);
	}
}
