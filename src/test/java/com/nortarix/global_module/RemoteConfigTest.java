/*
 * Tests of the remote config flow: each test writes the JSON that the app's fetch reads from the
 * data folder, starts the app through AppTest, then checks the bridge's and manager's answers, the
 * analytics user properties and the ads SDK's start count. Static state is reset between tests,
 * but restart() keeps preferences, so later answers can come from the copy the first start stored.
 * The last two tests check that the logging switch survives a restart, and how Logger builds its
 * tag and message.
 */
package com.nortarix.global_module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.nortarix.crosspromotion.CrossPromotion;
import com.nortarix.global_module.remoteconfig.RemoteConfigManger;
import com.nortarix.global_module.remoteconfig.RemoteConfigPlatformBridge;
import com.nortarix.global_module.utils.SharedPreferncesManager;

import dungeon.bubble.AppTest;
import dungeon.bubble.main.BubbleShooterOriginal;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

/**
 * The remote config fetch at launch, its answers to the game, user properties and
 * the Java logging switch.
 */
public class RemoteConfigTest extends AppTest {

    /**
     * Counts "initialize" lines under the AdMob tag, which is how many times the ads SDK was
     * started; both fetch tests expect exactly one, whether the fetch worked or not.
     */
    private static long adsStarts() {
        return logs("AdMob", "initialize");
    }

    @Test
    public void fetchActivatesValuesAndStartsAdsOnce() {
        // Every value is a JSON string, as a fetch delivers it; numeric getters parse it, so "45"
        // answers 45.
        write("remote_config.json", "{\"testparam\":\"7\",\"interstitial_cool_down\":\"45\","
                + "\"push_notification_user_property_image\":\"false\",\"push_notification_user_property_coins\":\"true\","
                + "\"is_churn_75_100\":\"true\",\"churn_group_abc_testing\":\"B\"}");
        start();

        // testparam drives the start present move: 7 here, against the default 4 the failed-fetch
        // test gets.
        assertEquals(7, RemoteConfigPlatformBridge.getStartPresentMove());
        assertEquals(45, RemoteConfigPlatformBridge.getInterstitialCoolDown());
        // The cool-down is also kept in shared preferences as its raw string;
        // answersFromFetchThenStoredCopyThenDefault relies on this copy once the fetch fails.
        assertEquals("45", SharedPreferncesManager.getString("interstitial_cool_down"));
        // Image false and coins true give the single value "Coins" for the Push property.
        assertEquals(1, logs("FirebaseAnalytics", "setUserProperty Push=Coins"));
        // Churn true with group B gives the value "churnB".
        assertEquals(1, logs("FirebaseAnalytics", "setUserProperty IsChurn=churnB"));
        assertEquals(1, adsStarts());
        // Three more seconds of the looper's clock let any delayed second start run; the count
        // must stay at 1.
        idle(3);
        assertEquals(1, adsStarts());
    }

    @Test
    public void failedFetchStillStartsAdsOnce() {
        // No config file is written, so the fetch fails and every getter falls back to its
        // default.
        start();

        assertEquals(4, RemoteConfigPlatformBridge.getStartPresentMove());
        assertFalse(RemoteConfigPlatformBridge.isGotAnswerFromRemote());
        assertEquals(1, adsStarts());
        idle(3);
        assertEquals(1, adsStarts());
    }

    @Test
    public void answersFromFetchThenStoredCopyThenDefault() {
        // "x" is not a number, so getNumOfMaxLosses answers its default 5 even though the fetch
        // succeeded.
        write("remote_config.json", "{\"interstitial_cool_down\":\"45\",\"num_of_max_losess\":\"x\"}");
        start();
        assertEquals(45, RemoteConfigPlatformBridge.getInterstitialCoolDown());
        assertEquals(5, RemoteConfigPlatformBridge.getNumOfMaxLosses());

        // With the file gone the next fetch fails, yet the cool-down still reads 45 from the
        // preference stored by the first start.
        data.getRoot().toPath().resolve("remote_config.json").toFile().delete();
        restart();
        assertFalse(RemoteConfigPlatformBridge.isGotAnswerFromRemote());
        assertEquals(45, RemoteConfigPlatformBridge.getInterstitialCoolDown());

        // Once the stored copy is removed too, the getter reaches its built-in default of 90.
        SharedPreferncesManager.removeKey("interstitial_cool_down");
        assertEquals(90, RemoteConfigPlatformBridge.getInterstitialCoolDown());
    }

