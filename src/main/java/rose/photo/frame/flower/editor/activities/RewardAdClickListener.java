/*
 * Handles the "watch ad" button in the reward dialog of RoseProfileActivity. It closes that
 * dialog, shows a full-screen loader that cannot be cancelled, and requests a rewarded ad. It
 * passes itself and the loader to RewardAdListenerProfile, which receives the activity and image
 * URL held here.
 */
package rose.photo.frame.flower.editor.activities;

import android.app.Dialog;
import android.view.View;

import app.ads.AdConfig;

import ads.AdManager;

import rose.photo.frame.flower.editor.R;

class RewardAdClickListener implements View.OnClickListener {

    /**
     * Owning screen; its rewardDialog field must already hold the shown dialog when the button is
     * tapped.
     */
    final RoseProfileActivity activity;
    final String imageUrl;

    @Override
    public void onClick(View v) {
        activity.rewardDialog.dismiss();
        // The loader stays on screen until RewardAdListenerProfile, which receives it, dismisses
        // it.
        final Dialog loader = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        loader.setContentView(R.layout.dialog_ad_loader);
        loader.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        loader.setCancelable(false);
        loader.show();
        AdManager.requestRewardAd(activity, AdConfig.rewardGoogleId1, AdConfig.rewardGoogleId2, AdConfig.rewardGoogleId3, AdConfig.rewardProfileActivityShow, new RewardAdListenerProfile(this, loader));
    }

    RewardAdClickListener(RoseProfileActivity activity, String imageUrl) {
        this.activity = activity;
        this.imageUrl = imageUrl;
    }
}
