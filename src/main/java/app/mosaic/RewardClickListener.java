/*
 * Runs when the user taps the watch button in the reward dialog. It replaces that dialog with a
 * non-cancelable loading dialog and requests a reward ad, passing both to a RewardAdCallback.
 */
package app.mosaic;

import android.app.Dialog;
import android.view.View;

import app.ads.AdConfig;

import ads.AdManager;

import rose.photo.frame.flower.editor.R;

class RewardClickListener implements View.OnClickListener {
    final RatioFragment ratioFragment;
    final String previewUrl;


    @Override
    public void onClick(View v) {
        ratioFragment.rewardDialog.dismiss();
        final Dialog loadingDialog = new Dialog(ratioFragment.getActivity(), android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        loadingDialog.setContentView(R.layout.dialog_ad_loader);
        loadingDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        loadingDialog.setCancelable(false);
        loadingDialog.show();

        // The loading dialog stays up until the callback sees the ad load or fail; previewUrl was
        // fixed when the reward dialog was built.
        AdManager.requestRewardAd(
                ratioFragment.getActivity(),
                AdConfig.rewardGoogleId1,
                AdConfig.rewardGoogleId2,
                AdConfig.rewardGoogleId3,
                AdConfig.rewardRatioFragmentShow,
                new RewardAdCallback(this,loadingDialog));
    }

    RewardClickListener(RatioFragment ratioFragment ,String previewUrl) {
        this.ratioFragment = ratioFragment;
        this.previewUrl = previewUrl;
    }


}
