/*
 * Loads and shows ads through the anythink SDK in splash, interstitial, rewarded video, native and
 * banner formats, and keeps all of its state in static fields. Each loader picks a placement id
 * from its format's AdStage. When the id is empty or the load fails, it moves FIRST to SECOND to
 * THIRD and calls itself again, and it returns to FIRST after a success or after the THIRD
 * failure. The show methods and the reward, native and banner loaders first compare their network
 * argument with networkName, and they skip or report failure when the two differ. Interstitials
 * are loaded and shown in separate calls: loadInterstitial stores the ad and may start a countdown
 * through startCounter, and the show methods check refreshReady or showImmediately before showing
 * and then report back through CloseListener or InterstitialCloseListener. When trackRevenue is
 * set, close or impression callbacks log a revenue Bundle through AnalyticsLogger, and debugLog
 * adds request, load, fail and show events.
 */
package ads;

import static ads.AdManager.AdStage.FIRST;
import static ads.AdManager.AdStage.SECOND;
import static ads.AdManager.AdStage.THIRD;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;
import rose.photo.frame.flower.editor.R;

import com.anythink.banner.api.ATBannerExListener;
import com.anythink.banner.api.ATBannerView;
import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATNetworkConfirmInfo;
import com.anythink.core.api.AdError;
import com.anythink.interstitial.api.ATInterstitial;
import com.anythink.interstitial.api.ATInterstitialExListener;
import com.anythink.nativead.api.ATNative;
import com.anythink.nativead.api.ATNativeAdView;
import com.anythink.nativead.api.ATNativeDislikeListener;
import com.anythink.nativead.api.ATNativeEventListener;
import com.anythink.nativead.api.ATNativeImageView;
import com.anythink.nativead.api.ATNativeMaterial;
import com.anythink.nativead.api.ATNativeNetworkListener;
import com.anythink.nativead.api.ATNativePrepareExInfo;
import com.anythink.nativead.api.ATNativePrepareInfo;
import com.anythink.nativead.api.NativeAd;
import com.anythink.rewardvideo.api.ATRewardVideoAd;
import com.anythink.rewardvideo.api.ATRewardVideoExListener;
import com.anythink.splashad.api.ATSplashAd;
import com.anythink.splashad.api.ATSplashAdExtraInfo;
import com.anythink.splashad.api.ATSplashExListener;

import app.prefs.AnalyticsLogger;
import app.layout.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Every member is static, so each ad format has one stage, one ad object and one set of flags for
 * the whole process, and a second caller for a format works on the same state as the first. The
 * methods create views, dialogs, a Handler and a CountDownTimer, so they need to be called on a
 * thread with a Looper, and the view work belongs on the UI thread.
 */
public class AdManager {


    /**
     * first priority ad stage is first,
     * second priority ad stage is second,
     * others lowest priority.
     * ------------------------------------
     */
    public enum AdStage {
        /**
         * Stages are tried in declaration order. Each failure handler advances one step, and a
         * failure at THIRD resets to FIRST and ends that chain.
         */
        FIRST,
        SECOND,
        THIRD,
    }

    /**
     * Holds the current placement stage for each format. The loaders read and advance
     * interstitialStage, splashStage, bannerBigStage, inlineBannerStage, nativeStage, rewardStage,
     * nativeListStage and bannerStage. A stage left at SECOND or THIRD by an interrupted chain is
     * where that format's next call starts, except for rewards, because requestRewardAd resets
     * rewardStage.
     */
    static AdStage interstitialStage = FIRST, splashStage = FIRST, bannerFallbackStage = FIRST, bannerBigStage = FIRST, inlineBannerStage = FIRST;

    static AdStage nativeStage = FIRST, rewardStage = FIRST, nativeListStage = FIRST, nativeFallbackStage = FIRST, inlineFallbackStage = FIRST;

    static AdStage fallbackStage = FIRST, bannerStage = FIRST, splashFallbackStage = FIRST;
    /**
     * interstitialReady and splashReady are false while a request is in flight or a loaded ad is
     * waiting to be shown, and load calls made in that state return early. They become true again
     * when the ad shows or the load fails. onReward sets rewardGranted and the close handler reads
     * it. showImmediately marks that no interval was given. refreshReady becomes true when the
     * startCounter countdown ends.
     */
    static boolean interstitialReady = true, splashReady = true, rewardGranted = false, showImmediately = false, refreshReady = false, bannerReady = true;
    /**
     * Minimum time in milliseconds between an interstitial loading and being allowed to show.
     * loadInterstitial overwrites it from its seconds argument, so "15" gives 15000, and
     * startCounter reads it when each countdown starts. The default of 10000 holds only until an
     * interval is first passed.
     */
    static long refreshIntervalMs = 10000L;
    /**
     * The show methods and the reward, native and banner loaders compare the caller's network
     * argument with this label. The match is exact and case-sensitive, and any other value makes
     * those calls stop without requesting or showing an ad.
     */
    static String networkName = "Google";

    /**
     * active flag is it for show ad or not.
     * ------------------------------------------
     */
    public static boolean adShowing = false;

    /**
     * Both flags start false. Every listener reads them at the moment it fires, not when it was
     * registered, so a change also affects ads already loading or on screen.
     */
    static boolean trackRevenue = false, debugLog = false;

    // ad instance
    static ATInterstitial interstitialAd = null;
    static ATInterstitial interstitialAdBackup = null;
    /**
     * Holds the most recent rewarded ad. Each loadRewardAd call replaces it, and the load callback
     * shows whatever this field holds when that callback fires.
     */
    static ATRewardVideoAd rewardAd;
    /**
     * loadSplashAd sets this for each request and showSplash reads it, so only the ad from the
     * latest request can be shown.
     */
    static ATSplashAd splashAd;

    static ATNative nativeLoader = null;
    static ATNative nativeLoaderBackup = null;

    /**
     * Holds the last native ad rendered by loadNativeAd. It is assigned only when a load succeeds,
     * and loadNativeInRecycler never writes it.
     */
    static NativeAd nativeAd;

    // callback listener
    static CloseListener closeListener;
    /**
     * Each showInterstitial or showInterstitialWithCallback call replaces these listeners. The ad
     * callbacks read the fields when they fire, so a close event reaches whichever listener was
     * registered last.
     */
    static InterstitialCloseListener intCloseListener;

    /**
     * @param splashActivity activity that shows the splash ad.
     */
    public static void showSplash(
            final Activity splashActivity,
            LinearLayout adContainer,
            String primaryAdNetwork
    ) {
        // Check requirement
        if (splashActivity == null ||
                primaryAdNetwork == null || primaryAdNetwork.equals("") || !primaryAdNetwork.equals(networkName)) {
            // On any mismatch the method returns without showing or calling anything, so the
            // caller gets no signal that the splash was skipped.
            return;
        }
        // show or not?
        if (splashAd != null && splashAd.isAdReady()) {
            // If no ad has finished loading, this call does nothing and the splash is not retried
            // later. After a show, onAdShow and onAdDismiss drive the flags.
            splashAd.show(splashActivity, adContainer);
        }


    }

    /**
     * request and loadSplashAd ad.
     *
     * @param splashActivity splash activity
     * @param primaryId      first placement id
     * @param secondSplashId second placement id
     * @param thirdSplashId  third placement id
     */
    public static void loadSplashAd(final Activity splashActivity,
                                    String primaryId,
                                    final String secondSplashId,
                                    final String thirdSplashId) {

        // A false splashReady means a request is in flight or a loaded ad has not been shown, so
        // this call is dropped. The flag is cleared just below, before the id is chosen.
        if (splashActivity == null || !splashReady) {
            return;
        }
        String splashId;
        splashReady = false;
        // FIRST falls to the default branch and uses primaryId.
        switch (splashStage) {
            case SECOND:
                splashId = secondSplashId;
                break;
            case THIRD:
                splashId = thirdSplashId;
                break;
            default:
                splashId = primaryId;
                break;
        }

        // A null or empty id is handled like a failed load, without contacting the SDK: the stage
        // advances and the method calls itself. For example, with primaryId empty and
        // secondSplashId set, FIRST becomes SECOND and the recursive call requests secondSplashId.
        // If all three ids are empty, the chain ends with splashStage at FIRST and no request
        // made.
        if (splashId == null || splashId.equals("")) {
            // This must be reset before recursing, or the recursive call would hit the splashReady
            // guard at the top and return at once.
            splashReady = true;
            switch (splashStage) {
                case SECOND:
                    splashStage = THIRD;
                    loadSplashAd(splashActivity, primaryId, secondSplashId, thirdSplashId);
                    break;
                case THIRD:
                    splashStage = FIRST;
                    break;
                case FIRST:
                    splashStage = SECOND;
                    loadSplashAd(splashActivity, primaryId, secondSplashId, thirdSplashId);
                    break;
            }
        } else {
            // Effectively final copy so the listener can capture the id; it appears only in log
            // lines.
            final String finalSplashId = splashId;
            ATSplashExListener atSplashExListener = new ATSplashExListener() {
                @Override
                public void onDeeplinkCallback(ATAdInfo atAdInfo, boolean b) {

                }

                @Override
                public void onDownloadConfirm(Context context, ATAdInfo atAdInfo, ATNetworkConfirmInfo atNetworkConfirmInfo) {

                }

                @Override
                public void onAdDismiss(ATAdInfo atAdInfo, ATSplashAdExtraInfo atSplashAdExtraInfo) {
                    // For splash ads the revenue Bundle is built at dismiss time, not at show.
                    // None of the revenue checks in this class log an impression whose network
                    // firm id is 2.
                    if (trackRevenue && atAdInfo.getNetworkFirmId() != 2) {
                        Bundle impressionBundle = new Bundle();
                        impressionBundle.putString("ad_platform", getNetworkName(atAdInfo.getNetworkFirmId()));
                        impressionBundle.putString("ad_format", atAdInfo.getTopOnAdFormat());
                        impressionBundle.putString("ad_unit_name", atAdInfo.getNetworkPlacementId());
                        impressionBundle.putDouble("value", atAdInfo.getPublisherRevenue());
                        impressionBundle.putString("currency", atAdInfo.getCurrency());
                        AnalyticsLogger.logEvent(splashActivity, "ad_impression", impressionBundle);
                    }
                    // Cleared on dismiss so that code reading adShowing sees the full-screen
                    // splash is gone.
                    adShowing = false;
                    if (debugLog) {
                        AnalyticsLogger.logEvent(splashActivity, "Custom_AD_Event", "Event", "" + atAdInfo.getPublisherRevenue());
                    }
                }

                @Override
                public void onAdLoaded(boolean b) {
                    Logger.logDebug("CustomAppOpenSplash", "APP_OPEN_SPLASH_AD - Loaded  ad id : " + finalSplashId + " id number : " + splashStage.name());
                    if (debugLog) {
                        AnalyticsLogger.logEvent(splashActivity, "Splash_App_Open_Ad_Load", "Msg", "Splash App Open loaded successfully");
                    }
                    // Stays false after a successful load, so further loadSplashAd calls are
                    // ignored until onAdShow or a failure sets it back to true. The stage returns
                    // to FIRST so the next chain starts from primaryId.
                    splashReady = false;
                    splashStage = FIRST;
                }

                @Override
                public void onAdShow(ATAdInfo atAdInfo) {
                    if (debugLog) {
                        AnalyticsLogger.logEvent(splashActivity, "Splash_App_Open_Ad_Show", "Msg", "Splash App Open show");
                    }
                    // Showing frees the slot for a new load, and adShowing marks a full-screen ad
                    // as on screen until onAdDismiss clears it.
                    splashReady = true;
                    splashStage = FIRST;
                    adShowing = true;
                }

                @Override
                public void onAdLoadTimeout() {

                }

                @Override
                public void onNoAdError(AdError adError) {
                    Logger.logDebug("CustomAppOpenSplash", "APP_OPEN_SPLASH_AD - Failed to load " + adError + " ad id : " + finalSplashId + " id number : " + splashStage.name());
                    if (debugLog) {
                        AnalyticsLogger.logEvent(splashActivity, "Splash_App_Open_Ad_Fail", "Msg", "Splash App Open Fail to load");
                    }
                    // Failures follow the same path as an empty id. For example, a request at
                    // FIRST fails, the stage becomes SECOND and secondSplashId is requested. If
                    // that fails, the stage becomes THIRD and thirdSplashId is requested. A
                    // failure at THIRD resets to FIRST and ends the chain with splashReady true
                    // and nothing loaded.
                    splashReady = true;
                    switch (splashStage) {
                        case FIRST:
                            splashStage = SECOND;
                            loadSplashAd(splashActivity, primaryId, secondSplashId, thirdSplashId);
                            break;
                        case THIRD:
                            splashStage = FIRST;
                            break;
                        case SECOND:
                            splashStage = THIRD;
                            loadSplashAd(splashActivity, primaryId, secondSplashId, thirdSplashId);
                            break;
                    }
                }

                @Override
                public void onAdClick(ATAdInfo atAdInfo) {

                }
            };
            // Each request replaces the ad object that showSplash later reads. loadAd starts the
            // network request, and the listener above receives the outcome.
            splashAd = new ATSplashAd(splashActivity, finalSplashId, atSplashExListener, 5000, "");
            splashAd.loadAd();
            if (debugLog) {
                AnalyticsLogger.logEvent(splashActivity, "Splash_App_Open_Ad_Request", "msg", "Request Splash App Open");
            }
        }
    }

