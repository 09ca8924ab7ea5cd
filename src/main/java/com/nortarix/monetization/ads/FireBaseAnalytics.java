package com.nortarix.monetization.ads;

import android.os.Bundle;

import com.nortarix.global_module.Logger;

import java.util.Locale;

/**
 * Reports ad events to Firebase Analytics through the app's bridge.
 */
public class FireBaseAnalytics
{
	/**
	 * The event is named after adEvent in lower case, e.g. "interstitial_tap", with the ad type
	 * as its "ad_type" parameter.
	 */
	public static void reportFireBaseRegularAdEvent(AdType adType, AdEvents adEvent)
	{
		String eventName = adEvent.name().toLowerCase(Locale.US);
		Bundle params = new Bundle();
		params.putString("ad_type", adType.name().toLowerCase(Locale.US));
		AdsModule.sBridge.getFireBaseAnalyticsInstance().logEvent(eventName, params);
		Logger.logmsg(Logger.FIREBASE_EVENT, "Reported ad event [%s]", eventName);
	}
}
