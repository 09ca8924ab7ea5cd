/*
 * Defines the string keys used to look up remote configuration parameters, plus two fixed maps of
 * default values. The top-level class holds two keys and their defaults in KEY_VALUE. The nested
 * Ads class holds most of the keys, loosely grouped by feature: ad placements and caching, support
 * contacts, boosters, rate-us, the ease mechanism and the out-of-moves flow. PushNotifications
 * pairs two keys with DEFAULT_VALUES. Nothing here fetches or reads a value; the constants are
 * only names and the maps only hold values. Constants without public are package-private, so only
 * classes in this package can reach them.
 */
package com.nortarix.global_module.remoteconfig;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Declared abstract and has no instance members, so it acts only as a namespace for static
 * constants and is never instantiated.
 */
public abstract class RemoteConfigKeys {
    /**
     * The string value, not the constant name, is the key matched against the remote parameter.
     * Renaming a constant is harmless, but editing its string changes which parameter is read.
     */
    public static final String ANZU_ADS_ACTIVE = "anzu_ads_active";
    public static final String MINIMUM_LEVEL_TO_SHOW_DAILY_BONUS = "minimum_level_to_show_daily_bonus";

    /**
     * Uses double-brace initialization: an anonymous HashMap subclass whose instance initializer
     * runs the puts, then wrapped read-only, so any later put or remove throws
     * UnsupportedOperationException. Values are autoboxed, so ANZU_ADS_ACTIVE maps to Boolean
     * false and MINIMUM_LEVEL_TO_SHOW_DAILY_BONUS to Integer 5. A reader must cast to the matching
     * wrapper type or get a ClassCastException.
     */
    public static final Map<String, Object> KEY_VALUE = Collections.unmodifiableMap(new HashMap<String, Object>() {{
        put(ANZU_ADS_ACTIVE, false);
        put(MINIMUM_LEVEL_TO_SHOW_DAILY_BONUS, 5);
    }});

    /**
     * Although this is an inner (non-static) class, every member is a compile-time String
     * constant, which Java allows here. Callers read them as RemoteConfigKeys.Ads.NAME without any
     * instance. The public keys are reachable from other packages; the rest only from this
     * package.
     */
    public abstract class Ads {

        static final String ENABLE_INTERSTITIAL_INSTEAD_OF_RV_WITH_NO_FILL = "enable_interstitial_instead_of_rv_with_no_fill";

        /**
         * One placement key per screen (level start, fail, clear, map); the video widget group
         * below follows the same four-way split.
         */
        static final String USE_SPECIAL_BANNERS_PLACEMENTS_LEVEL_START = "use_special_banners_placements_level_start";
        static final String USE_SPECIAL_BANNERS_PLACEMENTS_LEVEL_FAIL = "use_special_banners_placements_level_fail";
        static final String USE_SPECIAL_BANNERS_PLACEMENTS_LEVEL_CLEAR = "use_special_banners_placements_level_clear";
        static final String USE_SPECIAL_BANNERS_PLACEMENTS_MAP = "use_special_banners_placements_map";

        static final String USE_VIDEO_WIDGET_PLACEMENTS_LEVEL_START = "use_video_widget_placements_level_start";
        static final String USE_VIDEO_WIDGET_PLACEMENTS_LEVEL_FAIL = "use_video_widget_placements_level_fail";
        static final String USE_VIDEO_WIDGET_PLACEMENTS_LEVEL_CLEAR = "use_video_widget_placements_level_clear";
        static final String USE_VIDEO_WIDGET_PLACEMENTS_MAP = "use_video_widget_placements_map";

        public static final String USE_PRE_INTERSTITIAL_LAYER = "use_pre_interstitial_layer";

        /**
         * Only the keys for the ad unit ids live here; the ids themselves are values looked up
         * under these names.
         */
        public static final String ADMOB_BANNER_UNIT_ID = "admob_banner_unit_id";
        public static final String ADMOB_INTER_UNIT_ID = "admob_inter_unit_id";
        public static final String ADMOB_VIDEO_UNIT_ID = "admob_video_unit_id";
        public static final String ADMOB_NATIVE_BANNER_UNIT_ID = "admob_native_banner_unit_id";
        public static final String ADMOB_NATIVE_INTER_UNIT_ID = "admob_native_inter_unit_id";
        public static final String ADMOB_NATIVE_SESSION_START_UNIT_ID = "admob_native_session_start_unit_id";
        static final String USE_ADAPTIVE_BANNERS = "use_adaptive_banners";