    /**
     * notify the close listener
     * ----------------------------
     */
    private static void notifyCloseListener() {
        // Guarded because closeListener stays null until showInterstitial has been called; it
        // forwards to onAdClose.
        if (closeListener != null) {
            closeListener.onAdClose();
        }
    }

    /**
     * notify the close listener
     * ----------------------------
     */
    private static void notifyIntCloseListener() {
        // Same guard for the callback-code listener, which only showInterstitialWithCallback sets.
        if (intCloseListener != null) {
            intCloseListener.onAdClose();
        }
    }

    /**
     * Requests an interstitial ad, moving on to the next placement when one fails.
     *
     * @param interstitialActivity  activity to load the ad
     * @param primaryInterstitialId first placement id
     * @param secondInterstitialId  second placement id
     * @param thirdInterstitialId   third placement id
     * @param secondsInBetween      seconds to wait after loading before the ad may show, empty for no wait
     */
    public static void loadInterstitial(final Activity interstitialActivity,
                                        String primaryInterstitialId,
                                        String secondInterstitialId,
                                        String thirdInterstitialId,
                                        String secondsInBetween) {
        // A null activity stops here, before the interval or showImmediately is touched.
        if (interstitialActivity == null) {
            return;
        }
        // Set refresh interval
        if (secondsInBetween != null && !secondsInBetween.equals("")) {
            // The interval is applied on every call, even when the request below is dropped. For
            // example, "20" becomes 20 * 1000L = 20000 ms, and the multiplication is done in long.
            // A non-numeric string makes parseInt throw NumberFormatException out of this method.
            refreshIntervalMs = Integer.parseInt(secondsInBetween) * 1000L;
        } else {
            // With no interval, the ad may be shown as soon as it loads: the load callback skips
            // startCounter and the show methods treat the ad as due. showImmediately stays true
            // until a show method passes its first guard and clears it.
            showImmediately = true;
        }
        // Wait for interstitial ready to request
        if (!interstitialReady) {
            // Only one interstitial request runs at a time. A call made while a request is pending
            // or a loaded ad is waiting still updates the interval above.
            return;
        }
        interstitialReady = false;
        String interstitialAdId;
        switch (interstitialStage) {
            case SECOND:
                interstitialAdId = secondInterstitialId;
                break;
            case THIRD:
                interstitialAdId = thirdInterstitialId;
                break;
            default:
                interstitialAdId = primaryInterstitialId;
                break;
        }
        if (interstitialAdId != null && !interstitialAdId.equals("")) {
            final String finalAdId = interstitialAdId;
            // Each request replaces the stored ATInterstitial. The listener set here handles
            // loading, and the show methods may attach their own listener before showing.
            interstitialAd = new ATInterstitial(interstitialActivity, interstitialAdId);
            interstitialAd.setAdListener(new ATInterstitialExListener() {
                @Override
                public void onInterstitialAdLoadFail(AdError adError) {
                    Logger.logDebug("CustomInterstitial", "GOOGLE_INTERSTITIAL_AD - Failed to load " + adError + " ad id : " + finalAdId + " id number : " + interstitialStage.name());
                    if (debugLog) {
                        AnalyticsLogger.logEvent(interstitialActivity, "Interstitial_Ad_Fail", "Msg", "Interstitial ad Failed to load");
                    }
                    // Same cascade as the empty-id branch below. The flag must be true before
                    // recursing, or the guard above would stop the retry.
                    interstitialReady = true;
                    switch (interstitialStage) {
                        case SECOND:
                            interstitialStage = THIRD;
                            loadInterstitial(interstitialActivity, primaryInterstitialId, secondInterstitialId, thirdInterstitialId, secondsInBetween);
                            break;
                        case THIRD:
                            interstitialStage = FIRST;
                            break;
                        case FIRST:
                            interstitialStage = SECOND;
                            loadInterstitial(interstitialActivity, primaryInterstitialId, secondInterstitialId, thirdInterstitialId, secondsInBetween);
                            break;
                    }
                }

                @Override
                public void onInterstitialAdClose(ATAdInfo atAdInfo) {
                    if (trackRevenue && atAdInfo.getNetworkFirmId() != 2) {
                        Bundle impressionBundle = new Bundle();
                        impressionBundle.putString("ad_platform", getNetworkName(atAdInfo.getNetworkFirmId()));
                        impressionBundle.putString("ad_format", atAdInfo.getTopOnAdFormat());
                        impressionBundle.putString("ad_unit_name", atAdInfo.getNetworkPlacementId());
                        impressionBundle.putDouble("value", atAdInfo.getPublisherRevenue());
                        impressionBundle.putString("currency", atAdInfo.getCurrency());
                        AnalyticsLogger.logEvent(interstitialActivity, "ad_impression", impressionBundle);
                    }
                    Logger.logDebug("CustomInterstitial", "onAdDismissedFullScreenContent: Now GOOGLE_INTERSTITIAL_AD is ready to refresh +++ " + refreshReady);
                    adShowing = false;
                    // This handler calls only closeListener's onAdClose. It is still attached when
                    // showInterstitial takes its delayed path, because that path sets no listener
                    // of its own.
                    notifyCloseListener();
                }

                @Override
                public void onInterstitialAdLoaded() {
                    Logger.logDebug("CustomInterstitial", "GOOGLE_INTERSTITIAL_AD - Loaded  ad id : " + finalAdId + " id number : " + interstitialStage.name());
                    if (debugLog) {
                        AnalyticsLogger.logEvent(interstitialActivity, "Interstitial_Ad_Load", "Msg", "Interstitial ad loaded successfully");
                    }
                    // Stays false after loading so that no new request replaces the ready ad;
                    // onInterstitialAdShow sets it back to true.
                    interstitialReady = false;
                    // When an interval was given, the countdown starts now. refreshReady stays
                    // false until it ends, which keeps the show methods from showing this ad
                    // early.
                    if (!showImmediately) {
                        startCounter();
                    }
                }

                @Override
                public void onInterstitialAdShow(ATAdInfo atAdInfo) {
                    Logger.logDebug("CustomInterstitial", "GOOGLE_INTERSTITIAL_AD - show  ad id : " + finalAdId + " id number : " + interstitialStage.name());
                    if (debugLog) {
                        AnalyticsLogger.logEvent(interstitialActivity, "Interstitial_Ad_Show", "Msg", "Interstitial ad Show");
                    }
                    // After a show, a new request is allowed and the cascade restarts at the
                    // primary id.
                    interstitialReady = true;
                    interstitialStage = FIRST;
                    adShowing = true;
                }

                @Override
                public void onDeeplinkCallback(ATAdInfo atAdInfo, boolean b) {

                }

                @Override
                public void onDownloadConfirm(Context context, ATAdInfo atAdInfo, ATNetworkConfirmInfo atNetworkConfirmInfo) {

                }

                @Override
                public void onInterstitialAdClicked(ATAdInfo atAdInfo) {

                }

                @Override
                public void onInterstitialAdVideoEnd(ATAdInfo atAdInfo) {

                }

                @Override
                public void onInterstitialAdVideoError(AdError adError) {

                }

                @Override
                public void onInterstitialAdVideoStart(ATAdInfo atAdInfo) {

                }
            });
            interstitialAd.load();
            if (debugLog) {
                AnalyticsLogger.logEvent(interstitialActivity, "Interstitial_Ad_Request", "msg", "Request Interstitial Ad");
            }
        } else {
            // A null or empty id advances the stage without any SDK request. For example, with all
            // three ids empty, recursion runs FIRST to SECOND to THIRD and ends at FIRST with
            // interstitialReady true and interstitialAd unchanged.
            Logger.logDebug("CustomInterstitial", "GOOGLE_INTERSTITIAL_AD - Failed to load  ad id : " + interstitialAdId + " id number : " + interstitialStage.name());
            interstitialReady = true;
            switch (interstitialStage) {
                case SECOND:
                    interstitialStage = THIRD;
                    loadInterstitial(interstitialActivity, primaryInterstitialId, secondInterstitialId, thirdInterstitialId, secondsInBetween);
                    break;
                case THIRD:
                    interstitialStage = FIRST;
                    break;
                case FIRST:
                    interstitialStage = SECOND;
                    loadInterstitial(interstitialActivity, primaryInterstitialId, secondInterstitialId, thirdInterstitialId, secondsInBetween);
                    break;
            }
        }
    }