    @Test
    public void qaKeysOnlyWhileLoggingIsOn() {
        // Both a plain key and its qa_ twin are given; which one answers depends on the logging
        // switch.
        write("remote_config.json", "{\"move_board_up\":\"8.5\",\"qa_move_board_up\":\"3.5\","
                + "\"qa_push_notification_user_property_coins\":\"true\"}");
        start();
        // Logging is off, so the plain key's 8.5 is used.
        assertEquals(8.5, RemoteConfigPlatformBridge.getMoveBoardUp(), 0);

        // Turning logging on makes the qa_ key answer at once, with no restart needed.
        BubbleShooterOriginal.setJavaLogFlagEnable(true);
        assertEquals(3.5, RemoteConfigPlatformBridge.getMoveBoardUp(), 0);

        // User properties are only set during the fetch at launch, so a restart is needed; the
        // logging switch survives it. Only the qa coins key is set, and the expected value is
        // ImageCoins.
        restart();
        assertEquals(1, logs("FirebaseAnalytics", "setUserProperty Push=ImageCoins"));
    }

    @Test
    public void levelKeysPreferTheVersionPrefixedOne() {
        // The level_moves key has a twin prefixed with the version's digits (version 1.0.0 gives
        // _100_), and level_fails has only its plain key.
        write("remote_config.json", "{\"level_moves\":\"plain moves\",\"_100_level_moves\":\"moves of 1.0.0\","
                + "\"level_fails\":\"plain fails\"}");
        start();

        // When the prefixed key exists it wins; otherwise the plain key answers.
        assertEquals("moves of 1.0.0", RemoteConfigPlatformBridge.getLevelMoves());
        assertEquals("plain fails", RemoteConfigPlatformBridge.getLevelFails());
    }

    @Test
    public void adSettingsForTheGame() {
        write("remote_config.json", "{\"use_special_banners_placements_map\":\"true\","
                + "\"increase_banners_caching_amount_on_lowspeed\":\"4\",\"mediator_banner_priority\":\"2\"}");
        start();

        // The placement map switches banners on for MAP only; LEVEL_FAIL is not in it and stays
        // off.
        assertTrue(RemoteConfigPlatformBridge.getIfSpecificAdLocationIsActive("MAP", "banner"));
        assertFalse(RemoteConfigPlatformBridge.getIfSpecificAdLocationIsActive("LEVEL_FAIL", "banner"));
        RemoteConfigManger manager = RemoteConfigManger.getInstance();
        // Only the banner/low-speed pair is configured (4); an unconfigured pair answers 0.
        assertEquals(4, manager.getIncreaseAdCachingAmountForOfflineAds(AdTypeOnAPP.BANNER, PoorConnectionsReasons.LOW_SPEED));
        assertEquals(0, manager.getIncreaseAdCachingAmountForOfflineAds(AdTypeOnAPP.INTERSTITIAL, PoorConnectionsReasons.DISCONNECTIONS));
        // A configured mediator priority answers its number; an unconfigured one answers -1.
        assertEquals(2, manager.getMediatorPriority(RemoteConfigManger.Selectors.Banner));
        assertEquals(-1, manager.getMediatorPriority(RemoteConfigManger.Selectors.Interstitial));
    }

    @Test
    public void promotionalDialogOfferedOncePerCampaign() {
        // The promotional_dialog value is itself a JSON object held in a string, hence the doubly
        // escaped quotes: on is 1 and campaign_id is 5.
        write("remote_config.json", "{\"promotional_dialog\":\"{\\\"on\\\":1,\\\"campaign_id\\\":5}\"}");
        start();
        // One second of queued main-thread work runs before the checks.
        idle(1);

        assertTrue(RemoteConfigPlatformBridge.shouldShowPromotionalDialog(5));
        // The dialog is offered only for the configured campaign id.
        assertFalse(RemoteConfigPlatformBridge.shouldShowPromotionalDialog(6));
        RemoteConfigPlatformBridge.setShownPromotionalDailod(5);
        // Once campaign 5 is marked as shown, it is not offered again.
        assertFalse(RemoteConfigPlatformBridge.shouldShowPromotionalDialog(5));
        // Across start, idle and the calls above, the open event is logged only once.
        assertEquals(1, logs("FirebaseAnalytics", "logEvent Promotional_dailog_open"));
    }

