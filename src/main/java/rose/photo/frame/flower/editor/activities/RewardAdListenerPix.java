/*
 * Reward-ad callbacks for the Pix screen. The loader dialog from RewardClickListenerPix is
 * dismissed whether the ad loads or fails. An earned reward loads the profile image at the clicked
 * URL, and a failed load falls back to an interstitial.
 */
package rose.photo.frame.flower.editor.activities;

import android.app.Dialog;

import app.ads.AdConfig;

import ads.AdManager;

import app.prefs.AppConfig;
import app.prefs.PrefStore;

import rose.photo.frame.flower.editor.R;

class RewardAdListenerPix implements AdManager.RewardListener {

    final RewardClickListenerPix clickListener;
    final Dialog dialog;

    @Override
    public void onAdLoaded() {

        dialog.dismiss();
    }


    @Override
    public void onRewardResult(boolean isUserRewarded) {
        // A false result does nothing here.
        if (isUserRewarded) {
            clickListener.activity.loadProfileImage(clickListener.imageUrl);
        }
    }

    @Override
    public void onAdFailedToLoad() {
        dialog.dismiss();
        // Passing this gives RewardAdCloseListenerPix access to clickListener and dialog, which
        // are package-visible final fields.
        AdManager.showInterstitial(clickListener.activity, AdConfig.interstitialPixActivityShow, PrefStore.getBoolean(AppConfig.showLoaderInAdsKey, false), R.layout.dialog_ad_loader, PrefStore.getInt(AppConfig.adsLoaderTimeKey, 1500), true, new RewardAdCloseListenerPix(this));
    }

    RewardAdListenerPix(RewardClickListenerPix clickListener, Dialog dialog) {

        this.clickListener = clickListener;
        this.dialog = dialog;
    }
}
