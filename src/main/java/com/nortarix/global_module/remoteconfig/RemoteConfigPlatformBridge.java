/*
 * Exposes remote configuration values through static methods, so callers need no object; its log
 * messages describe the callers as native C++ code over JNI. Almost every method forwards to the
 * RemoteConfigManger singleton through getInstance(). A few read the manager's static fields
 * directly, and one reads RemoteConfigDefaultValues. The class keeps no state of its own: each
 * call returns whatever the manager holds at that moment. isGotAnswerFromRemote lets a caller
 * check whether the manager's values map is valid before relying on the others.
 */
package com.nortarix.global_module.remoteconfig;

import com.nortarix.global_module.Logger;

/**
 * Where a method is called from native code, as the log lines indicate, JNI binds it by class
 * name, method name and signature. Renaming a method or changing its parameter or return types
 * here can then break those callers without any Java compile error.
 */
public class RemoteConfigPlatformBridge {

    public static int getInterstitialCoolDown() {
        return RemoteConfigManger.getInstance().getInterstitialCoolDown();
    }

    /**
     * Reads the static field RCStartPresentMove directly, without getInstance(), so the singleton
     * is not touched. The result is whatever the field holds at call time.
     */
    public static int getStartPresentMove() {
        return RemoteConfigManger.RCStartPresentMove;
    }

    /**
     * Returns RemoteConfigDefaultValues.Ads.USE_NATIVE_ADS directly, instead of asking the manager
     * instance as the neighbouring getters do.
     */
    public static boolean nativeAdsRemoteConfigValueEnabled() {
        return RemoteConfigDefaultValues.Ads.USE_NATIVE_ADS;
    }

    /**
     * Protected, unlike the other methods, so in Java only this package and subclasses can reach
     * it. The int is logged under the remote-config tag through the %d placeholder before it is
     * returned.
     */
    protected static int getMinimumLevelToShowInterstitialFrom() {
        int minimumLevel = RemoteConfigManger.getInstance().getMinimumLevelToShowInterFrom();
        Logger.logmsg(Logger.FIRE_BASE_REMOTE_CONFIG, "Cpp code asks java for MinimumLevelToShowInterstitialFrom. Answer is %d.", minimumLevel);
        return minimumLevel;
    }


    /**
     * This and the next three getters read static manager fields rather than the instance.
     * getInterAfterRVcooldown returns sOOMvideoFocusedCool, whatever its own name suggests.
     */
    public static boolean getIsVideoFocusedOOMon() {
        return RemoteConfigManger.sIsOOMvideoFocusedOn;
    }

    public static int getRoboOutMovesTimer() {
        return RemoteConfigManger.sOOMvideoFocusedTimer;
    }

    public static int getRoboOutMovesCap() {
        return RemoteConfigManger.sOOMvideoFocusedCap;
    }

    public static int getRoboOutMovesMoveAmount() {
        return 0;
    }


    public static int getInterAfterRVcooldown() {
        return RemoteConfigManger.sOOMvideoFocusedCool;
    }

    /**
     * Asks the manager whether the dialog with this id may be shown. The method below passes the
     * same id to setShouldShowPromotionalDialog, so both sides must use the same id numbering.
     */
    public static boolean shouldShowPromotionalDialog(int dialogId) {
        return RemoteConfigManger.getInstance().shouldShowPromotionalDialog(dialogId);
    }

    public static void setShownPromotionalDailod(int dialogId) {
        RemoteConfigManger.getInstance().setShouldShowPromotionalDialog(dialogId);
    }

    /**
     * Returns the static popupArray string as is; this method does no parsing.
     */
    public static String getVideoPopupPlaces() {
        return RemoteConfigManger.popupArray;
    }

    public static boolean getIsSuperBoosterEnabled() {
        return RemoteConfigManger.getInstance().getIsSuperBoosterEnabled();
    }

    public static int getSuperBoostMinActiveLevel() {
        return RemoteConfigManger.getInstance().getSuperBoostMinActiveLevel();
    }

    public static int getSuperBoostMaxStep() {
        return RemoteConfigManger.getInstance().getSuperBoostMaxStep();
    }

    public static int getSuperBoostMaxTimesUsedPerLevel() {
        return RemoteConfigManger.getInstance().getSuperBoostMaxTimesUsedPerLevel();
    }

    public static String getLevelFails() {
        return RemoteConfigManger.getInstance().getLevelFails();
    }

    public static String getORGLevelSetUserType() {return RemoteConfigManger.getInstance().getORGLevelSetUserType();}

