/*
 * Receives the reward ad's outcome for one locked effect. It closes the loading dialog once the ad
 * loads or fails. It applies the preview only when the user earned the reward. On failure it falls
 * back to an interstitial whose close callback applies the preview anyway.
 */
package app.mosaic;

import android.app.Dialog;

import app.ads.AdConfig;

import app.prefs.AppConfig;
import app.prefs.PrefStore;

import ads.AdManager;

import rose.photo.frame.flower.editor.R;

class RewardAdCallback implements AdManager.RewardListener {
    final RewardClickListener clickListener;
    final Dialog loadingDialog;

    @Override
    public void onRewardResult(boolean isRewarded) {
        // A closed ad without a reward leaves the background unchanged.
        if (isRewarded) {
            clickListener.ratioFragment.loadBlurBackground(clickListener.previewUrl);
        }
    }

    @Override
    public void onAdLoaded() {
        loadingDialog.dismiss();
    }

    @Override
    public void onAdFailedToLoad() {
        loadingDialog.dismiss();
        AdManager.showInterstitial(
        clickListener.ratioFragment.getActivity(),
        AdConfig.interstitialRatioFragmentShow,
        PrefStore.getBoolean(AppConfig.showLoaderInAdsKey, false),
        R.layout.dialog_ad_loader,
        PrefStore.getInt(AppConfig.adsLoaderTimeKey, 1500),
        true,
        new AdCloseCallback(this));
    }

    RewardAdCallback(RewardClickListener clickListener, Dialog loadingDialog) {
        this.clickListener = clickListener;
        this.loadingDialog = loadingDialog;
    }


}
