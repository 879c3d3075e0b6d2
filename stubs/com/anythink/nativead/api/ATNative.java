// Stand-in for com.anythink.nativead.api.ATNative of the TopOn/AnyThink ad SDK (not served): the native ad
// loader. Plain stand-in: no network is asked. makeAdRequest() fills one ad at once (it fails only for an
// empty placement id) and reports on the main thread; getNativeAd() hands the filled ad out once, as the
// SDK's cache does, and null when none is waiting.
package com.anythink.nativead.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.anythink.core.api.AdError;

public class ATNative {
    private final String placementId;
    private final ATNativeNetworkListener listener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private NativeAd cachedAd;

    public ATNative(Context context, String placementId, ATNativeNetworkListener listener) {
        this.placementId = placementId;
        this.listener = listener;
    }

    public void makeAdRequest() {
        if (placementId == null || placementId.isEmpty()) {
            mainHandler.post(() -> {
                if (listener != null) listener.onNativeAdLoadFail(AdError.emptyPlacement());
            });
            return;
        }
        cachedAd = new NativeAd(placementId);
        mainHandler.post(() -> {
            if (listener != null) listener.onNativeAdLoaded();
        });
    }

    public NativeAd getNativeAd() {
        NativeAd ad = cachedAd;
        cachedAd = null;
        return ad;
    }
}
