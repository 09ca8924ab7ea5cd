/*
 * Runs the ads for one Activity. The constructor starts the consent lookup and copies the
 * waterfall and native-ad switches from shared preferences into AppConfig, then starts a
 * MediationSelector that later hands out banner and interstitial objects for each mediator. With
 * the waterfall on, several mediators' banners and interstitials are created and one of each is
 * held as "selected", moving to another mediator when a load fails. With it off, one mediator's ad
 * is used. Skipped interstitials and the listener's callbackAndDismiss both end in
 * dismissAndCallback, which reports completion through AdsCppManager. Lifecycle calls are
 * forwarded to banners and video ads, and onResume may show an interstitial after a
 * remote-configured inactivity period.
 */
package com.nortarix.monetization.ads;

import android.app.Activity;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;

import com.chartboost.sdk.Chartboost;
import com.google.ads.consent.ConsentInfoUpdateListener;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.ads.consent.DebugGeography;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.nortarix.crosspromotion.CrossPromotion;
import com.nortarix.global_module.BridgeInterfaceHeader;
import com.nortarix.global_module.Logger;
import com.nortarix.global_module.remoteconfig.RemoteConfigDefaultValues;
import com.nortarix.global_module.remoteconfig.RemoteConfigKeys;
import com.nortarix.global_module.remoteconfig.RemoteConfigManger;
import com.nortarix.monetization.R;
import com.nortarix.monetization.ads.mediators.Interfaces.BannerInterface;
import com.nortarix.monetization.ads.mediators.Interfaces.InterstitialInterface;
import com.nortarix.monetization.ads.mediators.Interfaces.InterstitialListenerInterface;
import com.nortarix.monetization.ads.mediators.MediationSelector;
import com.unity3d.ads.UnityAds;

