/*
 * Watch-ad click handler for the neon screen. It replaces the activity's reward dialog with a
 * full-screen loader and requests a reward ad for the neon placement. The front and back image
 * URLs reach RewardAdListenerNeon through this object.
 */
package rose.photo.frame.flower.editor.activities;

import android.app.Dialog;
import android.view.View;

import app.ads.AdConfig;

import ads.AdManager;

import rose.photo.frame.flower.editor.R;

class RewardClickListenerNeon implements View.OnClickListener {
    final RoseNeonActivity activity;
    final String frontUrl;
    final String backUrl;

    RewardClickListenerNeon(RoseNeonActivity activity,String frontUrl,String backUrl) {
        this.activity = activity;
        this.frontUrl = frontUrl;
        this.backUrl = backUrl;
    }

    @Override
    public void onClick(View v) {

        // The reward dialog is closed first, so only the loader is on screen while the ad is
        // requested.
        activity.rewardDialog.dismiss();
        // Non-cancelable loader that RewardAdListenerNeon dismisses when the ad loads or fails, so it
        // never stays up.
        final Dialog dialogAdLoader = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialogAdLoader.setContentView(R.layout.dialog_ad_loader);
        dialogAdLoader.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialogAdLoader.setCancelable(false);
        dialogAdLoader.show();

        AdManager.requestRewardAd(activity, AdConfig.rewardGoogleId1, AdConfig.rewardGoogleId2, AdConfig.rewardGoogleId3,AdConfig.rewardNeonActivityShow,new RewardAdListenerNeon(this,dialogAdLoader));

    }
}
