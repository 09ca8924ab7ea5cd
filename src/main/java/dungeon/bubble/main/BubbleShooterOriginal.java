/*
 * Hosts the Cocos2d-x game and connects it to the Android services around it: analytics, login,
 * purchases, ads, remote config, cross-promotion and notifications. When the activity is the root
 * of its task, onCreate publishes it in the static _activity and builds those helpers. It then
 * starts a remote config fetch and a three-second timer, and whichever finishes first initialises
 * ads, once, under a shared lock. It ends by loading the native library. After the library loads,
 * onCocosLoaded runs once, guarded by an atomic flag, and pushes return-day, install, EEA and
 * network state to native code. The public static helpers all work through _activity, so onCreate
 * must have run first.
 */
package dungeon.bubble.main;

import android.app.ActivityManager;
import android.app.KeyguardManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;
import android.text.format.DateFormat;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.facebook.CallbackManager;
import com.facebook.login.LoginManager;
import com.getkeepsafe.relinker.ReLinker;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.nortarix.crosspromotion.CrossPromotion;
import com.nortarix.crosspromotion.CrossPromotionTracker;
import com.nortarix.crosspromotion.PromotionalAd;
import com.nortarix.global_module.Logger;
import com.nortarix.global_module.remoteconfig.OnFireBaseRemoteConfigFetchCompleted;
import com.nortarix.global_module.remoteconfig.RemoteConfigManger;
import com.nortarix.global_module.utils.Interval;
import com.nortarix.global_module.utils.SharedPreferncesManager;
import com.nortarix.monetization.ads.AdsCppManager;
import com.nortarix.monetization.ads.AdsModule;
import com.nortarix.monetization.ads.AppConfig;
import com.nortarix.monetization.ads.InterstitialPreLayer;

import dungeon.bubble.R;
import dungeon.bubble.analytics.AppsFlyerAnalytics;
import dungeon.bubble.analytics.FireBaseAnalytics;
import dungeon.bubble.analytics.FireBaseStorage;
import dungeon.bubble.api.Platform;
import dungeon.bubble.outsource.Facebook;
import dungeon.bubble.outsource.InAppPurchases;
import dungeon.bubble.outsource.gamecenter.UpdateManager;
import dungeon.bubble.outsource.notifications.FireBaseUpdateMessagesHandler;
import dungeon.bubble.outsource.notifications.Notifications;
import dungeon.bubble.tools.DataCleaner;
import dungeon.bubble.tools.NativeSound;
import dungeon.bubble.utilities.CompatUtils;
import dungeon.bubble.utilities.NetworkSwitchDetector;
import dungeon.bubble.utilities.OnNetWorkStateChanged;

import java.io.File;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxHelper;
import org.cocos2dx.lib.Cocos2dxReflectionHelper;

/**
 * Implements OnNetWorkStateChanged so the NetworkSwitchDetector registered after the native load
 * can report connectivity changes through onNetWorkConnected and onNetWorkDisconnected.
 */
public class BubbleShooterOriginal extends Cocos2dxActivity implements CrossPromotionTracker, OnNetWorkStateChanged {
    /**
     * Assigned in onCreate only for the task-root instance; every static helper below dereferences
     * it and throws NullPointerException if it is still null.
     */
    public static BubbleShooterOriginal _activity;
    /**
     * Created in onCreate; onActivityResult forwards results to it only when both it and the
     * result Intent are non-null.
     */
    public static CallbackManager callbackManager;
    private static final String M_RATE_LINK = "market://details?id=dungeon.bubble";
    private static final String M_RATE_LINK_HTTP = "https://play.google.com/store/apps/details?id=dungeon.bubble";
    public BroadcastReceiver br;
    public Facebook facebook;
    public InAppPurchases inapp;
    public AppsFlyerAnalytics _AppsFlyerAnalytics;
    public FireBaseAnalytics _FireBaseAnalytics;
    public FireBaseStorage _FireBaseStorage;
    public ViewGroup mActivityContentView;
    private FirebaseAnalytics mFirebaseAnalytics;
    private NativeSound nativeSound;
    private boolean mResolvingError;

    /**
     * Static and false until the network receiver reports otherwise; onCocosLoaded pushes whatever
     * value it holds at that moment to native code.
     */
    private static boolean mHasInternetConnection = false;

