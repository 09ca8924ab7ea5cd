/*
 * Tests of the ads module: banner placement and visibility, the interstitial with its clickable
 * layer and the ad-finished call to the engine, the cases where no ad is shown, the resume
 * interstitial cooldown, the waterfall setting, and the consent and EEA settings. Calls to the
 * engine are counted in the captured standard output text, and SDK calls in log lines.
 * startWithEngine fixes the order of the engine thread and the main looper by blocking on chosen
 * log lines, so two tests can check both orders of the video-available and EEA answers.
 */
package com.nortarix.monetization;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.nortarix.crosspromotion.CrossPromotion;
import com.nortarix.monetization.ads.AdsModule;
import com.nortarix.monetization.ads.AppConfig;
import com.nortarix.monetization.ads.VideoAds;

import dungeon.bubble.AppTest;
import dungeon.bubble.main.BubbleShooterOriginal;

import java.io.OutputStream;
import java.io.PrintStream;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

/**
 * Banner, interstitial, rewarded video, GDPR and consent, and the Unity Ads version.
 */
public class AdsTest extends AppTest {

    /**
     * Counts occurrences by how much text removing them all drops, divided by their length: "ab
     * ab" with "ab" gives (5 − 1) / 2 = 2. The line must not be empty, or this divides by zero.
     */
    private static long count(String text, String line) {
        return (text.length() - text.replace(line, "").length()) / line.length();
    }

    /**
     * How many times the engine has been told an ad finished since the start.
     */
    private long adFinished() {
        return count(engine(), "cocos2dcpp: callBackAdFinished");
    }

    /**
     * The preferences the ads module itself writes, so tests can check its stored keys.
     */
    private static SharedPreferences prefs() {
        return AdsModule.sBridge.getSharedPreferncesInstance();
    }

    /**
     * Starts the app with the engine's load and the main looper's first run in a set order: the
     * engine thread is held on its first log line until the looper has started the ads (or the
     * looper is held on the consent answer until the engine thread has ended).
     */
    private void startWithEngine(final boolean first) {
        // Opened from the main looper once the ads SDK has started.
        final CountDownLatch adsStarted = new CountDownLatch(1);
        // A one-slot array, so the anonymous stream can record the engine thread for the other
        // branch to join.
        final Thread[] engineThread = new Thread[1];
        final CountDownLatch engineStarted = new CountDownLatch(1);
        // Robolectric writes every log line to this stream on the thread that logs it, so println
        // can block that very thread. The printed output itself is thrown away.
        ShadowLog.stream = new PrintStream(OutputStream.nullOutputStream()) {
            @Override
            public void println(String line) {
                try {
                    // The engine library's load line is logged on ReLinker's loader thread, which
                    // is recorded here.
                    if (line.contains("Load cocos native library successfully")) {
                        engineThread[0] = Thread.currentThread();
                        engineStarted.countDown();
                        // When the ads go first, the engine thread is held here until the ads have
                        // started (up to 10 s), so the engine loads only after that.
                        if (!first) adsStarted.await(10, TimeUnit.SECONDS);
                    } else if (!first && line.contains("AdMob: initialize")) {
                        // The count-down is posted rather than run at once, so the engine thread
                        // is freed only after the main-looper task that started the ads has
                        // finished.
                        new Handler(Looper.getMainLooper()).post(adsStarted::countDown);
                    } else if (first && line.contains("Consent: consent info updated")) {
                        // When the engine goes first, the main thread stops on the consent answer
                        // until the engine thread has started and ended, so the answer is handled
                        // after the engine has loaded.
                        engineStarted.await(10, TimeUnit.SECONDS);
                        engineThread[0].join(10000);
                    }
                } catch (InterruptedException e) {
                    // println cannot throw a checked exception, so an interrupt is rethrown
                    // unchecked.
                    throw new RuntimeException(e);
                }
            }
        };
        start();
    }

    @After
    public void resetAdsStatics() {
        // Drops the blocking stream so later tests log normally; AppTest.resetStatics leaves this
        // stream alone.
        ShadowLog.stream = null;
        // This static flag is not reset by the base class.
        CrossPromotion.isCPOpened = false;
    }

    @Test
    public void bannerAtTheBottomShownRefreshedAndRemoved() {
        start();
        AdsModule ads = BubbleShooterOriginal.sAdsModule;
        ViewGroup content = AdsModule.sActivityContentView;
        // The banner is the last child added to the activity's content view.
        AdView banner = (AdView) content.getChildAt(content.getChildCount() - 1);
        assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, ((FrameLayout.LayoutParams) banner.getLayoutParams()).gravity);
        // Laid out but hidden until showBanner is called.
        assertEquals(View.GONE, banner.getVisibility());
        // The reported height is the smart banner's height in pixels for this activity.
        assertEquals(AdSize.SMART_BANNER.getHeightInPixels(activity), ads.getBannerHeight());
        assertTrue(ads.getBannerHeight() > 0);
        assertFalse(ads.isBannerAdLoaded());

