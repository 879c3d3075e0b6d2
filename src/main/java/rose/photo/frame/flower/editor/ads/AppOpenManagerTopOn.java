/*
 * Shows TopOn splash ads as app-open ads each time the whole app returns to the foreground. It
 * registers itself for activity callbacks, to track the current activity, and for process
 * lifecycle events, which trigger the show attempt. onStateChanged checks premium status, config
 * and skip flags, then calls showAd; showAd either displays a ready ad over a loading dialog or
 * calls loadAd2. loadAd2 builds a new ATSplashAd for the current tier's unit id, falls through up
 * to three ids on failure, and reloads after each dismissal. The adShowing flags are shared with
 * AdManager so other full-screen ads can see this one.
 */
package rose.photo.frame.flower.editor.ads;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;

import app.ads.AdConfig;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATNetworkConfirmInfo;
import com.anythink.core.api.AdError;
import com.anythink.splashad.api.ATSplashAd;
import com.anythink.splashad.api.ATSplashAdExtraInfo;
import com.anythink.splashad.api.ATSplashExListener;

import ads.AdManager;

import app.prefs.AnalyticsLogger;
import app.layout.Logger;

import app.prefs.AppConfig;
import app.prefs.PrefStore;

import rose.photo.frame.flower.editor.R;
import rose.photo.frame.flower.editor.activities.RoseSplashActivity;

public class AppOpenManagerTopOn  implements Application.ActivityLifecycleCallbacks, LifecycleEventObserver {
    /**
     * Set true when the splash ad is shown and false on dismissal; while true, showAd will not
     * show another ad.
     */
    private static boolean adShowing;
    /**
     * One-shot flag: the next foreground ON_START clears it and shows nothing.
     */
    public static boolean skipNextAd;
    /**
     * While true, foreground events never show an ad; it is only read here, never set.
     */
    public static boolean adsDisabled;

    private final Application application;
    /**
     * The latest started or resumed activity; any activity's destruction sets it to null, even if
     * another activity is still visible.
     */
    private Activity currentActivity;

    /**
     * Picks which of the three ad unit ids loadAd2 requests; onNoAdError moves it forward on
     * failure.
     */
    private AdManager.AdStage currentTier = AdManager.AdStage.FIRST;
     ATSplashAd splashAd;
    Dialog loadingDialog;

    /**
     * Construction alone wires up both lifecycle sources, so no further setup call is needed
     * before events arrive.
     */
    public AppOpenManagerTopOn(Application application) {
        this.application = application;
        this.application.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }


    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {

    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        currentActivity = null;
    }

    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        // Process ON_START fires once when the app as a whole comes to the foreground, not for
        // each activity.
        if (!event.equals(Lifecycle.Event.ON_START)) return;

