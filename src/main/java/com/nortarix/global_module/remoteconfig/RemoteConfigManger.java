/*
 * Fetches Firebase Remote Config once per call, keeps the activated values as a key-sorted map in
 * mValues, and copies each non-null value into the bridge's SharedPreferences as a string so later
 * sessions can read them before a new fetch completes. On a successful fetch it also parses two
 * JSON parameters into static promotional-dialog and video-focused OOM fields, sets several
 * Analytics user properties and tells the optional listener. Most getters go through
 * getParameterFromFirebaseAsBoolean, AsString or AsInt: they take the fetched value when the map
 * is non-empty and the bridge has preferences, otherwise the string saved in preferences,
 * otherwise the hard-coded default passed in. getKeyToUse swaps in a "qa_" key when logging is
 * enabled and that key was fetched. The single shared instance depends on mAppModulesBridge, which
 * must be supplied through getInstance(bridge) before any preference read, user property or
 * version lookup can work.
 */
package com.nortarix.global_module.remoteconfig;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.installations.FirebaseInstallations;
import com.google.firebase.installations.InstallationTokenResult;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigValue;
import com.nortarix.global_module.AdTypeOnAPP;
import com.nortarix.global_module.BridgeInterfaceHeader;
import com.nortarix.global_module.Logger;
import com.nortarix.global_module.PoorConnectionsReasons;
import com.nortarix.global_module.utils.Interval;

import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Getters can be called before any fetch; until fetchFireBaseRemoteConfig succeeds in this
 * process, mValues is null and every getter answers from SharedPreferences or from its hard-coded
 * default.
 */
public class RemoteConfigManger {


    //Start region *************** User Properties
    public static final String USER_PROPERTY_CPI_LEVEL_4_23 = "cpi_level_4_23";
    public static final String DYNAMIC_AB_TESTING_EVENT_NAME = "p13n_choice";
    public static final String DYNAMIC_AB_TESTING_EVENT_PARAM_KEY_NAME = "p13n_name";
    public static final String DYNAMIC_AB_TESTING_EVENT_PARAM_KEY_CHOICE = "choice";

    /**
     * Created lazily by whichever getInstance overload runs first and never replaced or cleared
     * afterwards.
     */
    private static RemoteConfigManger sInstance;
    /**
     * Static so every caller sees one state; starts at the defaults and is overwritten by
     * parsePromotionalDialogConfig after each successful fetch, then read by
     * shouldShowPromotionalDialog together with the campaign id below.
     */
    private static boolean sShowPromotionalDialog = RemoteConfigDefaultValues.Ads.PROMOTIONAL_DIALOG_ACTIVE;
    private static int sPromotionalDialogCampaignId = RemoteConfigDefaultValues.Ads.PROMOTIONAL_DIALOG_CAMPAIGN_ID;

    /**
     * parseVideoFocusedOOMConfig's catch block and the empty-config JSON in
     * activateVideoFocusedOOM use the same defaults.
     */
    static boolean sIsOOMvideoFocusedOn = RemoteConfigDefaultValues.Ads.VIDEO_FOCUSED_OOM_ACTIVE;
    /**
     * The timer, cap and cool values are set together from one JSON object; if any key is missing
     * part way through the parse, the catch resets all four, so they never mix fetched and default
     * values.
     */
    static int sOOMvideoFocusedTimer = RemoteConfigDefaultValues.Ads.VIDEO_FOCUSED_OOM_TIMER;
    static int sOOMvideoFocusedCap = RemoteConfigDefaultValues.Ads.VIDEO_FOCUSED_OOM_CAP;
    static int sOOMvideoFocusedCool = RemoteConfigDefaultValues.Ads.VIDEO_FOCUSED_OOM_COOL;
    /**
     * Static and shared with the instance; the constructor writes it once and getInstance(bridge)
     * fills it only while it is still null, so the first non-null bridge given is the one kept.
     */
    public static BridgeInterfaceHeader mAppModulesBridge;
    /**
     * Null until the first successful fetch, then replaced as a whole on each later successful
     * fetch; a failed fetch leaves the previous map in place.
     */
    private Map<String, FirebaseRemoteConfigValue> mValues;
    /**
     * Used only as a prefix in the log lines written by the fetch path.
     */
    private final String CLASS_NAME = RemoteConfigManger.class.getSimpleName();
    static String popupArray = RemoteConfigDefaultValues.Ads.POP_UP_ARRAY;
    /**
     * Overwritten after each fetch: the "testparam" string parsed as an int on success, the
     * default on a parse failure or a failed fetch.
     */
    static int RCStartPresentMove = RemoteConfigDefaultValues.Ads.PRESENT_START_MOVE;

    /**
     * Sets the user properties based on the number of levels passed and whether the user is CPI.
     *
     * @param numOfLevelsPassed
     */
    public void setUserProperties(int numOfLevelsPassed, boolean didCPI)
    {
        // Only one user property is derived from these inputs at present.
        setUserPropertyCPILevel4_23(numOfLevelsPassed, didCPI);
    }

    /**
     * checks if it should be set user property if we should set it to true or false based on numOfLevelsPassed
     */
    private void setUserPropertyCPILevel4_23(int numOfLevelsPassed, boolean didCPI)
    {
        // Runs on the caller's thread and requires mAppModulesBridge to be set, because the
        // Analytics instance below is taken from the bridge's activity.
        Logger.logmsg(Logger.FB_USER_PROPERTIES, "Trying to set user property. Level is [%d]. Is user CPI = [%b]", numOfLevelsPassed, didCPI);

        // Both bounds are inclusive: levels 4 and 23 qualify, levels 3 and 24 do not.
        final boolean levelBetween4And23 = (numOfLevelsPassed >= 4 && numOfLevelsPassed <= 23);
        // Both conditions must hold; for example a CPI user at level 10 gives "true", while the
        // same user at level 24, or a non-CPI user at level 10, gives "false".
        final boolean shouldUserPropertySetToTrue = didCPI && levelBetween4And23;
        // String.valueOf on a boolean already yields "true" or "false", so the property value is
        // one of those two lowercase words.
        final String value = String.valueOf(shouldUserPropertySetToTrue).toLowerCase();

        FirebaseAnalytics.getInstance(mAppModulesBridge.getActivity()).setUserProperty(USER_PROPERTY_CPI_LEVEL_4_23, value);
        Logger.logmsg(Logger.FB_USER_PROPERTIES, "Setting user property [%s] to [%s]", USER_PROPERTY_CPI_LEVEL_4_23, value);
    }
    //End region ************** User Properties


    private RemoteConfigManger(BridgeInterfaceHeader appModulesBridge) {
        // Writes the static field; when called from the no-argument getInstance this stores null,
        // which getInstance(bridge) can later fill in.
        mAppModulesBridge = appModulesBridge;
    }

    /**
     * Creates the instance with no bridge if none exists yet; code that needs preferences,
     * Analytics or the version name must have called getInstance(bridge) at some point first.
     */
    public static RemoteConfigManger getInstance() {
        if (sInstance == null) {
            sInstance = new RemoteConfigManger(null);
        }
        return sInstance;
    }

    /**
     * Returns the same single instance as the no-argument overload.
     */
    public static RemoteConfigManger getInstance(BridgeInterfaceHeader appModulesBridge) {
        if (sInstance == null) {
            sInstance = new RemoteConfigManger(appModulesBridge);
        }
        // Only fills a missing bridge, so passing a different bridge later does not replace the
        // stored one.
        if (mAppModulesBridge == null) {
            mAppModulesBridge = appModulesBridge;
        }
        return sInstance;
    }

    /**
     * The period of time a interstitial or rewarded video will not be played automatically when
     * level end
     *
     * @return seconds
     */
    int getInterstitialCoolDown() {
        // Read through the generic int path, so a non-numeric remote value falls back to the saved
        // preference string and then to the default.
        return getParameterFromFirebaseAsInt(RemoteConfigKeys.Ads.INTERSTITIAL_COOL_DOWN, RemoteConfigDefaultValues.Ads.INTERSTITIAL_COOL_DOWN);
    }

    /**
     * The method should be called initially when app starts in order to get the parameters from
     * firebase.
     *
     * @param activity activity
     */
    public void fetchFireBaseRemoteConfig(final Activity activity, final OnFireBaseRemoteConfigFetchCompleted listener) {

        // Both token lookups run asynchronously and only log; they do not affect the fetch below
        // or its result.
        logTokens();


        final FirebaseRemoteConfig firebaseRemoteConfig;
        // If getInstance throws a NullPointerException the method returns here and the listener is
        // never called, so callers must not rely on a callback in that case.
        try {
            firebaseRemoteConfig = FirebaseRemoteConfig.getInstance();

        } catch (NullPointerException e) {
            e.printStackTrace();
            return;
        }


        try {
            // The minimum fetch interval comes from getFetchTimeInterval: four seconds when
            // logging is enabled, six hours otherwise, so in normal use a second call within six
            // hours activates cached values rather than fetching new ones.
            FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings.Builder().setMinimumFetchIntervalInSeconds(getFetchTimeInterval()).build();

            // The settings task is not awaited; fetchAndActivate is started straight after it.
            firebaseRemoteConfig.setConfigSettingsAsync(settings);
            firebaseRemoteConfig.fetchAndActivate()
                    .addOnCompleteListener(activity, new OnCompleteListener<Boolean>() {
                        @Override
                        public void onComplete(Task<Boolean> task) {
                            if (task.isSuccessful()) {
                                // The flag says whether this call activated new values; it is only
                                // written to the log.
                                boolean updated = task.getResult();

                                // setValues must run first: the churn and push-notification user
                                // properties below read their parameters through mValues, while
                                // the promotional and OOM steps read straight from the
                                // FirebaseRemoteConfig instance.
                                setValues(firebaseRemoteConfig);
                                activatePromotionalDialogConfig(firebaseRemoteConfig);
                                activateVideoFocusedOOM(firebaseRemoteConfig);
                                // Reads is_churn_75_100 and the churn group from the map just
                                // built, so it has to follow setValues.
                                setChurnUserProperty(activity);

                                Logger.logmsg(Logger.FIRE_BASE_REMOTE_CONFIG, String.format(Locale.getDefault(),
                                        "%s, Config params updated: %b", CLASS_NAME, updated));
                                Logger.logmsg(Logger.FIRE_BASE_REMOTE_CONFIG, String.format(Locale.getDefault(),
                                        "%s, Fetch and activate succeeded", CLASS_NAME));


                                try {
                                    // getString yields an empty string when the parameter is
                                    // absent, which parseInt rejects, so a missing "testparam"
                                    // ends in the catch and the default.
                                    RCStartPresentMove = Integer.parseInt(firebaseRemoteConfig.getString("testparam"));
                                } catch (NumberFormatException e)
                                {
                                    RCStartPresentMove = RemoteConfigDefaultValues.Ads.PRESENT_START_MOVE;
                                }

                                // Also reads the freshly built mValues, so it follows setValues as
                                // well.
                                setUserPropertyForPushNotifications();

                                // The listener is optional; true is only reported after all the
                                // steps above have run.
                                if (listener != null) {
                                    listener.onFetchCompleted(true);
                                }

                            } else {

                                // On failure mValues, the promotional fields and the OOM fields
                                // keep whatever earlier fetches or the initializers set; only
                                // RCStartPresentMove is reset.
                                Logger.logmsg(Logger.FIRE_BASE_REMOTE_CONFIG, String.format(Locale.getDefault(),
                                        "%s, Fetch failed", CLASS_NAME));
                                RCStartPresentMove = RemoteConfigDefaultValues.Ads.PRESENT_START_MOVE;
                                if (listener != null) {
                                    listener.onFetchCompleted(false);
                                }
                            }
                        }

                    });
        } catch (Exception ex) {

        }
    }