        ads.showBanner();
        assertEquals(View.VISIBLE, banner.getVisibility());
        // Runs the queued load, which fills the banner.
        idle(0);
        assertTrue(ads.isBannerAdLoaded());
        ads.refreshBanner();
        // The refresh makes a second filled request on the banner unit.
        assertEquals(2, logs("AdMob", "load ca-app-pub-0000000000000000/0000000001 personalized: filled"));
        ads.removeBanner();
        assertEquals(View.GONE, banner.getVisibility());

        // Resumes are counted first because the launch has already resumed the banner.
        long resumes = logs("AdMob", "banner resume");
        controller.pause();
        // Pausing the activity pauses both the banner and the rewarded video.
        assertEquals(1, logs("AdMob", "banner pause"));
        assertEquals(1, logs("AdMob", "rewarded video pause"));
        controller.resume();
        assertEquals(resumes + 1, logs("AdMob", "banner resume"));
    }

    @Test
    public void interstitialShownWithItsLayerThenClosedReachesTheEngine() {
        start();
        AdsModule ads = BubbleShooterOriginal.sAdsModule;
        ads.loadInterstitialAd();
        idle(0);
        // The load only completes once the looper runs its queued work.
        assertTrue(ads.getSelectedInterstitial().isLoaded());
        ViewGroup content = AdsModule.sActivityContentView;
        int children = content.getChildCount();

        ads.showInterstitialAd();
        assertEquals(1, logs("AdMob", "interstitial show ca-app-pub-0000000000000000/0000000002"));
        assertEquals(1, logs("FirebaseAnalytics", "logEvent interstitial_impression"));
        // The layer over the game is added by a posted task, so exactly one task is run to check
        // it.
        shadowOf(Looper.getMainLooper()).runOneTask();
        assertEquals(children + 1, content.getChildCount());
        // The layer is clickable, so it takes taps while the ad is up.
        assertTrue(content.getChildAt(children).isClickable());

        // The SDK tells the app of a tap through the listener the app gave it.
        Object sdkAd = ReflectionHelpers.getField(ads.getSelectedInterstitial(), "mInterstitialAd");
        ((AdListener) ReflectionHelpers.getField(sdkAd, "mAdListener")).onAdClicked();
        assertEquals(1, logs("FirebaseAnalytics", "logEvent interstitial_tap"));

        // After 0.1 s the layer is gone but the engine has not been told yet; only after 0.3 s
        // more does callBackAdFinished arrive.
        idle(0.1);
        assertEquals(children, content.getChildCount());
        assertEquals(0, adFinished());
        idle(0.3);
        assertEquals(1, adFinished());
        assertFalse(ads.getSelectedInterstitial().isShowing());
    }

    @Test
    public void adFinishedReachesTheEngineWhenNoAdIsShown() {
        start();
        AdsModule ads = BubbleShooterOriginal.sAdsModule;
        // No interstitial was loaded, yet the engine is still told the ad finished after the
        // delay.
        ads.showInterstitialAd();
        idle(0.3);
        assertEquals(1, adFinished());

        ads.loadInterstitialAd();
        idle(0);
        // Premium users skip the more-games interstitial, but the engine still gets its callback.
        ads.setIsPremium(true);
        ads.cppCalledMoreGamesInter();
        idle(0.3);
        assertEquals(2, adFinished());

        ads.setIsPremium(false);
        // While cross promotion is open, the interstitial is not shown, but the engine is told.
        CrossPromotion.isCPOpened = true;
        ads.showInterstitialAd();
        idle(0.3);
        assertEquals(3, adFinished());
        assertEquals(0, logs("AdMob", "interstitial show"));

        CrossPromotion.isCPOpened = false;
        // With both flags cleared, the ad loaded earlier is shown, and the engine is told after it
        // closes.
        ads.cppCalledMoreGamesInter();
        idle(0.3);
        assertEquals(1, logs("AdMob", "interstitial show"));
        assertEquals(4, adFinished());
    }

    @Test
    public void inactiveInterstitialOnResumeOnlyAfterTheCooldown() {
        // The time away is taken with new Date(), the wall clock, which the looper's clock does
        // not move: a cooldown of -1 s has passed at once, one of an hour has not. The launch's
        // own resume check (200 ms) is let run before the pause.
        write("remote_config.json", "{\"inactive_interstitial_cool_down\":\"3600\"}");
        start();
        // Lets the launch's own 200 ms resume check run first.
        idle(1);
        controller.pause().resume();
        idle(1);
        // With a one-hour cooldown, coming back does not show an interstitial.
        assertEquals(0, logs("AdMob", "interstitial show"));
        assertEquals(0, adFinished());

        // A cooldown of -1 s has passed as soon as the app comes back, so the resume shows one.
        write("remote_config.json", "{\"inactive_interstitial_cool_down\":\"-1\"}");
        restart();
        idle(1);
        controller.pause().resume();
        idle(1);
        assertEquals(1, logs("AdMob", "interstitial show"));
        assertEquals(1, adFinished());
    }

    @Test
    public void waterfallWithoutItsSecondMediatorFallsBackToAdMob() {
        write("remote_config.json", "{\"enable_water_fall\":\"true\"}");
        // The first start stores the fetched setting and the restart reads it; the flag still ends
        // false, and AdMob then serves both the banner and the interstitial.
        start();
        restart();
        assertFalse(AppConfig.ENABLE_WATER_FALL);
        AdsModule ads = BubbleShooterOriginal.sAdsModule;
        ads.showBanner();
        ads.loadInterstitialAd();
        idle(0);
        assertTrue(ads.isBannerAdLoaded());
        ads.showInterstitialAd();
        idle(0.3);
        assertEquals(1, logs("AdMob", "interstitial show"));
        assertEquals(1, adFinished());
    }

    @Test
    public void videoAndEeaAnswerKeptUntilTheEngineLoads() {
        // Ads start before the engine loads, so the video-available answer is held and told once
        // the engine loads. The EEA answer is stored and told through setUserInEea, never through
        // setLocationToEEA.
        startWithEngine(false);
        assertTrue(AdsModule.sShouldCallVideoAvailable);
        assertEquals(1, count(engine(), "cocos2dcpp: callBackVideoAvailable true"));
        assertTrue(prefs().getBoolean(AdsModule.KEY_TAG_FOR_IS_LOCATION_IN_EAA, false));
        assertEquals(1, count(engine(), "cocos2dcpp: setUserInEea true"));
        assertEquals(0, count(engine(), "setLocationToEEA"));
    }

    @Test
    public void videoAndEeaAnswerToldAtOnceAfterTheEngineLoads() {
        // With the engine loaded first, video availability is told at once with nothing held, and
        // the EEA answer goes through setLocationToEEA without being stored.
        startWithEngine(true);
        assertFalse(AdsModule.sShouldCallVideoAvailable);
        assertEquals(1, count(engine(), "cocos2dcpp: callBackVideoAvailable true"));
        assertTrue(VideoAds.canShow());
        assertTrue(AdsModule.hasVideoAd());
        assertFalse(prefs().contains(AdsModule.KEY_TAG_FOR_IS_LOCATION_IN_EAA));
        assertEquals(1, count(engine(), "cocos2dcpp: setLocationToEEA true"));
    }

    @Test
    public void nonPersonalizedAdsAndEeaChoice() {
        start();
        AdsModule ads = BubbleShooterOriginal.sAdsModule;
        // Choosing non-personalized ads also stores and applies the child-directed tag, and sets
        // the consent status to NON_PERSONALIZED.
        ads.setUseNonPersonalizedAds(true);
        assertTrue(prefs().getBoolean(AdsModule.KEY_NON_PERSONOLIZED_ADS, false));
        assertTrue(prefs().getBoolean(AdsModule.KEY_TAG_FOR_CHILDREN, false));
        assertEquals(RequestConfiguration.TAG_FOR_CHILD_DIRECTED_TREATMENT_TRUE,
                MobileAds.getRequestConfiguration().getTagForChildDirectedTreatment());
        assertEquals(1, logs("Consent", "setConsentStatus NON_PERSONALIZED"));

        ads.loadInterstitialAd();
        idle(0);
        // The setting does not reach ad requests until handleGDPR has run, so only the load after
        // it asks for non-personalized ads.
        assertEquals(0, logs("AdMob", "non-personalized"));
        ads.handleGDPR();
        ads.loadInterstitialAd();
        idle(0);
        assertEquals(1, logs("AdMob", "0000000002 non-personalized"));

        ads.setUseNonPersonalizedAds(false);
        assertFalse(prefs().getBoolean(AdsModule.KEY_NON_PERSONOLIZED_ADS, true));
        // Turning the choice off removes the child-directed key rather than storing false.
        assertFalse(prefs().contains(AdsModule.KEY_TAG_FOR_CHILDREN));

        // The count is taken first, because the launch may already have told the engine.
        long toldInEea = count(engine(), "cocos2dcpp: setUserInEea true");
        // Forcing the EEA location adds a test device, sets the debug geography, stores the answer
        // and tells the engine; passing false sets NOT_EEA and stores false.
        AdsModule.setLocationToEEA(true);
        assertEquals(1, logs("Consent", "addTestDevice "));
        assertEquals(1, logs("Consent", "setDebugGeography DEBUG_GEOGRAPHY_EEA"));
        assertTrue(prefs().getBoolean(AdsModule.KEY_TAG_FOR_IS_LOCATION_IN_EAA, false));
        assertEquals(toldInEea + 1, count(engine(), "cocos2dcpp: setUserInEea true"));
        AdsModule.setLocationToEEA(false);
        assertEquals(1, logs("Consent", "setDebugGeography DEBUG_GEOGRAPHY_NOT_EEA"));
        assertFalse(prefs().getBoolean(AdsModule.KEY_TAG_FOR_IS_LOCATION_IN_EAA, true));
    }
}
