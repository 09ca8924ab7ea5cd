package com.nortarix.monetization.ads;

import android.provider.Settings;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * The ads' bridge to the game: the native methods are the game's side.
 */
public class AdsCppManager
{
	private static AdsModule sAdsModule;

	public static void setAdsModule(AdsModule adsModule)
	{
		sAdsModule = adsModule;
	}

	public static native void callBackAdFinished();

	public static native void setUserInEea(boolean isInEea);

	public static native void setLocationToEEA(boolean isLocationEEA);

	/**
	 * AdMob's id for this device as a test device: the MD5 of its ANDROID_ID in upper-case hex.
	 */
	public static String getTestDeviceId()
	{
		String androidId = Settings.Secure.getString(AdsModule._activity.getContentResolver(), Settings.Secure.ANDROID_ID);
		try
		{
			MessageDigest md5 = MessageDigest.getInstance("MD5");
			byte[] digest = md5.digest((null == androidId ? "" : androidId).getBytes(StandardCharsets.UTF_8));
			return String.format("%032X", new BigInteger(1, digest));
		}
		catch (NoSuchAlgorithmException e)
		{
			throw new IllegalStateException(e);
		}
	}
}
