/*
 * Checks how AdConfig.init fills its static per-placement show fields from the JSON list stored
 * under showKeyOfAdsKey, and what those fields become when no list is stored.
 */
package app.ads;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.prefs.AppConfig;
import app.prefs.PrefStore;

@RunWith(RobolectricTestRunner.class)
public class AdConfigTest {
    @Test
    public void storedShowConfigLandsInThePlacementFields() {
        Application app = RuntimeEnvironment.getApplication();
        PrefStore.init(app);
        // Four entries: one known placement, App_Open twice, and a name that matches no field.
        PrefStore.putString(AppConfig.showKeyOfAdsKey, "[{\"placementName\":\"Banner_MosaicFragment\",\"show\":\"Google\"},"
                + "{\"placementName\":\"App_Open\",\"show\":\"A\"},{\"placementName\":\"App_Open\",\"show\":\"B\"},"
                + "{\"placementName\":\"No_Such_Placement\",\"show\":\"Google\"}]");
        // A placement absent from the list must keep the value it held before init.
        AdConfig.bannerRatioFragmentShow = "kept";
        AdConfig.init(app, false);
        assertEquals("Google", AdConfig.bannerMosaicFragmentShow);
        // With App_Open listed twice, the later entry, "B", wins.
        assertEquals("B", AdConfig.appOpenShow);
        assertEquals("kept", AdConfig.bannerRatioFragmentShow);
    }

    @Test
    public void withoutAStoredConfigThePlacementsFallBackToGoogle() {
        Application app = RuntimeEnvironment.getApplication();
        PrefStore.init(app);
        // Blanked first, so "Google" can only come from init's fallback.
        AdConfig.appOpenShow = "";
        AdConfig.interstitialMainActivityShow = "";
        AdConfig.init(app, false);
        assertEquals("Google", AdConfig.appOpenShow);
        assertEquals("Google", AdConfig.interstitialMainActivityShow);
    }
}
