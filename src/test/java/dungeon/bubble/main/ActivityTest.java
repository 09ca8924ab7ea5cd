/*
 * Tests of the facts and actions the activity offers the game: app version and install dates,
 * device facts and ad unit ids, the user's country and EEA answer, store and web links, immersive
 * mode when focus returns, activity results and the back key, and clearing the cache. Each test
 * steers the app through Robolectric shadows (package info, Build, telephony, keyguard, power,
 * package manager), set before or after start(), and checks the static getters, engine output or
 * log lines.
 */
package dungeon.bubble.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;
import android.telephony.TelephonyManager;
import android.view.View;

import com.nortarix.global_module.utils.SharedPreferncesManager;
import com.nortarix.monetization.ads.AdsModule;

import dungeon.bubble.AppTest;
import dungeon.bubble.utilities.CompatUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.util.ReflectionHelpers;

/**
 * The device and app facts the game asks for, the links, the lifecycle and
 * clearing the cache.
 */
public class ActivityTest extends AppTest {

    /**
     * The system UI flags the activity should put on its decor view when it gets focus back.
     */
    private static final int IMMERSIVE = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
            | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;

    /**
     * The mutable package info, so tests can change the install and update times the app reads.
     */
    private static PackageInfo packageInfo() {
        Context app = RuntimeEnvironment.getApplication();
        return shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
    }

    /** The main thread's queued work (the consent answer, a network round trip in the app) waits for the engine's load. */
    private static void engineLoadsBeforeQueuedWork() {
        // Posted before start(), so this task runs ahead of the work queued during launch. It
        // spins up to 10 s until the engine thread sets sIsCocosLoaded, so the consent answer that
        // follows finds the engine loaded and tells it setUserInEea.
        new Handler(Looper.getMainLooper()).post(() -> {
            long end = System.currentTimeMillis() + 10000;
            while (!(Boolean) ReflectionHelpers.getStaticField(AdsModule.class, "sIsCocosLoaded") && System.currentTimeMillis() < end) {
                Thread.yield();
            }
        });
    }

    /**
     * Runs the click, lets queued work run, and returns the data URI of the activity it started,
     * or null if it started none.
     */
    private String opened(Runnable click) {
        click.run();
        idle(0);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null ? null : intent.getDataString();
    }

    @Test
    public void appFactsForTheGame() {
        start();
        assertEquals(1, BubbleShooterOriginal.getCurrentAppVersionCode());
        assertEquals("1.0.0", BubbleShooterOriginal.getCurrentAppVersionName());
        assertTrue(BubbleShooterOriginal.getIfNewUser());
        // Never updated, so false even with a 2020 limit.
        assertFalse(BubbleShooterOriginal.getIfFromUpdateWithDateLimit(1, 1, 2020));
        assertEquals(1.0, BubbleShooterOriginal.getPriceMultiplier(), 0);
        assertEquals(1, BubbleShooterOriginal.getCoinsAmountMultiplier());
        assertTrue(BubbleShooterOriginal.getVersionInfo(), BubbleShooterOriginal.getVersionInfo().contains(
                "Version code : 1\nVersion name : 1.0.0\npackage name : dungeon.bubble\n"));

        // installed on 10 March 2019 (noon UTC), updated later
        packageInfo().firstInstallTime = 1552219200000L;
        // One day, in milliseconds, after the install.
        packageInfo().lastUpdateTime = 1552219200000L + 86400000L;
        assertFalse(BubbleShooterOriginal.getIfNewUser());
        // Arguments are day, month, year: the 10 March install is before 11 March 2019, so true,
        // but not before 10 February 2019, so false.
        assertTrue(BubbleShooterOriginal.getIfFromUpdateWithDateLimit(11, 3, 2019));
        assertFalse(BubbleShooterOriginal.getIfFromUpdateWithDateLimit(10, 2, 2019));
        // Version info begins with the install date in day-month-year form.
        assertTrue(BubbleShooterOriginal.getVersionInfo().startsWith("First install time : 10-03-2019\n"));
    }

    @Test
    public void deviceFactsForTheGame() {
        ShadowBuild.setManufacturer("Google");
        ShadowBuild.setModel("Google Pixel");
        start();
        // A model that already starts with the manufacturer is used as it is.
        assertEquals("Google Pixel", BubbleShooterOriginal.getDeviceName());
        ShadowBuild.setModel("Pixel 8");
        // Otherwise the manufacturer and a space go before the model.
        assertEquals("Google Pixel 8", BubbleShooterOriginal.getDeviceName());
        assertFalse(BubbleShooterOriginal.isTablet());
        assertEquals(activity.getResources().getDisplayMetrics().widthPixels, activity.getScreenWidth());
        assertTrue(activity.getScreenHeight() > 0);
        // Robolectric's default display has a density of 1.
        assertEquals(1, activity.getDensityFactor(), 0);
        assertEquals("ca-app-pub-0000000000000000/0000000002", BubbleShooterOriginal.getInterstitialId());
        assertEquals("ca-app-pub-0000000000000000/0000000001", BubbleShooterOriginal.getBannerId());
        assertEquals("ca-app-pub-0000000000000000~0000000000", BubbleShooterOriginal.getAppId());
        assertTrue(activity.isGooglePlayServicesAvailable());
    }

