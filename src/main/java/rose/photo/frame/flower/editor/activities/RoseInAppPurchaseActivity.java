/*
 * Shows a premium purchase screen with three subscription plans and a one-time offer product. It
 * loads localized prices from the billing manager and works out per-week prices and discount
 * percentages from the weekly price. On create it binds views; only when online does it build a
 * PurchaseManager, sync the stored premium flag from current purchases, request prices, start a
 * 24-hour offer countdown the first time a non-premium user arrives, and wire click handlers,
 * while offline it shows a retry dialog instead. Plan cards set selectedPlanKey, which the
 * continue button turns into a product id stored in PrefStore before subscribing. The offer expiry
 * is saved as a formatted string, so the countdown carries on across launches.
 */
package rose.photo.frame.flower.editor.activities;

import android.app.Dialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.github.ybq.android.spinkit.SpinKitView;
import com.technozer.custominapppurchase.utils.PurchaseInfo;

import billing.BillingLog;
import billing.PurchaseManager;
import billing.SubscriptionState;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.prefs.AppConfig;
import app.prefs.PrefStore;
import app.prefs.PressAnimationHelper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.regex.Pattern;

import rose.photo.frame.flower.editor.R;
import rose.photo.frame.flower.editor.utils.MyApplication;
import rose.photo.frame.flower.editor.video.network.ConnectivityReceiver;

/**
 * The activity passes itself to its PurchaseManager as the callback target, so billing results
 * arrive through the BillingHandler methods below; of those, only onProductPurchased acts.
 */
public class RoseInAppPurchaseActivity extends AppCompatActivity implements PurchaseManager.BillingHandler {
    ConstraintLayout conSixMonth, conOneMonth, conOneWeek;
    TextView tvSixMonth, tvOneMonth, tvOneWeek;
    AppCompatImageView ivBackPress;
    TextView tvPriceSixMonth, tvPriceOneMonth, tvPriceOneWeek;
    TextView tvPerWeekPriceSixMonth, tvPerWeekPriceOneMonth;
    TextView tvActualPriceSixMonth, tvActualPriceOneMonth, tvSixMonthOffPercentage, tvOneMonthOffPercentage;
    TextView tvTermsOfUse, tvPrivacyPolicy, tvTimer;
    TextView tvOfferPrice, tvBasePrice;
    TextView tvTrialMsg;
    TextView tvContinueButton;
    ImageView ivTimer;
    /**
     * Loading spinners shown in place of each price, hidden when that price's callback delivers
     * text; progressBar3 belongs to the one-week card, progressBar1 to one month and progressBar2
     * to six months.
     */
    ProgressBar progressBarOfferPrice, progressBarBasePrice, progressBar1, progressBar2, progressBar3;
    /**
     * conInside1, conInside2 and conInside3 are price containers revealed with progressBar1, 2 and
     * 3 respectively: one month, six months, one week.
     */
    ConstraintLayout conContinue, conInside1, conOffer, conInside2, conInside3;
    private ConstraintLayout conPurchaseDetails, conPurchaseSuccessMsg;
    /**
     * Created in init only when online and used for purchase, subscribe and the offer sound check,
     * while price lookups and purchase-state queries go through the MyApplication manager.
     */
    private PurchaseManager purchaseManager;
    /**
     * Timer sound player, created only while the offer is running; paused in onPause and
     * onBackPressed but not released here.
     */
    MediaPlayer mediaPlayer;
    char currencyChar;
    /**
     * Numeric prices from the billing callbacks, used for per-week and discount arithmetic;
     * oneWeekPrice must be set before the other two are used, which loadPrices ensures by nesting
     * the requests.
     */
    float sixMonthPrice, oneMonthPrice, oneWeekPrice;
    /**
     * Price text of the offerPrice2Key product, filled only when the offer had already expired at
     * load time, and written into tvOfferPrice when the countdown finishes.
     */
    private String offerPriceText;
    /**
     * Read from the IS_FROM_SPLASH extra; decides whether back navigation opens MainActivity
     * instead of the default behaviour.
     */
    boolean isFromSplash;

    /**
     * Localized price strings from the subscription callbacks; a non-empty oneWeekPriceText is
     * what triggers the month and six-month requests.
     */
    String oneWeekPriceText = null;
    String oneMonthPriceText = null;
    String sixMonthPriceText = null;
    String introPriceText = null;
    String trialPriceText = null;
    String oneWeekPeriodText = null;
    String oneMonthPeriodText = null;
    String sixMonthPeriodText = null;
    String trialPeriodText = null;
    /**
     * Holds the AppConfig key name of the chosen plan, not a product id; the id is read from
     * PrefStore under that key at purchase time. Starts on the six-month key.
     */
    String selectedPlanKey = AppConfig.subscriptionId3Key;
    /**
     * Gates the free-trial message and trial button label in selectSixMonth and in the six-month
     * price callback.
     */
    boolean hasFreeTrial = false;

