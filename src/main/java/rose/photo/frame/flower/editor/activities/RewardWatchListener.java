/*
 * Handles the watch button of the reward prompt. It closes that prompt and puts up a full-screen,
 * non-cancelable loader dialog. It then asks AdManager for a rewarded ad using the overlay
 * placement's three ad IDs and show setting, passing itself and the loader to
 * RewardAdLoadListenerOverlay.
 */
package rose.photo.frame.flower.editor.activities;

import android.app.Dialog;
import android.view.View;

import app.ads.AdConfig;

import ads.AdManager;

import rose.photo.frame.flower.editor.R;

class RewardWatchListener implements View.OnClickListener {
    final RoseOverlayActivity activity;
    /**
     * Full preview URL of the chosen effect, held here so the load listener, which receives this
     * object, can reach it.
     */
    final String imageUrl;

    RewardWatchListener(RoseOverlayActivity activity, String str) {
        this.activity = activity;
        this.imageUrl = str;
    }

    @Override
    public void onClick(View v) {
        activity.rewardDialog.dismiss();
        Dialog dialog = new Dialog(
                activity,
                android.R.style.Theme_Black_NoTitleBar_Fullscreen
        );
        dialog.setContentView(R.layout.dialog_ad_loader);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // Back presses cannot close the loader; the dialog object is handed to the load listener
        // below.
        dialog.setCancelable(false);
        dialog.show();

        AdManager.requestRewardAd(
                this.activity,
                AdConfig.rewardGoogleId1,
                AdConfig.rewardGoogleId2,
                AdConfig.rewardGoogleId3,
                AdConfig.rewardOverlayActivityShow,
                new RewardAdLoadListenerOverlay(this, dialog)
        );
    }
}