    /**
     * Shows the stored interstitial when allowed and reports through InterstitialCloseListener
     * with callBackCode. If the ad is skipped or an exception occurs,
     * onInterstitialClosed(callBackCode) and then onAdClose are sent at once. On the delayed path
     * with a ready ad, onInterstitialClosed is sent just before the show and onAdClose when the ad
     * closes. On the immediate path, both are sent when the ad closes.
     */
    public static void showInterstitialWithCallback(
            Activity fullscreenActivity,
            String primaryAdNetwork,
            int callBackCode,
            boolean showDelay,
            int delayedLayout,
            int delayMillis,
            boolean isFullScreen,
            InterstitialCloseListener intListener) {

        // Stored before any check so that even the early return below reaches this caller's
        // listener.
        intCloseListener = intListener;
        // Skips when the activity is null, the network does not match networkName, or no loaded ad
        // is ready. The caller still gets both callbacks so its flow continues.
        if (fullscreenActivity == null ||
                primaryAdNetwork == null || primaryAdNetwork.equals("") || !primaryAdNetwork.equals(networkName) ||
                interstitialAd == null || !interstitialAd.isAdReady()) {
            Logger.logDebug("CustomInterstitial", "Require parameter is null or ad id not ready for show");
            // not showing - so makes a call back
            notifyIntClosed(callBackCode);
            notifyIntCloseListener();
            return;
        }

        // show or not?
        if (!showImmediately && !refreshReady) {
            // not showing - so makes a call back
            notifyIntClosed(callBackCode);
            // A loaded ad is held back while the countdown runs. For example, with a 30-second
            // interval, a show call 10 seconds after loading finds refreshReady and
            // showImmediately both false, so both callbacks fire and the ad stays loaded for a
            // later call.
            notifyIntCloseListener();
        } else {
            if (showImmediately) {
                // Raising refreshReady lets later calls show too, because showImmediately is
                // cleared at the end of this method.
                refreshReady = true;
            }

            // This listener stays attached on the delayed path. Its close handler sends only
            // onAdClose, because showInterstitialThenDismiss sends onInterstitialClosed just
            // before showing.
            interstitialAd.setAdListener(new ATInterstitialExListener() {
                @Override
                public void onDeeplinkCallback(ATAdInfo atAdInfo, boolean b) {

                }

                @Override
                public void onDownloadConfirm(Context context, ATAdInfo atAdInfo, ATNetworkConfirmInfo atNetworkConfirmInfo) {

                }

                @Override
                public void onInterstitialAdLoaded() {

                }

                @Override
                public void onInterstitialAdLoadFail(AdError adError) {

                }

                @Override
                public void onInterstitialAdClicked(ATAdInfo atAdInfo) {

                }

                @Override
                public void onInterstitialAdShow(ATAdInfo atAdInfo) {
                    Logger.logDebug("CustomInterstitial", "GOOGLE_INTERSTITIAL_AD - show  ad id number : " + interstitialStage.name());
                    if (debugLog) {
                        AnalyticsLogger.logEvent(fullscreenActivity, "Interstitial_Ad_Show", "Msg", "Interstitial ad Show");
                    }
                    interstitialReady = true;
                    interstitialStage = FIRST;
                    adShowing = true;
                }

                @Override
                public void onInterstitialAdClose(ATAdInfo atAdInfo) {
                    if (trackRevenue && atAdInfo.getNetworkFirmId() != 2) {
                        Bundle impressionBundle = new Bundle();
                        impressionBundle.putString("ad_platform", getNetworkName(atAdInfo.getNetworkFirmId()));
                        impressionBundle.putString("ad_format", atAdInfo.getTopOnAdFormat());
                        impressionBundle.putString("ad_unit_name", atAdInfo.getNetworkPlacementId());
                        impressionBundle.putDouble("value", atAdInfo.getPublisherRevenue());
                        impressionBundle.putString("currency", atAdInfo.getCurrency());
                        AnalyticsLogger.logEvent(fullscreenActivity, "ad_impression", impressionBundle);
                    }

                    Logger.logDebug("CustomInterstitial", "onAdDismissedFullScreenContent: isReadyToRefreshAd +++ " + refreshReady);
                    adShowing = false;
                    notifyIntCloseListener();
                }

                @Override
                public void onInterstitialAdVideoEnd(ATAdInfo atAdInfo) {

                }

                @Override
                public void onInterstitialAdVideoError(AdError adError) {

                }

                @Override
                public void onInterstitialAdVideoStart(ATAdInfo atAdInfo) {

                }
            });
            // delay show or not?
            try {
                if (showDelay) {

                    final Dialog dialog;
                    // The full-screen no-title theme covers the activity. Otherwise a default
                    // dialog with a transparent window background is used, with a guard because
                    // getWindow can return null.
                    if (isFullScreen) {
                        dialog = new Dialog(fullscreenActivity, android.R.style.Theme_Black_NoTitleBar);
                    } else {
                        dialog = new Dialog(fullscreenActivity);
                        if (dialog.getWindow() != null) {
                            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                        }
                    }
                    dialog.setContentView(delayedLayout);
                    // Not cancelable, so a back press cannot dismiss the dialog before the delayed
                    // show runs.
                    dialog.setCancelable(false);
                    dialog.show();

                    // event
                    new Handler()
                            .postDelayed(
                                    () -> {
                                        // Runs after delayMillis on the Looper of the calling
                                        // thread, which new Handler() binds to. Readiness is
                                        // checked again at that point because it can change during
                                        // the delay.
                                        showInterstitialThenDismiss(callBackCode, fullscreenActivity, dialog);
                                    },
                                    delayMillis
                            );
                } else {
                    // interstitial ad call
                    if (interstitialAd.isAdReady()) {
                        // On the immediate path, this listener replaces the one set above, and its
                        // close handler sends onInterstitialClosed and onAdClose together after
                        // the ad is dismissed.
                        interstitialAd.setAdListener(new ATInterstitialExListener() {
                            @Override
                            public void onDeeplinkCallback(ATAdInfo atAdInfo, boolean b) {

                            }

                            @Override
                            public void onDownloadConfirm(Context context, ATAdInfo atAdInfo, ATNetworkConfirmInfo atNetworkConfirmInfo) {

                            }

                            @Override
                            public void onInterstitialAdLoaded() {

                            }

                            @Override
                            public void onInterstitialAdLoadFail(AdError adError) {

                            }

                            @Override
                            public void onInterstitialAdClicked(ATAdInfo atAdInfo) {

                            }

                            @Override
                            public void onInterstitialAdShow(ATAdInfo atAdInfo) {
                                Logger.logDebug("CustomInterstitial", "GOOGLE_INTERSTITIAL_AD - show  ad id number : " + interstitialStage.name());
                                if (debugLog) {
                                    AnalyticsLogger.logEvent(fullscreenActivity, "Interstitial_Ad_Show", "Msg", "Interstitial ad Show");
                                }
                                interstitialReady = true;
                                interstitialStage = FIRST;
                                adShowing = true;
                            }

                            @Override
                            public void onInterstitialAdClose(ATAdInfo atAdInfo) {
                                if (trackRevenue && atAdInfo.getNetworkFirmId() != 2) {
                                    Bundle impressionBundle = new Bundle();
                                    impressionBundle.putString("ad_platform", getNetworkName(atAdInfo.getNetworkFirmId()));
                                    impressionBundle.putString("ad_format", atAdInfo.getTopOnAdFormat());
                                    impressionBundle.putString("ad_unit_name", atAdInfo.getNetworkPlacementId());
                                    impressionBundle.putDouble("value", atAdInfo.getPublisherRevenue());
                                    impressionBundle.putString("currency", atAdInfo.getCurrency());
                                    AnalyticsLogger.logEvent(fullscreenActivity, "ad_impression", impressionBundle);
                                }

                                Logger.logDebug("CustomInterstitial", "onAdDismissedFullScreenContent: isReadyToRefreshAd +++ " + refreshReady);
                                adShowing = false;
                                notifyIntClosed(callBackCode);
                                notifyIntCloseListener();
                            }

                            @Override
                            public void onInterstitialAdVideoEnd(ATAdInfo atAdInfo) {

                            }

                            @Override
                            public void onInterstitialAdVideoError(AdError adError) {

                            }

                            @Override
                            public void onInterstitialAdVideoStart(ATAdInfo atAdInfo) {

                            }
                        });
                        // show runs only inside the readiness check. interstitialReady,
                        // interstitialStage and adShowing change later, in onInterstitialAdShow.
                        interstitialAd.show(fullscreenActivity);
                    }
                }
            } catch (Exception ex) {
                // An exception while building the dialog, setting the listener or showing still
                // sends both callbacks, so the caller is not left waiting.
                notifyIntClosed(callBackCode);
                notifyIntCloseListener();
            }
        }

        // Cleared after every call that gets past the first guard, whether or not the ad was
        // shown. The early return above leaves it set.
        showImmediately = false;
    }

    /**
     * Same flow as showInterstitialWithCallback, but it reports through CloseListener:
     * notifyAfterClose calls onActionAfterClose and notifyCloseListener calls onAdClose. The
     * delayed path keeps whatever listener the ad already has. After loadInterstitial, that
     * listener's close handler calls only notifyCloseListener, so onActionAfterClose is sent just
     * before the show and onAdClose when the ad closes.
     */
    public static void showInterstitial(
            Activity fullscreenActivity,
            String primaryAdNetwork,
            boolean showDelay,
            int delayedLayout,
            int delayMillis,
            boolean isFullScreen,
            CloseListener listener) {

        // Stored first so that the early-return callbacks reach this caller.
        closeListener = listener;
        if (fullscreenActivity == null ||
                primaryAdNetwork == null || primaryAdNetwork.equals("") || !primaryAdNetwork.equals(networkName) ||
                interstitialAd == null || !interstitialAd.isAdReady()) {
            Logger.logDebug("CustomInterstitial", "Require parameter is null or ad id not ready for show");
            // not showing - so makes a call back
            notifyAfterClose();
            // When the ad cannot be shown, both callbacks run, onActionAfterClose first and then
            // onAdClose.
            notifyCloseListener();
            return;
        }

        // show or not?
        if (!showImmediately && !refreshReady) {
            // not showing - so makes a call back
            notifyAfterClose();
            // The ad is held back because the startCounter countdown has not finished and no
            // immediate show was requested.
            notifyCloseListener();
        } else {
            if (showImmediately) {
                // Raised so the ad stays showable after showImmediately is reset at the end of
                // this method.
                refreshReady = true;
            }

            // delay show or not?
            try {
                // No listener is attached before the delay on this path, so the ad's existing
                // listener handles the show and close events.
                if (showDelay) {

                    final Dialog dialog;
                    if (isFullScreen) {
                        dialog = new Dialog(fullscreenActivity, android.R.style.Theme_Black_NoTitleBar);
                    } else {
                        dialog = new Dialog(fullscreenActivity);
                        if (dialog.getWindow() != null) {
                            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                        }
                    }
                    dialog.setContentView(delayedLayout);
                    dialog.setCancelable(false);
                    dialog.show();

                    // event
                    new Handler()
                            .postDelayed(
                                    () -> {
                                        // Runs after delayMillis on the calling thread's Looper
                                        // and checks readiness again before showing.
                                        showInterstitialAfterDelay(fullscreenActivity, dialog);
                                    },
                                    delayMillis
                            );
                } else {
                    // interstitial ad call
                    if (interstitialAd.isAdReady()) {
                        // On the immediate path, this listener replaces the existing one and sends
                        // both callbacks when the ad closes.
                        interstitialAd.setAdListener(new ATInterstitialExListener() {
                            @Override
                            public void onDeeplinkCallback(ATAdInfo atAdInfo, boolean b) {

                            }

                            @Override
                            public void onDownloadConfirm(Context context, ATAdInfo atAdInfo, ATNetworkConfirmInfo atNetworkConfirmInfo) {

                            }

                            @Override
                            public void onInterstitialAdLoaded() {

                            }

                            @Override
                            public void onInterstitialAdLoadFail(AdError adError) {

                            }

                            @Override
                            public void onInterstitialAdClicked(ATAdInfo atAdInfo) {

                            }

                            @Override
                            public void onInterstitialAdShow(ATAdInfo atAdInfo) {
                                Logger.logDebug("CustomInterstitial", "GOOGLE_INTERSTITIAL_AD - show  ad id number : " + interstitialStage.name());
                                if (debugLog) {
                                    AnalyticsLogger.logEvent(fullscreenActivity, "Interstitial_Ad_Show", "Msg", "Interstitial ad Show");
                                }
                                interstitialReady = true;
                                interstitialStage = FIRST;
                                adShowing = true;
                            }

                            @Override
                            public void onInterstitialAdClose(ATAdInfo atAdInfo) {
                                if (trackRevenue && atAdInfo.getNetworkFirmId() != 2) {
                                    Bundle impressionBundle = new Bundle();
                                    impressionBundle.putString("ad_platform", getNetworkName(atAdInfo.getNetworkFirmId()));
                                    impressionBundle.putString("ad_format", atAdInfo.getTopOnAdFormat());
                                    impressionBundle.putString("ad_unit_name", atAdInfo.getNetworkPlacementId());
                                    impressionBundle.putDouble("value", atAdInfo.getPublisherRevenue());
                                    impressionBundle.putString("currency", atAdInfo.getCurrency());
                                    AnalyticsLogger.logEvent(fullscreenActivity, "ad_impression", impressionBundle);
                                }

                                Logger.logDebug("CustomInterstitial", "onAdDismissedFullScreenContent: isReadyToRefreshAd +++ " + refreshReady);
                                adShowing = false;
                                notifyAfterClose();
                                notifyCloseListener();
                            }

                            @Override
                            public void onInterstitialAdVideoEnd(ATAdInfo atAdInfo) {

                            }

                            @Override
                            public void onInterstitialAdVideoError(AdError adError) {

                            }

                            @Override
                            public void onInterstitialAdVideoStart(ATAdInfo atAdInfo) {

                            }
                        });
                        interstitialAd.show(fullscreenActivity);
                    }
                }
            } catch (Exception ex) {
                // Exceptions on either path still produce both callbacks.
                notifyAfterClose();
                notifyCloseListener();
            }
        }

        // Reset after every call past the first guard, so an empty interval only affects show
        // calls up to the first one that reaches this point.
        showImmediately = false;
    }


    /**
     * Holds off showing for refreshIntervalMs: refreshReady drops to false now and returns to true
     * in onFinish. With the default 10000 ms and a 1000 ms tick, onTick runs about ten times and
     * does nothing, and the ad becomes showable after ten seconds. If two timers overlap, the one
     * that finishes first raises the flag.
     */
    static void startCounter() {
        refreshReady = false;
        new CountDownTimer(refreshIntervalMs, 1000L) {
            @Override
            public void onTick(long l) {
            }

            @Override
            public void onFinish() {
                Logger.logDebug("CustomInterstitial", "startCounter :  timer done ");
                refreshReady = true;
            }
        }.start();
    }

    /**
     * notify the close listener
     * ----------------------------
     */
    private static void notifyAfterClose() {
        // Guarded because closeListener may be null; it forwards to onActionAfterClose.
        if (closeListener != null) {
            closeListener.onActionAfterClose();
        }
    }


    /**
     * notify the close listener
     * ----------------------------
     */
    private static void notifyIntClosed(int code) {
        // Passes the caller's code through unchanged, and does nothing until
        // showInterstitialWithCallback has set a listener.
        if (intCloseListener != null) {
            intCloseListener.onInterstitialClosed(code);
        }
    }