    @Test
    public void videoFocusedOutOfMovesSettings() {
        // A nested JSON object sets flow video_focused, cap 5, cool 30 and timer 12, and each
        // getter reads one field.
        write("remote_config.json", "{\"video_focused_oom_non_payers_abstract\":"
                + "\"{\\\"out_of_moves_flow\\\":\\\"video_focused\\\",\\\"cap\\\":5,\\\"cool\\\":30,\\\"timer\\\":12}\"}");
        start();
        assertTrue(RemoteConfigPlatformBridge.getIsVideoFocusedOOMon());
        assertEquals(12, RemoteConfigPlatformBridge.getRoboOutMovesTimer());
        assertEquals(5, RemoteConfigPlatformBridge.getRoboOutMovesCap());
        assertEquals(30, RemoteConfigPlatformBridge.getInterAfterRVcooldown());

        // This object lacks cool and timer. After the restart the flow is off and timer and cap
        // are back to 10 and 3, the same defaults AppTest resets them to, so a partial object is
        // not applied.
        write("remote_config.json", "{\"video_focused_oom_non_payers_abstract\":"
                + "\"{\\\"out_of_moves_flow\\\":\\\"video_focused\\\",\\\"cap\\\":5}\"}");
        restart();
        assertFalse(RemoteConfigPlatformBridge.getIsVideoFocusedOOMon());
        assertEquals(10, RemoteConfigPlatformBridge.getRoboOutMovesTimer());
        assertEquals(3, RemoteConfigPlatformBridge.getRoboOutMovesCap());
    }

    @Test
    public void cpiUserPropertyOnlyForLevels4To23() {
        // No config file is written; setUserProperties is called directly after launch.
        start();
        RemoteConfigManger manager = RemoteConfigManger.getInstance();
        // Only a true flag with a level from 4 to 23 inclusive gives true, so 4 and 23 give 2
        // trues. Levels 24 and 3, and level 10 with a false flag, give 3 falses.
        manager.setUserProperties(4, true);
        manager.setUserProperties(23, true);
        manager.setUserProperties(24, true);
        manager.setUserProperties(3, true);
        manager.setUserProperties(10, false);

        assertEquals(2, logs("FirebaseAnalytics", "setUserProperty cpi_level_4_23=true"));
        assertEquals(3, logs("FirebaseAnalytics", "setUserProperty cpi_level_4_23=false"));
    }

    @Test
    public void javaLoggingSwitchIsKeptForTheNextStart() {
        start();
        // Logging is still off, so this call logs nothing; the final count of 1 comes only from
        // the call after the restart.
        CrossPromotion.nativeOpened();
        BubbleShooterOriginal.setJavaLogFlagEnable(true);
        // The restart clears Logger's static flag, so logging is on afterwards only because the
        // switch was kept across starts.
        restart();

        assertTrue(Logger.isLoggingEnabled());
        CrossPromotion.nativeOpened();
        assertEquals(1, logs("CrossPromotion", "Native screen opened"));
    }

    @Test
    public void loggerFormatting() {
        start();
        // While logging is off, nothing is written under the prefixed tag.
        Logger.logmsg("CP_Ad", "loaded %d", 3);
        assertEquals(0, ShadowLog.getLogsForTag("IlyonQaLogs>>>>CP_Ad").size());

        // From here on, each message is formatted, its first letter is capitalized, and a period
        // is added only if one is missing ("done." stays "Done.").
        Logger.setJavaLogFlagEnable(true);
        Logger.logmsg("CP_Ad", "loaded %d", 3);
        Logger.logmsg("CP_Ad", "done.");
        // %d cannot take a string, and no line containing "Bad" is written.
        Logger.logmsg("CP_Ad", "bad %d", "text");
        // This tag constant logs under the bare QA prefix tag.
        Logger.logmsg(Logger.NORTARIX_QA_LOGS, "plain");
        // The class overload puts the class's simple name and " - " before the message.
        Logger.logmsg(RemoteConfigTest.class, "CP_Ad", "started");

        assertEquals(1, logs("IlyonQaLogs>>>>CP_Ad", "Loaded 3."));
        assertEquals(1, logs("IlyonQaLogs>>>>CP_Ad", "Done."));
        assertEquals(0, logs("IlyonQaLogs>>>>CP_Ad", "Bad"));
        assertEquals(1, logs("IlyonQaLogs>>>>", "Plain."));
        assertEquals(1, logs("IlyonQaLogs>>>>CP_Ad", "RemoteConfigTest - Started."));
    }
}
