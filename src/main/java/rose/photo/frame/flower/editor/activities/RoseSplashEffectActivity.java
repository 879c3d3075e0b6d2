/*
 * Lets the user apply a splash effect to a photo. The image handed over in SharedBitmaps becomes
 * sourceBitmap, and a desaturated copy becomes grayBitmap. A RoseSplashView draws strokes over
 * whichever of these it is showing. The mode buttons swap the view's displayBitmap, clear its
 * strokes and set its mode and tintColor, while picking a palette color tints a fresh gray copy by
 * that color's channels. Seek bars feed brush radius and opacity straight into the view and the
 * brush preview. The views live in public static fields that onCreate fills and onDestroy clears,
 * and saving hands the view's resultBitmap back through SharedBitmaps before finishing.
 */
package rose.photo.frame.flower.editor.activities;

import app.layout.BaseActivity;

import ads.AdManager;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.AdConfig;
import app.adapters.ColorSelectAdapter;
import app.prefs.AppConfig;
import app.prefs.LocaleManager;
import app.prefs.PrefStore;
import app.prefs.SharedBitmaps;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.quarkworks.roundedframelayout.RoundedFrameLayout;

import java.io.File;
import java.util.Vector;

import android.text.TextUtils;

import rose.photo.frame.flower.editor.R;
import rose.photo.frame.flower.editor.draw.RoseSplashBrushView;
import rose.photo.frame.flower.editor.draw.RoseSplashView;

/**
 * Acts as its own listener for the three seek bars and for the color palette adapter, so every
 * callback below reads and writes the static views directly.
 */
public class RoseSplashEffectActivity extends BaseActivity implements SeekBar.OnSeekBarChangeListener, ColorSelectAdapter.OnColorPickListener {
    /**
     * Display size in pixels, read in onCreate; onDestroy does not reset it.
     */
    public static int screenWidth;
    public static int screenHeight;
    /**
     * Full-color image being edited. It is taken from SharedBitmaps.sharedBitmap in onCreate, and
     * it keeps the value from an earlier run when that is null.
     */
    public static Bitmap sourceBitmap;
    /**
     * Desaturated copy of sourceBitmap. onCreate, refreshPreview and onColorPicked each replace it
     * with a new bitmap.
     */
    public static Bitmap grayBitmap;
    public static RoseSplashView drawingView;
    public static SeekBar sizeSeekBar, opacitySeekBar, offsetSeekBar;
    public static ImageView previewView;
    public static RoundedFrameLayout previewFrame;
    /**
     * Raw Vector created in onCreate, emptied by refreshPreview and nulled in onDestroy.
     */
    public static Vector history;
    public static RoseSplashBrushView brushView;
    /**
     * Runnable and handler pair posted in onCreate; onDestroy removes the runnable through
     * refreshHandler.
     */
    private Runnable refreshRunnable;
    private Handler refreshHandler;
    private RelativeLayout container;
    private View sizePanel;
    private ImageView zoomButton;
    /**
     * When a result with request code 2 comes back, pendingPath is copied into imagePath.
     */
    public String imagePath, pendingPath;
    public Uri imageUri;
    private ImageView grayButton, colorButton, manualButton;
    private RecyclerView colorRecycler;

    LinearLayout adLayout;
    ShimmerFrameLayout bannerShimmer;


    /**
     * If the view produced no resultBitmap, SharedBitmaps.sharedBitmap keeps its previous value.
     * The caller receives RESULT_OK with a "MESSAGE" extra of "done".
     */
    private void finishWithResult() {
        if (drawingView.resultBitmap != null) {
            SharedBitmaps.sharedBitmap = drawingView.resultBitmap;
        }
        Intent intent = new Intent(this, RosePhotoEditorActivity.class);
        intent.putExtra("MESSAGE", "done");
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        if (seekBar.getId() != R.id.seekBarOffset) {
            Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888).copy(Bitmap.Config.ARGB_8888, true);
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // The brush preview takes the raw progress (0 to 240), but the view's opacity gets
        // progress + 15, so the view's value runs from 15 to 255. For example, progress 100 gives
        // the preview 100 and the view 115.
        if (seekBar.getId() == R.id.seekBarOpacity) {
            brushView.fillOnly = false;
            brushView.setShapeRadiusRatio(((RoseSplashView) drawingView).brushRadius);
            brushView.brush.setOpacity(opacitySeekBar.getProgress());
            brushView.invalidate();
            drawingView.opacity = progress + 15;
            ((RoseSplashView) drawingView).invalidateView();
        } else if (seekBar.getId() == R.id.seekBarSize) {
            // Radius in view units is (progress + 10) divided by the view's current scale. For
            // example, progress 30 at scale 2 gives 40 / 2 = 20, and at scale 1 it gives 40.
            Log.wtf("radious :", sizeSeekBar.getProgress() + "");
            ((RoseSplashView) drawingView).brushRadius = ((float) (sizeSeekBar.getProgress() + 10)) / ((RoseSplashView) drawingView).scale;
            ((RoseSplashView) drawingView).invalidateView();

        } else if (seekBar.getId() == R.id.seekBarOffset) {
            Bitmap createBitmap = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
            createBitmap.copy(Bitmap.Config.ARGB_8888, true);

        }
    }