        if (!PrefStore.getBoolean(AppConfig.premiumUserKey, false)) {
            AdConfig.init(currentActivity,false);
            if (AdConfig.appOpenShow.equals("Google")) {
                // No ad is shown over RoseSplashActivity, while AdManager reports another ad on
                // screen, or while ads are disabled.
                if (!(currentActivity instanceof RoseSplashActivity) && !AdManager.adShowing && !adsDisabled) {
                    if (skipNextAd) {
                        skipNextAd = false;
                        Logger.log("AppOpenManager", "");
                        return;
                    }
                    showAd();

                    Logger.log("AppOpenManager", "");
                } else {
                    Logger.log("AppOpenManager", "");
                }
            }
        }
    }
    public void loadAd2() {
        // An already loaded ad is kept, so repeated calls do not discard it with a fresh request.
        if (isAdReady()) return;
        ATSplashExListener listener = new ATSplashExListener() {
            @Override
            public void onDeeplinkCallback(ATAdInfo atAdInfo, boolean b) {

            }

            @Override
            public void onAdShow(ATAdInfo atAdInfo) {
                // Both flags are set so AdManager's own ads also know a full-screen ad is up.
                adShowing = true;
                AdManager.adShowing = true;
            }

            @Override
            public void onAdClick(ATAdInfo atAdInfo) {

            }

            @Override
            public void onAdDismiss(ATAdInfo atAdInfo, ATSplashAdExtraInfo atSplashAdExtraInfo) {
                // The impression event is logged at dismissal, only when revenue tracking is on
                // and the network firm id is not 2.
                if (AdManager.isTrackRevenue() && atAdInfo.getNetworkFirmId() != 2) {
                    Bundle bundle = new Bundle();
                    bundle.putString("ad_platform", AdManager.getNetworkName(atAdInfo.getNetworkFirmId()));
                    bundle.putString("ad_format", atAdInfo.getTopOnAdFormat());
                    bundle.putString("ad_unit_name", atAdInfo.getNetworkPlacementId());
                    bundle.putDouble("value", atAdInfo.getPublisherRevenue());
                    bundle.putString("currency", atAdInfo.getCurrency());
                    AnalyticsLogger.logEvent(currentActivity, "ad_impression", bundle);
                }
                adShowing = false;
                AdManager.adShowing = false;
                try {
                    if (loadingDialog != null && loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                } catch (Exception e) {
                    Logger.log("", "");
                }
                // Reloading right after dismissal leaves an ad ready for the next foreground
                // event.
                loadAd2();
            }

            @Override
            public void onAdLoaded(boolean b) {
                Logger.log("CustomSplashAd", "Splash Ad Load");
            }

            @Override
            public void onAdLoadTimeout() {

            }

            @Override
            public void onNoAdError(AdError adError) {
                Logger.log("CustomSplashAd", "Failed to load " + adError);
                // Example: the FIRST id fails, so SECOND is tried; SECOND fails, so THIRD is
                // tried; THIRD fails, so the tier resets to FIRST and the chain stops after three
                // requests until showAd or a dismissal calls loadAd2 again.
                switch (currentTier) {
                    case FIRST:
                        // If the ad load fails, attempt to load an ad from the second ID
                        currentTier = AdManager.AdStage.SECOND;
                        loadAd2();
                        break;
                    case SECOND:
                        // If the second ad load fails, attempt to load an ad from the third ID
                        currentTier = AdManager.AdStage.THIRD;
                        loadAd2();
                        break;
                    case THIRD:
                        // If the third ad load fails, go back to the first ID without retrying
                        currentTier = AdManager.AdStage.FIRST;
                        break;
                }
            }
            @Override
            public void onDownloadConfirm(Context context, ATAdInfo atAdInfo, ATNetworkConfirmInfo atNetworkConfirmInfo) {

            }
        };
        // The empty default is only kept if the tier matches no case.
        String adUnitId = "";
        switch (currentTier) {
            case FIRST:
                adUnitId = AdConfig.appOpenGoogleId1;
                break;
            case SECOND:
                adUnitId = AdConfig.appOpenGoogleId2;
                break;
            case THIRD:
                adUnitId = AdConfig.appOpenGoogleId3;
                break;
        }
        // Premium status is checked again at load time, so a premium user triggers no request.
        if (!PrefStore.getBoolean(AppConfig.premiumUserKey, false)) {
            splashAd = new ATSplashAd(application, adUnitId, listener);
            splashAd.loadAd();
        }
    }
    public void showAd() {
        // When no ad can be shown, a load is started instead; this foreground event shows nothing,
        // but the next one may.
        if (adShowing || !isAdReady()) {
            Logger.log("AppOpenManager", "Can not show ad.");
            loadAd2();
        } else {
            Logger.log("AppOpenManager", "Will show ad.");
            try {
                // Without a live, non-finishing activity nothing is shown and the loaded ad is
                // kept.
                if (currentActivity != null && !currentActivity.isFinishing()) {
                    // A full-screen, non-cancelable dialog covers the activity until onAdDismiss
                    // dismisses it.
                    loadingDialog = new Dialog(currentActivity, android.R.style.Theme_Black_NoTitleBar);
                    loadingDialog.setContentView(R.layout.dialog_ad_loader_app_open);
                    loadingDialog.setCancelable(false);
                    loadingDialog.show();
                    LinearLayout ll_container = new LinearLayout(application);
                    splashAd.show(currentActivity, ll_container);
                }
            } catch (Exception e) {
                Logger.log("", "");
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            }
        }
    }

    public boolean isAdReady() {
        // Ready requires both a created instance and the SDK reporting a loaded ad.
        return splashAd != null && splashAd.isAdReady();
    }


}
