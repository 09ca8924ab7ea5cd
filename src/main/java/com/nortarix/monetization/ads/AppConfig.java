package com.nortarix.monetization.ads;

/**
 * Build switches of the ads module. The two ENABLE_ switches are settled by AdsModule at start.
 */
public class AppConfig
{
	public static final boolean GDPR_ACTIVE_V3 = true;
	public static boolean ENABLE_WATER_FALL;
	public static boolean ENABLE_NATIVE_ADS;
}
