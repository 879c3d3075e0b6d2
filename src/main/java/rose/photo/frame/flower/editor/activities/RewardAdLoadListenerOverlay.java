/*
 * Reward-ad callbacks for the overlay picker. The loading dialog is dismissed as soon as the
 * reward ad either loads or fails, and an earned reward loads the overlay image whose URL the
 * watch listener holds. The watch listener also supplies the activity used for both the
 * interstitial and the image load.
 */
package rose.photo.frame.flower.editor.activities;

import android.app.Dialog;

import app.ads.AdConfig;

import ads.AdManager;

import app.prefs.AppConfig;
import app.prefs.PrefStore;

import rose.photo.frame.flower.editor.R;

class RewardAdLoadListenerOverlay implements AdManager.RewardListener {
    final Dialog loadingDialog;
    final RewardWatchListener watchListener;

    RewardAdLoadListenerOverlay(RewardWatchListener l, Dialog dialog) {
        this.watchListener = l;
        this.loadingDialog = dialog;
    }

    @Override
    public void onAdLoaded() {
        loadingDialog.dismiss();
    }

    @Override
    public void onAdFailedToLoad() {
        // A failed reward ad falls back to an interstitial. When that closes,
        // RewardAdCloseListenerOverlay still loads the overlay.
        loadingDialog.dismiss();
        AdManager.showInterstitial(
                this.watchListener.activity,
                AdConfig.interstitialOverlayActivityShow,
                PrefStore.getBoolean(AppConfig.showLoaderInAdsKey, false),
                R.layout.dialog_ad_loader,
                PrefStore.getInt(AppConfig.adsLoaderTimeKey, 1500),
                true,
                new RewardAdCloseListenerOverlay(this)
        );
    }

    @Override
    public void onRewardResult(boolean earned) {
        // Only an earned reward loads the image; a false result does nothing here.
        if (earned) {
            RewardWatchListener listener = this.watchListener;
            listener.activity.loadOverlayImage(listener.imageUrl);
        }
    }
}
