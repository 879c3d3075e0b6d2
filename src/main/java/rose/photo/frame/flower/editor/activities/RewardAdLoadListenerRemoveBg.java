/*
 * Reward-ad callbacks for the remove-background screen. The loading dialog is dismissed on either
 * ad outcome, and an earned reward loads the effect preview at the click listener's previewUrl.
 */
package rose.photo.frame.flower.editor.activities;

import android.app.Dialog;

import app.ads.AdConfig;

import ads.AdManager;

import app.prefs.AppConfig;
import app.prefs.PrefStore;

import rose.photo.frame.flower.editor.R;

class RewardAdLoadListenerRemoveBg implements AdManager.RewardListener {
    final RewardWatchClickListener clickListener;
    final Dialog loadingDialog;

    RewardAdLoadListenerRemoveBg(RewardWatchClickListener clickListener, Dialog loadingDialog) {
        this.clickListener = clickListener;
        this.loadingDialog = loadingDialog;
    }

    @Override
    public void onRewardResult(boolean rewarded) {

        // A false result does nothing, so on this path the preview loads only when the reward is
        // earned.
        if (rewarded) {
            clickListener.activity.loadEffectPreview(clickListener.previewUrl);
        }

    }

    @Override
    public void onAdLoaded() {
        loadingDialog.dismiss();
    }

    @Override
    public void onAdFailedToLoad() {
        // The dialog is closed first, since showInterstitial may put up its own loader with the
        // same dialog_ad_loader layout.
        loadingDialog.dismiss();
        // Falls back to an interstitial, and RewardAdCloseListenerRemoveBg unlocks the preview after it
        // closes.
        AdManager.showInterstitial(clickListener.activity, AdConfig.interstitialRemoveBgActivityShow, PrefStore.getBoolean(AppConfig.showLoaderInAdsKey, false), R.layout.dialog_ad_loader, PrefStore.getInt(AppConfig.adsLoaderTimeKey, 1500), true, new RewardAdCloseListenerRemoveBg(this));

    }
}
