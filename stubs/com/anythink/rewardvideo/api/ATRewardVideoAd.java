// Stand-in for com.anythink.rewardvideo.api.ATRewardVideoAd of the TopOn/AnyThink ad SDK (not served).
// Plain stand-in: no network is asked. load() fills the ad at once (it fails only for an empty placement
// id) and show() plays it at once; the callbacks reach the current listener on the main thread, in a
// network's order: loaded, then play start, play end, reward and closed. A shown ad is used up until the
// next load().
package com.anythink.rewardvideo.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;

public class ATRewardVideoAd {
    private final String placementId;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private ATRewardVideoExListener listener;
    private boolean ready;

    public ATRewardVideoAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(ATRewardVideoExListener listener) {
        this.listener = listener;
    }

    public void load() {
        if (placementId == null || placementId.isEmpty()) {
            mainHandler.post(() -> {
                if (listener != null) listener.onRewardedVideoAdFailed(AdError.emptyPlacement());
            });
            return;
        }
        ready = true;
        mainHandler.post(() -> {
            if (listener != null) listener.onRewardedVideoAdLoaded();
        });
    }

    public boolean isAdReady() {
        return ready;
    }

    public void show(Activity activity) {
        if (!ready) return;
        ready = false;
        final ATAdInfo info = new ATAdInfo(placementId, "RewardedVideo");
        mainHandler.post(() -> {
            if (listener != null) listener.onRewardedVideoAdPlayStart(info);
        });
        mainHandler.post(() -> {
            if (listener != null) listener.onRewardedVideoAdPlayEnd(info);
        });
        mainHandler.post(() -> {
            if (listener != null) listener.onReward(info);
        });
        mainHandler.post(() -> {
            if (listener != null) listener.onRewardedVideoAdClosed(info);
        });
    }
}
