// Stand-in for com.anythink.nativead.api.NativeAd of the TopOn/AnyThink ad SDK (not served): one loaded
// native ad. Plain stand-in: the ad is an express ad that renders as an empty view with no height in its
// ATNativeAdView, so it takes no room from the screen; a self-render view handed to renderAdContainer is
// shown instead. prepare() makes the registered click views report clicks and then reports the impression
// on the main thread.
package com.anythink.nativead.api;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.anythink.core.api.ATAdInfo;

import java.util.ArrayList;
import java.util.List;

public class NativeAd {
    private final ATAdInfo adInfo;
    private final ATNativeMaterial material = new ATNativeMaterial();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private ATNativeEventListener eventListener;
    private ATNativeDislikeListener dislikeListener;

    NativeAd(String placementId) {
        this.adInfo = new ATAdInfo(placementId, "Native");
    }

    public ATNativeMaterial getAdMaterial() {
        return material;
    }

    public boolean isNativeExpress() {
        return true;
    }

    public void setNativeEventListener(ATNativeEventListener listener) {
        this.eventListener = listener;
    }

    public void setDislikeCallbackListener(ATNativeDislikeListener listener) {
        this.dislikeListener = listener;
    }

    public void renderAdContainer(ATNativeAdView view, View selfRenderView) {
        view.removeAllViews();
        View content = selfRenderView != null ? selfRenderView : new View(view.getContext());
        if (content.getParent() != null) {
            ((ViewGroup) content.getParent()).removeView(content);
        }
        view.addView(content, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                selfRenderView != null ? ViewGroup.LayoutParams.MATCH_PARENT : 0));
    }

    public void prepare(ATNativeAdView view, ATNativePrepareInfo prepareInfo) {
        List<View> clickViews = new ArrayList<>();
        if (prepareInfo != null) {
            clickViews.addAll(prepareInfo.clickViewList);
            if (prepareInfo instanceof ATNativePrepareExInfo) {
                clickViews.addAll(((ATNativePrepareExInfo) prepareInfo).creativeClickViewList);
            }
        } else {
            clickViews.add(view);
        }
        for (View clickView : clickViews) {
            if (clickView == null) continue;
            clickView.setOnClickListener(v -> {
                if (eventListener != null) eventListener.onAdClicked(view, adInfo);
            });
        }
        mainHandler.post(() -> {
            if (eventListener != null) eventListener.onAdImpressed(view, adInfo);
        });
    }
}
