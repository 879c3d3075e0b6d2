// Stand-in for com.anythink.splashad.api.ATSplashAdExtraInfo of the TopOn/AnyThink ad SDK (not served):
// extra data handed to onAdDismiss, here only the reason the splash closed.
package com.anythink.splashad.api;

public class ATSplashAdExtraInfo {
    /** The splash ran to its end (the only way the stand-in's splash closes). */
    public static final int DISMISS_TYPE_SHOW_TIME_END = 2;

    private final int dismissType;

    public ATSplashAdExtraInfo(int dismissType) {
        this.dismissType = dismissType;
    }

    @Override
    public String toString() {
        return "ATSplashAdExtraInfo{dismissType=" + dismissType + "}";
    }
}
