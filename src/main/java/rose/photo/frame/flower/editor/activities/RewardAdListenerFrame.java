package rose.photo.frame.flower.editor.activities;

import android.app.Dialog;

import ads.AdManager;

import app.ads.AdConfig;

import app.prefs.AppConfig;
import app.prefs.PrefStore;

import rose.photo.frame.flower.editor.R;

/**
 * Handles the rewarded ad started by RewardClickListenerFrame, dismissing the loader once the ad loads
 * or fails. A load failure falls back to an interstitial, and the frame loads only on a completed
 * reward.
 */
class RewardAdListenerFrame implements AdManager.RewardListener {
    final RewardClickListenerFrame clickListener;
    final Dialog dialog;

    @Override
    public void onAdFailedToLoad() {
        dialog.dismiss();
        AdManager.showInterstitial(clickListener.activity, AdConfig.interstitialFrameActivityShow, PrefStore.getBoolean(AppConfig.showLoaderInAdsKey, false),
                R.layout.dialog_ad_loader, PrefStore.getInt(AppConfig.adsLoaderTimeKey, 1500), true, new RewardAdActionListener(this));
    }
    RewardAdListenerFrame(RewardClickListenerFrame clickListener, Dialog dialog) {
        this.clickListener = clickListener;
        this.dialog = dialog;
    }



    @Override
    public void onRewardResult(boolean isCompleted) {
        if (isCompleted) {
            clickListener.activity.loadProfileImage(clickListener.url);
        }
    }

    @Override
    public void onAdLoaded() {
        dialog.dismiss();
    }
}
