/*
 * Lets the user lay a cut-out foreground copy of the incoming photo over a scaled copy of the same
 * photo, change its opacity and tint, and hand the combined result back to the caller. onCreate
 * takes the photo from SharedBitmaps into the static originalBitmap. fitImageToView then sizes the
 * canvas to a scaled copy shown in shadowView and starts segmentForeground, which fills imageView
 * and coverView with the HMS foreground when it arrives. Saving draws canvasLayout into a bitmap,
 * puts it back into SharedBitmaps, sets RESULT_OK and finishes.
 */
package rose.photo.frame.flower.editor.activities;

import app.layout.BaseActivity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hms.mlsdk.MLAnalyzerFactory;
import com.huawei.hms.mlsdk.common.MLFrame;
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentation;
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentationAnalyzer;
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentationSetting;

import ads.AdManager;
import app.ads.AdConfig;
import app.prefs.AppConfig;
import app.prefs.BitmapUtils;
import app.prefs.ColorFilters;
import app.prefs.LocaleManager;
import app.prefs.PrefStore;
import app.prefs.SharedBitmaps;
import touch.ImageTouchListener;

import rose.photo.frame.flower.editor.R;
import rose.photo.frame.flower.editor.utils.ColorSeekBar;

public class RoseDoubleActivity extends BaseActivity {
    /**
     * Static, so it outlives a single instance: onCreate only overwrites it when SharedBitmaps
     * holds a bitmap, otherwise the previous screen's image is reused.
     */
    private static Bitmap originalBitmap;
    /**
     * Replaced on every segmentForeground call, so onDestroy only reaches the analyzer created
     * last; it is null if segmentation never ran.
     */
    private MLImageSegmentationAnalyzer segmentationAnalyzer;
    ImageView shadowView, imageView, coverView;
    RelativeLayout canvasLayout;
    ColorSeekBar colorSeekBar;
    Bitmap foregroundBitmap, scaledBitmap;
    /**
     * Lets the delayed fit in onCreate run at most once; the fit posted from initViews does not
     * check it.
     */
    boolean needsInit = true;
    LinearLayout adLayout;
    ShimmerFrameLayout shimmerBanner;
    Context context;

    private void segmentForeground(Bitmap bitmap) {
        MLImageSegmentationSetting setting = new MLImageSegmentationSetting.Factory()
                .setAnalyzerType(0)
                .create();

        // A new analyzer is built on each call even if the field already holds one.
        segmentationAnalyzer = MLAnalyzerFactory.getInstance().getImageSegmentationAnalyzer(setting);

        if (isBitmapValid(bitmap)) {
            MLFrame frame = new MLFrame.Creator().setBitmap(bitmap).create();
            // The result arrives asynchronously, so the views stay empty until onSuccess runs.
            segmentationAnalyzer.asyncAnalyseFrame(frame)
                    .addOnSuccessListener(new OnSuccessListener<MLImageSegmentation>() {
                        @Override
                        public void onSuccess(MLImageSegmentation segmentation) {
                            if (segmentation != null) {
                                // The foreground also replaces SharedBitmaps.sharedBitmap, so the
                                // shared slot holds the cut-out rather than the original photo
                                // until a save overwrites it.
                                foregroundBitmap = segmentation.getForeground();
                                SharedBitmaps.sharedBitmap = foregroundBitmap;
                                imageView.setImageBitmap(SharedBitmaps.sharedBitmap);
                                coverView.setImageBitmap(SharedBitmaps.sharedBitmap);
                            } else {
                                showFailure();
                            }
                        }
                    })
                    .addOnFailureListener(new OnFailureListener() {
                        @Override
                        public void onFailure(Exception e) {
                            showFailure();
                        }
                    });
        } else {
            // A null bitmap never reaches the analyzer; the user only sees this toast.
            Toast.makeText(getApplicationContext(), R.string.txt_not_detect_human, Toast.LENGTH_SHORT).show();
        }
    }

    private void fitImageToView() {
        if (originalBitmap != null) {
            // Uses the view's measured size, so it must run after layout; before that the width
            // and height are zero.
            scaledBitmap = BitmapUtils.scaleToFit(context, originalBitmap, imageView.getWidth(), imageView.getHeight());
            // The canvas is resized to the scaled bitmap, which fixes the dimensions the
            // screenshot task later captures.
            canvasLayout.setLayoutParams(new LinearLayout.LayoutParams(scaledBitmap.getWidth(), scaledBitmap.getHeight()));

            if (scaledBitmap != null && shadowView != null) {
                shadowView.setImageBitmap(scaledBitmap);
            }
            // Segmentation runs on the full original bitmap, not on the scaled copy.
            segmentForeground(originalBitmap);
        }
    }

