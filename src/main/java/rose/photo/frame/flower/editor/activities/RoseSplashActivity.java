package rose.photo.frame.flower.editor.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ProgressBar;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Iterator;

import app.ads.AdConfig;
import app.layout.BaseActivity;
import app.layout.Logger;
import app.prefs.AppConfig;
import app.prefs.PrefStore;
import app.prefs.UpdateChecker;

import ads.AdManager;

import rose.photo.frame.flower.editor.R;

/**
 * Launcher screen. It stores the app's settings (assets/settings.json) in PrefStore, loads the ad
 * configuration (which asks for the splash ad through
 * showSplashAd), checks for an app update, and after a short wait opens the language picker on a
 * first run or the home screen after that, both with IS_FROM_SPLASH. An update dialog blocks the
 * wait through setLoaderBlocked.
 */
public class RoseSplashActivity extends BaseActivity {
    /**
     * Time the splash stays up, which also gives the splash ad time to load.
     */
    private static final long SPLASH_DELAY = 3000;
    /**
     * The app's remote settings as shipped with it: one JSON object whose keys are the PrefStore
     * keys the app reads (server addresses, api keys, ad show and id config, update data, billing
     * ids, ad loader options).
     */
    static final String SETTINGS_FILE = "settings.json";

    private final Handler handler = new Handler(Looper.getMainLooper());
    private ProgressBar progressView;
    private boolean loaderBlocked;
    private boolean delayDone;
    private boolean fromSetting;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (PrefStore.getBoolean("is_dark_mode", false)) {
            setTheme(R.style.darkTheme);
        } else {
            setTheme(R.style.lightTheme);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        progressView = findViewById(R.id.progress_splash);

        fromSetting = getIntent().getBooleanExtra("IS_FROM_SETTING", false);

        loadSettings();
        AdConfig.init(this, true);
        new UpdateChecker().checkForUpdate(this);

        handler.postDelayed(() -> {
            delayDone = true;
            openNextScreen();
        }, fromSetting ? 500 : SPLASH_DELAY);
    }

    /**
     * Writes each setting to PrefStore under its own key: booleans and whole numbers as such, text
     * as text, and the nested JSON (show_key_of_ads, ad_data_id, updateAppData) as its JSON text,
     * which AdConfig and UpdateChecker parse. The whole file is kept as key_config_data. A missing
     * or broken file leaves the stored settings as they were.
     */
    private void loadSettings() {
        try (InputStream in = getAssets().open(SETTINGS_FILE)) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) {
                bytes.write(buffer, 0, n);
            }
            String text = new String(bytes.toByteArray(), StandardCharsets.UTF_8);
            JSONObject settings = new JSONObject(text);
            for (Iterator<String> keys = settings.keys(); keys.hasNext(); ) {
                String key = keys.next();
                Object value = settings.get(key);
                if (value instanceof Boolean) {
                    PrefStore.putBoolean(key, (Boolean) value);
                } else if (value instanceof Integer) {
                    PrefStore.putInt(key, (Integer) value);
                } else {
                    PrefStore.putString(key, value.toString());
                }
            }
            PrefStore.putString("key_config_data", text);
        } catch (IOException | JSONException e) {
            Logger.log("RoseSplashActivity", "settings not loaded: " + e);
        }
    }

    /**
     * Called by AdConfig once the placements are known: preloads the splash app-open ad that the
     * next screen shows, and the first interstitial.
     */
    public void showSplashAd() {
        if (PrefStore.getBoolean(AppConfig.premiumUserKey, false)) return;
        if (AdConfig.appOpenSplashShow.equals("Google")) {
            AdManager.loadSplashAd(this, AdConfig.appOpenGoogleId1, AdConfig.appOpenGoogleId2, AdConfig.appOpenGoogleId3);
        }
        if (AdConfig.interstitialSplashActivityShow.equals("Google")) {
            AdManager.loadInterstitial(this, AdConfig.interstitialGoogleId1, AdConfig.interstitialGoogleId2,
                    AdConfig.interstitialGoogleId3, AdConfig.interstitialTimer);
        }
    }

    /**
     * Blocked while the update dialog is up; unblocking moves on if the wait is already over.
     */
    public void setLoaderBlocked(boolean blocked) {
        loaderBlocked = blocked;
        if (progressView != null) {
            progressView.setVisibility(blocked ? View.INVISIBLE : View.VISIBLE);
        }
        if (!blocked && delayDone) {
            openNextScreen();
        }
    }

    private void openNextScreen() {
        if (loaderBlocked || isFinishing()) return;
        Intent intent;
        if (fromSetting) {
            // A theme change restarts the whole stack, so the screens below are rebuilt with it.
            intent = new Intent(this, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        } else {
            // RoseLanguageActivity sets this flag once a language has been chosen.
            if (PrefStore.getBoolean(AppConfig.savedName, false)) {
                intent = new Intent(this, MainActivity.class);
            } else {
                intent = new Intent(this, RoseLanguageActivity.class);
            }
            intent.putExtra("IS_FROM_SPLASH", true);
        }
        startActivity(intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