        public static final String NUMBER_OF_OFFLINE_BANNERS_TO_CACHE =
                "number_of_offline_banners_to_cache";

        public static final String NUMBER_OF_OFFLINE_INTERSTITIAL_TO_CACHE =
                "number_of_offline_interstitial_to_cache";

        public static final String BANNER_REFRESH_RATE = "banner_refresh_rate";

        public static final String INTERSTITIAL_COOL_DOWN =
                "interstitial_cool_down";

        public static final String ACCELERATOR_MODE =
                "accelerator_mode";

        public static final String SUPPORT_PAYERS_MAIL =
                "support_payers_mail";

        public static final String SUPPORT_PAYERS_PASSWORD =
                "support_payers_password";

        public static final String SUPPORT_NON_PAYERS_MAIL =
                "support_non_payers_mail";

        public static final String SUPPORT_NON_PAYERS_PASSWORD =
                "support_non_payers_password";

        /**
         * The constant name and the key differ: RACE_CONTROLLER_VAL reads race_controller. Others
         * below also differ, including IS_MAP_RV_IS_ACTIVE, ENABLE_INVITE_FRIENDS,
         * EXPECTED_TO_SPEND_25_PERCENT, DUPLICATE_LEVEL_MIN_LEVEL_NUM, COMPLEXITY_PACKAGES,
         * JOLTS_STREAK_ACTIVE_CONTROLLER and CHURN_GROUP. Match a remote parameter by its string,
         * not by the constant name.
         */
        public static final String RACE_CONTROLLER_VAL =
                "race_controller";

        static final String IS_MAP_RV_IS_ACTIVE = "is_map_rv_active";

        public static final String IS_CONSECUTIVE_OUT_OF_MOVES =
                "is_consecutive_oom_active";

        static final String MOVE_BOARD_UP = "move_board_up";

        public static final String IN_APP_AI_FEATURE_ACTIVE =
                "in_app_ai_feature_active";

        /**
         * The key string must equal the remote parameter letter for letter. Spellings such as
         * num_of_max_losess, supper_boost_max_step and rv_store_num_videos_begginer cannot be
         * changed here alone without reading a different parameter.
         */
        static final String NUM_OF_MAX_LOSESS =
                "num_of_max_losess";

        static final String SUPER_BOOST_ENABLED =
                "super_boost_enabled";

        static final String SUPPER_BOOST_MAX_STEP =
                "supper_boost_max_step";

        static final String SUPER_BOOST_MAX_TIMES_USED_PER_LEVEL =
                "super_boost_max_times_used_per_level";

        static final String SUPER_BOOST_MIN_LEVEL_ACTIVE =
                "super_boost_min_level_active";

        public static final String VIDEO_WIDGET_LEVEL_FAIL_AD_UNIT =
                "video_widget_level_fail_ad_unit";

        public static final String VIDEO_WIDGET_LEVEL_CLEAR_AD_UNIT =
                "video_widget_level_clear_ad_unit";

        static final String LEVEL_MOVES = "level_moves";

        static final String LEVEL_FAILS = "level_fails";

        static final String ENABLE_INVITE_FRIENDS = "use_invite_friends";

        static final String GDPR_POPUPS_QUANTITY = "gdpr_popups_quantity";

        static final String CAN_SHOW_NON_TARGETED_ADS = "can_show_non_targeted_ads";

        static final String SESSIONS_QUANTITY_BEFORE_REPEATING_GDPR_POPUP = "sessions_quantity_before_repeating_gdpr_popup";

        static final String TOURNAMENT_BTN_CUP_ANIM_ACTIVE = "tournament_btn_cup_anim_active";

        static final String TOURNAMENT_BTN_ANIM_ACTIVE_ON_LEVEL_FINISH = "tournament_btn_anim_active_on_level_finish";

        static final String VIDEO_QUANTITY_BEFORE_REPEATING_GDPR_POPUP = "video_quantity_before_repeating_gdpr_popup";

