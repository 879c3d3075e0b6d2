// Stand-in for com.anythink.core.api.ATAdInfo of the TopOn/AnyThink ad SDK (not served): the description
// of one ad that the SDK hands to every show/click/close callback. The stand-in's ads come from no
// network, so the firm id is 0, the revenue 0.0 USD and the network placement is the TopOn placement id.
package com.anythink.core.api;

public class ATAdInfo {
    private final String placementId;
    private final String adFormat;

    public ATAdInfo(String placementId, String adFormat) {
        this.placementId = placementId;
        this.adFormat = adFormat;
    }

    public int getNetworkFirmId() {
        return 0;
    }

    public String getTopOnAdFormat() {
        return adFormat;
    }

    public String getNetworkPlacementId() {
        return placementId;
    }

    public double getPublisherRevenue() {
        return 0.0;
    }

    public String getCurrency() {
        return "USD";
    }

    @Override
    public String toString() {
        return "ATAdInfo{placementId=" + placementId + ", format=" + adFormat + ", networkFirmId=" + getNetworkFirmId()
                + ", revenue=" + getPublisherRevenue() + " " + getCurrency() + "}";
    }
}
