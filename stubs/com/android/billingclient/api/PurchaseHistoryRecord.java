// Stand-in for Google Play Billing 3's PurchaseHistoryRecord: a past purchase and its token.
package com.android.billingclient.api;

public class PurchaseHistoryRecord {

    private final String mSku;
    private final String mPurchaseToken;

    PurchaseHistoryRecord(String sku, String purchaseToken) {
        mSku = sku;
        mPurchaseToken = purchaseToken;
    }

    public String getSku() {
        return mSku;
    }

    public String getPurchaseToken() {
        return mPurchaseToken;
    }
}