        public static final String IN_APP_UPDATE_TYPE = "in_app_update_type";
        public static final String SHOULD_SHOW_COINS_BAR_ON_ARCADE = "should_show_coins_bar_on_arcade";
        public static final String SHOULD_SHOW_COINS_PROGRESS_ON_GAME_END = "should_show_coins_progress_on_game_end";
        public static final String SHOULD_SHOW_OFFLINE_BANNERS = "should_show_offline_banners";
        public static final String SHOULD_SHOW_OFFLINE_INTERSTITIALS = "should_show_offline_interstitials";
        public static final String SHOULD_PLAY_COINS_ANIMATION_ON_ARCADE = "should_play_coins_animation_on_arcade";
        public static final String IS_CHURN_75_100 = "is_churn_75_100";
        static final String NUMBER_OF_TIMES_TO_SHOW_VIDEO_WIDGET_ON_EACH_SESSION =
                "number_of_times_to_show_video_widget_on_each_session";
        public static final String MIN_LEVEL_TO_SHOW_INTERSTITIAL_FROM = "min_level_to_show_interstitial_from";
        public static final String INCREASE_BANNERS_CACHING_AMOUNT_ON_DISCONNECTIONS = "increase_banners_caching_amount_on_disconnections";
        public static final String INCREASE_INTERSTITIALS_CACHING_AMOUNT_ON_DISCONNECTIONS = "increase_interstitials_caching_amount_on_disconnections";
        public static final String USE_INACTIVE_INTERSTITIAL = "use_inactive_interstitial";
        public static final String INACTIVE_INTERSTITIAL_COOL_DOWN = "inactive_interstitial_cool_down";

        public static final String INCREASE_BANNERS_CACHING_AMOUNT_ON_LOWSPEED = "increase_banners_caching_amount_on_lowspeed";
        public static final String INCREASE_INTERSTITIALS_CACHING_AMOUNT_ON_LOWSPEED = "increase_interstitials_caching_amount_on_lowspeed";

        /**
         * The constant names say BANER and PREORITY while the strings say banner and priority;
         * only the strings take part in the lookup.
         */
        static final String MEDIATOR_BANER_PREORITY = "mediator_banner_priority";
        static final String MEDIATOR_INTERSTITIAL_PREORITY = "mediator_interstitial_priority";
        static final String MEDIATOR_RV_PREORITY = "mediator_rv_priority";

        public static final String USE_FYBER_OFFER_WALL = "use_fyber_offer_wall";


        /**
         * The brick breaker keys use a short bb_ prefix in the string, unlike the spelled-out
         * constant names.
         */
        static final String BRICK_BREAKER_MAX_LEVEL_BUILDER_LOSES = "bb_max_levelbuilder_loses";
        static final String BRICK_BREAKER_BALL_SPEED = "bb_ball_speed";
        static final String BRICK_BREAKER_BALL_SPEED_GET_FASTER = "bb_ball_speed_get_faster";
        static final String BRICK_BREAKER_SCHEDULE_BALL_GET_FASTER = "bb_schedule_ball_get_faster";

        public static final String EXPECTED_TO_SPEND_25_PERCENT = "expected_to_purchase_25_percent";
        public static final String USE_NATIVE_ADS = "use_native_ads";

        public static final String HOW_MANY_DAYS_BEFORE_TO_SHOW_SALE = "how_many_days_before_to_show_sale";
        public static final String HOW_MANY_HOURS_BEFORE_TO_SHOW_SALE = "how_many_hours_before_to_show_sale";

        public static final String MAX_LEVEL_ROWS_NUM = "max_level_rows_num";
        public static final String DUPLICATE_LEVEL_MIN_LEVEL_NUM = "dup_level_rows_min_level_num";
        public static final String VID_VIDEO_PER_LEVEL = "vid_video_per_level";
        public static final String DYNAMIC_ASSETS_VALIDATE_ASSETS = "dynamic_assets_validate_assets";

        public static final String RV_STORE_ACTIVE = "rv_store_active";
        public static final String RV_STORE_MIN_LEVEL = "rv_store_min_level";
        public static final String RV_STORE_SEGMENT = "rv_store_segment";
        public static final String RV_STORE_NUM_VIDEOS_BEGGINER = "rv_store_num_videos_begginer";
        public static final String RV_STORE_NUM_VIDEOS_SHOOTER = "rv_store_num_videos_shooter";
        public static final String RV_STORE_NUM_VIDEOS_SUPER = "rv_store_num_videos_super";

