/*
 * Builds the AdMob banner and interstitial in startInitialization, after reading the stored
 * non-personalised choice. The getters hand these ads out only for the AdMob mediator and return
 * null for any other, and also return null before startInitialization has run. Both ads build
 * their requests through newAdMobRequest, so the choice read by handleGDPR applies to every later
 * request from either ad. The static BannerMediator and InterstitialMediator fields start at AdMob
 * and change only in setMediatorPriority, which reads remote config.
 */
package com.nortarix.monetization.ads.mediators;

import android.os.Bundle;

import com.google.android.gms.ads.AdRequest;
import com.nortarix.global_module.Logger;
import com.nortarix.global_module.remoteconfig.RemoteConfigManger;
import com.nortarix.monetization.ads.AdsModule;
import com.nortarix.monetization.ads.AdsModule.Mediators;
import com.nortarix.monetization.ads.mediators.Interfaces.BannerInterface;
import com.nortarix.monetization.ads.mediators.Interfaces.InterstitialInterface;

/**
 * Holds the ads of the mediators this build has, AdMob alone, and which mediator serves banners
 * and interstitials.
 */
public class MediationSelector
{
	public static Mediators BannerMediator = Mediators.AdMob;
	public static Mediators InterstitialMediator = Mediators.AdMob;

	private AdMobBanner mAdMobBanner;
	private AdMobInterstitial mAdMobInterstitial;
	private boolean mNonPersonalizedAds;

	public MediationSelector(AdsModule adsModule)
	{
	}

	public void startInitialization()
	{
		handleGDPR();
		mAdMobBanner = new AdMobBanner(this);
		mAdMobInterstitial = new AdMobInterstitial(this);
	}

	public BannerInterface getBanner(Mediators mediator)
	{
		return isInBuild(mediator) ? mAdMobBanner : null;
	}

	public InterstitialInterface getInterstitial(Mediators mediator)
	{
		return isInBuild(mediator) ? mAdMobInterstitial : null;
	}

	/**
	 * Remote config priority 1 picks AdMob and 2 IronSource; any other value, or a mediator this
	 * build lacks, keeps the current one.
	 */
	public void setMediatorPriority()
	{
		BannerMediator = pickMediator(RemoteConfigManger.getInstance().getMediatorPriority(RemoteConfigManger.Selectors.Banner), BannerMediator);
		InterstitialMediator = pickMediator(RemoteConfigManger.getInstance().getMediatorPriority(RemoteConfigManger.Selectors.Interstitial), InterstitialMediator);
		Logger.logmsg(Logger.MEDIATOR_PRIORITY, "Banner mediator [%s], interstitial mediator [%s]", BannerMediator, InterstitialMediator);
	}

	private static Mediators pickMediator(int priority, Mediators current)
	{
		// With current AdMob: priority 2 gives IronSource, isInBuild rejects it, and AdMob is
		// returned. Priority 0 keeps AdMob as well, so in this build both fields stay AdMob.
		Mediators wanted = 1 == priority ? Mediators.AdMob : 2 == priority ? Mediators.IronSource : current;
		return isInBuild(wanted) ? wanted : current;
	}

	private static boolean isInBuild(Mediators mediator)
	{
		return Mediators.AdMob == mediator;
	}

	/**
	 * Reads the stored non-personalised choice, which the following ad requests carry.
	 */
	public void handleGDPR()
	{
		// Defaults to false, meaning personalised ads, when no choice has been stored.
		mNonPersonalizedAds = AdsModule.sBridge.getSharedPreferncesInstance().getBoolean(AdsModule.KEY_NON_PERSONOLIZED_ADS, false);
		Logger.logmsg(Logger.NEW_GDPR, "Ad requests use npa = [%b]", mNonPersonalizedAds);
	}

	public AdRequest newAdMobRequest()
	{
		AdRequest.Builder builder = new AdRequest.Builder();
		// The npa extra set to "1" asks AdMob for non-personalised ads; a personalised request
		// carries no extras.
		if (mNonPersonalizedAds)
		{
			Bundle extras = new Bundle();
			extras.putString("npa", "1");
			builder.addNetworkExtras(extras);
		}
		return builder.build();
	}
}