    /**
     * The two lookups are started one after the other but complete independently, so their log
     * lines can appear in either order.
     */
    private void logTokens() {
        logFirebaseCloudMessagingToken();
        logFirebaseInstallationToken();
    }

    private void setUserPropertyForPushNotifications() {

        // The key passes through getKeyToUse here and again inside the helper. DEFAULT_VALUES holds
        // only the plain keys, so the default is looked up under the plain key, never a qa_ one.
        final boolean canDisplayPictureNotification = getParameterFromFirebaseAsBoolean(
                getKeyToUse(RemoteConfigKeys.PushNotifications.PUSH_NOTIFICATION_USER_PROPERTY_IMAGE),
                (Boolean) RemoteConfigKeys.PushNotifications.DEFAULT_VALUES.get(
                        RemoteConfigKeys.PushNotifications.PUSH_NOTIFICATION_USER_PROPERTY_IMAGE));

        final boolean canDisplayCoinsNotification = getParameterFromFirebaseAsBoolean(
                getKeyToUse(RemoteConfigKeys.PushNotifications.PUSH_NOTIFICATION_USER_PROPERTY_COINS),
                (Boolean) RemoteConfigKeys.PushNotifications.DEFAULT_VALUES.get(
                        RemoteConfigKeys.PushNotifications.PUSH_NOTIFICATION_USER_PROPERTY_COINS));

        // The two flags combine into one property value: both on gives "ImageCoins", only coins
        // gives "Coins", only pictures gives "Image", and neither gives "None".
        final String pictureNotification = canDisplayPictureNotification ? "Image" : "";
        final String coinsNotification = canDisplayCoinsNotification ? "Coins" : "";

        String pushToSet = "";
        if (TextUtils.isEmpty(pictureNotification) && TextUtils.isEmpty(coinsNotification)) {
            pushToSet = "None";
        } else {
            pushToSet = pictureNotification + coinsNotification;
        }

        // Takes the Analytics instance from the bridge's context, so this step requires
        // mAppModulesBridge to be set when the fetch completes.
        FirebaseAnalytics.getInstance(mAppModulesBridge.getContext()).setUserProperty(
                "Push", pushToSet);

        Logger.logmsg(getClass(), Logger.FIRE_BASE_REMOTE_CONFIG, "setting user property to [%s]", pushToSet);
    }

    public void logFirebaseInstallationToken() {

        // Passing false asks for the token without forcing a refresh.
        FirebaseInstallations.getInstance().getToken(false).addOnCompleteListener(new OnCompleteListener<InstallationTokenResult>() {
            @Override
            public void onComplete(Task<InstallationTokenResult> task) {

                // A failed task or a null result only logs a message; nothing else depends on this
                // token.
                if (!task.isSuccessful() || task.getResult() == null) {
                    Logger.logmsg(getClass(), Logger.FIRE_BASE_REMOTE_CONFIG, "Could not get FireBase installation token");
                    return;
                }

                final String token = task.getResult().getToken();

                Logger.logmsg(getClass(), Logger.FIRE_BASE_REMOTE_CONFIG,
                        "FireBase installation token is [%s]", token);
            }
        });
    }


