/*
 * Reward-ad callbacks for the profile style screen. The loader dialog is dismissed whether the
 * reward ad loads or fails. An earned reward loads the style image at the click listener's URL,
 * and a failure falls back to the profile interstitial.
 */
package rose.photo.frame.flower.editor.activities;

import android.app.Dialog;

import app.ads.AdConfig;

import ads.AdManager;

import app.prefs.AppConfig;
import app.prefs.PrefStore;

import rose.photo.frame.flower.editor.R;

class RewardAdListenerProfile implements AdManager.RewardListener {

    final RewardAdClickListener clickListener;
    final Dialog dialog;

    RewardAdListenerProfile(RewardAdClickListener clickListener, Dialog dialog) {
        this.clickListener = clickListener;
        this.dialog = dialog;
    }

    @Override
    public void onAdLoaded() {
        dialog.dismiss();
    }

    @Override
    public void onRewardResult(boolean isReward) {
        if (isReward) {
            clickListener.activity.loadStyleImage(clickListener.imageUrl);
        }
    }

    @Override
    public void onAdFailedToLoad() {
        dialog.dismiss();
        // Loader visibility and duration are read from PrefStore each time, defaulting to off and
        // 1500.
        AdManager.showInterstitial(clickListener.activity, AdConfig.interstitialProfileActivityShow, PrefStore.getBoolean(AppConfig.showLoaderInAdsKey, false), R.layout.dialog_ad_loader, PrefStore.getInt(AppConfig.adsLoaderTimeKey, 1500), true, new RewardAdCloseListenerProfile(this));
    }
}
