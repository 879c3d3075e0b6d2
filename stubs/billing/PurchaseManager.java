// Stand-in for billing.PurchaseManager, the app's wrapper over the in-app billing service (Play billing
// through the vendor library com.technozer.custominapppurchase; neither can be had). It answers as the
// service does for an account that has paid nothing: nothing is owned, no subscription is active, and a
// purchase or subscription never completes: like the store's purchase sheet it tells the user so, and
// the flow ends in onBillingError(BILLING_UNAVAILABLE).
// Prices: the product ids the app's settings name (the keys below) are priced from the stand-in's list,
// in INR and marked as test answers; any other id gets onError, as an unknown product does.
// Answers and handler calls arrive on the main thread, as the service's do.
package billing;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import app.prefs.PrefStore;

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
    static final String UNAVAILABLE_MESSAGE = "Purchases are not available in this build: nothing was charged.";

    /** Stand-in prices by the settings key that names the product id. */
    static final Map<String, Double> PRICES = new HashMap<>();

    static {
        PRICES.put("subscription_id_1", 99.00);   // one week
        PRICES.put("subscription_id_2", 299.00);  // one month
        PRICES.put("subscription_id_3", 1499.00); // six months
        PRICES.put("key_offer_price_1", 499.00);  // limited offer
        PRICES.put("key_offer_price_2", 999.00);  // after the offer
        PRICES.put("key_base_price_id", 1999.00); // struck-out base price
    }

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
        failPurchaseFlow(activity, "purchase", productId);
    }

    public void subscribe(Activity activity, String productId) {
        failPurchaseFlow(activity, "subscribe", productId);
    }

    public void getProductPrice(String productId, PriceCallback callback) {
        answerPrice(productId, callback);
    }

    public void getSubscriptionPrice(String productId, PriceCallback callback) {
        answerPrice(productId, callback);
    }

    private static boolean isActive(PurchaseInfo info) {
        return info != null && info.purchaseData != null
                && info.purchaseData.purchaseState == SubscriptionState.PurchasedSuccessfully;
    }

    private void failPurchaseFlow(Activity activity, String flow, String productId) {
        BillingLog.log(flow + ":" + productId, "");
        mainHandler.post(() -> {
            if (activity != null) Toast.makeText(activity, UNAVAILABLE_MESSAGE, Toast.LENGTH_LONG).show();
            if (handler != null) handler.onBillingError(BILLING_UNAVAILABLE, null);
        });
    }

    /** The stand-in price of the product a settings key names, or null. */
    private static Double priceOf(String productId) {
        if (productId == null || productId.isEmpty()) return null;
        for (Map.Entry<String, Double> entry : PRICES.entrySet()) {
            if (productId.equals(PrefStore.getString(entry.getKey(), ""))) return entry.getValue();
        }
        return null;
    }

    private void answerPrice(String productId, PriceCallback callback) {
        mainHandler.post(() -> {
            if (callback == null) return;
            Double price = priceOf(productId);
            if (price == null) {
                callback.onError("Unknown product id");
                return;
            }
            String priceText = String.format(Locale.US, "\u20b9%.2f", price);
            // Not a store answer, so it is flagged as a test price; the stand-in sets no price colour.
            callback.onPriceLoaded(productId, priceText, price, CURRENCY, true, null);
        });
    }
}