    @Test
    public void countryFromSimThenNetworkThenLocaleGivesTheEeaAnswer() {
        TelephonyManager tm = (TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE);
        // The SIM's country is set before start(), so the launch's EEA check sees it.
        shadowOf(tm).setSimCountryIso("de");
        engineLoadsBeforeQueuedWork();
        start();
        // The SIM country "de" is in the EEA, and the answer reaches the engine.
        assertTrue(engine().contains("cocos2dcpp: setUserInEea true"));
        assertEquals("DE", BubbleShooterOriginal.getUserCountry());

        // An empty SIM country falls through to the network country, upper-cased.
        shadowOf(tm).setSimCountryIso("");
        tm = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(tm).setNetworkCountryIso("fr");
        assertEquals("FR", BubbleShooterOriginal.getUserCountry());
        // On a CDMA phone the network country is skipped, and the answer comes from the locale (US
        // under Robolectric's default).
        shadowOf(tm).setPhoneType(TelephonyManager.PHONE_TYPE_CDMA);
        assertEquals("US", BubbleShooterOriginal.getUserCountry());

        // Lower case is accepted; a country outside the list, an empty string and null all answer
        // false.
        assertTrue(CompatUtils.checkIfUserFromEAA("no"));
        assertFalse(CompatUtils.checkIfUserFromEAA("GB"));
        assertFalse(CompatUtils.checkIfUserFromEAA(""));
        assertFalse(CompatUtils.checkIfUserFromEAA(null));
    }

    @Test
    public void storedEeaAnswerComesBeforeTheCountry() {
        TelephonyManager tm = (TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(tm).setSimCountryIso("de");
        // A stored answer of false is used ahead of the EEA country on the SIM.
        SharedPreferncesManager.getInstance().edit().putBoolean("is_location_in_EAA", false).commit();
        engineLoadsBeforeQueuedWork();
        start();
        assertTrue(engine().contains("cocos2dcpp: setUserInEea false"));
    }

    @Test
    public void links() {
        start();
        // With activity checks on, an intent that no activity can handle cannot be started, so
        // each rate link is opened only if the test has made it resolve.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=dungeon.bubble"));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "com.example.browser";
        browser.activityInfo.name = "Browser";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(web, browser);
        // Only the web link resolves here, so it is the one opened.
        assertEquals(web.getDataString(), opened(BubbleShooterOriginal::rateUsClicked));

        Intent store = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=dungeon.bubble"));
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(store, browser);
        // Once the store link also resolves, it is opened in place of the web link.
        assertEquals(store.getDataString(), opened(BubbleShooterOriginal::rateUsClicked));

        // With checks off, any intent starts, so the privacy and terms links are opened directly.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);
        assertEquals("http://www.studio.example/privacy-policy/", opened(BubbleShooterOriginal::privacyAndPolicyClicked));
        assertEquals("https://www.studio.example/terms-and-conditions/", opened(BubbleShooterOriginal::termsAndConditionsClicked));
    }

    @Test
    public void immersiveModeWhenFocusReturnsUnlessLockedOrAsleep() {
        start();
        View decor = activity.getWindow().getDecorView();
        decor.setSystemUiVisibility(0);
        activity.onWindowFocusChanged(true);
        // Getting focus back applies the immersive flags.
        assertEquals(IMMERSIVE, decor.getSystemUiVisibility());

        decor.setSystemUiVisibility(0);
        KeyguardManager keyguard = (KeyguardManager) activity.getApplicationContext().getSystemService(Context.KEYGUARD_SERVICE);
        // While the keyguard restricts input, the flags are left as they are.
        shadowOf(keyguard).setinRestrictedInputMode(true);
        activity.onWindowFocusChanged(true);
        assertEquals(0, decor.getSystemUiVisibility());

        shadowOf(keyguard).setinRestrictedInputMode(false);
        PowerManager power = (PowerManager) activity.getApplicationContext().getSystemService(Context.POWER_SERVICE);
        // A non-interactive screen leaves the flags as they are as well.
        shadowOf(power).setIsInteractive(false);
        activity.onWindowFocusChanged(true);
        assertEquals(0, decor.getSystemUiVisibility());
    }

    @Test
    public void lifecyclePassesResultsOnAndBackFinishes() {
        start();
        activity.onActivityResult(AdsModule.ACTIVITY_NATIVE_INTERSTITIAL_REUEST_CODE, 0, null);
        // Only the native interstitial's request code tells the engine an ad finished, so the
        // other result adds nothing: one callback in total.
        activity.onActivityResult(100, 0, new Intent());
        assertEquals(1, engine().split("cocos2dcpp: callBackAdFinished").length - 1);

        activity.onBackPressed();
        // Back is passed to the Chartboost SDK first, and then the activity finishes.
        assertEquals(1, logs("Chartboost", "onBackPressed"));
        assertTrue(activity.isFinishing());

        // After destroy, a package-added broadcast no longer reaches the engine.
        controller.pause().stop().destroy();
        activity.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.game")));
        idle(0);
        assertFalse(engine().contains("callBackInstalledAPK"));
    }

    @Test
    public void clearCacheLogsOutOfFacebookAndClearsTheData() {
        start();
        // Clearing the cache logs out of Facebook and clears the app's user data through
        // ActivityManager.
        BubbleShooterOriginal.clearCache();

        assertEquals(1, logs("Facebook", "logOut"));
        ActivityManager manager = (ActivityManager) activity.getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
        assertTrue(shadowOf(manager).isApplicationUserDataCleared());
    }
}
