/*
 * Connects the Play Billing client to the game's native code. The constructor sets up
 * AppsFlyerAnalytics, the item-id-to-SKU tables, the purchase listener and the billing connection.
 * Once the connection succeeds, SKU details are loaded into a shared static list. Native callers
 * use the static Buy, price, currency and RestorePurchases methods, and each billing stage reports
 * to handlePurchaseResponse with a FLOW_TYPE. That method either moves on to the next stage
 * (consume, then optional AppsFlyerAnalytics verification) or answers through
 * purchaseCallBackToCpp. needToResponseToCpp marks a launched flow that still owes native code an
 * answer, so onStop can send CANCEL in its place.
 */
package dungeon.bubble.outsource;

import android.app.Activity;
import android.os.Handler;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchaseHistoryRecord;
import com.android.billingclient.api.PurchaseHistoryResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.nortarix.crosspromotion.CrossPromotion;
import com.nortarix.global_module.Logger;

import dungeon.bubble.R;
import dungeon.bubble.analytics.AppsFlyerAnalytics;
import dungeon.bubble.main.BubbleShooterOriginal;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Almost all state is static, so the statics share one billing client and one set of tables;
 * creating an instance rebuilds them, and the static methods depend on a constructor having run
 * first.
 */
public class InAppPurchases {

    // ============================================ CPP PART ========================================================

    public final static String base64EncodedPublicKey = "YOUR_BASE64_ENCODED_PUBLIC_KEY";

    /**
     * Maps the numeric item ids used by native code to store SKU strings; getItemName reads it
     * forwards and getItemIdByItemName scans it backwards, so each SKU here should also appear in
     * skuList for its details to load.
     */
    public static ConcurrentHashMap<Integer, String> items;

    /**
     * Set true once the billing UI has launched, and cleared by every purchaseCallBackToCpp call
     * and by ITEM_ALREADY_OWNED; onStop uses it to send at most one CANCEL for a flow that got no
     * other answer.
     */
    public static AtomicBoolean needToResponseToCpp;

    /**
     * These four initializers read resources through BubbleShooterOriginal._activity when the
     * class loads, so that activity must already be set before anything touches this class.
     */
    public static String starter_pack_discount_id = BubbleShooterOriginal._activity.getResources().getString(R.string.starter_pack_discount_id);
    public static Integer starter_pack_coins_amount = BubbleShooterOriginal._activity.getResources().getInteger(R.integer.starter_pack_coins_amount);
    public static Integer starter_pack_discount_percentage = BubbleShooterOriginal._activity.getResources().getInteger(R.integer.starter_pack_discount_percentage);
    public static Integer starter_pack_timing = BubbleShooterOriginal._activity.getResources().getInteger(R.integer.starter_pack_timing);

    /**
     * Prefix combined with "30coins" to form the SKU "bundle30coins" for item 10.
     */
    private static String bundleId = "bundle";

    /**
     * Item ids shared with native code; they are the keys passed to Buy and GetLocalePrice and the
     * ids sent back in callbacks.
     */
    public final static Integer NO_ADS_ID = 22;
    /**
     * None of these ids has an entry in items, so for them getItemName returns null, no SkuDetails
     * matches, GetLocalePrice returns "Buy" and Buy reports FAILER.
     */
    public final static Integer CHALLENGE_XSMALL = 36,
            CHALLENGE_SMALL = 37,
            CHALLENGE_BIG = 38,
            CHALLENGE_XBIG = 39,
            CLAS_EXTRA_MOVES = 27,
            ARCEDXTRAMOVES = 40;

    /**
     * Each of these ids is mapped to an "_android" SKU in initStractures.
     */
    public final static Integer BEGINNER_BUNDLE = 48,
            SHOOTER_BUNDLE = 49,
            SUPER_BUNDLE = 50,
            MEGA_BUNDLE = 51,
            GIANT_BUNDLE = 52,
            LEGEND_BUNDLE = 53,
            MINI_COIN_PACK = 54,
            SMALL_COIN_PACK = 55,
            MEDIUM_COIN_PACK = 56,
            LARGE_COIN_PACK = 57,
            HUGE_COIN_PACK = 58,
            XL_COIN_PACK = 59;