    /**
     * Binds a self-rendered native ad's material into adView and records the bound views in
     * prepareInfo so the SDK can track clicks and impressions on them. The title, desc, cta and
     * adFrom views are optional and skipped when missing. iconContainer and mediaContainer are
     * used without null checks, and the adChoice view is used whenever an ad-choice icon URL is
     * present, so the rootRes layout must provide those ids.
     */
    static void fillNativeView(Context context, ATNativeMaterial nativeAd, View adView, ATNativePrepareInfo prepareInfo) {
        // Retrieve the ad service views you want to personalize from the Resource ID attribute in the layout file.
        TextView titleTv = adView.findViewById(R.id.title);
        TextView descTv = adView.findViewById(R.id.desc);
        TextView ctaBtn = adView.findViewById(R.id.cta);
        TextView adFromView = adView.findViewById(R.id.adFrom);
        FrameLayout iconContainer = adView.findViewById(R.id.iconContainer);
        FrameLayout mediaContainer = adView.findViewById(R.id.mediaContainer);
        ATNativeImageView logoIv = adView.findViewById(R.id.adChoice);

        // Collects every view that should respond to clicks; the list goes to prepareInfo after
        // all parts are bound.
        ArrayList clickViewList = new ArrayList();


        // Retrieve material for the Ad.
        String title = nativeAd.getTitle();
        String desc = nativeAd.getDescriptionText();
        View iconView = nativeAd.getAdIconView();
        String adIconUrl = nativeAd.getIconImageUrl();
        String ctaText = nativeAd.getCallToActionText();

        // The media view is requested with mediaContainer as its container. A null result means
        // the ad has no media view, and the video or image fallback below is used.
        View mediaView = nativeAd.getAdMediaView(mediaContainer);

        String adChoiceIconUrl = nativeAd.getAdChoiceIconUrl();
        String adFrom = nativeAd.getAdFrom();
        nativeAd.getAdLogoView();


        if (titleTv != null) {
            titleTv.setText(title);
            prepareInfo.setTitleView(titleTv);
            clickViewList.add(titleTv);

        }
        if (descTv != null) {
            descTv.setText(desc);
            prepareInfo.setDescView(descTv);
            clickViewList.add(descTv);

        }
        if (ctaBtn != null) {
            // When the call-to-action text is empty, the button is hidden but is still registered
            // as the CTA view and as clickable.
            if (!TextUtils.isEmpty(ctaText)) {
                ctaBtn.setText(ctaText);
            } else {
                ctaBtn.setVisibility(View.GONE);
            }
            prepareInfo.setCtaView(ctaBtn);
            clickViewList.add(ctaBtn);

        }

        //iconView
        ATNativeImageView atNativeImageView = new ATNativeImageView(context);
        // When the SDK provides no icon view, the icon is loaded from its URL into the image view
        // created above. Otherwise the SDK's own view goes into the container.
        if (iconView == null) {

            iconContainer.addView(atNativeImageView);
            atNativeImageView.setImage(adIconUrl);
            prepareInfo.setIconView(atNativeImageView);
            clickViewList.add(atNativeImageView);
        } else {
            iconContainer.addView(iconView);
            prepareInfo.setIconView(iconView);
            clickViewList.add(iconView);
        }


        //Register mediaview or mainimageview
        if (mediaView != null) {
            // A View can have only one parent, so a media view still attached elsewhere is
            // detached first; otherwise addView would throw IllegalStateException.
            if (mediaView.getParent() != null) {
                ((ViewGroup) mediaView.getParent()).removeView(mediaView);
            }
            // Full width, height wrapped to content, centred in the container.
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.gravity = Gravity.CENTER;
            mediaView.setLayoutParams(layoutParams);
            mediaContainer.addView(mediaView, layoutParams);
            clickViewList.add(mediaView);

        } else if (!TextUtils.isEmpty(nativeAd.getVideoUrl())) {
            // When there is no media view but there is a video URL, a VideoView playing that URL
            // is used instead.
            View videoView = createVideoView(context, nativeAd.getVideoUrl());
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.gravity = Gravity.CENTER;
            videoView.setLayoutParams(layoutParams);
            mediaContainer.addView(videoView, layoutParams);
            clickViewList.add(videoView);

        } else {
            // The last fallback loads the main image from its URL. This is the only branch that
            // registers a main image view with prepareInfo.
            ATNativeImageView mainImageView = new ATNativeImageView(context);
            mainImageView.setImage(nativeAd.getMainImageUrl());
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            mainImageView.setLayoutParams(layoutParams);
            mediaContainer.addView(mainImageView, layoutParams);
            prepareInfo.setMainImageView(mainImageView);
            clickViewList.add(mainImageView);
        }


        // As with the CTA, an empty source label hides the view, but the view is still registered
        // with prepareInfo.
        if (adFromView != null) {
            if (!TextUtils.isEmpty(adFrom)) {
                adFromView.setText(adFrom);
            } else {
                adFromView.setVisibility(View.GONE);
            }
            prepareInfo.setAdFromView(adFromView);
        }


        // The ad-choice logo is set and registered only when a URL is present; otherwise the
        // layout's adChoice view keeps its inflated state.
        if (!TextUtils.isEmpty(adChoiceIconUrl)) {
            logoIv.setImage(adChoiceIconUrl);
            prepareInfo.setAdLogoView(logoIv);
        }
        // The ad-choice view is 40 by 10 dp, converted to pixels and placed at the bottom end. For
        // example, at density 3.0, dpToPx gives (int)(40 * 3.0 + 0.5) = 120 and (int)(10 * 3.0 +
        // 0.5) = 30.
        FrameLayout.LayoutParams choiceLayoutParams = new FrameLayout.LayoutParams(dpToPx(context, 40), dpToPx(context, 10));
        choiceLayoutParams.gravity = Gravity.END | Gravity.BOTTOM;

        prepareInfo.setChoiceViewLayoutParams(choiceLayoutParams);
        // The view will do something if you click on it.
        prepareInfo.setClickViewList(clickViewList);

        // Only the extended prepare info accepts a creative click list, which here holds just the
        // CTA view.
        if (prepareInfo instanceof ATNativePrepareExInfo) {
            ArrayList creativeclickViewList = new ArrayList();
            //Notify the SDK of the interactive view that needs to respond to a redirection
            creativeclickViewList.add(ctaBtn);
            ((ATNativePrepareExInfo) prepareInfo).setCreativeClickViewList(creativeclickViewList);

        }
    }

    /**
     * Builds a VideoView for the URL and requests playback right away instead of waiting for the
     * prepared callback. The prepared listener passes the MediaPlayer to onVideoPrepared.
     */
    static View createVideoView(Context context, String videoUrl) {
        VideoView videoView = new VideoView(context);
        videoView.setVideoURI(Uri.parse(videoUrl));
        videoView.setOnPreparedListener(mp -> onVideoPrepared(mp));
        videoView.start();
        return videoView;
    }

