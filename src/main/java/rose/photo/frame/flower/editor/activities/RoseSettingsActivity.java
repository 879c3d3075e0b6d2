/*
 * Settings screen: toggles dark mode, opens the language, share, privacy policy and terms options,
 * and may show a native ad. The theme is chosen from the stored dark-mode flag before the view is
 * built. Changing the switch stores the new flag and restarts through the splash screen so that
 * the new theme applies. The policy and terms links first check connectivity and a stored URL.
 * With no network they open a non-cancelable dialog whose retry button rechecks connectivity after
 * a one-second delay.
 */
package rose.photo.frame.flower.editor.activities;

import app.layout.BaseActivity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SwitchCompat;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.github.ybq.android.spinkit.SpinKitView;

import ads.AdManager;

import app.prefs.AppConfig;
import app.prefs.LocaleManager;
import app.prefs.PrefStore;
import app.prefs.PressAnimationHelper;

import app.ads.AdConfig;

import rose.photo.frame.flower.editor.R;
import rose.photo.frame.flower.editor.video.network.ConnectivityReceiver;

public class RoseSettingsActivity extends BaseActivity {

    SwitchCompat darkModeSwitch;
    LinearLayout adContainer;
    ShimmerFrameLayout shimmerLayout;


    /**
     * Runs one second after a retry tap: closes the dialog when the device is online, otherwise
     * swaps the spinner back for the retry text so the user can try again.
     */
    private static void retryIfConnected(Dialog dialog, SpinKitView loading, TextView retry) {
        if (ConnectivityReceiver.isConnected()) {
            dialog.dismiss();
        } else {
            loading.setVisibility(View.GONE);
            retry.setVisibility(View.VISIBLE);
        }
    }

    private static void onRetryClicked(TextView retry, SpinKitView loading, Dialog dialog, View v) {
        retry.setVisibility(View.GONE);
        loading.setVisibility(View.VISIBLE);
        // The Handler is created on the main thread here, so the delayed check runs on the main
        // thread after 1000 ms.
        new Handler().postDelayed(() -> retryIfConnected(dialog, loading, retry), 1000);
    }

    /**
     * Stores the new value before restarting, so the splash screen and every later onCreate read
     * the updated flag.
     */
    private void onDarkModeChanged(CompoundButton compoundButton, boolean b) {
        PrefStore.putBoolean("is_dark_mode", b);
        Intent intent = new Intent(this, RoseSplashActivity.class);
        intent.putExtra("IS_FROM_SETTING", true);
        startActivity(intent);
        // Finishing this instance leaves only the restarted flow, built with the newly stored
        // theme.
        finish();
    }

    /**
     * Opens the stored privacy URL in the in-app web view. A null or empty stored value shows a
     * toast instead, and no network shows the retry dialog.
     */
    private void openPrivacyPolicy(View view) {
        if (ConnectivityReceiver.isConnected()) {
            String privacyURL = PrefStore.getString(AppConfig.privacyPolicyUrlKey, "");
            if (privacyURL != null && !privacyURL.equals("")) {
                Intent intent = new Intent(RoseSettingsActivity.this, RoseWebViewActivity.class);
                intent.putExtra("URL", privacyURL);
                intent.putExtra("TITLE", getResources().getString(R.string.privacy_policy));
                startActivity(intent);
            } else {
                Toast.makeText(this, getResources().getString(R.string.privacy_not_found), Toast.LENGTH_SHORT).show();
            }
        } else {
            showNoInternetDialog();
        }

    }

    /**
     * Same flow as openPrivacyPolicy, but with the terms URL, title and not-found message.
     */
    private void openTerms(View view) {
        if (ConnectivityReceiver.isConnected()) {
            String termsCon = PrefStore.getString(AppConfig.termsUrlKey, "");
            if (termsCon != null && !termsCon.equals("")) {
                Intent intent = new Intent(RoseSettingsActivity.this, RoseWebViewActivity.class);
                intent.putExtra("URL", termsCon);
                intent.putExtra("TITLE", getResources().getString(R.string.termsCondition));
                startActivity(intent);
            } else {
                Toast.makeText(this, R.string.terms_not_found, Toast.LENGTH_SHORT).show();
            }
        } else {
            showNoInternetDialog();
        }
    }

