// Stand-in for com.anythink.interstitial.api.ATInterstitial of the TopOn/AnyThink ad SDK (not served).
// Plain stand-in: no network is asked. load() fills the ad at once (it fails only for an empty placement
// id) and show() shows it at once; the callbacks reach the current listener on the main thread, in a
// network's order: loaded, then shown and closed. A shown ad is used up until the next load().
package com.anythink.interstitial.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;

public class ATInterstitial {
    private final String placementId;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private ATInterstitialExListener listener;
    private boolean ready;

    public ATInterstitial(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(ATInterstitialExListener listener) {
        this.listener = listener;
    }

    public void load() {
        if (placementId == null || placementId.isEmpty()) {
            mainHandler.post(() -> {
                if (listener != null) listener.onInterstitialAdLoadFail(AdError.emptyPlacement());
            });
            return;
        }
        ready = true;
        mainHandler.post(() -> {
            if (listener != null) listener.onInterstitialAdLoaded();
        });
    }

    public boolean isAdReady() {
        return ready;
    }

    public void show(Activity activity) {
        if (!ready) return;
        ready = false;
        final ATAdInfo info = new ATAdInfo(placementId, "Interstitial");
        mainHandler.post(() -> {
            if (listener != null) listener.onInterstitialAdShow(info);
        });
        mainHandler.post(() -> {
            if (listener != null) listener.onInterstitialAdClose(info);
        });
    }
}
