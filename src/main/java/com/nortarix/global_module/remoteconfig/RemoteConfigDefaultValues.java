/*
 * Holds fixed default values for ads, consent popups, game tuning and store settings as static
 * members of the nested Ads class, plus one lookup for special ad locations. Both classes are
 * abstract and hold only static members, so code reads them by class name, such as
 * RemoteConfigDefaultValues.Ads.BANNER_REFRESH_RATE. Fields without final are shared mutable state
 * that any code can reassign at runtime, and every later reader sees the new value. Static final
 * primitives and strings with constant initializers are compile-time constants that Java copies
 * into calling classes, so changing one means recompiling those callers.
 */
package com.nortarix.global_module.remoteconfig;

public abstract class RemoteConfigDefaultValues {

    public abstract static class Ads{
        /**
         * Not final, so this and the other non-final defaults here can be overwritten at runtime
         * by any class.
         */
        public static boolean USE_ADAPTIVE_BANNERS = true;
        public static boolean USE_NATIVE_ADS = false;
        public static boolean USE_FYBER_OFFER_WALL = false;

        public static int SESSIONS_QUANTITY_BEFORE_REPEATING_GDPR_POPUP = 1;
        public static int VIDEO_QUANTITY_BEFORE_REPEATING_GDPR_POPUP = 1;
        public static int GDPR_POPUPS_QUANTITY = 2;
        public static boolean CAN_SHOW_NON_TARGETED_ADS = false;

        public static boolean TOURNAMENT_BTN_ANIM_ACTIVE_ON_LEVEL_FINISH = true;
        public static boolean TOURNAMENT_BTN_CUP_ANIM_ACTIVE = true;

        public static int BRICK_BREAKER_SCHEDULE_BALL_GET_FASTER = 1700;
        public static int BRICK_BREAKER_BALL_SPEED = 13;
        public static int BRICK_BREAKER_MAX_LEVEL_BUILDER_LOSES = 5;
        public static int MAX_LEVEL_ROWS = 300;
        public static int DUPLICATE_LEVEL_MIN_LEVEL = 12;
        public static boolean BRICK_BREAKER_BALL_SPEED_GET_FASTER = true;

        public static String ACCELERATOR_MODE = "2";
        public static int HOW_MANY_HOURS_BEFORE_TO_SHOW_SALE = 2;
        public static int HOW_MANY_DAYS_BEFORE_TO_SHOW_SALE = 20;

        /**
         * Final, unlike most neighbours, so these cannot be reassigned and are inlined wherever
         * they are read.
         */
        public static final boolean SHOULD_SHOW_COINS_BAR_ON_ARCADE = true;
        public static final boolean SHOULD_SHOW_COINS_PROGRESS_ON_GAME_END = true;
        public static final boolean SHOULD_PLAY_COINS_ANIMATION_ON_ARCADE = true;

        public static boolean IS_MAP_RV_IS_ACTIVE = true;

        public static final int IN_APP_UPDATE_TYPE = -1;
        public static boolean DYNAMIC_ASSETS_VALIDATE_ASSETS = false;

        public static final double MOVE_BOARD_UP = 8;

        public static int MEDIATOR_RV_PREORITY = 2;
        public static int MEDIATOR_BANER_PREORITY = 1;
        public static int MEDIATOR_INTERSTITIAL_PREORITY = 1;

        /**
         * No access modifier makes these package-private: only classes in
         * com.nortarix.global_module.remoteconfig can read them.
         */
        static final int GET_BOOST_RV_MAX_COUNT_PER_LEVEL = 3;
        static final int GET_HITS_COUNT_TO_GET_FIREBALL = 7;
        static final int GET_COMBO_COUNT_TO_GET_BOMB = 10;
        public static final boolean GET_NATIVE_RATE_US_IS_ACTIVE = false;
        public static final boolean RATE_US_CONFIG = false;
        public static final int RATE_US_CONFIG_MIN_LEVEL = 20;