    /**
     * Saves the premium flag first, then notifies receivers registered with LocalBroadcastManager
     * for "ad_update", then toasts and closes the screen.
     */
    @Override
    public void onProductPurchased(String productID, PurchaseInfo purchaseData) {
        try {
            PrefStore.putBoolean(AppConfig.premiumUserKey, true);
            Intent intent = new Intent("ad_update");
            LocalBroadcastManager.getInstance(this.getApplicationContext()).sendBroadcast(intent);
            Toast.makeText(RoseInAppPurchaseActivity.this, R.string.subscribe_success, Toast.LENGTH_LONG).show();
            RoseInAppPurchaseActivity.this.finish();
        } catch (Exception e2) {
            String amount = "";
            String code = "";
            BillingLog.log(code, amount);
        }
    }

    @Override
    public void onPurchaseHistoryRestored() {
    }

    /**
     * Billing errors and initialization are not acted on; a price that never arrives simply leaves
     * its spinner visible.
     */
    @Override
    public void onBillingError(int i, Throwable th) {

    }

    @Override
    public void onBillingInitialized() {

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rose_in_app_purchase);
        // initViews may call init straight away, so the layout must be set before it.
        initViews();
        // Without extras the flag keeps its default false, so back navigation uses the normal
        // behaviour.
        if (getIntent().getExtras() != null) {
            isFromSplash = getIntent().getExtras().getBoolean("IS_FROM_SPLASH", false);
        }
    }

    /**
     * Binds every view, then either runs init or shows the offline dialog; all click handlers
     * except back are attached inside init, so offline the plan cards and continue button do
     * nothing.
     */
    private void initViews() {
        conSixMonth = findViewById(R.id.con_six_month);
        conOneMonth = findViewById(R.id.con_one_month);
        conOneWeek = findViewById(R.id.con_one_week);
        tvPriceSixMonth = findViewById(R.id.tv_price_6_month);
        tvPriceOneMonth = findViewById(R.id.tv_price_one_month);
        tvPriceOneWeek = findViewById(R.id.tv_price_one_week);
        tvPerWeekPriceSixMonth = findViewById(R.id.tv_per_week_price_6_month);
        tvPerWeekPriceOneMonth = findViewById(R.id.tv_per_week_price_one_month);
        tvActualPriceSixMonth = findViewById(R.id.tv_actual_price_6_month);
        tvActualPriceOneMonth = findViewById(R.id.tv_actual_price_one_month);
        conContinue = findViewById(R.id.con_continue);
        tvSixMonthOffPercentage = findViewById(R.id.tv_six_month_off_percentage);
        tvOneMonthOffPercentage = findViewById(R.id.tv_one_month_off_percentage);
        tvTermsOfUse = findViewById(R.id.tv_terms_of_use);
        tvPrivacyPolicy = findViewById(R.id.tv_privacy_policy);
        tvTimer = findViewById(R.id.tv_timer);
        ivTimer = findViewById(R.id.iv_timer);
        tvOfferPrice = findViewById(R.id.tv_offer_price);
        tvBasePrice = findViewById(R.id.tv_base_price);
        conOffer = findViewById(R.id.con_offer);
        conPurchaseDetails = findViewById(R.id.con_purchase_details);
        conPurchaseSuccessMsg = findViewById(R.id.con_purchase_success_msg);
        tvTrialMsg = findViewById(R.id.tv_trial_msg);
        tvContinueButton = findViewById(R.id.tv_continue_button);
        progressBarBasePrice = findViewById(R.id.progressBar_base_price);
        progressBarOfferPrice = findViewById(R.id.progressBar_offer_price);
        tvSixMonth = findViewById(R.id.tv_six_month);
        tvOneMonth = findViewById(R.id.tv_one_month);
        tvOneWeek = findViewById(R.id.tv_one_week);
        conInside1 = findViewById(R.id.con_inside_1);
        conInside2 = findViewById(R.id.con_inside_2);
        conInside3 = findViewById(R.id.con_inside_3);

        progressBar1 = findViewById(R.id.progressBar_1);
        progressBar2 = findViewById(R.id.progressBar_2);
        progressBar3 = findViewById(R.id.progressBar_3);
        ivBackPress = findViewById(R.id.backPress);
        ivBackPress.setOnClickListener(this::onBackClick);

        // init creates purchaseManager, which onContinueClick and onOfferClick use; wiring those
        // listeners in init after the manager exists keeps them from running with a null manager.
        if (ConnectivityReceiver.isConnected()) init();
        else {
            showNoInternetDialog();
        }
    }

    /**
     * Non-cancelable retry dialog sized to 80% of screen width, e.g. 1080 px gives 864 px. Retry
     * hides the button, shows a spinner and rechecks connectivity after 1000 ms; when online it
     * only dismisses the dialog and does not call init.
     */
    void showNoInternetDialog() {
        // The isFinishing checks here and at show and dismiss avoid attaching a window to a
        // closing activity, including when the delayed retry fires after the user has left.
        if (!isFinishing()) {
            final Dialog dialog = new Dialog(this, R.style.ThemeWithCorners);
            dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimationTransition;
            dialog.setContentView(R.layout.dialog_internet);

            DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
            int width = (int) (displayMetrics.widthPixels * 0.8);
            dialog.getWindow().setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);
            // A transparent window background means only the layout's own background is drawn.
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

            dialog.setCancelable(false);
            TextView tvRetry = dialog.findViewById(R.id.tvRetry);
            SpinKitView pbLoading = dialog.findViewById(R.id.pbLoadingNoInternet);

            PressAnimationHelper.attachPressAnimation(this, tvRetry);

            tvRetry.setOnClickListener(v -> {
                tvRetry.setVisibility(View.GONE);
                pbLoading.setVisibility(View.VISIBLE);
                // new Handler() uses the current thread's looper, the main thread here, so the
                // delayed check can touch views.
                new Handler().postDelayed(() -> {
                    if (ConnectivityReceiver.isConnected()) {
                        if (!isFinishing()) dialog.dismiss();
                    } else {
                        pbLoading.setVisibility(View.GONE);
                        tvRetry.setVisibility(View.VISIBLE);
                    }
                }, 1000);
            });

            if (!isFinishing()) dialog.show();
        }
    }

    /**
     * The first non-premium init saves an expiry 86400 seconds (24 hours) from now and sets
     * timerStartedKey, so later launches count down to that same stored moment instead of
     * restarting. This must happen before loadOfferPrice, which reads the expiry.
     */
    private void init() {
        purchaseManager = new PurchaseManager(this, getResources().getString(R.string.iap_licence_key), getResources().getString(R.string.merchant_id), this);
        purchaseManager.initialize();
        refreshPurchaseState();
        loadPrices();
        if (!PrefStore.getBoolean(AppConfig.premiumUserKey, false)) {
            if (!PrefStore.getBoolean(AppConfig.timerStartedKey, false)) {
                PrefStore.putBoolean(AppConfig.timerStartedKey, true);
                saveOfferExpiry("86400");
            }
        }
        loadOfferPrice();
        tvTermsOfUse.setOnClickListener(this::onTermsClick);
        tvPrivacyPolicy.setOnClickListener(this::onPrivacyClick);
        conOffer.setOnClickListener(this::onOfferClick);
        conSixMonth.setOnClickListener(this::selectSixMonth);
        conOneMonth.setOnClickListener(this::selectOneMonth);
        conOneWeek.setOnClickListener(this::selectOneWeek);
        conContinue.setOnClickListener(this::onContinueClick);
    }

    /**
     * Turns selectedPlanKey into a stored product id and subscribes unless the manager already
     * reports that subscription active. An empty stored id is passed on unchanged, and any key
     * other than the three plan keys shows the activated-subscription message.
     */
    private void onContinueClick(View view) {
        if (selectedPlanKey == null || selectedPlanKey.equals("")) {
            //do nothing
        } else if (selectedPlanKey.equals(AppConfig.subscriptionId1Key)) {
            if (!purchaseManager.isSubscribed(PrefStore.getString(AppConfig.subscriptionId1Key, "")))
                purchaseManager.subscribe(this, PrefStore.getString(AppConfig.subscriptionId1Key, ""));
            else
                Toast.makeText(RoseInAppPurchaseActivity.this, getResources().getString(R.string.this_plan_already_active), Toast.LENGTH_SHORT).show();
        } else if (selectedPlanKey.equals(AppConfig.subscriptionId2Key)) {
            if (!purchaseManager.isSubscribed(PrefStore.getString(AppConfig.subscriptionId2Key, "")))
                purchaseManager.subscribe(this, PrefStore.getString(AppConfig.subscriptionId2Key, ""));
            else
                Toast.makeText(RoseInAppPurchaseActivity.this, getResources().getString(R.string.this_plan_already_active), Toast.LENGTH_SHORT).show();
        } else if (selectedPlanKey.equals(AppConfig.subscriptionId3Key)) {
            if (!purchaseManager.isSubscribed(PrefStore.getString(AppConfig.subscriptionId3Key, "")))
                purchaseManager.subscribe(this, PrefStore.getString(AppConfig.subscriptionId3Key, ""));
            else
                Toast.makeText(RoseInAppPurchaseActivity.this, getResources().getString(R.string.this_plan_already_active), Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this, getResources().getString(R.string.activated_subscription_msg), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Each selector sets the plan key, swaps the three card backgrounds to mark the chosen card,
     * sets the button label and recolours text through highlightPlan, where 1 is six months, 2 one
     * month and 3 one week.
     */
    private void selectOneWeek(View view) {
        selectedPlanKey = AppConfig.subscriptionId1Key;
        conSixMonth.setBackground(ContextCompat.getDrawable(this, R.drawable.premium_button_bg));
        conOneMonth.setBackground(ContextCompat.getDrawable(this, R.drawable.premium_button_bg));
        conOneWeek.setBackground(ContextCompat.getDrawable(this, R.drawable.premium_button_bg_without_border_selected));
        // The trial message belongs only to the six-month plan, so it is hidden for the weekly and
        // monthly ones.
        tvTrialMsg.setVisibility(View.GONE);
        tvContinueButton.setText(getResources().getString(R.string.get_premium));
        highlightPlan(3);
    }

    private void selectOneMonth(View view) {
        selectedPlanKey = AppConfig.subscriptionId2Key;
        conSixMonth.setBackground(ContextCompat.getDrawable(this, R.drawable.premium_button_bg));
        conOneMonth.setBackground(ContextCompat.getDrawable(this, R.drawable.premium_button_bg_with_border));
        conOneWeek.setBackground(ContextCompat.getDrawable(this, R.drawable.premium_button_bg_without_border_not_selected));
        tvTrialMsg.setVisibility(View.GONE);
        tvContinueButton.setText("GET PREMIUM");
        highlightPlan(2);
    }

    private void selectSixMonth(View view) {
        selectedPlanKey = AppConfig.subscriptionId3Key;
        conSixMonth.setBackground(ContextCompat.getDrawable(this, R.drawable.premium_button_bg_with_border));
        conOneMonth.setBackground(ContextCompat.getDrawable(this, R.drawable.premium_button_bg));
        conOneWeek.setBackground(ContextCompat.getDrawable(this, R.drawable.premium_button_bg_without_border_not_selected));
        highlightPlan(1);
        // The trial message is shown only when hasFreeTrial; the other branch leaves its
        // visibility as it was.
        if (hasFreeTrial) {
            tvTrialMsg.setVisibility(View.VISIBLE);
            tvContinueButton.setText("START FREE TRIAL");
        } else {
            tvContinueButton.setText(getResources().getString(R.string.get_premium));
        }
    }

    /**
     * Picks the offer product by timer state: while seconds remain it sells the offerPrice1Key
     * product, after expiry the offerPrice2Key product, matching the price loadOfferPrice showed.
     * Offers use one-time purchase rather than subscribe.
     */
    private void onOfferClick(View view) {
        if (getOfferSecondsLeft() > 0) {
            if (!purchaseManager.isPurchased(PrefStore.getString(AppConfig.offerPrice1Key, ""))) {
                purchaseManager.purchase(this, PrefStore.getString(AppConfig.offerPrice1Key, ""));
            } else
                Toast.makeText(this, getResources().getString(R.string.this_product_already_active), Toast.LENGTH_SHORT).show();
        } else {
            if (!purchaseManager.isPurchased(PrefStore.getString(AppConfig.offerPrice2Key, "")))
                purchaseManager.purchase(this, PrefStore.getString(AppConfig.offerPrice2Key, ""));
            else
                Toast.makeText(this, getResources().getString(R.string.this_product_already_active), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Opens the stored terms URL in RoseWebViewActivity with URL and TITLE extras; offline it
     * shows the retry dialog, and an empty or null URL shows a toast.
     */
    private void onTermsClick(View view) {
        if (ConnectivityReceiver.isConnected()) {
            String termsUrl = PrefStore.getString(AppConfig.termsUrlKey, "");
            if (termsUrl != null && !termsUrl.equals("")) {
                Intent intent = new Intent(this, RoseWebViewActivity.class);
                intent.putExtra("URL", termsUrl);
                intent.putExtra("TITLE", getResources().getString(R.string.termsCondition));
                startActivity(intent);
            } else {
                Toast.makeText(this, R.string.terms_not_found, Toast.LENGTH_SHORT).show();
            }
        } else {
            showNoInternetDialog();
        }
    }

    /**
     * Same flow as onTermsClick, for the privacy policy URL.
     */
    private void onPrivacyClick(View view) {
        if (ConnectivityReceiver.isConnected()) {
            String privacyUrl = PrefStore.getString(AppConfig.privacyPolicyUrlKey, "");
            if (privacyUrl != null && !privacyUrl.equals("")) {
                Intent intent = new Intent(this, RoseWebViewActivity.class);
                intent.putExtra("URL", privacyUrl);
                intent.putExtra("TITLE", getResources().getString(R.string.privacy_policy));
                startActivity(intent);
            } else {
                Toast.makeText(this, getResources().getString(R.string.privacy_not_found), Toast.LENGTH_SHORT).show();
            }
        } else {
            showNoInternetDialog();
        }
    }

    /**
     * Pauses any playing timer sound before leaving. When opened from the splash screen it starts
     * MainActivity and finishes instead of using the default back handling.
     */
    @Override
    public void onBackPressed() {
        try {
            // The catch keeps a player in a bad state from blocking navigation.
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        if (isFromSplash) {
            startActivity(new Intent(this, MainActivity.class));
            finish();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        try {
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    /**
     * Starts the countdown, then chooses by remaining time: during the offer it may play a timer
     * sound and loads the offerPrice1Key price; after expiry it loads the offerPrice2Key price and
     * keeps its text in offerPriceText.
     */
    private void loadOfferPrice() {
        startOfferCountdown();
        if (getOfferSecondsLeft() > 0) {
            // Sound plays only if the user enabled it and neither offer product is already owned;
            // MediaPlayer.create returns null when the resource cannot be prepared, hence the null
            // check.
            if (PrefStore.getBoolean(AppConfig.soundEnabledKey, false)) {
                if (purchaseManager != null && !purchaseManager.isPurchased(PrefStore.getString(AppConfig.offerPrice1Key, "")) && !purchaseManager.isPurchased(PrefStore.getString(AppConfig.offerPrice2Key, ""))) {
                    try {
                        mediaPlayer = MediaPlayer.create(this, R.raw.sound_timer);
                        if (mediaPlayer != null) mediaPlayer.start();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }


            // The price arrives asynchronously; until then progressBarOfferPrice stays visible,
            // and an error leaves it that way.
            MyApplication.getInstance().purchaseManager.getProductPrice(PrefStore.getString(AppConfig.offerPrice1Key, ""), new PurchaseManager.PriceCallback() {
                @Override
                public void onPriceLoaded(String productId, String priceText, double priceValue, String currency, boolean test, String priceColor) {
                    progressBarOfferPrice.setVisibility(View.GONE);
                    tvOfferPrice.setVisibility(View.VISIBLE);
                    tvOfferPrice.setText(priceText);
                }

                @Override
                public void onError(String error) {

                }
            });

        } else {
            MyApplication.getInstance().purchaseManager.getProductPrice(PrefStore.getString(AppConfig.offerPrice2Key, ""), new PurchaseManager.PriceCallback() {
                @Override
                public void onPriceLoaded(String productId, String priceText, double priceValue, String currency, boolean test, String priceColor) {
                    offerPriceText = priceText;
                    progressBarOfferPrice.setVisibility(View.GONE);
                    tvOfferPrice.setVisibility(View.VISIBLE);
                    tvOfferPrice.setText(priceText);
                }

                @Override
                public void onError(String error) {

                }
            });
        }
    }

    /**
     * Counts down from the stored expiry in one-second ticks and shows HH:MM:SS, with hours
     * wrapping at 24. For example, 3725 s left gives 1 h, 62 min reduced to 2, and 5 s, shown as
     * 01:02:05. With no time left it shows the limited-time message at once.
     */
    private void startOfferCountdown() {
        Long offerSecondsLeft = getOfferSecondsLeft();
        if (offerSecondsLeft > 0) {

            // Long times int yields long, so 86400 s becomes 86,400,000 ms without overflow.
            new CountDownTimer(offerSecondsLeft * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    long seconds = millisUntilFinished / 1000;
                    long minutes = seconds / 60;

                    long hours = seconds / (60 * 60);

                    long secondms = seconds % 60;
                    minutes = minutes % 60;
                    hours = hours % 24;

                    tvTimer.setVisibility(View.VISIBLE);
                    ivTimer.setVisibility(View.VISIBLE);
                    tvTimer.setText(String.format("%02d:%02d:%02d", hours, minutes, secondms));
                }

                @Override
                public void onFinish() {
                    // At zero it hides the clock icon, shows the limited-time text and puts
                    // offerPriceText into the offer price view.
                    ivTimer.setVisibility(View.GONE);
                    tvTimer.setText(getResources().getString(R.string.limited_time_msg));
                    tvOfferPrice.setText(offerPriceText);
                }
            }.start();
        } else {
            tvTimer.setText(getResources().getString(R.string.limited_time_msg));
            ivTimer.setVisibility(View.GONE);
        }
    }

    /**
     * Stores now plus the given number of seconds as "yy/MM/dd HH:mm:ss" under nextRewardOpenKey.
     * Field 13 is Calendar.SECOND, so "86400" puts the expiry one day ahead; a non-numeric
     * argument throws NumberFormatException.
     */
    public void saveOfferExpiry(String pressSkipTime) {
        Calendar instance = Calendar.getInstance();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yy/MM/dd HH:mm:ss");
        instance.add(13, Integer.parseInt(pressSkipTime));
        String format = simpleDateFormat.format(instance.getTime());
        PrefStore.putString(AppConfig.nextRewardOpenKey, format);
    }

    // Seconds from now until the stored offer expiry time
    public final Long getOfferSecondsLeft() {

        Date date = null;
        Date date3 = null;

        // The current time goes through the same second-level format and back, so both dates drop
        // milliseconds and their difference is whole seconds. The result is positive while the
        // offer runs and negative once it has passed.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yy/MM/dd HH:mm:ss");
        String format = simpleDateFormat.format(Calendar.getInstance().getTime());

        try {
            date3 = simpleDateFormat.parse(format);
            // The "0" default cannot be parsed with this pattern, so with no stored expiry the
            // ParseException leaves date null and the method returns 0, which callers treat as
            // expired.
            date = simpleDateFormat.parse(PrefStore.getString(AppConfig.nextRewardOpenKey, "0"));

        } catch (ParseException e2) {
            e2.printStackTrace();
        }

        return (date != null && date3 != null) ? (date.getTime() - date3.getTime()) / 1000 : 0;
    }

    // Rounds to the nearest integer; exact halves are truncated instead
    public int roundPercent(float percent) {
        // Worked cases: 12.7 becomes 13.2 and gives 13; 12.3 becomes 12.8 and gives 12; 12.5
        // becomes 13.0 with no fraction, so the cast of 12.5 gives 12. The % 2.0F leaves a
        // fraction below 1 unchanged, so the test only asks whether percent + 0.5 is whole.
        float shifted = 0.5F + percent;
        int rounded = (int) shifted;
        return (shifted - rounded) % 2.0F == 0.0F ? (int) percent : rounded;
    }


    /**
     * Works out premiumUserKey from live billing state and switches between the success and
     * details panels. An owned offer product wins outright. Otherwise the flag is true if any of
     * the three subscriptions is reported active, then cleared if the first non-null purchase
     * info, checked in the order one week, one month, six months, is expired or canceled; later
     * infos are not examined once an earlier one exists.
     */
    private void refreshPurchaseState() {
        if (MyApplication.getInstance().purchaseManager.isPurchased(PrefStore.getString(AppConfig.offerPrice1Key, "")) || MyApplication.getInstance().purchaseManager.isPurchased(PrefStore.getString(AppConfig.offerPrice2Key, ""))) {
            PrefStore.putBoolean(AppConfig.premiumUserKey, true);

            if (conPurchaseSuccessMsg != null) conPurchaseSuccessMsg.setVisibility(View.VISIBLE);
            if (conPurchaseDetails != null) conPurchaseDetails.setVisibility(View.GONE);

        } else {
            if (conPurchaseDetails != null) conPurchaseDetails.setVisibility(View.VISIBLE);
            if (conPurchaseSuccessMsg != null) conPurchaseSuccessMsg.setVisibility(View.GONE);

            if (MyApplication.getInstance().purchaseManager.isSubscribed(PrefStore.getString(AppConfig.subscriptionId1Key, "")))
                PrefStore.putBoolean(AppConfig.premiumUserKey, true);
            else if (MyApplication.getInstance().purchaseManager.isSubscribed(PrefStore.getString(AppConfig.subscriptionId2Key, "")))
                PrefStore.putBoolean(AppConfig.premiumUserKey, true);
            else if (MyApplication.getInstance().purchaseManager.isSubscribed(PrefStore.getString(AppConfig.subscriptionId3Key, "")))
                PrefStore.putBoolean(AppConfig.premiumUserKey, true);

            else {
                PrefStore.putBoolean(AppConfig.premiumUserKey, false);
            }

            PurchaseInfo purchaseInfo1 = MyApplication.getInstance().purchaseManager.getSubscriptionPurchaseInfo(PrefStore.getString(AppConfig.subscriptionId1Key, ""));
            PurchaseInfo purchaseInfo2 = MyApplication.getInstance().purchaseManager.getSubscriptionPurchaseInfo(PrefStore.getString(AppConfig.subscriptionId2Key, ""));
            PurchaseInfo purchaseInfo3 = MyApplication.getInstance().purchaseManager.getSubscriptionPurchaseInfo(PrefStore.getString(AppConfig.subscriptionId3Key, ""));


            if (purchaseInfo1 != null) {
                if (purchaseInfo1.purchaseData.purchaseState.equals(SubscriptionState.SubscriptionExpired) ||
                        purchaseInfo1.purchaseData.purchaseState.equals(SubscriptionState.Canceled)) {
                    PrefStore.putBoolean(AppConfig.premiumUserKey, false);
                }
            } else if (purchaseInfo2 != null) {
                if (purchaseInfo2.purchaseData.purchaseState.equals(SubscriptionState.SubscriptionExpired) ||
                        purchaseInfo2.purchaseData.purchaseState.equals(SubscriptionState.Canceled)) {
                    PrefStore.putBoolean(AppConfig.premiumUserKey, false);
                }
            } else if (purchaseInfo3 != null) {
                if (purchaseInfo3.purchaseData.purchaseState.equals(SubscriptionState.SubscriptionExpired) ||
                        purchaseInfo3.purchaseData.purchaseState.equals(SubscriptionState.Canceled)) {
                    PrefStore.putBoolean(AppConfig.premiumUserKey, false);
                }
            }
        }
    }


    /**
     * Requests the one-week price first; the month and six-month requests are sent only inside its
     * callback with non-empty text, because their discounts divide by multiples of oneWeekPrice.
     * The base price lookup runs on its own.
     */
    private void loadPrices() {
        // Result is not used
        Pattern.compile("(?> \\(.+?\\))$", 2);
        MyApplication.getInstance().purchaseManager.getSubscriptionPrice(PrefStore.getString(AppConfig.subscriptionId1Key, ""), new PurchaseManager.PriceCallback() {
            @Override
            public void onPriceLoaded(String productId, String priceText, double priceValue, String currency, boolean test, String priceColor) {
                oneWeekPriceText = priceText;

                if (oneWeekPriceText != null && !oneWeekPriceText.equals("")) {
                    oneWeekPrice = (float) priceValue;

                    progressBar3.setVisibility(View.GONE);
                    conInside3.setVisibility(View.VISIBLE);
                    tvPriceOneWeek.setText(oneWeekPriceText);

                    MyApplication.getInstance().purchaseManager.getSubscriptionPrice(PrefStore.getString(AppConfig.subscriptionId2Key, ""), new PurchaseManager.PriceCallback() {
                        @Override
                        public void onPriceLoaded(String productId, String priceText, double priceValue, String currency, boolean test, String priceColor) {
                            oneMonthPriceText = priceText;

                            if (oneMonthPriceText != null && !oneMonthPriceText.equals("")) {
                                tvPriceOneMonth.setText(oneMonthPriceText);
                                oneMonthPrice = (float) priceValue;

                                // The monthly reference is four weeks. For example, weekly 100 and
                                // monthly 300 give f1 400 and a discount of (400 − 300) × 100 /
                                // 400 = 25, so "25% OFF", a per-week price of (int)(300/4) = 75
                                // and a crossed-out price of 400.0. A weekly price of 0 makes this
                                // float division give NaN or infinity rather than throw.
                                float f1 = oneWeekPrice * 4;
                                progressBar1.setVisibility(View.GONE);
                                conInside1.setVisibility(View.VISIBLE);

                                tvPerWeekPriceOneMonth.setText("\u20b9" + currencyChar + (int) (oneMonthPrice / 4f) + " per week");

                                tvOneMonthOffPercentage.setText((roundPercent((f1 - oneMonthPrice) * 100 / f1)) + "% OFF");
                                // f1 is printed with Float's string form, so 400 shows as "400.0".
                                tvActualPriceOneMonth.setText("\u20b9" + currencyChar + f1);

                            }
                        }

                        @Override
                        public void onError(String error) {

                        }
                    });
                    MyApplication.getInstance().purchaseManager.getSubscriptionPrice(PrefStore.getString(AppConfig.subscriptionId3Key, ""), new PurchaseManager.PriceCallback() {
                        @Override
                        public void onPriceLoaded(String productId, String priceText, double priceValue, String currency, boolean test, String priceColor) {
                            sixMonthPriceText = priceText;
                            if (sixMonthPriceText != null && !sixMonthPriceText.equals("")) {
                                tvPriceSixMonth.setText(sixMonthPriceText);
                                sixMonthPrice = (float) priceValue;

                                // Six months count as 24 weeks: weekly 100 and six-month 1200 give
                                // f1 2400, "50% OFF" and a per-week price of 50.
                                float f1 = oneWeekPrice * 24;
                                progressBar2.setVisibility(View.GONE);
                                conInside2.setVisibility(View.VISIBLE);
                                tvPerWeekPriceSixMonth.setText("\u20b9" + currencyChar + String.valueOf((int) (sixMonthPrice / 24f)) + " per week");

                                tvSixMonthOffPercentage.setText((roundPercent((f1 - sixMonthPrice) * 100 / f1)) + "% OFF");
                                tvActualPriceSixMonth.setText("\u20b9" + currencyChar + String.valueOf(f1));
                                // With a trial, the six-month callback also sets the trial button
                                // label and writes the price text, "/" and trialPeriodText into
                                // the trial message.
                                if (hasFreeTrial) {
                                    tvTrialMsg.setVisibility(View.VISIBLE);
                                    tvContinueButton.setText(R.string.start_free_trial);
                                    tvTrialMsg.setText(sixMonthPriceText + "/" + trialPeriodText);
                                } else {
                                    tvContinueButton.setText(R.string.get_premium);
                                }
                            }
                        }

                        @Override
                        public void onError(String error) {

                        }
                    });
                }
            }

            @Override
            public void onError(String error) {

            }
        });

        // Runs apart from the subscription chain and the timer state, and fills tvBasePrice once
        // loaded.
        MyApplication.getInstance().purchaseManager.getProductPrice(PrefStore.getString(AppConfig.basePriceIdKey, ""), new PurchaseManager.PriceCallback() {
            @Override
            public void onPriceLoaded(String productId, String priceText, double priceValue, String currency, boolean test, String priceColor) {
                progressBarBasePrice.setVisibility(View.GONE);
                tvBasePrice.setVisibility(View.VISIBLE);
                tvBasePrice.setText(priceText);
            }

            @Override
            public void onError(String error) {

            }
        });
    }

    /**
     * Recolours plan titles and prices: the chosen plan turns white and the other two turn
     * premium_selected_black_second; values other than 1 to 3 change nothing.
     */
    private void highlightPlan(int plan) {
        if (plan == 1) {
            tvOneMonth.setTextColor(getResources().getColor(R.color.premium_selected_black_second));
            tvPriceOneMonth.setTextColor(getResources().getColor(R.color.premium_selected_black_second));
            tvOneWeek.setTextColor(getResources().getColor(R.color.premium_selected_black_second));
            tvPriceOneWeek.setTextColor(getResources().getColor(R.color.premium_selected_black_second));
            tvSixMonth.setTextColor(getResources().getColor(R.color.white));
            tvPriceSixMonth.setTextColor(getResources().getColor(R.color.white));
        } else if (plan == 2) {
            tvOneMonth.setTextColor(getResources().getColor(R.color.white));
            tvPriceOneMonth.setTextColor(getResources().getColor(R.color.white));
            tvOneWeek.setTextColor(getResources().getColor(R.color.premium_selected_black_second));
            tvPriceOneWeek.setTextColor(getResources().getColor(R.color.premium_selected_black_second));
            tvSixMonth.setTextColor(getResources().getColor(R.color.premium_selected_black_second));
            tvPriceSixMonth.setTextColor(getResources().getColor(R.color.premium_selected_black_second));
        } else if (plan == 3) {
            tvOneMonth.setTextColor(getResources().getColor(R.color.premium_selected_black_second));
            tvPriceOneMonth.setTextColor(getResources().getColor(R.color.premium_selected_black_second));
            tvOneWeek.setTextColor(getResources().getColor(R.color.white));
            tvPriceOneWeek.setTextColor(getResources().getColor(R.color.white));
            tvSixMonth.setTextColor(getResources().getColor(R.color.premium_selected_black_second));
            tvPriceSixMonth.setTextColor(getResources().getColor(R.color.premium_selected_black_second));
        }
    }

    /**
     * The back arrow reuses onBackPressed, so the sound pause and the splash redirect apply to it
     * too.
     */
    private void onBackClick(View view) {
        onBackPressed();
    }

}
