package com.nortarix.crosspromotion;

import android.app.Activity;
import android.util.Log;

/**
 * Cross promotion of the studio's other games. This build shows no cross-promotion ad; it records
 * when the app opens a screen of its own kind (an ad, the store or a browser).
 */
public class CrossPromotion
{
	private static final String TAG = "CrossPromotion";

	/** True only while a cross-promotion ad is on screen. */
	public static boolean isCPOpened = false;

	private static CrossPromotion sInstance;
	private boolean mJavaLoggingEnabled;

	public static void initCrossPromotion(Activity activity)
	{
		if (null == sInstance)
		{
			sInstance = new CrossPromotion();
		}
	}

	public static CrossPromotion getInstance()
	{
		return sInstance;
	}

	public void setJavaLoggingEnabled()
	{
		mJavaLoggingEnabled = true;
	}

	/**
	 * The app is about to show a screen of its own kind.
	 */
	public static void nativeOpened()
	{
		if (null != sInstance && sInstance.mJavaLoggingEnabled)
		{
			Log.i(TAG, "Native screen opened at " + System.currentTimeMillis());
		}
	}
}