    /**
     * Set once by onCocosLoaded, so the post-load sequence runs a single time even though both the
     * success path and the failure retry path reach it; it also gates the network notifications
     * sent to native code.
     */
    private final AtomicBoolean mOnCocosLoadedFinished = new AtomicBoolean(false);
    final Handler onCocosLodedHandler = new Handler();
    /**
     * Together with end_timestamp this sets an install-time window for getPriceMultiplier; a zero
     * at either end turns the window off, and the multiplier is then 1.
     */
    private static long begin_timestamp = 0;
    private static long end_timestamp = 0;
    private static double price_multiplier = 1.0;
    /**
     * Install-time window for getCoinsAmountMultiplier; as with the price window, a zero at either
     * end makes the multiplier 1.
     */
    private static long coins_show_test_timestamp_start = 0;
    private static long coins_show_test_timestamp_end = 0;
    private static int coins_show_test_multiplier = 1;
    private static boolean isCocos2dxLoaded = false;
    /**
     * Created lazily by addOnCocosLoadListener; being a HashSet, it stores a listener added twice
     * only once.
     */
    private Set<OnCocosLoadListener> mOnCocosLoadListeners;

    private final static String privacyLink = "http://www.studio.example/privacy-policy/";
    private final static String termsLink = "https://www.studio.example/terms-and-conditions/";

    private NetworkSwitchDetector mNetWorkSatetReceiver;
    /**
     * Shared by the remote config callback and the three-second fallback so that only one of them
     * runs initializeAds, and the other waits until that call has finished.
     */
    private final Object lock = new Object();
    private InterstitialPreLayer mPreInterstitialLayer;
    public static String strSegmentation = "";

    public static AdsModule sAdsModule;

    /**
     * Flipped from false to true by whichever ad-initialisation path runs first; the other path
     * then sees true and skips.
     */
    private final AtomicBoolean mHasCreatedAds = new AtomicBoolean(false);
    private static String user_property = "";