        public static boolean SHOULD_SHOW_VIDEO_WIDGET_AT_ALL = false;
        public static boolean ENABLE_SPECIAL_LOCATIONS_ADS = false;
        public static boolean ENABLE_BANNER_SPECIAL_FOR_ALL_PLACEMENTS = false;
        public static final int FIREBALL_MAX_COUNT = 5;
        public static final int BOMB_MAX_COUNT = 5;
        public static final int INCREASE_INTERSTITIALS_CACHING_AMOUNT_ON_DISCONNECTIONS = 0;
        public static final int INCREASE_INTERSTITIALS_CACHING_AMOUNT_ON_LOWSPEED = 0;
        public static final int INCREASE_BANNERS_CACHING_AMOUNT_ON_DISCONNECTIONS = 0;
        public static final int INCREASE_BANNERS_CACHING_AMOUNT_ON_LOWSPEED = 0;
        public static final int VID_VIDEO_PER_LEVEL = 3;
        public static final boolean IS_CHALLENGE_MODE_ACTIVE = true;

        public static final String JOLTS_STREAK_ACTIVE_CONTROLLER = "0";

        /**
         * Typed byte, so any replacement must fit in -128 to 127; the default of 3 fits easily.
         */
        public static final byte DEFAULT_NUMBER_OF_BANNERS_TO_CACHE = 3;
        public static final boolean IN_APP_AI_FEATURE_ACTIVE = false;
        public static final String LEVEL_MOVES = "";
        public static final String LEVEL_FAILS = "";
        public static final byte DEFAULT_NUMBER_OF_INTERSTITIALS_TO_CACHE = 3;
        public static final boolean SHOULD_SHOW_OFFLINE_INTERSTITIALS = false;
        public static final boolean SHOULD_SHOW_OFFLINE_BANNERS = false;

        public static final boolean IS_CHURN_75_100 = false;

        public static final String RV_STORE_SEGMENT = "CPI";
        public static final int RV_STORE_NUM_VIDEOS_BEGGINER = 3;
        public static final int RV_STORE_NUM_VIDEOS_SHOOTER = 4;
        public static final int RV_STORE_NUM_VIDEOS_SUPER = 5;
        public static final int RV_STORE_MIN_LEVEL = 200;
        public static final boolean RV_STORE_ACTIVE = false;

        public static final long BANNER_REFRESH_RATE = 60;

        public static final int NUM_OF_MAX_LOSESS = 5;
        public static final String GET_BOOST_RV_SEGMENT_ENABLE = "All";
        static final int PRESENT_START_MOVE = 4;
        public static final int LOOSES_BEFORE_EASE = 5;
        public static final boolean IS_EASE_MECHANISM_ACTIVE = true;
        public static final boolean EASE_MECHANISM_COLORS_DECREASING = true;
        public static final boolean EASE_MECHANISM_BEST_COLOR = false;
        public static final boolean EXPECTED_TO_SPEND_25_PERCENT = false;
        static final String POP_UP_ARRAY = "2/4/";

        static final boolean ENABLE_INVITE_FRIENDS = false;
        public static boolean ENABLE_INTERSTITIAL_INSTEAD_OF_RV_WITH_NO_FILL = false;
        static final String WATER_FALL_MEDIATOR_PRIORITY = "admob";
        public static boolean ENABLE_WATER_FALL = false;

        static final boolean ENABLE_INACTIVE_INTERSTITIAL = true;
        static final int MIN_LEVEL_TO_SHOW_INTERSTITIAL_FROM = 0;
        static final int INTERSTITIAL_COOL_DOWN = 90;
        static final int INACTIVE_INTERSTITIAL_COOL_DOWN = 90;
        static final int NUMBER_OF_TIMES_TO_SHOW_VIDEO_WIDGET_ON_EACH_SESSION = 0;

        static final boolean GET_FIREBALL_RV_IS_ACTIVE = false;
        static final boolean GET_BOMB_RV_IS_ACTIVE = false;
        static final boolean GET_BOOST_RV_IS_ACTIVE = false;