    /**
     * Both checks keep dismiss from acting on the window of a finishing activity or on a dialog
     * that is already closed.
     */
    private static void dismissDelayDialogForCallback(Activity activity, Dialog dialog) {
        if (!activity.isFinishing() && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    // shows the interstitial after the delay dialog, or reports the close when no ad is ready
    private static void showInterstitialThenDismiss(int callBackCode, Activity activity, Dialog dialog) {
        // Readiness is checked again because the ad may have been shown or replaced during the
        // delay. When it is ready, onInterstitialClosed goes out before show, so the caller
        // receives its code as the ad appears. onAdClose comes later from the listener, when the
        // ad is dismissed.
        if (interstitialAd != null && interstitialAd.isAdReady()) {
            notifyIntClosed(callBackCode);
            interstitialAd.show(activity);
            // The dialog is dismissed 500 ms after show is called, with the same activity and
            // dialog checks, so it stays up while the ad opens.
            new Handler().postDelayed(() -> dismissDelayDialogForCallback(activity, dialog), 500L);
        } else {
            // With no ready ad, the dialog is dismissed at once and both callbacks are sent, as on
            // the other skip paths.
            if (!activity.isFinishing() && dialog.isShowing()) {
                dialog.dismiss();
            }
            notifyIntClosed(callBackCode);
            notifyIntCloseListener();
        }
    }

    /**
     * Same checks as dismissDelayDialogForCallback, used by the CloseListener flow.
     */
    private static void dismissDelayDialog(Activity activity, Dialog dialog) {
        if (!activity.isFinishing() && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    // shows the interstitial after the delay dialog, or reports the close when no ad is ready
    private static void showInterstitialAfterDelay(Activity activity, Dialog dialog) {
        // The CloseListener counterpart of showInterstitialThenDismiss. onActionAfterClose is sent
        // before the ad shows, and onAdClose comes later from the ad's existing listener when the
        // ad closes.
        if (interstitialAd != null && interstitialAd.isAdReady()) {
            notifyAfterClose();
            interstitialAd.show(activity);
            new Handler().postDelayed(() -> dismissDelayDialog(activity, dialog), 500L);
        } else {
            // With no ready ad, the dialog is dismissed now and both CloseListener callbacks are
            // sent.
            if (!activity.isFinishing() && dialog.isShowing()) {
                dialog.dismiss();
            }
            notifyAfterClose();
            notifyCloseListener();
        }
    }

    /**
     * Converts dp to pixels using the display density, rounding to the nearest pixel by adding 0.5
     * before the int cast. For example, 10 dp at density 2.75 gives 27.5 + 0.5 = 28.0, so 28 px.
     * The rounding is correct only for non-negative values, because the cast truncates toward
     * zero.
     */
    static int dpToPx(Context context, float dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        int px = (int) (dp * scale + 0.5f);
        return px;
    }

    private static void onVideoPrepared(MediaPlayer mediaPlayer) {

    }

    /**
     * Call back interface for after interstitial ad close
     */
    public interface CloseListener {
        // action will perform after ad close
        void onActionAfterClose();

        // called when the interstitial flow has ended
        void onAdClose();
    }

    /**
     * Interface for ad callback
     */
    public interface InterstitialCloseListener {
        // action will perform after ad close
        void onInterstitialClosed(int callbackCode);

        // called when the interstitial flow has ended
        void onAdClose();
    }

    /**
     * Interface listener for native ad load callback.
     */
    public interface NativeListener {
        // called when the ad is loaded
        void onAdLoaded();

        // failed listener for load error
        void onAdFailedToLoad();
    }

    /**
     * Interface listener for banner ad load callback.
     */
    public interface BannerListener {
        // called when the ad is loaded
        void onAdLoaded();

        // failed listener for load error
        void onAdFailedToLoad();
    }

    /**
     * Interface listener for reward ad result callback.
     */
    public interface RewardListener {
        /**
         * loadRewardAd calls this when a placement loads, just before the ad is shown
         * automatically.
         */
        void onAdLoaded();

        /**
         * Called when the network argument does not match networkName or after the THIRD placement
         * fails. Failures at FIRST or SECOND only move on to the next placement.
         */
        void onAdFailedToLoad();

        // reward callback
        void onRewardResult(boolean status);
    }

    /**
     * Enable or disable ad revenue tracking.
     */
    public static void setTrackRevenue(boolean trackAdRevenue) {
        // Every revenue check reads this field when its callback fires, so changing it also
        // affects ads already loaded or on screen.
        trackRevenue = trackAdRevenue;
    }

    public static boolean isTrackRevenue() {
        return trackRevenue;
    }

    /**
     * Maps an SDK network firm id to the label stored under "ad_platform" in revenue Bundles. Ids
     * outside 1 to 66, and several ids inside that range, map to an empty string.
     */
    public static String getNetworkName(int networkFirmId) {
        // This local shadows the static networkName field, so the method never changes the label
        // used by the show and load checks.
        String networkName = "";
        if (networkFirmId == 1) {
            networkName = "Facebook(Meta)";
        } else if (networkFirmId == 2) {
            networkName = "Admob";
        } else if (networkFirmId == 3) {
            networkName = "Inmobi";
        } else if (networkFirmId == 4) {
            networkName = "Flurry";
        } else if (networkFirmId == 5) {
            networkName = "Applovin";
        } else if (networkFirmId == 6) {
            networkName = "Mintegral";
        } else if (networkFirmId == 7) {
            networkName = "Mopub";
        } else if (networkFirmId == 8) {
            networkName = "Tencent Ads（GDT";
        } else if (networkFirmId == 9) {
            networkName = "Chartboost";
        } else if (networkFirmId == 10) {
            networkName = "Tapjoy";
        } else if (networkFirmId == 11) {
            networkName = "Ironsource";
        } else if (networkFirmId == 12) {
            networkName = "UnityAds";
        } else if (networkFirmId == 13) {
            networkName = "Vungle";
        } else if (networkFirmId == 14) {
            networkName = "Adcolony";
        } else if (networkFirmId == 15) {
            networkName = "Pangle（CSJ";
        } else if (networkFirmId == 16) {
            networkName = "聚量传媒";
        } else if (networkFirmId == 17) {
            networkName = "Oneway";
        } else if (networkFirmId == 18) {
            networkName = "";
        } else if (networkFirmId == 19) {
            networkName = "金山云";
        } else if (networkFirmId == 20) {
            networkName = "";
        } else if (networkFirmId == 21) {
            networkName = "Appnext";
        } else if (networkFirmId == 22) {
            networkName = "Baidu";
        } else if (networkFirmId == 23) {
            networkName = "Nend";
        } else if (networkFirmId == 24) {
            networkName = "Maio";
        } else if (networkFirmId == 25) {
            networkName = "Start.io";
        } else if (networkFirmId == 26) {
            networkName = "SuperAwesome";
        } else if (networkFirmId == 27) {
            networkName = "";
        } else if (networkFirmId == 28) {
            networkName = "Kuaishou Ads";
        } else if (networkFirmId == 29) {
            networkName = "Sigmob";
        } else if (networkFirmId == 30) {
            networkName = "";
        } else if (networkFirmId == 31) {
            networkName = "";
        } else if (networkFirmId == 32) {
            networkName = "myTarget";
        } else if (networkFirmId == 33) {
            networkName = "Google Ad Manager";
        } else if (networkFirmId == 34) {
            networkName = "Yandex";
        } else if (networkFirmId == 35) {
            networkName = "交叉推广(MyOffer)";
        } else if (networkFirmId == 36) {
            networkName = "Ogury";
        } else if (networkFirmId == 37) {
            networkName = "Fyber";
        } else if (networkFirmId == 38) {
            networkName = "";
        } else if (networkFirmId == 39) {
            networkName = "Huawei";
        } else if (networkFirmId == 40) {
            networkName = "Helium";
        } else if (networkFirmId == 41) {
            networkName = "";
        } else if (networkFirmId == 42) {
            networkName = "";
        } else if (networkFirmId == 43) {
            networkName = "";
        } else if (networkFirmId == 44) {
            networkName = "";
        } else if (networkFirmId == 45) {
            networkName = "Kidoz";
        } else if (networkFirmId == 46) {
            networkName = "";
        } else if (networkFirmId == 47) {
            networkName = "";
        } else if (networkFirmId == 48) {
            networkName = "";
        } else if (networkFirmId == 49) {
            networkName = "米盟";
        } else if (networkFirmId == 50) {
            networkName = "Pangle";
        } else if (networkFirmId == 51) {
            networkName = "游可赢(Klevin)";
        } else if (networkFirmId == 52) {
            networkName = "";
        } else if (networkFirmId == 53) {
            networkName = "";
        } else if (networkFirmId == 54) {
            networkName = "";
        } else if (networkFirmId == 55) {
            networkName = "";
        } else if (networkFirmId == 56) {
            networkName = "";
        } else if (networkFirmId == 57) {
            networkName = "";
        } else if (networkFirmId == 58) {
            networkName = "PubNative";
        } else if (networkFirmId == 59) {
            networkName = "Bigo";
        } else if (networkFirmId == 60) {
            networkName = "";
        } else if (networkFirmId == 61) {
            networkName = "";
        } else if (networkFirmId == 62) {
            networkName = "";
        } else if (networkFirmId == 63) {
            networkName = "";
        } else if (networkFirmId == 64) {
            networkName = "";
        } else if (networkFirmId == 65) {
            networkName = "";
        } else if (networkFirmId == 66) {
            networkName = "TopOn Adx";
        } else {
            // Any id not matched above, including zero and negative values, gives an empty label.
            networkName = "";
        }
        return networkName;
    }

    /**
     * Loads a rewarded video and shows it as soon as it loads. It reports through RewardListener:
     * onAdLoaded on load, onRewardResult at close, and onAdFailedToLoad when the chain gives up.
     * Each failure advances rewardStage and retries through recursion.
     */
    static void loadRewardAd(Activity activity,
                             String primaryAdUnitId,
                             String secondAdUnit,
                             String thirdAdUnit,
                             String primaryAdNetwork, RewardListener rewardListener) {

        // A null activity or mismatched network reports failure at once and leaves rewardStage
        // unchanged.
        if (activity == null ||
                primaryAdNetwork == null || primaryAdNetwork.equals("") || !primaryAdNetwork.equals(networkName)) {
            Logger.logDebug("CustomAdsReward", "Require parameter is null");
            if (rewardListener != null) {
                rewardListener.onAdFailedToLoad();
            }
            return;
        }

        String rewardUnitId;
        // Unlike the splash and interstitial loaders, a null id becomes an empty string and is
        // still requested; only onRewardedVideoAdFailed moves to the next placement.
        switch (rewardStage) {
            case SECOND:
                rewardUnitId = secondAdUnit != null ? secondAdUnit : "";
                break;
            case THIRD:
                rewardUnitId = thirdAdUnit != null ? thirdAdUnit : "";
                break;
            default:
                rewardUnitId = primaryAdUnitId != null ? primaryAdUnitId : "";
        }
        final String finalRewardId = rewardUnitId;

        // A new ad object is created for each attempt; the load callback reads this static field
        // to show it.
        rewardAd = new ATRewardVideoAd(activity, finalRewardId);

        rewardAd.setAdListener(new ATRewardVideoExListener() {
            @Override
            public void onDeeplinkCallback(ATAdInfo atAdInfo, boolean b) {

            }

            @Override
            public void onDownloadConfirm(Context context, ATAdInfo atAdInfo, ATNetworkConfirmInfo atNetworkConfirmInfo) {

            }

            @Override
            public void onAgainReward(ATAdInfo atAdInfo) {

            }

            @Override
            public void onReward(ATAdInfo atAdInfo) {

                // Only records the grant; the result is delivered later, in
                // onRewardedVideoAdClosed.
                rewardGranted = true;
            }

            @Override
            public void onRewardedVideoAdPlayStart(ATAdInfo atAdInfo) {

            }

            @Override
            public void onRewardedVideoAdPlayEnd(ATAdInfo atAdInfo) {

            }

            @Override
            public void onRewardedVideoAdPlayFailed(AdError adError, ATAdInfo atAdInfo) {

            }

            @Override
            public void onRewardedVideoAdPlayClicked(ATAdInfo atAdInfo) {

            }

            @Override
            public void onRewardedVideoAdClosed(ATAdInfo atAdInfo) {
                if (trackRevenue && atAdInfo.getNetworkFirmId() != 2) {
                    Bundle impressionBundle = new Bundle();
                    impressionBundle.putString("ad_platform", getNetworkName(atAdInfo.getNetworkFirmId()));
                    impressionBundle.putString("ad_format", atAdInfo.getTopOnAdFormat());
                    impressionBundle.putString("ad_unit_name", atAdInfo.getNetworkPlacementId());
                    impressionBundle.putDouble("value", atAdInfo.getPublisherRevenue());
                    impressionBundle.putString("currency", atAdInfo.getCurrency());
                    AnalyticsLogger.logEvent(activity, "ad_impression", impressionBundle);
                }
                adShowing = false;
                // Reports true once and clears the flag so the next ad starts without a grant; a
                // close without a reward reports false. For example, if onReward fired, the close
                // sends onRewardResult(true) and rewardGranted becomes false again.
                if (rewardGranted) {
                    if (rewardListener != null) {
                        rewardListener.onRewardResult(true);
                    }
                    rewardGranted = false;
                } else {
                    if (rewardListener != null) {
                        rewardListener.onRewardResult(false);
                    }
                }
            }

            @Override
            public void onRewardedVideoAdAgainPlayStart(ATAdInfo atAdInfo) {

            }

            @Override
            public void onRewardedVideoAdAgainPlayEnd(ATAdInfo atAdInfo) {

            }

            @Override
            public void onRewardedVideoAdAgainPlayFailed(AdError adError, ATAdInfo atAdInfo) {

            }

            @Override
            public void onRewardedVideoAdAgainPlayClicked(ATAdInfo atAdInfo) {

            }

            @Override
            public void onRewardedVideoAdLoaded() {
                Logger.logDebug("CustomAdsReward", "GOOGLE_REWARD_AD - Loaded ad id : " + finalRewardId + "id number : " + rewardStage.name());
                if (debugLog) {
                    AnalyticsLogger.logEvent(activity, "Reward_Ad_Load", "Msg", "Reward ad loaded");
                }
                // The listener hears about the load before the ad is shown.
                if (rewardListener != null) {
                    rewardListener.onAdLoaded();
                }

                // adShowing is set just before show is called and cleared again in
                // onRewardedVideoAdClosed.
                if (rewardAd.isAdReady()) {
                    adShowing = true;
                    rewardAd.show(activity);
                }
                // After a successful load, the next request starts at the primary placement.
                rewardStage = FIRST;
            }

            @Override
            public void onRewardedVideoAdFailed(AdError adError) {
                Logger.logDebug("CustomAdsReward", "GOOGLE_REWARD_AD - Failed to load " + adError + " ad id : " + finalRewardId + " id number : " + rewardStage.name());
                if (debugLog) {
                    AnalyticsLogger.logEvent(activity, "Reward_Ad_Fail", "Msg", "Reward ad failed to load");
                }
                // For example, if the primary fails, SECOND is tried with secondAdUnit. If that
                // fails, THIRD is tried with thirdAdUnit. A third failure resets to FIRST and
                // calls onAdFailedToLoad, the only failure callback this chain sends apart from
                // the network mismatch.
                switch (rewardStage) {
                    case FIRST:
                        rewardStage = SECOND;
                        // Load the second ad once the first ad fails to load.
                        loadRewardAd(activity, primaryAdUnitId, secondAdUnit, thirdAdUnit, primaryAdNetwork, rewardListener);
                        break;
                    case SECOND:
                        rewardStage = THIRD;
                        // Load the third ad once the second ad fails to load.
                        loadRewardAd(activity, primaryAdUnitId, secondAdUnit, thirdAdUnit, primaryAdNetwork, rewardListener);
                        break;
                    case THIRD:
                        rewardStage = FIRST;
                        // Invoke failed to load callback.
                        if (rewardListener != null) {
                            rewardListener.onAdFailedToLoad();
                        }
                        break;
                }
            }
        });
        rewardAd.load();
        if (debugLog) {
            AnalyticsLogger.logEvent(activity, "Reward_Ad_Request", "Msg", "Request Reward Ad");
        }
    }

    /**
     * Resets rewardStage to FIRST so every request begins at the primary placement, even if an
     * earlier chain stopped at SECOND or THIRD.
     */
    public static void requestRewardAd(final Activity activity,
                                       String admobRewardUnitId,
                                       String admobSecondAdUnit,
                                       String admobThirdAdUnit,
                                       String primaryAdNetwork,
                                       final RewardListener rewardListener) {
        rewardStage = FIRST;
        loadRewardAd(activity,
                admobRewardUnitId,
                admobSecondAdUnit,
                admobThirdAdUnit, primaryAdNetwork, rewardListener);
    }

    /**
     * Loads one native ad into mainContainer, walking the three placement ids through nativeStage.
     * On success it clears the container, adds an ATNativeAdView, renders either the SDK's express
     * layout or the rootRes layout filled by fillNativeView, and hides loadingView. After the
     * final failure it reports to the listener and animates loadingView away.
     */
    public static void loadNativeAd(
            final Activity activity,
            final ViewGroup mainContainer,
            final View loadingView, String adUnitId,
            String admobSecondNativeAdUnitId,
            String admobThirdNativeAdUnitId,
            String primaryAdNetwork,
            int rootRes,
            final NativeListener listener) {

        // A null activity or container, or a network mismatch, reports failure and hides the
        // loading view without touching nativeStage.
        if (activity == null ||
                mainContainer == null ||
                primaryAdNetwork == null || primaryAdNetwork.equals("") || !primaryAdNetwork.equals(networkName)) {
            Logger.logDebug("CustomAdsNative", "Require parameter is null");
            if (listener != null) {
                listener.onAdFailedToLoad();
            }
            // Slides the loading view up by its own height while fading it to transparent over
            // 1000 ms, then sets it GONE when the animation ends. The same animation appears on
            // the failure paths of the native and banner loaders below.
            if (loadingView != null)
                loadingView.animate()
                        .translationY(-loadingView.getHeight())
                        .alpha(0)

                        .setDuration(1000)
                        .setListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                super.onAnimationEnd(animation);
                                loadingView.setVisibility(View.GONE);

                            }
                        });
            return;
        }

        // get unit id
        String nativeUnitId;
        // Null ids become empty strings and are still requested; only the SDK's failure callback
        // advances the stage.
        switch (nativeStage) {
            case SECOND:
                nativeUnitId = admobSecondNativeAdUnitId != null ? admobSecondNativeAdUnitId : "";
                break;
            case THIRD:
                nativeUnitId = admobThirdNativeAdUnitId != null ? admobThirdNativeAdUnitId : "";
                break;
            default:
                nativeUnitId = adUnitId != null ? adUnitId : "";
        }
        final String finalNativeUnitId = nativeUnitId;
        try {
            // A one-element array lets the listener, which can only capture an effectively final
            // local, read a loader that is assigned after the listener is built.
            final ATNative[] requestLoader = new ATNative[1];
            // request native ad
            ATNativeNetworkListener atNativeNetworkListener = new ATNativeNetworkListener() {
                @Override
                public void onNativeAdLoaded() {
                    // This reads the loader that made this request, not the static nativeLoader,
                    // which loadNativeAd or loadNativeInRecycler may assign again before this
                    // callback runs.
                    NativeAd nativeAd = requestLoader[0].getNativeAd();
                    // A load event without an ad retries with the same arguments. The retry reads
                    // nativeStage before the reset to FIRST below, so it requests the same
                    // placement again.
                    if (nativeAd != null) {
                        Logger.logDebug("CustomAdsNative", "NATIVE_AD_WITH_CALLBACK - Ad Loaded  ad id : " + finalNativeUnitId + " id number : " + nativeStage.name());
                        if (debugLog) {
                            AnalyticsLogger.logEvent(activity, "Native_Ad_Load", "Msg", "Native ad Loaded");
                        }
                        if (listener != null) {
                            listener.onAdLoaded();
                        }
                        // inflate ad layout
                        ATNativeAdView adView = new ATNativeAdView(activity);
                        // Any earlier content, including a previous ad, is removed before the new
                        // ad view is added.
                        mainContainer.removeAllViews();
                        mainContainer.setVisibility(View.VISIBLE);
                        mainContainer.addView(adView);
                        if (loadingView != null)
                            loadingView.setVisibility(View.GONE);

                        // Stored in the static field, which the rendering steps below then read.
                        AdManager.nativeAd = nativeAd;

                        nativeAd.setNativeEventListener(new ATNativeEventListener() {
                            @Override
                            public void onAdImpressed(ATNativeAdView view, ATAdInfo entity) {
                                Logger.logInfo("CustomAdsNative", "native ad onAdImpressed:\n" + entity.toString());


                                // Native revenue is logged per impression and, like the other
                                // formats, skips network firm id 2.
                                if (trackRevenue && entity.getNetworkFirmId() != 2) {
                                    Bundle impressionBundle = new Bundle();
                                    impressionBundle.putString("ad_platform", getNetworkName(entity.getNetworkFirmId()));
                                    impressionBundle.putString("ad_format", entity.getTopOnAdFormat());
                                    impressionBundle.putString("ad_unit_name", entity.getNetworkPlacementId());
                                    impressionBundle.putDouble("value", entity.getPublisherRevenue());
                                    impressionBundle.putString("currency", entity.getCurrency());
                                    AnalyticsLogger.logEvent(activity, "ad_impression", impressionBundle);
                                }


                            }

                            @Override
                            public void onAdClicked(ATNativeAdView view, ATAdInfo entity) {
                                Logger.logInfo("CustomAdsNative", "native ad onAdClicked:\n" + entity.toString());
                            }

                            @Override
                            public void onAdVideoStart(ATNativeAdView view) {
                                Logger.logInfo("CustomAdsNative", "native ad onAdVideoStart");
                            }

                            @Override
                            public void onAdVideoEnd(ATNativeAdView view) {
                                Logger.logInfo("CustomAdsNative", "native ad onAdVideoEnd");
                            }

                            @Override
                            public void onAdVideoProgress(ATNativeAdView view, int progress) {
                                Logger.logInfo("CustomAdsNative", "native ad onAdVideoProgress:" + progress);
                            }
                        });

                        // remove the ad view when its close button is clicked
                        AdManager.nativeAd.setDislikeCallbackListener(new ATNativeDislikeListener() {
                            @Override
                            public void onAdCloseButtonClick(ATNativeAdView view, ATAdInfo entity) {
                                // The close button removes the ad view from its parent. The
                                // container stays visible and empty, and the listener is not told.
                                if (view.getParent() != null) {
                                    ((ViewGroup) view.getParent()).removeView(view);
                                }
                            }
                        });

                        // Express ads render their own layout, so no prepare info is built.
                        // Self-rendered ads inflate rootRes and are filled by fillNativeView
                        // before rendering.
                        boolean nativeExpress = AdManager.nativeAd.isNativeExpress();
                        ATNativePrepareInfo atNativePrepareInfo = null;
                        if (nativeExpress) {
                            AdManager.nativeAd.renderAdContainer(adView, null);

                        } else {
                            atNativePrepareInfo = new ATNativePrepareInfo();
                            // Inflated without a parent, so layout_ attributes on the root element
                            // of rootRes are ignored.
                            View rootView = LayoutInflater.from(activity).inflate(rootRes, null);
                            fillNativeView(activity, AdManager.nativeAd.getAdMaterial(), rootView, atNativePrepareInfo);
                            AdManager.nativeAd.renderAdContainer(adView, rootView);
                        }
                        // prepare receives null for express ads and the filled prepare info for
                        // self-rendered ones.
                        AdManager.nativeAd.prepare(adView, atNativePrepareInfo);

                    } else {
                        Logger.logDebug("CustomAdsNative", "NATIVE_AD_WITH_CALLBACK - Ad Loaded  nativeAd null");
                        loadNativeAd(activity,
                                mainContainer,
                                loadingView,
                                adUnitId,
                                admobSecondNativeAdUnitId,
                                admobThirdNativeAdUnitId,
                                primaryAdNetwork, rootRes, listener
                        );
                    }
                    // Reset after success, and also after a null-ad retry has been issued, so the
                    // next call starts at the primary placement.
                    nativeStage = FIRST;
                }


                @Override
                public void onNativeAdLoadFail(AdError adError) {
                    Logger.logDebug("CustomAdsNative", "GOOGLE_NATIVE_AD_WITH_CALLBACK - Failed to load " + adError.getFullErrorInfo() + " ad id : " + finalNativeUnitId + " id number : " + nativeStage.name());
                    if (debugLog) {
                        AnalyticsLogger.logEvent(activity, "Native_Ad_Fail", "Msg", "Native ad Failed to load");
                    }
                    // Same three-step cascade as the other loaders. The loading view stays visible
                    // during retries and is animated away only after THIRD fails.
                    switch (nativeStage) {
                        case FIRST:
                            nativeStage = SECOND;
                            // Load the second ad once the first ad fails to load.
                            loadNativeAd(activity,
                                    mainContainer,
                                    loadingView,
                                    adUnitId,
                                    admobSecondNativeAdUnitId,
                                    admobThirdNativeAdUnitId, primaryAdNetwork, rootRes, listener);
                            break;
                        case SECOND:
                            nativeStage = THIRD;
                            // Load the third ad once the second ad fails to load.
                            loadNativeAd(activity,
                                    mainContainer,
                                    loadingView,
                                    adUnitId,
                                    admobSecondNativeAdUnitId,
                                    admobThirdNativeAdUnitId, primaryAdNetwork, rootRes, listener);
                            break;
                        case THIRD:
                            nativeStage = FIRST;
                            // Invoke failed to load callback.
                            if (listener != null) {
                                listener.onAdFailedToLoad();
                            }
                            if (loadingView != null)
                                loadingView.animate()
                                        .translationY(-loadingView.getHeight())
                                        .alpha(0)

                                        .setDuration(1000)
                                        .setListener(new AnimatorListenerAdapter() {
                                            @Override
                                            public void onAnimationEnd(Animator animation) {
                                                super.onAnimationEnd(animation);
                                                loadingView.setVisibility(View.GONE);

                                            }
                                        });
                            break;
                    }
                }

            };

            // The loader is recorded before makeAdRequest so the load callback can read it.
            nativeLoader = new ATNative(activity, finalNativeUnitId, atNativeNetworkListener);
            requestLoader[0] = nativeLoader;

            nativeLoader.makeAdRequest();
            if (debugLog) {
                AnalyticsLogger.logEvent(activity, "Native_Ad_Request", "msg", "Request Native Ad");
            }
        } catch (Exception e) {
            // An exception while creating the loader or making the request reports failure without
            // advancing nativeStage, so this call tries no further placement.
            Logger.logDebug("CustomAdsNative", e.getMessage());
            if (listener != null) {
                listener.onAdFailedToLoad();
            }
            if (loadingView != null)
                loadingView.animate()
                        .translationY(-loadingView.getHeight())
                        .alpha(0)


                        .setDuration(1000)
                        .setListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                super.onAnimationEnd(animation);
                                loadingView.setVisibility(View.GONE);

                            }
                        });
        }

    }

    /**
     * Loads a native ad for one row of a list. ads holds one entry per row, and on success the
     * entry at position is replaced by the rendered ATNativeAdView; after the final failure it is
     * replaced by null, so later calls for that row skip the request. mainContainer receives the
     * view, and loadingView is shown while loading.
     */
    public static void loadNativeInRecycler(
            final Activity activity,
            final LinearLayout mainContainer,
            final View loadingView, String adUnitId,
            String admobSecondNativeAdUnitId,
            String admobThirdNativeAdUnitId,
            String primaryAdNetwork,
            int rootRes,
            final List<Object> ads,
            final int position,
            final NativeListener listener) {

        // Same guard as loadNativeAd, checked before the list is read.
        if (activity == null ||
                mainContainer == null ||
                primaryAdNetwork == null || primaryAdNetwork.equals("") || !primaryAdNetwork.equals(networkName)) {
            Logger.logDebug("CustomAdsNative", "Require parameter is null");
            if (listener != null) {
                listener.onAdFailedToLoad();
            }
            if (loadingView != null)
                loadingView.animate()
                        .translationY(-loadingView.getHeight())
                        .alpha(0)

                        .setDuration(1000)
                        .setListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                super.onAnimationEnd(animation);
                                loadingView.setVisibility(View.GONE);

                            }
                        });


            return;
        }

        // get unit id
        String nativeUnitId;

        // A null list, an empty list or an out-of-range position ends the call silently, with no
        // request, no callback and no change to loadingView.
        if (ads != null && ads.size() > 0 && ads.size() > position) {
            // A null entry marks a row whose ad already failed, so the loading view is hidden and
            // nothing is requested.
            if (ads.get(position) == null) {
                if (loadingView != null)
                    loadingView.setVisibility(View.GONE);
                return;
            }

            // An entry that is already an ad view means this row was loaded before, so the call
            // returns without touching the container or loading view.
            if (ads.get(position) instanceof ATNativeAdView) {
                Logger.logDebug("", "");
                return;
            }
            // Any other entry counts as a placeholder waiting for an ad.
            if (loadingView != null)
                loadingView.setVisibility(View.VISIBLE);

            switch (nativeListStage) {
                case SECOND:
                    nativeUnitId = admobSecondNativeAdUnitId != null ? admobSecondNativeAdUnitId : "";
                    break;
                case THIRD:
                    nativeUnitId = admobThirdNativeAdUnitId != null ? admobThirdNativeAdUnitId : "";
                    break;
                default:
                    nativeUnitId = adUnitId != null ? adUnitId : "";
            }
            final String finalNativeUnitId = nativeUnitId;
            // The container is emptied before the request so earlier content is not shown while
            // the ad loads.
            mainContainer.removeAllViews();
            try {
                final ATNative[] requestLoader = new ATNative[1];
                // request native ad
                ATNativeNetworkListener atNativeNetworkListener = new ATNativeNetworkListener() {
                    @Override
                    public void onNativeAdLoaded() {
                        // The list is checked again when the callback arrives, because its size
                        // may have changed during the request.
                        if (ads.size() > 0 && ads.size() > position) {

                            // As in loadNativeAd, the ad is read from this request's own loader,
                            // since both native methods overwrite the static nativeLoader on
                            // every request.
                            NativeAd nativeAd = requestLoader[0].getNativeAd();
                            if (nativeAd != null) {
                                Logger.logDebug("CustomAdsNative", "GOOGLE_NATIVE_AD_WITH_CALLBACK - Ad Loaded in recyclerview ad id : " + finalNativeUnitId + " id number : " + nativeListStage.name());
                                if (debugLog) {
                                    AnalyticsLogger.logEvent(activity, "Native_Ad_Load", "Msg", "Native in recyclerview ad loaded");
                                }
                                if (listener != null) {
                                    listener.onAdLoaded();
                                }

                                // inflate ad layout
                                ATNativeAdView adView = new ATNativeAdView(activity);

                                // set native ad to list
                                ads.remove(position);
                                // Removing and then adding at the same index swaps the entry in
                                // place. For example, ads = [row, placeholder, row] with position
                                // 1 becomes [row, adView, row].
                                ads.add(position, adView);

                                mainContainer.setVisibility(View.VISIBLE);
                                mainContainer.removeAllViews();

                                mainContainer.addView(adView);

                                if (loadingView != null)
                                    loadingView.setVisibility(View.GONE);


                                nativeAd.setNativeEventListener(new ATNativeEventListener() {
                                    @Override
                                    public void onAdImpressed(ATNativeAdView view, ATAdInfo entity) {
                                        Logger.logInfo("CustomAdsNative", "native ad onAdImpressed:\n" + entity.toString());


                                        if (trackRevenue && entity.getNetworkFirmId() != 2) {
                                            Bundle impressionBundle = new Bundle();
                                            impressionBundle.putString("ad_platform", getNetworkName(entity.getNetworkFirmId()));
                                            impressionBundle.putString("ad_format", entity.getTopOnAdFormat());
                                            impressionBundle.putString("ad_unit_name", entity.getNetworkPlacementId());
                                            impressionBundle.putDouble("value", entity.getPublisherRevenue());
                                            impressionBundle.putString("currency", entity.getCurrency());
                                            AnalyticsLogger.logEvent(activity, "ad_impression", impressionBundle);
                                        }

                                    }

                                    @Override
                                    public void onAdClicked(ATNativeAdView view, ATAdInfo entity) {
                                        Logger.logInfo("CustomAdsNative", "native ad onAdClicked:\n" + entity.toString());
                                    }

                                    @Override
                                    public void onAdVideoStart(ATNativeAdView view) {
                                        Logger.logInfo("CustomAdsNative", "native ad onAdVideoStart");
                                    }

                                    @Override
                                    public void onAdVideoEnd(ATNativeAdView view) {
                                        Logger.logInfo("CustomAdsNative", "native ad onAdVideoEnd");
                                    }

                                    @Override
                                    public void onAdVideoProgress(ATNativeAdView view, int progress) {
                                        Logger.logInfo("CustomAdsNative", "native ad onAdVideoProgress:" + progress);
                                    }
                                });

                                // remove the ad view when its close button is clicked
                                nativeAd.setDislikeCallbackListener(new ATNativeDislikeListener() {
                                    @Override
                                    public void onAdCloseButtonClick(ATNativeAdView view, ATAdInfo entity) {
                                        if (view.getParent() != null) {
                                            ((ViewGroup) view.getParent()).removeView(view);
                                        }
                                    }
                                });

                                ATNativePrepareInfo atNativePrepareInfo = null;
                                if (nativeAd.isNativeExpress()) {
                                    nativeAd.renderAdContainer(adView, null);
                                } else {
                                    atNativePrepareInfo = new ATNativePrepareInfo();
                                    View rootView = LayoutInflater.from(activity).inflate(rootRes, null);
                                    fillNativeView(activity, nativeAd.getAdMaterial(), rootView, atNativePrepareInfo);
                                    nativeAd.renderAdContainer(adView, rootView);
                                }
                                nativeAd.prepare(adView, atNativePrepareInfo);

                            } else {
                                // A load event without an ad marks the row null and reports
                                // failure. Unlike loadNativeAd, it does not retry.
                                if (ads.size() > 0 && ads.size() > position) {
                                    ads.remove(position);
                                    ads.add(position, null);
                                }
                                Logger.logDebug("CustomAdsNative", "NATIVE_AD_WITH_CALLBACK in recyclerview - Ad Loaded  nativeAd null");
                                if (listener != null) {
                                    listener.onAdFailedToLoad();
                                }
                            }
                            // Reset after either outcome of a load callback for an in-range row,
                            // so the next row starts at the primary placement.
                            nativeListStage = FIRST;
                        } else {

                            // If the row no longer exists, only the loading view is hidden; the
                            // listener is not called and the stage is not reset.
                            if (loadingView != null)
                                loadingView.animate()
                                        .translationY(-loadingView.getHeight())
                                        .alpha(0)

                                        .setDuration(1000)
                                        .setListener(new AnimatorListenerAdapter() {
                                            @Override
                                            public void onAnimationEnd(Animator animation) {
                                                super.onAnimationEnd(animation);
                                                loadingView.setVisibility(View.GONE);

                                            }
                                        });
                        }

                    }


                    @Override
                    public void onNativeAdLoadFail(AdError adError) {
                        Logger.logDebug("CustomAdsNative", "GOOGLE_NATIVE_AD_WITH_CALLBACK - Failed to load in recyclerview " + adError + " ad id : " + finalNativeUnitId + "id number : " + nativeListStage.name());
                        if (debugLog) {
                            AnalyticsLogger.logEvent(activity, "Native_Ad_Fail", "Msg", "Native in recyclerview ad failed to load");
                        }
                        // Failures walk FIRST, SECOND, THIRD as in loadNativeAd; after THIRD the
                        // row is marked null so it is not requested again.
                        switch (nativeListStage) {
                            case FIRST:
                                nativeListStage = SECOND;
                                // Load the second ad once the first ad fails to load.
                                loadNativeInRecycler(activity, mainContainer, loadingView, adUnitId, admobSecondNativeAdUnitId, admobThirdNativeAdUnitId, primaryAdNetwork, rootRes, ads, position, listener);
                                break;
                            case SECOND:
                                nativeListStage = THIRD;
                                // Load the third ad once the second ad fails to load.
                                loadNativeInRecycler(activity, mainContainer, loadingView, adUnitId, admobSecondNativeAdUnitId, admobThirdNativeAdUnitId, primaryAdNetwork, rootRes, ads, position, listener);
                                break;
                            case THIRD:
                                nativeListStage = FIRST;
                                // Invoke failed to load callback.
                                if (ads.size() > 0 && ads.size() > position) {
                                    ads.remove(position);
                                    ads.add(position, null);
                                }
                                if (listener != null) {
                                    listener.onAdFailedToLoad();
                                }
                                if (loadingView != null)
                                    loadingView.animate()
                                            .translationY(-loadingView.getHeight())
                                            .alpha(0)

                                            .setDuration(1000)
                                            .setListener(new AnimatorListenerAdapter() {
                                                @Override
                                                public void onAnimationEnd(Animator animation) {
                                                    super.onAnimationEnd(animation);
                                                    loadingView.setVisibility(View.GONE);

                                                }
                                            });
                                break;
                        }
                    }

                };

                // Stored in both the static field and this request's slot before the request
                // starts.
                nativeLoader = new ATNative(activity, finalNativeUnitId, atNativeNetworkListener);
                requestLoader[0] = nativeLoader;

                nativeLoader.makeAdRequest();
                if (debugLog) {
                    AnalyticsLogger.logEvent(activity, "Native_Ad_Request", "Msg", "Request Native ad in recyclerview");
                }
            } catch (Exception e) {
                // An exception reports failure and hides the loading view, but leaves the row's
                // entry and nativeListStage unchanged, so a later call for the row tries again.
                Logger.logDebug("CustomAdsNative", e.getMessage());
                if (listener != null) {
                    listener.onAdFailedToLoad();
                }
                if (loadingView != null)
                    loadingView.animate()
                            .translationY(-loadingView.getHeight())

                            .alpha(0)
                            .setDuration(1000)
                            .setListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    super.onAnimationEnd(animation);
                                    loadingView.setVisibility(View.GONE);

                                }
                            });

            }
        }
    }

    /**
     * Loads an adaptive banner into bannerLayout, walking the three placement ids through
     * inlineBannerStage. The banner view is attached only after it loads, so a failed chain leaves
     * the layout as it was apart from the loading view.
     */
    public static void loadInlineBannerAd(final Activity activity,
                                          final LinearLayout bannerLayout,
                                          final View loadingView, String adUnitId,
                                          String admobSecondBannerUnitId,
                                          String admobThirdBannerUnitId,
                                          String primaryAdNetwork,
                                          final BannerListener bannerListener) {

        // A null activity or layout, or a mismatched network, reports failure and hides the
        // loading view before any banner view is created.
        if (activity == null ||
                bannerLayout == null ||
                primaryAdNetwork == null || primaryAdNetwork.equals("") || !primaryAdNetwork.equals(networkName)) {
            Logger.logDebug("CustomAdsInLineBanner", "Require parameter is null");
            if (bannerListener != null) {
                bannerListener.onAdFailedToLoad();
            }
            if (loadingView != null)
                loadingView.animate()
                        .translationY(-loadingView.getHeight())
                        .alpha(0)

                        .setDuration(1000)
                        .setListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                super.onAnimationEnd(animation);
                                loadingView.setVisibility(View.GONE);

                            }
                        });
            return;
        }

        // get unit id
        String listId;
        switch (inlineBannerStage) {
            case SECOND:
                listId = admobSecondBannerUnitId != null ? admobSecondBannerUnitId : "";
                break;
            case THIRD:
                listId = admobThirdBannerUnitId != null ? admobThirdBannerUnitId : "";
                break;
            default:
                listId = adUnitId != null ? adUnitId : "";
        }
        final String finalBannerId = listId;
        // A new banner view is created for each attempt; a retry never reuses the view from a
        // failed attempt.
        ATBannerView atBannerView = new ATBannerView(activity);
        atBannerView.setPlacementId(listId);

        atBannerView.setBannerAdListener(new ATBannerExListener() {
            @Override
            public void onBannerLoaded() {
                Logger.logDebug("CustomAdsInLineBanner", "GOOGLE_BANNER_AD - Loaded and show ad id : " + finalBannerId + " id number : " + inlineBannerStage.name());
                if (debugLog) {
                    AnalyticsLogger.logEvent(activity, "Banner_Ad_Load", "Msg", "Banner ad loaded");
                }
                if (bannerListener != null) {
                    bannerListener.onAdLoaded();
                }


                // Attaching on load replaces any earlier banner in the layout.
                bannerLayout.removeAllViews();
                bannerLayout.setVisibility(View.VISIBLE);
                bannerLayout.addView(atBannerView);

                if (loadingView != null)
                    loadingView.setVisibility(View.GONE);


                // After a successful load, the next call starts again from adUnitId.
                inlineBannerStage = FIRST;
            }

            @Override
            public void onBannerFailed(AdError adError) {
                Logger.logDebug("CustomAdsInLineBanner", "GOOGLE_BANNER_AD - Failed to Load " + adError + " ad id : " + finalBannerId + " id number : " + inlineBannerStage.name());
                if (debugLog) {
                    AnalyticsLogger.logEvent(activity, "Banner_Ad_Fail", "Msg", "Banner ad failed to load");
                }
                // For example, if the primary id fails, SECOND requests admobSecondBannerUnitId.
                // If that also fails, THIRD requests admobThirdBannerUnitId. A third failure
                // resets to FIRST, calls onAdFailedToLoad and hides the loading view.
                switch (inlineBannerStage) {
                    case FIRST:
                        inlineBannerStage = SECOND;
                        // Load the second ad once the first ad fails to load.
                        loadInlineBannerAd(activity, bannerLayout, loadingView, adUnitId, admobSecondBannerUnitId, admobThirdBannerUnitId, primaryAdNetwork, bannerListener);
                        break;
                    case SECOND:
                        inlineBannerStage = THIRD;
                        // Load the third ad once the second ad fails to load.
                        loadInlineBannerAd(activity, bannerLayout, loadingView, adUnitId, admobSecondBannerUnitId, admobThirdBannerUnitId, primaryAdNetwork, bannerListener);
                        break;
                    case THIRD:
                        inlineBannerStage = FIRST;
                        // Invoke failed to load callback.
                        if (bannerListener != null) {
                            bannerListener.onAdFailedToLoad();
                        }
                        if (loadingView != null)
                            loadingView.animate()
                                    .translationY(-loadingView.getHeight())
                                    .alpha(0)

                                    .setDuration(1000)
                                    .setListener(new AnimatorListenerAdapter() {
                                        @Override
                                        public void onAnimationEnd(Animator animation) {
                                            super.onAnimationEnd(animation);
                                            loadingView.setVisibility(View.GONE);

                                        }
                                    });
                        break;
                }
            }

            @Override
            public void onBannerClicked(ATAdInfo atAdInfo) {

            }

            @Override
            public void onBannerShow(ATAdInfo atAdInfo) {

                // Banner revenue is logged on each show callback, skipping network firm id 2.
                if (trackRevenue && atAdInfo.getNetworkFirmId() != 2) {
                    Bundle impressionBundle = new Bundle();
                    impressionBundle.putString("ad_platform", getNetworkName(atAdInfo.getNetworkFirmId()));
                    impressionBundle.putString("ad_format", atAdInfo.getTopOnAdFormat());
                    impressionBundle.putString("ad_unit_name", atAdInfo.getNetworkPlacementId());
                    impressionBundle.putDouble("value", atAdInfo.getPublisherRevenue());
                    impressionBundle.putString("currency", atAdInfo.getCurrency());
                    AnalyticsLogger.logEvent(activity, "ad_impression", impressionBundle);
                }

                if (debugLog) {
                    AnalyticsLogger.logEvent(activity, "Banner_Ad_Show", "Msg", "Banner ad show");

                }
                // The loading view is hidden again on show, which also covers shows after the
                // first load.
                if (loadingView != null)
                    loadingView.setVisibility(View.GONE);
            }

            @Override
            public void onBannerClose(ATAdInfo atAdInfo) {

            }

            @Override
            public void onBannerAutoRefreshFail(AdError adError) {

            }

            @Override
            public void onBannerAutoRefreshed(ATAdInfo atAdInfo) {

            }

            @Override
            public void onDeeplinkCallback(boolean b, ATAdInfo atAdInfo, boolean b1) {

            }

            @Override
            public void onDownloadConfirm(Context context, ATAdInfo atAdInfo, ATNetworkConfirmInfo atNetworkConfirmInfo) {

            }
        });

        // Requests a banner as wide as the screen in pixels; the map goes to the SDK as local
        // extras before loadAd. These extras differ from loadBannerBigAd's only in the
        // adaptive_type value.
        int atRequestWidth = activity.getResources().getDisplayMetrics().widthPixels;

        Map<String, Object> localMap = new HashMap<>();
        localMap.put("adaptive_type", 1);
        localMap.put("adaptive_orientation", 0);
        localMap.put("adaptive_width", atRequestWidth);

        atBannerView.setLocalExtra(localMap);

        atBannerView.loadAd();
        if (debugLog) {
            AnalyticsLogger.logEvent(activity, "Banner_Ad_Request", "Msg", "Request Banner Ad");
        }
    }

    /**
     * Loads a fixed-size banner into bannerLayout through bannerStage, with the same cascade,
     * callbacks and loading-view handling as loadInlineBannerAd.
     */
    public static void loadBannerAd(final Activity activity,
                                    final LinearLayout bannerLayout,
                                    final View loadingView, String adUnitId,
                                    String admobSecondBannerUnitId,
                                    String admobThirdBannerUnitId,
                                    String primaryNetwork,
                                    final BannerListener bannerListener) {

        // Same guard as the other banner loaders: failure is reported and the loading view hidden
        // before any request.
        if (activity == null ||
                bannerLayout == null ||
                primaryNetwork == null || primaryNetwork.equals("") || !primaryNetwork.equals(networkName)) {
            Logger.logDebug("CustomAdsBanner", "Require parameter is null");
            if (bannerListener != null) {
                bannerListener.onAdFailedToLoad();
            }
            if (loadingView != null)
                loadingView.animate()
                        .translationY(-loadingView.getHeight())
                        .alpha(0)


                        .setDuration(1000)
                        .setListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                super.onAnimationEnd(animation);
                                loadingView.setVisibility(View.GONE);

                            }
                        });
            return;
        }

        // get unit id
        String listId;
        switch (bannerStage) {
            case SECOND:
                listId = admobSecondBannerUnitId != null ? admobSecondBannerUnitId : "";
                break;
            case THIRD:
                listId = admobThirdBannerUnitId != null ? admobThirdBannerUnitId : "";
                break;
            default:
                listId = adUnitId != null ? adUnitId : "";
        }
        final String finalBannerId = listId;
        ATBannerView atBannerView = new ATBannerView(activity);
        atBannerView.setPlacementId(listId);

        atBannerView.setBannerAdListener(new ATBannerExListener() {
            @Override
            public void onBannerLoaded() {
                Logger.logDebug("CustomAdsBanner", "GOOGLE_BANNER_AD - Loaded and show ad id : " + finalBannerId + " id number : " + bannerStage.name());
                if (debugLog) {
                    AnalyticsLogger.logEvent(activity, "Banner_Ad_Load", "Msg", "Banner ad loaded");
                }
                if (bannerListener != null) {
                    bannerListener.onAdLoaded();
                }


                // The banner replaces whatever bannerLayout held, and only after it has loaded.
                bannerLayout.removeAllViews();
                bannerLayout.setVisibility(View.VISIBLE);
                bannerLayout.addView(atBannerView);

                if (loadingView != null)
                    loadingView.setVisibility(View.GONE);


                // A successful load sends the next call back to the primary id.
                bannerStage = FIRST;
            }

            @Override
            public void onBannerFailed(AdError adError) {
                Logger.logDebug("CustomAdsBanner", "GOOGLE_BANNER_AD - Failed to Load " + adError + " ad id : " + finalBannerId + " id number : " + bannerStage.name());
                if (debugLog) {
                    AnalyticsLogger.logEvent(activity, "Banner_Ad_Fail", "Msg", "Banner ad failed to load");
                }
                // Each failure moves one stage and retries. After THIRD, the stage resets to
                // FIRST, the listener hears of the failure and the loading view is animated away.
                switch (bannerStage) {
                    case FIRST:
                        bannerStage = SECOND;
                        // Load the second ad once the first ad fails to load.
                        loadBannerAd(activity, bannerLayout, loadingView, adUnitId, admobSecondBannerUnitId, admobThirdBannerUnitId, primaryNetwork, bannerListener);
                        break;
                    case SECOND:
                        bannerStage = THIRD;
                        // Load the third ad once the second ad fails to load.
                        loadBannerAd(activity, bannerLayout, loadingView, adUnitId, admobSecondBannerUnitId, admobThirdBannerUnitId, primaryNetwork, bannerListener);
                        break;
                    case THIRD:
                        bannerStage = FIRST;
                        // Invoke failed to load callback.
                        if (bannerListener != null) {
                            bannerListener.onAdFailedToLoad();
                        }
                        if (loadingView != null)
                            loadingView.animate()
                                    .translationY(-loadingView.getHeight())
                                    .alpha(0)

                                    .setDuration(1000)
                                    .setListener(new AnimatorListenerAdapter() {
                                        @Override
                                        public void onAnimationEnd(Animator animation) {
                                            super.onAnimationEnd(animation);
                                            loadingView.setVisibility(View.GONE);

                                        }
                                    });
                        break;
                }
            }

            @Override
            public void onBannerClicked(ATAdInfo atAdInfo) {

            }

            @Override
            public void onBannerShow(ATAdInfo atAdInfo) {

                // Revenue is logged on show for every network firm id except 2, when trackRevenue
                // is on.
                if (trackRevenue && atAdInfo.getNetworkFirmId() != 2) {
                    Bundle impressionBundle = new Bundle();
                    impressionBundle.putString("ad_platform", getNetworkName(atAdInfo.getNetworkFirmId()));
                    impressionBundle.putString("ad_format", atAdInfo.getTopOnAdFormat());
                    impressionBundle.putString("ad_unit_name", atAdInfo.getNetworkPlacementId());
                    impressionBundle.putDouble("value", atAdInfo.getPublisherRevenue());
                    impressionBundle.putString("currency", atAdInfo.getCurrency());
                    AnalyticsLogger.logEvent(activity, "ad_impression", impressionBundle);
                }

                if (debugLog) {
                    AnalyticsLogger.logEvent(activity, "Banner_Ad_Show", "Msg", "Banner ad show");

                }
                if (loadingView != null)
                    loadingView.setVisibility(View.GONE);

            }

            @Override
            public void onBannerClose(ATAdInfo atAdInfo) {

            }

            @Override
            public void onBannerAutoRefreshFail(AdError adError) {

            }

            @Override
            public void onBannerAutoRefreshed(ATAdInfo atAdInfo) {

            }

            @Override
            public void onDeeplinkCallback(boolean b, ATAdInfo atAdInfo, boolean b1) {

            }

            @Override
            public void onDownloadConfirm(Context context, ATAdInfo atAdInfo, ATNetworkConfirmInfo atNetworkConfirmInfo) {

            }
        });

        // Width is the screen width in pixels, and height keeps a 6.4:1 ratio, truncated to int.
        // For example, 1080 px wide gives 1080 / 6.4 = 168.75, so 168 px high.
        int atRequestWidth = activity.getResources().getDisplayMetrics().widthPixels;
        int atRequestHeight = (int) (atRequestWidth / 6.4f);

        Map<String, Object> localMap = new HashMap<>();
        // The fixed size is passed both as extras and, below, as the view's layout params,
        // alongside adaptive extras with adaptive_type 0.
        localMap.put("key_width", atRequestWidth);
        localMap.put("key_height", atRequestHeight);
        localMap.put("adaptive_type", 0);
        localMap.put("adaptive_orientation", 0);
        localMap.put("adaptive_width", atRequestWidth);

        atBannerView.setLocalExtra(localMap);

        // The view gets the same width and height as layout params before it is loaded and later
        // added to bannerLayout.
        atBannerView.setLayoutParams(new FrameLayout.LayoutParams(atRequestWidth, atRequestHeight));

        atBannerView.loadAd();
        if (debugLog) {
            AnalyticsLogger.logEvent(activity, "Banner_Ad_Request", "Msg", "Request Banner Ad");
        }
    }

    /**
     * Loads a banner into container through bannerBigStage, with the same cascade, callbacks and
     * loading-view handling as the other two banner loaders. Only a width is requested.
     */
    public static void loadBannerBigAd(final Activity activity,
                                       final LinearLayout container,
                                       final View loadingView, String adUnitId,
                                       String admobSecondUnitId,
                                       String admobThirdUnitId,
                                       String primaryNetwork,
                                       final BannerListener bannerListener) {

        // A null activity or container, or a mismatched network, reports failure and hides the
        // loading view without touching bannerBigStage.
        if (activity == null ||
                container == null ||
                primaryNetwork == null || primaryNetwork.equals("") || !primaryNetwork.equals(networkName)) {
            Logger.logDebug("CustomAdsBannerBiggerThan50", "Require parameter is null");
            if (bannerListener != null) {
                bannerListener.onAdFailedToLoad();
            }
            if (loadingView != null)
                loadingView.animate()
                        .translationY(-loadingView.getHeight())
                        .alpha(0)

                        .setDuration(1000)
                        .setListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                super.onAnimationEnd(animation);
                                loadingView.setVisibility(View.GONE);

                            }
                        });
            return;
        }

        // get unit id
        String listId;
        switch (bannerBigStage) {
            case SECOND:
                listId = admobSecondUnitId != null ? admobSecondUnitId : "";
                break;
            case THIRD:
                listId = admobThirdUnitId != null ? admobThirdUnitId : "";
                break;
            default:
                listId = adUnitId != null ? adUnitId : "";
        }
        final String finalBannerId = listId;
        ATBannerView atBannerView = new ATBannerView(activity);
        atBannerView.setPlacementId(listId);

        atBannerView.setBannerAdListener(new ATBannerExListener() {
            @Override
            public void onBannerLoaded() {
                Logger.logDebug("CustomAdsBannerBiggerThan50", "GOOGLE_BANNER_AD - Loaded and show ad id : " + finalBannerId + " id number : " + bannerBigStage.name());
                if (debugLog) {
                    AnalyticsLogger.logEvent(activity, "Banner_Ad_Load", "Msg", "Banner ad loaded");
                }
                if (bannerListener != null) {
                    bannerListener.onAdLoaded();
                }


                // Any earlier banner in the container is replaced once this one has loaded.
                container.removeAllViews();
                container.setVisibility(View.VISIBLE);
                container.addView(atBannerView);

                if (loadingView != null)
                    loadingView.setVisibility(View.GONE);


                // A success resets the stage so the next call starts from adUnitId.
                bannerBigStage = FIRST;
            }

            @Override
            public void onBannerFailed(AdError adError) {
                Logger.logDebug("CustomAdsBannerBiggerThan50", "GOOGLE_BANNER_AD - Failed to Load " + adError + " ad id : " + finalBannerId + " id number : " + bannerBigStage.name());
                if (debugLog) {
                    AnalyticsLogger.logEvent(activity, "Banner_Ad_Fail", "Msg", "Banner ad failed to load");
                }
                // Same cascade as the other banner loaders: FIRST to SECOND to THIRD, then a reset
                // to FIRST with the failure callback.
                switch (bannerBigStage) {
                    case FIRST:
                        bannerBigStage = SECOND;
                        // Load the second ad once the first ad fails to load.
                        loadBannerBigAd(activity, container, loadingView, adUnitId, admobSecondUnitId, admobThirdUnitId, primaryNetwork, bannerListener);
                        break;
                    case SECOND:
                        bannerBigStage = THIRD;
                        // Load the third ad once the second ad fails to load.
                        loadBannerBigAd(activity, container, loadingView, adUnitId, admobSecondUnitId, admobThirdUnitId, primaryNetwork, bannerListener);
                        break;
                    case THIRD:
                        bannerBigStage = FIRST;
                        // Invoke failed to load callback.
                        if (bannerListener != null) {
                            bannerListener.onAdFailedToLoad();
                        }
                        if (loadingView != null)
                            loadingView.animate()
                                    .translationY(-loadingView.getHeight())
                                    .alpha(0)


                                    .setDuration(1000)
                                    .setListener(new AnimatorListenerAdapter() {
                                        @Override
                                        public void onAnimationEnd(Animator animation) {
                                            super.onAnimationEnd(animation);
                                            loadingView.setVisibility(View.GONE);

                                        }
                                    });
                        break;
                }
            }

            @Override
            public void onBannerClicked(ATAdInfo atAdInfo) {

            }

            @Override
            public void onBannerShow(ATAdInfo atAdInfo) {


                // Banner revenue is logged per show callback, skipping network firm id 2.
                if (trackRevenue && atAdInfo.getNetworkFirmId() != 2) {
                    Bundle impressionBundle = new Bundle();
                    impressionBundle.putString("ad_platform", getNetworkName(atAdInfo.getNetworkFirmId()));
                    impressionBundle.putString("ad_format", atAdInfo.getTopOnAdFormat());
                    impressionBundle.putString("ad_unit_name", atAdInfo.getNetworkPlacementId());
                    impressionBundle.putDouble("value", atAdInfo.getPublisherRevenue());
                    impressionBundle.putString("currency", atAdInfo.getCurrency());
                    AnalyticsLogger.logEvent(activity, "ad_impression", impressionBundle);
                }


                if (debugLog) {
                    AnalyticsLogger.logEvent(activity, "Banner_Ad_Show", "Msg", "Banner ad show");

                }
                if (loadingView != null)
                    loadingView.setVisibility(View.GONE);

            }

            @Override
            public void onBannerClose(ATAdInfo atAdInfo) {

            }

            @Override
            public void onBannerAutoRefreshFail(AdError adError) {

            }

            @Override
            public void onBannerAutoRefreshed(ATAdInfo atAdInfo) {

            }

            @Override
            public void onDeeplinkCallback(boolean b, ATAdInfo atAdInfo, boolean b1) {

            }

            @Override
            public void onDownloadConfirm(Context context, ATAdInfo atAdInfo, ATNetworkConfirmInfo atNetworkConfirmInfo) {

            }
        });

        // Only the adaptive width is sent. Unlike loadBannerAd, this method sets no height key and
        // no layout params.
        int atRequestWidth = activity.getResources().getDisplayMetrics().widthPixels;

        Map<String, Object> localMap = new HashMap<>();
        localMap.put("adaptive_type", 0);
        localMap.put("adaptive_orientation", 0);
        localMap.put("adaptive_width", atRequestWidth);

        atBannerView.setLocalExtra(localMap);

        // The request starts here, and the listener above attaches the view or moves to the next
        // placement.
        atBannerView.loadAd();
        if (debugLog) {
            AnalyticsLogger.logEvent(activity, "Banner_Ad_Request", "Msg", "Request Banner Ad");
        }
    }
}
