/*
 * Interstitial gate for an action such as sharing. showAd returns at once for premium users;
 * otherwise it asks AdManager to show the photo-editor interstitial with the loader settings
 * stored in preferences. When that ad closes, the listener asks AdManager to load the next one, so
 * a later showAd has an ad ready.
 */
package app.layout;

import android.app.Activity;

import ads.AdManager;
import app.ads.AdConfig;
import app.prefs.AppConfig;
import app.prefs.PrefStore;
import rose.photo.frame.flower.editor.R;

/**
 * Shows the interstitial before an action (such as sharing) unless the user is premium, and loads
 * the next one once it closes.
 */
public class AdHelper {
    private final Activity activity;

    public AdHelper(Activity activity) {
        this.activity = activity;
    }

    public void showAd() {
        // Read at each call, so a purchase takes effect without making a new helper.
        if (PrefStore.getBoolean(AppConfig.premiumUserKey, false)) {
            return;
        }
        // Whether a loader dialog shows, and for how long (1500 when nothing is stored), come from
        // preferences at the time of the call.
        AdManager.showInterstitial(activity,
                AdConfig.interstitialPhotoEditorActivityShow,
                PrefStore.getBoolean(AppConfig.showLoaderInAdsKey, false),
                R.layout.dialog_ad_loader,
                PrefStore.getInt(AppConfig.adsLoaderTimeKey, 1500),
                true,
                new AdManager.CloseListener() {
                    @Override
                    public void onActionAfterClose() {
                    }

                    @Override
                    public void onAdClose() {
                        // Three ids and a timer are handed on to AdManager, which decides how they
                        // are used.
                        AdManager.loadInterstitial(activity,
                                AdConfig.interstitialGoogleId1,
                                AdConfig.interstitialGoogleId2,
                                AdConfig.interstitialGoogleId3,
                                AdConfig.interstitialTimer);
                    }
                });
    }
}
