/*
 * Reward-ad callbacks for the neon effect's watch-ad button. The loader dialog that
 * RewardClickListenerNeon opened is dismissed once the ad loads or fails. An earned reward loads
 * the neon front and back images, and a failed load shows an interstitial instead.
 */
package rose.photo.frame.flower.editor.activities;

import android.app.Dialog;

import app.ads.AdConfig;
import app.prefs.AppConfig;
import app.prefs.PrefStore;

import ads.AdManager;

import rose.photo.frame.flower.editor.R;

class RewardAdListenerNeon implements AdManager.RewardListener {
    final RewardClickListenerNeon clickListener;
    final Dialog dialog;

    RewardAdListenerNeon(RewardClickListenerNeon clickListener, Dialog dialog) {
        this.clickListener = clickListener;
        this.dialog = dialog;
    }

    @Override
    public void onRewardResult(boolean isEarned) {
        // A false result does nothing. Both URLs come from the click listener that created this
        // object.
        if (isEarned){
            clickListener.activity.loadEffectImages(clickListener.frontUrl,clickListener.backUrl);
        }

    }

    @Override
    public void onAdFailedToLoad() {
        dialog.dismiss();

        // Loader visibility and time are read from PrefStore on each failure, defaulting to off
        // and 1500.
        AdManager.showInterstitial(clickListener.activity, AdConfig.interstitialNeonActivityShow, PrefStore.getBoolean(AppConfig.showLoaderInAdsKey,false), R.layout.dialog_ad_loader, PrefStore.getInt(AppConfig.adsLoaderTimeKey, 1500),true,new RewardAdCloseListenerNeon(this));
    }

    @Override
    public void onAdLoaded() {
        dialog.dismiss();
    }
}
