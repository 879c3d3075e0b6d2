// Stand-in for com.anythink.banner.api.ATBannerView of the TopOn/AnyThink ad SDK (not served).
// Plain stand-in: no network is asked. loadAd() fills the banner at once with an empty view (it fails only
// for an empty placement id) and the callbacks reach the listener on the main thread in a network's order:
// loaded, then shown. The stand-in never refreshes, so the auto-refresh callbacks do not come.
package com.anythink.banner.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;

import java.util.HashMap;
import java.util.Map;

public class ATBannerView extends FrameLayout {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Map<String, Object> localExtra = new HashMap<>();
    private String placementId;
    private ATBannerExListener listener;

    public ATBannerView(Context context) {
        super(context);
    }

    public void setPlacementId(String placementId) {
        this.placementId = placementId;
    }

    public void setBannerAdListener(ATBannerExListener listener) {
        this.listener = listener;
    }

    /** Request settings (adaptive size etc.); the stand-in's empty banner fills whatever size it is given. */
    public void setLocalExtra(Map<String, Object> localExtra) {
        this.localExtra.clear();
        if (localExtra != null) this.localExtra.putAll(localExtra);
    }

    public void loadAd() {
        if (placementId == null || placementId.isEmpty()) {
            mainHandler.post(() -> {
                if (listener != null) listener.onBannerFailed(AdError.emptyPlacement());
            });
            return;
        }
        removeAllViews();
        addView(new View(getContext()), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        final ATAdInfo info = new ATAdInfo(placementId, "Banner");
        mainHandler.post(() -> {
            if (listener != null) listener.onBannerLoaded();
        });
        mainHandler.post(() -> {
            if (listener != null) listener.onBannerShow(info);
        });
    }
}
