// Stand-in for Google Play Billing 3's Purchase: a bought product and its token. The stand-in
// store holds no signing key, so the signature is empty.
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

public class Purchase {

    private final String mSku;
    private final String mPurchaseToken;
    private final String mOriginalJson;

    Purchase(String sku, String purchaseToken) {
        mSku = sku;
        mPurchaseToken = purchaseToken;
        try {
            mOriginalJson = new JSONObject().put("productId", sku).put("purchaseToken", purchaseToken)
                    .put("purchaseTime", System.currentTimeMillis()).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    public String getSku() {
        return mSku;
    }

    public String getPurchaseToken() {
        return mPurchaseToken;
    }

    public String getSignature() {
        return "";
    }

    public String getOriginalJson() {
        return mOriginalJson;
    }
}
