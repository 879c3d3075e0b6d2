// Stand-in for com.anythink.core.api.AdError of the TopOn/AnyThink ad SDK (not served): why a load failed.
// The stand-in fails a load only when the placement id is null or empty.
package com.anythink.core.api;

public class AdError {
    private final String code;
    private final String desc;

    public AdError(String code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    /** The error for a request made without a placement id. */
    public static AdError emptyPlacement() {
        return new AdError("4001", "Placement id is empty");
    }

    public String getFullErrorInfo() {
        return "code:[ " + code + " ]desc:[ " + desc + " ]";
    }

    @Override
    public String toString() {
        return getFullErrorInfo();
    }
}
