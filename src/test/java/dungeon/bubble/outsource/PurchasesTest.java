/*
 * Robolectric tests of InAppPurchases against the billing and AppsFlyer stubs, checked through the
 * engine's purchase callbacks and the Billing and AppsFlyer log lines. Each test writes a two-item
 * catalogue and launches. Prices come from that catalogue, purchases run through the stub's flow
 * and consumption, and restores read the stub's history. A callback carries an item id, a status
 * and, on success, the token and the sku.
 */
package dungeon.bubble.outsource;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.android.billingclient.api.BillingClient;
import com.appsflyer.AppsFlyerLib;

import dungeon.bubble.AppTest;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;

/**
 * The billing connection and the catalogue's prices, buying an item and restoring
 * past purchases, as the engine is told of them (status 1 failure, 2 cancel, 3 success).
 */
public class PurchasesTest extends AppTest {

    /**
     * Item id 0 with status 1 (failure) or 2 (cancel): the forms these tests expect for failed and
     * cancelled purchases.
     */
    private static final String FAILED = "callBackPurchaseSuccess 0 1";
    private static final String CANCELLED = "callBackPurchaseSuccess 0 2";

    private void startWithCatalogue() {
        write("products.json", "[{\"sku\":\"noads.bundle.premium\",\"price\":\"$2.99\",\"currency\":\"USD\"},"
                + "{\"sku\":\"starter_pack_discount_android\",\"price\":\"$0.99\",\"currency\":\"USD\"}]");
        start();
    }

    /**
     * Counts lines rather than occurrences, unlike LaunchTest's helper, so a line holding the text
     * twice counts once.
     */
    private long count(String text) {
        return engine().lines().filter(line -> line.contains(text)).count();
    }

    @Test
    public void pricesAndCurrencyFromTheCatalogue() {
        startWithCatalogue();

        assertEquals("$2.99", InAppPurchases.GetLocalePrice(InAppPurchases.NO_ADS_ID));
        // Id 17 gives the same price as the starter-pack sku.
        assertEquals("$0.99", InAppPurchases.GetLocalePrice(17));
        assertEquals("$0.99", InAppPurchases.GetLocalePriceBySku("starter_pack_discount_android"));
        assertEquals("USD", InAppPurchases.GetCurrency());
        // Items that are not in the catalogue fall back to "Buy".
        assertEquals("Buy", InAppPurchases.GetLocalePrice(InAppPurchases.MEGA_BUNDLE));
        assertEquals("Buy", InAppPurchases.GetLocalePriceBySku("mega_bundle_android"));
        assertEquals(1000, InAppPurchases.GetStPackCoinsAmount());
        assertEquals(50, InAppPurchases.GetStPackPercentage());
        assertEquals(48, InAppPurchases.GetStPackTiming());
    }

    @Test
    public void unpaidPurchaseIsCancelledAndAnItemOutOfTheCatalogueFails() {
        startWithCatalogue();

        InAppPurchases.Buy(InAppPurchases.NO_ADS_ID);
        idle(0);
        // The stub answers an unpaid flow with USER_CANCELED, which is reported as a cancel.
        assertEquals(1, count(CANCELLED));

        InAppPurchases.Buy(InAppPurchases.MEGA_BUNDLE);
        InAppPurchases.Buy(99);
        idle(0);
        // An item outside the catalogue and an unknown id both fail. Only the first Buy reached
        // launchBillingFlow, so these two fail before the store is asked.
        assertEquals(2, count(FAILED));
        assertEquals(1, logs("Billing", "launchBillingFlow"));
    }

    @Test
    public void paidPurchaseIsConsumedAndReportedOnlyWhenValid() {
        startWithCatalogue();

        BillingClient.setNextPurchasePaid(true);
        AppsFlyerLib.setNextValidationValid(true);
        InAppPurchases.Buy(InAppPurchases.NO_ADS_ID);
        idle(0);
        // Success is id 22, status 3, the token and the sku. The captured token must have been
        // consumed with code 0 (OK), and AppsFlyer must have validated the purchase with the
        // catalogue's price and currency.
        Matcher success = Pattern.compile("callBackPurchaseSuccess 22 3 (\\S+) noads.bundle.premium").matcher(engine());
        assertTrue(success.find());
        assertEquals(1, logs("Billing", "consumeAsync " + success.group(1) + " -> 0"));
        assertEquals(1, logs("AppsFlyer", "price=$2.99 currency=USD -> valid"));

        // Paid again but with no valid AppsFlyer answer set, so the purchase fails and the success
        // count stays at one.
        BillingClient.setNextPurchasePaid(true);
        InAppPurchases.Buy(InAppPurchases.NO_ADS_ID);
        idle(0);
        assertEquals(1, count(FAILED));
        assertEquals(1, count("callBackPurchaseSuccess 22 3"));
    }

    @Test
    public void pendingPurchaseIsCancelledOnStop() {
        startWithCatalogue();

        InAppPurchases.Buy(InAppPurchases.NO_ADS_ID);
        // Stopped before idling, so the stub's posted answer has not run yet; the single cancel
        // comes from the stop.
        controller.pause().stop();
        assertEquals(1, count(CANCELLED));
    }

    @Test
    public void restoreReportsEachRecordThenFailsWhenNoneIsRestored() {
        startWithCatalogue();
        String first = BillingClient.addHistoryRecord("noads.bundle.premium");
        String second = BillingClient.addHistoryRecord("xl_coin_pack_android");

        InAppPurchases.RestorePurchases();
        idle(5);
        // Each record is reported with its own item id and token.
        assertEquals(1, count("callBackPurchaseSuccess 22 3 " + first + " noads.bundle.premium"));
        assertEquals(1, count("callBackPurchaseSuccess 59 3 " + second + " xl_coin_pack_android"));
        assertEquals(0, count(FAILED));

        // the records are consumed now: the store answers ITEM_NOT_OWNED
        InAppPurchases.RestorePurchases();
        // The history still lists both records, but their tokens are gone, so consumption fails.
        // The failure comes only once 5 seconds have passed: none at 4.9, one at 5.0. That makes
        // three callbacks in all: two successes and this failure.
        idle(4.9);
        assertEquals(0, count(FAILED));
        idle(0.1);
        assertEquals(1, count(FAILED));
        assertEquals(3, count("callBackPurchaseSuccess"));
    }

    @Test
    public void restoreWithoutConnectionFailsAndEmptyHistoryIsSilent() {
        startWithCatalogue();

        InAppPurchases.RestorePurchases();
        idle(5);
        // An empty history says nothing, even after 5 seconds.
        assertFalse(engine().contains("callBackPurchaseSuccess"));

        // With the flag cleared, the restore fails at once, before any idling, and does not fail a
        // second time later.
        InAppPurchases.clientIsConnected = false;
        BillingClient.addHistoryRecord("noads.bundle.premium");
        InAppPurchases.RestorePurchases();
        assertEquals(1, count(FAILED));
        idle(5);
        assertEquals(1, count(FAILED));
    }
}
