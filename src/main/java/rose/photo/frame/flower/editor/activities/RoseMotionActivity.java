/*
 * Builds a motion-trail effect on a photo: a person is cut out with Huawei ML Kit image
 * segmentation, and faded copies of the cut-out are stamped along a chosen direction before the
 * full cut-out is drawn on top. The input bitmap comes through the static
 * SharedBitmaps.sharedBitmap and is scaled. After the first layout pass, the cover view is aligned
 * to the zoomable view's matrix and segmentation runs. A successful result fills maskBitmap and
 * sets hasForeground. Every seek bar change or touch goes through applyTransform, which re-renders
 * into resultBitmap and the cover view. The cut-out can be sent to RoseEraserBgActivity for
 * touch-up, and its result replaces the mask. Saving publishes resultBitmap through SharedBitmaps
 * and returns to the editor, behind an interstitial for non-premium users.
 */
package rose.photo.frame.flower.editor.activities;

import app.layout.BaseActivity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import app.ads.AdConfig;
import app.prefs.AppConfig;
import app.prefs.BitmapUtils;
import app.prefs.LocaleManager;
import app.prefs.PrefStore;
import app.prefs.SharedBitmaps;
import utils.ViewUtils;

import ads.AdManager;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hms.mlsdk.MLAnalyzerFactory;
import com.huawei.hms.mlsdk.common.MLFrame;
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentation;
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentationAnalyzer;
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentationSetting;

import photoeditor.core.AppConstants;

import rose.photo.frame.flower.editor.R;
import rose.photo.frame.flower.editor.Editor.ImageViewTouchBase;
import rose.photo.frame.flower.editor.Editor.RoseMotionView;

public class RoseMotionActivity extends BaseActivity {

    /**
     * Square 30 dp icon size with 5 dp margins on every side, computed once per class load.
     */
    static final LinearLayout.LayoutParams iconLayoutParams;
    /**
     * Static bitmaps hand images between activities: eraserResultBitmap is read back in
     * onActivityResult, and inputBitmap keeps its last value when SharedBitmaps holds nothing.
     */
    public static Bitmap eraserResultBitmap;
    public static Bitmap sourceBitmap;
    public static Bitmap inputBitmap;
    static {
        iconLayoutParams = new LinearLayout.LayoutParams(ViewUtils.dpToPx(30), ViewUtils.dpToPx(30));
        int margin = ViewUtils.dpToPx(5);
        iconLayoutParams.setMargins(margin, margin, margin, margin);
    }

    LinearLayout adContainer;
    ShimmerFrameLayout shimmerBanner;
    RoseMotionView motionView;
    /**
     * When true, finishing also starts RosePhotoEditorActivity directly instead of only setting a
     * result.
     */
    boolean serviceStatus;
    private Bitmap foregroundBitmap;
    /**
     * Top-left position where renderMotion draws the full cut-out and starts the trail; both start
     * at 0.
     */
    int centerX, centerY;
    // angleDegrees is not assigned yet at this point, so the angle starts at 0
    double targetAngle = 0, angle = Math.toRadians(this.angleDegrees);
    /**
     * Initialised from centerX and centerY while those are still 0. Each applyTransform call adds
     * its x and y to them.
     */
    float offsetX = centerX, offsetY = centerY;
    public Bitmap scaledBitmap = null;
    private Bitmap resultBitmap = null;
    /**
     * Keeps the first image matrix captured after layout; later layouts do not replace it.
     */
    public Matrix baseMatrix = null;
    Matrix imageMatrix = null;
    ImageView coverView;
    ImageView compareEraserView;
    double angleDegrees = 30.0;
    int bgColor = Color.WHITE;
    /**
     * Number of faded copies in the trail; 0 draws only the full cut-out.
     */
    public int repeatCount = 2;
    /**
     * Alpha of the trail copies from 0 to 255; the opacity bar shows it as 0 to 100.
     */
    public int opacity = 200;
    int initCount = 0;
    public boolean hasForeground = false;
    public int drawMode = 0;
    /**
     * Cut-out currently drawn: the segmentation foreground at first, then the eraser result if the
     * user edits it.
     */
    Bitmap maskBitmap = null;
    SeekBar countSeekBar = null;
    SeekBar opacitySeekBar = null;
    SeekBar rotateSeekBar = null;
    TextView countValueText;
    TextView opacityValueText;
    TextView rotateValueText;
    private MLImageSegmentationAnalyzer segmentationAnalyzer;