    public void initViews() {
        canvasLayout = findViewById(R.id.rlView);
        coverView = findViewById(R.id.ivCover);
        shadowView = findViewById(R.id.ivShadow);
        imageView = findViewById(R.id.ivImage);
        colorSeekBar = findViewById(R.id.sbTemp);
        imageView.setOnTouchListener(new ImageTouchListener(RoseDoubleActivity.this, true));
        findViewById(R.id.imageViewClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        shadowView.setRotationY(0);
        // Posting defers the fit until imageView has been laid out and has a real size.
        imageView.post(new Runnable() {
            @Override
            public void run() {
                fitImageToView();
            }
        });
        SeekBar seekBar4 = findViewById(R.id.sbOpacity);
        seekBar4.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (imageView != null) {
                    // Maps progress to alpha by hundredths, so a progress of 50 gives 0.5 and a
                    // progress of 100 gives full opacity.
                    imageView.setAlpha(progress * 0.01f);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        findViewById(R.id.imageViewSave).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Premium users save at once; others see an interstitial first, the save runs in
                // onActionAfterClose, and onAdClose preloads the next interstitial. The loader
                // wait defaults to 1500 ms when no value is stored.
                if (PrefStore.getBoolean(AppConfig.premiumUserKey, false)) {
                    saveComposite();
                } else {
                    AdManager.showInterstitial(RoseDoubleActivity.this,
                            AdConfig.interstitialDoubleActivityShow, PrefStore.getBoolean(AppConfig.showLoaderInAdsKey, false), R.layout.dialog_ad_loader,
                            PrefStore.getInt(AppConfig.adsLoaderTimeKey, 1500), true, new AdManager.CloseListener() {
                                @Override
                                public void onActionAfterClose() {
                                    saveComposite();
                                }

                                @Override
                                public void onAdClose() {
                                    AdManager.loadInterstitial(RoseDoubleActivity.this,
                                            AdConfig.interstitialGoogleId1, AdConfig.interstitialGoogleId2, AdConfig.interstitialGoogleId3,
                                            AdConfig.interstitialTimer);
                                }
                            });
                }
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The theme must be chosen before super.onCreate and setContentView, or the layout
        // inflates with the default theme.
        if (PrefStore.getBoolean("is_dark_mode", false)) {
            setTheme(R.style.darkTheme);
        } else {
            setTheme(R.style.lightTheme);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shadow);
        context = RoseDoubleActivity.this;
        // When the shared slot is empty, the static field keeps whatever an earlier instance left
        // there.
        if (SharedBitmaps.sharedBitmap != null) {
            originalBitmap = SharedBitmaps.sharedBitmap;
        }

// init and check ads and load
        adLayout = (LinearLayout) findViewById(R.id.linear_ad);
        shimmerBanner = (ShimmerFrameLayout) findViewById(R.id.shimmerBanner);

        // A banner loads only for non-premium users whose banner setting is the string Google; in
        // every other case the shimmer placeholder is hidden.
        if (!PrefStore.getBoolean(AppConfig.premiumUserKey, false)) {
            if (AdConfig.bannerDoubleActivityShow.equals("Google")) {
                shimmerBanner.setVisibility(View.VISIBLE);
                AdManager.loadBannerAd(RoseDoubleActivity.this, adLayout, shimmerBanner,
                        AdConfig.bannerGoogleId1, AdConfig.bannerGoogleId2, AdConfig.bannerGoogleId3,
                        AdConfig.bannerDoubleActivityShow, null);
            } else {
                shimmerBanner.setVisibility(View.GONE);
            }
        } else {
            shimmerBanner.setVisibility(View.GONE);
        }

        initViews();
        // Seeds scaledBitmap so the delayed fit below runs only when a photo actually arrived.
        scaledBitmap = originalBitmap;
        // After one second the fit is posted once more to the view queue, a second pass in case
        // the first fit in initViews ran before the layout was ready.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                imageView.post(new Runnable() {
                    @Override
                    public void run() {
                        if (needsInit && scaledBitmap != null) {
                            needsInit = false;
                            fitImageToView();
                        }
                    }
                });
            }
        }, 1000L);
        colorSeekBar.setOnColorChangeListener(new ColorSeekBar.OnColorChangeListener() {
            @Override
            public void onColorChanged(int colorBarPosition, int alphaBarPosition, int color) {
                // Only the red, green and blue parts of the chosen colour feed the filter; the
                // alpha channel is ignored.
                imageView.setColorFilter(ColorFilters.colorScaleFilter(Color.red(color), Color.green(color), Color.blue(color)));
            }
        });
        LocaleManager.applySavedLocale(RoseDoubleActivity.this);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rechecked on every resume, so a user who became premium elsewhere loses the banner when
        // returning.
        if (PrefStore.getBoolean(AppConfig.premiumUserKey, false)) {
            shimmerBanner.setVisibility(View.GONE);
            adLayout.setVisibility(View.GONE);
        }
    }

    private void showFailure() {
        Toast.makeText(getApplicationContext(), "Fail", Toast.LENGTH_SHORT).show();
    }

    private boolean isBitmapValid(Bitmap bitmap) {
        return bitmap != null;
    }


    void saveComposite() {
        ScreenshotTask viewScreenshot = new ScreenshotTask();
        viewScreenshot.execute();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        stopAnalyzer(segmentationAnalyzer);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleManager.applySavedLocale(newBase));
    }

    /**
     * The capture happens in onPreExecute on the UI thread, where View.draw must run;
     * doInBackground only hands the finished bitmap on to onPostExecute.
     */
    private class ScreenshotTask extends AsyncTask<String, Bitmap, Bitmap> {
        private Bitmap capturedBitmap;

        @Override
        protected Bitmap doInBackground(String... params) {
            return capturedBitmap;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            canvasLayout.setDrawingCacheEnabled(true);
            capturedBitmap = captureView(canvasLayout);
            canvasLayout.setDrawingCacheEnabled(false);
        }

        public Bitmap captureView(View view) {
            // Bitmap.createBitmap throws IllegalArgumentException for a zero width or height, so
            // the canvas must already be laid out.
            Bitmap screenshot = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(screenshot);
            view.draw(canvas);
            return screenshot;
        }

        @Override
        protected void onPostExecute(Bitmap result) {
            super.onPostExecute(result);
            if (result != null) {
                // Writing the capture to the shared slot is how the result reaches the editor; the
                // returned intent only carries a MESSAGE extra of "done".
                SharedBitmaps.sharedBitmap = result;
            }

            Intent intent = new Intent(RoseDoubleActivity.this, RosePhotoEditorActivity.class);
            intent.putExtra("MESSAGE", "done");
            setResult(RESULT_OK, intent);
            finish();
        }
    }

}
