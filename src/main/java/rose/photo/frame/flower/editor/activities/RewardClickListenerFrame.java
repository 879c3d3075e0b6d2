/*
 * Watch-ad click handler for the frame screen. It closes the activity's reward dialog, puts up a
 * non-cancellable full-screen loader on a transparent background, and requests a reward ad with
 * the three Google ids and the frame placement, handing the loader to RewardAdListenerFrame.
 */
package rose.photo.frame.flower.editor.activities;

import android.app.Dialog;
import android.view.View;

import ads.AdManager;

import app.ads.AdConfig;

import rose.photo.frame.flower.editor.R;

class RewardClickListenerFrame implements View.OnClickListener {
    final RoseFrameActivity activity;
    final String url;

    @Override
    public void onClick(View view) {
        activity.rewardDialog.dismiss();
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.setContentView(R.layout.dialog_ad_loader);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // Non-cancellable, so Back cannot close it while the request is running.
        dialog.setCancelable(false);
        dialog.show();
        AdManager.requestRewardAd(activity, AdConfig.rewardGoogleId1, AdConfig.rewardGoogleId2,
                AdConfig.rewardGoogleId3, AdConfig.rewardFrameActivityShow, new RewardAdListenerFrame(this, dialog));
    }

    RewardClickListenerFrame(RoseFrameActivity activity, String url) {
        this.activity = activity;
        this.url = url;
    }
}
