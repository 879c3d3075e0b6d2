/*
 * Reward-ad callbacks for the silhouette screen. The loader dialog opened by
 * RewardWatchClickListenerSilhouette is dismissed when the ad loads or fails. An earned reward
 * loads the style image at the click listener's url, and a failed load falls back to the
 * silhouette interstitial with a RewardAdCloseListenerSilhouette built from this object.
 */
package rose.photo.frame.flower.editor.activities;

import android.app.Dialog;

import app.ads.AdConfig;

import ads.AdManager;

import app.prefs.AppConfig;
import app.prefs.PrefStore;

import rose.photo.frame.flower.editor.R;

class RewardAdLoadListenerSilhouette implements AdManager.RewardListener {
    final RewardWatchClickListenerSilhouette watchClickListener;

    final Dialog dialog;

    @Override
    public void onAdFailedToLoad() {
        this.dialog.dismiss();
        AdManager.showInterstitial(this.watchClickListener.activity,
                AdConfig.interstitialSilhouetteActivityShow,
                PrefStore.getBoolean(AppConfig.showLoaderInAdsKey, false),
                R.layout.dialog_ad_loader, PrefStore.getInt(AppConfig.adsLoaderTimeKey, 1500), true, new RewardAdCloseListenerSilhouette(this));
    }

    RewardAdLoadListenerSilhouette(RewardWatchClickListenerSilhouette watchClickListener, Dialog dialog) {
        this.watchClickListener = watchClickListener;
        this.dialog = dialog;
    }

    @Override
    public void onRewardResult(boolean isReward) {
        // Without braces, only the next statement is conditional; a false result does nothing.
        if (isReward)
            this.watchClickListener.activity.loadStyleImage(this.watchClickListener.url);
    }

    @Override
    public void onAdLoaded() {
        this.dialog.dismiss();
    }
}
