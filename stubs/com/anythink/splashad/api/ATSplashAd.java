// Stand-in for com.anythink.splashad.api.ATSplashAd of the TopOn/AnyThink ad SDK (not served).
// Plain stand-in: no network is asked, so the fetch timeout is never reached. loadAd() fills the ad at once
// (it fails only for an empty placement id); show() puts an empty view into the given container, and the
// callbacks reach the listener on the main thread in a network's order: loaded, then shown and dismissed
// (the empty view leaves the container on dismiss). A shown ad is used up until the next loadAd().
package com.anythink.splashad.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;

public class ATSplashAd {
    private final String placementId;
    private final ATSplashExListener listener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private boolean ready;

    public ATSplashAd(Context context, String placementId, ATSplashExListener listener) {
        this(context, placementId, listener, 5000, "");
    }

    public ATSplashAd(Context context, String placementId, ATSplashExListener listener, int fetchAdTimeout, String defaultAdSourceConfig) {
        this.placementId = placementId;
        this.listener = listener;
    }

    public void loadAd() {
        if (placementId == null || placementId.isEmpty()) {
            mainHandler.post(() -> {
                if (listener != null) listener.onNoAdError(AdError.emptyPlacement());
            });
            return;
        }
        ready = true;
        // Filled at once, well inside any fetch timeout: never a timeout.
        mainHandler.post(() -> {
            if (listener != null) listener.onAdLoaded(false);
        });
    }

    public boolean isAdReady() {
        return ready;
    }

    public void show(Activity activity, ViewGroup container) {
        if (!ready || container == null) return;
        ready = false;
        final ATAdInfo info = new ATAdInfo(placementId, "Splash");
        final View adView = new View(container.getContext());
        container.addView(adView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mainHandler.post(() -> {
            if (listener != null) listener.onAdShow(info);
        });
        mainHandler.post(() -> {
            container.removeView(adView);
            if (listener != null) listener.onAdDismiss(info, new ATSplashAdExtraInfo(ATSplashAdExtraInfo.DISMISS_TYPE_SHOW_TIME_END));
        });
    }
}
