// Stand-in for com.technozer.customadstimer.models.AdsShowModel (vendor library, not public): one entry of
// the ad "show" settings, parsed by Gson from a JSON array (app/ads/AdConfig.applyShowConfig), e.g.
// {"placementName":"Banner_RatioFragment","show":"Google"}.
package com.technozer.customadstimer.models;

public class AdsShowModel {
    private String placementName;
    private String show;

    public String getPlacementName() {
        return placementName;
    }

    public String getShow() {
        return show;
    }
}
