// Stand-in for com.technozer.customadstimer.models.AdTimerIdsModel (vendor library, not public): one entry
// of the ad unit-id settings, parsed by Gson from a JSON array (app/ads/AdConfig.applyTimerConfig), e.g.
// {"placementName":"Interstitial","googleId1":"...","googleId2":"...","googleId3":"...","timer":"30"}.
package com.technozer.customadstimer.models;

public class AdTimerIdsModel {
    private String placementName;
    private String googleId1;
    private String googleId2;
    private String googleId3;
    private String timer;

    public String getPlacementName() {
        return placementName;
    }

    public String getGoogleId1() {
        return googleId1;
    }

    public String getGoogleId2() {
        return googleId2;
    }

    public String getGoogleId3() {
        return googleId3;
    }

    public String getTimer() {
        return timer;
    }
}
