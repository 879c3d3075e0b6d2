/*
 * Handles the reward ad requested from the style prompt. The loader dialog closes on load or
 * failure. An earned reward loads the image into the style overlay, and a failed load shows an
 * interstitial whose close callback loads it anyway.
 */
package rose.photo.frame.flower.editor.activities;

import android.app.Dialog;

import app.ads.AdConfig;

import ads.AdManager;

import app.prefs.AppConfig;
import app.prefs.PrefStore;

import rose.photo.frame.flower.editor.R;

class RewardBgAdCallback implements AdManager.RewardListener {
    final RoseDripActivity activity;
    final String imagePath;
    final Dialog loadingDialog;

    RewardBgAdCallback(RoseDripActivity activity, String imagePath, Dialog loadingDialog) {
        this.activity = activity;
        this.imagePath = imagePath;
        this.loadingDialog = loadingDialog;
    }
    @Override
    public void onRewardResult(boolean b) {
        // Without the reward, the style overlay keeps its current image.
        if (b) {
            activity.loadStyleImage(imagePath);
        }
    }

    @Override
    public void onAdLoaded() {
        loadingDialog.dismiss();
    }

    @Override
    public void onAdFailedToLoad() {
        loadingDialog.dismiss();
        AdManager.showInterstitial(activity, AdConfig.interstitialDripActivityShow, PrefStore.getBoolean(AppConfig.showLoaderInAdsKey, false), R.layout.dialog_ad_loader, PrefStore.getInt(AppConfig.adsLoaderTimeKey, 1500), true, new RewardBgAdCloseCallback(this));
    }
}