        public static final String COMPLEXITY_PACKAGES = "packages_data";

        public static final String GET_BOOST_RV_MAX_COUNT_PER_LEVEL = "get_boost_rv_max_count_per_level";
        public static final String GET_BOOST_RV_IS_ACTIVE = "get_boost_rv_is_active";
        public static final String GET_FIREBALL_RV_IS_ACTIVE = "get_fireball_rv_is_active";
        public static final String GET_BOMB_RV_IS_ACTIVE = "get_bomb_rv_is_active";

        public static final String GET_NATIVE_RATE_US_IS_ACTIVE = "get_native_rate_us_is_active";
        public static final String GET_BOOST_RV_SEGMENT_ENABLE = "get_boost_rv_segment_enable";
        public static final String GET_HITS_COUNT_TO_GET_FIREBALL = "hits_count_to_get_fireball";
        public static final String GET_COMBO_COUNT_TO_GET_BOMB = "combo_count_to_get_bomb";
        public static final String GET_ORG_USER_LEVEL_SET = "org_level_set_type";
        public static final String RATE_US_CONFIG = "rate_us_config";
        public static final String RATE_US_CONFIG_MIN_LEVEL = "rate_us_config_min_level";

        public static final String EASE_MECHANISM_COLORS_DECREASING = "ease_mechanism_colors_decreasing";
        public static final String EASE_MECHANISM_BEST_COLOR = "ease_mechanism_best_color";
        public static final String LOOSES_BEFORE_EASE = "looses_before_ease";
        public static final String IS_EASE_MECHANISM_ACTIVE = "is_ease_mechanism_active";
        public static final String IS_CHALLENGE_MODE_ACTIVE = "is_challenge_mode_active";

        public static final String JOLTS_STREAK_ACTIVE_CONTROLLER = "js_active_controller";

        public static final String BOMB_MAX_COUNT = "bomb_max_count";
        public static final String FIREBALL_MAX_COUNT = "fireball_max_count";

        /**
         * Out-of-moves group: one key for the flow parameter, then three short unprefixed keys,
         * cap, cool and timer.
         */
        public static final String FIREBASE_KEY_OOM_FLOW = "out_of_moves_flow";
        public static final String FIREBASE_KEY_OOM_CAP = "cap";
        public static final String FIREBASE_KEY_OOM_COOL = "cool";
        public static final String FIREBASE_KEY_OOM_TIMER = "timer";
        public static final String FIREBASE_PARAMETER_OOM_VIDEO_FOCUSED = "video_focused_oom_non_payers_abstract";

        /**
         * KEY_WATER_FALL is enable_water_fall, while the priority key begins with water_fall_.
         * FIREBASE_PARAMETER_PROMOTIONAL_DIALO maps to the full string promotional_dialog despite
         * its shortened name.
         */
        public static final String KEY_WATER_FALL = "enable_water_fall";
        public static final String WATER_MEDIATOR_PRIORITY = "water_fall_mediator_priority";
        public static final String FIREBASE_PARAMETER_PROMOTIONAL_DIALO = "promotional_dialog";

        public static final String CHURN_GROUP = "churn_group_abc_testing";
    }

    /**
     * Unlike Ads, this is a static nested class, and it bundles its two keys with their defaults.
     */
    public abstract static class PushNotifications {
        public static final String PUSH_NOTIFICATION_USER_PROPERTY_IMAGE = "push_notification_user_property_image";
        public static final String PUSH_NOTIFICATION_USER_PROPERTY_COINS = "push_notification_user_property_coins";

        /**
         * Same read-only double-brace pattern as KEY_VALUE. Both values are Boolean (image true,
         * coins false), and any attempt to modify the map throws UnsupportedOperationException.
         */
        public static final Map<String, Object> DEFAULT_VALUES = Collections.unmodifiableMap(new HashMap<String, Object>() {{
            put(PUSH_NOTIFICATION_USER_PROPERTY_IMAGE, true);
            put(PUSH_NOTIFICATION_USER_PROPERTY_COINS, false);
        }});
    }
}
