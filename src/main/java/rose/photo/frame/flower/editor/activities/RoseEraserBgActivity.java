/*
 * Runs a full-screen cut-out editor. The input in a static bitmap gets a transparent 42 dp border
 * and is fitted to the screen, then handed to a CutoutView. On save, the edited result is cropped
 * back, masked against an untouched copy of the input, and stored in the static field of whichever
 * screen opened it. onCreate binds the controls, sizes the work area from the display and posts
 * importImage, which prepares the input on a worker thread. The progress dialog's dismiss listener
 * then calls setupEditor, or finishes on failure. Seek bars and the tool strip push offset,
 * radius, threshold and mode into the editor, and the undo/redo buttons mirror the editor's
 * callbacks.
 */
package rose.photo.frame.flower.editor.activities;

import app.layout.BaseActivity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Shader;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.ToolAdapter2;

import com.facebook.shimmer.ShimmerFrameLayout;

import ads.AdManager;

import app.ads.AdConfig;

import app.prefs.AppConfig;
import app.prefs.BitmapUtils;
import app.prefs.LocaleManager;
import app.prefs.PrefStore;

import editor.ToolItem;
import editor.ToolItemFactory;

import touch.CanvasTouchListener;

import java.util.List;

import photoeditor.core.AppConstants;

import rose.photo.frame.flower.editor.R;

import views.CutoutView;

/**
 * Cut-out editor screen. The caller puts the input in the static sourceBitmap and names itself in
 * the intent extra AppConstants.openFromKey. On save, the edited image is written into that
 * caller's static result field (editedBitmap, eraserBitmap, ...).
 */
