/*
 * Reward-ad callbacks for the portrait screen. Unlike the other listeners, it holds the activity
 * and the two style image URLs itself rather than a click listener. The loader dialog is dismissed
 * when the ad loads or fails, an earned reward loads both style images, and a failed load shows
 * the portrait interstitial instead.
 */
package rose.photo.frame.flower.editor.activities;

import android.app.Dialog;

import app.ads.AdConfig;

import app.prefs.AppConfig;
import app.prefs.PrefStore;

import ads.AdManager;

import rose.photo.frame.flower.editor.R;

class RewardAdListenerPortrait implements AdManager.RewardListener {
    final Dialog dialog;
    final String first;
    final String second;
    final RosePortraitActivity activity;

    @Override
    public void onAdFailedToLoad() {
        dialog.dismiss();
        AdManager.showInterstitial(
                activity,
                AdConfig.interstitialPortraitActivityShow,
                PrefStore.getBoolean(AppConfig.showLoaderInAdsKey, false),
                R.layout.dialog_ad_loader,
                PrefStore.getInt(AppConfig.adsLoaderTimeKey, 1500),
                true,
                new AdCloseListenerPortrait(RewardAdListenerPortrait.this));
    }

    RewardAdListenerPortrait(RosePortraitActivity activity, String first, String second, Dialog dialog) {
        this.activity = activity;
        this.first = first;
        this.second = second;
        this.dialog = dialog;
    }

    @Override
    public void onRewardResult(boolean isEarned) {
        if(isEarned) {
            // first and second are passed on in the order the constructor received them. A false
            // result does nothing.
            activity.loadStyleImages(first, second);
        }
    }

    @Override
    public void onAdLoaded() {
        dialog.dismiss();
    }
}
