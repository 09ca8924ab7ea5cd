/*
 * Gates and formats the app's diagnostic output and writes it to Android's Log at info level.
 * Callers pick a tag from the constants below, and the overloads funnel inward: the Class form
 * prefixes the simple class name, the array form fans out one call per tag, and the single-tag
 * logmsg checks the enabled flag, formats and writes. That flag is shared static state.
 * setJavaLogFlagEnable writes it and persists it through SharedPreferncesManager, and
 * isLoggingEnabled reloads it from there. logmsg reads only the field, so a stored true has no
 * effect until one of those two methods runs in the process.
 */
package com.nortarix.global_module;

import android.text.TextUtils;
import android.util.Log;

import com.nortarix.global_module.utils.SharedPreferncesManager;

import java.util.Locale;

public class Logger {

    /**
     * When true, every tag is prefixed with NORTARIX_QA_LOGS so all output shares one filterable
     * prefix. A message tagged NORTARIX_QA_LOGS itself keeps that tag as is rather than doubling it.
     */
    public static final boolean LOG_ALL_UNDER_GENERAL_APP_TAG = true;

    public static final String NORTARIX_QA_LOGS = "IlyonQaLogs>>>>";

    /**
     * Tag constants passed as the tag argument; with the prefix switch on, each is appended to
     * NORTARIX_QA_LOGS, so AD_LOADING appears in logcat as IlyonQaLogs>>>>CP_Ad.
     */
    public static final String AD_LOADING = "CP_Ad";
    public static final String KEY_LOGGING = "logging_enabled";
    public static final String REWARDED_VIDEOS = "Rewarded_Videos";
    public static final String REWARDED_INTERSTITIAL = "rewarded_interstitial";
    public static final String LIDERBOARD = "qa_liderbord";
    public static final String ACHIEVEMENT = "qa_achivment";
    public static final String NOTIFICATIONS = "qa_notifications";
    public static final String EVENT = "qa_event";
    public static final String SERVER = "qa_server";
    public static final String SIGMENTATION = "qa_sigmentation";

    public static final String GENERAL_TAG = "GeneralAllMsg";
    public static final String LIBRARY_LOAD = "LibLoadNortarix";
    public static final String ADMOB = "AdMobAds";
    public static final String FACEBOOK_SDK = "NortarixFBSDK";
    public static final String ADS_MODULE = "AdsModule";
    public static final String GOOGLE_API = "nortarix_google_api";
    public static final String TEST_SPEED_STACK = "nortarix_speed_test";
    public static final String IN_APP_AI = "nortarix_in_app_ai";

    public static final String OFFLINE_ADS = "offline_ads";
    public static final String OFFLINE_INTERSTITIAL = "offline_interstitial";
    public static final String OFFLINE_BANNER = "offline_banner";

    public static final String FIRE_BASE_REMOTE_CONFIG = "fbRemoteConfig";

    public static final String T_0 = "Tester";
    public static final String T_1 = "_BANR_";
    public static final String T_2 = "_INTR_";
    public static final String T_3 = "_RWVD_";
    public static final String T_4 = "_GNRL_";
    public static final String T_5 = "_NONE_";
    public static final String T_6 = "_Z0NE_";
    public static final String T_7 = "_FRBS_";
    public static final String T_8 = "_GDPR_";
    public static final String T_9 = "_ADMB_";

    public static final String FB_USER_PROPERTIES = "fb_user_porps";
    public static final String FIREBASE_EVENT = "FireBaseEvenet";


    public static final String FB_PREDICTION_25 = "fb_prediction_25";
    public static final String MEDIATOR_PRIORITY = "mediator_priority";

    public static final String IN_APP = "in_app_purchase";
    public static final String SAME_AD = "SameAd";

    public static final String FIREBASE = "FireBaseRemoteConfig";
    public static final String ACTIVITY_LIFE_CYCLE = "activity_life_cycle";

    public static final String NEW_GDPR = "new_gdpr";

    public static final String ILYONFCM = "ILYNFCM";
    public static final String CAROUSEL = "Carousel";

    public static final String ORG_LEVEL_SET_ABC_TESTING = "ORG_LEVEL_SET_ABC_TESTING";
    public static final String IRON_SOURCE_FULL_MEDIATION = "MediatorIRSO";

    public static final String CHURN_ABC_TESTING = "churn_abc_testing";
    public static final String LEVEL_MOVES = "ben_levels";
    public static final String JOLT_STREAK = "jolts_streak";
    public static final String DYNAMIC_AB_TESTING = "dynamic_ab_testing";

    public static final String PRE_INTERSTITIAL_CONFIG = "preInterstitialConfig";
    public static final String PRE_INTERSTITIAL_ERROR = "PreInterstitialLayer";

    public static final String HUAWEI = "Nortarix_Huawei_log";
    public static final String HUAWEI_REMOTE_CONFIG = "Nortarix_Huawei_remote_config";
    public static final String HUAWEI_BANNER = "Nortarix_Huawei_banner";
    public static final String HUAWEI_VIDEO = "Nortarix_Huawei_video";
    public static final String HUAWEI_INTERSTITIAL = "Nortarix_Huawei_interstitial";
    public static final String ADMOB_INITIALIZE = "nortarix_admob_init";