    public static String getBoostRvSegmentEnable() {return RemoteConfigManger.getInstance().getBoostRvSegmentEnable();}

    public static boolean getBoostRvIsActive() {return RemoteConfigManger.getInstance().getBoostRvIsActive();}

    public static boolean getFireballRvIsActive() {return RemoteConfigManger.getInstance().getFireballRvIsActive();}

    public static boolean getBombRvIsActive() {return RemoteConfigManger.getInstance().getBombRvIsActive();}

    public static boolean getNativeRateUsIsActive() {return RemoteConfigManger.getInstance().getNativeRateUsIsActive();}

    public static int getBoostRvMaxCountPerLevel() {return RemoteConfigManger.getInstance().getBoostRvMaxCountPerLevel();}

    public static int getHitsCountsToGetFireball() {return RemoteConfigManger.getInstance().getHitsCountsToGetFireball();}

    public static int getComboCountToGetBomb() {return RemoteConfigManger.getInstance().getComboCountToGetBomb();}

    public static String getLevelMoves() {
        return RemoteConfigManger.getInstance().getLevelMoves();
    }

    public static double getMoveBoardUp() {
        return RemoteConfigManger.getInstance().getMoveBoardUp();
    }

    public static int getNumOfMaxLosses() {
        return RemoteConfigManger.getInstance().getNumOfMaxLosses();
    }

    /**
     * Passes both strings through unchanged, and the manager decides from the location and ad type
     * whether that placement is on.
     */
    public static boolean getIfSpecificAdLocationIsActive(String adLocation, String adType) {
        return RemoteConfigManger.getInstance().shouldUseAdsOnSpecialLocationsForAdType(adLocation, adType);
    }

    public static String getRaceControllerValue() {
        return RemoteConfigManger.getInstance().getRaceControllerValue();
    }

    public static boolean getTournamentBtnAnimActive() {
        return RemoteConfigManger.getInstance().getTournamentBtnAnimActive();
    }

    public static boolean getCupAnimActiveOnTournamentBtn() {
        return RemoteConfigManger.getInstance().getCupAnimActiveOnTournamentBtn();
    }


    public static boolean getIfInviteFriendsActive() {
        return RemoteConfigManger.getInstance().shouldUseInviteFriends();
    }

    public static int getSessionsQuantityBeforeRepeatingGdprPopup() {
        return RemoteConfigManger.getInstance().getSessionsQuantityBeforeRepeatingGdprPopup();
    }

    public static int getGdprPopupsQuantity() {
        return RemoteConfigManger.getInstance().getGdprPopupsQuantity();
    }

    public static boolean getCanShowNonTargetedAds() {
        return RemoteConfigManger.getInstance().getCanShowNonTargetedAds();
    }


    public static int getVideoQuantityBeforeRepeatingGdprPopup() {
        return RemoteConfigManger.getInstance().getVideoQuantityBeforeRepeatingGdprPopup();
    }

    /**
     * The rate-us pair maps to the manager's getRateUsPopupActive and, below,
     * getRateUsPopupMinLevel. The WinLevel method returns that minimum level.
     */
    public static boolean getRateUsPopupFromRemoteConfig() {
        return RemoteConfigManger.getInstance().getRateUsPopupActive();
    }

    /**
     * Logs the answer under the tag "Dynamic assets," before returning it, so each call leaves a
     * log line.
     */
    public static boolean shouldValidateDynamicAssets() {
        boolean boolValue = RemoteConfigManger.getInstance().shouldValidateDynamicAssets();
        Logger.logmsg("Dynamic assets,", "JNI JAVA shouldValidateDynamicAsset " + boolValue);
        return boolValue;
    }

    public static int getRateUsWinLevelFromRemoteConfig() {
        return RemoteConfigManger.getInstance().getRateUsPopupMinLevel();
    }

    public static boolean shouldPlayCoinsAnimationOnArcade() {
        return RemoteConfigManger.getInstance().shouldPlayCoinsAnimationOnArcade();
    }

    public static boolean shouldShowCoinsBarOnArcade() {
        return RemoteConfigManger.getInstance().shouldShowCoinsBarOnArcade();
    }

    public static boolean shouldShowCoinsProgressOnGameEndPopUp() {
        return RemoteConfigManger.getInstance().shouldShowCoinsProgressOnGameEndPopUp();
    }

    public static boolean shouldShowOfflineBanners() {
        return RemoteConfigManger.getInstance().shouldShowOfflineBanners();
    }

