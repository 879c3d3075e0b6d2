/*
 * Handles the rewarded ad for a filter image: the loading dialog is dismissed once the ad loads or
 * fails to load, a failed load falls back to an interstitial, and the filter image at the stored
 * path loads only on a granted reward.
 */
package rose.photo.frame.flower.editor.activities;

import android.app.Dialog;

import ads.AdManager;

import app.ads.AdConfig;

import rose.photo.frame.flower.editor.R;

import app.prefs.AppConfig;
import app.prefs.PrefStore;

class RewardAdListenerFilter implements AdManager.RewardListener {
    WatchRewardListener watchRewardListener;
    Dialog reward_dialog;

    @Override
    public void onRewardResult(boolean rewarded) {
        // A false result loads nothing and leaves the filter unapplied.
        if (rewarded)
            watchRewardListener.activity.loadFilterImage(watchRewardListener.path);
    }

    @Override
    public void onAdLoaded() {
        reward_dialog.dismiss();
    }

    @Override
    public void onAdFailedToLoad() {
        reward_dialog.dismiss();
        // The loader flag defaults to false and its display time to 1500 when the preferences lack
        // those keys.
        ads.AdManager.showInterstitial(
                watchRewardListener.activity,
                AdConfig.interstitialFilterActivityShow,
                PrefStore.getBoolean(AppConfig.showLoaderInAdsKey, false),
                R.layout.dialog_ad_loader,
                PrefStore.getInt(AppConfig.adsLoaderTimeKey, 1500),
                true,
                new AdCloseRetryListener(this)
        );
    }

    RewardAdListenerFilter(WatchRewardListener watchRewardListener, Dialog reward_dialog) {
        this.watchRewardListener = watchRewardListener;
        this.reward_dialog = reward_dialog;
    }
}
