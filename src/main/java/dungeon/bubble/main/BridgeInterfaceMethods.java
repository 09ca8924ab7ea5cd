/*
 * Gives the shared module's bridge interface access to the game activity, its context, video-ad
 * availability, a Firebase Analytics instance and shared preferences. The ad and banner report
 * methods take a string and do nothing. The activity and context come from static members of the
 * activity class, so they are only as current as that class keeps them.
 */
package dungeon.bubble.main;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.nortarix.global_module.BridgeInterfaceHeader;
import com.nortarix.global_module.utils.SharedPreferncesManager;
import com.nortarix.monetization.ads.VideoAds;

public class BridgeInterfaceMethods implements BridgeInterfaceHeader
{
	public Activity getActivity()
	{
		return BubbleShooterOriginal._activity;
	}

	public boolean hasVideoAd()
	{
		return VideoAds.canShow();
	}

	public void reportVideoStarted(String s)
	{

	}

	public void reportVideoEnded(String s)
	{

	}

	public void reportVideoTap(String s)
	{

	}

	public void reportEventBannerShown(String s)
	{

	}

	public void reportEventBannerTap(String s)
	{

	}

	public void reportEventInterstitialShown(String s)
	{

	}

	public void reportEventInterstitialTap(String s)
	{

	}

	public FirebaseAnalytics getFireBaseAnalyticsInstance()
	{
		return FirebaseAnalytics.getInstance(BubbleShooterOriginal._activity);
	}

	public SharedPreferences getSharedPreferncesInstance()
	{
		// Initialises the preferences manager lazily, so a caller that arrives before any other
		// setup still gets an instance instead of an uninitialised one.
		if(!SharedPreferncesManager.isInitialised()) SharedPreferncesManager.init(getContext());
		return SharedPreferncesManager.getInstance();
	}

	public Context getContext()
	{
		return BubbleShooterOriginal.getContext();
	}

}