    /**
     * Logs the token for Firebase Cloud Messaging (FCM).
     */
    public void logFirebaseCloudMessagingToken() {

        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new OnCompleteListener<String>() {
            @Override
            public void onComplete(Task<String> task) {

                // Failure is logged and the callback returns before reading the result.
                if (!task.isSuccessful()) {
                    Logger.logmsg(Logger.ILYONFCM, "Failed to retrieve Firebase registration token");
                    return;
                }

                final String token = task.getResult();

                // An empty token is logged separately from a present one so the two cases can be
                // told apart in the log.
                if (TextUtils.isEmpty(token)) {
                    Logger.logmsg(Logger.ILYONFCM, "Firebase registration token that was retrieved is empty");
                } else {
                    Logger.logmsg(Logger.ILYONFCM, "Firebase registration token is {%s}", token);
                }
            }
        });
    }

    /**
     * The user property is "false" for non-churn users; churn users get "churn" followed by the
     * group string, so a group value of B gives "churnB".
     */
    private void setChurnUserProperty(Activity activity) {
        final boolean is_churn_75_100 = is_churn_75_100();
        Logger.logmsg(Logger.CHURN_ABC_TESTING, "User state in churn is [%b]", is_churn_75_100);
        // getABCChurnGroup is only consulted when the churn flag is true.
        final String userState = is_churn_75_100 ? "churn" + getABCChurnGroup() : "false";
        FirebaseAnalytics.getInstance(activity).setUserProperty("IsChurn", userState);
        Logger.logmsg(Logger.CHURN_ABC_TESTING, "Setting user property [%s] to [%s]", "IsChurn", userState);
    }

    public String getABCChurnGroup() {
        // Read through the generic string path, so a missing value falls back to the saved
        // preference string and then to the default group.
        return getParameterFromFirebaseAsString(RemoteConfigKeys.Ads.CHURN_GROUP, RemoteConfigDefaultValues.Ads.CHURN_GROUP);
    }

    /**
     * Both parts must be present; the generic getters also require this before reading the fetched
     * map, and every preference reader returns its default when it fails.
     */
    private boolean modulesBridgeIsAndSharedPreferencesValid() {
        return mAppModulesBridge != null
                && mAppModulesBridge.getSharedPreferncesInstance() != null;
    }

    /**
     * Updating the instance field map of values from firebase
     */
    private void setValues(FirebaseRemoteConfig firebaseConfig) {
        // mValues is rebuilt from the activated values on each call, then logged and saved. The
        // TreeMap copy sorts the keys, so the log and the saved entries appear in alphabetical
        // order.
        mValues = new TreeMap<>(firebaseConfig.getAll());

        // The map is logged before the validity check, so an empty fetch still produces a log line
        // with just the braces.
        Logger.logmsg(Logger.FIRE_BASE_REMOTE_CONFIG, String.format(Locale.getDefault(),
                "\n%s, setting values to %s", CLASS_NAME, getValuesAsString()));

        // An empty fetch result is not saved, so values stored by earlier runs stay in
        // preferences.
        if (valuesMapIsValid()) {
            saveValuesToSharedPreferences();
        }
    }

    /**
     * Keys are stored under exactly the Remote Config parameter names, which is how the
     * sharedPreferenceValuesAs readers find them on later launches; keys that stop being fetched
     * are not removed here.
     */
    private void saveValuesToSharedPreferences() {

        if (!modulesBridgeIsAndSharedPreferencesValid()) {
            return;
        }

        final SharedPreferences sharedPreferences = mAppModulesBridge.getSharedPreferncesInstance();

        if (sharedPreferences == null) {
            return;
        }


        // The TreeMap order means entries are written and logged alphabetically.
        for (Map.Entry<String, FirebaseRemoteConfigValue> entry : mValues.entrySet()) {

            final FirebaseRemoteConfigValue remoteConfigValue = entry.getValue();

            // Null values are skipped, so a key with no value keeps whatever string an earlier run
            // stored.
            if (remoteConfigValue == null) {
                continue;
            }

            final String key = entry.getKey();
            final String value = remoteConfigValue.asString();

            // Every value is stored as a string, whatever its type; the readers below parse it
            // back and also handle entries stored with a typed putter.
            sharedPreferences.edit().putString(key, value).apply();
            Logger.logmsg(Logger.FIRE_BASE_REMOTE_CONFIG, "Saved firebase remote config to shared preferences --> %s,    %s", key, value);
        }
    }

    /**
     * Builds a multi-line dump with one indented "key ----> value" line per entry, used only for
     * logging.
     */
    private String getValuesAsString() {

        StringBuilder builder = new StringBuilder();
        builder.append("\n");
        builder.append("{");

        for (Map.Entry<String, FirebaseRemoteConfigValue> entry : mValues.entrySet()) {

            builder.append("\n");
            builder.append("    ");

            final String key = entry.getKey();
            builder.append(key);

            builder.append("  ");
            // Pads each key with dashes up to column 60 so the arrows line up; a 10-character key
            // gets 50 dashes, and a key of 60 or more characters gets none.
            for (int i = key.length(); i < 60; i++) {
                builder.append("-");
            }
            builder.append(">  ");


            FirebaseRemoteConfigValue value = entry.getValue();
            // A value that cannot be turned into a string is shown with a marker instead of
            // stopping the whole dump.
            try {
                builder.append(value.asString());
            } catch (Exception ex) {
                builder.append("COULD NOT PARSE VALUE AS STRING");
            }
        }

        builder.append("\n");
        builder.append("}");
        return builder.toString();
    }

    /**
     * Returns the minimum fetch interval in seconds, as converted by Interval.
     */
    private long getFetchTimeInterval() {

        final boolean loggingEnabled = Logger.isLoggingEnabled();
        // Logging-enabled builds fetch almost every time, while other builds reuse cached values
        // for up to six hours.
        return (loggingEnabled) ? Interval.getSecondsFromSeconds(4L) : Interval.getSecondsFromHours(6L);
    }

    /**
     * String path, with the same fallback order as the other generic getters.
     */
    public String getAcceleratorMode() {
        return getParameterFromFirebaseAsString(RemoteConfigKeys.Ads.ACCELERATOR_MODE, RemoteConfigDefaultValues.Ads.ACCELERATOR_MODE);
    }

    /**
     * Boolean path; an unparsable remote value ends in the saved preference and then in the
     * default.
     */
    public boolean isInactiveInterstitialEnabled() {
        return getParameterFromFirebaseAsBoolean(RemoteConfigKeys.Ads.USE_INACTIVE_INTERSTITIAL, RemoteConfigDefaultValues.Ads.ENABLE_INACTIVE_INTERSTITIAL);
    }

    public int getInactiveInterstitialCoolDown() {
        return getParameterFromFirebaseAsInt(RemoteConfigKeys.Ads.INACTIVE_INTERSTITIAL_COOL_DOWN, RemoteConfigDefaultValues.Ads.INACTIVE_INTERSTITIAL_COOL_DOWN);
    }

    public boolean shouldShowPreInterstitialLayer() {
        return getParameterFromFirebaseAsBoolean(RemoteConfigKeys.Ads.USE_PRE_INTERSTITIAL_LAYER, RemoteConfigDefaultValues.Ads.USE_PRE_INTER_LAYER);
    }

    /**
     * Checks if current field map is valid.
     * It should return true if:
     * should not be null
     * contain at least 1 field
     *
     * @return true if should use the map of fields
     */
    public boolean valuesMapIsValid() {
        // False before the first successful fetch and after a fetch that returned no parameters;
        // several getters then skip the map and read preferences directly.
        return mValues != null && !mValues.isEmpty();
    }



    public boolean isNativeAdsEnabled() {
        // Boolean path, with the qa_ key swap applied by getKeyToUse.
        return getParameterFromFirebaseAsBoolean(RemoteConfigKeys.Ads.USE_NATIVE_ADS, RemoteConfigDefaultValues.Ads.USE_NATIVE_ADS);
    }


    int getMinimumLevelToShowInterFrom() {
        // Package-private like getInterstitialCoolDown, and read through the generic int path.
        return getParameterFromFirebaseAsInt(RemoteConfigKeys.Ads.MIN_LEVEL_TO_SHOW_INTERSTITIAL_FROM, RemoteConfigDefaultValues.Ads.MIN_LEVEL_TO_SHOW_INTERSTITIAL_FROM);
    }



    public Map<String, FirebaseRemoteConfigValue> getValues() {
        // Returns the map object held in mValues, null before the first successful fetch; callers
        // see the map from the latest fetch only if they call this again.
        return mValues;
    }

    /**
     * @param config in the form of a JSON String
     */
    private void parsePromotionalDialogConfig(String config) {

        try {

            // Malformed JSON or a missing key throws JSONException; if "on" parses but
            // "campaign_id" does not, the catch still resets both fields, so the dialog state
            // never pairs a fetched flag with a default id.
            final JSONObject jsonObject = new JSONObject(config);

            final int on = jsonObject.getInt("on");
            final boolean shouldBeOn = on == 1;

            sShowPromotionalDialog = shouldBeOn;
            sPromotionalDialogCampaignId = jsonObject.getInt("campaign_id");
        } catch (JSONException e) {
            sShowPromotionalDialog = RemoteConfigDefaultValues.Ads.PROMOTIONAL_DIALOG_ACTIVE;
            sPromotionalDialogCampaignId = RemoteConfigDefaultValues.Ads.PROMOTIONAL_DIALOG_CAMPAIGN_ID;
            e.printStackTrace();
        }
    }

    /**
     * Activates the parameters for getting promotional dialog.
     *
     * @param config instance of firebase
     */
    private void activatePromotionalDialogConfig(FirebaseRemoteConfig config) {

        // Read straight from the FirebaseRemoteConfig instance rather than mValues, so no qa_ key
        // swap or preference fallback applies.
        final String keyOfParameter = RemoteConfigKeys.Ads.FIREBASE_PARAMETER_PROMOTIONAL_DIALO;
        final String value = config.getString(keyOfParameter);

        // An empty string, which the library returns when the parameter is absent, and the literal
        // "NotInUsa" both fall back to the hard-coded default JSON.
        if (TextUtils.isEmpty(value) || "NotInUsa".contentEquals(value)) {
            parsePromotionalDialogConfig(RemoteConfigDefaultValues.Ads.FIREBASE_VALUE_DEFAULT_PROMOTIONAL_DIALOG);
            return;
        }

        parsePromotionalDialogConfig(value);
    }

    /**
     * Activates the parameters for getting OOM video focused (only for non payers)
     *
     * @param config instance of firebase
     */
    private void activateVideoFocusedOOM(FirebaseRemoteConfig config) {

        // Read straight from the FirebaseRemoteConfig instance, so the qa_ swap and the saved
        // preferences play no part here.
        final String keyOfParameter = RemoteConfigKeys.Ads.FIREBASE_PARAMETER_OOM_VIDEO_FOCUSED;
        String oomVideoFocusedConfig = config.getString(keyOfParameter);
        Logger.logmsg(Logger.FIREBASE, "FireBase OOM video focused fetched successful, configuration is " + oomVideoFocusedConfig);

        if (TextUtils.isEmpty(oomVideoFocusedConfig)) {
            // The same defaults as the field initializers and the catch (standard flow, cap 3,
            // cool 0, timer 10).
            oomVideoFocusedConfig = RemoteConfigDefaultValues.Ads.FIREBASE_PARAMETER_OOM_VIDEO_FOCUSED_DEFAULT;
            Logger.logmsg(Logger.FIREBASE, "FireBase OOM video focused params receivied are empty, usign default config which is " + oomVideoFocusedConfig);
        }

        // Both the fetched and the default string go through the same parser, so the static fields
        // are always set by parseVideoFocusedOOMConfig after a successful fetch.
        parseVideoFocusedOOMConfig(oomVideoFocusedConfig);
    }

    /**
     * @param config in the form of a JSON String
     */
    private void parseVideoFocusedOOMConfig(String config) {

        try {

            final JSONObject jsonObject = new JSONObject(config);

            final String flow = jsonObject.getString(RemoteConfigKeys.Ads.FIREBASE_KEY_OOM_FLOW);
            // Only the exact flow "video_focused" turns the mode on; any other flow string turns
            // it off while still taking the timer, cap and cool values.
            sIsOOMvideoFocusedOn = "video_focused".contentEquals(flow);

            // getInt also accepts numbers written as strings in the JSON, but a non-numeric value
            // throws and sends all four fields back to their defaults.
            sOOMvideoFocusedTimer = jsonObject.getInt(RemoteConfigKeys.Ads.FIREBASE_KEY_OOM_TIMER);
            sOOMvideoFocusedCap = jsonObject.getInt(RemoteConfigKeys.Ads.FIREBASE_KEY_OOM_CAP);
            sOOMvideoFocusedCool = jsonObject.getInt(RemoteConfigKeys.Ads.FIREBASE_KEY_OOM_COOL);
            Logger.logmsg(Logger.FIREBASE, "Parses json string successfully");

        } catch (JSONException e) {
            Logger.logmsg(Logger.FIREBASE, "Failed to parse json string using default values");
            sIsOOMvideoFocusedOn = RemoteConfigDefaultValues.Ads.VIDEO_FOCUSED_OOM_ACTIVE;
            sOOMvideoFocusedTimer = RemoteConfigDefaultValues.Ads.VIDEO_FOCUSED_OOM_TIMER;
            sOOMvideoFocusedCap = RemoteConfigDefaultValues.Ads.VIDEO_FOCUSED_OOM_CAP;
            sOOMvideoFocusedCool = RemoteConfigDefaultValues.Ads.VIDEO_FOCUSED_OOM_COOL;
            e.printStackTrace();
        }
    }


    /**
     * String path: fetched value, then saved preference, then the default from
     * RemoteConfigDefaultValues.
     */
    public String getMailOfPayers() {
        return getParameterFromFirebaseAsString(RemoteConfigKeys.Ads.SUPPORT_PAYERS_MAIL,
                RemoteConfigDefaultValues.Ads.SUPPORT_PAYERS_MAIL
        );
    }


    /**
     * Same string fallback order as the getter above.
     */
    public String getMailOfNonPayers() {
        return getParameterFromFirebaseAsString(RemoteConfigKeys.Ads.SUPPORT_NON_PAYERS_MAIL,
                RemoteConfigDefaultValues.Ads.SUPPORT_NON_PAYERS_MAIL
        );
    }


    /**
     * Same string fallback order; the value is returned as fetched, with no parsing.
     */
    public String getPasswordOfPayers() {
        return getParameterFromFirebaseAsString(RemoteConfigKeys.Ads.SUPPORT_PAYERS_PASSWORD,
                RemoteConfigDefaultValues.Ads.SUPPORT_PAYERS_PASSWORD
        );
    }


    /**
     * Same string fallback order as the three getters above.
     */
    public String getPasswordOfNonPayers() {
        return getParameterFromFirebaseAsString(RemoteConfigKeys.Ads.SUPPORT_NON_PAYERS_PASSWORD,
                RemoteConfigDefaultValues.Ads.SUPPORT_NON_PAYERS_PASSWORD
        );
    }

    boolean shouldShowPromotionalDialog(int campaignId) {
        // Builds a per-campaign preference key, for example campaign id 7 gives "campaign_id_7",
        // matching the key written by setShouldShowPromotionalDialog.
        String keyOfParameter = "campaign_id".concat("_").concat(String.valueOf(campaignId));

        final boolean isPromotionalDialogModulesSet = modulesBridgeIsAndSharedPreferencesValid();

        if (isPromotionalDialogModulesSet) {

            // True once setShouldShowPromotionalDialog has recorded this campaign, which blocks
            // the dialog from showing again.
            final boolean alreadyShouldShowDailog = mAppModulesBridge.getSharedPreferncesInstance().getBoolean(keyOfParameter, false);
            // The bridge must also report an available video ad before the dialog may show.
            final boolean canShow = mAppModulesBridge.hasVideoAd();
            final boolean validCampaign = sPromotionalDialogCampaignId == campaignId;
            // All four conditions must hold: the remote flag is on, the campaign was not recorded
            // yet, a video ad is ready and the id matches the fetched campaign id.
            final boolean shouldShow = sShowPromotionalDialog && !alreadyShouldShowDailog && canShow && validCampaign;

            return shouldShow;
        }

        //in this case we couldn't acquire and init the application modules bridge
        return sPromotionalDialogCampaignId == campaignId && sShowPromotionalDialog;
    }

    /**
     * Records the campaign under the same "campaign_id_<id>" key so shouldShowPromotionalDialog
     * returns false for it afterwards, and logs an Analytics event; without a bridge and
     * preferences nothing is recorded or logged.
     */
    void setShouldShowPromotionalDialog(int campaignId) {

        if (modulesBridgeIsAndSharedPreferencesValid()) {

            String keyOfParameter = "campaign_id".concat("_").concat(String.valueOf(campaignId));
            mAppModulesBridge.getSharedPreferncesInstance().edit().putBoolean(keyOfParameter, true).apply();
            mAppModulesBridge.getFireBaseAnalyticsInstance().logEvent("Promotional_dailog_open", null);
        }
    }

    public boolean shouldUseInterstitialInsteadOfRvWhenNoFill() {
        // Boolean path, with the default from RemoteConfigDefaultValues.
        return getParameterFromFirebaseAsBoolean(RemoteConfigKeys.Ads.ENABLE_INTERSTITIAL_INSTEAD_OF_RV_WITH_NO_FILL,
                RemoteConfigDefaultValues.Ads.ENABLE_INTERSTITIAL_INSTEAD_OF_RV_WITH_NO_FILL
        );
    }

    public boolean getIsSuperBoosterEnabled() {
        // Boolean path; the super boost getters below each read their own key the same way.
        return getParameterFromFirebaseAsBoolean(RemoteConfigKeys.Ads.SUPER_BOOST_ENABLED, RemoteConfigDefaultValues.Ads.SUPER_BOOST_ENABLED);
    }

    public int getSuperBoostMinActiveLevel() {
        // Int path: a non-integer remote value falls back to the saved preference and then to the
        // default.
        return getParameterFromFirebaseAsInt(RemoteConfigKeys.Ads.SUPER_BOOST_MIN_LEVEL_ACTIVE, RemoteConfigDefaultValues.Ads.SUPER_BOOST_MIN_LEVEL_ACTIVE);
    }

    public int getSuperBoostMaxStep() {
        // Int path, same fallback order.
        return getParameterFromFirebaseAsInt(RemoteConfigKeys.Ads.SUPPER_BOOST_MAX_STEP, RemoteConfigDefaultValues.Ads.SUPER_BOOST_MAX_STEP);
    }

    public int getSuperBoostMaxTimesUsedPerLevel() {
        // Int path, same fallback order.
        return getParameterFromFirebaseAsInt(RemoteConfigKeys.Ads.SUPER_BOOST_MAX_TIMES_USED_PER_LEVEL, RemoteConfigDefaultValues.Ads.SUPER_BOOST_MAX_TIMES_USED_PER_LEVEL);
    }

    /**
     * Unlike the generic getters, this reads the fetched map even when no bridge is set, and falls
     * back to preferences as a double when the key is missing or cannot be parsed.
     */
    public double getMoveBoardUp() {

        final String keyOfParameter = getKeyToUse(RemoteConfigKeys.Ads.MOVE_BOARD_UP);
        final double defaultValue = RemoteConfigDefaultValues.Ads.MOVE_BOARD_UP;

        if (valuesMapIsValid()) {

            final FirebaseRemoteConfigValue remoteConfigValue = mValues.get(keyOfParameter);
            if (remoteConfigValue != null) {
                try {
                    return remoteConfigValue.asDouble();

                } catch (IllegalArgumentException e) {
                    // The saved string is the same one that just failed to parse, so this usually
                    // ends in the default.
                    return sharedPreferenceValuesAsDouble(keyOfParameter, defaultValue);
                }
            }
        }

        // Reached before any fetch or when the key is absent; the returned Double is unboxed to
        // the primitive return type.
        return sharedPreferenceValuesAsDouble(keyOfParameter, defaultValue);
    }


    public int getNumOfMaxLosses() {
        // Int path, same fallback order as the other int getters.
        return getParameterFromFirebaseAsInt(RemoteConfigKeys.Ads.NUM_OF_MAX_LOSESS, RemoteConfigDefaultValues.Ads.NUM_OF_MAX_LOSESS);
    }

    public String getRaceControllerValue() {
        // String path, same fallback order as the other string getters.
        return getParameterFromFirebaseAsString(RemoteConfigKeys.Ads.RACE_CONTROLLER_VAL, RemoteConfigDefaultValues.Ads.RACE_CONTROLLER_VAL);
    }


    /**
     * Selects which mediator priority key getMediatorPriority reads; None has no key.
     */
    public enum Selectors {
        Banner, Interstitial, RewardedVideo, None
    }

    /**
     * Returns -1 whenever no usable fetched value exists; there is no preference fallback, so
     * before the first fetch every ad type gives -1.
     */
    public int getMediatorPriority(Selectors adsType) {

        // None maps to an empty key, which in practice finds no entry and so yields -1.
        final String keyToGetValue = getRemoteConfigKeyForAdType(adsType);

        final int defaultValue = -1;

        if (valuesMapIsValid()) {

            final FirebaseRemoteConfigValue remoteConfigValue = mValues.get(keyToGetValue);
            if (remoteConfigValue != null) {
                try {
                    // The long is narrowed to int with a plain cast.
                    return (int) remoteConfigValue.asLong();

                } catch (IllegalArgumentException e) {
                    return defaultValue;
                }
            }
        }

        return defaultValue;
    }

    /**
     * Plain mapping from selector to parameter name, without the qa_ swap.
     */
    private String getRemoteConfigKeyForAdType(Selectors selectors) {

        switch (selectors) {
            case Banner:
                return RemoteConfigKeys.Ads.MEDIATOR_BANER_PREORITY;

            case Interstitial:
                return RemoteConfigKeys.Ads.MEDIATOR_INTERSTITIAL_PREORITY;

            case RewardedVideo:
                return RemoteConfigKeys.Ads.MEDIATOR_RV_PREORITY;

            case None:
                return "";
        }

        return null;
    }

    /**
     * Get a value from Firebase (or shared preferences)
     * that tells us if we should show
     * Special Ads (a.k.a banner or widget video) on a given location (Like "MAP")
     *
     * @param locationName    - The name of the location we want a value for
     * @param nameOfAdFormat- The name of the ad format, "banner" or "video_widget"
     * @return - true or false
     */
    public boolean shouldUseAdsOnSpecialLocationsForAdType(String locationName,
                                                           String nameOfAdFormat) {

        String keyToGetValue = null;
        final boolean defaultValue = RemoteConfigDefaultValues.Ads.shouldUseAdsOnSpecialLocations(locationName, nameOfAdFormat);

        // Only the formats "banner" and "video_widget" and the locations MAP, LEVEL_CLEAR,
        // LEVEL_START and LEVEL_FAIL get a key; any other pair leaves the key null and goes to the
        // preference reader with a null key.
        if ("banner".contentEquals(nameOfAdFormat)) {

            if (locationName.contentEquals("MAP")) {
                keyToGetValue = getKeyToUse(RemoteConfigKeys.Ads.USE_SPECIAL_BANNERS_PLACEMENTS_MAP);

            } else if (locationName.contentEquals("LEVEL_CLEAR")) {
                keyToGetValue = getKeyToUse(RemoteConfigKeys.Ads.USE_SPECIAL_BANNERS_PLACEMENTS_LEVEL_CLEAR);

            } else if (locationName.contentEquals("LEVEL_START")) {
                keyToGetValue = getKeyToUse(RemoteConfigKeys.Ads.USE_SPECIAL_BANNERS_PLACEMENTS_LEVEL_START);

            } else if (locationName.contentEquals("LEVEL_FAIL")) {
                keyToGetValue = getKeyToUse(RemoteConfigKeys.Ads.USE_SPECIAL_BANNERS_PLACEMENTS_LEVEL_FAIL);
            }

        } else if ("video_widget".contentEquals(nameOfAdFormat)) {

            if (locationName.contentEquals("MAP")) {
                keyToGetValue = getKeyToUse(RemoteConfigKeys.Ads.USE_VIDEO_WIDGET_PLACEMENTS_MAP);

            } else if (locationName.contentEquals("LEVEL_CLEAR")) {
                keyToGetValue = getKeyToUse(RemoteConfigKeys.Ads.USE_VIDEO_WIDGET_PLACEMENTS_LEVEL_CLEAR);

            } else if (locationName.contentEquals("LEVEL_START")) {
                keyToGetValue = getKeyToUse(RemoteConfigKeys.Ads.USE_VIDEO_WIDGET_PLACEMENTS_LEVEL_START);

            } else if (locationName.contentEquals("LEVEL_FAIL")) {
                keyToGetValue = getKeyToUse(RemoteConfigKeys.Ads.USE_VIDEO_WIDGET_PLACEMENTS_LEVEL_FAIL);
            }
        }

        // Goes straight to preferences when there is no fetched map or no key; unlike the generic
        // path, a present map is read here even without a bridge.
        if (!valuesMapIsValid() || TextUtils.isEmpty(keyToGetValue)) {
            return sharedPreferenceValuesAsBoolean(keyToGetValue, defaultValue);
        }

        final FirebaseRemoteConfigValue remoteConfigValue = mValues.get(keyToGetValue);
        if (remoteConfigValue != null) {
            try {
                // An unparsable remote value falls back to preferences, which hold the same string
                // and so usually give the default.
                return remoteConfigValue.asBoolean();

            } catch (IllegalArgumentException ignore) {
                return sharedPreferenceValuesAsBoolean(keyToGetValue, defaultValue);
            }
        }
        return sharedPreferenceValuesAsBoolean(keyToGetValue, defaultValue);

    }

    /**
     * Boolean path; the next getter reads its own key the same way.
     */
    public boolean getTournamentBtnAnimActive() {
        return getParameterFromFirebaseAsBoolean(RemoteConfigKeys.Ads.TOURNAMENT_BTN_ANIM_ACTIVE_ON_LEVEL_FINISH,
                RemoteConfigDefaultValues.Ads.TOURNAMENT_BTN_ANIM_ACTIVE_ON_LEVEL_FINISH
        );
    }

    public boolean getCupAnimActiveOnTournamentBtn() {
        return getParameterFromFirebaseAsBoolean(RemoteConfigKeys.Ads.TOURNAMENT_BTN_CUP_ANIM_ACTIVE,
                RemoteConfigDefaultValues.Ads.TOURNAMENT_BTN_CUP_ANIM_ACTIVE
        );
    }

    /**
     * Reads a saved value as a string first; entries written with putBoolean make getString throw
     * ClassCastException, so the typed read below is tried instead.
     */
    public boolean sharedPreferenceValuesAsBoolean(String key, boolean defaultValue) {

        if (!modulesBridgeIsAndSharedPreferencesValid()) {
            return defaultValue;
        }

        String valueAsString = null;
        try {
            valueAsString = mAppModulesBridge.getSharedPreferncesInstance().getString(key, null);

        } catch (ClassCastException e) {
            try {
                // Converting the typed boolean back to "true" or "false" lets both storage forms
                // share the parsing below.
                valueAsString = String.valueOf(mAppModulesBridge.getSharedPreferncesInstance().getBoolean(key, defaultValue));

            } catch (Exception ex) {
                return defaultValue;
            }
        }

        // A missing key and an empty saved string both give the default.
        if (TextUtils.isEmpty(valueAsString)) {
            return defaultValue;
        }

        // Matching is case-insensitive: "YES", "True" and "1" give true, "NO" and "0" give false,
        // and anything else, such as "2" or "on", gives the default.
        valueAsString = valueAsString.toLowerCase();


        if (valueAsString.contentEquals("true") || valueAsString.contentEquals("1") || valueAsString.contentEquals("yes")) {
            return true;

        } else if (valueAsString.contentEquals("false") || valueAsString.contentEquals("0") || valueAsString.contentEquals("no")) {
            return false;
        }


        return defaultValue;
    }


    /**
     * Same two-step read as the boolean reader, with getInt used for entries stored as ints.
     */
    public int sharedPreferenceValuesAsInteger(String key, int defaultValue) {

        if (!modulesBridgeIsAndSharedPreferencesValid()) {
            return defaultValue;
        }

        String valueAsString = null;
        try {
            valueAsString = mAppModulesBridge.getSharedPreferncesInstance().getString(key, null);

        } catch (ClassCastException e) {
            try {
                valueAsString = String.valueOf(mAppModulesBridge.getSharedPreferncesInstance().getInt(key, defaultValue));

            } catch (Exception ex) {
                return defaultValue;
            }

        } catch (NullPointerException nullPointerException) {
            return defaultValue;
        }

        if (TextUtils.isEmpty(valueAsString)) {
            return defaultValue;
        }

        // parseInt does not trim or accept decimals, so "12" gives 12 while " 12" or "12.5" give
        // the default.
        try {
            return Integer.parseInt(valueAsString);
        } catch (NumberFormatException exception) {
            return defaultValue;
        }
    }


    /**
     * Same two-step read, with getFloat for entries stored as floats; a float read is widened and
     * turned into a string before parsing.
     */
    public Double sharedPreferenceValuesAsDouble(String key, double defaultValue) {

        if (!modulesBridgeIsAndSharedPreferencesValid()) {
            return defaultValue;
        }

        String valueAsString = null;
        try {
            valueAsString = mAppModulesBridge.getSharedPreferncesInstance().getString(key, null);

        } catch (ClassCastException e) {
            try {
                valueAsString = String.valueOf(mAppModulesBridge.getSharedPreferncesInstance().getFloat(key, (float) defaultValue));

            } catch (Exception ex) {
                return defaultValue;
            }

        } catch (NullPointerException nullPointerException) {
            return defaultValue;
        }

        if (TextUtils.isEmpty(valueAsString)) {
            return defaultValue;
        }

        try {
            // For example a saved "0.35" gives 0.35, while a saved "abc" gives the default.
            return Double.parseDouble(valueAsString);

        } catch (NumberFormatException exception) {
            return defaultValue;
        }
    }

    /**
     * Unlike the other readers there is no ClassCastException handling here, so only strings are
     * expected under these keys.
     */
    public String sharedPreferenceValuesAsString(String key, String defaultValue) {

        if (!modulesBridgeIsAndSharedPreferencesValid()) {
            return defaultValue;
        }

        String value = mAppModulesBridge.getSharedPreferncesInstance().getString(key, null);

        // An empty saved string is treated the same as a missing one and yields the default.
        if (TextUtils.isEmpty(value)) {
            return defaultValue;
        }

        return value;
    }

    public boolean shouldUseAdaptiveBanners() {
        // Boolean path, same fallback order.
        return getParameterFromFirebaseAsBoolean(RemoteConfigKeys.Ads.USE_ADAPTIVE_BANNERS,
                RemoteConfigDefaultValues.Ads.USE_ADAPTIVE_BANNERS
        );
    }

    public int getSessionsQuantityBeforeRepeatingGdprPopup() {
        // Int path; the GDPR getters that follow each read their own key the same way.
        return getParameterFromFirebaseAsInt(RemoteConfigKeys.Ads.SESSIONS_QUANTITY_BEFORE_REPEATING_GDPR_POPUP,
                RemoteConfigDefaultValues.Ads.SESSIONS_QUANTITY_BEFORE_REPEATING_GDPR_POPUP
        );
    }

    public int getGdprPopupsQuantity() {
        // Int path, same fallback order.
        return getParameterFromFirebaseAsInt(RemoteConfigKeys.Ads.GDPR_POPUPS_QUANTITY,
                RemoteConfigDefaultValues.Ads.GDPR_POPUPS_QUANTITY
        );
    }

    public boolean getCanShowNonTargetedAds() {
        // Boolean path, same fallback order.
        return getParameterFromFirebaseAsBoolean(RemoteConfigKeys.Ads.CAN_SHOW_NON_TARGETED_ADS,
                RemoteConfigDefaultValues.Ads.CAN_SHOW_NON_TARGETED_ADS
        );
    }

    public int getVideoQuantityBeforeRepeatingGdprPopup() {
        // Int path, same fallback order.
        return getParameterFromFirebaseAsInt(RemoteConfigKeys.Ads.VIDEO_QUANTITY_BEFORE_REPEATING_GDPR_POPUP,
                RemoteConfigDefaultValues.Ads.VIDEO_QUANTITY_BEFORE_REPEATING_GDPR_POPUP
        );
    }

    public boolean isMapRvActive() {
        // Boolean path, same fallback order.
        return getParameterFromFirebaseAsBoolean(RemoteConfigKeys.Ads.IS_MAP_RV_IS_ACTIVE, RemoteConfigDefaultValues.Ads.IS_MAP_RV_IS_ACTIVE
        );
    }

    /**
     * Looks first for a version-specific key, then for the plain parameter, then for the saved
     * string, returning an empty string when none exist.
     */
    public String getLevelFails() {
        String keyOfParameter = getKeyToUse(RemoteConfigKeys.Ads.LEVEL_FAILS);
        if (valuesMapIsValid()) {

            // The version key is "_" plus the version digits, "_" and the key, so version 2.10.4
            // reads "_2104_" followed by the key; this key uses the possibly qa_-swapped name.
            final FirebaseRemoteConfigValue remoteConfigValue = mValues.get(getPrefixWithVersionName().concat("_").concat(keyOfParameter));

            if (remoteConfigValue != null) {
                try {
                    return remoteConfigValue.asString();

                } catch (IllegalArgumentException e) {
                    return sharedPreferenceValuesAsString(keyOfParameter, "");
                }
            }

            // The second lookup uses the plain parameter name, not the qa_-swapped one.
            final FirebaseRemoteConfigValue originalRemoteConfigValue = mValues.get(RemoteConfigKeys.Ads.LEVEL_FAILS);
            if (originalRemoteConfigValue != null) {
                try {
                    return originalRemoteConfigValue.asString();

                } catch (IllegalArgumentException e) {
                    return sharedPreferenceValuesAsString(keyOfParameter, "");
                }
            }
        }

        // Before any fetch only the saved preference under the plain or qa_ key is consulted,
        // never the version-specific key.
        return sharedPreferenceValuesAsString(keyOfParameter, "");

    }

    public String getBoostRvSegmentEnable() {
        // String path; the RV and booster getters below each read their own key through the
        // generic path.
        return getParameterFromFirebaseAsString(RemoteConfigKeys.Ads.GET_BOOST_RV_SEGMENT_ENABLE, RemoteConfigDefaultValues.Ads.GET_BOOST_RV_SEGMENT_ENABLE);
    }

    public String getORGLevelSetUserType() {
        // String path, same fallback order.
        return getParameterFromFirebaseAsString(RemoteConfigKeys.Ads.GET_ORG_USER_LEVEL_SET, RemoteConfigDefaultValues.Ads.ORG_LEVEL_SET_ABC_TESTING);
    }


    public boolean getBoostRvIsActive() {
        // Boolean path, same fallback order.
        return getParameterFromFirebaseAsBoolean(RemoteConfigKeys.Ads.GET_BOOST_RV_IS_ACTIVE, RemoteConfigDefaultValues.Ads.GET_BOOST_RV_IS_ACTIVE);
    }

    public boolean getFireballRvIsActive() {
        // Boolean path, same fallback order.
        return getParameterFromFirebaseAsBoolean(RemoteConfigKeys.Ads.GET_FIREBALL_RV_IS_ACTIVE, RemoteConfigDefaultValues.Ads.GET_FIREBALL_RV_IS_ACTIVE);
    }

    public boolean getBombRvIsActive() {
        // Boolean path, same fallback order.
        return getParameterFromFirebaseAsBoolean(RemoteConfigKeys.Ads.GET_BOMB_RV_IS_ACTIVE, RemoteConfigDefaultValues.Ads.GET_BOMB_RV_IS_ACTIVE);
    }

    public boolean getNativeRateUsIsActive() {
        // Boolean path, same fallback order.
        return getParameterFromFirebaseAsBoolean(RemoteConfigKeys.Ads.GET_NATIVE_RATE_US_IS_ACTIVE, RemoteConfigDefaultValues.Ads.GET_NATIVE_RATE_US_IS_ACTIVE);
    }

    public int getBoostRvMaxCountPerLevel() {
        // Int path, same fallback order.
        return getParameterFromFirebaseAsInt(RemoteConfigKeys.Ads.GET_BOOST_RV_MAX_COUNT_PER_LEVEL, RemoteConfigDefaultValues.Ads.GET_BOOST_RV_MAX_COUNT_PER_LEVEL);
    }

    public int getHitsCountsToGetFireball() {
        // Int path, same fallback order.
        return getParameterFromFirebaseAsInt(RemoteConfigKeys.Ads.GET_HITS_COUNT_TO_GET_FIREBALL, RemoteConfigDefaultValues.Ads.GET_HITS_COUNT_TO_GET_FIREBALL);
    }

    public int getComboCountToGetBomb() {
        // Int path, same fallback order.
        return getParameterFromFirebaseAsInt(RemoteConfigKeys.Ads.GET_COMBO_COUNT_TO_GET_BOMB, RemoteConfigDefaultValues.Ads.GET_COMBO_COUNT_TO_GET_BOMB);
    }

    /**
     * Same lookup order as getLevelFails, except that the plain lookup below also uses the
     * possibly qa_-swapped key.
     */
    public String getLevelMoves() {

        String keyOfParameter = getKeyToUse(RemoteConfigKeys.Ads.LEVEL_MOVES);
        if (valuesMapIsValid()) {

            // a key prefixed with the app version takes precedence over the plain key
            final String keyWithPrefix = getPrefixWithVersionName().concat("_").concat(keyOfParameter);

            // Holds the text "null" only so the log line has something to print when the version
            // key is absent.
            String value = "null";
            FirebaseRemoteConfigValue remoteConfigValueForVersion = mValues.get(keyWithPrefix);

            if (remoteConfigValueForVersion != null) {
                value = remoteConfigValueForVersion.asString();
            }

            Logger.logmsg("dana_levels", "Key generated is [%s]", keyWithPrefix);
            Logger.logmsg("dana_levels", "Value got from firebase for key [%s] with _ is [%s]", keyWithPrefix, value);

            // The version-specific value wins whenever it exists, even when it is an empty string.
            if (remoteConfigValueForVersion != null) {
                try {
                    return remoteConfigValueForVersion.asString();

                } catch (IllegalArgumentException e) {
                    return sharedPreferenceValuesAsString(keyOfParameter, "");
                }
            }

            // Reached only when no version-specific entry exists.
            final FirebaseRemoteConfigValue remoteConfigValue = mValues.get(keyOfParameter);

            if (remoteConfigValue != null) {
                try {
                    return remoteConfigValue.asString();

                } catch (IllegalArgumentException e) {
                    return sharedPreferenceValuesAsString(keyOfParameter, "");
                }
            }
        }

        // Before any fetch the version-specific key is never consulted; only the saved plain or
        // qa_ string is read.
        return sharedPreferenceValuesAsString(keyOfParameter, "");
    }

    /**
     * @return the version name prefix
     */
    private String getPrefixWithVersionName() {
        String versionWithoutDots = getVersionName().replace(".", "");
        // Writes a verbose log entry tagged with the version digits.
        Log.v(versionWithoutDots.replace(".", ""), "danatest2");

        return "_" + versionWithoutDots;
    }

    /**
     * Safe way of acquiring the Version name of the application
     *
     * @return the name of current version in our case x.x.x (things look like that) can be null
     *
     */
    public String getVersionName() {
        String versionName = null;

        try {
            if (mAppModulesBridge != null && mAppModulesBridge.getContext() != null) {
                final PackageManager packageManager = mAppModulesBridge.getContext().getPackageManager();
                // Looks up the running app's own package with no extra flags, which is enough to
                // get its version name.
                final PackageInfo packageInfo = packageManager.getPackageInfo(mAppModulesBridge.getContext().getPackageName(), 0);
                versionName = packageInfo.versionName;
            }

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return versionName;
    }

    public boolean getRateUsPopupActive() {
        // Boolean path, same fallback order.
        return getParameterFromFirebaseAsBoolean(RemoteConfigKeys.Ads.RATE_US_CONFIG, RemoteConfigDefaultValues.Ads.RATE_US_CONFIG);
    }

    public int getRateUsPopupMinLevel() {
        // Int path, same fallback order.
        return getParameterFromFirebaseAsInt(RemoteConfigKeys.Ads.RATE_US_CONFIG_MIN_LEVEL, RemoteConfigDefaultValues.Ads.RATE_US_CONFIG_MIN_LEVEL);
    }

    public boolean shouldValidateDynamicAssets() {
        // Boolean path, same fallback order.
        return getParameterFromFirebaseAsBoolean(
                RemoteConfigKeys.Ads.DYNAMIC_ASSETS_VALIDATE_ASSETS,
                RemoteConfigDefaultValues.Ads.DYNAMIC_ASSETS_VALIDATE_ASSETS
        );
    }

    public boolean shouldShowFyberOfferWall() {
        // Boolean path, same fallback order.
        return getParameterFromFirebaseAsBoolean(
                RemoteConfigKeys.Ads.USE_FYBER_OFFER_WALL,
                RemoteConfigDefaultValues.Ads.USE_FYBER_OFFER_WALL
        );
    }

    /**
     * Returns true as soon as one location enables video widgets, checking MAP, LEVEL_START,
     * LEVEL_CLEAR and LEVEL_FAIL in that order; each call goes through the same singleton.
     */
    public boolean shouldShowAnyVideoWidgetOnAnySpecialLocation() {

        return RemoteConfigManger.getInstance().shouldUseAdsOnSpecialLocationsForAdType("MAP", "video_widget")
                || RemoteConfigManger.getInstance().shouldUseAdsOnSpecialLocationsForAdType("LEVEL_START", "video_widget")
                || RemoteConfigManger.getInstance().shouldUseAdsOnSpecialLocationsForAdType("LEVEL_CLEAR", "video_widget")
                || RemoteConfigManger.getInstance().shouldUseAdsOnSpecialLocationsForAdType("LEVEL_FAIL", "video_widget");
    }

    public int getNumberOfTimesToShowedOnEachSession() {
        // Int path, same fallback order.
        return getParameterFromFirebaseAsInt(RemoteConfigKeys.Ads.NUMBER_OF_TIMES_TO_SHOW_VIDEO_WIDGET_ON_EACH_SESSION, RemoteConfigDefaultValues.Ads.NUMBER_OF_TIMES_TO_SHOW_VIDEO_WIDGET_ON_EACH_SESSION);
    }

    /**
     * Only LEVEL_CLEAR and LEVEL_FAIL have ad unit keys; any other placement returns null before
     * any lookup.
     */
    public String getFacebookAdUnitForPlacement(String placement, String defaultAdUnitLevelClear, String defaultAdUnitLevelFail) {
        String keyOfAdUnit = null;

        if ("LEVEL_CLEAR".contentEquals(placement)) {
            keyOfAdUnit = RemoteConfigKeys.Ads.VIDEO_WIDGET_LEVEL_CLEAR_AD_UNIT;

        } else if ("LEVEL_FAIL".contentEquals(placement)) {
            keyOfAdUnit = RemoteConfigKeys.Ads.VIDEO_WIDGET_LEVEL_FAIL_AD_UNIT;
        }


        if (TextUtils.isEmpty(keyOfAdUnit)) {
            return null;
        }


        if (valuesMapIsValid()) {

            // A fetched value is returned as is, even an empty string, and without the qa_ swap.
            final FirebaseRemoteConfigValue value = mValues.get(keyOfAdUnit);

            if (value != null) {
                return value.asString();
            }
        }

        // The caller's default for the placement is chosen only when nothing was fetched; an empty
        // or null default gives null without consulting preferences.
        String defaultValue = null;
        if ("LEVEL_CLEAR".contentEquals(placement)) {
            defaultValue = defaultAdUnitLevelClear;
        } else if ("LEVEL_FAIL".contentEquals(placement)) {
            defaultValue = defaultAdUnitLevelFail;
        }

        if (TextUtils.isEmpty(defaultValue)) {
            return null;
        }

        // Returns the saved ad unit when one exists, otherwise the caller's default for that
        // placement.
        return sharedPreferenceValuesAsString(keyOfAdUnit, defaultValue);
    }

    public boolean shouldUseAnyAdsOnAnySpecialLocation() {

        // Both results are computed before combining, so all banner and video widget locations may
        // be read even when the first is already true.
        final boolean any_banner = shouldShowAnyBannerAdOnAnySpecialLocation();
        final boolean any_video = shouldShowAnyVideoWidgetOnAnySpecialLocation();

        return any_banner || any_video;

    }

    /**
     * Returns true as soon as one location enables banners, checked in the same order as the video
     * widget check.
     */
    public boolean shouldShowAnyBannerAdOnAnySpecialLocation() {

        return RemoteConfigManger.getInstance().shouldUseAdsOnSpecialLocationsForAdType("MAP", "banner")
                || RemoteConfigManger.getInstance().shouldUseAdsOnSpecialLocationsForAdType("LEVEL_START", "banner")
                || RemoteConfigManger.getInstance().shouldUseAdsOnSpecialLocationsForAdType("LEVEL_CLEAR", "banner")
                || RemoteConfigManger.getInstance().shouldUseAdsOnSpecialLocationsForAdType("LEVEL_FAIL", "banner");
    }

    public boolean shouldPlayCoinsAnimationOnArcade() {
        // Boolean path; the arcade and offline getters below each read their own key the same way.
        return getParameterFromFirebaseAsBoolean(RemoteConfigKeys.Ads.SHOULD_PLAY_COINS_ANIMATION_ON_ARCADE, RemoteConfigDefaultValues.Ads.SHOULD_PLAY_COINS_ANIMATION_ON_ARCADE);
    }

    public boolean shouldShowCoinsBarOnArcade() {
        // Boolean path, same fallback order.
        return getParameterFromFirebaseAsBoolean(RemoteConfigKeys.Ads.SHOULD_SHOW_COINS_BAR_ON_ARCADE, RemoteConfigDefaultValues.Ads.SHOULD_SHOW_COINS_BAR_ON_ARCADE);
    }

    public boolean shouldShowCoinsProgressOnGameEndPopUp() {
        // Boolean path, same fallback order.
        return getParameterFromFirebaseAsBoolean(RemoteConfigKeys.Ads.SHOULD_SHOW_COINS_PROGRESS_ON_GAME_END, RemoteConfigDefaultValues.Ads.SHOULD_SHOW_COINS_PROGRESS_ON_GAME_END);
    }

    public boolean shouldShowOfflineBanners() {
        // Boolean path, same fallback order.
        return getParameterFromFirebaseAsBoolean(RemoteConfigKeys.Ads.SHOULD_SHOW_OFFLINE_BANNERS, RemoteConfigDefaultValues.Ads.SHOULD_SHOW_OFFLINE_BANNERS);
    }

    public boolean isConsecutiveOOMActive() {
        // Boolean path, same fallback order.
        return getParameterFromFirebaseAsBoolean(RemoteConfigKeys.Ads.IS_CONSECUTIVE_OUT_OF_MOVES, RemoteConfigDefaultValues.Ads.IS_CONSECUTIVE_OUT_OF_MOVES);
    }

    public int getBrickBreakerMaxLevelBuilderLoses() {
        // Int path, same fallback order.
        return getParameterFromFirebaseAsInt(RemoteConfigKeys.Ads.BRICK_BREAKER_MAX_LEVEL_BUILDER_LOSES,
                RemoteConfigDefaultValues.Ads.BRICK_BREAKER_MAX_LEVEL_BUILDER_LOSES
        );
    }

    /**
     * Shared boolean path: the fetched map is used only when it is non-empty and the bridge has
     * preferences; a missing, unparsable or unreachable value falls to getDefaultBoolVal, which
     * reads the saved string and then the hard default.
     */
    private boolean getParameterFromFirebaseAsBoolean(String key, boolean defaultValue) {

        // The qa_ swap is applied once here, and the same key is used for the map and for the
        // preference fallback.
        final String keyToUse = getKeyToUse(key);

        boolean shouldTryToGetValueFromFirebase = valuesMapIsValid() && modulesBridgeIsAndSharedPreferencesValid();

        if (shouldTryToGetValueFromFirebase) {

            final FirebaseRemoteConfigValue firebaseRemoteConfigValue = mValues.get(keyToUse);
            if (firebaseRemoteConfigValue != null) {
                try {
                    // asBoolean throws IllegalArgumentException for strings it cannot read as a
                    // boolean, which routes to the preference fallback in the catch.
                    boolean value = firebaseRemoteConfigValue.asBoolean();
                    Logger.logmsg(getClass(), Logger.FIRE_BASE_REMOTE_CONFIG, "Succeed to parse firebase value as boolean for key [%s] with current firebase value is [%b]", keyToUse, value);
                    return value;

                } catch (IllegalArgumentException exception) {
                    //log takes place inside the method
                    return getDefaultBoolVal(keyToUse, defaultValue, "Tried to parse firebase value as boolean for key [%s], but failed and got sharedPreference default value [%b]");
                }
            }

            return getDefaultBoolVal(keyToUse, defaultValue, "value from FireBase is null for key [%s], got sharedPreference default value [%b]");
        }

        return getDefaultBoolVal(keyToUse, defaultValue, "Tried to get firebase value for key [%s] with default value [%b], but map of values is invalid");
    }

    /**
     * Shared string path with the same gate and fallback order as the boolean version.
     */
    private String getParameterFromFirebaseAsString(String key, String defaultValue) {

        final String keyToUse = getKeyToUse(key);

        boolean shouldTryToGetValueFromFirebase = valuesMapIsValid() && modulesBridgeIsAndSharedPreferencesValid();

        if (shouldTryToGetValueFromFirebase) {

            final FirebaseRemoteConfigValue firebaseRemoteConfigValue = mValues.get(keyToUse);
            if (firebaseRemoteConfigValue != null) {
                try {
                    // Any fetched string is returned, including an empty one, so an empty remote
                    // value does not fall back to the default.
                    String value = firebaseRemoteConfigValue.asString();
                    Logger.logmsg(getClass(), Logger.FIRE_BASE_REMOTE_CONFIG, "Succeed to parse firebase value as String for key [%s] with current firebase value is [%s]", keyToUse, value);
                    return value;

                } catch (IllegalArgumentException exception) {
                    //log takes place inside the method
                    return getDefaultStringVal(keyToUse, defaultValue, "Tried to parse firebase value as String for key [%s], but failed and got sharedPreference default value [%s]");
                }
            }

            return getDefaultStringVal(keyToUse, defaultValue, "value from FireBase is null for key [%s], got sharedPreference default value [%s]");
        }

        return getDefaultStringVal(keyToUse, defaultValue, "Tried to get firebase value for key [%s] with default value [%s], but map of values is invalid");
    }

    /**
     * Shared int path with the same gate and fallback order as the boolean version.
     */
    private int getParameterFromFirebaseAsInt(String key, int defaultValue) {

        final String keyToUse = getKeyToUse(key);

        boolean shouldTryToGetValueFromFirebase = valuesMapIsValid() && modulesBridgeIsAndSharedPreferencesValid();

        if (shouldTryToGetValueFromFirebase) {

            final FirebaseRemoteConfigValue firebaseRemoteConfigValue = mValues.get(keyToUse);
            if (firebaseRemoteConfigValue != null) {
                try {
                    // asLong rejects non-integer text such as "3.5", which routes to the catch;
                    // the preference reader then fails to parse the same saved "3.5" and returns
                    // the default.
                    int value = (int) firebaseRemoteConfigValue.asLong();
                    Logger.logmsg(getClass(), Logger.FIRE_BASE_REMOTE_CONFIG, "Succeed to parse firebase value as int for key [%s] with current firebase value is [%d]", keyToUse, value);
                    return value;

                } catch (IllegalArgumentException exception) {
                    //log takes place inside the method
                    return getDefaultIntVal(keyToUse, defaultValue, "Tried to parse firebase value as int for key [%s], but failed and got sharedPreference default value [%d]");
                }
            }

            return getDefaultIntVal(keyToUse, defaultValue, "value from FireBase is null for key [%s], got sharedPreference default value [%d]");
        }

        return getDefaultIntVal(keyToUse, defaultValue, "Tried to get firebase value for key [%s] with default value [%d], but map of values is invalid");
    }

    /**
     * The three helpers below each read preferences under the given key, log one message and
     * return the value that was read.
     */
    private int getDefaultIntVal(String key, int defaultValue, String logMessage) {
        int value = sharedPreferenceValuesAsInteger(key, defaultValue);
        Logger.logmsg(getClass(), Logger.FIRE_BASE_REMOTE_CONFIG, logMessage, key, defaultValue);
        return value;
    }

    private String getDefaultStringVal(String key, String defaultValue, String logMessage) {
        String value = sharedPreferenceValuesAsString(key, defaultValue);
        Logger.logmsg(getClass(), Logger.FIRE_BASE_REMOTE_CONFIG, logMessage, key, defaultValue);
        return value;
    }

    /**
     * Returns a boxed Boolean that getParameterFromFirebaseAsBoolean unboxes.
     */
    private Boolean getDefaultBoolVal(String key, boolean defaultValue, String logMessage) {
        boolean value = sharedPreferenceValuesAsBoolean(key, defaultValue);
        Logger.logmsg(getClass(), Logger.FIRE_BASE_REMOTE_CONFIG, logMessage, key, defaultValue);
        return value;
    }

    public boolean shouldShowOfflineInterstitial() {
        // Boolean path, same fallback order.
        return getParameterFromFirebaseAsBoolean(RemoteConfigKeys.Ads.SHOULD_SHOW_OFFLINE_INTERSTITIALS, RemoteConfigDefaultValues.Ads.SHOULD_SHOW_OFFLINE_INTERSTITIALS);
    }

    public int getNumberOfOfflineBannersToCache() {
        // Int path; the offline caching getters read their own keys the same way.
        return getParameterFromFirebaseAsInt(RemoteConfigKeys.Ads.NUMBER_OF_OFFLINE_BANNERS_TO_CACHE, RemoteConfigDefaultValues.Ads.DEFAULT_NUMBER_OF_BANNERS_TO_CACHE);
    }

    public int getNumberOfOfflineInterstitialToCache() {
        // Int path, same fallback order.
        return getParameterFromFirebaseAsInt(RemoteConfigKeys.Ads.NUMBER_OF_OFFLINE_INTERSTITIAL_TO_CACHE, RemoteConfigDefaultValues.Ads.DEFAULT_NUMBER_OF_INTERSTITIALS_TO_CACHE);
    }

    public boolean isUserExpectedToSpendInTop25Percentage() {
        // Boolean path, same fallback order.
        return getParameterFromFirebaseAsBoolean(RemoteConfigKeys.Ads.EXPECTED_TO_SPEND_25_PERCENT, RemoteConfigDefaultValues.Ads.EXPECTED_TO_SPEND_25_PERCENT);
    }

    public int getInAppUpdateType() {
        // Int path, same fallback order.
        return getParameterFromFirebaseAsInt(RemoteConfigKeys.Ads.IN_APP_UPDATE_TYPE, RemoteConfigDefaultValues.Ads.IN_APP_UPDATE_TYPE);
    }

    public String getSegmentToShowRvStore() {
        // String path, same fallback order.
        return getParameterFromFirebaseAsString(RemoteConfigKeys.Ads.RV_STORE_SEGMENT, RemoteConfigDefaultValues.Ads.RV_STORE_SEGMENT);
    }

    public int getMinLevelToShowRvStore() {
        // Int path; the RV store getters below each read their own key the same way.
        return getParameterFromFirebaseAsInt(RemoteConfigKeys.Ads.RV_STORE_MIN_LEVEL, RemoteConfigDefaultValues.Ads.RV_STORE_MIN_LEVEL);
    }

    public int getRvStoreBegginerVideoNum() {
        // Int path, same fallback order.
        return getParameterFromFirebaseAsInt(RemoteConfigKeys.Ads.RV_STORE_NUM_VIDEOS_BEGGINER, RemoteConfigDefaultValues.Ads.RV_STORE_NUM_VIDEOS_BEGGINER);
    }

    public int getRvStoreShooterVideoNum() {
        // Int path, same fallback order.
        return getParameterFromFirebaseAsInt(RemoteConfigKeys.Ads.RV_STORE_NUM_VIDEOS_SHOOTER, RemoteConfigDefaultValues.Ads.RV_STORE_NUM_VIDEOS_SHOOTER);
    }

    public int getRvStoreSuperVideoNum() {
        // Int path, same fallback order.
        return getParameterFromFirebaseAsInt(RemoteConfigKeys.Ads.RV_STORE_NUM_VIDEOS_SUPER, RemoteConfigDefaultValues.Ads.RV_STORE_NUM_VIDEOS_SUPER);
    }

    public boolean isRvStoreActiveFromRemoteConfig() {
        // Boolean path, same fallback order.
        return getParameterFromFirebaseAsBoolean(RemoteConfigKeys.Ads.RV_STORE_ACTIVE, RemoteConfigDefaultValues.Ads.RV_STORE_ACTIVE);
    }

    /**
     * Also read by setChurnUserProperty right after each successful fetch.
     */
    public boolean is_churn_75_100() {

        return getParameterFromFirebaseAsBoolean(RemoteConfigKeys.Ads.IS_CHURN_75_100, RemoteConfigDefaultValues.Ads.IS_CHURN_75_100);
    }

    /**
     * will check if there is a value with the prefix of "qa_"
     * if logging is enabled and that value exists, it will return the qa_ prefixed key,
     * otherwise it will return the original key
     *
     * @param key - Name of remote config parameter
     * @return - The key to look the remote config parameter up with
     */
    private String getKeyToUse(String key) {

        final boolean shouldCheckForQaValues = Logger.isLoggingEnabled();
        if (shouldCheckForQaValues) {
            final String qaKey = "qa_".concat(key);
            // The qa_ key is used only when logging is on and the fetched map has a non-null entry
            // for it; for example a fetched "qa_x" replaces "x".
            if (mValues != null && mValues.get(qaKey) != null) {
                return qaKey;
            }
        }

        return key;
    }

    /**
     * Reads the plain key only, with no qa_ swap and no preference fallback; returns the string
     * "error" before any fetch, when the key is missing or when the value cannot be read.
     */
    public String getPackagesData() {

        if (valuesMapIsValid()) {
            final FirebaseRemoteConfigValue remoteConfigValue = mValues.get(RemoteConfigKeys.Ads.COMPLEXITY_PACKAGES);

            if (remoteConfigValue != null) {
                try {
                    return remoteConfigValue.asString();

                } catch (IllegalArgumentException ignore) {
                    // falls back to the error value below
                }
            }
        }
        return "error";
    }

    public int getBrickBreakerBallSpeed() {
        // Int path; the brick breaker getters below each read their own key the same way.
        return getParameterFromFirebaseAsInt(RemoteConfigKeys.Ads.BRICK_BREAKER_BALL_SPEED,
                RemoteConfigDefaultValues.Ads.BRICK_BREAKER_BALL_SPEED);
    }

    public boolean getBrickBreakerBallSpeedGetFaster() {
        // Boolean path, same fallback order.
        return getParameterFromFirebaseAsBoolean(RemoteConfigKeys.Ads.BRICK_BREAKER_BALL_SPEED_GET_FASTER,
                RemoteConfigDefaultValues.Ads.BRICK_BREAKER_BALL_SPEED_GET_FASTER);
    }

    public int getBrickBreakerScheduleBallGetFaster() {
        // Int path, same fallback order.
        return getParameterFromFirebaseAsInt(RemoteConfigKeys.Ads.BRICK_BREAKER_SCHEDULE_BALL_GET_FASTER,
                RemoteConfigDefaultValues.Ads.BRICK_BREAKER_SCHEDULE_BALL_GET_FASTER);
    }

    //---------------------Bricker------------------------------------------------------------------------------------

    public int getDuplicateLevelFromLevelNum() {
        // Int path, same fallback order.
        return getParameterFromFirebaseAsInt(RemoteConfigKeys.Ads.DUPLICATE_LEVEL_MIN_LEVEL_NUM,
                RemoteConfigDefaultValues.Ads.DUPLICATE_LEVEL_MIN_LEVEL);
    }

    public int getMaxLevelRowsNum() {
        // Int path, same fallback order.
        return getParameterFromFirebaseAsInt(RemoteConfigKeys.Ads.MAX_LEVEL_ROWS_NUM,
                RemoteConfigDefaultValues.Ads.MAX_LEVEL_ROWS);
    }

    public boolean isEaseMechanismActive() {
        // Boolean path; the ease mechanism getters below each read their own key the same way.
        return getParameterFromFirebaseAsBoolean(RemoteConfigKeys.Ads.IS_EASE_MECHANISM_ACTIVE, RemoteConfigDefaultValues.Ads.IS_EASE_MECHANISM_ACTIVE);
    }

    public int getLoosesBeforeEase() {
        // Int path, same fallback order.
        return getParameterFromFirebaseAsInt(RemoteConfigKeys.Ads.LOOSES_BEFORE_EASE, RemoteConfigDefaultValues.Ads.LOOSES_BEFORE_EASE);
    }

    public boolean isEaseMechanismColorsDecreasing() {
        // Boolean path, same fallback order.
        return getParameterFromFirebaseAsBoolean(RemoteConfigKeys.Ads.EASE_MECHANISM_COLORS_DECREASING, RemoteConfigDefaultValues.Ads.EASE_MECHANISM_COLORS_DECREASING);
    }

    public boolean isEaseMechanismBestColor() {
        // Boolean path, same fallback order.
        return getParameterFromFirebaseAsBoolean(RemoteConfigKeys.Ads.EASE_MECHANISM_BEST_COLOR, RemoteConfigDefaultValues.Ads.EASE_MECHANISM_BEST_COLOR);
    }

    /**
     * Picks a key and default from the ad type and connection reason, then reads the fetched map
     * without the qa_ swap and without needing a bridge, falling back to preferences and then to
     * the default.
     */
    public int getIncreaseAdCachingAmountForOfflineAds(AdTypeOnAPP adTypeOnAPP, PoorConnectionsReasons reason) {
        final String logMessage = getLogMessageForOfflineAdsIncreaseCache(adTypeOnAPP, reason);
        Logger.logmsg(Logger.OFFLINE_ADS, "Trying to get %s.", logMessage);

        final String key = getKeyForOfflineAdIncreaseCache(adTypeOnAPP, reason);
        // Combinations without a key get the default 0 from the table below.
        final int defaultValue = getDefaultValueForOfflineAdIncreaseCache(adTypeOnAPP, reason);

        if (valuesMapIsValid()) {
            final FirebaseRemoteConfigValue remoteConfigValue = mValues.get(key);
            if (remoteConfigValue != null) {

                try {
                    // Narrowed from long with a plain cast; a non-integer remote value goes to the
                    // preference fallback in the catch.
                    final int value = (int) remoteConfigValue.asLong();
                    Logger.logmsg(Logger.OFFLINE_ADS, "Value from Firebase of %s is [%d]", logMessage, value);
                    return value;

                } catch (IllegalArgumentException e) {
                    final int value = sharedPreferenceValuesAsInteger(key, defaultValue);
                    Logger.logmsg(Logger.OFFLINE_ADS, "Could not parse value from Firebase of %s. Getting default value [%d] from shared preferences or hard coded on code", logMessage, value);
                    return value;
                }
            } else {
                //value is null
                final int value = sharedPreferenceValuesAsInteger(key, defaultValue);
                Logger.logmsg(Logger.OFFLINE_ADS, "Value from Firebase of %s is null. Getting default value [%d] from shared preferences or hard coded on code", logMessage, value);
                return value;
            }
        } else {
            //map is not valid
            final int value = sharedPreferenceValuesAsInteger(key, defaultValue);
            Logger.logmsg(Logger.OFFLINE_ADS, "Values map from Firebase is null. Getting default value [%d] from shared preferences  or hard coded on code", value);
            return value;
        }
    }

    private String getLogMessageForOfflineAdsIncreaseCache(AdTypeOnAPP adTypeOnAPP,
                                                           PoorConnectionsReasons reason) {
        // Produces text such as "BANNER increase amount on LOW_SPEED", used only in the log lines.
        return String.format(Locale.getDefault(), "%s increase amount on %s", adTypeOnAPP.name(), reason.name());
    }

    /**
     * Only BANNER and INTERSTITIAL with DISCONNECTIONS or LOW_SPEED have keys; this table and the
     * defaults table below must cover the same four pairs.
     */
    private String getKeyForOfflineAdIncreaseCache(AdTypeOnAPP adTypeOnAPP,
                                                   PoorConnectionsReasons reason) {

        if (AdTypeOnAPP.BANNER == adTypeOnAPP) {
            if (PoorConnectionsReasons.DISCONNECTIONS == reason) {
                return RemoteConfigKeys.Ads.INCREASE_BANNERS_CACHING_AMOUNT_ON_DISCONNECTIONS;

            } else if (PoorConnectionsReasons.LOW_SPEED == reason) {
                return RemoteConfigKeys.Ads.INCREASE_BANNERS_CACHING_AMOUNT_ON_LOWSPEED;
            }
        } else if (AdTypeOnAPP.INTERSTITIAL == adTypeOnAPP) {
            if (PoorConnectionsReasons.DISCONNECTIONS == reason) {
                return RemoteConfigKeys.Ads.INCREASE_INTERSTITIALS_CACHING_AMOUNT_ON_DISCONNECTIONS;

            } else if (PoorConnectionsReasons.LOW_SPEED == reason) {
                return RemoteConfigKeys.Ads.INCREASE_INTERSTITIALS_CACHING_AMOUNT_ON_LOWSPEED;
            }
        }
        // no key for other ad types or reasons
        return null;
    }

    /**
     * Parallel to the key table above; any pair outside the four covered ones gives 0.
     */
    private int getDefaultValueForOfflineAdIncreaseCache(AdTypeOnAPP adTypeOnAPP,
                                                         PoorConnectionsReasons reason) {
        if (AdTypeOnAPP.BANNER == adTypeOnAPP) {
            if (PoorConnectionsReasons.DISCONNECTIONS == reason) {
                return RemoteConfigDefaultValues.Ads.INCREASE_BANNERS_CACHING_AMOUNT_ON_DISCONNECTIONS;
            } else if (PoorConnectionsReasons.LOW_SPEED == reason) {
                return RemoteConfigDefaultValues.Ads.INCREASE_BANNERS_CACHING_AMOUNT_ON_LOWSPEED;
            }
        } else if (AdTypeOnAPP.INTERSTITIAL == adTypeOnAPP) {
            if (PoorConnectionsReasons.DISCONNECTIONS == reason) {
                return RemoteConfigDefaultValues.Ads.INCREASE_INTERSTITIALS_CACHING_AMOUNT_ON_DISCONNECTIONS;
            } else if (PoorConnectionsReasons.LOW_SPEED == reason) {
                return RemoteConfigDefaultValues.Ads.INCREASE_INTERSTITIALS_CACHING_AMOUNT_ON_LOWSPEED;
            }
        }
        return 0;
    }

    public int getBombMaxCount() {
        // Int path, same fallback order.
        return getParameterFromFirebaseAsInt(RemoteConfigKeys.Ads.BOMB_MAX_COUNT, RemoteConfigDefaultValues.Ads.BOMB_MAX_COUNT);
    }

    public int getFireballMaxCount() {
        // Int path, same fallback order.
        return getParameterFromFirebaseAsInt(RemoteConfigKeys.Ads.FIREBALL_MAX_COUNT, RemoteConfigDefaultValues.Ads.FIREBALL_MAX_COUNT);
    }

    /**
     * String path, same fallback order.
     */
    public String getJoltStreakActiveController() { return getParameterFromFirebaseAsString(RemoteConfigKeys.Ads.JOLTS_STREAK_ACTIVE_CONTROLLER, RemoteConfigDefaultValues.Ads.JOLTS_STREAK_ACTIVE_CONTROLLER); }

    /**
     * How many hours before the average purchase hour to show sale
     *
     * @return an integer as amount of hours
     */
    public int getHowManyHoursBeforeAveragePurchaseHour() {
        Logger.logmsg(getClass(), Logger.IN_APP_AI, "Trying to get How Many Hours Before To Show Sale");
        final String keyToUse = getKeyToUse(RemoteConfigKeys.Ads.HOW_MANY_HOURS_BEFORE_TO_SHOW_SALE);
        final int defaultValue = RemoteConfigDefaultValues.Ads.HOW_MANY_HOURS_BEFORE_TO_SHOW_SALE;

        if (valuesMapIsValid()) {

            final FirebaseRemoteConfigValue remoteConfigValue = mValues.get(keyToUse);
            if (remoteConfigValue != null) {
                try {
                    // Narrowed from long with a plain cast; text that is not an integer goes to
                    // the catch.
                    final int howManyHours = (int) remoteConfigValue.asLong();
                    Logger.logmsg(getClass(), Logger.IN_APP_AI, "Successfully got value [%d] FireBase remote config", howManyHours);
                    return howManyHours;

                } catch (IllegalArgumentException e) {
                    // The saved string is the one that just failed to parse, so this usually
                    // returns the default.
                    final int howManyHours = sharedPreferenceValuesAsInteger(keyToUse, defaultValue);
                    Logger.logmsg(getClass(), Logger.IN_APP_AI, "Could not parse value. Returning value [%d] from shared preferences or default hardcoded value", howManyHours);
                    return howManyHours;
                }
            } else {
                //value is null
                final int howManyHours = sharedPreferenceValuesAsInteger(keyToUse, defaultValue);
                Logger.logmsg(getClass(), Logger.IN_APP_AI, "Value from map is null. Returning value [%d] from shared preferences or default hardcoded value", howManyHours);
                return howManyHours;
            }

        } else {
            //map is not valid
            final int howManyHours = sharedPreferenceValuesAsInteger(keyToUse, defaultValue);
            Logger.logmsg(getClass(), Logger.IN_APP_AI, "Map of remote config values is not valid. Returning value [%d] from shared preferences or default hardcoded value", howManyHours);
            return howManyHours;
        }
    }

    /**
     * How many days need to be the last purchase date from current date to show new sale
     *
     * @return an integer as amount of days
     */
    public int getHowManyDaysPastFromLastPurchaseToShowSale() {
        Logger.logmsg(getClass(), Logger.IN_APP_AI, "Trying to get How Many Days Before To Show Sale");
        final String keyToUse = getKeyToUse(RemoteConfigKeys.Ads.HOW_MANY_DAYS_BEFORE_TO_SHOW_SALE);
        final int defaultValue = RemoteConfigDefaultValues.Ads.HOW_MANY_DAYS_BEFORE_TO_SHOW_SALE;

        if (valuesMapIsValid()) {

            final FirebaseRemoteConfigValue remoteConfigValue = mValues.get(keyToUse);
            if (remoteConfigValue != null) {
                try {
                    // Narrowed from long with a plain cast; text that is not an integer goes to
                    // the catch.
                    final int howManyDays = (int) remoteConfigValue.asLong();
                    Logger.logmsg(getClass(), Logger.IN_APP_AI, "Successfully got value [%d] FireBase remote config", howManyDays);
                    return howManyDays;

                } catch (IllegalArgumentException e) {
                    final int howManyDays = sharedPreferenceValuesAsInteger(keyToUse, defaultValue);
                    Logger.logmsg(getClass(), Logger.IN_APP_AI, "Could not parse value. Returning value [%d] from shared preferences or default hardcoded value", howManyDays);
                    return howManyDays;
                }
            } else {
                //value is null
                final int howManyDays = sharedPreferenceValuesAsInteger(keyToUse, defaultValue);
                Logger.logmsg(getClass(), Logger.IN_APP_AI, "Value from map is null. Returning value [%d] from shared preferences or default hardcoded value", howManyDays);
                return howManyDays;
            }

        } else {
            //map is not valid
            final int howManyDays = sharedPreferenceValuesAsInteger(keyToUse, defaultValue);
            Logger.logmsg(getClass(), Logger.IN_APP_AI, "Map of remote config values is not valid. Returning value [%d] from shared preferences or default hardcoded value", howManyDays);
            return howManyDays;
        }
    }

    public boolean isInAppAiActiveFromRemoteConfig() {
        // Boolean path, same fallback order.
        return getParameterFromFirebaseAsBoolean(RemoteConfigKeys.Ads.IN_APP_AI_FEATURE_ACTIVE, RemoteConfigDefaultValues.Ads.IN_APP_AI_FEATURE_ACTIVE);
    }

    public boolean isChallengeModeActive() {
        // Boolean path, same fallback order.
        return getParameterFromFirebaseAsBoolean(RemoteConfigKeys.Ads.IS_CHALLENGE_MODE_ACTIVE, RemoteConfigDefaultValues.Ads.IS_CHALLENGE_MODE_ACTIVE);
    }

    /**
     * The default comes from the RemoteConfigKeys.KEY_VALUE map and is unboxed to boolean before
     * the generic boolean path runs.
     */
    public boolean isAnzuAdsActive() {
        return getParameterFromFirebaseAsBoolean(
                RemoteConfigKeys.ANZU_ADS_ACTIVE,
                (boolean) RemoteConfigKeys.KEY_VALUE.get(RemoteConfigKeys.ANZU_ADS_ACTIVE)
        );
    }

    public int getVidVideoPerLevel() {
        // Int path, same fallback order.
        return getParameterFromFirebaseAsInt(RemoteConfigKeys.Ads.VID_VIDEO_PER_LEVEL, RemoteConfigDefaultValues.Ads.VID_VIDEO_PER_LEVEL);
    }

    /**
     * The default comes from the RemoteConfigKeys.KEY_VALUE map and is unboxed to int before the
     * generic int path runs.
     */
    public int getLevelToShowDailyBonusVideo() {
        return getParameterFromFirebaseAsInt(
                RemoteConfigKeys.MINIMUM_LEVEL_TO_SHOW_DAILY_BONUS,
                (int) RemoteConfigKeys.KEY_VALUE.get(RemoteConfigKeys.MINIMUM_LEVEL_TO_SHOW_DAILY_BONUS)
        );
    }

    /**
     * Returns false without consulting Remote Config or preferences.
     */
    public boolean shouldUseInviteFriends() {
        return false;
    }

}