    /**
     * Status codes handed to callBackPurchaseSuccess; in this class restored records are reported
     * with SUCCESS, not RESTORED.
     */
    public @interface RESPONSE_TO_CPP {
        int FAILER = 1;
        int CANCEL = 2;
        int SUCCESS = 3;
        int RESTORED = 4;

    }

    /**
     * Stages of a purchase, used by handlePurchaseResponse to decide which branch interprets a
     * response code.
     */
    public @interface FLOW_TYPE {
        int LAUNCHING_BILLING = 0;
        int PURCHASE_CALLBACK = 1;
        int VERIFIY_PURCHASE = 2;
        int APPSFLYER_VERIFY = 3;
        int RESTORE_PURCHASE = 4;

    }


    // ============================================ JAVA PART ========================================================

    public static AppsFlyerAnalytics _AppsFlyerAnalytics = null;

    /**
     * Activity used for launchBillingFlow; Buy posts to BubbleShooterOriginal._activity's UI
     * thread instead.
     */
    public static Activity _activity = null;
    private PurchasesUpdatedListener purchasesUpdatedListener;
    List<String> skuList = null;
    /**
     * Static and rebuilt by each constructor, so only the most recent instance's connection is
     * used by the static methods.
     */
    private static BillingClient billingClient = null;
    /**
     * Empty until the first non-empty SKU details result arrives; it is then taken from that
     * result's first entry.
     */
    private static String currencyCode = "";
    /**
     * Appended to by each non-empty details query and searched linearly; lookups return the first
     * matching SKU.
     */
    static List<SkuDetails> skuDetailsList = null;
    /**
     * True only between a successful setup and a disconnect; Buy and RestorePurchases fail fast
     * while it is false.
     */
    public static Boolean clientIsConnected = false;
    /**
     * Serializes purchaseCallBackToCpp so native code receives one callback at a time.
     */
    private static final Object lockCppCallBacks = new Object();
    /**
     * Set by any OK restore consume and read and reset by RestorePurchases' five-second check.
     */
    private static boolean restoreSuccess = false;

    /**
     * Order matters: the listener must exist before the builder registers it, and items and
     * skuList must exist before the connection callback runs loadProducts; _AppsFlyerAnalytics is
     * set first because handlePurchaseResponse reads it.
     */
    public InAppPurchases(Activity activity) {
        _activity = activity;
        needToResponseToCpp = new AtomicBoolean(false);
        initAppsflyerForBilling();
        initStractures();
        initPurchasesUpdatedListener();
        initBillingClient();
    }


    /// =================================================================== INIT ===================================================================

    private void initStractures() {
        // A fresh map per construction, so ids from an earlier instance do not linger.
        items = new ConcurrentHashMap<>();

        // Id 17 maps to the starter pack SKU read from resources, not to a fixed string.
        items.put(17, starter_pack_discount_id);
        items.put(10, bundleId + "30coins");
        items.put(NO_ADS_ID, "noads.bundle.premium");
        items.put(BEGINNER_BUNDLE, "beginners_bundle_android");
        items.put(SHOOTER_BUNDLE, "shooter_bundle_android");
        items.put(SUPER_BUNDLE, "super_bundle_android");
        items.put(MEGA_BUNDLE, "mega_bundle_android");
        items.put(GIANT_BUNDLE, "giant_bundle_android");
        items.put(LEGEND_BUNDLE, "legend_bundle_android");

        items.put(MINI_COIN_PACK, "mini_coin_pack_android");
        items.put(SMALL_COIN_PACK, "small_coin_pack_android");
        items.put(MEDIUM_COIN_PACK, "medium_coin_pack_android");
        items.put(LARGE_COIN_PACK, "large_coin_pack_android");
        items.put(HUGE_COIN_PACK, "huge_coin_pack_android");
        items.put(XL_COIN_PACK, "xl_coin_pack_android");

        // Repeats the values of items as the list sent in the details query; a SKU missing here
        // never gets SkuDetails, so its price shows "Buy" and buying it reports FAILER.
        skuList = new ArrayList<String>();
        skuList.add(starter_pack_discount_id);
        skuList.add(bundleId + "30coins");
        skuList.add("noads.bundle.premium");
        skuList.add("beginners_bundle_android");
        skuList.add("shooter_bundle_android");
        skuList.add("super_bundle_android");
        skuList.add("mega_bundle_android");
        skuList.add("giant_bundle_android");
        skuList.add("legend_bundle_android");
        skuList.add("mini_coin_pack_android");
        skuList.add("small_coin_pack_android");
        skuList.add("medium_coin_pack_android");
        skuList.add("large_coin_pack_android");
        skuList.add("huge_coin_pack_android");
        skuList.add("xl_coin_pack_android");

        // Cleared here so details are only those loaded over the new connection.
        skuDetailsList = new ArrayList<>();
    }

