package loader;

import android.app.Activity;

import ads.AdManager;

import app.ads.AdConfig;
import app.prefs.AppConfig;
import app.prefs.PrefStore;

/**
 * Created by a screen as it opens: it preloads the interstitial the screen's buttons show, for
 * users who are not premium.
 */
public class AdLoader {
    public AdLoader(Activity activity) {
        if (!PrefStore.getBoolean(AppConfig.premiumUserKey, false)) {
            AdManager.loadInterstitial(activity, AdConfig.interstitialGoogleId1, AdConfig.interstitialGoogleId2,
                    AdConfig.interstitialGoogleId3, AdConfig.interstitialTimer);
        }
    }
}