public class RoseEraserBgActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Unpadded size of the input image, recorded during import; preview creation and the save path
     * use these to size the padded canvas and the final output.
     */
    public static int imageHeight = 0;
    public static int imageWidth = 0;
    /**
     * Input supplied by the caller before launch. Import replaces it with a padded, screen-fitted
     * copy; a null value here makes the import fail.
     */
    public static Bitmap sourceBitmap = null;
    /**
     * Repeating shader built from the padded original, scaled to the work area, and reassigned
     * each time createPreviewBitmap runs.
     */
    public static BitmapShader patternShader = null;
    /**
     * Decoded single tile matching the tiled background currently shown, updated by
     * cycleBackground.
     */
    public static Bitmap backgroundBitmap = null;
    /**
     * Position in the six-step background cycle, 1 through 6; onCreate resets it to 1 so each
     * launch starts the cycle at the same point.
     */
    public static int backgroundIndex = 1;
    /**
     * Last saved output; the same bitmap is also handed to the calling screen's static field.
     */
    public static Bitmap resultBitmap = null;
    ImageView backgroundCoverView;
    ImageView cutInSideView;
    ImageView cutOutSideView;
    ImageView redoView;
    ImageView undoView;
    public CutoutView editorView;
    /**
     * Writable copy of the input taken before padding; the preview draws it and the save path
     * masks the editor result against it.
     */
    public Bitmap originalBitmap;
    ImageView previewView;
    /**
     * Work area in pixels, the full screen width and the screen height less 120 dp, set in
     * onCreate before the import reads it.
     */
    public int viewHeight;
    public int viewWidth;
    private String editType;
    public boolean isFirstOpen = true;
    /**
     * Set by the import worker thread and read by the dialog's dismiss listener to choose between
     * finishing with an error and opening the editor.
     */
    public boolean importFailed = false;

    /**
     * Holds the preview and editor views; its touch listener is null in the drawing tools and a
     * CanvasTouchListener only for tool position 4.
     */
    public RelativeLayout mainLayout;
    public RelativeLayout seekBarLayout;
    private LinearLayout autoLayout;
    private LinearLayout eraserLayout;
    private LinearLayout lassoLayout;
    ImageView closeView;
    ImageView saveView;
    private SeekBar brushOffsetSeekBar;
    private SeekBar offsetSeekBar;
    private SeekBar extractOffsetSeekBar;
    private SeekBar sizeSeekBar;
    private SeekBar thresholdSeekBar;
    ShimmerFrameLayout shimmerBanner;
    LinearLayout adContainer;

    public Animation slideUpAnimation, slideDownAnimation, scaleAnimation;

    private RecyclerView optionsRecyclerView;
    ToolAdapter2 optionsAdapter;

    /**
     * Builds the final image and returns it to the caller. The editor works on a bitmap that
     * carries a 42 dp transparent border and was fitted to the screen, so these steps reverse
     * that. They fit the result back to the padded original size, cut the border off every side,
     * then scale to the exact original size. With a 100 px padding and a 1000x800 input, the fit
     * targets 1200x1000, and the crop starts at (100,100) and is 200 px narrower and shorter than
     * the fitted bitmap.
     */
    private void applyResultAndFinish() {
        resultBitmap = editorView.getFinalBitmap();

        // A null result from the editor just closes the screen with no result set.
        if (resultBitmap != null) {
            try {
                int padding = BitmapUtils.dpToPx(this, 42);

                resultBitmap = BitmapUtils.resizeToFit(resultBitmap, imageWidth + padding + padding, imageHeight + padding + padding);
                resultBitmap = Bitmap.createBitmap(
                        resultBitmap,
                        padding, padding,
                        resultBitmap.getWidth() - padding - padding,
                        resultBitmap.getHeight() - padding - padding
                );
                // Whatever size the crop yields, this scale makes the result exactly imageWidth by
                // imageHeight, matching originalBitmap for the mask step.
                resultBitmap = Bitmap.createScaledBitmap(resultBitmap, imageWidth, imageHeight, true);

                resultBitmap = BitmapUtils.applyMask(originalBitmap, resultBitmap);
                // editType is the caller key from the launch intent, and the result goes to the
                // matching screen's static field. An unmatched key still sets RESULT_OK but leaves
                // the image only in resultBitmap.
                if (editType.equalsIgnoreCase(AppConstants.openFromRemoveBgKey)) {
                    RoseRemoveBgActivity.editedBitmapResult = resultBitmap;
                } else if (editType.equalsIgnoreCase(AppConstants.openFromDripKey)) {
                    RoseDripActivity.eraserBitmap = resultBitmap;
                } else if (editType.equalsIgnoreCase(AppConstants.openFromNeonKey)) {
                    RoseNeonActivity.eraserBitmap = resultBitmap;
                } else if (editType.equalsIgnoreCase(AppConstants.openFromArtKey)) {
                    RosePortraitActivity.processedBitmap = resultBitmap;
                } else if (editType.equalsIgnoreCase(AppConstants.openFromMotionKey)) {
                    RoseMotionActivity.eraserResultBitmap = resultBitmap;
                } else if (editType.equalsIgnoreCase(AppConstants.openFromBgEraserKey)) {
                    RoseCutOutActivity.editedBitmap = resultBitmap;
                } else if (editType.equalsIgnoreCase(AppConstants.openFromSilhouetteKey)) {
                    RoseSilhouetteActivity.pendingBitmap = resultBitmap;
                }

                setResult(RESULT_OK);
                finish();
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
                Toast.makeText(this, R.string.error_occ, Toast.LENGTH_SHORT).show();
                finish();
            }
        } else {
            finish();
        }
    }

    /**
     * Advances the background to the next of six tiled patterns, wrapping from 6 back to 1. Each
     * step clears the cover view, fills it with the pattern tiled to the work area, and keeps the
     * single decoded tile in backgroundBitmap. For example, index 6 shows tbg2 and resets to 1, so
     * the next tap shows tbg1.
     */
    private void cycleBackground() {
        if (backgroundIndex == 1) {
            backgroundIndex = 2;
            backgroundCoverView.setImageBitmap(null);
            backgroundCoverView.setImageBitmap(BitmapUtils.createTiledBackground(this, R.drawable.tbg1, viewWidth, viewHeight));
            backgroundBitmap = BitmapUtils.decodeDrawable(this, R.drawable.tbg1);

        } else if (backgroundIndex == 2) {
            backgroundIndex = 3;
            backgroundCoverView.setImageBitmap(null);
            backgroundCoverView.setImageBitmap(BitmapUtils.createTiledBackground(this, R.drawable.tbg, viewWidth, viewHeight));
            backgroundBitmap = BitmapUtils.decodeDrawable(this, R.drawable.tbg);

        } else if (backgroundIndex == 3) {
            backgroundIndex = 4;
            backgroundCoverView.setImageBitmap(null);
            backgroundCoverView.setImageBitmap(BitmapUtils.createTiledBackground(this, R.drawable.tbg3, viewWidth, viewHeight));
            backgroundBitmap = BitmapUtils.decodeDrawable(this, R.drawable.tbg3);

        } else if (backgroundIndex == 4) {
            backgroundIndex = 5;
            backgroundCoverView.setImageBitmap(null);
            backgroundCoverView.setImageBitmap(BitmapUtils.createTiledBackground(this, R.drawable.tbg4, viewWidth, viewHeight));
            backgroundBitmap = BitmapUtils.decodeDrawable(this, R.drawable.tbg4);

        } else if (backgroundIndex == 5) {
            backgroundIndex = 6;
            backgroundCoverView.setImageBitmap(null);
            backgroundCoverView.setImageBitmap(BitmapUtils.createTiledBackground(this, R.drawable.tbg5, viewWidth, viewHeight));
            backgroundBitmap = BitmapUtils.decodeDrawable(this, R.drawable.tbg5);

        } else if (backgroundIndex == 6) {
            backgroundIndex = 1;
            backgroundCoverView.setImageBitmap(null);
            backgroundCoverView.setImageBitmap(BitmapUtils.createTiledBackground(this, R.drawable.tbg2, viewWidth, viewHeight));
            backgroundBitmap = BitmapUtils.decodeDrawable(this, R.drawable.tbg2);
        }
    }

    /**
     * Looks up the toolbar, panels and seek bars and wires their listeners. Undo and redo start
     * disabled; the editor's undo/redo callbacks registered in setupEditor enable them later.
     * Every bar listener checks editorView for null because the bars exist before the import has
     * finished and the editor has been created.
     */
    private void bindViews() {
        seekBarLayout = (RelativeLayout) findViewById(R.id.relativeLayoutSeekBar);
        mainLayout = (RelativeLayout) findViewById(R.id.main_rel);
        autoLayout = (LinearLayout) findViewById(R.id.linearLayoutAuto);
        eraserLayout = (LinearLayout) findViewById(R.id.linearLayoutEraser);
        lassoLayout = (LinearLayout) findViewById(R.id.lay_lasso_cut);
        cutInSideView = (ImageView) findViewById(R.id.imageViewCutInSide);
        cutOutSideView = (ImageView) findViewById(R.id.imageViewCutOutSide);
        undoView = (ImageView) findViewById(R.id.imageViewUndo);
        redoView = (ImageView) findViewById(R.id.imageViewRedo);
        closeView = (ImageView) findViewById(R.id.imageViewClose);
        saveView = (ImageView) findViewById(R.id.imageViewSave);
        backgroundCoverView = (ImageView) findViewById(R.id.imageViewBackgroundCover);

        closeView.setOnClickListener(this);
        undoView.setOnClickListener(this);
        redoView.setOnClickListener(this);

        undoView.setEnabled(false);
        redoView.setEnabled(false);

        saveView.setOnClickListener(this);

        cutInSideView.setOnClickListener(this);
        cutOutSideView.setOnClickListener(this);

        // The three offset bars sit in different tool panels but all drive the same editor offset,
        // shifted by 150: progress 150 means offset 0 and progress 0 means -150.
        brushOffsetSeekBar = (SeekBar) findViewById(R.id.seekBarBrushOffset);
        offsetSeekBar = (SeekBar) findViewById(R.id.seekBarOffset);
        extractOffsetSeekBar = (SeekBar) findViewById(R.id.seekBarExtractOffset);

        brushOffsetSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (editorView != null) {
                    editorView.setOffset(progress - 150);
                    editorView.invalidate();
                }
            }

            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        offsetSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (editorView != null) {
                    editorView.setOffset(progress - 150);
                    editorView.invalidate();
                }
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        extractOffsetSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (editorView != null) {
                    editorView.setOffset(progress - 150);
                    editorView.invalidate();
                }
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        sizeSeekBar = (SeekBar) findViewById(R.id.seekBarSize);
        sizeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (editorView != null) {
                    // Radius is progress plus 2, so progress 0 still gives radius 2, and
                    // setupEditor's default of 18 yields 20.
                    editorView.setRadius(progress + 2);
                    editorView.invalidate();
                }
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        thresholdSeekBar = (SeekBar) findViewById(R.id.seekBarThreshold);
        thresholdSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            // Threshold is applied only when a drag ends, not on every change, and applyThreshold
            // then runs on the editor; progress 20 would give threshold 30.
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (editorView != null) {
                    editorView.setThreshold(seekBar.getProgress() + 10);
                    editorView.applyThreshold();
                }
            }
        });
    }

    /**
     * Returns a screen-fitted preview of the padded original with a translucent green box (alpha
     * 80) over the image area. As a side effect it rebuilds patternShader from the same padded
     * original without the box. The argument supplies only the bitmap config. The content comes
     * from originalBitmap and the size from imageWidth and imageHeight, so import must have run
     * first. Any exception or out-of-memory error yields null.
     */
    public Bitmap createPreviewBitmap(Bitmap bitmap) {
        try {
            Paint p = new Paint();
            p.setColor(Color.GREEN);
            p.setAlpha(80);

            int padding = BitmapUtils.dpToPx(this, 42);

            Bitmap preview = Bitmap.createBitmap(imageWidth + padding + padding, imageHeight + padding + padding, bitmap.getConfig());
            Canvas c = new Canvas(preview);
            c.drawColor(Color.TRANSPARENT);
            c.drawBitmap(originalBitmap, padding, padding, null);
            // The rectangle covers exactly the image inside the border, leaving the padding
            // transparent.
            c.drawRect(padding, padding, imageWidth + padding , imageHeight + padding , p);

            // A second canvas draws the same padded original without the green box; this is the
            // bitmap patternShader tiles.
            Bitmap temp = Bitmap.createBitmap(imageWidth + padding + padding , imageHeight + padding + padding , bitmap.getConfig());
            Canvas c2 = new Canvas(temp);
            c2.drawColor(Color.TRANSPARENT);
            c2.drawBitmap(originalBitmap, padding, padding, null);

            patternShader = new BitmapShader(BitmapUtils.resizeToFit(temp, viewWidth, viewHeight), Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);

            return BitmapUtils.resizeToFit(preview, viewWidth, viewHeight);
        } catch (Exception e) {
            return null;
        } catch (OutOfMemoryError e) {
            return null;
        }
    }

    /**
     * Prepares the editor input off the UI thread behind a non-cancelable spinner. The worker
     * copies the input into originalBitmap and records its size. It then draws the input onto a
     * canvas 42 dp larger on every side and fits that canvas to the work area. On success or
     * failure the worker dismisses the dialog, and the dismiss listener, not the worker, opens the
     * editor or finishes with an error toast.
     */
    public void importImage() {
        importFailed = false;
        final ProgressDialog pd = new ProgressDialog(this, R.style.ProgressDialogTheme);
        pd.setMessage(getResources().getString(R.string.importing_image));
        pd.setIndeterminate(true);
        pd.setCancelable(false);
        pd.show();

        new Thread(new Runnable() {
            public void run() {
                try {
                    if (sourceBitmap == null) {
                        importFailed = true;
                    } else {
                        originalBitmap = sourceBitmap.copy(sourceBitmap.getConfig(), true);
                        int padding = BitmapUtils.dpToPx(RoseEraserBgActivity.this, 42);
                        imageWidth = sourceBitmap.getWidth();
                        imageHeight = sourceBitmap.getHeight();

                        Bitmap newSource = Bitmap.createBitmap(sourceBitmap.getWidth() + padding + padding,
                                sourceBitmap.getHeight() + padding + padding, sourceBitmap.getConfig());
                        Canvas c = new Canvas(newSource);
                        c.drawColor(Color.TRANSPARENT);
                        c.drawBitmap(sourceBitmap, padding, padding, null);

                        sourceBitmap = newSource;

                        // Fitting happens when either side exceeds the work area or both sides are
                        // smaller. With a 1080x1800 area, a padded 600x900 image is scaled up and
                        // 1200x900 is scaled down. A padded 1080x900 image is left as is because
                        // its width matches exactly.
                        if (sourceBitmap.getWidth() > viewWidth || sourceBitmap.getHeight() > viewHeight ||
                                sourceBitmap.getWidth() < viewWidth && sourceBitmap.getHeight() < viewHeight) {
                            sourceBitmap = BitmapUtils.resizeToFit(sourceBitmap, viewWidth, viewHeight);
                        }
                    }
                    // This pause runs on success and on a null input alike, so the spinner stays
                    // up at least a second unless an exception skips it.
                    Thread.sleep(1000L);
                } catch (OutOfMemoryError e) {
                    e.printStackTrace();
                    // Errors only flag importFailed and dismiss the dialog; the listener reads the
                    // flag to decide what happens next.
                    importFailed = true;
                    pd.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                    importFailed = true;
                    pd.dismiss();
                }
                pd.dismiss();
            }
        }).start();
        // The dismiss listener runs on the UI thread, so setupEditor and finish are called there
        // rather than from the worker.
        pd.setOnDismissListener(new DialogInterface.OnDismissListener() {
            public void onDismiss(DialogInterface dialog) {
                if (importFailed) {
                    Toast.makeText(RoseEraserBgActivity.this, getResources().
                            getString(R.string.import_error), Toast.LENGTH_SHORT).show();
                    finish();
                } else {

                    // On success the pending path, name and preview held in AppConstants are
                    // cleared before the editor is built.
                    AppConstants.pendingPath = "";
                    AppConstants.pendingName = "";
                    AppConstants.previewBitmap = null;
                    setupEditor();
                }
            }
        });
    }

    /**
     * Creates the CutoutView over the prepared sourceBitmap plus a hidden preview image, and
     * resets the bars to their defaults. Both views go into mainLayout with the preview first, so
     * the editor sits on top. It starts in mode 1 with drawing on and no layout touch listener,
     * the same state tool position 0 sets. The undo/redo listener swaps each button between its
     * active and idle icon and sets enabled to match.
     */
    public void setupEditor() {
        editorView = new CutoutView(this);
        previewView = new ImageView(this);
        editorView.setImageBitmap(sourceBitmap);
        // createPreviewBitmap also refreshes patternShader at this point.
        previewView.setImageBitmap(createPreviewBitmap(sourceBitmap));
        editorView.invalidate();

        editorView.setDrawingEnabled(true);
        mainLayout.setOnTouchListener(null);
        editorView.setMODE(1);
        editorView.invalidate();

        // Setting progress in code fires onProgressChanged, so the offset and size values reach
        // the editor at once. The threshold default reaches it only after the user finishes a
        // drag, because that listener acts on stop-tracking.
        brushOffsetSeekBar.setProgress(editorView.getOffset() + 150);
        sizeSeekBar.setProgress(18);
        thresholdSeekBar.setProgress(20);

        mainLayout.removeAllViews();
        mainLayout.setScaleX(1.0f);
        mainLayout.setScaleY(1.0f);
        mainLayout.addView(previewView);
        mainLayout.addView(editorView);
        editorView.invalidate();

        previewView.setVisibility(View.GONE);

        editorView.setUndoRedoListener(new CutoutView.UndoRedoListener() {
            @Override
            public void onRedoStateChanged(boolean enabled, int undoTimes) {
                if (enabled) {
                    updateUndoRedoButton(undoTimes, redoView, R.drawable.ic_redo_active, enabled);
                } else {
                    updateUndoRedoButton(undoTimes, redoView, R.drawable.ic_redo, enabled);
                }
            }

            @Override
            public void onUndoStateChanged(boolean enabled, int undoTimes) {
                if (enabled) {
                    updateUndoRedoButton(undoTimes, undoView, R.drawable.ic_undo_active, enabled);
                } else {
                    updateUndoRedoButton(undoTimes, undoView, R.drawable.ic_undo, enabled);
                }
            }
        });
        sourceBitmap.recycle();
        editorView.setActionListener(new CutoutView.ActionListener() {
            public void onActionStart(int action) {
                RoseEraserBgActivity.this.runOnUiThread(new Runnable() {
                    public void run() {
                    }
                });
            }

            public void onActionCountChanged(int actionCount) {
                RoseEraserBgActivity.this.runOnUiThread(new Runnable() {
                    public void run() {

                    }
                });
            }
        });
    }

    /**
     * Handles the toolbar buttons. Until import has produced the editor, every button except close
     * only shows a warning toast. Undo and redo each start a short-lived thread that posts the
     * editor call to the UI thread and then sleeps 500 ms, so the call itself runs on the UI
     * thread.
     */
    public void onClick(View view) {
        if (editorView == null && view.getId() != R.id.imageViewClose) {
            Toast.makeText(this, getResources().getString(R.string.import_img_warning), Toast.LENGTH_SHORT).show();
            return;
        }

        switch (view.getId()) {
            case R.id.imageViewClose:
                onBackPressed();
                return;

            case R.id.imageViewCutInSide:
                // Lasso cut runs with true for the inside button and false for the outside one;
                // either press stops the hint animations on both buttons.
                editorView.applyLassoCut(true);
                cutInSideView.clearAnimation();
                cutOutSideView.clearAnimation();
                return;
            case R.id.imageViewCutOutSide:
                editorView.applyLassoCut(false);
                cutInSideView.clearAnimation();
                cutOutSideView.clearAnimation();
                return;

            case R.id.imageViewRedo:
                new Thread(new Runnable() {
                    public void run() {
                        try {
                            RoseEraserBgActivity.this.runOnUiThread(new Runnable() {
                                public void run() {
                                    editorView.redo();
                                }
                            });
                            Thread.sleep(500L);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }).start();
                return;

            case R.id.imageViewSave:
                // Premium users save straight away. Others see an interstitial first, whose
                // onActionAfterClose performs the save while onAdClose loads the next
                // interstitial.
                if (PrefStore.getBoolean(AppConfig.premiumUserKey, false)) {
                    applyResultAndFinish();
                    return;
                }

                AdManager.showInterstitial(
                        this,
                        AdConfig.interstitialEraserBgActivityShow,
                        PrefStore.getBoolean(AppConfig.showLoaderInAdsKey, false),
                        R.layout.dialog_ad_loader,
                        PrefStore.getInt(AppConfig.adsLoaderTimeKey, 1500),
                        true,
                        new AdManager.CloseListener() {
                            @Override
                            public void onActionAfterClose() {
                                applyResultAndFinish();
                            }

                            @Override
                            public void onAdClose() {
                                AdManager.loadInterstitial(RoseEraserBgActivity.this, AdConfig.interstitialGoogleId1,
                                        AdConfig.interstitialGoogleId2, AdConfig.interstitialGoogleId3,
                                        AdConfig.interstitialTimer);
                            }
                        }
                );
                return;

            case R.id.imageViewUndo:
                new Thread(new Runnable() {
                    public void run() {
                        try {
                            RoseEraserBgActivity.this.runOnUiThread(new Runnable() {
                                public void run() {
                                    editorView.undo();
                                }
                            });
                            Thread.sleep(500L);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }).start();
                return;
        }
    }

    /**
     * The theme is chosen from the dark-mode preference before super.onCreate and setContentView,
     * so the layout inflates with it. Non-premium users get a banner only when the configured
     * banner source is Google; otherwise the shimmer placeholder is hidden. After binding views,
     * the method measures the display and posts the import 10 ms later, so it starts after this
     * method returns.
     */
    protected void onCreate(Bundle savedInstanceState) {
        if (PrefStore.getBoolean("is_dark_mode", false)) {
            setTheme(R.style.darkTheme);
        } else {
            setTheme(R.style.lightTheme);
        }

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_eraser_bg);

        // The caller key is read once here; applyResultAndFinish matches it against the
        // AppConstants keys.
        editType = getIntent().getStringExtra(AppConstants.openFromKey);
        adContainer = findViewById(R.id.linear_ad);
        shimmerBanner = (ShimmerFrameLayout) findViewById(R.id.shimmerBanner);
        if (!PrefStore.getBoolean(AppConfig.premiumUserKey, false)) {

            if (AdConfig.bannerEraserBgActivityShow.equals("Google")) {
                shimmerBanner.setVisibility(View.VISIBLE);
                AdManager.loadBannerAd(this, adContainer, shimmerBanner, AdConfig.bannerGoogleId1,
                        AdConfig.bannerGoogleId2, AdConfig.bannerGoogleId3,
                        AdConfig.bannerEraserBgActivityShow, null);
            } else {
                shimmerBanner.setVisibility(View.GONE);
            }
        } else {
            shimmerBanner.setVisibility(View.GONE);
        }
        slideUpAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_slide_up);
        slideDownAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_slide_down);
        scaleAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_scale_anim);

        bindViews();
        isFirstOpen = false;

        DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        int height = displaymetrics.heightPixels;
        int width = displaymetrics.widthPixels;
        viewWidth = width;
        // Leaves 120 dp of the screen height for the toolbars; on a 1080x2340 screen where 120 dp
        // is 360 px, the work area is 1080x1980.
        viewHeight = height - BitmapUtils.dpToPx(this, 120);

        backgroundIndex = 1;

        mainLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                // isFirstOpen is cleared above before this runs, so the tbg2 pattern is the one
                // drawn, matching backgroundIndex 1.
                if (isFirstOpen) {
                    backgroundCoverView.setImageBitmap(BitmapUtils.createTiledBackground(RoseEraserBgActivity.this, R.drawable.tbg3, viewWidth, viewHeight));
                } else {
                    backgroundCoverView.setImageBitmap(BitmapUtils.createTiledBackground(RoseEraserBgActivity.this, R.drawable.tbg2, viewWidth, viewHeight));
                }

                importImage();

            }
        }, 10);
        findViewById(R.id.imageViewBg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cycleBackground();
            }
        });

        optionsRecyclerView = findViewById(R.id.rvOptions);
        optionsRecyclerView.setLayoutManager(new LinearLayoutManager(this,
                LinearLayoutManager.HORIZONTAL, false));
        optionsRecyclerView.setHasFixedSize(true);

        List<ToolItem> items = ToolItemFactory.loadEraserItems(this);

        optionsAdapter = new ToolAdapter2(this, items);
        optionsRecyclerView.setAdapter(optionsAdapter);

        optionsAdapter.setClickListener(new ToolAdapter2.OnToolClickListener() {
            @Override
            public void onToolClick(int position, View selectedView) {
                // Tool clicks before the editor exists are ignored.
                if (editorView != null) {
                    if (position == 0) {
                        editorView.setDrawingEnabled(true);
                        mainLayout.setOnTouchListener(null);
                        editorView.setMODE(1);
                        editorView.invalidate();
                        // Modes 1 and 4 share the eraser panel and its brush offset bar, mode 2
                        // uses the auto panel and mode 3 the lasso panel. Each bar is resynced to
                        // the editor's current offset plus 150.
                        brushOffsetSeekBar.setProgress(editorView.getOffset() + 150);
                        eraserLayout.setVisibility(View.VISIBLE);
                        autoLayout.setVisibility(View.GONE);
                        lassoLayout.setVisibility(View.GONE);
                    } else if (position == 1) {
                        editorView.setDrawingEnabled(true);
                        mainLayout.setOnTouchListener(null);
                        editorView.setMODE(2);
                        editorView.invalidate();
                        offsetSeekBar.setProgress(editorView.getOffset() + 150);
                        eraserLayout.setVisibility(View.GONE);
                        autoLayout.setVisibility(View.VISIBLE);
                        lassoLayout.setVisibility(View.GONE);
                    } else if (position == 2) {
                        editorView.setDrawingEnabled(true);
                        mainLayout.setOnTouchListener(null);
                        editorView.setMODE(3);
                        editorView.invalidate();
                        extractOffsetSeekBar.setProgress(editorView.getOffset() + 150);
                        eraserLayout.setVisibility(View.GONE);
                        autoLayout.setVisibility(View.GONE);
                        lassoLayout.setVisibility(View.VISIBLE);
                    } else if (position == 3) {
                        editorView.setDrawingEnabled(true);
                        mainLayout.setOnTouchListener(null);
                        editorView.setMODE(4);
                        editorView.invalidate();
                        brushOffsetSeekBar.setProgress(editorView.getOffset() + 150);
                        eraserLayout.setVisibility(View.VISIBLE);
                        autoLayout.setVisibility(View.GONE);
                        lassoLayout.setVisibility(View.GONE);
                    } else if (position == 4) {
                        Toast.makeText(RoseEraserBgActivity.this, "click", Toast.LENGTH_SHORT).show();
                        editorView.setDrawingEnabled(false);
                        // Position 4 turns editor drawing off, sets mode 0 and hands touches on
                        // mainLayout to a CanvasTouchListener with all three panels hidden.
                        mainLayout.setOnTouchListener(new CanvasTouchListener());
                        editorView.setMODE(0);
                        editorView.invalidate();
                        eraserLayout.setVisibility(View.GONE);
                        autoLayout.setVisibility(View.GONE);
                        lassoLayout.setVisibility(View.GONE);
                    }
                }
            }
        });
        LocaleManager.applySavedLocale(this);
    }

    /**
     * Wraps the base context with the saved locale before the activity uses it, so resources
     * resolve in the chosen language.
     */
    @Override
    protected void attachBaseContext(Context base) {
        Context context = LocaleManager.applySavedLocale(base);
        super.attachBaseContext(context);
    }

    /**
     * Frees the static input if it is still set and closes any progress dialog the editor left
     * open. editorView is null when the import failed or never finished; the NullPointerException
     * catch absorbs that so super.onDestroy still runs.
     */
    public void onDestroy() {
        if (sourceBitmap != null) {
            sourceBitmap.recycle();
            sourceBitmap = null;
        }
        try {
            if (editorView.progressDialog != null && editorView.progressDialog.isShowing()) {
                editorView.progressDialog.dismiss();
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    /**
     * Posts the icon and enabled-state change to the UI thread, so the editor's listener can call
     * this from any thread.
     */
    public void updateUndoRedoButton(int undoTimes, final ImageView imageView, final int drawable, final boolean enabled) {
        runOnUiThread(new Runnable() {
            public void run() {
                imageView.setImageResource(drawable);
                imageView.setEnabled(enabled);
            }
        });
    }
}