import java.util.Date;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AdsModule
{
	/**
	 * Parent view for the pre-interstitial layer and the view used to delay the completion
	 * callback in dismissAndCallback.
	 */
	public static ViewGroup sActivityContentView;
	public static boolean sBannerMarginsON;
	public static boolean sIsCocosLoaded;
	
	private MediationSelector mMediationSelector;
	public VideoAds mVideoAds = null;
	public static BridgeInterfaceHeader sBridge;
	/**
	 * compareAndSet lets createAds build banners and interstitials only once, even when it is
	 * called again or from several threads.
	 */
	private final AtomicBoolean mHasCreatedAds = new AtomicBoolean(false);
	/**
	 * Held by the two runnables in dismissAndCallback while they dismiss the pre-layer and report
	 * the finished ad.
	 */
	private final Object LOCK = new Object();
	public static boolean sShouldCallVideoAvailable = false;
	/**
	 * Static and set by each constructor call; every runOnUiThread call and every preference
	 * lookup in this class goes through it.
	 */
	public static Activity _activity;
	private boolean mPopUpIsShowing;
	private static Date mTimeInLastInterstitial;
	private BannerInterface mAdMobBanner, mIronSourceBanner;
	/**
	 * The banner that show, refresh, height and loaded checks act on; with the waterfall on, it
	 * refers to the same object as mAdMobBanner or mIronSourceBanner.
	 */
	private BannerInterface mSelectedBanner;
	private InterstitialInterface mAdMobInterstitial;
	private InterstitialInterface mIronSourceInterstitial;
	private InterstitialInterface mMopUbInterstitial;
	/**
	 * The interstitial that showInterstitialAd shows; with the waterfall on, it is reassigned on
	 * load failures, on dismissal and in loadInterstitialAd.
	 */
	private InterstitialInterface mSelectedInterstitial;
	private InterstitialPreLayer mPreInterstitialLayer;
	public static final int ACTTVITY_NATIVE_SESSTION_AD_REUEST_CODE = 5466;
	private static boolean mHasShownOnSessionStart;
	public static boolean sIsPremium;
	public static final String LAST_AVERAGE_DOWN_SPEED = "last_average_down_spped";

	/**GDPR Stuff */
	public AdsModule(Activity activity, ViewGroup activityContentView, BridgeInterfaceHeader bridge)
	{
		_activity = activity;
		sBridge = bridge;

		// consentInformation is only assigned on this path, and the request below needs it, so the
		// assignment must come first.
		if (AppConfig.GDPR_ACTIVE_V3)
		{
			consentInformation = ConsentInformation.getInstance(_activity);
			handleRequestLocationInEuropeanEconomicAreaOrUnknown();
		}

		sUnityAdsVersion = "3.0.0";

		// setWaterFallEnabled reads sBridge, so sBridge has to be set above first; otherwise it
		// falls back to the default value.
		setWaterFallEnabled();

		setNativeAdsEnabled();

		sActivityContentView = activityContentView;

		// The selector receives this module and starts its own initialization straight away; ads
		// are built later, in initializeAds.
		mMediationSelector = new MediationSelector(this);
		mMediationSelector.startInitialization();
	}

	public void createAds()
	{
		if (mHasCreatedAds.compareAndSet(false, true))
		{
			Logger.logmsg("Devco_Huawei_interstitial", "createads methos");
			createBanner();
			createInterstitial();
		}
	}

	/**
	 * Mediator priority is set before the ads are created, so that createBanner and
	 * createInterstitial read the selector's banner and interstitial mediators after the update.
	 */
	public void initializeAds() {
		mMediationSelector.setMediatorPriority();
		Logger.logmsg("devco_admob_init", "Starting to create ads");
		createAds();
		createRewardedVideo();
		Logger.logmsg("devco_admob_init", "Staring ADMOB Ads initialization");
		MobileAds.initialize(_activity, new OnInitializationCompleteListener() {
			@Override
			public void onInitializationComplete(InitializationStatus initializationStatus) {
				Logger.logmsg("devco_admob_init", "ADMOB initialization completed");
				// Logs one line per adapter reported by AdMob, with the network name taken from
				// the adapter class by getAdNetworkNameFromAdapterClass.
				Map<String, AdapterStatus> statusMap = initializationStatus.getAdapterStatusMap();
				for (String adapterClass : statusMap.keySet()) {
					AdapterStatus status = statusMap.get(adapterClass);
					Logger.logmsg("devco_admob_init",
							"Adapter name: [%s], Description: [%s], Latency: [%s], Initialization state: [%s]",
							getAdNetworkNameFromAdapterClass(adapterClass), status.getDescription(), status.getLatency(),
							status.getInitializationState().name());
				}

			}
		});
	}

	/**
	 * Removes the case-sensitive words "Mediation" and "Adapter" and keeps the last dot-separated
	 * part. For example, "com.google.ads.mediation.unity.UnityMediationAdapter" becomes
	 * "com.google.ads.mediation.unity.Unity", which gives "Unity". "Mediation." becomes ".", and
	 * splitting that yields an empty array, which is the length-0 case.
	 */
	private String getAdNetworkNameFromAdapterClass(String adapterClass) {
		if (TextUtils.isEmpty(adapterClass)) {
			return "COULD NOT RESOLVE";
		}
		String cleanedClassName = adapterClass.replace("Mediation", "").replace("Adapter", "");
		String[] stringArray = cleanedClassName.split("[.]");
		if (stringArray == null) {
			return "COULD NOT RESOLVE";
		}
		int length = stringArray.length;
		if (length == 0) {
			return "COULD NOT RESOLVE";
		}
		return stringArray[length - 1];
	}

	/**
	 * The npa flag is always stored in preferences. A value of true also stores the children tag
	 * and marks AdMob requests as child-directed. A value of false removes the tag and clears the
	 * marking.
	 */
	public void setUseNonPersonalizedAds(boolean npa)
	{
		if (AppConfig.GDPR_ACTIVE_V3) {
			consentInformation.setConsentStatus( npa ? ConsentStatus.NON_PERSONALIZED : ConsentStatus.PERSONALIZED);
			Logger.logmsg(Logger.NEW_GDPR, "Cpp says use npa = [%b]. Saving to prefs", npa);
		}


		sBridge.getSharedPreferncesInstance().edit().putBoolean(KEY_NON_PERSONOLIZED_ADS, npa).apply();
		if (npa)
		{
			sBridge.getSharedPreferncesInstance().edit().putBoolean(KEY_TAG_FOR_CHILDREN, true).apply();
			setSdkToTagForChildren(true);
		}
		else
		{
			sBridge.getSharedPreferncesInstance().edit().remove(KEY_TAG_FOR_CHILDREN).apply();
			setSdkToTagForChildren(false);
		}
	}

	public static final String KEY_NON_PERSONOLIZED_ADS = "npa";
	public static final String KEY_TAG_FOR_CHILDREN = "tag_children";

	public static final String KEY_TAG_FOR_IS_LOCATION_IN_EAA = "is_location_in_EAA";

	private static ConsentInformation consentInformation;

	public static final long PRE_INTERSTITIAL_CONFIG_FETCH_TIME_OUT = 10000;
	public static final int ACTIVITY_NATIVE_INTERSTITIAL_REUEST_CODE = 562;

	private boolean mIsLocationSaved = false;

	/**
	 * Stays true until a consent response arrives, so an unknown location counts as in the EEA or
	 * unknown.
	 */
	private boolean isRequestLocationInEAAOrUnknown = true;

	public void handleRequestLocationInEuropeanEconomicAreaOrUnknown() {
		// A one-element array lets the listener below read the request start time, which is set
		// only after the listener is built. A plain local would have to be effectively final.
		final long[] timeStampForRequest = new long[1];
		String admobAppId = _activity.getString(R.string.admob_app_id);
		// The greedy ".+" with the lookahead takes the text from the first "pub" up to the last
		// "~". If nothing matches, publisherId stays null and the array holds that null.
		Pattern pattern = Pattern.compile("pub.+(?=~)");
		Matcher matcher = pattern.matcher(admobAppId);
		String publisherId = null;
		if (matcher.find()) {
			publisherId = matcher.group();
		}
		String[] publisherIds = { publisherId };
		ConsentInfoUpdateListener consentInfoUpdateListener = new ConsentInfoUpdateListener() {
			@Override
			public void onConsentInfoUpdated(ConsentStatus consentStatus) {
				ConsentInformation consentInformation = ConsentInformation.getInstance(_activity);
				// Fetches the ConsentInformation instance again inside the callback and stores the
				// EEA-or-unknown result in the field. Both values are also sent to Firebase as
				// user properties.
				isRequestLocationInEAAOrUnknown = consentInformation.isRequestLocationInEeaOrUnknown();
				FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(_activity);
				firebaseAnalytics.setUserProperty("isInEea", String.valueOf(isRequestLocationInEAAOrUnknown));
				Logger.logmsg(Logger.NEW_GDPR, "onConsentInfoUpdated, setting Firebase user property isInEea to [%s]", String.valueOf(isRequestLocationInEAAOrUnknown));

				boolean useNPA = sBridge.getSharedPreferncesInstance().getBoolean(KEY_NON_PERSONOLIZED_ADS, false);

				firebaseAnalytics.setUserProperty("useNPA", String.valueOf(useNPA));
				Logger.logmsg(Logger.NEW_GDPR, "onConsentInfoUpdated setting firebase user property useNPA to [%s]", String.valueOf(useNPA));

				// While sIsCocosLoaded is false, the result is only saved to preferences. When it
				// is true, the result goes to AdsCppManager, but only if no location value was
				// stored before. A stored value, for example one written by setLocationToEEA, is
				// therefore kept.
				if (!sIsCocosLoaded) {
					Logger.logmsg(Logger.NEW_GDPR, "onConsentInfoUpdated, but not saved to cpp, took %d milliseconds. User is in European Economic Area or unknown = [%b]", System.currentTimeMillis() - timeStampForRequest[0], isRequestLocationInEAAOrUnknown);
					sBridge.getSharedPreferncesInstance().edit().putBoolean(KEY_TAG_FOR_IS_LOCATION_IN_EAA, isRequestLocationInEAAOrUnknown).apply();
					mIsLocationSaved = false;
				} else {
					mIsLocationSaved = true;
					if (!sBridge.getSharedPreferncesInstance().contains(KEY_TAG_FOR_IS_LOCATION_IN_EAA)) {
						Logger.logmsg(Logger.NEW_GDPR, "onConsentInfoUpdated, saved to cpp from consent sdk response, took %d milliseconds. User is in European Economic Area or unknown = [%b]", System.currentTimeMillis() - timeStampForRequest[0], isRequestLocationInEAAOrUnknown);
						AdsCppManager.setLocationToEEA(isRequestLocationInEAAOrUnknown);
					}
				}
			}

			@Override
			public void onFailedToUpdateConsentInfo(String errorDescription) {
				Logger.logmsg(Logger.NEW_GDPR, "onFailedToUpdateConsentInfo because [%s], unknown user location", errorDescription);
			}
		};
		Logger.logmsg(Logger.NEW_GDPR, "Requesting consent info update now");
		// Taken just before the request, so the logged durations measure only the consent lookup.
		timeStampForRequest[0] = System.currentTimeMillis();
		consentInformation.requestConsentInfoUpdate(publisherIds, consentInfoUpdateListener);
	}

	public boolean getIsLocationSaved() {
		return mIsLocationSaved;
	}

	public boolean getIsShouldCallVideoAvailable() {
		return sShouldCallVideoAvailable;
	}

	public void setIsCocosLoaded(boolean isCocosLoaded) {
		sIsCocosLoaded = isCocosLoaded;
	}

	/**
	 * With the waterfall on, both AdMob and IronSource banners are created. If either one is
	 * missing, the global waterfall flag is switched off, but the remaining banner is still chosen
	 * by priority. With the waterfall off, a single banner from MediationSelector.BannerMediator
	 * is created, and only if none is selected yet.
	 */
	private void createBanner()
	{
		if (AppConfig.ENABLE_WATER_FALL)
		{
			if (null == mAdMobBanner)
			{
				mAdMobBanner = mMediationSelector.getBanner(Mediators.AdMob);
				if (null != mAdMobBanner)
				{
					mAdMobBanner.create();
				}
			}

			if (null == mIronSourceBanner)
			{
				mIronSourceBanner = mMediationSelector.getBanner(Mediators.IronSource);
				if (null != mIronSourceBanner)
				{
					mIronSourceBanner.create();
				}
			}

			if (null == mAdMobBanner || null == mIronSourceBanner)
			{
				AppConfig.ENABLE_WATER_FALL = false;
			}

			initBannerMediatorPriority();
		}
		else if(null == mSelectedBanner)
		{
			mSelectedBanner = mMediationSelector.getBanner(MediationSelector.BannerMediator);
			if (null != mSelectedBanner)
			{
				mSelectedBanner.create();
			}
		}
	}

	private void initBannerMediatorPriority() {
		// Remote config values: 1 picks AdMob, 2 picks IronSource, and -1 or any other value
		// follows MediationSelector.BannerMediator.
		if (RemoteConfigManger.getInstance().getMediatorPriority(RemoteConfigManger.Selectors.Banner) == 1) {
			mSelectedBanner = mAdMobBanner;
		} else if (RemoteConfigManger.getInstance().getMediatorPriority(RemoteConfigManger.Selectors.Banner) == 2) {
			mSelectedBanner = mIronSourceBanner;
		} else {
			mSelectedBanner = MediationSelector.BannerMediator == Mediators.AdMob ? mAdMobBanner : mIronSourceBanner;
		}
	}

	/**
	 * Each banner is destroyed and its field cleared. A NullPointerException is printed and not
	 * rethrown, so onDestroy still goes on to the interstitials.
	 */
	private void destroyBanner()
	{
		try
		{
			if (null != mAdMobBanner)
			{
				mAdMobBanner.destroy();
				mAdMobBanner = null;
			}

			if (null != mIronSourceBanner)
			{
				mIronSourceBanner.destroy();
				mIronSourceBanner = null;
			}

			if (null != mSelectedBanner)
			{
				mSelectedBanner.destroy();
				mSelectedBanner = null;
			}
		}
		catch (NullPointerException e)
		{
			e.printStackTrace();
		}
	}

	public void showBanner() {
		
		// The banners are created first, so the waterfall listeners find both of them.
		if (null == mSelectedBanner) 
		{
			createBanner();
		}
		if(AppConfig.ENABLE_WATER_FALL) 
		{
			// One listener is shared by both banners. On every failure, the failed banner is
			// removed and the other one is shown. For example, if AdMob fails, IronSource is
			// shown; if IronSource then fails, AdMob is shown again.
			AdListener listener= new AdListener() 
			{
				@Override
				public void onAdFailedToLoad(int i) 
				{
					super.onAdFailedToLoad(i); 
					 switchBannerMediatorOnFail();
					 mSelectedBanner.show();
				 }
			};
			mIronSourceBanner.setLoadListener(listener);
			mAdMobBanner.setLoadListener(listener);
		}
		
		mSelectedBanner.show();
	}

	/**
	 * Uses equals against mAdMobBanner to tell which banner failed; any other selection is treated
	 * as IronSource. Nothing changes when the waterfall is off.
	 */
	private void switchBannerMediatorOnFail() {
		if (AppConfig.ENABLE_WATER_FALL) {
			if (mSelectedBanner.equals(mAdMobBanner)) {
				mAdMobBanner.remove();
				mSelectedBanner = mIronSourceBanner;
			} else {
				mIronSourceBanner.remove();
				mSelectedBanner = mAdMobBanner;
			}

		}
	}

	public void removeBanner() {
		if(null != mAdMobBanner)
			mAdMobBanner.remove();
		
		if(null != mIronSourceBanner)
			mIronSourceBanner.remove();
		if(null != mSelectedBanner)
			mSelectedBanner.remove();
	}
	
	/**
	 * Before any banner is selected, returns the height of AdMob's SMART_BANNER size in pixels for
	 * this Activity.
	 */
	public int getBannerHeight() {
		
		if (null==mSelectedBanner)
			return AdSize.SMART_BANNER.getHeightInPixels(_activity);
			
		return mSelectedBanner.getHeight();
	}

	public boolean isBannerAdLoaded() {
			return mSelectedBanner.isLoaded();
	}

	public void refreshBanner() {
		mSelectedBanner.refresh();
	}

	public InterstitialInterface getSelectedInterstitial(){
		return mSelectedInterstitial;
	}

	/**
	 * The work is posted to the UI thread, so the interstitial fields are still unset when this
	 * method returns. Every created interstitial gets its own listener instance from
	 * getInterstitialListener.
	 */
	private void createInterstitial() 
	{

		Logger.logmsg("Devco_Huawei_interstitial", "createInterstitial start");

		_activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (!AppConfig.ENABLE_WATER_FALL) 
				{
					mSelectedInterstitial = mMediationSelector.getInterstitial(MediationSelector.InterstitialMediator);

					if (null != mSelectedInterstitial) 
					{
						mSelectedInterstitial.create();
						mSelectedInterstitial.setListener(getInterstitialListener());
						Logger.logmsg("Devco_Huawei_interstitial", "createInterstitial method when no waterfall. Selected interstitial is [%s]", mSelectedInterstitial.getClass().getSimpleName());
					}
				}
				else
				{
					mIronSourceInterstitial = mMediationSelector.getInterstitial(Mediators.IronSource);
					if(null != mIronSourceInterstitial) 
					{
						mIronSourceInterstitial.create();
						mIronSourceInterstitial.setListener(getInterstitialListener());
					}
					
					mAdMobInterstitial = mMediationSelector.getInterstitial(Mediators.AdMob);
					if(null != mAdMobInterstitial) 
					{
						mAdMobInterstitial.create();
						mAdMobInterstitial.setListener(getInterstitialListener());
					}

					mMopUbInterstitial = mMediationSelector.getInterstitial(Mediators.MoPub);
					if(null != mMopUbInterstitial)
					{
						mMopUbInterstitial.create();
						mMopUbInterstitial.setListener(getInterstitialListener());
					}

					// After all three mediators are created, the priority step picks one and
					// starts loading it.
					initInterstitialMediatorPriority();

				}
			}
		});
	}

	/**
	 * Selects the interstitial for MediationSelector.InterstitialMediator and loads it only when
	 * the selection actually changed and it is not already loading. For example, if the selection
	 * is IronSource after a fallback and the mediator is AdMob, it switches back to AdMob and
	 * loads it. If AdMob is already selected, nothing loads. A mediator of None changes nothing.
	 */
	private void initInterstitialMediatorPriority() {
		boolean shouldLoad = false;
		if (Mediators.AdMob == MediationSelector.InterstitialMediator) {
			if (mSelectedInterstitial != mAdMobInterstitial && mAdMobInterstitial != null) {
				mSelectedInterstitial = mAdMobInterstitial;
				shouldLoad = true;
			}
		} else if (Mediators.IronSource == MediationSelector.InterstitialMediator) {
			if (mSelectedInterstitial != mIronSourceInterstitial && mIronSourceInterstitial != null) {
				mSelectedInterstitial = mIronSourceInterstitial;
				shouldLoad = true;
			}
		} else if (Mediators.MoPub == MediationSelector.InterstitialMediator) {
			if (mSelectedInterstitial != mMopUbInterstitial && mMopUbInterstitial != null) {
				mSelectedInterstitial = mMopUbInterstitial;
				shouldLoad = true;
			}
		}
		if (shouldLoad && !mSelectedInterstitial.isLoading()) {
			mSelectedInterstitial.load();
		}
	}

	private void destroyInterstitial()
	{
		try
		{
			if(mSelectedInterstitial != null)
				mSelectedInterstitial.destroy();
			if(mIronSourceInterstitial != null)
				mIronSourceInterstitial.destroy();
			if(mMopUbInterstitial != null)
				mMopUbInterstitial.destroy();
			if(mAdMobInterstitial != null)
				mAdMobInterstitial.destroy();
		}
		catch (NullPointerException e) {}
	}

	/**
	 * A new listener is made on each call. All of them act on this module's shared selection:
	 * failures move through the waterfall, and dismissal reports completion and then reapplies the
	 * mediator priority.
	 */
	private InterstitialListenerInterface getInterstitialListener() {
		return new InterstitialListenerInterface()
		{
			@Override
			public void onAdFailedToLoad(String errorMessage, Mediators sender) {
				switchInterstitialMediatorOnFail(sender);
			}

			@Override
			public void callbackAndDismiss() {
				dismissAndCallback();
				initInterstitialMediatorPriority();
			}

			@Override
			public void msg(String msg) {
				Logger.logmsg("DevcoQaLogs>>>>", msg);
			}

			@Override
			public void adClicked()
			{
				FireBaseAnalytics.reportFireBaseRegularAdEvent(AdType.INTERSTITIAL, AdEvents.INTERSTITIAL_TAP);
			}

			@Override
			public void adOpened()
			{
				// Places the pre-interstitial layer over the activity content for whichever
				// interstitial is selected at the moment.
				getPreInterstitialPreLayer().showPreInterstitial(sActivityContentView, mSelectedInterstitial);
			}
		};
	}

	/**
	 * Only acts when the waterfall is on, and each switch happens on the UI thread. An AdMob
	 * failure moves to IronSource when it exists. A MoPub sender selects and loads the MoPub
	 * instance when it exists. Any other case selects and loads AdMob when it exists.
	 */
	private void switchInterstitialMediatorOnFail(Mediators sender) {
		if (AppConfig.ENABLE_WATER_FALL) {
			if(Mediators.AdMob == sender && mIronSourceInterstitial != null) {
				_activity.runOnUiThread(new Runnable() {
					@Override
					public void run()
					{
						mSelectedInterstitial = mIronSourceInterstitial;
						mSelectedInterstitial.load();
					}
				});
			} else if (Mediators.MoPub == sender && mMopUbInterstitial != null) {
				_activity.runOnUiThread(new Runnable()
				{
					@Override
					public void run()
					{
						mSelectedInterstitial = mMopUbInterstitial;
						mMopUbInterstitial.load();
					}
				});
			} else if(mAdMobInterstitial != null) {
				_activity.runOnUiThread(new Runnable()
				{
					@Override
					public void run()
					{
						mSelectedInterstitial = mAdMobInterstitial;
						mSelectedInterstitial.load();
					}
				});

			}
		}
	}

	/**
	 * An interstitial is shown only when cross-promotion is closed, the user is not premium, and
	 * the selected ad is loaded and not already showing. Every other case goes to
	 * dismissAndCallback, so the caller still gets its finished callback.
	 */
	public void showInterstitialAd()
	{

		if (_activity == null) return;
		try
		{
			_activity.runOnUiThread(new Runnable()
			{
				@Override
				public void run()
				{
					if (!CrossPromotion.isCPOpened && !sIsPremium)
					{
						if (null != mSelectedInterstitial && mSelectedInterstitial.isLoaded() && !mSelectedInterstitial.isShowing()) 
						{
							// Cross-promotion is notified before show is called; the time and the
							// Firebase impression are recorded right after.
							CrossPromotion.nativeOpened();
							mSelectedInterstitial.show();
							mTimeInLastInterstitial = new Date();
							FireBaseAnalytics.reportFireBaseRegularAdEvent(AdType.INTERSTITIAL, AdEvents.INTERSTITIAL_IMPRESSION);
						}
						else 
						{
							// Reached with a loaded ad only when it is already showing, which is
							// the only case that gets this log line.
							if (null != mSelectedInterstitial && mSelectedInterstitial.isLoaded()) 
								Logger.logmsg("intertitial ad", "no fill yet");
							dismissAndCallback();
						}

					}
					else 
					{
						dismissAndCallback();
					}
				}
			});
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * With the waterfall on and AdMob present, the selection is reset to AdMob before loading, so
	 * each explicit load starts the chain at AdMob whatever the priority is.
	 */
	public void loadInterstitialAd()
	{
		_activity.runOnUiThread(new Runnable()
		{
			@Override
			public void run()
			{
				if (AppConfig.ENABLE_WATER_FALL && null != mAdMobInterstitial)
				{
					mSelectedInterstitial = mAdMobInterstitial;
					mSelectedInterstitial.load();
				}
				else if(null != mSelectedInterstitial)
				{
					mSelectedInterstitial.load();
				}
			}
		});
	}
	
	public void cppCalledMoreGamesInter() {
		showInterstitialAd();
	}

	/**
	 * Compares whole seconds since the last pause with the remote cooldown, and shows only if the
	 * gap is strictly greater. For example, a 45-second gap shows with a cooldown of 30 but not
	 * with 45. Before the first onPause, the pause time is null and nothing happens.
	 */
	private void showInactiveInter() {

		if (null != mTimeThatGoOnPause)
		{
			Date now = new Date();
			long difference = now.getTime() - mTimeThatGoOnPause.getTime();
			if (TimeUnit.MILLISECONDS.toSeconds(difference) > RemoteConfigManger.getInstance().getInactiveInterstitialCoolDown()) 
			{
				showInterstitialAd();
			}
			else
			{
				Logger.logmsg("inactive ad", "inactive time limit didn't pass");
			}
		}
		
	}
 
	/**
	 * The pre-layer dismissal is posted to the UI thread. AdsCppManager.callBackAdFinished is
	 * delayed 200 ms through the content view. If there is no view, or posting throws, the
	 * callback runs at once on the calling thread instead.
	 */
	private void dismissAndCallback() {
		_activity.runOnUiThread(new Runnable() {
			@Override
			public void run() 
			{
				synchronized (LOCK) 
				{
					getPreInterstitialPreLayer().dismissPreInterstitial();
				}
			}
		});

		try
		{
			if(null != sActivityContentView)
			{
				sActivityContentView.postDelayed(new Runnable()
				{
					@Override
					public void run()
					{
						synchronized (LOCK)
						{
							AdsCppManager.callBackAdFinished();
						}
					}
				}, 200);
			}
			else
			{
				AdsCppManager.callBackAdFinished();
			}
		}
		catch (Exception e)
		{
			AdsCppManager.callBackAdFinished();
		}
	}

	/**
	 * The pre-interstitial layer is created lazily on first use and then reused.
	 */
	private InterstitialPreLayer getPreInterstitialPreLayer()
	{
		if (null == mPreInterstitialLayer)
		{
			mPreInterstitialLayer = new InterstitialPreLayer();
		}
		return mPreInterstitialLayer;
	}

	/**
	 * Video ads are created once; later calls keep the existing instance.
	 */
	public void createRewardedVideo()
	{
		if (mVideoAds == null)
		{
			mVideoAds = new VideoAds(mMediationSelector);
		}
	}
	
	private void showNativeAdForInterstitial()
	{
	}

	private void launchNatuveAdActivity(final int requestCode)
	{
	}
	
	private void createNativeAds() 
	{

	}

	private void initNativeAds()
	{
	}

	/**
	 * Only the two native-ad request codes count as a finished ad; any other code is ignored.
	 */
	public void onActivityResult(int requestCode)
	{
		boolean isAdActivity = (ACTIVITY_NATIVE_INTERSTITIAL_REUEST_CODE == requestCode || ACTTVITY_NATIVE_SESSTION_AD_REUEST_CODE == requestCode);
		if (isAdActivity)
		{
			AdsCppManager.callBackAdFinished();
		}
	}

	public void setIsPremium(boolean isPremium)
	{
		sIsPremium = isPremium;
	}

	/**
	 * Banners are torn down first, then interstitials, then video ads when present.
	 */
	public void onDestroy()
	{
		Logger.logmsg(AdsModule.class, new String[] {Logger.OFFLINE_ADS, Logger.ACTIVITY_LIFE_CYCLE}
			, "AdsModule OnDestroy");
		destroyBanner();
		destroyInterstitial();
		if (mVideoAds != null)
			mVideoAds.onDestroy();
	}

	/**
	 * Time that activity goes on pause, used here to control if anything happens
	 * when returning from background.
	 */
	private Date mTimeThatGoOnPause = null;

	public void onStop() {

	}

	public void onRestart() {

	}

	public void onStart() {

	}

	public void onPause(Activity activity)
	{
		// Recorded so that showInactiveInter can measure how long the app was in the background.
		mTimeThatGoOnPause = new Date();
		if (null != mSelectedBanner)
			mSelectedBanner.onPause();
		if (null != mAdMobBanner)
			mAdMobBanner.onPause();
		if (null != mIronSourceBanner)
			mIronSourceBanner.onPause();

		if (mVideoAds != null)
			mVideoAds.onPause();
	}

	/**
	 * An interstitial that is not loaded is reloaded before the inactivity check is scheduled.
	 * That check runs 200 ms later.
	 */
	public void onResume(Activity activity)
	{
		if (null != mSelectedInterstitial && !mSelectedInterstitial.isLoaded())
		{
			mSelectedInterstitial.load();
		}
		showInactiveInterOnResume();
		
		if (null != mSelectedBanner)
			mSelectedBanner.onResume();
		if (null != mAdMobBanner)
			mAdMobBanner.onResume();
		if (null != mIronSourceBanner)
			mIronSourceBanner.onResume();
		if (mVideoAds != null)
			mVideoAds.onResume();
	}

	private void showInactiveInterOnResume() {
		if (RemoteConfigManger.getInstance().isInactiveInterstitialEnabled())
		{
			// A Handler built without an argument uses the looper of the thread calling onResume.
			new Handler().postDelayed(new Runnable()
			{

				@Override
				public void run()
				{

					showInactiveInter();

				}
			}, 200);
		}

	}

	/**
	 * The result is passed straight from Chartboost.onBackPressed.
	 */
	public boolean onBackPressed() {
		return Chartboost.onBackPressed();
	}

	public void handleGDPR() {
		Log.i("_GDPR_","GDPR OK PRESSED : AdsModule");
		mMediationSelector.handleGDPR();
	}

	public boolean shouldBanCpOnSessionStart() {
		return false;
	}
	
	public void showNativeAdOnSessionStart()
	{
	}

	public static boolean hasVideoAd()
	{
		return VideoAds.canShow();
	}
	
	private static String sUnityAdsVersion;
	
	/**
	 * Replaces the "3.0.0" value set in the constructor with the version that UnityAds reports.
	 */
	public static String getUnityAdsVersion()
	{
		sUnityAdsVersion = UnityAds.getVersion();
		return sUnityAdsVersion;
	}
	
	/**
	 * Uses the default when the bridge or its preferences are missing. Otherwise it uses the
	 * stored remote-config value when the key exists, and the default when it does not.
	 */
	public void setWaterFallEnabled() 
	{
		
		if (null == sBridge || null == sBridge.getSharedPreferncesInstance())
		{
			AppConfig.ENABLE_WATER_FALL = RemoteConfigDefaultValues.Ads.ENABLE_WATER_FALL;
			return;
		}
		
		if (sBridge.getSharedPreferncesInstance().contains(RemoteConfigKeys.Ads.KEY_WATER_FALL)) 
		{
			AppConfig.ENABLE_WATER_FALL = RemoteConfigManger.getInstance().sharedPreferenceValuesAsBoolean(RemoteConfigKeys.Ads.KEY_WATER_FALL, RemoteConfigDefaultValues.Ads.ENABLE_WATER_FALL);
		}
		else
		{
			AppConfig.ENABLE_WATER_FALL = RemoteConfigDefaultValues.Ads.ENABLE_WATER_FALL;
		}
	}
	
	/**
	 * Follows the same three cases as setWaterFallEnabled, for the native-ads switch.
	 */
	public void setNativeAdsEnabled() 
	{
		if (null == sBridge || null == sBridge.getSharedPreferncesInstance())
		{
			AppConfig.ENABLE_NATIVE_ADS = RemoteConfigDefaultValues.Ads.USE_NATIVE_ADS;			
		} 
		else 
		{
			if (sBridge.getSharedPreferncesInstance().contains(RemoteConfigKeys.Ads.USE_NATIVE_ADS)) 
			{
				AppConfig.ENABLE_NATIVE_ADS = RemoteConfigManger.getInstance().sharedPreferenceValuesAsBoolean(RemoteConfigKeys.Ads.USE_NATIVE_ADS, RemoteConfigDefaultValues.Ads.USE_NATIVE_ADS);
			}
			else
			{
				AppConfig.ENABLE_NATIVE_ADS = RemoteConfigDefaultValues.Ads.USE_NATIVE_ADS;
			}
		}
	}

	/**
	 * Builds on the current request configuration, so only the child-directed tag changes and
	 * other request settings are kept.
	 */
	private void setSdkToTagForChildren(boolean tag) {
		RequestConfiguration configuration =
				MobileAds.getRequestConfiguration().toBuilder()
						.setTagForChildDirectedTreatment(
								tag ? RequestConfiguration.TAG_FOR_CHILD_DIRECTED_TREATMENT_TRUE: RequestConfiguration.TAG_FOR_CHILD_DIRECTED_TREATMENT_FALSE)
						.build();
		MobileAds.setRequestConfiguration(configuration);
	}

	/**
	 * Relies on consentInformation, which only the constructor's GDPR_ACTIVE_V3 branch assigns. It
	 * registers the test device from AdsCppManager, forces the debug geography, stores the flag in
	 * preferences, and passes it back to AdsCppManager.
	 */
	public static void setLocationToEEA(boolean isLocationEEA) {
		String testDeviceId = AdsCppManager.getTestDeviceId();
		consentInformation.addTestDevice(testDeviceId);
		if(isLocationEEA) {
			consentInformation.setDebugGeography(DebugGeography.DEBUG_GEOGRAPHY_EEA);
		} else {
			consentInformation.setDebugGeography(DebugGeography.DEBUG_GEOGRAPHY_NOT_EEA);
		}
		sBridge.getSharedPreferncesInstance().edit().putBoolean(KEY_TAG_FOR_IS_LOCATION_IN_EAA, isLocationEEA).apply();
		AdsCppManager.setUserInEea(isLocationEEA);
	}

	public enum InitializerAdType {Banner, Interstitial, RewardedVideo, Other}
	public enum SelectorAdType {Banner, Interstitial, RewardedVideo, None}
	/**
	 * Identifies which mediator's banner or interstitial to request from MediationSelector, and
	 * which sender reported a failed load.
	 */
	public enum Mediators {AdMob, MoPub, IronSource, None}

}