    private void initAppsflyerForBilling() {
        _AppsFlyerAnalytics = AppsFlyerAnalytics.getInstance();
        // The validation callback check runs only when analytics is enabled; otherwise verified
        // purchases go straight to onPurchaseSuccessAfterVerify.
        if (_AppsFlyerAnalytics.isEnabled()) {
            _AppsFlyerAnalytics.checkAppsflyerValidationCallBack();
        }
    }


    private void initBillingClient() {

        // Purchase updates from the billing UI arrive at purchasesUpdatedListener; pending
        // purchases are enabled on the builder.
        billingClient = BillingClient.newBuilder(_activity)
                .setListener(purchasesUpdatedListener)
                .enablePendingPurchases()
                .build();

        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                // A non-OK setup leaves clientIsConnected false and loads no products; nothing
                // here retries the connection.
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    clientIsConnected = true;
                    Logger.logmsg("INAPP->onBillingServiceDisconnected", "clientIsConnected = true");
                    loadProducts();
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                // Only the flag changes; there is no reconnect in this class, so later Buy and
                // RestorePurchases calls report failure until a new instance connects.
                clientIsConnected = false;
                Logger.logmsg("INAPP->onBillingServiceDisconnected", "clientIsConnected = false");
            }
        });

    }


    private void loadProducts() {
        // One query asks for every SKU in skuList as in-app products.
        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
        params.setSkusList(skuList).setType(BillingClient.SkuType.INAPP);
        if(billingClient != null) {
            billingClient.querySkuDetailsAsync(params.build(),
                    new SkuDetailsResponseListener() {
                        @Override
                        public void onSkuDetailsResponse(BillingResult billingResult,
                                                         List<SkuDetails> skuDetailsList2) {
                            // The response code is not checked: any non-empty list is appended,
                            // and the currency of its first entry is taken for all prices.
                            if (skuDetailsList2 != null && !skuDetailsList2.isEmpty()) {
                                skuDetailsList.addAll(skuDetailsList2);
                                currencyCode = skuDetailsList2.get(0).getPriceCurrencyCode();
                            }
                        }
                    });
        }
    }



    // ============================================ UTILS ========================================================

    public static void Buy(final int itemId) {

        BubbleShooterOriginal._activity.runOnUiThread(new Runnable() {
                                                          @Override
                                                          public void run() {
                                                              launchThePurchaseFlow(getSkuDetailsByItemId(itemId));
                                                          }
                                                      }
        );
    }


    /**
     * Returns the store's formatted price, or the literal "Buy" when details for the id are not
     * loaded or the id has no SKU.
     */
    public static String GetLocalePrice(int item) {
        SkuDetails skuDetails = getSkuDetailsByItemId(item);
        if (skuDetails != null) {
            return skuDetails.getPrice();
        }
        return "Buy";
    }

    /**
     * Same as GetLocalePrice but keyed by the SKU string itself, skipping null entries.
     */
    public static String GetLocalePriceBySku(String sku) {
        for (SkuDetails skuDetails : skuDetailsList) {
            if (skuDetails != null && skuDetails.getSku().equals(sku)) {
                return skuDetails.getPrice();
            }
        }
        return "Buy";
    }

    /**
     * Example: id 54 gives "mini_coin_pack_android" from items, and the first loaded SkuDetails
     * with that SKU is returned; an empty list gives null.
     */
    private static SkuDetails getSkuDetailsByItemId(int itemId) {
        if (skuDetailsList != null && !skuDetailsList.isEmpty()) {
            String itemName = getItemName(itemId);
            for (SkuDetails details : skuDetailsList
            ) {
                if (details.getSku().equals(itemName)) return details;
            }
        }

        return null;
    }


    public static String GetCurrency() {
        return currencyCode;
    }

    private static String getItemName(final int item) {
        return items.get(item);
    }

    /**
     * Reverse lookup over the map's keys; returns the first id whose SKU matches, or -1 when none
     * does, so an unknown SKU is reported to native code as item -1.
     */
    private static int getItemIdByItemName(final String itemName) {
        for (int id : items.keySet()
        ) {
            if (items.get(id).equals(itemName)) return id;
        }
        return -1;
    }


    /**
     * Needs both SkuDetails and a live connection; otherwise it reports ERROR at the
     * LAUNCHING_BILLING stage, which sends FAILER.
     */
    public static void launchThePurchaseFlow(SkuDetails skuDetails) {
        if (skuDetails != null && clientIsConnected) {
            BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build();

            // CrossPromotion is told before the billing UI opens.
            CrossPromotion.nativeOpened();

            // An OK code here only means the UI was shown; the purchase result comes later through
            // purchasesUpdatedListener.
            BillingResult br = billingClient.launchBillingFlow(_activity, billingFlowParams);

            handlePurchaseResponse(br.getResponseCode(), FLOW_TYPE.LAUNCHING_BILLING, null, null);
        } else {
            handlePurchaseResponse(BillingClient.BillingResponseCode.ERROR, FLOW_TYPE.LAUNCHING_BILLING, null, null);
        }
    }



    /*
     *  on each purchase update this listener is triggered; it is registered on the billing client builder.
     */

    private void initPurchasesUpdatedListener() {
        purchasesUpdatedListener = new PurchasesUpdatedListener() {
            @Override
            public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
                // OK with purchases logs, then consumes each purchase; the success callback is
                // sent only after consumption. OK with a null list falls to the else branch, where
                // the OK code is only logged.
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK &&
                        purchases != null) {

                    handlePurchaseResponse(BillingClient.BillingResponseCode.OK, FLOW_TYPE.PURCHASE_CALLBACK, null, null);
                    for (Purchase purchase : purchases) {
                        //verify
                        verifyPurchase(purchase, null);
                    }
                } else {
                    handlePurchaseResponse(billingResult.getResponseCode(), FLOW_TYPE.PURCHASE_CALLBACK, null, null);
                }
            }
        };
    }


    /**
     * compareAndSet clears the flag as it reads it, so repeated onStop calls send CANCEL once, and
     * none after a flow already answered.
     */
    public static void onStop() {
        if (needToResponseToCpp.compareAndSet(true, false)) {
            Logger.logmsg("INAPP->LAUNCHING_BILLING", "onStop");
            purchaseCallBackToCpp(0, RESPONSE_TO_CPP.CANCEL, "", "");
        }
    }


    /**
     * Looks up past in-app purchases and consumes each one again; each consumed record is reported
     * as SUCCESS through the RESTORE_PURCHASE stage.
     */
    public static void RestorePurchases() {
        if (billingClient != null && clientIsConnected) {
            Logger.logmsg("INAPP->RestorePurchases", "RestorePurchases");
            // the name of this function is a bit misleading: we use it to get the past successful purchases
            billingClient.queryPurchaseHistoryAsync(BillingClient.SkuType.INAPP, new PurchaseHistoryResponseListener() {
                @Override
                public void onPurchaseHistoryResponse(BillingResult billingResult, List<PurchaseHistoryRecord> purchasesHistoryList) {
                    // With a non-OK code or no records, native code gets no callback.
                    if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK || purchasesHistoryList.isEmpty()) {
                        /* user doesn't have anything to restore  */
                    } else {
                        //  restore each of the history records
                        for (PurchaseHistoryRecord purchaseHistory : purchasesHistoryList
                        ) {
                            verifyPurchase(null, purchaseHistory);

                        }

                        // The Handler attaches to the Looper of the thread running this callback,
                        // and after 5000 ms it checks whether any record was restored.
                        final Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // report a failure if no record was restored within 5 seconds
                                if (!restoreSuccess) {
                                    // DEVELOPER_ERROR is the code the RESTORE_PURCHASE branch
                                    // turns into FAILER.
                                    handlePurchaseResponse(BillingClient.BillingResponseCode.DEVELOPER_ERROR, FLOW_TYPE.RESTORE_PURCHASE, null, null);

                                }
                                // Reset so the next restore starts without a stale success.
                                restoreSuccess = false;

                            }
                        }, 5000);
                    }
                }
            });
        } else {
            // Without a connection the restore reports FAILER right away.
            handlePurchaseResponse(BillingClient.BillingResponseCode.DEVELOPER_ERROR, FLOW_TYPE.RESTORE_PURCHASE, null, null);
        }

    }


    /**
     * Consumes either a live purchase or a history record; when both are given, the record's token
     * and RESTORE_PURCHASE win. Consuming lets the same in-app product be bought again.
     */
    public static void verifyPurchase(Purchase purchase, PurchaseHistoryRecord purchaseHistoryRecord) {
        boolean isRecord = (purchaseHistoryRecord != null);

        // && binds tighter than ||, so this reads (purchase non-null with a token) or a record is
        // present.
        if (purchase != null && purchase.getPurchaseToken() != null || isRecord) {
            String purchaseToken = (isRecord) ? purchaseHistoryRecord.getPurchaseToken() : purchase.getPurchaseToken();

            ConsumeParams.Builder consumePurchaseParams = ConsumeParams.newBuilder().setPurchaseToken(purchaseToken);
            if (consumePurchaseParams == null) {
                return;
            }

            final ConsumeParams consumeParams = consumePurchaseParams.build();

            // The stage tells handlePurchaseResponse whether to run verification (live purchase)
            // or restore handling (record).
            int type = (isRecord) ? FLOW_TYPE.RESTORE_PURCHASE : FLOW_TYPE.VERIFIY_PURCHASE;

            ConsumeResponseListener listener = new ConsumeResponseListener() {
                @Override
                public void onConsumeResponse(BillingResult billingResult, String purchaseToken) {


                    // A null result ends the flow without any callback.
                    if (billingResult != null) {
                        handlePurchaseResponse(billingResult.getResponseCode(), type, purchase, purchaseHistoryRecord);
                    }

                }
            };

            if (consumeParams != null) {
                billingClient.consumeAsync(consumeParams, listener);

            }
        }
    }


    /**
     * Routes the result of each billing flow stage to the next step or to the native side.
     */
    public static void handlePurchaseResponse(@BillingClient.BillingResponseCode int responseCode, @FLOW_TYPE int flowType,
                                              Purchase purchase, PurchaseHistoryRecord purchaseHistoryRecord) {

        // Each branch either advances the flow or ends it with purchaseCallBackToCpp.
        switch (flowType) {
            case FLOW_TYPE.LAUNCHING_BILLING: {
                // A failed launch answers native code at once; a successful one marks the flow as
                // still owed an answer.
                if (responseCode != BillingClient.BillingResponseCode.OK) {
                    Logger.logmsg("INAPP->LAUNCHING_BILLING", "FAILER");
                    purchaseCallBackToCpp(0, RESPONSE_TO_CPP.FAILER, "", "");
                } else {
                    needToResponseToCpp.set(true);
                    Logger.logmsg("INAPP->LAUNCHING_BILLING", "OK");
                }
            }
            break;
            case FLOW_TYPE.PURCHASE_CALLBACK: {
                // OK only logs, because success is reported after consumption; every listed error
                // and the default send FAILER, USER_CANCELED sends CANCEL.
                switch (responseCode) {
                    case BillingClient.BillingResponseCode.OK:
                        Logger.logmsg("INAPP->PURCHASE_CALLBACK", "OK");
                        break;
                    case BillingClient.BillingResponseCode.USER_CANCELED:
                        Logger.logmsg("INAPP->PURCHASE_CALLBACK", "USER_CANCELED");

                        purchaseCallBackToCpp(0, RESPONSE_TO_CPP.CANCEL, "", "");
                        break;
                    case BillingClient.BillingResponseCode.ERROR:
                        Logger.logmsg("INAPP->PURCHASE_CALLBACK", "ERROR");

                        purchaseCallBackToCpp(0, RESPONSE_TO_CPP.FAILER, "", "");
                        break;
                    case BillingClient.BillingResponseCode.SERVICE_DISCONNECTED:
                        Logger.logmsg("INAPP->PURCHASE_CALLBACK", "SERVICE_DISCONNECTED");

                        purchaseCallBackToCpp(0, RESPONSE_TO_CPP.FAILER, "", "");
                        break;
                    case BillingClient.BillingResponseCode.DEVELOPER_ERROR:
                        Logger.logmsg("INAPP->PURCHASE_CALLBACK", "DEVELOPER_ERROR");

                        purchaseCallBackToCpp(0, RESPONSE_TO_CPP.FAILER, "", "");
                        break;
                    case BillingClient.BillingResponseCode.BILLING_UNAVAILABLE:
                        Logger.logmsg("INAPP->PURCHASE_CALLBACK", "BILLING_UNAVAILABLE");
                        purchaseCallBackToCpp(0, RESPONSE_TO_CPP.FAILER, "", "");
                        break;
                    case BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED:
                        Logger.logmsg("INAPP->PURCHASE_CALLBACK", "FEATURE_NOT_SUPPORTED");
                        purchaseCallBackToCpp(0, RESPONSE_TO_CPP.FAILER, "", "");
                        break;
                    case BillingClient.BillingResponseCode.ITEM_UNAVAILABLE:
                        Logger.logmsg("INAPP->PURCHASE_CALLBACK", "ITEM_UNAVAILABLE");
                        purchaseCallBackToCpp(0, RESPONSE_TO_CPP.FAILER, "", "");
                        break;
                    // The flag is cleared so onStop sends no CANCEL; the restore then consumes
                    // owned items and reports them as SUCCESS.
                    case BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED:
                        needToResponseToCpp.set(false);
                        RestorePurchases();
                        Logger.logmsg("INAPP->PURCHASE_CALLBACK", "ITEM_ALREADY_OWNED");
                        break;
                    case BillingClient.BillingResponseCode.SERVICE_TIMEOUT:
                        Logger.logmsg("INAPP->PURCHASE_CALLBACK", "SERVICE_TIMEOUT");
                        purchaseCallBackToCpp(0, RESPONSE_TO_CPP.FAILER, "", "");
                        break;
                    case BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE:
                        Logger.logmsg("INAPP->PURCHASE_CALLBACK", "SERVICE_UNAVAILABLE");
                        purchaseCallBackToCpp(0, RESPONSE_TO_CPP.FAILER, "", "");
                        break;
                    default:
                        Logger.logmsg("INAPP->PURCHASE_CALLBACK", "default");
                        purchaseCallBackToCpp(0, RESPONSE_TO_CPP.FAILER, "", "");
                        break;
                }
            }
            break;
            case FLOW_TYPE.VERIFIY_PURCHASE: {
                // OK means the consume succeeded; any other code sends FAILER.
                if (responseCode == BillingClient.BillingResponseCode.OK) {
                    Logger.logmsg("INAPP->VERIFIY_PURCHASE", "OK");

                    if (_AppsFlyerAnalytics.isEnabled()) {
                        // With analytics enabled the purchase is handed to AppsFlyerAnalytics, and
                        // this branch sends no success itself.
                        AppsFlyerAnalytics.verifyDeveloperPayloadByApsFlayer(purchase);
                    } else {
                        onPurchaseSuccessAfterVerify(purchase, null);
                    }
                } else {
                    Logger.logmsg("INAPP->VERIFIY_PURCHASE", "NOT VERIFY");

                    purchaseCallBackToCpp(0, RESPONSE_TO_CPP.FAILER, "", "");
                }

            }
            break;

            case FLOW_TYPE.APPSFLYER_VERIFY: {
                // OK reports the purchase as SUCCESS; any other code sends FAILER.
                if (responseCode == BillingClient.BillingResponseCode.OK) {
                    Logger.logmsg("INAPP->APPSFLYER_VERIFY", "OK");
                    onPurchaseSuccessAfterVerify(purchase, null);
                } else {
                    Logger.logmsg("INAPP->APPSFLYER_VERIFY", "NOT VERIFY");


                    purchaseCallBackToCpp(0, RESPONSE_TO_CPP.FAILER, "", "");
                }
            }
            break;
            case FLOW_TYPE.RESTORE_PURCHASE: {
                // OK reports each restored record; DEVELOPER_ERROR, used by RestorePurchases for
                // no connection or the timeout, sends FAILER; other codes, such as a failed
                // consume of one record, are only logged.
                if (responseCode == BillingClient.BillingResponseCode.OK) {
                    Logger.logmsg("INAPP->RESTORE_PURCHASE", "OK");
                    restoreSuccess = true;
                    onPurchaseSuccessAfterVerify(null, purchaseHistoryRecord);
                } else if (responseCode == BillingClient.BillingResponseCode.DEVELOPER_ERROR) {
                    Logger.logmsg("INAPP->RESTORE_PURCHASE", "FAILER");
                    purchaseCallBackToCpp(0, RESPONSE_TO_CPP.FAILER, "", "");
                } else {
                    Logger.logmsg("INAPP->RESTORE_PURCHASE", "NOT OK");

                }
            }
            break;

        }
    }


    /**
     * reports a verified purchase or a restored record to the native side
     */
    static void onPurchaseSuccessAfterVerify(Purchase purchase,
                                             PurchaseHistoryRecord purchaseHistoryRecord) {
        // A live purchase takes precedence over a record, and the item id comes from the reverse
        // SKU lookup.
        if (purchase != null) {
            purchaseCallBackToCpp(getItemIdByItemName(purchase.getSku()), RESPONSE_TO_CPP.SUCCESS, purchase.getPurchaseToken(), purchase.getSku());
        } else if (purchaseHistoryRecord != null) {
            purchaseCallBackToCpp(getItemIdByItemName(purchaseHistoryRecord.getSku()), RESPONSE_TO_CPP.SUCCESS
                    , purchaseHistoryRecord.getPurchaseToken(), purchaseHistoryRecord.getSku());
        }
    }

    /**
     * sends a purchase callback to cpp
     */
    public static void purchaseCallBackToCpp(final int item, @RESPONSE_TO_CPP int status, String token, String sku) {
        // Clearing needToResponseToCpp before the call means a later onStop will not add a CANCEL
        // to this answer.
        synchronized (lockCppCallBacks) {
            needToResponseToCpp.set(false);
            Logger.logmsg("INAPP->purchaseCallBackToCpp ", "prod = " + item + " status = " +
                    getStatusAsStr(status) + " sku = " + sku);
            callBackPurchaseSuccess(item, status, token, sku);
        }
    }


    // implemented in native code

    public native static void callBackPurchaseSuccess(int item, @RESPONSE_TO_CPP int status, String token, String sku);

    public native static void callBackRestorePurchases(boolean found);


    /**
     * Used only for the log line; any value outside RESPONSE_TO_CPP gives "ERROR".
     */
    static String getStatusAsStr(int status) {
        switch (status) {
            case RESPONSE_TO_CPP.FAILER:
                return "FAILER";
            case RESPONSE_TO_CPP.CANCEL:
                return "CANCEL";
            case RESPONSE_TO_CPP.SUCCESS:
                return "SUCCESS";
            case RESPONSE_TO_CPP.RESTORED:
                return "RESTORED";
            default:
                return "ERROR";
        }
    }

    /**
     * The starter pack getters return the resource values read when the class loaded.
     */
    public static int GetStPackCoinsAmount() {
        return starter_pack_coins_amount;
    }

    public static int GetStPackPercentage() {
        return starter_pack_discount_percentage;
    }

    public static int GetStPackTiming() {
        return starter_pack_timing;
    }

    private static void handleAppsFlyerOnHuawi(){

    }

}
