// Stand-in for com.anythink.nativead.api.ATNativePrepareExInfo of the TopOn/AnyThink ad SDK (not served):
// prepare info that also names the creative (call-to-action) views, which get the ad's click handling too.
package com.anythink.nativead.api;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class ATNativePrepareExInfo extends ATNativePrepareInfo {
    final List<View> creativeClickViewList = new ArrayList<>();

    public void setCreativeClickViewList(List<View> creativeClickViewList) {
        this.creativeClickViewList.clear();
        if (creativeClickViewList != null) this.creativeClickViewList.addAll(creativeClickViewList);
    }
}
