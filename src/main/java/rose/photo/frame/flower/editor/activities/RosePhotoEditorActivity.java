/*
 * Loads one photo, lets the user change it with many tools, and saves it as a PNG before opening
 * the share screen. After onCreate, currentBitmap changes only through showEdited, which also
 * keeps SharedBitmaps.sharedBitmap on the same bitmap, or through brush strokes drawn into it in
 * place. Some tools open another screen for a result and take the photo back from SharedBitmaps in
 * onActivityResult. Others work under the photo: activeTool and activeOption decide what the
 * option list, the slider preview (adjustFilter) and Apply (applyPanel) do, and closePanels resets
 * all three. Saving runs on a worker thread and returns to the UI thread to report.
 */
package rose.photo.frame.flower.editor.activities;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import ads.AdManager;
import app.adapters.FontAdapter;
import app.adapters.PaintColorAdapter;
import app.adapters.SplashFrameAdapter;
import app.adapters.ToolAdapter;
import app.ads.AdConfig;
import app.fonts.FontLoader;
import app.layout.AutoResizeTextView;
import app.layout.BaseActivity;
import app.layout.DrawableSticker;
import app.model.MaskFrame;
import app.prefs.ColorFilters;
import app.mosaic.MosaicFragment;
import app.mosaic.RatioFragment;
import app.prefs.AppConfig;
import app.prefs.LocaleManager;
import app.prefs.PrefStore;
import app.prefs.SharedBitmaps;

import editor.CropRegion;
import editor.ToolItem;
import editor.ToolItemFactory;
import editor.ToolType;

import photoeditor.core.AppConstants;

import rose.photo.frame.flower.editor.R;

/**
 * The single-photo editor. It shows the photo handed over (a file path under SELECTED_PHOTOS, a
 * camera thumbnail under KEY_SELECTED_CAMERA, or else SharedBitmaps.sharedBitmap), opens the
 * effect screens from its tool bar with the photo in SharedBitmaps, takes their result back when
 * they answer RESULT_OK with MESSAGE "done", and saves the photo to the app's DCIM folder before
 * opening the share screen.
 */
public class RosePhotoEditorActivity extends BaseActivity implements ToolAdapter.OnToolSelectedListener {
    /**
     * Request code of every effect screen opened from the tool bar.
     */
    public static final int REQUEST_EFFECT = 900;

