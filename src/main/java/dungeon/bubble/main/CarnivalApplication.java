/*
 * Application setup that runs before any activity. onCreate initialises the shared preferences
 * manager first, because the Java logging flag is read from it. It then starts the AppsFlyer SDK
 * only when its wrapper reports being enabled. attachBaseContext installs MultiDex ahead of
 * onCreate.
 */
package dungeon.bubble.main;

import android.content.Context;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import com.nortarix.global_module.Logger;
import com.nortarix.global_module.utils.SharedPreferncesManager;

import dungeon.bubble.analytics.AppsFlyerAnalytics;

public class CarnivalApplication extends MultiDexApplication
{

	private static final String TAG = "CarnivalApplication";
	public static int GENERAL_TRACKER;

	public enum TrackerName
	{
		APP_TRACKER ,
		GLOBAL_TRACKER
	}

	public AppsFlyerAnalytics _AppsFlyerAnalytics ;
	@Override
	public void onCreate()
	{
		super.onCreate();

		//Shared Preferences Manager initialization
		SharedPreferncesManager.init(CarnivalApplication.this);

		//Check for java logging
		boolean isJavaLoggingEnabled = SharedPreferncesManager.getBool(Logger.KEY_LOGGING, false);
		// The flag defaults to off when the preference key has never been written.
		Logger.setJavaLogFlagEnable(isJavaLoggingEnabled);

		//Initialize AppsFlyer plugin.
		_AppsFlyerAnalytics = AppsFlyerAnalytics.getInstance();
		if(_AppsFlyerAnalytics.isEnabled())
		{
			Logger.logmsg(Logger.APPSFLYER, "Carnival app asking to init AppsFlyer SDK") ;
			_AppsFlyerAnalytics.initSdK(this) ;
		}
		else {
			Logger.logmsg(Logger.APPSFLYER, "AppsFlyer is not enabled");
		}
	}

	@Override
	protected void attachBaseContext(Context base) {
		super.attachBaseContext(base);
		// Runs before onCreate, so classes in secondary dex files can be loaded during application
		// setup.
		MultiDex.install(this);
	}
}