    public static final String APPSFLYER = "nortarix_appsflyer";
    public static final String OPEN_AD = "nortarix_app_open_ad";
    public static final String INTER_INSTEAD_VIDEO = "interForRv";
    public static final String RV_STORE = "Nortarix_rv_store";

    public static final String BANNERS_SPECIAL_PLACEMENTS = "banners_special";
    public static final String FIREBASE_TOKEN = "nortarix_fb_token";

    public static final String MOPUB_FULL_MEDIATION = "MediatorMO";

    public static final String FYBER_OFFER_WALL = "fyber_of_wa";
    public static final String NATIVE_ADS_ADMOB_MEDIATION = "NativeAdsAdMob";
    public static final String NATIVE_RATE_US = "native_rate_us";
    public static final String FACEBOOK_VIDEO_WIDGET = "fb_video_widget";

    public static final String NETWORK_BRODCAST_RECEIVER = "netWorkbr";

    /**
     * Starts false in every process; the logging path checks only this field, never the stored
     * preference.
     */
    private static boolean sLoggingEnabled = false;
    private static Boolean sIsAllowedLogDevice;

    public static void logmsg(Class clazz, String tag, String msg, Object... args) {
        logmsg(clazz, new String[]{tag}, msg, args);
    }

    /**
     * Builds "SimpleName - Msg" before handing off; for clazz Foo and msg "loaded %d" the text
     * becomes "Foo - Loaded %d", and args still fill the placeholder later. With a non-null clazz,
     * msg must not be null, because concat with a null argument throws NullPointerException; with
     * a null clazz, msg passes through as is.
     */
    public static void logmsg(Class clazz, String[] tags, String msg, Object... args) {
        String msgAll;
        if (clazz != null) {
            String className = clazz.getSimpleName();
            msgAll = className.concat(" - ").concat(capitalize(msg));
        } else {
            msgAll = msg;
        }
        logmsg(tags, msgAll, args);
    }

    /**
     * Writes the same text once per tag, so a message under two tags appears twice in logcat; a
     * null array throws NullPointerException from the loop, while a null or empty element is
     * skipped by the single-tag check.
     */
    public static void logmsg(String[] tags, String msg, Object... args) {
        for (String x : tags) {
            logmsg(x, msg, args);
        }
    }

    /**
     * Drops the message silently if the tag or msg is null or empty, or if logging is off.
     * Formatting uses the default locale, so numbers may not use ASCII digits or separators. If
     * String.format throws, the message is dropped rather than logged raw. A trailing period is
     * added. For example, tag "CP_Ad", "loaded %d" and 3 give tag "NortarixQaLogs>>>>CP_Ad" with text
     * "Loaded 3.".
     */
    public static void logmsg(String tag, String msg, Object... args) {
        if (!TextUtils.isEmpty(tag) && !TextUtils.isEmpty(msg)) {
            if (sLoggingEnabled) {
                // The empty start value is what the check below tests: a failed format leaves it
                // empty, and so does one that truly yields nothing, such as "%s" with an
                // empty-string argument, so both are skipped.
                String formattedMsg = "";
                try {
                    // Capitalizes the template, not the result, so a leading argument keeps its
                    // case: "%s loaded" with "ad" logs "ad loaded.".
                    formattedMsg = String.format(Locale.getDefault(), capitalize(msg), args);
                } catch (Exception ignored) {
                }
                if (!TextUtils.isEmpty(formattedMsg)) {
                    if (!formattedMsg.endsWith(".")) {
                        formattedMsg = formattedMsg.concat(".");
                    }
                    if (LOG_ALL_UNDER_GENERAL_APP_TAG) {
                        if (!tag.equals(NORTARIX_QA_LOGS)) Log.i(NORTARIX_QA_LOGS.concat(tag), formattedMsg);
                        else Log.i(NORTARIX_QA_LOGS, formattedMsg);

                    } else {
                        Log.i(tag, formattedMsg);
                    }
                }
            }
        }
    }

    /**
     * Passes no arguments, yet the text still goes through String.format, so a literal percent
     * sign must arrive as "%%"; "50%" makes format throw and the message is lost.
     */
    public static void logmsgJni(String tag, String msg) {
        logmsg(tag, msg);
    }

    /**
     * Persists first, then sets the field, then logs; because the field changes before the log
     * call, enabling prints "SetJavaLogFlagEnable  = true." while disabling prints nothing.
     */
    public static void setJavaLogFlagEnable(boolean flag) {
        SharedPreferncesManager.setBool(KEY_LOGGING, flag);
        Logger.sLoggingEnabled = flag;
        Logger.logmsg(GENERAL_TAG, "setJavaLogFlagEnable  = " + flag);
    }

    /**
     * Rereads the preference only while the field is false, so once true it stays true without
     * touching storage until setJavaLogFlagEnable(false); a stored false means a preference read
     * on every call.
     */
    public static boolean isLoggingEnabled() {
        if (!sLoggingEnabled) {
            sLoggingEnabled = SharedPreferncesManager.getBool(KEY_LOGGING, false);
        }
        return sLoggingEnabled;
    }

    /**
     * Uppercases only the first char with the default locale, so under a Turkish locale a leading
     * "i" becomes a dotted capital I; null and empty come back unchanged.
     */
    public static String capitalize(String str) {
        if (TextUtils.isEmpty(str)) {
            return str;
        } else {
            return str.substring(0, 1).toUpperCase() + str.substring(1);
        }
    }
}
