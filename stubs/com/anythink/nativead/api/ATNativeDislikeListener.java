// Stand-in for com.anythink.nativead.api.ATNativeDislikeListener of the TopOn/AnyThink ad SDK (not
// served): called when the user taps a native ad's close button. The stand-in's empty ad has no close
// button, so it is never called.
package com.anythink.nativead.api;

import com.anythink.core.api.ATAdInfo;

public interface ATNativeDislikeListener {
    void onAdCloseButtonClick(ATNativeAdView view, ATAdInfo entity);
}