    public static boolean shouldShowOfflineInterstitial() {
        return RemoteConfigManger.getInstance().shouldShowOfflineInterstitial();
    }

    public static boolean isConsecutiveOOMActive() {
        return RemoteConfigManger.getInstance().isConsecutiveOOMActive();
    }

    public static boolean isMapRvActive() {
        return RemoteConfigManger.getInstance().isMapRvActive();
    }

    public static int getBrickBreakerMaxLevelBuilderLoses() {
        return RemoteConfigManger.getInstance().getBrickBreakerMaxLevelBuilderLoses();
    }

    public static boolean isUserExpectedToSpendInTop25Percentage() {
        return RemoteConfigManger.getInstance().isUserExpectedToSpendInTop25Percentage();
    }

    public static int getInAppUpdateType() {
        return RemoteConfigManger.getInstance().getInAppUpdateType();
    }

    public static String getSegmentToShowRvStore() {
        return RemoteConfigManger.getInstance().getSegmentToShowRvStore();
    }

    public static int getMinLevelToShowRvStore() {
        return RemoteConfigManger.getInstance().getMinLevelToShowRvStore();
    }

    public static int getRvStoreBegginerVideoNum() {
        return RemoteConfigManger.getInstance().getRvStoreBegginerVideoNum();
    }

    public static int getRvStoreShooterVideoNum() {
        return RemoteConfigManger.getInstance().getRvStoreShooterVideoNum();
    }

    public static int getRvStoreSuperVideoNum() {
        return RemoteConfigManger.getInstance().getRvStoreSuperVideoNum();
    }

    public static boolean isRvStoreActiveFromRemoteConfig() {
        return RemoteConfigManger.getInstance().isRvStoreActiveFromRemoteConfig();
    }

    public static String getPackagesData() {
        return RemoteConfigManger.getInstance().getPackagesData();
    }

    public static int getBrickBreakerBallSpeed() {
        return RemoteConfigManger.getInstance().getBrickBreakerBallSpeed();
    }

    public static int getDuplicateLevelFromLevelNum() {
        return RemoteConfigManger.getInstance().getDuplicateLevelFromLevelNum();
    }

    public static int getMaxLevelRowsNum() {
        return RemoteConfigManger.getInstance().getMaxLevelRowsNum();
    }

    public static boolean getBrickBreakerBallSpeedGetFaster() {
        return RemoteConfigManger.getInstance().getBrickBreakerBallSpeedGetFaster();
    }

    public static int getBrickBreakerScheduleBallGetFaster() {
        return RemoteConfigManger.getInstance().getBrickBreakerScheduleBallGetFaster();
    }

    public static boolean isEaseMechanismActive() {
        return RemoteConfigManger.getInstance().isEaseMechanismActive();
    }

    public static int getLoosesBeforeEase() {
        return RemoteConfigManger.getInstance().getLoosesBeforeEase();
    }

    public static boolean isEaseMechanismColorsDecreasing() {
        return RemoteConfigManger.getInstance().isEaseMechanismColorsDecreasing();
    }

    public static boolean isEaseMechanismBestColor() {
        return RemoteConfigManger.getInstance().isEaseMechanismBestColor();
    }

    public static String getJoltStreakActiveController() {
        return RemoteConfigManger.getInstance().getJoltStreakActiveController();
    }

    public static int getBombMaxCount() {
        return RemoteConfigManger.getInstance().getBombMaxCount();
    }

    public static int getFireballMaxCount() {
        return RemoteConfigManger.getInstance().getFireballMaxCount();
    }

    public static boolean isChallengeModeActive() {
        return RemoteConfigManger.getInstance().isChallengeModeActive();
    }

    /**
     * Forwards valuesMapIsValid(), so true means the manager reports a valid values map, not that
     * any particular key was present.
     */
    public static boolean isGotAnswerFromRemote() {
        return RemoteConfigManger.getInstance().valuesMapIsValid();
    }

    /**
     * Forwards to the manager; for the matching key, the KEY_VALUE map in RemoteConfigKeys holds
     * false.
     */
    public static boolean isAnzuAdsActive(){
        return RemoteConfigManger.getInstance().isAnzuAdsActive();
    }

    public static int getVidVideoPerLevel() {
        return RemoteConfigManger.getInstance().getVidVideoPerLevel();
    }

    public static int getLevelToShowDailyBonusVideo() {
        return RemoteConfigManger.getInstance().getLevelToShowDailyBonusVideo();
    }
}
