package rose.photo.frame.flower.editor.activities;

import android.app.Dialog;
import android.view.View;

import app.ads.AdConfig;

import ads.AdManager;

import rose.photo.frame.flower.editor.R;

/**
 * Watch-ad button of the reward dialog. It replaces the reward dialog with a non-cancellable
 * full-screen loader that stays until RewardAdListenerPix reports the ad loaded or failed.
 */
class RewardClickListenerPix implements View.OnClickListener {

    final RosePixActivity activity;
    final String imageUrl;

    @Override
    public void onClick(View v) {
        activity.rewardDialog.dismiss();
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.setContentView(R.layout.dialog_ad_loader);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setCancelable(false);
        dialog.show();
        AdManager.requestRewardAd(activity, AdConfig.rewardGoogleId1, AdConfig.rewardGoogleId2, AdConfig.rewardGoogleId3, AdConfig.rewardPixActivityShow, new RewardAdListenerPix(this, dialog));
    }

    RewardClickListenerPix(RosePixActivity activity, String imageUrl) {

        this.activity = activity;
        this.imageUrl = imageUrl;
    }
}