    void showNoInternetDialog() {
        // Skipped while the activity is finishing, so no dialog window is attached to a closing
        // activity.
        if (!isFinishing()) {
            final Dialog dialog = new Dialog(this, R.style.ThemeWithCorners);
            final WindowManager.LayoutParams wlmp = dialog.getWindow().getAttributes();
            wlmp.windowAnimations = R.style.DialogAnimationTransition;
            dialog.setContentView(R.layout.dialog_internet);
            // Dialog width is 80% of the screen width; for example, a 1080 px wide screen gives
            // 864 px. Height wraps the content.
            int width = (int) (getResources().getDisplayMetrics().widthPixels * 0.80);
            dialog.getWindow().setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);
            // The transparent window background lets the inflated layout's own background show at
            // the edges.
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            // Back presses and outside taps do not close it; only a retry that finds a connection
            // dismisses it.
            dialog.setCancelable(false);

            TextView retry = dialog.findViewById(R.id.tvRetry);
            SpinKitView pbLoadingNoInternet = dialog.findViewById(R.id.pbLoadingNoInternet);
            PressAnimationHelper.attachPressAnimation(this, retry);

            retry.setOnClickListener((v) -> {
                onRetryClicked(retry, pbLoadingNoInternet, dialog, v);
            });

            dialog.show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // The theme must be set before super.onCreate and setContentView, or the views inflate
        // with the manifest theme.
        if (PrefStore.getBoolean("is_dark_mode", false)) {
            setTheme(R.style.darkTheme);
        } else {
            setTheme(R.style.lightTheme);
        }
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_settings);
        darkModeSwitch = findViewById(R.id.switchDarkMode);
        shimmerLayout = findViewById(R.id.shimmer_300);
        adContainer = findViewById(R.id.linear_ad);
        // The stored state is set before the listener is attached, so restoring it does not
        // trigger onDarkModeChanged and a restart.
        darkModeSwitch.setChecked(PrefStore.getBoolean("is_dark_mode", false));

        // Ads load only when the device is online, the user is not premium, and the configured
        // setting matches the literal checked below; otherwise the shimmer placeholder is hidden.
        if (ConnectivityReceiver.isConnected() && !PrefStore.getBoolean(AppConfig.premiumUserKey, false)) {
            if (AdConfig.nativeSettingsActivityShow.equals("Google")) {
                // The shimmer acts as a placeholder while the native ad loads into adContainer.
                shimmerLayout.setVisibility(View.VISIBLE);

                AdManager.loadNativeAd(this, adContainer, shimmerLayout, AdConfig.nativeGoogleId1, AdConfig.nativeGoogleId2, AdConfig.nativeGoogleId3,
                        AdConfig.nativeSettingsActivityShow, R.layout.top_on_300dp, null);

            } else {
                shimmerLayout.setVisibility(View.GONE);
            }
        } else {
            shimmerLayout.setVisibility(View.GONE);
        }

        darkModeSwitch.setOnCheckedChangeListener((compoundButton, b) -> onDarkModeChanged(compoundButton, b));

        findViewById(R.id.imageViewBack).setOnClickListener(view -> onBackPressed());

        findViewById(R.id.linearLayoutLng).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(RoseSettingsActivity.this, RoseLanguageActivity.class);
                startActivity(intent);
            }
        });
        findViewById(R.id.linearLayoutShare).setOnClickListener(view -> {
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            // The share text is the localized invitation followed by a store page link built from
            // this app's package name.
            shareIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.download_this) + "\n" + " https://play.google.com/store/apps/details?id=" + getPackageName() + " \n");
            startActivity(shareIntent);
        });

        findViewById(R.id.linearLayoutPrivacy).setOnClickListener(view -> openPrivacyPolicy(view));
        findViewById(R.id.linearLayoutTermsCon).setOnClickListener(view -> openTerms(view));
        LocaleManager.applySavedLocale(this);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Applies the same saved-locale wrapping as the other screens, so strings resolve in the
        // chosen language.
        super.attachBaseContext(LocaleManager.applySavedLocale(newBase));
    }
}