    ImageView photoView;
    ProgressBar progressBar;
    TextView toolsLabel;
    RecyclerView toolList;
    /**
     * The photo being edited; the brush tools draw into it directly, so it must be a mutable copy
     * while they are open.
     */
    Bitmap currentBitmap;
    /**
     * True while the effect tools are listed instead of the main tools.
     */
    boolean showingEffects;
    /** The options of the open tool (crop ratios, mirror sides, colours, fonts, frames ...), and the slider with Apply. */
    RecyclerView optionList;
    /**
     * Shown with the slider for ADJUST and HSL, and with adjustBar hidden for the text and brush
     * tools, which need only Apply.
     */
    View adjustPanel;
    SeekBar adjustBar;
    /**
     * A live preview only: Apply draws the text again into the bitmap with drawText, using this
     * view's colour and the chosen font but a size based on the photo, not on this view.
     */
    AutoResizeTextView textOverlay;
    /** The tool whose options are open, or NONE, and the option chosen in it. */
    ToolType activeTool = ToolType.NONE;
    /**
     * Its meaning depends on activeTool: adjustFilter reads it as a colour option for ADJUST and
     * HSL, and its value is the position tapped in the option list.
     */
    int activeOption;
    /** Brush colour and the stroke being drawn while the paint or magic brush is open. */
    int paintColor = Color.RED;
    /**
     * End of the previous stroke piece, in bitmap pixels; each move draws from here to the new
     * point.
     */
    float lastX, lastY;
    /**
     * Asset file name under fonts/, or null for the default font; showText does not clear it, so
     * it carries over to the next text.
     */
    String textFont;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is set before super.onCreate and setContentView so the inflated views take its
        // attributes.
        if (PrefStore.getBoolean("is_dark_mode", false)) {
            setTheme(R.style.darkTheme);
        } else {
            setTheme(R.style.lightTheme);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rose_photo_editor);
        photoView = findViewById(R.id.iv_editor_photo);
        progressBar = findViewById(R.id.pb_editor);
        toolsLabel = findViewById(R.id.tv_editor_tools);
        toolList = findViewById(R.id.rv_editor_tools);
        toolList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        optionList = findViewById(R.id.rv_editor_options);
        optionList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        adjustPanel = findViewById(R.id.ll_editor_adjust);
        adjustBar = findViewById(R.id.sb_editor_adjust);
        // Each change, by the user or by setProgress, repaints only the preview filter on the
        // view; the bitmap stays as it is until Apply.
        adjustBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                photoView.setColorFilter(adjustFilter());
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        findViewById(R.id.tv_editor_apply).setOnClickListener(v -> applyPanel());
        // Built in code and added to the canvas as a band 96 dp tall across its middle, hidden
        // until showText.
        textOverlay = new AutoResizeTextView(this);
        textOverlay.setGravity(Gravity.CENTER);
        textOverlay.setTextColor(Color.WHITE);
        textOverlay.setTextSize(48);
        textOverlay.setMaxLines(2);
        textOverlay.setVisibility(View.GONE);
        ((FrameLayout) findViewById(R.id.fl_editor_canvas)).addView(textOverlay, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, (int) (96 * getResources().getDisplayMetrics().density), Gravity.CENTER));
        // The listener lets touches through unless a brush is open.
        photoView.setOnTouchListener(this::onPhotoTouch);
        showMainTools();
        toolsLabel.setOnClickListener(v -> showMainTools());
        findViewById(R.id.tv_editor_back).setOnClickListener(v -> onBackPressed());
        findViewById(R.id.tv_editor_save).setOnClickListener(v -> savePhoto());

        // If the photo is null, finish() alone would not end onCreate, so the return keeps it away
        // from the view.
        currentBitmap = loadHandedPhoto(getIntent());
        if (currentBitmap == null) {
            Toast.makeText(this, R.string.editor_no_photo, Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        // Published so an effect screen opened later reads this same bitmap.
        SharedBitmaps.sharedBitmap = currentBitmap;
        photoView.setImageBitmap(currentBitmap);
    }

    /**
     * Tries the file path first, then the camera extra, then whatever SharedBitmaps already holds;
     * a path that fails to decode returns null here without trying the others.
     */
    private Bitmap loadHandedPhoto(Intent intent) {
        String path = intent.getStringExtra("SELECTED_PHOTOS");
        if (path != null) {
            return decodeSampled(path);
        }
        if (intent.hasExtra("KEY_SELECTED_CAMERA")) {
            Bitmap camera = intent.getParcelableExtra("KEY_SELECTED_CAMERA");
            if (camera != null) return camera;
        }
        return SharedBitmaps.sharedBitmap;
    }

    /**
     * Decodes the file at no more than twice the screen's longer side.
     */
    private Bitmap decodeSampled(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // This first pass reads only the size, without allocating pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int maxSide = 2 * Math.max(getResources().getDisplayMetrics().widthPixels, getResources().getDisplayMetrics().heightPixels);
        int sample = 1;
        // The sample doubles until both sides fit; e.g. on a 1080×2400 screen maxSide is 4800, so
        // a 12000×9000 photo gets sample 4 and decodes at about 3000×2250.
        while (options.outWidth / sample > maxSide || options.outHeight / sample > maxSide) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }

    private void showMainTools() {
        // showingEffects tells Back to return to the main tools before asking to leave; the label,
        // shown only then, does the same on tap.
        showingEffects = false;
        toolsLabel.setVisibility(View.GONE);
        toolList.setAdapter(new ToolAdapter(this));
    }

    private void showEffectTools() {
        showingEffects = true;
        toolsLabel.setVisibility(View.VISIBLE);
        toolList.setAdapter(new ToolAdapter(true, this));
    }

    @Override
    public void onToolSelected(ToolType toolType) {
        // Closing first drops any filter preview, text overlay or open brush of the previous tool
        // without keeping it in the photo.
        closePanels();
        Class<?> screen;
        // The same openFrom values the home screen sends, which pick each screen's item list.
        String openFrom = null;
        switch (toolType) {
            case E_TOOLS:
                showEffectTools();
                return;
            // DRAW and SQUARE list other tool sets through other ToolAdapter constructors and set
            // showingEffects like E_TOOLS, so Back and the label lead back to the main tools.
            case DRAW:
                showingEffects = true;
                toolsLabel.setVisibility(View.VISIBLE);
                toolList.setAdapter(new ToolAdapter((Context) this, this));
                return;
            case RATIO:
                // The ratio dialog recycles the background it is given, so it gets its own small
                // copy, which stretched behind the photo reads as a blur.
                Bitmap background = Bitmap.createScaledBitmap(currentBitmap, Math.max(1, currentBitmap.getWidth() / 8),
                        Math.max(1, currentBitmap.getHeight() / 8), true);
                RatioFragment.newInstance(this, this::showEdited, currentBitmap, background);
                return;
            case MOSAIC:
                // Two separate mutable copies, so the mosaic dialog can change them without
                // touching currentBitmap; its result comes back through showEdited.
                MosaicFragment.newInstance(this, currentBitmap.copy(Bitmap.Config.ARGB_8888, true), currentBitmap.copy(Bitmap.Config.ARGB_8888, true), this::showEdited);
                return;
            case SQUARE:
                showingEffects = true;
                toolsLabel.setVisibility(View.VISIBLE);
                toolList.setAdapter(new ToolAdapter(true, this, this));
                return;
            case CROP:
                showOptions(toolType, titledItems(R.array.editorCropTitle), false);
                return;
            case MIRROR:
                showOptions(toolType, ToolItemFactory.loadMirrorItems(this), false);
                return;
            case ADJUST:
                showOptions(toolType, ToolItemFactory.loadAdjustItems(this), true);
                return;
            case HSL:
                showOptions(toolType, titledItems(R.array.editorHslTitle), true);
                return;
            case STICKER:
                showOptions(toolType, ToolItemFactory.loadFlagItems(this), false);
                return;
            case TEXT:
                askText();
                return;
            case PAINT:
            case MAGIC:
                openPaint(toolType);
                return;
            case BLUR_SQ:
                // Example: a 1200×800 photo gives a 1200×1200 square with the photo at y 200 over
                // its blurred copy stretched to the square.
                showEdited(squareOver(blurred(currentBitmap)));
                return;
            case SKETCH_SQ:
                showEdited(squareOver(sketch(currentBitmap)));
                return;
            case SPLASH_SQ:
                closePanels();
                activeTool = toolType;
                // SplashFrameAdapter hands the tapped frame to applySplash.
                optionList.setAdapter(new SplashFrameAdapter(this, this::applySplash, false));
                optionList.setVisibility(View.VISIBLE);
                return;
            case FILTER:
                screen = RoseFilterActivity.class;
                openFrom = AppConstants.openFilterKey;
                break;
            case EXPOSURE:
                screen = RoseExposureActivity.class;
                openFrom = AppConstants.openExposureKey;
                break;
            case EFFECT:
                screen = RoseOverlayActivity.class;
                openFrom = AppConstants.openOverlayKey;
                break;
            case DRIP:
                screen = RoseDripActivity.class;
                openFrom = AppConstants.openDripItemKey;
                break;
            case NEON:
                screen = RoseNeonActivity.class;
                openFrom = AppConstants.openNeonKey;
                break;
            // MOTION, SPLASH, DOUBLE and BLUR are opened with no openFrom extra.
            case MOTION:
                screen = RoseMotionActivity.class;
                break;
            case BG_CHANGE:
                screen = RoseRemoveBgActivity.class;
                openFrom = AppConstants.openBgKey;
                break;
            case SPLASH:
                screen = RoseSplashEffectActivity.class;
                break;
            case SILHOUETTE:
                screen = RoseSilhouetteActivity.class;
                openFrom = AppConstants.openSilhouetteKey;
                break;
            case DOUBLE:
                screen = RoseDoubleActivity.class;
                break;
            case ART:
                screen = RosePortraitActivity.class;
                openFrom = AppConstants.openPortraitKey;
                break;
            case BLUR:
                screen = RoseBlurActivity.class;
                break;
            case FRAME:
                screen = RoseFrameActivity.class;
                openFrom = AppConstants.openFrameKey;
                break;
            case PROFILE:
                screen = RoseProfileActivity.class;
                openFrom = AppConstants.openProfileKey;
                break;
            case PIXLAB:
                screen = RosePixActivity.class;
                openFrom = AppConstants.openPixKey;
                break;
            case BODY:
                screen = RoseBodyActivity.class;
                openFrom = AppConstants.openFromToolKey;
                break;
            default:
                return;
        }
        // Set again just before launch because the screen reads the photo from SharedBitmaps, not
        // from the intent, and a tool run in place may have changed it.
        SharedBitmaps.sharedBitmap = currentBitmap;
        Intent intent = new Intent(this, screen);
        if (openFrom != null) {
            intent.putExtra(AppConstants.openFromKey, openFrom);
        }
        startActivityForResult(intent, REQUEST_EFFECT);
    }

    /**
     * Takes the result of a tool dialog as the photo being edited.
     */
    private void showEdited(Bitmap bitmap) {
        if (bitmap == null) return;
        currentBitmap = bitmap;
        SharedBitmaps.sharedBitmap = bitmap;
        photoView.setImageBitmap(bitmap);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled screen, another request code, or an answer without MESSAGE "done" leaves the
        // photo as it was.
        if (requestCode == REQUEST_EFFECT && resultCode == RESULT_OK && data != null
                && "done".equals(data.getStringExtra("MESSAGE")) && SharedBitmaps.sharedBitmap != null) {
            showEdited(SharedBitmaps.sharedBitmap);
        }
    }

    /**
     * Writes the photo as a PNG into the creations folder, announces it to the media scanner and
     * opens the share screen on it.
     */
    private void savePhoto() {
        if (currentBitmap == null) return;
        progressBar.setVisibility(View.VISIBLE);
        // Holding this reference means a showEdited during the save does not change which bitmap
        // is written.
        final Bitmap bitmap = currentBitmap;
        new Thread(() -> {
            File dir = new File(AppConfig.dcimPhotoFrameDir);
            // The time in milliseconds gives each save its own file name.
            File file = new File(dir, "IMG_" + System.currentTimeMillis() + ".png");
            boolean saved = false;
            // mkdirs runs only when the folder is missing; if it fails, saved stays false and the
            // user sees the error toast.
            if (dir.exists() || dir.mkdirs()) {
                try (OutputStream out = new FileOutputStream(file)) {
                    // compress returns false on failure, and PNG ignores the quality value.
                    saved = bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                } catch (IOException e) {
                    saved = false;
                }
            }
            final boolean done = saved;
            // Views may be touched only on the UI thread, so the result is posted back.
            runOnUiThread(() -> {
                progressBar.setVisibility(View.GONE);
                if (!done) {
                    Toast.makeText(this, R.string.pc_error_save_image, Toast.LENGTH_SHORT).show();
                    return;
                }
                // Tells the media scanner about the new file so galleries list it.
                sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
                Intent intent = new Intent(this, RoseShareActivity.class);
                intent.putExtra("path", file.getAbsolutePath());
                startActivity(intent);
            });
        }).start();
    }

    /**
     * Back closes an open tool, then the effect/paint/square tool set; on the main tools it asks
     * before leaving, because unsaved edits are lost, and non-premium users see the back
     * interstitial on the way out.
     */
    @Override
    public void onBackPressed() {
        if (activeTool != ToolType.NONE) {
            closePanels();
            return;
        }
        if (showingEffects) {
            showMainTools();
            return;
        }
        new AlertDialog.Builder(this)
                .setTitle(R.string.editor_leave_title)
                .setMessage(R.string.editor_leave_message)
                .setPositiveButton(R.string.editor_leave, (dialog, which) -> leave())
                .setNegativeButton(R.string.editor_stay, (dialog, which) -> dialog.dismiss())
                .show();
    }

    private void leave() {
        // Premium users leave at once; others leave only in onActionAfterClose, after the ad flow
        // ends, while onAdClose preloads the next interstitial.
        if (PrefStore.getBoolean(AppConfig.premiumUserKey, false)) {
            finish();
            return;
        }
        AdManager.showInterstitial(this, AdConfig.interstitialPhotoEditorActivityOnBackPressedShow,
                PrefStore.getBoolean(AppConfig.showLoaderInAdsKey, false), R.layout.dialog_ad_loader,
                PrefStore.getInt(AppConfig.adsLoaderTimeKey, 1500), true, new AdManager.CloseListener() {
                    @Override
                    public void onActionAfterClose() {
                        finish();
                    }

                    @Override
                    public void onAdClose() {
                        AdManager.loadInterstitial(RosePhotoEditorActivity.this, AdConfig.interstitialGoogleId1,
                                AdConfig.interstitialGoogleId2, AdConfig.interstitialGoogleId3, AdConfig.interstitialTimer);
                    }
                });
    }

    // --- tools without a screen of their own: their options open under the photo ---

    private List<ToolItem> titledItems(int titlesRes) {
        // Title-only items; the position of a title in the array is the option index that crop and
        // adjustFilter switch on.
        List<ToolItem> items = new ArrayList<>();
        for (String title : getResources().getStringArray(titlesRes)) {
            ToolItem item = new ToolItem();
            item.title = title;
            items.add(item);
        }
        return items;
    }

    /** Lists a tool's options; a tool with a slider shows it, with Apply, once an option is chosen. */
    private void showOptions(ToolType tool, List<ToolItem> items, boolean withSlider) {
        closePanels();
        activeTool = tool;
        // The listener gets the tapped item's position, stored in activeOption for adjustFilter.
        optionList.setAdapter(new OptionAdapter(items, index -> {
            activeOption = index;
            if (withSlider) {
                adjustBar.setVisibility(View.VISIBLE);
                // 100 is the middle of the slider, where the value is 0 and the photo looks
                // unchanged.
                adjustBar.setProgress(100);
                adjustPanel.setVisibility(View.VISIBLE);
                // If the bar is already at 100, setProgress fires no change, so the preview for
                // the newly chosen option is set here directly.
                photoView.setColorFilter(adjustFilter());
            } else if (tool == ToolType.CROP) {
                // Crop, mirror and sticker apply at once to the current photo, so tapping again
                // builds on the last result, e.g. a 1:1 crop of a 4:5 crop.
                showEdited(crop(currentBitmap, index));
            } else if (tool == ToolType.MIRROR) {
                showEdited(mirror(currentBitmap, index));
            } else if (tool == ToolType.STICKER) {
                showEdited(sticker(currentBitmap, items.get(index).iconRes));
            }
        }));
        optionList.setVisibility(View.VISIBLE);
    }

    /**
     * Used when switching tools, by Back and after Apply; it changes no pixels, so a preview that
     * was not applied is lost.
     */
    void closePanels() {
        activeTool = ToolType.NONE;
        optionList.setVisibility(View.GONE);
        adjustPanel.setVisibility(View.GONE);
        textOverlay.setVisibility(View.GONE);
        photoView.clearColorFilter();
    }

    /** Apply: keeps the slider's colour change, the typed text, or the painting, in the photo. */
    void applyPanel() {
        if (activeTool == ToolType.ADJUST || activeTool == ToolType.HSL) {
            // Bakes the previewed filter into a new bitmap of the same size.
            Bitmap out = Bitmap.createBitmap(currentBitmap.getWidth(), currentBitmap.getHeight(), Bitmap.Config.ARGB_8888);
            Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
            paint.setColorFilter(adjustFilter());
            new Canvas(out).drawBitmap(currentBitmap, 0, 0, paint);
            showEdited(out);
        } else if (activeTool == ToolType.TEXT) {
            showEdited(drawText(currentBitmap, textOverlay.getText().toString()));
        }
        // Closing clears the preview filter, which would otherwise be drawn a second time over the
        // baked result.
        closePanels();
    }

    /** The slider runs from -100 to 100 around the middle, where the photo is unchanged. */
    ColorFilter adjustFilter() {
        // Example: progress 150 gives value 50; with the hue option that is hueFilter(60).
        int value = adjustBar.getProgress() - 100;
        if (activeTool == ToolType.HSL) {
            // Hue, saturation, lightness.
            switch (activeOption) {
                case 0: return ColorFilters.hueFilter(value * 1.2f);
                case 1: return ColorFilters.sepiaFilter(value);
                default: return ColorFilters.brightnessFilter(value);
            }
        }
        // Brightness, contrast, saturation, exposure, hue.
        switch (activeOption) {
            case 0: return ColorFilters.brightnessFilter(value);
            case 1: return ColorFilters.contrastFilter(value * 0.9f);
            case 2: return ColorFilters.sepiaFilter(value);
            // tintFilter scales by (v + 120) / 100, so v - 20 scales by 0 .. 1 .. 2.
            case 3: return ColorFilters.tintFilter(value - 20);
            default: return ColorFilters.hueFilter(value * 1.2f);
        }
    }

    /** The largest centred part of the photo in the chosen ratio (1:1, 4:5, 3:4, 16:9). */
    static Bitmap crop(Bitmap source, int option) {
        float[][] ratios = {{1, 1}, {4, 5}, {3, 4}, {16, 9}};
        // Example: a 4000×3000 photo at 4:5 gives ratio 0.8; 1.33 > 0.8, so w becomes 2400, h
        // stays 3000, and the rect runs from x 800 to 3200.
        float ratio = ratios[option][0] / ratios[option][1];
        float w = source.getWidth(), h = source.getHeight();
        if (w / h > ratio) w = h * ratio; else h = w / ratio;
        RectF rect = new RectF((source.getWidth() - w) / 2, (source.getHeight() - h) / 2,
                (source.getWidth() + w) / 2, (source.getHeight() + h) / 2);
        CropRegion region = new CropRegion(option, rect, new RectF(rect), new RectF(rect), new Matrix(), 0, new RectF(rect));
        Rect bounds = region.getRoundedBounds();
        // The intersection keeps the rounded bounds inside the photo, and Math.max keeps
        // createBitmap from getting a zero size.
        bounds.intersect(0, 0, source.getWidth(), source.getHeight());
        return Bitmap.createBitmap(source, bounds.left, bounds.top, Math.max(1, bounds.width()), Math.max(1, bounds.height()));
    }

    /** Left, Right, Top, Bottom: that half of the photo is repeated, mirrored, over the other half. */
    static Bitmap mirror(Bitmap source, int side) {
        int w = source.getWidth(), h = source.getHeight();
        Bitmap out = source.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(out);
        Matrix flip = new Matrix();
        Rect keep;
        // Options 0 and 1 flip across the vertical centre line, 2 and 3 across the horizontal one.
        if (side < 2) {
            flip.setScale(-1, 1, w / 2f, 0);
            // Example: for w = 5, Left keeps x 0..2 and Right keeps x 3..5; the middle column of
            // an odd width belongs to neither half and keeps its pixels.
            keep = side == 0 ? new Rect(0, 0, w / 2, h) : new Rect(w - w / 2, 0, w, h);
        } else {
            flip.setScale(1, -1, 0, h / 2f);
            keep = side == 2 ? new Rect(0, 0, w, h / 2) : new Rect(0, h - h / 2, w, h);
        }
        Bitmap half = Bitmap.createBitmap(source, keep.left, keep.top, keep.width(), keep.height());
        Matrix place = new Matrix();
        place.setTranslate(keep.left, keep.top);
        // The translation puts the half back where it came from, then the flip about the centre
        // line moves it, mirrored, onto the other half; with w = 5, x becomes 5 − x.
        place.postConcat(flip);
        canvas.drawBitmap(half, place, null);
        return out;
    }

    /** A sticker from the flag set, a third of the photo's width, in its middle. */
    Bitmap sticker(Bitmap source, int iconRes) {
        Drawable drawable = iconRes > 0 ? ContextCompat.getDrawable(this, iconRes) : null;
        // A zero resource, a missing drawable or one with no intrinsic size returns the photo
        // object itself, so nothing changes.
        if (drawable == null || drawable.getIntrinsicWidth() <= 0) return source;
        DrawableSticker sticker = new DrawableSticker(drawable);
        // Example: a 1200-wide photo and a 200-wide sticker give scale 2, so the sticker is drawn
        // 400 wide starting at x 400.
        float scale = source.getWidth() / 3f / sticker.getWidth();
        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);
        matrix.postTranslate((source.getWidth() - sticker.getWidth() * scale) / 2, (source.getHeight() - sticker.getHeight() * scale) / 2);
        sticker.setMatrix(matrix);
        Bitmap out = source.copy(Bitmap.Config.ARGB_8888, true);
        sticker.draw(new Canvas(out));
        return out;
    }

    /** Asks for the text, then shows it over the photo with the fonts of assets/fonts to choose from. */
    private void askText() {
        final EditText input = new EditText(this);
        input.setHint(R.string.editor_text_hint);
        new AlertDialog.Builder(this)
                .setView(input)
                .setPositiveButton(R.string.editor_apply, (dialog, which) -> showText(input.getText().toString()))
                .setNegativeButton(R.string.cancel, (dialog, which) -> dialog.dismiss())
                .show();
    }

    void showText(String text) {
        // Blank or space-only text is ignored; onToolSelected has already closed the previous
        // panels.
        if (text.trim().isEmpty()) return;
        closePanels();
        activeTool = ToolType.TEXT;
        textOverlay.setText(text);
        textOverlay.setVisibility(View.VISIBLE);
        List<String> fonts = new ArrayList<>();
        try {
            // The listed names and the font adapter share the same list, so a tapped position
            // picks the matching file.
            String[] names = getAssets().list("fonts");
            if (names != null) fonts.addAll(Arrays.asList(names));
        } catch (IOException e) {
            // No font folder: the text keeps the default font.
        }
        FontAdapter fontAdapter = new FontAdapter(this, fonts);
        fontAdapter.setOnFontSelectedListener((view, position) -> {
            textFont = fonts.get(position);
            FontLoader.loadFont(this, textOverlay, textFont);
        });
        optionList.setAdapter(fontAdapter);
        optionList.setVisibility(View.VISIBLE);
        adjustBar.setVisibility(View.GONE);
        adjustPanel.setVisibility(View.VISIBLE);
    }

    /** Draws the text, sized by AutoResizeTextView to fit a band across the photo's middle. */
    Bitmap drawText(Bitmap source, String text) {
        // Example: a photo 1500 high gives a 300-pixel band, drawn from y 600 down to 900.
        int bandHeight = Math.max(1, source.getHeight() / 5);
        AutoResizeTextView view = new AutoResizeTextView(this);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(textOverlay.getCurrentTextColor());
        view.setMaxLines(2);
        // COMPLEX_UNIT_PX sizes the text in bitmap pixels, unlike the overlay's setTextSize(48),
        // which is in sp and scaled for the screen.
        view.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, bandHeight);
        if (textFont != null) FontLoader.loadFont(this, view, textFont);
        view.setText(text);
        // A view that is never attached to a window has no size, so it is measured and laid out by
        // hand before draw.
        view.measure(View.MeasureSpec.makeMeasureSpec(source.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(bandHeight, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, source.getWidth(), bandHeight);
        Bitmap out = source.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(out);
        canvas.translate(0, (source.getHeight() - bandHeight) / 2f);
        view.draw(canvas);
        return out;
    }

    /** Paint and magic brush: choose a colour, then draw on the photo with a finger. */
    private void openPaint(ToolType tool) {
        closePanels();
        activeTool = tool;
        // A mutable copy is needed because onPhotoTouch draws straight into currentBitmap and does
        // nothing on an immutable one.
        showEdited(currentBitmap.copy(Bitmap.Config.ARGB_8888, true));
        PaintColorAdapter colors = new PaintColorAdapter(this, (index, paintColor) -> this.paintColor = paintColor.color, true);
        // Starts with the colour the adapter shows as selected; the callback above keeps
        // paintColor up to date after that.
        paintColor = colors.colors.get(colors.selectedPosition).color;
        optionList.setAdapter(colors);
        optionList.setVisibility(View.VISIBLE);
        // The strokes go straight into the photo; Apply only closes the brush.
        adjustBar.setVisibility(View.GONE);
        adjustPanel.setVisibility(View.VISIBLE);
    }

    boolean onPhotoTouch(View view, MotionEvent event) {
        // Returning false lets the touch reach other handlers when no brush is open or the photo
        // cannot be drawn on.
        if ((activeTool != ToolType.PAINT && activeTool != ToolType.MAGIC) || !currentBitmap.isMutable()) return false;
        Matrix inverse = new Matrix();
        // The image matrix maps bitmap pixels to the view, so its inverse turns the finger's
        // position into bitmap pixels, and strokes land under the finger at any scale.
        photoView.getImageMatrix().invert(inverse);
        float[] point = {event.getX(), event.getY()};
        inverse.mapPoints(point);
        // On ACTION_DOWN the start equals the point, so the first piece is a dot with a round cap
        // and the new stroke does not join the last one.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            lastX = point[0];
            lastY = point[1];
        }
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(paintColor);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        // Example: a 1200-wide photo gives a 20-pixel stroke; the magic brush then draws a
        // 40-pixel glow blurred by 20 under a white core about 6.7 wide.
        paint.setStrokeWidth(currentBitmap.getWidth() / 60f);
        if (activeTool == ToolType.MAGIC) {
            // The magic brush glows: a wider blurred stroke in the colour under a thin white core.
            Paint glow = new Paint(paint);
            glow.setStrokeWidth(paint.getStrokeWidth() * 2);
            glow.setMaskFilter(new BlurMaskFilter(paint.getStrokeWidth(), BlurMaskFilter.Blur.NORMAL));
            new Canvas(currentBitmap).drawLine(lastX, lastY, point[0], point[1], glow);
            paint.setColor(Color.WHITE);
            paint.setStrokeWidth(paint.getStrokeWidth() / 3);
        }
        new Canvas(currentBitmap).drawLine(lastX, lastY, point[0], point[1], paint);
        lastX = point[0];
        lastY = point[1];
        // The bitmap changed in place without setImageBitmap, so the view must be told to redraw.
        photoView.invalidate();
        return true;
    }

    // --- square: the whole photo on a square background made from it ---

    /** The photo, whole and centred, on a square of the given background stretched to fill it. */
    Bitmap squareOver(Bitmap background) {
        int side = Math.max(currentBitmap.getWidth(), currentBitmap.getHeight());
        Bitmap out = Bitmap.createBitmap(side, side, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        canvas.drawBitmap(background, null, new Rect(0, 0, side, side), paint);
        canvas.drawBitmap(currentBitmap, (side - currentBitmap.getWidth()) / 2f, (side - currentBitmap.getHeight()) / 2f, paint);
        return out;
    }

    /** A soft copy: shrunk to a sixteenth and drawn back up with filtering. */
    static Bitmap blurred(Bitmap source) {
        // Example: 1600×1200 shrinks to 100×75 and is scaled back to 1600×1200, and the filtering
        // smooths out the lost detail.
        Bitmap small = Bitmap.createScaledBitmap(source, Math.max(1, source.getWidth() / 16), Math.max(1, source.getHeight() / 16), true);
        return Bitmap.createScaledBitmap(small, source.getWidth(), source.getHeight(), true);
    }

    /** A pencil sketch: the grey image colour-dodged with its blurred negative. */
    static Bitmap sketch(Bitmap source) {
        int w = source.getWidth(), h = source.getHeight();
        int[] pixels = new int[w * h];
        source.getPixels(pixels, 0, w, 0, 0, w, h);
        int[] grey = new int[pixels.length];
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i];
            // The weights add up to 100, so grey stays within 0..255; the negative of each grey is
            // then built for the blur.
            grey[i] = (Color.red(p) * 30 + Color.green(p) * 59 + Color.blue(p) * 11) / 100;
            pixels[i] = Color.rgb(255 - grey[i], 255 - grey[i], 255 - grey[i]);
        }
        Bitmap negative = blurred(Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888));
        negative.getPixels(pixels, 0, w, 0, 0, w, h);
        for (int i = 0; i < pixels.length; i++) {
            int n = Color.red(pixels[i]);
            // Colour dodge: grey × 255 / (255 − n), capped at 255, and n = 255 is handled first to
            // avoid dividing by zero. Example: grey 100 with n 100 gives 164, while flat areas,
            // where n is near 255 − grey, turn white.
            int v = n >= 255 ? 255 : Math.min(255, grey[i] * 255 / (255 - n));
            pixels[i] = Color.rgb(v, v, v);
        }
        return Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888);
    }

    /** Colour splash in a frame: the photo stays in colour inside the frame's mask, grey outside, the frame on top. */
    void applySplash(MaskFrame frame) {
        if (frame == null || frame.getMask() == null) {
            Toast.makeText(this, R.string.editor_no_frame, Toast.LENGTH_SHORT).show();
            return;
        }
        int side = Math.min(currentBitmap.getWidth(), currentBitmap.getHeight());
        // Takes the largest centred square; e.g. 1200×1600 gives a 1200 square starting at y 200.
        Bitmap photo = Bitmap.createBitmap(currentBitmap, (currentBitmap.getWidth() - side) / 2, (currentBitmap.getHeight() - side) / 2, side, side);
        Rect all = new Rect(0, 0, side, side);
        Bitmap out = Bitmap.createBitmap(side, side, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        Paint grey = new Paint(Paint.FILTER_BITMAP_FLAG);
        ColorMatrix matrix = new ColorMatrix();
        // Saturation 0 turns the photo grey for the area outside the mask.
        matrix.setSaturation(0);
        grey.setColorFilter(new ColorMatrixColorFilter(matrix));
        canvas.drawBitmap(photo, 0, 0, grey);
        Bitmap coloured = Bitmap.createBitmap(side, side, Bitmap.Config.ARGB_8888);
        Canvas colourCanvas = new Canvas(coloured);
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        colourCanvas.drawBitmap(frame.getMask(), null, all, paint);
        // With SRC_IN the photo is kept only where the mask drawn just before has alpha, so the
        // coloured layer covers the mask area and the grey shows elsewhere.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        colourCanvas.drawBitmap(photo, 0, 0, paint);
        canvas.drawBitmap(coloured, 0, 0, null);
        // The frame picture is optional; without it, only the splash is shown.
        if (frame.getFrame() != null) canvas.drawBitmap(frame.getFrame(), null, all, new Paint(Paint.FILTER_BITMAP_FLAG));
        showEdited(out);
    }

    /**
     * Receives the position of the tapped option in the option list.
     */
    interface OptionListener {
        void onOption(int index);
    }

    /** A tool's options in the tool bar's own item view: icon (when it has one) over title. */
    static class OptionAdapter extends RecyclerView.Adapter<OptionAdapter.Holder> {
        final List<ToolItem> items;
        final OptionListener listener;

        OptionAdapter(List<ToolItem> items, OptionListener listener) {
            this.items = items;
            this.listener = listener;
        }

        static class Holder extends RecyclerView.ViewHolder {
            Holder(View view) {
                super(view);
            }
        }

        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tools, parent, false));
        }

        @Override
        public void onBindViewHolder(Holder holder, int position) {
            ToolItem item = items.get(position);
            ImageView icon = holder.itemView.findViewById(R.id.image_view_tool_icon);
            icon.setVisibility(item.iconRes > 0 ? View.VISIBLE : View.GONE);
            if (item.iconRes > 0) icon.setImageResource(item.iconRes);
            ((TextView) holder.itemView.findViewById(R.id.text_view_tool_name)).setText(item.title);
            // The position is read when the item is tapped, not when it is bound, so it stays
            // right if items move.
            holder.itemView.findViewById(R.id.relative_layout_wrapper_tool)
                    .setOnClickListener(v -> listener.onOption(holder.getBindingAdapterPosition()));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }

    @Override
    protected void attachBaseContext(Context base) {
        // Wraps the context with the saved locale so this screen's resources load in the chosen
        // language.
        super.attachBaseContext(LocaleManager.applySavedLocale(base));
    }
}
