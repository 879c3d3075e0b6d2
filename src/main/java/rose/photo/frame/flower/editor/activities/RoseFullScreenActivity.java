/*
 * Shows one image, named by the "path" extra, in a zoomable view on a full-screen window. A banner
 * ad is added for users without the premium flag. Glide loads the path only when the extra is
 * present, and both the exit button and back finish the activity.
 */
package rose.photo.frame.flower.editor.activities;

import app.layout.BaseActivity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import ads.AdManager;

import com.bumptech.glide.Glide;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.jsibbold.zoomage.ZoomageView;

import app.ads.AdConfig;

import rose.photo.frame.flower.editor.R;

import app.prefs.AppConfig;
import app.prefs.PrefStore;

public class RoseFullScreenActivity extends BaseActivity {
    ImageView exitButton;
    ZoomageView photoView;
    String imagePath;
    LinearLayout adLayout;
    ShimmerFrameLayout bannerShimmer;

    @Override
    public void onBackPressed() {
        // Calls finish after the default back handling.
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is chosen before super.onCreate so that inflated views take its styles.
        if (PrefStore.getBoolean("is_dark_mode", false)) {
            setTheme(R.style.darkTheme);
        } else {
            setTheme(R.style.lightTheme);
        }
        super.onCreate(savedInstanceState);
        // The full-screen flag is set before setContentView so the content is laid out without the
        // status bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_full_screen);
        photoView =  findViewById(R.id.image_iv);
        adLayout = findViewById(R.id.linear_ad);
        bannerShimmer = findViewById(R.id.shimmerBanner);
        exitButton = findViewById(R.id.image_view_exit);
        // The banner follows the same rule as the filter screen, with its own config value
        // compared against "Google".
        if (!PrefStore.getBoolean(AppConfig.premiumUserKey, false)) {
            if (AdConfig.bannerFullScreenActivityShow.equals("Google")) {
                bannerShimmer.setVisibility(View.VISIBLE);
                AdManager.loadBannerAd(this, adLayout, bannerShimmer, AdConfig.bannerGoogleId1, AdConfig.bannerGoogleId2, AdConfig.bannerGoogleId3, AdConfig.bannerFullScreenActivityShow, null);
            } else {
                bannerShimmer.setVisibility(View.GONE);
            }
        } else {
            bannerShimmer.setVisibility(View.GONE);
        }
        Intent intent = getIntent();
        imagePath = intent.getStringExtra("path");
        // Without the extra, the zoomable view stays empty.
        if (imagePath != null) {
            // Loading through the application context ties the Glide request to the application
            // lifecycle rather than this activity's.
            Glide.with(getApplicationContext()).load(imagePath).into(photoView);
        }
        exitButton.setOnClickListener(view -> finish());
    }
}