    @Override
    public void onColorPicked(ColorSelectAdapter.ColorItem selectedColor, int holderPos) {

        // Each pick starts from a fresh gray copy of sourceBitmap, so tints from earlier picks do
        // not stack.
        grayBitmap = desaturate(sourceBitmap);

        // The canvas wraps grayBitmap itself, so the filtered draw below reads and writes the same
        // bitmap and tints it in place.
        Canvas canvas = new Canvas(grayBitmap);
        // Each factor is channel / 256, so even a full channel of 255 scales by about 0.996. A
        // picked red of 128 gives 0.5, halving the red of every gray pixel, and alpha is scaled
        // the same way.
        Paint paint = new Paint();
        //  Scale each ARGB channel by the matching channel of the picked color
        ColorMatrix colorMatrix = new ColorMatrix(new float[]
                {(float) (selectedColor.color >> 16 & 255) / 256.0f, 0.0f, 0.0f, 0.0f, 0.0f
                        , 0.0f, ((float) (selectedColor.color >> 8 & 255)) / 256.0f, 0.0f, 0.0f, 0.0f
                        , 0.0f, 0.0f, ((float) (selectedColor.color & 255)) / 256.0f, 0.0f, 0.0f
                        , 0.0f, 0.0f, 0.0f, ((float) (selectedColor.color >> 24 & 255)) / 256.0f, 0.0f});
        //  Create a ColorMatrixColorFilter with it and set it to the paint
        ColorFilter filter = new ColorMatrixColorFilter(colorMatrix);
        // After the tint, the view shows the new bitmap, drops earlier strokes and keeps the
        // picked color as tintColor.
        paint.setColorFilter(filter);
        //  Draw the bitmap
        canvas.drawBitmap(grayBitmap, 0, 0, paint);
        ((RoseSplashView) drawingView).displayBitmap = grayBitmap;
        ((RoseSplashView) drawingView).refreshBitmap();
        ((RoseSplashView) drawingView).clearStrokes();
        ((RoseSplashView) drawingView).tintColor = selectedColor.color;

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * Returns a new ARGB_4444 bitmap of the same size, which keeps four bits per channel. Every
     * call allocates a fresh bitmap, and the source is never modified.
     */
    public Bitmap desaturate(Bitmap originalBitmap) {
        //   Draw the bitmap through a zero-saturation color filter
        Bitmap bmpGrayscale = Bitmap.createBitmap(originalBitmap.getWidth(), originalBitmap.getHeight(), Bitmap.Config.ARGB_4444);
        Canvas c = new Canvas(bmpGrayscale);
        Paint paint = new Paint();
        ColorMatrix cm = new ColorMatrix();
        // With saturation 0, each pixel becomes a luminance-weighted gray, and alpha passes
        // through.
        cm.setSaturation(0);
        ColorMatrixColorFilter f = new ColorMatrixColorFilter(cm);
        paint.setColorFilter(f);
        c.drawBitmap(originalBitmap, 0, 0, paint);
        return bmpGrayscale;

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 2 with RESULT_OK uses pendingPath. The preview is refreshed only when that
        // path is non-empty and the file exists.
        if (resultCode == RESULT_OK && requestCode == 2) {
            imagePath = pendingPath;
            if (!TextUtils.isEmpty(imagePath)) {
                File f = new File(imagePath);
                if (f.exists()) {
                    // Below API 24 a plain file Uri is built. From 24 on, a FileProvider content
                    // Uri is built, and its authority string must match a provider the app
                    // declares.
                    if (Build.VERSION.SDK_INT < 24) {
                        imageUri = Uri.fromFile(f);
                    } else {
                        imageUri = FileProvider.getUriForFile(this, "rose.photo.frame.flower.editor.provider", f);
                    }
                    refreshPreview();
                }
            }
        } else if (data != null && data.getData() != null) {
            if (requestCode == 3) {
                imageUri = data.getData();
            } else {
                imagePath = pendingPath;
            }
            if (!TextUtils.isEmpty(imagePath)) {
                refreshPreview();
            }
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        // The theme is chosen before super.onCreate and setContentView, because it must be set
        // before the layout inflates.
        if (PrefStore.getBoolean("is_dark_mode", false)) {
            setTheme(R.style.darkTheme);
        } else {
            setTheme(R.style.lightTheme);
        }
        super.onCreate(bundle);
        setContentView(R.layout.activity_splash_effect);

        container = findViewById(R.id.relativeLayoutContainer);
        brushView = findViewById(R.id.brushView);
        history = new Vector();
        Display display = getWindowManager().getDefaultDisplay();
        Point point = new Point();
        display.getSize(point);
        screenWidth = point.x;
        screenHeight = point.y;
        drawingView = (RoseSplashView) findViewById(R.id.drawingImageView);


        adLayout = findViewById(R.id.linear_ad);
        bannerShimmer = findViewById(R.id.shimmerBanner);
        // The banner loads only for non-premium users and only when the config value is "Google".
        // Otherwise the shimmer placeholder is hidden.
        if (!PrefStore.getBoolean(AppConfig.premiumUserKey, false)) {
            if (AdConfig.bannerSplashScreenShow.equals("Google")) {
                bannerShimmer.setVisibility(View.VISIBLE);

                AdManager.loadBannerAd(RoseSplashEffectActivity.this, adLayout, bannerShimmer, AdConfig.bannerGoogleId1, AdConfig.bannerGoogleId2, AdConfig.bannerGoogleId3, AdConfig.bannerSplashScreenShow, null);

            } else {
                bannerShimmer.setVisibility(View.GONE);
            }


        } else {
            bannerShimmer.setVisibility(View.GONE);

        }

        // With nothing handed over, desaturate runs on the sourceBitmap left from an earlier run,
        // so one must exist.
        if (SharedBitmaps.sharedBitmap != null) {
            sourceBitmap = SharedBitmaps.sharedBitmap;
        }
        grayBitmap = desaturate(sourceBitmap);

        grayButton = findViewById(R.id.ivGray);
        colorButton = findViewById(R.id.ivColor);
        manualButton = findViewById(R.id.ivManual);
        zoomButton = findViewById(R.id.ivZoom);
        previewView = findViewById(R.id.preview);
        previewFrame = findViewById(R.id.rfView);
        sizePanel = findViewById(R.id.viewID);


        sizeSeekBar = (SeekBar) findViewById(R.id.seekBarSize);
        offsetSeekBar = (SeekBar) findViewById(R.id.seekBarOffset);
        opacitySeekBar = (SeekBar) findViewById(R.id.seekBarOpacity);
        // Size and offset range from 0 to 100 and opacity from 0 to 240, with offset starting at
        // its midpoint of 50.
        sizeSeekBar.setMax(100);
        opacitySeekBar.setMax(240);
        offsetSeekBar.setMax(100);
        offsetSeekBar.setProgress(50);
        // Progress is seeded before the listeners are attached, so these calls do not fire
        // onProgressChanged or push values back into the view.
        sizeSeekBar.setProgress((int) ((RoseSplashView) drawingView).brushRadius);
        opacitySeekBar.setProgress(((RoseSplashView) drawingView).opacity);
        sizeSeekBar.setOnSeekBarChangeListener(this);
        opacitySeekBar.setOnSeekBarChangeListener(this);
        offsetSeekBar.setOnSeekBarChangeListener(this);
        ((RoseSplashView) drawingView).reloadLayers();
        // The handler is kept in a field so onDestroy can remove the runnable. While queued, the
        // runnable holds this activity.
        Handler handler = refreshHandler = new Handler();
        // Reposts itself every two seconds
        this.refreshRunnable = new Runnable() {
            public void run() {
                handler.postDelayed(RoseSplashEffectActivity.this.refreshRunnable, 2000);
            }
        };
        handler.post(RoseSplashEffectActivity.this.refreshRunnable);
        findViewById(R.id.imageViewClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
                finish();
            }
        });

        // Premium users save at once. Others see an interstitial first, with the loader time from
        // prefs (default 1500). Saving then happens in onActionAfterClose, and onAdClose preloads
        // the next interstitial.
        findViewById(R.id.imageViewSave).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PrefStore.getBoolean(AppConfig.premiumUserKey, false)) {
                    saveAndFinish();
                } else {

                    AdManager.showInterstitial(RoseSplashEffectActivity.this, AdConfig.interstitialSplashEffectActivityShow, PrefStore.getBoolean(AppConfig.showLoaderInAdsKey, false), R.layout.dialog_ad_loader, PrefStore.getInt(AppConfig.adsLoaderTimeKey, 1500), true, new AdManager.CloseListener() {
                        @Override
                        public void onActionAfterClose() {
                            saveAndFinish();
                        }

                        @Override
                        public void onAdClose() {
                            AdManager.loadInterstitial(RoseSplashEffectActivity.this, AdConfig.interstitialGoogleId1, AdConfig.interstitialGoogleId2, AdConfig.interstitialGoogleId3, AdConfig.interstitialTimer);
                        }
                    });
                }
            }
        });
        // A horizontal list of colors; this activity serves as both the context and the pick
        // listener.
        colorRecycler = findViewById(R.id.rvColor);
        colorRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

        colorRecycler.setAdapter(new ColorSelectAdapter(this, this));

        findViewById(R.id.ivColor).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Color mode shows the untouched sourceBitmap, keeps the size panel, clears
                // strokes and sets tintColor to -1, where both gray modes use -2. Only the tapped
                // button gets mainColor, and the others get the theme's icon color.
                sizePanel.setVisibility(View.VISIBLE);
                ((RoseSplashView) drawingView).mode = 0;
                ((RoseSplashView) drawingView).displayBitmap = sourceBitmap;
                ((RoseSplashView) drawingView).refreshBitmap();
                ((RoseSplashView) drawingView).clearStrokes();
                ((RoseSplashView) drawingView).tintColor = -1;
                if (PrefStore.getBoolean("is_dark_mode", false)) {
                    colorButton.setColorFilter(getResources().getColor(R.color.mainColor));
                    manualButton.setColorFilter(getResources().getColor(R.color.iconColor));
                    grayButton.setColorFilter(getResources().getColor(R.color.iconColor));
                    zoomButton.setColorFilter(getResources().getColor(R.color.iconColor));
                } else {
                    colorButton.setColorFilter(getResources().getColor(R.color.mainColor));
                    manualButton.setColorFilter(getResources().getColor(R.color.iconColorLight));
                    grayButton.setColorFilter(getResources().getColor(R.color.iconColorLight));
                    zoomButton.setColorFilter(getResources().getColor(R.color.iconColorLight));
                }
            }
        });
        findViewById(R.id.ivManual).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same as the gray button except that the size panel is hidden.
                sizePanel.setVisibility(View.GONE);
                ((RoseSplashView) drawingView).mode = 0;
                ((RoseSplashView) drawingView).displayBitmap = desaturate(sourceBitmap);
                ((RoseSplashView) drawingView).refreshBitmap();
                ((RoseSplashView) drawingView).clearStrokes();
                ((RoseSplashView) drawingView).tintColor = -2;

                if (PrefStore.getBoolean("is_dark_mode", false)) {
                    colorButton.setColorFilter(getResources().getColor(R.color.iconColor));
                    manualButton.setColorFilter(getResources().getColor(R.color.mainColor));
                    grayButton.setColorFilter(getResources().getColor(R.color.iconColor));
                    zoomButton.setColorFilter(getResources().getColor(R.color.iconColor));
                } else {
                    colorButton.setColorFilter(getResources().getColor(R.color.iconColorLight));
                    manualButton.setColorFilter(getResources().getColor(R.color.mainColor));
                    grayButton.setColorFilter(getResources().getColor(R.color.iconColorLight));
                    zoomButton.setColorFilter(getResources().getColor(R.color.iconColorLight));

                }
            }
        });

        findViewById(R.id.ivGray).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows a fresh desaturated copy of sourceBitmap, not grayBitmap, so a tint from
                // an earlier color pick is not shown.
                sizePanel.setVisibility(View.VISIBLE);
                ((RoseSplashView) drawingView).mode = 0;
                ((RoseSplashView) drawingView).displayBitmap = desaturate(sourceBitmap);
                ((RoseSplashView) drawingView).refreshBitmap();
                ((RoseSplashView) drawingView).clearStrokes();
                ((RoseSplashView) drawingView).tintColor = -2;
                if (PrefStore.getBoolean("is_dark_mode", false)) {

                    colorButton.setColorFilter(getResources().getColor(R.color.iconColor));
                    manualButton.setColorFilter(getResources().getColor(R.color.iconColor));
                    grayButton.setColorFilter(getResources().getColor(R.color.mainColor));
                    zoomButton.setColorFilter(getResources().getColor(R.color.iconColor));
                } else {
                    colorButton.setColorFilter(getResources().getColor(R.color.iconColorLight));
                    manualButton.setColorFilter(getResources().getColor(R.color.iconColorLight));
                    grayButton.setColorFilter(getResources().getColor(R.color.mainColor));
                    zoomButton.setColorFilter(getResources().getColor(R.color.iconColorLight));
                }


            }
        });
        // Only switches the view to mode 1 and moves the highlight. The displayed bitmap and
        // strokes are left as they are.
        findViewById(R.id.ivZoom).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((RoseSplashView) drawingView).mode = 1;
                if (PrefStore.getBoolean("is_dark_mode", false)) {
                    colorButton.setColorFilter(getResources().getColor(R.color.iconColor));
                    manualButton.setColorFilter(getResources().getColor(R.color.iconColor));
                    grayButton.setColorFilter(getResources().getColor(R.color.iconColor));
                    zoomButton.setColorFilter(getResources().getColor(R.color.mainColor));
                } else {
                    colorButton.setColorFilter(getResources().getColor(R.color.iconColorLight));
                    manualButton.setColorFilter(getResources().getColor(R.color.iconColorLight));
                    grayButton.setColorFilter(getResources().getColor(R.color.iconColorLight));
                    zoomButton.setColorFilter(getResources().getColor(R.color.mainColor));
                }
            }
        });


        // Resets zoom to scale 1 and recomputes the radius with the size seek bar's formula. At
        // scale 1 the radius is progress + 10, so progress 30 gives 40.
        findViewById(R.id.ivFit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((RoseSplashView) drawingView).scale = 1.0f;
                ((RoseSplashView) drawingView).brushRadius = ((float) (sizeSeekBar.getProgress() + 10)) / ((RoseSplashView) drawingView).scale;

                ((RoseSplashView) drawingView).updateScale();
                ((RoseSplashView) drawingView).redraw();
            }
        });

        LocaleManager.applySavedLocale(this);
    }


    /**
     * Both save paths, premium and after the ad, end here.
     */
    void saveAndFinish() {


        finishWithResult();


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the runnable ends the two-second repost loop started in onCreate.
        if (refreshHandler != null) {
            refreshHandler.removeCallbacks(refreshRunnable);
        }
        // A screen opened again may have set the shared views already; only this screen's are let go.
        if (drawingView == findViewById(R.id.drawingImageView)) {
            drawingView = null;
            sizeSeekBar = null;
            opacitySeekBar = null;
            offsetSeekBar = null;
            previewView = null;
            previewFrame = null;
            history = null;
            brushView = null;
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with the saved locale before resources are resolved, so strings
        // load in the chosen language.
        super.attachBaseContext(LocaleManager.applySavedLocale(newBase));
    }

    /**
     * Posts to the container so the work runs on the UI thread after pending layout. It rebuilds
     * the gray copy, reloads the view's layers, resets zoom to 1 and redraws. The work uses only
     * sourceBitmap; imagePath and imageUri are not read here.
     */
    public void refreshPreview() {
        container.post(new Runnable() {
            @Override
            public void run() {
                RoseSplashEffectActivity.grayBitmap = desaturate(RoseSplashEffectActivity.sourceBitmap);
                ((RoseSplashView) drawingView).reloadLayers();
                ((RoseSplashView) drawingView).scale = 1.0f;
                ((RoseSplashView) drawingView).updateScale();
                ((RoseSplashView) drawingView).redraw();
                ((RoseSplashView) drawingView).invalidateView();
                // Earlier history entries are dropped along with the reloaded image.
                RoseSplashEffectActivity.history.clear();

            }
        });

    }
}
