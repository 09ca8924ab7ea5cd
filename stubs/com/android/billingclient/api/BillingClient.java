// Stand-in for Google Play Billing 3's BillingClient (the Play Store's billing service, not here).
// The catalogue is the file "products.json" in the stubs.data folder: a JSON array of
// {"sku": ..., "price": ..., "currency": ...}. A purchase flow answers USER_CANCELED (unpaid)
// unless a test has called setNextPurchasePaid(true). Answers arrive on the main thread.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class BillingClient {

    private static final String TAG = "Billing";

    public @interface BillingResponseCode {
        int SERVICE_TIMEOUT = -3;
        int FEATURE_NOT_SUPPORTED = -2;
        int SERVICE_DISCONNECTED = -1;
        int OK = 0;
        int USER_CANCELED = 1;
        int SERVICE_UNAVAILABLE = 2;
        int BILLING_UNAVAILABLE = 3;
        int ITEM_UNAVAILABLE = 4;
        int DEVELOPER_ERROR = 5;
        int ERROR = 6;
        int ITEM_ALREADY_OWNED = 7;
        int ITEM_NOT_OWNED = 8;
    }

    public @interface SkuType {
        String INAPP = "inapp";
    }

    // the store's side: tokens issued and not yet consumed (token -> sku), and the history
    private static volatile boolean sNextPurchasePaid = false;
    private static final Map<String, String> sOwned = new ConcurrentHashMap<>();
    private static final List<PurchaseHistoryRecord> sHistory = new CopyOnWriteArrayList<>();

    private final PurchasesUpdatedListener mListener;
    private final Handler mMain = new Handler(Looper.getMainLooper());

    private BillingClient(PurchasesUpdatedListener listener) {
        mListener = listener;
    }

    /**
     * The context is ignored here; Play Billing's build() throws IllegalArgumentException for a
     * null context.
     */
    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public static class Builder {
        private PurchasesUpdatedListener mListener;

        public Builder setListener(PurchasesUpdatedListener listener) {
            mListener = listener;
            return this;
        }

        /**
         * Does nothing, and build() below works without it or a listener. Play Billing 3's build()
         * throws IllegalArgumentException when pending purchases were not enabled or no listener
         * was set.
         */
        public Builder enablePendingPurchases() {
            return this;
        }

        public BillingClient build() {
            return new BillingClient(mListener);
        }
    }

    /** Test only: the next purchase flow is paid (once). */
    public static void setNextPurchasePaid(boolean paid) {
        sNextPurchasePaid = paid;
    }

    /** Test only: adds a past purchase of sku to the history and returns its token. */
    public static String addHistoryRecord(String sku) {
        String token = UUID.randomUUID().toString();
        sOwned.put(token, sku);
        sHistory.add(new PurchaseHistoryRecord(sku, token));
        return token;
    }

    /** Test only: forgets purchases, history and the paid flag. */
    public static void reset() {
        sNextPurchasePaid = false;
        sOwned.clear();
        sHistory.clear();
    }

    public void startConnection(final BillingClientStateListener listener) {
        Log.i(TAG, "startConnection");
        // Always answers OK after one main-thread post, whereas the real client's answer depends
        // on the Play Store.
        mMain.post(() -> listener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK)));
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, final SkuDetailsResponseListener listener) {
        final List<SkuDetails> found = new ArrayList<>();
        int code = BillingResponseCode.OK;
        File file = new File(System.getProperty("stubs.data", ""), "products.json");
        try {
            JSONArray products = new JSONArray(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
            for (int i = 0; i < products.length(); i++) {
                JSONObject product = products.getJSONObject(i);
                if (params.getSkusList().contains(product.getString("sku"))) {
                    found.add(new SkuDetails(product.getString("sku"), product.getString("price"), product.getString("currency")));
                }
            }
        } catch (Exception e) {
            Log.w(TAG, "no catalogue: " + e);
            code = BillingResponseCode.SERVICE_UNAVAILABLE;
        }
        Log.i(TAG, "querySkuDetailsAsync " + params.getSkusList() + " -> " + found.size() + " found");
        final int responseCode = code;
        mMain.post(() -> listener.onSkuDetailsResponse(new BillingResult(responseCode), found));
    }

    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        final String sku = params.getSkuDetails().getSku();
        final boolean paid = sNextPurchasePaid;
        sNextPurchasePaid = false;
        Log.i(TAG, "launchBillingFlow " + sku + (paid ? " paid" : " unpaid"));
        mMain.post(() -> {
            if (paid) {
                String token = UUID.randomUUID().toString();
                sOwned.put(token, sku);
                mListener.onPurchasesUpdated(new BillingResult(BillingResponseCode.OK),
                        Collections.singletonList(new Purchase(sku, token)));
            } else {
                mListener.onPurchasesUpdated(new BillingResult(BillingResponseCode.USER_CANCELED), null);
            }
        });
        return new BillingResult(BillingResponseCode.OK);
    }

    /**
     * The sku type is only logged; every record is returned whatever type is asked for.
     */
    public void queryPurchaseHistoryAsync(String skuType, final PurchaseHistoryResponseListener listener) {
        final List<PurchaseHistoryRecord> records = new ArrayList<>(sHistory);
        Log.i(TAG, "queryPurchaseHistoryAsync " + skuType + " -> " + records.size() + " records");
        mMain.post(() -> listener.onPurchaseHistoryResponse(new BillingResult(BillingResponseCode.OK), records));
    }

    public void consumeAsync(ConsumeParams params, final ConsumeResponseListener listener) {
        final String token = params.getPurchaseToken();
        final int code = token != null && sOwned.remove(token) != null
                ? BillingResponseCode.OK : BillingResponseCode.ITEM_NOT_OWNED;
        Log.i(TAG, "consumeAsync " + token + " -> " + code);
        mMain.post(() -> listener.onConsumeResponse(new BillingResult(code), token));
    }
}
