// Stand-in for billing.PurchaseManager, the app's wrapper over the in-app billing service (Play billing
// through the vendor library com.technozer.custominapppurchase; neither can be had). It answers as the
// service does for an account that has paid nothing: nothing is owned, no subscription is active, and a
// purchase or subscription never completes (the flow ends in onBillingError(BILLING_UNAVAILABLE)).
// Prices: every non-empty product id asked about is priced from the stand-in's list (a subscription
// 99.00 INR, a one-time product 499.00 INR, marked as test answers); an empty id gets onError.
// Answers and handler calls arrive on the main thread, as the service's do.
package billing;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.technozer.custominapppurchase.utils.PurchaseInfo;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class PurchaseManager {

    /** The service's callbacks to the screen that started it. */
    public interface BillingHandler {
        void onProductPurchased(String productId, PurchaseInfo purchaseInfo);

        void onPurchaseHistoryRestored();

        void onBillingError(int errorCode, Throwable error);

        void onBillingInitialized();
    }

    /** Answer to a price request. */
    public interface PriceCallback {
        void onPriceLoaded(String productId, String priceText, double priceValue, String currency, boolean test, String priceColor);

        void onError(String error);
    }

    /** Billing response code: the service cannot complete the request. */
    public static final int BILLING_UNAVAILABLE = 3;

    static final String CURRENCY = "INR";
    static final double SUBSCRIPTION_PRICE = 99.00;
    static final double PRODUCT_PRICE = 499.00;

    /** Owned one-time products and subscriptions by product id, as the service reports them: none. */
    protected final Map<String, PurchaseInfo> ownedProducts = new HashMap<>();
    protected final Map<String, PurchaseInfo> ownedSubscriptions = new HashMap<>();

    private final BillingHandler handler;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public PurchaseManager(Context context, String licenceKey, String merchantId, BillingHandler handler) {
        this.handler = handler;
    }

    public void initialize() {
        mainHandler.post(() -> {
            if (handler != null) handler.onBillingInitialized();
        });
    }

    public boolean isPurchased(String productId) {
        return isActive(ownedProducts.get(productId));
    }

    public boolean isSubscribed(String productId) {
        return isActive(ownedSubscriptions.get(productId));
    }

    public PurchaseInfo getSubscriptionPurchaseInfo(String productId) {
        return ownedSubscriptions.get(productId);
    }

    public void purchase(Activity activity, String productId) {
        failPurchaseFlow("purchase", productId);
    }

    public void subscribe(Activity activity, String productId) {
        failPurchaseFlow("subscribe", productId);
    }

    public void getProductPrice(String productId, PriceCallback callback) {
        answerPrice(productId, PRODUCT_PRICE, callback);
    }

    public void getSubscriptionPrice(String productId, PriceCallback callback) {
        answerPrice(productId, SUBSCRIPTION_PRICE, callback);
    }

    private static boolean isActive(PurchaseInfo info) {
        return info != null && info.purchaseData != null
                && info.purchaseData.purchaseState == SubscriptionState.PurchasedSuccessfully;
    }

    private void failPurchaseFlow(String flow, String productId) {
        BillingLog.log(flow + ":" + productId, "");
        mainHandler.post(() -> {
            if (handler != null) handler.onBillingError(BILLING_UNAVAILABLE, null);
        });
    }

    private void answerPrice(String productId, double price, PriceCallback callback) {
        mainHandler.post(() -> {
            if (callback == null) return;
            if (productId == null || productId.isEmpty()) {
                callback.onError("Unknown product id");
                return;
            }
            String priceText = String.format(Locale.US, "\u20b9%.2f", price);
            // Not a store answer, so it is flagged as a test price; the stand-in sets no price colour.
            callback.onPriceLoaded(productId, priceText, price, CURRENCY, true, null);
        });
    }
}
