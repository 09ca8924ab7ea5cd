/*
 * Starts the AppsFlyer SDK with the app's dev key and validates purchases through AppsFlyer before
 * they go on to InAppPurchases. verifyDeveloperPayloadByApsFlayer stores the purchase in a static
 * volatile field. It then asks AppsFlyer to validate and log it with the app's public key, the
 * purchase's signature and JSON, its local price and the currency. The validator listener
 * registered by checkAppsflyerValidationCallBack passes the stored purchase to
 * handlePurchaseResponse with OK or ERROR. That listener must be registered before an answer
 * arrives. A second verify call replaces the stored purchase, so the answer is matched only to the
 * most recent one.
 */
package dungeon.bubble.analytics;

import android.content.Context;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.appsflyer.AppsFlyerInAppPurchaseValidatorListener;
import com.appsflyer.AppsFlyerLib;
import com.nortarix.global_module.Logger;

import dungeon.bubble.R;
import dungeon.bubble.outsource.InAppPurchases;

/**
 * AppsFlyer attribution and the validation of purchases through AppsFlyer before they are reported.
 */
public class AppsFlyerAnalytics {

    private static final boolean ENABLED = true;

    private static AppsFlyerAnalytics instance = null;

    // the purchase whose validation is awaited; the validator's answer does not name it
    private static volatile Purchase purchaseToValidate = null;

    /**
     * Created on the first call; synchronized so that concurrent first calls make a single
     * instance.
     */
    public static synchronized AppsFlyerAnalytics getInstance() {
        if (instance == null) {
            instance = new AppsFlyerAnalytics();
        }
        return instance;
    }

    public boolean isEnabled() {
        return ENABLED;
    }

    public void initSdK(Context context) {
        String devKey = context.getString(R.string.appsflyer_dev_key);
        // The null argument registers no conversion listener; start is called only after init has
        // set the dev key.
        AppsFlyerLib.getInstance().init(devKey, null, context);
        AppsFlyerLib.getInstance().start(context);
        Logger.logmsg(Logger.APPSFLYER, "AppsFlyer SDK started");
    }

    public void checkAppsflyerValidationCallBack() {
        AppsFlyerLib.getInstance().registerValidatorListener(InAppPurchases._activity, new AppsFlyerInAppPurchaseValidatorListener() {
            @Override
            public void onValidateInApp() {
                Logger.logmsg(Logger.APPSFLYER, "purchase valid");
                // Both outcomes use the APPSFLYER_VERIFY flow and differ only in the response
                // code, OK here and ERROR on failure.
                InAppPurchases.handlePurchaseResponse(BillingClient.BillingResponseCode.OK,
                        InAppPurchases.FLOW_TYPE.APPSFLYER_VERIFY, purchaseToValidate, null);
            }

            @Override
            public void onValidateInAppFailure(String error) {
                Logger.logmsg(Logger.APPSFLYER, "purchase not valid: " + error);
                InAppPurchases.handlePurchaseResponse(BillingClient.BillingResponseCode.ERROR,
                        InAppPurchases.FLOW_TYPE.APPSFLYER_VERIFY, purchaseToValidate, null);
            }
        });
    }

    public static void verifyDeveloperPayloadByApsFlayer(Purchase purchase) {
        // Stored before the request, so the listener can hand this purchase on when the answer
        // comes.
        purchaseToValidate = purchase;
        AppsFlyerLib.getInstance().validateAndLogInAppPurchase(InAppPurchases._activity,
                InAppPurchases.base64EncodedPublicKey, purchase.getSignature(), purchase.getOriginalJson(),
                InAppPurchases.GetLocalePriceBySku(purchase.getSku()), InAppPurchases.GetCurrency(), null);
    }
}
