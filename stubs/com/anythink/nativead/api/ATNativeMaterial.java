// Stand-in for com.anythink.nativead.api.ATNativeMaterial of the TopOn/AnyThink ad SDK (not served): the
// self-render material (texts, image URLs, network views) of a native ad. The stand-in's ad is an empty
// ad: every text and URL is empty and the network provides no views.
package com.anythink.nativead.api;

import android.view.View;

public class ATNativeMaterial {
    private final String title = "";
    private final String descriptionText = "";
    private final String callToActionText = "";
    private final String iconImageUrl = "";
    private final String mainImageUrl = "";
    private final String videoUrl = "";
    private final String adChoiceIconUrl = "";
    private final String adFrom = "";

    public String getTitle() {
        return title;
    }

    public String getDescriptionText() {
        return descriptionText;
    }

    public String getCallToActionText() {
        return callToActionText;
    }

    public String getIconImageUrl() {
        return iconImageUrl;
    }

    public String getMainImageUrl() {
        return mainImageUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getAdChoiceIconUrl() {
        return adChoiceIconUrl;
    }

    public String getAdFrom() {
        return adFrom;
    }

    /** No network icon view: callers load the icon from its URL. */
    public View getAdIconView() {
        return null;
    }

    /** No network logo view. */
    public View getAdLogoView() {
        return null;
    }

    /** No network media view: callers fall back to the video URL, then the main image. */
    public View getAdMediaView(Object... args) {
        return null;
    }
}
