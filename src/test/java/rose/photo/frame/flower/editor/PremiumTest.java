/*
 * Checks the subscription screen: prices and savings from the product ids the @Before stores, the
 * offer timer kept in PrefStore, and that the premium flag follows only the billing service.
 * PaidPurchaseManager is put into MyApplication's purchaseManager field and reports an owned
 * subscription in a chosen state. The last test restores the original manager, then calls
 * onProductPurchased by hand.
 */
package rose.photo.frame.flower.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.technozer.custominapppurchase.utils.PurchaseData;
import com.technozer.custominapppurchase.utils.PurchaseInfo;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import app.prefs.AppConfig;
import app.prefs.PrefStore;
import billing.PurchaseManager;
import billing.SubscriptionState;
import rose.photo.frame.flower.editor.activities.RoseInAppPurchaseActivity;
import rose.photo.frame.flower.editor.utils.MyApplication;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PremiumTest {
    /** The billing service as it answers for an account that owns the given subscription. */
    static class PaidPurchaseManager extends PurchaseManager {
        PaidPurchaseManager(Context context, String subscriptionId, SubscriptionState state) {
            super(context, "", "", null);
            // Registers the given id as owned, with a purchase in the given state.
            ownedSubscriptions.put(subscriptionId, new PurchaseInfo(new PurchaseData(state)));
        }
    }

    @Before
    public void productIdsFromTheSettings() {
        // Run before each test, since the screen reads its product ids from PrefStore.
        Network.online(true);
        PrefStore.putString(AppConfig.subscriptionId1Key, "rose_week");
        PrefStore.putString(AppConfig.subscriptionId2Key, "rose_month");
        PrefStore.putString(AppConfig.subscriptionId3Key, "rose_six_months");
        PrefStore.putString(AppConfig.offerPrice1Key, "rose_offer");
        PrefStore.putString(AppConfig.offerPrice2Key, "rose_after_offer");
        PrefStore.putString(AppConfig.basePriceIdKey, "rose_base");
    }

    private Activity premium() throws Exception {
        return Screens.start(new Intent(RuntimeEnvironment.getApplication(), RoseInAppPurchaseActivity.class), 100);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void plansShowPerWeekPricesAndSavingsAndBuyingLeavesTheUserUnpaid() throws Exception {
        Activity screen = premium();
        // With the ids above, the week plan costs ₹99.00 and the month plan ₹299.00.
        assertEquals("\u20b999.00", text(screen, R.id.tv_price_one_week));
        assertEquals("\u20b9299.00", text(screen, R.id.tv_price_one_month));
        // A month against four weeks at 99: 396, so 299 is 24 % off and 74 a week.
        assertTrue(text(screen, R.id.tv_actual_price_one_month).endsWith("396.0"));
        assertEquals("24% OFF", text(screen, R.id.tv_one_month_off_percentage));
        assertTrue(text(screen, R.id.tv_per_week_price_one_month).endsWith("74 per week"));
        // Six months against 24 weeks: 2376, so 1499 is 36.9 % off (rounded 37) and 62 a week.
        assertEquals("37% OFF", text(screen, R.id.tv_six_month_off_percentage));
        assertTrue(text(screen, R.id.tv_per_week_price_6_month).endsWith("62 per week"));
        // The second plan card is shown.
        assertTrue(screen.findViewById(R.id.con_inside_2).isShown());

        // Continue only shows a toast here: nothing is charged, the premium flag stays false and
        // the screen stays open.
        screen.findViewById(R.id.con_continue).performClick();
        Screens.idle(100);
        assertEquals("Purchases are not available in this build: nothing was charged.", ShadowToast.getTextOfLatestToast());
        assertFalse(PrefStore.getBoolean(AppConfig.premiumUserKey, false));
        assertFalse(screen.isFinishing());

        // The back button closes the screen.
        screen.findViewById(R.id.backPress).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void theOfferRunsTwentyFourHoursFromTheFirstVisitThenTheLaterPriceHolds() throws Exception {
        Activity first = premium();
        // The first visit starts the timer and records it in PrefStore.
        assertTrue(PrefStore.getBoolean(AppConfig.timerStartedKey, false));
        long left = ((RoseInAppPurchaseActivity) first).getOfferSecondsLeft();
        // Twenty-four hours is 86400 seconds; the ten-second window allows for the time the screen
        // took to start.
        assertTrue(left > 86390 && left <= 86400);
        Screens.idle(1000);
        // One second after the start, the countdown reads 23:59:5x, for example 23:59:59.
        assertTrue(text(first, R.id.tv_timer).matches("23:59:5\\d"));
        // While the offer runs, the offer price shows ₹499.00.
        assertEquals("\u20b9499.00", text(first, R.id.tv_offer_price));

        SimpleDateFormat format = new SimpleDateFormat("yy/MM/dd HH:mm:ss");
        // An end time one second in the past, written in the same yy/MM/dd HH:mm:ss form, puts the
        // offer over for the next visit.
        PrefStore.putString(AppConfig.nextRewardOpenKey, format.format(new Date(System.currentTimeMillis() - 1000)));
        Activity later = premium();
        // Once the offer is over, the timer text becomes the limited-time message, its icon is
        // gone and the later price of ₹999.00 holds.
        assertEquals(later.getString(R.string.limited_time_msg), text(later, R.id.tv_timer));
        assertEquals(View.GONE, later.findViewById(R.id.iv_timer).getVisibility());
        assertEquals("\u20b9999.00", text(later, R.id.tv_offer_price));
    }

    @Test
    public void premiumComesOnlyFromAPurchaseTheServiceCompletesOrReports() throws Exception {
        // Kept so the original manager can be put back for the last part of the test.
        PurchaseManager unpaid = MyApplication.getInstance().purchaseManager;
        // A canceled subscription doesn't make the user premium when the screen opens.
        MyApplication.getInstance().purchaseManager = new PaidPurchaseManager(RuntimeEnvironment.getApplication(), "rose_month", SubscriptionState.Canceled);
        premium();
        assertFalse(PrefStore.getBoolean(AppConfig.premiumUserKey, false));

        // A subscription in PurchasedSuccessfully does, as soon as the screen opens.
        MyApplication.getInstance().purchaseManager = new PaidPurchaseManager(RuntimeEnvironment.getApplication(), "rose_month", SubscriptionState.PurchasedSuccessfully);
        premium();
        assertTrue(PrefStore.getBoolean(AppConfig.premiumUserKey, false));

        MyApplication.getInstance().purchaseManager = unpaid;
        RoseInAppPurchaseActivity screen = (RoseInAppPurchaseActivity) premium();
        // With the original manager back, opening the screen clears the flag again, so the
        // purchase below starts from false.
        assertFalse(PrefStore.getBoolean(AppConfig.premiumUserKey, false));
        // Set from the receiver, so the test can see whether the ad_update broadcast was sent.
        AtomicBoolean adUpdate = new AtomicBoolean();
        LocalBroadcastManager.getInstance(screen).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                adUpdate.set(true);
            }
        }, new IntentFilter("ad_update"));
        // What the billing service calls once the user's purchase has gone through.
        screen.onProductPurchased("rose_six_months", new PurchaseInfo(new PurchaseData(SubscriptionState.PurchasedSuccessfully)));
        // LocalBroadcastManager delivers on the main looper, so the looper is idled before the
        // checks.
        Screens.idle(100);
        assertTrue(PrefStore.getBoolean(AppConfig.premiumUserKey, false));
        assertTrue(adUpdate.get());
        // A completed purchase sets premium, sends ad_update and closes the screen.
        assertTrue(screen.isFinishing());
    }
}