        public static final boolean IS_CONSECUTIVE_OUT_OF_MOVES = false;
        static final boolean VIDEO_FOCUSED_OOM_ACTIVE = false;
        static final int VIDEO_FOCUSED_OOM_TIMER = 10;
        static final int VIDEO_FOCUSED_OOM_COOL = 0;
        static final int VIDEO_FOCUSED_OOM_CAP = 3;
        /**
         * Built at compile time from the three OOM ints above, giving
         * {"out_of_moves_flow":"standard","cap":3,"cool":0,"timer":10}; editing one of those ints
         * changes this JSON, while VIDEO_FOCUSED_OOM_ACTIVE plays no part in it.
         */
        static final String FIREBASE_PARAMETER_OOM_VIDEO_FOCUSED_DEFAULT = "{" +
                "\"out_of_moves_flow\":\"standard\"," +
                "\"cap\":" +
                VIDEO_FOCUSED_OOM_CAP +
                "," +
                "\"cool\":" +
                VIDEO_FOCUSED_OOM_COOL +
                "," +
                "\"timer\":" +
                VIDEO_FOCUSED_OOM_TIMER +
                "}";
        static final boolean USE_PRE_INTER_LAYER = true;

        public static final String CHURN_GROUP = "none";
        public static final String ORG_LEVEL_SET_ABC_TESTING = "none";

        static final String RACE_CONTROLLER_VAL = "3";
        static final int SUPER_BOOST_MIN_LEVEL_ACTIVE = 20;
        static final int SUPER_BOOST_MAX_TIMES_USED_PER_LEVEL = 2;
        static final boolean SUPER_BOOST_ENABLED = false;
        static final int SUPER_BOOST_MAX_STEP = 5;

        public static String SUPPORT_NON_PAYERS_MAIL = "nonpayers@support.example";
        public static String SUPPORT_NON_PAYERS_PASSWORD = "SUPPORT_PASSWORD_PLACEHOLDER";
        public static String SUPPORT_PAYERS_MAIL = "payers@support.example";
        public static String SUPPORT_PAYERS_PASSWORD = "SUPPORT_PASSWORD_PLACEHOLDER";

        static final boolean PROMOTIONAL_DIALOG_ACTIVE = false;
        /**
         * Evaluates to {"on":0,"campaign_id":-1}. The campaign id is declared below, and Java
         * accepts that forward reference only because it is written as
         * Ads.PROMOTIONAL_DIALOG_CAMPAIGN_ID; both fields are constants, so -1 is folded in at
         * compile time.
         */
        static final String FIREBASE_VALUE_DEFAULT_PROMOTIONAL_DIALOG = "{" +
                "\"on\":" +
                "0" +
                "," +
                "\"campaign_id\":" +
                Ads.PROMOTIONAL_DIALOG_CAMPAIGN_ID +
                "}";
        /**
         * Must stay a constant: if it lost final or got a non-constant initializer, the string
         * above would be built during class initialization before this field is assigned, and
         * would read 0.
         */
        static final int PROMOTIONAL_DIALOG_CAMPAIGN_ID = -1;


        /**
         * Returns false on every path: each branch returns false only for MAP, LEVEL_CLEAR,
         * LEVEL_START or LEVEL_FAIL, and all other inputs fall through to the last false, so
         * ("banner", "MAP") and ("interstitial", "HOME") both give false.
         */
        public static boolean shouldUseAdsOnSpecialLocations(String adType, String location) {
            // Matching is exact and case-sensitive, so "Banner" or "map" skip these checks;
            // location is used only inside the two branches, so a null location throws
            // NullPointerException there and is ignored for any other adType.
            if("banner".contentEquals(adType)) {
                if(location.contentEquals("MAP")){
                    return false;
                }
                if(location.contentEquals("LEVEL_CLEAR")){
                    return false;
                }
                if(location.contentEquals("LEVEL_START")){
                    return false;
                }
                if(location.contentEquals("LEVEL_FAIL")){
                    return false;
                }
            }
            // A separate if rather than an else; adType can equal only one of the two literals, so
            // at most one branch checks locations.
            if("video_widget".contentEquals(adType)) {
                if(location.contentEquals("MAP")){
                    return false;
                }
                if(location.contentEquals("LEVEL_CLEAR")){
                    return false;
                }
                if(location.contentEquals("LEVEL_START")){
                    return false;
                }
                if(location.contentEquals("LEVEL_FAIL")){
                    return false;
                }
            }
            // Reached for any other adType and for banner or video_widget with a location outside
            // the four names.
            return false;
        }
    }
}