    /**
     * Runs segmentation asynchronously. On success with a foreground, that foreground becomes the
     * mask and the shared bitmap, and the first render runs. A null result or a failure shows the
     * "fail" toast. A null input shows the not-detected-human toast without calling the analyzer.
     * A result whose foreground is null changes nothing and shows no message. A new analyzer is
     * created on every call and kept in segmentationAnalyzer, which onDestroy passes to
     * stopAnalyzer.
     */
    private void segmentHuman(Bitmap sourceBitmap) {
        MLImageSegmentationSetting setting = new MLImageSegmentationSetting.Factory()
                .setAnalyzerType(0)
                .create();
        segmentationAnalyzer = MLAnalyzerFactory.getInstance().getImageSegmentationAnalyzer(setting);
        if (hasBitmap(sourceBitmap)) {
            com.huawei.hms.mlsdk.common.MLFrame frame = new MLFrame.Creator().setBitmap(sourceBitmap).create();
            segmentationAnalyzer.asyncAnalyseFrame(frame).addOnSuccessListener(new OnSuccessListener<MLImageSegmentation>() {
                @Override
                public void onSuccess(MLImageSegmentation segmentation) {
                    if (segmentation != null) {
                        foregroundBitmap = segmentation.getForeground();
                        SharedBitmaps.sharedBitmap = foregroundBitmap;
                        if (foregroundBitmap != null) {
                            maskBitmap = foregroundBitmap;
                            hasForeground = true;
                            int colorValue = bgColor;
                            int selectedColor = Color.parseColor("#FFFFFF");
                            applyTransform(0.0f, 0.0f, 0.0f, 0.0f);
                        }
                    } else {
                        showFailure();
                    }
                }
            }).addOnFailureListener(new OnFailureListener() {
                @Override
                public void onFailure(Exception e) {
                    showFailure();
                }
            });
        } else {
            Toast.makeText(getApplicationContext(), R.string.txt_not_detect_human, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Returns null until a foreground exists. Otherwise it draws on a mutable ARGB_8888 copy of
     * sourceBitmap, so the source stays untouched between renders. The result is stored as
     * resultBitmap and shown in the cover view.
     */
    private Bitmap renderMotion() {
        if (!hasForeground) {
            return null;
        }
        Log.d("alpha=", "" + angle);
        Bitmap resultCanvas = sourceBitmap.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(resultCanvas);
        // One faded copy of the mask, built at the current opacity, is reused for every trail
        // step.
        Bitmap alphaMask = ViewUtils.applyOpacity(maskBitmap, opacity);
        double cos = Math.cos(angle);
        double sin = Math.sin(angle);

        // The guard also prevents the division by zero in 180 / repeatCount when the count bar is
        // at 0.
        if (repeatCount > 0) {
            // Integer division before the dp conversion: a count of 2 gives dpToPx(90) per step, 7
            // gives dpToPx(25), and 50 gives dpToPx(3).
            int stepSize = ViewUtils.dpToPx(180 / repeatCount);
            // Goes from the farthest copy to the nearest, so nearer copies are painted over
            // farther ones. With a count of 2, copies sit at 2 and 1 steps from the centre.
            for (int i = repeatCount; i > 0; i--) {
                double offset = stepSize * i;
                double nextX = centerX;
                double drawX = nextX + (offset * cos);
                double nextY = centerY;
                // Y is subtracted because screen Y grows downward. At 90 degrees the trail runs
                // straight up, and at 0 degrees it runs to the right.
                double drawY = nextY - (offset * sin);
                canvas.drawBitmap(alphaMask, (float) ((int) drawX), (float) ((int) drawY), null);
            }
        }
        // The full-opacity cut-out is drawn last, so it sits on top of the whole trail.
        canvas.drawBitmap(maskBitmap, centerX, centerY, null);
        resultBitmap = resultCanvas;
        coverView.setImageBitmap(resultCanvas);

        return resultCanvas;
    }

    /**
     * Copies the rotation bar's angle into angle before rendering, which is the only place angle
     * changes after construction. The x and y values are added to offsetX and offsetY after the
     * render; p and q are not read.
     */
    public void applyTransform(float x, float y, float p, float q) {
        angle = targetAngle;
        renderMotion();
        offsetX += x;
        offsetY += y;
    }

    /**
     * Does nothing until a render has produced resultBitmap, so saving before segmentation
     * succeeds has no effect. The extras and RESULT_OK are set on both paths; only the
     * serviceStatus path also starts the editor explicitly.
     */
    void finishWithResult() {
        if (resultBitmap != null) {
            SharedBitmaps.sharedBitmap = resultBitmap;
            if (serviceStatus) {
                Intent intent = new Intent(this, RosePhotoEditorActivity.class);
                intent.putExtra("MESSAGE", "done");
                setResult(Activity.RESULT_OK, intent);
                startActivity(intent);
                finish();
            } else {
                Intent intent = new Intent(this, RosePhotoEditorActivity.class);
                intent.putExtra("MESSAGE", "done");
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        }
    }

    /**
     * Views are looked up and the listener installed only on the first call. The bar allows 0 to
     * 50, and its initial value of 2 matches repeatCount's default.
     */
    public void setupCountSeekBar() {
        if (countSeekBar == null) {
            countSeekBar = findViewById(R.id.seekbarCount);
            countValueText = findViewById(R.id.textViewValueCount);
            countSeekBar.setMax(50);
            countSeekBar.setProgress(2);
            countValueText.setText("2");
            countSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    repeatCount = progress;
                    if (repeatCount < 0) {
                        repeatCount = 0;
                    }
                    countValueText.setText("" + progress);
                    applyTransform(0, 0, 0, 0);
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                }
            });
        }
    }

    /**
     * The bar works in percent while opacity is 0 to 255. Starting from 200 gives 200*100/255 =
     * 78, and moving the bar to 78 gives 78*255/100 = 198, because both divisions truncate.
     */
    public void setupOpacitySeekBar() {
        if (opacitySeekBar == null) {
            opacitySeekBar = findViewById(R.id.sbOpacity);
            opacityValueText = findViewById(R.id.textViewValueOpacity);
            opacitySeekBar.setMax(100);
            int progress = (opacity * 100) / 255;
            opacityValueText.setText("" + progress);
            opacitySeekBar.setProgress(progress);
            opacitySeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    opacity = (progress * 255) / 100;
                    if (opacity < 0) {
                        opacity = 0;
                    }
                    opacityValueText.setText("" + progress);
                    applyTransform(0, 0, 0, 0);
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                }
            });
        }
    }

    /**
     * The bar value is in degrees from 0 to 360 and is converted to radians. It starts at 0, so
     * the first render draws the trail to the right.
     */
    public void setupRotateSeekBar() {
        if (rotateSeekBar == null) {
            rotateSeekBar = findViewById(R.id.seekbarRotate);
            rotateValueText = findViewById(R.id.textViewValueRotate);
            rotateSeekBar.setMax(360);
            rotateSeekBar.setProgress(0);
            rotateValueText.setText("0");
            rotateSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    rotateValueText.setText("" + progress);
                    targetAngle = Math.toRadians(progress);
                    applyTransform(0, 0, 0, 0);
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                }
            });
        }
    }

    /**
     * Request 1024 is the eraser launch from the compare-eraser button. The edited cut-out
     * replaces the mask only when the result is OK and eraserResultBitmap is set, and the trail is
     * then redrawn.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1024) {

                if (eraserResultBitmap != null) {

                    maskBitmap = eraserResultBitmap;
                    coverView.setImageBitmap(resultBitmap);
                    hasForeground = true;
                    applyTransform(0, 0, 0, 0);
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme must be set before super.onCreate and setContentView to affect the inflated
        // views.
        if (PrefStore.getBoolean("is_dark_mode", false)) {
            setTheme(R.style.darkTheme);
        } else {
            setTheme(R.style.lightTheme);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_motion);

        // The extra key is read exactly as spelled; the sender must use the same string.
        serviceStatus = getIntent().getBooleanExtra("booleanServicfeStatus", false);

        // When no shared bitmap is waiting, the previous static inputBitmap is reused.
        if (SharedBitmaps.sharedBitmap != null) {
            inputBitmap = SharedBitmaps.sharedBitmap;
        }

        // BitmapUtils.scaleBitmap is given 1024 by 1024 as its target size. The scaled result is
        // the base for every render and the input to segmentation.
        sourceBitmap = BitmapUtils.scaleBitmap(this, inputBitmap, 1024, 1024);

        adContainer = findViewById(R.id.linear_ad);
        shimmerBanner = findViewById(R.id.shimmerBanner);
        // The banner only loads for non-premium users when its source is "Google"; otherwise the
        // shimmer placeholder is hidden.
        if (!PrefStore.getBoolean(AppConfig.premiumUserKey, false)) {
            if (AdConfig.bannerMotionActivityShow.equals("Google")) {
                shimmerBanner.setVisibility(View.VISIBLE);
                AdManager.loadBannerAd(
                        this,
                        adContainer,
                        shimmerBanner,
                        AdConfig.bannerGoogleId1,
                        AdConfig.bannerGoogleId2,
                        AdConfig.bannerGoogleId3,
                        AdConfig.bannerMotionActivityShow,
                        null
                );
            } else {
                shimmerBanner.setVisibility(View.GONE);
            }
        } else {
            shimmerBanner.setVisibility(View.GONE);
        }

        motionView = findViewById(R.id.imageViewTouch);
        coverView = findViewById(R.id.imageViewCover);
        compareEraserView = findViewById(R.id.image_view_compare_eraser);
        motionView.setImageBitmap(sourceBitmap);
        motionView.setDisplayType(ImageViewTouchBase.DisplayType.FIT_TO_SCREEN);

        // The image matrix is only meaningful after the view has been measured, so setup waits for
        // the first global layout. The listener removes itself first and initCount is also
        // checked, so the setup runs once.
        motionView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                motionView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                if (initCount == 0) {
                    // With no source bitmap, segmentHuman is still called so its
                    // not-detected-human toast appears, and the cover setup is skipped.
                    if (!hasBitmap(sourceBitmap)) {
                        segmentHuman(sourceBitmap);
                        return;
                    }
                    // Scaling to the bitmap's own width and height makes a same-size copy to show
                    // in the cover view until the first render replaces it.
                    scaledBitmap = Bitmap.createScaledBitmap(sourceBitmap, sourceBitmap.getWidth(), sourceBitmap.getHeight(), true);

                    coverView.setImageBitmap(scaledBitmap);
                    // Giving the cover view the zoomable view's matrix makes the rendered result
                    // line up exactly over the displayed photo.
                    imageMatrix = motionView.getImageViewMatrix();
                    initCount++;
                    coverView.setImageMatrix(imageMatrix);
                    if (baseMatrix == null) {
                        baseMatrix = imageMatrix;
                    }
                    segmentHuman(sourceBitmap);
                }
            }
        });
        // The cover keeps the view's fit when its area changes size, as when the banner arrives.
        motionView.addOnLayoutChangeListener((v, l, t, r, b, ol, ot, or, ob) -> coverView.setImageMatrix(motionView.getImageViewMatrix()));

        setupRotateSeekBar();
        setupCountSeekBar();
        setupOpacitySeekBar();

        // Premium users save at once. Others see an interstitial, with a loader time that defaults
        // to 1500 ms, and saving happens in onAdClose before the next interstitial is loaded.
        findViewById(R.id.imageViewSaveMotion).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PrefStore.getBoolean(AppConfig.premiumUserKey, false)) {
                    finishWithResult();
                } else {
                    AdManager.showInterstitial(
                            RoseMotionActivity.this,
                            AdConfig.interstitialMotionActivityShow,
                            PrefStore.getBoolean(AppConfig.showLoaderInAdsKey, false),
                            R.layout.dialog_ad_loader,
                            PrefStore.getInt(AppConfig.adsLoaderTimeKey, 1500),
                            true,
                            new AdManager.CloseListener() {
                                @Override
                                public void onAdClose() {
                                    finishWithResult();
                                    AdManager.loadInterstitial(
                                            RoseMotionActivity.this,
                                            AdConfig.interstitialGoogleId1,
                                            AdConfig.interstitialGoogleId2,
                                            AdConfig.interstitialGoogleId3,
                                            AdConfig.interstitialTimer
                                    );
                                }

                                @Override
                                public void onActionAfterClose() {

                                }
                            }
                    );
                }
            }
        });

        // Passes the current segmentation foreground to the eraser through its static field. It is
        // null if segmentation has not succeeded. Request code 1024 ties the result back to
        // onActivityResult.
        findViewById(R.id.image_view_compare_eraser).setOnClickListener(view -> {

            RoseEraserBgActivity.sourceBitmap = foregroundBitmap;
            Intent intent = new Intent(this, RoseEraserBgActivity.class);
            intent.putExtra(AppConstants.openFromKey, AppConstants.openFromMotionKey);
            startActivityForResult(intent, 1024);
        });

        // The effect key is cleared after onBackPressed has been called.
        findViewById(R.id.imageViewCloseMotion).setOnClickListener(view -> {
            onBackPressed();
            PrefStore.putString(AppConfig.effectKey, "");
        });

        LocaleManager.applySavedLocale(this);
    }

    private void showFailure() {
        Toast.makeText(getApplicationContext(), getResources().getString(R.string.fail), Toast.LENGTH_SHORT).show();
    }

    private boolean hasBitmap(Bitmap bitmap) {
        return bitmap != null;
    }

    /**
     * Passes the analyzer created by the last segmentHuman call, if any, to stopAnalyzer.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        stopAnalyzer(segmentationAnalyzer);
    }

    /**
     * Applies the saved locale to the base context before resources load, so this screen's strings
     * follow the chosen language.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        Context context = LocaleManager.applySavedLocale(newBase);
        super.attachBaseContext(context);
    }

    /**
     * Every touch on the activity re-renders and adds the touch coordinates to offsetX and
     * offsetY. It always reports the event as consumed.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        applyTransform(event.getX(), event.getY(), 0, 0);

        return true;
    }
}
