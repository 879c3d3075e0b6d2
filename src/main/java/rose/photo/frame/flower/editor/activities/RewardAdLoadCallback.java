/*
 * Handles the reward ad requested from the background prompt. Its loader dialog closes once the ad
 * loads or fails. An earned reward loads the chosen image into the background layer. A failed load
 * falls back to an interstitial whose close callback applies the image anyway.
 */
package rose.photo.frame.flower.editor.activities;

import android.app.Dialog;

import app.ads.AdConfig;

import ads.AdManager;

import app.prefs.AppConfig;
import app.prefs.PrefStore;

import rose.photo.frame.flower.editor.R;

class RewardAdLoadCallback implements AdManager.RewardListener {
    final WatchRewardClickListener clickListener;
    final Dialog loadingDialog;

    RewardAdLoadCallback(WatchRewardClickListener clickListener, Dialog loadingDialog) {
        this.clickListener = clickListener;
        this.loadingDialog = loadingDialog;
    }

    @Override
    public void onRewardResult(boolean b) {
        // A false result leaves the background layer as it was.
        if (b) {
            clickListener.activity.loadBackgroundImage(clickListener.imagePath);
        }
    }

    @Override
    public void onAdLoaded() {
        loadingDialog.dismiss();
    }

    @Override
    public void onAdFailedToLoad() {
        loadingDialog.dismiss();
        // The fallback interstitial gets RewardAdCloseCallback, which reaches the activity and
        // image path through this object.
        AdManager.showInterstitial(clickListener.activity, AdConfig.interstitialDripActivityShow, PrefStore.getBoolean(AppConfig.showLoaderInAdsKey, false), R.layout.dialog_ad_loader, PrefStore.getInt(AppConfig.adsLoaderTimeKey, 1500), true, new RewardAdCloseCallback(this));
    }
}