    @Override
    protected void onCreate(final Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        if (!this.isTaskRoot()) {
            // Not the root of its task: skip initialisation
            return;
        }

        // Published before any helper is built, because the helpers below and the static methods
        // reach the activity through this field.
        _activity = this;

        Platform.createApiInstance(this);
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        // onCreate runs on the UI thread, so runOnUiThread executes this Runnable immediately;
        // mActivityContentView is therefore set before AdsModule receives it and before the
        // fallback timer posts to it.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activateAccelerator();
                mActivityContentView = (ViewGroup) getGLSurfaceView().getRootView();
            }
        });


        // Keeps the screen from dimming or locking while the activity is in the foreground.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        this._activity.facebook = new Facebook();

        this.inapp = new InAppPurchases(this);

        _AppsFlyerAnalytics = AppsFlyerAnalytics.getInstance();

        _FireBaseAnalytics = new FireBaseAnalytics();
        // The Firebase analytics SDK is initialised only if the wrapper reports it as enabled.
        boolean isFirebaseAnalyticsEnabledAtLunch = _FireBaseAnalytics.isEnabled();
        if (isFirebaseAnalyticsEnabledAtLunch) {
            _FireBaseAnalytics.initSdK(_activity);
        }

        _FireBaseStorage = new FireBaseStorage();
        boolean isFirebaseStorageEnabled = _FireBaseStorage.isEnabled();
        // Storage is initialised, and the named JSON configuration requested, only when the
        // storage wrapper is enabled.
        if (isFirebaseStorageEnabled) {
            _FireBaseStorage.initStorage(_activity);
            _FireBaseStorage.getJsonFromFirebaseStorage("SalesCMSConfiguration");
        }

        callbackManager = CallbackManager.Factory.create();

        DataCleaner.getInstance().checkCacheSize();

        // One bridge instance is shared by the ads module and the remote config manager.
        BridgeInterfaceMethods bridgeHelper = new BridgeInterfaceMethods();

        sAdsModule = new AdsModule(_activity, this.mActivityContentView, bridgeHelper);

        AdsCppManager.setAdsModule(sAdsModule);

        RemoteConfigManger.getInstance(bridgeHelper);
        // Starts the fetch whose completion callback can initialise ads; the next line arms the
        // timeout path that competes with it.
        initRemoteConfig(bridgeHelper);

        createAdsOnFireBaseFetchFailed();

        CrossPromotion.initCrossPromotion(_activity);

        // The logging flag saved by setJavaLogFlagEnable is read here, so a change made through
        // that method only reaches cross-promotion logging at the next launch.
        if (SharedPreferncesManager.getBool(Logger.KEY_LOGGING, false))
            CrossPromotion.getInstance().setJavaLoggingEnabled();

        // Hands the launch Intent to the notification code so that data arriving with a
        // notification tap can be read.
        Notifications.InitNotificationData(getIntent());

        nativeSound = new NativeSound(this);

        // check for data received from fcm
        FireBaseUpdateMessagesHandler.checkForDataReceivedFromFcm();

        // Runs last, so sAdsModule and the other helpers already exist when the load callbacks
        // call into them.
        loadCocos2dx();
    }

    // initialise ads after 3 seconds if the remote config fetch has not done it yet
    private void createAdsOnFireBaseFetchFailed() {
        // Posted on the content view, so it runs on the UI thread after three seconds.
        // compareAndSet alone makes the call happen once; the lock also keeps the other path from
        // returning before initializeAds has finished.
        mActivityContentView.postDelayed(new Runnable() {
            @Override
            public void run() {
                synchronized (lock){
                    if (mHasCreatedAds.compareAndSet(false, true)) {
                        sAdsModule.initializeAds();
                    }
                }
            }
        }, Interval.getMillisecondsFromSeconds(3));
    }
    /**
     * The callback ignores isFullyActivated, so ads are initialised after both full and partial
     * activation, unless the fallback timer got there first.
     */
    private void initRemoteConfig(BridgeInterfaceMethods bridgeHelper) {
        RemoteConfigManger.getInstance(bridgeHelper).fetchFireBaseRemoteConfig(_activity, new OnFireBaseRemoteConfigFetchCompleted() {
            @Override
            public void onFetchCompleted(boolean isFullyActivated) {
                synchronized (lock){
                    if (mHasCreatedAds.compareAndSet(false, true)) {
                        sAdsModule.initializeAds();
                    }
                }
            }
        });
    }

    /**
     * Registered only after the native library is loaded, because the detector's callbacks can
     * lead to native notify calls; onDestroy unregisters it when it is non-null.
     */
    private void registerNetwotkStateBroadcastReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        mNetWorkSatetReceiver = new NetworkSwitchDetector(this);
        registerReceiver(mNetWorkSatetReceiver, filter);
    }

    /**
     * Runs only on Android 10 (API 29) and later. Each system UI constant is looked up by name
     * through reflection and ORed into one mask, which is applied to the decor view with
     * setSystemUiVisibility. A lookup that returns null fails when the Integer is unboxed,
     * throwing NullPointerException, which is caught and logged.
     */
    public void hideNavigationBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            try {
                int layoutHideNavigation = (Integer) Cocos2dxReflectionHelper.getConstantValue(View.class, "SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION");
                final int immersiveFlags = (Integer) Cocos2dxReflectionHelper.getConstantValue(View.class, "SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN") | layoutHideNavigation | (Integer) Cocos2dxReflectionHelper.getConstantValue(View.class, "SYSTEM_UI_FLAG_HIDE_NAVIGATION") | (Integer) Cocos2dxReflectionHelper.getConstantValue(View.class, "SYSTEM_UI_FLAG_FULLSCREEN") | (Integer) Cocos2dxReflectionHelper.getConstantValue(View.class, "SYSTEM_UI_FLAG_IMMERSIVE_STICKY");
                int visibilityFlags = immersiveFlags | (Integer) Cocos2dxReflectionHelper.getConstantValue(View.class, "SYSTEM_UI_FLAG_LAYOUT_STABLE");

                Cocos2dxReflectionHelper.invokeInstanceMethod(getWindow().getDecorView(), "setSystemUiVisibility", new Class[]{int.class}, new Object[]{visibilityFlags});
            } catch(NullPointerException e) {
                Log.e("studioQa", "hideVirtualButton", e);
            }
        }
    }

    private void loadCocos2dx() {

        // The load is asynchronous; the success callback marks the engine as loaded, tells the ads
        // module, and then registers the network receiver.
        ReLinker.loadLibrary(_activity, "cocos2dcpp", new ReLinker.LoadListener() {
            @Override
            public void success() {
                Log.i("ReLinker Studio", "Load cocos native library successfully");
                isCocos2dxLoaded = true;
                onCocosLoaded();
                sAdsModule.setIsCocosLoaded(true);

                // Ad availability reported before the engine was ready is recorded by the ads
                // module and delivered here, once native code can receive it.
                if(sAdsModule.getIsShouldCallVideoAvailable()){
                    sAdsModule.mVideoAds.callBackVideoAvailable(true);
                }

                registerNetwotkStateBroadcastReceiver();
            }

            @Override
            public void failure(Throwable t) {
                Log.e("ReLinker Studio", "Load cocos native library is failed");

                // Below Lollipop the retry loads the library's dependencies as well, and the
                // loaded state is set at once. On newer versions the system loader is used, and
                // the loaded state is set 2000 ms later on the main thread.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                    ReLinker.recursively().loadLibrary(_activity, "cocos2dcpp");
                    // Reruns the whole success sequence after the recursive load; the
                    // onCocosLoaded guard keeps its one-time work from repeating if success is
                    // reached more than once.
                    success();
                } else {
                    System.loadLibrary("cocos2dcpp");


                    Handler handler = new Handler(Looper.getMainLooper());
                    handler.postDelayed(new Runnable() {
                        public void run() {
                            isCocos2dxLoaded = true;
                            onCocosLoaded();
                            sAdsModule.setIsCocosLoaded(true);

                            if(sAdsModule.getIsShouldCallVideoAvailable()){
                                sAdsModule.mVideoAds.callBackVideoAvailable(true);
                            }

                            registerNetwotkStateBroadcastReceiver();
                        }
                    }, 2000);
                }

            }
        });
    }

    private void onCocosLoaded() {
        // Atomic check-and-set, so the block runs for the first caller only.
        if (this.mOnCocosLoadedFinished.compareAndSet(false, true)) {
            notifyCocosLoadListeners();
            // Listeners are notified before the sign-in, return-day and install-event work that
            // follows.
            Platform.getApiInstance().silentSignIn();
            handleReturendDayEvent();

            CrossPromotionGameInstalledEvent();

            // When the GDPR flag is on and no location is saved, EEA status is taken from the
            // stored preference if present; otherwise it is computed from getUserCountry. Either
            // way the result goes to native ads code.
            if(AppConfig.GDPR_ACTIVE_V3 && !sAdsModule.getIsLocationSaved()){
                SharedPreferences sharedPref = AdsModule.sBridge.getSharedPreferncesInstance();

                if(sharedPref != null && sharedPref.contains(AdsModule.KEY_TAG_FOR_IS_LOCATION_IN_EAA)) {
                    boolean isInEua = sharedPref.getBoolean(AdsModule.KEY_TAG_FOR_IS_LOCATION_IN_EAA,false);
                    AdsCppManager.setUserInEea(isInEua);
                }else {
                    boolean result = CompatUtils.checkIfUserFromEAA(getUserCountry());
                    AdsCppManager.setUserInEea(result);
                }
            }


            // Records in the default preferences that the cross-promotion installed-event receiver
            // has been set up.
            SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(_activity);
            if (sharedPref != null) {
                SharedPreferences.Editor editor = sharedPref.edit();
                if (editor != null) {
                    editor.putBoolean("cp installed event active", true);
                    editor.apply();
                }
            }

            // Gives native code the current connection state once at load time, because changes
            // reported before loading were recorded but not forwarded.
            if (mHasInternetConnection) {
                notifyNetWorkConnected();
            } else {
                notifyNetWorkDisConnected();
            }

        }
    }

    private void activateAccelerator() {
        // Hardware acceleration is requested on every API level except 28 (P).
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.P) {

            getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                    WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        }
    }

    /**
     * Replays any stored package name to native code, then registers a receiver for newly added
     * packages; onDestroy unregisters that receiver. Each call replaces br, so the receiver stays
     * registered only for the life of this activity.
     */
    public void CrossPromotionGameInstalledEvent() {
        br = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // The package name comes from the "package:" data URI of the ACTION_PACKAGE_ADDED
                // broadcast. It is passed to native, and persisted only if native can't take it.
                String NortarixApkName = intent.getData().getEncodedSchemeSpecificPart();
                try {
                    BubbleShooterOriginal.callBackInstalledAPK(NortarixApkName);
                } catch (UnsatisfiedLinkError e) {
                    // Native code was not reachable, so the name is kept in Purchases_Log for the
                    // replay step below to deliver on a later call.
                    SharedPreferences sharedPref1 = _activity.getSharedPreferences("Purchases_Log", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = sharedPref1.edit();
                    editor.putString("installed apk", NortarixApkName);
                    editor.commit();
                }
            }
        };

        SharedPreferences sharedPref1 = _activity.getSharedPreferences("Purchases_Log", Context.MODE_PRIVATE);
        String temp = sharedPref1.getString("installed apk", "");
        // The stored name is cleared only after callBackInstalledAPK returns. If it throws
        // UnsatisfiedLinkError, the clearing lines are skipped and the name is kept for the next
        // try.
        if (!temp.equals("")) {
            try {
                String NortarixApkName = sharedPref1.getString("installed apk", "");
                if (!NortarixApkName.equals("")) {
                    BubbleShooterOriginal.callBackInstalledAPK(NortarixApkName);
                    SharedPreferences.Editor editor = sharedPref1.edit();
                    editor.putString("installed apk", "");
                    editor.commit();
                }
            } catch (UnsatisfiedLinkError e) {
            }
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_PACKAGE_ADDED);
        filter.addDataScheme("package");
        registerReceiver(br, filter);
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Lifecycle events are forwarded to the ads module after the framework call; onStart,
        // onStop and onResume follow the same pattern.
        sAdsModule.onPause(this);

    }

    @Override
    protected void onResume() {
        // Any exception from the framework's onResume is printed and swallowed, so the ads module
        // still receives onResume.
        try {
            super.onResume();
        } catch (Exception e) {
            e.printStackTrace();
        }
        sAdsModule.onResume(this);
    }

    /**
     * Counts whole days since a reference time: the install time, or the lastUserReturnEvent extra
     * if the launch Intent has extras. Example: 2.5 days is 216,000,000 ms, and 216,000,000 /
     * 86,400,000 gives 2, so native code gets 2. Under one day nothing is sent. After sending, the
     * extra on this activity's Intent is reset to now. A missing package is ignored.
     */
    private void handleReturendDayEvent() {
        try {
            PackageInfo info = _activity.getPackageManager().getPackageInfo(_activity.getPackageName(), 0);
            long timeDifferenceInMill = 0;
            long lastSavedTimeStampInMillis = info.firstInstallTime;
            if (getIntent().getExtras() != null) {
                lastSavedTimeStampInMillis = getIntent().getExtras().getLong("lastUserReturnEvent", info.firstInstallTime);
            }
            long now = System.currentTimeMillis();
            timeDifferenceInMill = now - lastSavedTimeStampInMillis;

            long interval = DateUtils.DAY_IN_MILLIS;
            if (timeDifferenceInMill >= interval) {
                int days = (int) (timeDifferenceInMill / interval);
                if (days > 0) {
                    callBackReturnedDayEvent(days);
                    getIntent().putExtra("lastUserReturnEvent", System.currentTimeMillis());
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
        }
    }

    /**
     * The navigation bar is hidden again only when the window gains focus while the keyguard is
     * down and the screen is interactive.
     */
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus && !isDeviceLocked() && !isDeviceAsleep()) {
            hideNavigationBar();
        }
    }

    private static boolean isDeviceLocked() {
        KeyguardManager keyguardManager = (KeyguardManager) _activity.getApplicationContext().getSystemService(Context.KEYGUARD_SERVICE);
        return keyguardManager.inKeyguardRestrictedInputMode();
    }

    /**
     * A missing PowerManager counts as awake. API 20 and later use isInteractive; older levels use
     * isScreenOn.
     */
    private static boolean isDeviceAsleep() {

        PowerManager powerManager = (PowerManager) _activity.getApplicationContext().getSystemService(Context.POWER_SERVICE);
        if (powerManager == null) {
            return false;
        }

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT_WATCH) {
            return !powerManager.isInteractive();
        } else {
            return !powerManager.isScreenOn();
        }

    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    protected void onStart() {
        super.onStart();
        sAdsModule.onStart();
    }

    protected void onStop() {
        super.onStop();
        sAdsModule.onStop();
        // Also notifies the purchase helper through its static onStop.
        InAppPurchases.onStop();

    }

    public void onBackPressed() {
        // if ads module return false mean it should return to super
        if (!sAdsModule.onBackPressed()) {
            super.onBackPressed();
        }
    }

    /**
     * Mirrors the task-root check in onCreate. Each receiver is null-checked because it exists
     * only if the native load or onCocosLoaded was reached.
     */
    protected void onDestroy() {
        if (!this.isTaskRoot()) {
            // Not the root of its task: nothing was initialised
            super.onDestroy();
            return;
        }

        if (sAdsModule != null)
            sAdsModule.onDestroy();

        if (br != null) unregisterReceiver(br);

        if (this.mNetWorkSatetReceiver != null) {
            unregisterReceiver(mNetWorkSatetReceiver);
        }
        super.onDestroy();
    }

    /**
     * Results go to the update manager, the ads module, the platform API and the Facebook callback
     * manager, then to the framework. The rate, privacy and terms screens below all use request
     * code 100.
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        UpdateManager.getInstance().onActivityResult(requestCode, resultCode, data);
        sAdsModule.onActivityResult(requestCode);
        Platform.getApiInstance().onActivityResult(requestCode, resultCode, data);
        if (data != null && BubbleShooterOriginal.callbackManager != null)
            BubbleShooterOriginal.callbackManager.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    public static boolean HasInternetConnection() {
        return mHasInternetConnection;
    }

    public static void rateUsClicked() {
        _activity._rateUsClicked();

    }

    /**
     * Tries the store app's market URI first; if no activity can handle it, the same Intent is
     * retried with the web store address. CrossPromotion.nativeOpened is called before either
     * attempt.
     */
    public void _rateUsClicked() {
        try {
                _activity.runOnUiThread(new Runnable() {
                    public void run() {
                        CrossPromotion.nativeOpened();
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        try {
                            intent.setData(Uri.parse(M_RATE_LINK));
                            startActivityForResult(intent, 100);
                        } catch (ActivityNotFoundException anfe) {
                            intent.setData(Uri.parse(M_RATE_LINK_HTTP));
                            startActivityForResult(intent, 100);
                        }
                    }
                });

        } catch (android.content.ActivityNotFoundException anfe) {
        }
    }

    /**
     * Only ConnectionResult.SUCCESS counts as available; any other status, including one needing
     * an update, gives false.
     */
    public boolean isGooglePlayServicesAvailable() {
        GoogleApiAvailability apiAvailability = GoogleApiAvailability.getInstance();
        int status = apiAvailability.isGooglePlayServicesAvailable(_activity);
        return status == ConnectionResult.SUCCESS;
    }

    public native static void callBackInstalledAPK(String apkName);

    /**
     * Returns 0 if the package lookup fails.
     */
    public static int getCurrentAppVersionCode() {
        int versionCode = 0;
        try {
            PackageInfo pInfo = _activity.getPackageManager().getPackageInfo(_activity.getPackageName(), 0);
            {
                versionCode = pInfo.versionCode;
                Log.i("Dana", "pInfo.versionCode : " + pInfo.versionCode);
            }
        } catch (Exception e) {
        }
        return versionCode;
    }

    public native static void callBackReturnedDayEvent(int days);

    /**
     * A user counts as new when the install time equals the last update time, meaning the app has
     * not been updated since it was installed. It returns false on any exception.
     */
    public static boolean getIfNewUser() {
        {
            boolean isNewUser = false;
            try {
                PackageInfo pInfo = _activity.getPackageManager().getPackageInfo(_activity.getPackageName(), 0);
                {
                    Log.i("Dana", "pInfo.firstInstallTime : " + pInfo.firstInstallTime);
                    Log.i("Dana", "pInfo.lastUpdateTime : " + pInfo.lastUpdateTime);

                    if (pInfo.firstInstallTime == pInfo.lastUpdateTime) {
                        isNewUser = true;
                    }
                }
            } catch (Exception e) {
            }
            return isNewUser;
        }
    }

    /**
     * Returns price_multiplier only when the install time falls inside the window, bounds
     * included. Example: with begin 1000 and end 2000, an install time of 1500 gives
     * price_multiplier and 2500 gives 1.0. A zero bound or a failed lookup gives 1.
     */
    public static double getPriceMultiplier() {
        if (BubbleShooterOriginal.begin_timestamp == 0
                || BubbleShooterOriginal.end_timestamp == 0)
            return 1;
        PackageInfo pInfo = null;
        try {
            pInfo = _activity.getPackageManager().getPackageInfo(_activity.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return 1.0;
        }
        long ifu = pInfo.firstInstallTime;
        if (ifu < BubbleShooterOriginal.begin_timestamp || ifu > BubbleShooterOriginal.end_timestamp)
            return 1.0;
        else
            return BubbleShooterOriginal.price_multiplier;
    }

    /**
     * The month argument is 1-based and is turned into Calendar's 0-based index, so 3 becomes 2.
     * The cutoff is local midnight at the start of the given day. The result is true only when the
     * app has been updated at least once and was first installed strictly before that cutoff; it
     * is false on any exception.
     */
    public static boolean getIfFromUpdateWithDateLimit(int day_from, int month_from, int year_from) {

        boolean isFromUpdate = false;
        try {
            PackageInfo pInfo = _activity.getPackageManager().getPackageInfo(_activity.getPackageName(), 0);

            Log.i("Dana", "pInfo.firstInstallTime : " + pInfo.firstInstallTime);
            Log.i("Dana", "pInfo.lastUpdateTime : " + pInfo.lastUpdateTime);


            Calendar cal = Calendar.getInstance();
            cal.set(Calendar.YEAR, year_from);
            cal.set(Calendar.MONTH, month_from - 1);
            cal.set(Calendar.DAY_OF_MONTH, day_from);
            cal.set(Calendar.HOUR_OF_DAY, 0);
            cal.set(Calendar.MINUTE, 0);
            cal.set(Calendar.SECOND, 0);
            cal.set(Calendar.MILLISECOND, 0);
            Date date = cal.getTime();

            if (pInfo.firstInstallTime != pInfo.lastUpdateTime && pInfo.firstInstallTime < date.getTime())
                isFromUpdate = true;
        } catch (Exception e) {
        }
        return isFromUpdate;
    }

    /**
     * Reports the decor view's current size, which is 0 until the view has been laid out.
     */
    public int getScreenHeight() {
        return getWindow().getDecorView().getHeight();
    }

    public int getScreenWidth() {
        return getWindow().getDecorView().getWidth();
    }

    public float getDensityFactor() {
        return _activity.getResources().getDisplayMetrics().density;
    }

    /**
     * True for the LARGE and XLARGE screen-size classes, the two checked here.
     */
    public static boolean isTablet() {
        boolean is7Tablet = (_activity.getResources().getConfiguration().screenLayout &
                Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE;

        boolean is10Tablet = (_activity.getResources().getConfiguration().screenLayout &
                Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE;

        return is7Tablet || is10Tablet;
    }

    public static void privacyAndPolicyClicked() {
        _activity._privacyAndPolicyClicked();
    }

    /**
     * nativeOpened is called only after startActivityForResult succeeds; if no browser handles the
     * link, the exception is printed and nativeOpened is skipped. _termsAndConditionsClicked works
     * the same way.
     */
    private void _privacyAndPolicyClicked() {
        _activity.runOnUiThread(new Runnable() {
            public void run() {
                try {
                    Intent intent = new Intent(android.content.Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(privacyLink));
                    startActivityForResult(intent, 100);
                    CrossPromotion.nativeOpened();
                } catch (ActivityNotFoundException anfe) {
                    anfe.printStackTrace();
                }
            }
        });
    }

    public static void termsAndConditionsClicked() {
        _activity._termsAndConditionsClicked();
    }

    private void _termsAndConditionsClicked() {
        _activity.runOnUiThread(new Runnable() {
            public void run() {
                try {
                    Intent intent = new Intent(android.content.Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(termsLink));
                    startActivityForResult(intent, 100);
                    CrossPromotion.nativeOpened();
                } catch (ActivityNotFoundException anfe) {
                    anfe.printStackTrace();
                }
            }
        });
    }

    /**
     * Same window rule as getPriceMultiplier, with inclusive bounds and 1 as the fallback, applied
     * to the coins window and returning an int.
     */
    public static int getCoinsAmountMultiplier() {
        if (BubbleShooterOriginal.coins_show_test_timestamp_start == 0
                || BubbleShooterOriginal.coins_show_test_timestamp_end == 0)
            return 1;
        PackageInfo pInfo = null;
        try {
            pInfo = _activity.getPackageManager().getPackageInfo(_activity.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return 1;
        }
        long ifu = pInfo.firstInstallTime;
        if (ifu < BubbleShooterOriginal.coins_show_test_timestamp_start
                || ifu > BubbleShooterOriginal.coins_show_test_timestamp_end)
            return 1;
        else {
            return BubbleShooterOriginal.coins_show_test_multiplier;
        }
    }

    public static String getVersionInfo() {
        {
            String versionInfoString = "";
            try {
                PackageInfo pInfo = _activity.getPackageManager().getPackageInfo(_activity.getPackageName(), 0);
                {
                    ApplicationInfo ai = _activity.getPackageManager().getApplicationInfo(_activity.getPackageName(), 0);
                    File apkFile = new File(ai.publicSourceDir);
                    long apk_size = apkFile.length();
                    // Integer division truncates: 5,767,168 bytes gives 5632 and then 5, so the
                    // size is reported in whole megabytes rounded down.
                    apk_size = apk_size / 1024 / 1024; // convert to MB
                    versionInfoString = "First install time : " + getDate(pInfo.firstInstallTime) + "\n" +
                            "Last update time : " + getDate(pInfo.lastUpdateTime) + "\n" +
                            "Version code : " + pInfo.versionCode + "\n" +
                            "Version name : " + pInfo.versionName + "\n" +
                            "package name : " + pInfo.packageName + "\n" +
                            "apk size : " + apk_size + "\n";
                }
            } catch (Exception e) {

            }
            return versionInfoString;
        }
    }

    /**
     * Formats as dd-MM-yyyy in the default time zone; the English locale affects only the
     * calendar, not the digit-only pattern.
     */
    private static String getDate(long ms_time) {
        Calendar calendar = Calendar.getInstance(Locale.ENGLISH);
        calendar.setTimeInMillis(ms_time);
        return DateFormat.format("dd-MM-yyyy", calendar).toString();
    }

    /**
     * Returns an empty string if the package lookup fails.
     */
    public static String getCurrentAppVersionName() {
        {
            try {
                PackageInfo pInfo = _activity.getPackageManager().getPackageInfo(_activity.getPackageName(), 0);
                {
                    Log.i("Dana", "pInfo.versionName : " + pInfo.versionName);
                    return pInfo.versionName;
                }
            } catch (Exception e) {
            }
            return "";


        }
    }

    /**
     * The flag is saved persistently, so onCreate sees it at the next launch, and it is also
     * applied to the Logger right away.
     */
    public static void setJavaLogFlagEnable(boolean isEnable) {
        Locale currentLocale = Locale.getDefault();
        Log.i("studioqalogs", String.format(currentLocale, "Log Flag was set to %b", isEnable));
        SharedPreferncesManager.setBool(Logger.KEY_LOGGING, isEnable, false);
        Logger.setJavaLogFlagEnable(isEnable);
    }

    @Override
    public void adDissmissed(PromotionalAd promotionalAd) {

    }

    /**
     * These three getters read the ad identifiers from string resources, so they need _activity to
     * be set.
     */
    public static String getInterstitialId(){
        return _activity.getResources().getString(R.string.admob_interstitial_ad_unit_id);
    }
    public static String getBannerId(){
        return _activity.getResources().getString(R.string.admob_banner_ad_unit_id);
    }
    public static String getAppId(){
        return _activity.getResources().getString(R.string.admob_app_id);
    }

    /**
     * Tries the SIM country, then the network country (skipped on CDMA phones), then the locale's
     * country. Each of the first two must be exactly two characters, and the result is
     * upper-cased, so "us" becomes "US". Any exception gives an empty string.
     */
    public static String getUserCountry() {
        try {
            final TelephonyManager tm = (TelephonyManager) _activity.getSystemService(Context.TELEPHONY_SERVICE);
            final String simCountry = tm.getSimCountryIso();
            if (simCountry != null && simCountry.length() == 2) { // SIM country code is available
                Logger.logmsg("StudioQaLogs>>>>", "country from sim: " + simCountry);
                return simCountry.toUpperCase(Locale.US);
            } else if (tm.getPhoneType() != TelephonyManager.PHONE_TYPE_CDMA) {
                String networkCountry = tm.getNetworkCountryIso();
                if (networkCountry != null && networkCountry.length() == 2) { // network country code is available
                    Logger.logmsg("StudioQaLogs>>>>", "country from network: " + networkCountry);
                    return networkCountry.toUpperCase(Locale.US);
                }
            }

            return _activity.getResources().getConfiguration().locale.getCountry().toUpperCase();
        } catch (Exception e1) {
            return "";
        }
    }


    public static String getDeviceName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        // Avoids repeating the maker: manufacturer "Acme" with model "Acme X1" gives "Acme X1",
        // and model "X1" gives "Acme X1". The check is case-sensitive.
        if (model.startsWith(manufacturer)) {
            return model;
        } else {
            return manufacturer + " " + model;
        }
    }

    @Override
    public void onNetWorkConnected() {
        // The state is always recorded, but it is sent to native code only after the engine has
        // loaded; before then, onCocosLoaded sends the recorded value.
        mHasInternetConnection = true;
        if (mOnCocosLoadedFinished.get()) {
            notifyNetWorkConnected();
        }
    }

    @Override
    public void onNetWorkDisconnected() {
        mHasInternetConnection = false;
        if (mOnCocosLoadedFinished.get())
            notifyNetWorkDisConnected();
    }

    public static native void notifyNetWorkConnected();

    public static native void notifyNetWorkDisConnected();

    /**
     * Logs out of Facebook first. On API 19 and later it clears all app data through
     * ActivityManager, which also ends the app's process. On older levels only the
     * Cocos2dxPrefsFile preferences are cleared.
     */
    public static void clearCache(){
        LoginManager loginManager = LoginManager.getInstance();
        if(loginManager != null) {
            LoginManager.getInstance().logOut();
        }
        if (Build.VERSION_CODES.KITKAT <= Build.VERSION.SDK_INT) {
            ((ActivityManager)_activity.getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE)).clearApplicationUserData();
        } else
        {
            Cocos2dxHelper.getActivity().getSharedPreferences("Cocos2dxPrefsFile", Context.MODE_PRIVATE).edit().clear().commit();
        }
    }

    /**
     * A listener added after loading is called immediately and also stored. Stored listeners are
     * called only by notifyCocosLoadListeners, which runs once, so a late listener is not called
     * twice.
     */
    public void addOnCocosLoadListener(OnCocosLoadListener onCocosLoadListener){
        if (mOnCocosLoadedFinished.get()) {
            onCocosLoadListener.onCocosLoaded();
        }
        if (mOnCocosLoadListeners == null) {
            mOnCocosLoadListeners = new HashSet<>();
        }
        mOnCocosLoadListeners.add(onCocosLoadListener);
    }

    /**
     * Runs inside the one-time onCocosLoaded block; HashSet gives no fixed order in which
     * listeners are called.
     */
    private void notifyCocosLoadListeners(){
        if (mOnCocosLoadListeners != null){
            for (OnCocosLoadListener loadListener : mOnCocosLoadListeners){
                loadListener.onCocosLoaded();
            }
        }
    }
}
