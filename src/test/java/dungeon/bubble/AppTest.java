package dungeon.bubble;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.android.billingclient.api.BillingClient;
import com.appsflyer.AppsFlyerLib;
import com.facebook.AccessToken;
import com.google.ads.consent.ConsentInformation;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.nortarix.crosspromotion.CrossPromotion;
import com.nortarix.global_module.Logger;
import com.nortarix.global_module.remoteconfig.RemoteConfigManger;
import com.nortarix.global_module.utils.SharedPreferncesManager;
import com.nortarix.monetization.ads.AdsModule;
import com.nortarix.monetization.ads.VideoAds;

import dungeon.bubble.analytics.FireBaseStorage;
import dungeon.bubble.main.BubbleShooterOriginal;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.HashMap;

import org.junit.After;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

/**
 * Base of the tests: starts the launcher activity as the app starts (Robolectric has made its
 * Application from the manifest), with the stand-ins' data in a folder the test writes, and keeps
 * what the engine stand-in prints. After each test the app's static state is set back, as a new
 * process would have it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    private static final PrintStream CONSOLE = System.out;
    private final ByteArrayOutputStream mEngineOutput = new ByteArrayOutputStream();

    @Rule
    public TemporaryFolder data = new TemporaryFolder();

    protected ActivityController<BubbleShooterOriginal> controller;
    protected BubbleShooterOriginal activity;
    /** The intent the app is launched with; null for the plain launcher intent. */
    protected Intent launchIntent;

    /** Starts the app over the data folder and runs until the engine has loaded. */
    protected BubbleShooterOriginal start() {
        return start(data.getRoot(), new PrintStream(mEngineOutput, true));
    }

    protected BubbleShooterOriginal start(File dataDir, PrintStream engineOutput) {
        System.setProperty("stubs.data", dataDir.getPath());
        System.setOut(engineOutput);
        controller = Robolectric.buildActivity(BubbleShooterOriginal.class, launchIntent).setup();
        activity = controller.get();
        awaitEngine();
        return activity;
    }

    /** Waits until the engine has loaded on ReLinker's thread (its last step is the network receiver). */
    protected void awaitEngine() {
        long end = System.currentTimeMillis() + 10000;
        while (ReflectionHelpers.getField(activity, "mNetWorkSatetReceiver") == null && System.currentTimeMillis() < end) {
            Thread.yield();
        }
        idle(0);
    }

    /** Starts the app again in the same install: preferences and data stay, static state goes. */
    protected BubbleShooterOriginal restart() {
        controller.pause().stop().destroy();
        resetStatics();
        mEngineOutput.reset();
        RuntimeEnvironment.getApplication().onCreate();
        return start();
    }

    /** Runs the main looper over the given seconds of its clock. */
    protected static void idle(double seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (seconds * 1000)));
    }

    /** What the engine stand-in has been told since the start. */
    protected String engine() {
        return new String(mEngineOutput.toByteArray(), StandardCharsets.UTF_8);
    }

    /** How many log lines under the tag contain the text. */
    protected static long logs(String tag, String text) {
        return ShadowLog.getLogsForTag(tag).stream().filter(item -> item.msg.contains(text)).count();
    }

    protected void write(String name, String text) {
        try {
            Files.write(data.getRoot().toPath().resolve(name), text.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    @After
    public void resetStatics() {
        System.setOut(CONSOLE);
        ReflectionHelpers.setStaticField(SharedPreferncesManager.class, "sSharedPrefs", null);
        ReflectionHelpers.setStaticField(Logger.class, "sLoggingEnabled", false);
        ReflectionHelpers.setStaticField(RemoteConfigManger.class, "sInstance", null);
        ReflectionHelpers.setStaticField(RemoteConfigManger.class, "mAppModulesBridge", null);
        ReflectionHelpers.setStaticField(RemoteConfigManger.class, "sShowPromotionalDialog", false);
        ReflectionHelpers.setStaticField(RemoteConfigManger.class, "sPromotionalDialogCampaignId", -1);
        ReflectionHelpers.setStaticField(RemoteConfigManger.class, "sIsOOMvideoFocusedOn", false);
        ReflectionHelpers.setStaticField(RemoteConfigManger.class, "sOOMvideoFocusedTimer", 10);
        ReflectionHelpers.setStaticField(RemoteConfigManger.class, "sOOMvideoFocusedCap", 3);
        ReflectionHelpers.setStaticField(RemoteConfigManger.class, "sOOMvideoFocusedCool", 0);
        ReflectionHelpers.setStaticField(RemoteConfigManger.class, "RCStartPresentMove", 4);
        ReflectionHelpers.setStaticField(BubbleShooterOriginal.class, "mHasInternetConnection", false);
        AdsModule.sIsCocosLoaded = false;
        AdsModule.sShouldCallVideoAvailable = false;
        AdsModule.sIsPremium = false;
        ReflectionHelpers.setField(FirebaseRemoteConfig.getInstance(), "mActiveValues", new HashMap<>());
        ReflectionHelpers.setStaticField(CrossPromotion.class, "sInstance", null);
        ReflectionHelpers.setStaticField(VideoAds.class, "sRewardedVideoAd", null);
        ReflectionHelpers.setStaticField(MobileAds.class, "sRewardedVideoAd", null);
        ReflectionHelpers.setStaticField(MobileAds.class, "sRequestConfiguration", new RequestConfiguration.Builder().build());
        ReflectionHelpers.setStaticField(ConsentInformation.class, "sInstance", null);
        ReflectionHelpers.setStaticField(AccessToken.class, "sCurrent", null);
        ReflectionHelpers.setStaticField(FireBaseStorage.class, "sSalesCMSConfiguration", null);
        AppsFlyerLib.setNextValidationValid(false);
        BillingClient.reset();
    }
}
