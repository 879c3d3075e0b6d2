// Stand-in for com.anythink.nativead.api.ATNativeNetworkListener of the TopOn/AnyThink ad SDK (not
// served): the native load callbacks.
package com.anythink.nativead.api;

import com.anythink.core.api.AdError;

public interface ATNativeNetworkListener {
    void onNativeAdLoaded();

    void onNativeAdLoadFail(AdError adError);
}
