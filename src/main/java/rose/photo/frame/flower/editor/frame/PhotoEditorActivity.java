/*
 * Runs one photo-editing screen in one of three modes read from the launch extras: a single-photo
 * editor, a multi-photo collage, or photos placed inside a frame image. onCreate reads the extras
 * on a background task and calls the matching init method. Its post-execute step on the UI thread
 * then builds the tool panels and runs the ReadyCallback that collage mode leaves behind. Stacked
 * ScaleImageViews hold the main photo and the filter, overlay, scratch and filmy layers;
 * downloadAndApply fetches a layer image and routes it by ImageTarget, and the refresh methods
 * centre-crop each layer to the current photo or frame size. Stickers live in the StickerView in
 * editor mode or as view children of relativeStickerContainer. Saving captures the edited photo or
 * the composed layout to a JPEG and opens the share screen; each runInBackground call registers
 * its task in asyncTasks through its ResultCallback, so onDestroy can cancel it.
 */
package rose.photo.frame.flower.editor.frame;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.exifinterface.media.ExifInterface;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.technozer.framemasking.MainActivity;

import ads.AdManager;

import app.ads.AdConfig;

import app.prefs.AppConfig;
import app.prefs.LocaleManager;
import app.prefs.PermissionUtils;
import app.prefs.PrefStore;

import com.nostra13.universalimageloader.core.assist.FailReason;

import app.layout.AppConstants;
import app.layout.BaseActivity;
import layout.BorderListener;
import app.layout.CancelableTask;
import layout.CollageListener;
import app.layout.DeleteIconAction;
import layout.DownloadCallback;
import layout.EditMode;
import app.layout.EditorType;
import app.layout.ExitDialog;
import app.layout.FileUtils;
import layout.FilmySelectListener;
import app.layout.FilterCallback;
import app.layout.FilterSelectListener;
import layout.FlipIconAction;
import app.layout.FrameCategoryAdapter;
import app.layout.FrameItem;
import layout.FrameSelectListener;
import app.layout.ImageLoaderHelper;
import layout.ImageLoadListener;
import app.layout.ImageTarget;
import app.layout.ItemSelectListener;
import app.layout.LanguageUtils;
import layout.LayoutSelectListener;
import app.layout.Logger;
import layout.OverlaySelectListener;
import app.layout.PhotoMode;
import app.layout.ResultCallback;
import app.layout.RotateDirection;
import app.layout.SaveHelper;
import layout.ScratchSelectListener;
import app.layout.ScreenMetrics;
import app.layout.StickerIcon;
import app.layout.StickerItem;
import layout.StickerToolsListener;
import app.ui.StickerType;
import app.layout.StyleCallback;
import app.layout.TextStyle;
import app.layout.ToolsListener;
import app.layout.ToolsNavigator;
import app.layout.ToolsTarget;
import app.layout.TransformType;
import app.layout.UiHelper;
import app.layout.UiTask;
import layout.ZoomChangeListener;
import app.layout.ZoomDirection;

import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;


import picker.ImagePicker;

import photoeditor.core.CircularRevealUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import rose.photo.frame.flower.editor.R;
import rose.photo.frame.flower.editor.activities.RoseInAppPurchaseActivity;
import rose.photo.frame.flower.editor.activities.RoseShareActivity;
import rose.photo.frame.flower.editor.frame_sticker.RoseStickerActivityLibSticker;
import rose.photo.frame.flower.editor.imagepicker.model.Image;
import rose.photo.frame.flower.editor.video.network.ConnectivityReceiver;

public class PhotoEditorActivity extends BaseActivity implements ToolsNavigator, ToolsListener, OverlaySelectListener, ScratchSelectListener, FilmySelectListener, FrameSelectListener, ItemSelectListener, FilterSelectListener, LayoutSelectListener, BorderListener, CollageListener, StickerToolsListener, ImageStickerView.TouchListener, TextStickerView.TouchListener, View.OnClickListener, collage.CollageListener {
    /**
     * A step deferred until the panels exist: onCreate's post-execute runs it after initViews.
     * Only initCollageMode assigns one (through initCallback), so the other modes skip it.
     */
    interface ReadyCallback {
        void onReady();
    }

    /**
     * Held in a static field, so it refers to the scroll view of the most recently created
     * instance of this activity. setFrameBitmap reads its height to cap the frame size.
     * onLockChanged and the root sticker layout's touch listener switch its scrolling on and off.
     */
    public static LockableScrollView lockableScrollView;
    /**
     * The last bitmap passed to setFrameBitmap. In frame mode saveCollageResult scales its capture
     * of the zoom layout to this bitmap's pixel size.
     */
    Bitmap frameBitmap;

    private ItemCallback dialogFragment;
    /**
     * Bitmap that loadSelectedImage decodes from the last chosen frame file. applyFrameOption
     * falls back to it when selectedFrameBitmap is still unset.
     */
    public Bitmap pickedBitmap;
    /**
     * Frame bitmap that applyFrameOption applies with options 1 and 3; option 2 only stores a
     * value here without applying it.
     */
    public Bitmap selectedFrameBitmap;
    /**
     * Frame file path from the extras, read with the same key as framePath. setFrameBitmap treats
     * a framePath that no longer equals this value as a photo picked in place of the frame.
     */
    private String frameFilePath;
    /**
     * Read from the IS_SORT_TAB extra; when true, initViews opens toolsMasterBottom on firstTab.
     */
    private boolean isSortTab;
    /**
     * Panels created per mode. layoutList and borderLayout are created in collage init, frameList
     * in frame init and backgroundList in the collage ready step. initViews creates the filter,
     * scratch, filmy and overlay lists. onBackPressed and onDestroy skip any that are null.
     */
    private ListBackground backgroundList;
    ListFilter filterList;
    private ListOverlay overlayList;
    private ListScratch scratchList;
    private ListFilmy filmyList;
    private ListFrame frameList;
    private ListLayout layoutList ;
    private List<FrameItem> items;

    ProgressBar loadingProgress;
    /**
     * Collage background image. It is decoded and scaled to half the screen width in collage init
     * or after a collage background pick, then passed to setBackgroundBitmap. CollageReadyCallback
     * clears it once it has been used.
     */
    public Bitmap sourceBitmap = null;
    /**
     * Pan offsets copied from layoutZoom when a pinch ends. They are kept next to zoomScale as the
     * state after the last gesture.
     */
    private float prevDx = 0.0f;
    private float prevDy = 0.0f;
    /**
     * The sticker tab that initViews selects when isSortTab is set. It starts as TATTOO, but the
     * background task in onCreate overwrites it from the extras, which can make it null.
     */
    private StickerType firstTab = StickerType.TATTOO;
    /**
     * Frame size in pixels as computed by setFrameBitmap. In frame mode the layer refresh methods
     * crop to this box; it is 0 until a frame has been set.
     */
    private int frameHeight = 0;
    /**
     * Cell index inside the collage grid, with gridStyle giving the grid; it is -1 until an init
     * method or saveCollageState sets it.
     */
    private int collageIndex = -1;
    private Intent pendingIntent = null;
    /**
     * Set by transformPhoto, whose result exists only in memory. In the EFFECT flow,
     * processTempImage then writes editBitmap to a temp file instead of reusing currentPath. The
     * blur, crop, effects and new-photo handlers clear it once a file-backed photo has been loaded
     * again.
     */
    private boolean isProcessing = false;
    /**
     * Gate for remote downloads. downloadAndApply clears it and the download callbacks set it
     * again on success or failure, so the overlay, filter, scratch, filmy and background handlers
     * ignore taps while a download is running.
     */
    private boolean isReady = true;
    /**
     * Marks the next collage pick as a background image rather than a photo for a cell.
     * onActivityResult clears it after every result, including a cancelled one.
     */
    private boolean isCollagePick = false;
    /**
     * Starts true and is set true again by editor-mode init and openShare; nearly every edit
     * clears it. onBackPressed reads it to choose between finishing, showing ExitDialog and
     * closing dialogFragment.
     */
    private boolean isInteracting = true;
    /**
     * Set when the user taps the watch button in the reward dialog. openAfterAd shows the
     * watermark before saving only while this is false.
     */
    public boolean rewardWatched = false;
    /**
     * Created on the thread that builds the activity; it drives the repeating zoomRunnable.
     */
    private Handler handler = new Handler();

    LinearLayout adLayout;
    ShimmerFrameLayout bannerShimmer;
    @BindView(R.id.anim_hint)
    LottieAnimationView anim_hint;
    /**
     * Watermark views: tapping the layout opens the reward dialog, and openAfterAd shows the
     * layout before a save unless a reward was watched.
     */
    RelativeLayout watermarkLayout;
    LottieAnimationView watermarkImage;
    @BindView(R.id.frameView)
    FrameView frameView;
    Dialog adDialog;
    boolean isEditingText = false;
    /**
     * One step of press-and-hold zoom in editor mode. Each run moves the zoom view's scale by 0.05
     * in zoomDirection (1 means in, 0 means out) and posts itself again 30 ms later. The loop runs
     * until onZoomIn or onZoomOut with index 1, or onDestroy, removes the callback. Example:
     * holding zoom-in from scale 1.0 for 10 steps gives 1.5.
     */
    private Runnable zoomRunnable = new Runnable() {
        @Override
        public void run() {
            // The step is recomputed on every run, so a change of zoomDirection between runs takes
            // effect on the next step.
            zoomStep = zoomDirection == 1 ? 0.05f : -0.05f;
            View view = getZoomView();
            float scaleX = view.getScaleX();
            float scaleY = view.getScaleY();

            Logger.verbose("PhotoEditorActivity", "ZOOM X:" + scaleX);
            Logger.verbose("PhotoEditorActivity", "ZOOM TYPE:" + zoomDirection);

            // Only scaleX is tested, and the Y scale follows it. Zooming in, a scale above 8 is
            // pulled back to 8, so a step can overshoot to about 8.04 before the next run corrects
            // it, and exactly 8 is left as it is. Zooming out, any scale at or below 1 is set to
            // 1.
            if (zoomDirection == 1) {
                // Zoom in
                if (scaleX > 8f) {
                    setZoomScale(view, 8f, 8f);
                } else if (scaleX < 8f) {
                    setZoomScale(view, scaleX + zoomStep, scaleY + zoomStep);
                }
            } else {
                // Zoom out
                if (scaleX <= 1f) {
                    setZoomScale(view, 1f, 1f);
                } else if (scaleX > 1f) {
                    setZoomScale(view, scaleX + zoomStep, scaleY + zoomStep);
                }
            }

            // Schedule the next step of zooming
            scheduleZoomStep();
        }
    };

    @BindView(R.id.hint_ly)
    LinearLayout hint_ly;
    @BindView(R.id.hint_ly_btn)
    Button hint_ly_btn;

    /**
     * Path of the file behind the current editor photo. A reduced load by loadPhotoFile redirects
     * it to photo_main.jpg in the temp folder. The EFFECT flow hands this path straight to the
     * effects screen unless isProcessing is set.
     */
    private String currentPath;
    /**
     * Frame file path from the extras. In frame mode onNewPhotoPicked replaces it with the picked
     * photo's path, and setFrameBitmap then puts that photo into a new frame.
     */
    public String framePath;
    public String frameFolderName;

    @BindView(R.id.root_layout_sticker_view)
    RelativeLayout layoutRootSticker;

    @BindView(R.id.layout_zoom_photo)
    ZoomLayout layoutZoom;
    public String frameNumber;
    @BindView(R.id.mainView)
    FrameLayout mainView;
    @BindView(R.id.managerCollage)
    ManagerCollage managerCollage;

    private ReadyCallback initCallback;
    /**
     * Photo paths from the collage extras; each managerCollage.init call receives this list.
     */
    private ArrayList<String> pathList;
    /**
     * Scale of the border view saved by saveCollageResult. The border is squashed for the root
     * capture, then this scale is restored and applied again to the border bitmap on the
     * background thread.
     */
    float collageScaleX;
    float collageScaleY;
    /**
     * Layer views stacked over photoMain. Each one is filled by its list class and by the matching
     * apply and refresh methods.
     */
    @BindView(R.id.photo_filmy)
    ScaleImageView photoFilmy;
    @BindView(R.id.photo_filter)
    ScaleImageView photoFilter;
    @BindView(R.id.photo_main)
    ScaleImageView photoMain;
    @BindView(R.id.photo_overlay)
    ScaleImageView photoOverlay;
    @BindView(R.id.photo_scratch)
    ScaleImageView photoScratch;
    @BindView(R.id.photo_zoom_tutorial)
    TutPinchZoomOverlay photoTutZoom;
    @BindView(R.id.relativeStickerContainer)
    RelativeLayout relativeStickerContainer;
    @BindView(R.id.root_collage)
    FrameLayout rootCollage;
    /**
     * Every task started through UiHelper.runInBackground is added here by its ResultCallback;
     * onDestroy cancels them all.
     */
    public ArrayList<CancelableTask> asyncTasks;

    @BindView(R.id.seekBarAlphaStickerView)
    SeekBar seekBarAlphaForStickerView;

    @BindView(R.id.sticker_view)
    StickerView stickerView;

    private ToolsBottom toolsBottom;
    Bitmap rootCollageBitmap;
    private ToolsMasterBottom toolsMasterBottom;
    Bitmap borderBitmap;
    private ToolsSticker toolsSticker;
    @BindView(R.id.viewBackgroundCollage)
    RelativeLayout viewBackgroundCollage;
    private BorderLayout borderLayout;
    private ToolsTop toolsTop;
    Bitmap editBitmap;
    /**
     * Sticker last touched, dragged or zoomed in stickerView. In editor mode onDeleteSticker
     * removes it, and the delete callback sets it back to null.
     */
    private StickerItem currentSticker;

    /**
     * Mode of the screen. onCreate sets PHOTO_EDITOR first, then the background task replaces it
     * with the value from the extras.
     */
    public EditorType editorType;
    DialogInputText textDialog;

    /**
     * Keeps stickerView in step with pinch zoom of layoutZoom, and uses a plain touch on the zoom
     * area to switch between the sticker tools and the main tools.
     */
    class ZoomListener implements ZoomChangeListener {
        ZoomListener() {
        }

        @Override
        public void onScaleBegin() {
        }

        @Override
        public void onScale(float f) {
            // Gives stickerView the same scale as the zoomed photo layout.
            PhotoEditorActivity.this.stickerView.setZoomLayoutScale(f);
        }

        @Override
        public void onScaleFactorX(float x) {
            Logger.debug("PhotoEditorActivity", "SCALE FACTOR X: " + x);
        }

        @Override
        public void onScaleFinished(float x) {
            Logger.debug("PhotoEditorActivity", "onScaleFinished: " + x);
            PhotoEditorActivity.this.prevDx = PhotoEditorActivity.this.layoutZoom.getPrevDx();
            PhotoEditorActivity.this.prevDy = PhotoEditorActivity.this.layoutZoom.getPrevDy();
            // Stores the final pinch scale in zoomScale, the field that setZoomScale also writes,
            // so transformPhoto's check above 1 covers both pinch zoom and button zoom.
            PhotoEditorActivity.this.zoomScale = x;
        }

        @Override
        public void onTouchDown() {
            Logger.debug("PhotoEditorActivity", "onTouchDown");
            // toolsSticker only exists once initStickers has run inside initViews, so touches that
            // arrive earlier are ignored.
            if (PhotoEditorActivity.this.toolsSticker == null) {
                return;
            }
            // With the sticker tools open, a touch on the photo hides the sticker icons and
            // border; otherwise it brings back the main photo tools.
            if (PhotoEditorActivity.this.toolsSticker.isOpen()) {
                PhotoEditorActivity.this.updateStickerTools(false);
            } else {
                PhotoEditorActivity.this.showMainPhotoTools(true);
            }
        }
    }

    /**
     * Turns StickerView operations into tool changes. Drag end, zoom end and touch-down select the
     * current sticker and swap the main tools for the sticker tools, closing the top bar. Deletion
     * clears the selection and hides the tools once no sticker remains.
     */
    class StickerListener implements StickerView.OnStickerOperationListener {
        StickerListener() {
        }

        @Override
        public void onStickerAdded(StickerItem bitmapStickerIcon) {
        }

        @Override
        public void onStickerDragFinished(StickerItem bitmapStickerIcon) {
            Logger.debug("PhotoEditorActivity", "onStickerDragFinished: ");
            PhotoEditorActivity.this.currentSticker = PhotoEditorActivity.this.stickerView.getCurrentSticker();
            PhotoEditorActivity.this.updateStickerTools(true);
            PhotoEditorActivity.this.showMainPhotoTools(false);
            if (PhotoEditorActivity.this.toolsTop.isOpen()) {
                PhotoEditorActivity.this.showToolOnTop(false);
            }
        }

        @Override
        public void onStickerFlipped(StickerItem bitmapStickerIcon) {
        }

        @Override
        public void onStickerZoomFinished(StickerItem bitmapStickerIcon) {
            PhotoEditorActivity.this.currentSticker = PhotoEditorActivity.this.stickerView.getCurrentSticker();
            PhotoEditorActivity.this.updateStickerTools(true);
            PhotoEditorActivity.this.showMainPhotoTools(false);
            if (PhotoEditorActivity.this.toolsTop.isOpen()) {
                PhotoEditorActivity.this.showToolOnTop(false);
            }
        }

        @Override
        public void onStickerTouchedDown(StickerItem bitmapStickerIcon) {
            Logger.debug("PhotoEditorActivity", "onStickerTouchDown");
            // Touch-down on a sticker view that has no stickers changes nothing.
            if (!PhotoEditorActivity.this.stickerView.hasNoStickers()) {
                Logger.debug("PhotoEditorActivity", "SHOW STICKER TOOLS");
                PhotoEditorActivity.this.setToolsVisible(true);
                PhotoEditorActivity.this.currentSticker = PhotoEditorActivity.this.stickerView.getCurrentSticker();
                PhotoEditorActivity.this.updateStickerTools(true);
                PhotoEditorActivity.this.showMainPhotoTools(false);
                if (PhotoEditorActivity.this.toolsTop.isOpen()) {
                    PhotoEditorActivity.this.showToolOnTop(false);
                }
            }
        }

        @Override
        public void onStickerDeleted(StickerItem bitmapStickerIcon) {
            PhotoEditorActivity.this.currentSticker = null;
            // When stickers remain, only their icons and border are hidden. When none remain, the
            // tool panel is hidden and an open top bar is closed as well.
            if (PhotoEditorActivity.this.stickerView.hasNoStickers()) {
                PhotoEditorActivity.this.setToolsVisible(false);
                if (PhotoEditorActivity.this.toolsTop.isOpen()) {
                    PhotoEditorActivity.this.showToolOnTop(false);
                    return;
                }
                return;
            }
            PhotoEditorActivity.this.updateStickerTools(false);
        }
    }

    private StickerView.OnStickerOperationListener stickerListener = new StickerListener();
    /**
     * Current zoom of the editor photo, with 0 meaning not yet zoomed. transformPhoto resets the
     * view zoom first whenever this is above 1.
     */
    private float zoomScale = 0.0f;
    float zoomStep = 0.05f;
    private int gridStyle = -1;
    /**
     * Last background URL requested. changeBackground skips a repeat request for the same URL
     * unless isReset is passed.
     */
    private String backgroundPath = "";
    private String selectedFramePath = "";
    private int frameWidth = 0;
    private String createdTime = "" + System.currentTimeMillis();
    /**
     * Direction of the held zoom buttons: 1 zooms in and 0 zooms out. onZoomIn and onZoomOut set
     * it.
     */
    private int zoomDirection = 1;

    /**
     * Bakes stickers into the editor photo. getStickerBitmap hides the icons and captures
     * rootCollage. On the UI thread that capture becomes editBitmap, the stickers now in the image
     * are removed, and the top tools reopen. The capture is also written to a temp JPEG that
     * becomes currentPath. Nothing happens when stickerView holds no stickers. onApplyStickers
     * calls this from a background task.
     */
    private void applyStickerChanges() {
        Bitmap stickerBitmap = getStickerBitmap();
        if (stickerBitmap != null) {
            photoMain.post(new Runnable() {
                @Override
                public void run() {
                    PhotoEditorActivity.this.setPhotoBitmap(stickerBitmap);
                    PhotoEditorActivity.this.refreshSticker();
                    PhotoEditorActivity.this.showToolOnTop(true);
                }
            });
            // currentPath moves to the temp file before the save result is known, and the success
            // check only decides whether to log.
            currentPath = AppConstants.tempFolder + ".tmp_photo_sticker.jpg";
            if (FileUtils.saveBitmap(stickerBitmap, currentPath)) {
                Logger.debug("OnApplyToolsSticker", "pathFileEditor = " + currentPath);
            }
        }
    }

    /**
     * Copies the grid style and the cell index from FrameCategoryAdapter's static fields.
     * onFrameSelected compares the values before and after this call to decide what managerCollage
     * has to rebuild.
     */
    private void saveCollageState() {
        gridStyle = FrameCategoryAdapter.collageNum;
        collageIndex = FrameCategoryAdapter.collageType;
    }

    /**
     * Applies one zoom step to the content view and records the X scale both in zoomScale and in
     * layoutZoom's last scale, so the pinch handler and the buttons share one value.
     */
    private void setZoomScale(View view, float scaleX, float scaleY) {
        zoomScale = scaleX;
        view.setScaleX(zoomScale);
        view.setScaleY(scaleY);
        layoutZoom.setLastScale(zoomScale);
    }

    /**
     * Rotates the editor photo by 90 degrees or mirrors it, on a background task. A view zoom
     * above 1 is reset first and zoomScale goes back to 0. The result goes through setPhotoBitmap
     * in onPostExecute, which also hides the sticker tools. isProcessing is set so that a later
     * EFFECT step saves this in-memory result to a file.
     */
    private void transformPhoto(final TransformType transformType) {
        isProcessing = true;
        if (zoomScale > 1.0f) {
            resetZoom();
            zoomScale = 0;
        }
        UiHelper.getInstance().runInBackground(new FilterCallback() {
            private Bitmap rotated;

            @Override
            public void doInBackground(boolean preExecute) {
                Bitmap source = editBitmap;
                // Works on a mutable copy of editBitmap, so the bitmap currently shown is not
                // changed while the transform runs. Bitmap.copy returns null when it can't copy,
                // and then rotated stays null.
                Bitmap morphableBitmap = source.copy(source.getConfig(), true);
                Matrix matrix = new Matrix();
                // setRotate(90) turns clockwise, postScale(-1, 1) mirrors left to right and
                // postScale(1, -1) mirrors top to bottom. createBitmap with the matrix moves the
                // transformed bounds back to the origin, so no translation is added. A 1000x600
                // photo comes out 600x1000 after ROTATE.
                switch (transformType) {
                    case ROTATE: matrix.setRotate(90); break;
                    case FLIP_H: matrix.postScale(-1, 1); break;
                    case FLIP_V: matrix.postScale(1, -1); break;
                }
                if (morphableBitmap != null) {
                    rotated = Bitmap.createBitmap(morphableBitmap, 0, 0, morphableBitmap.getWidth(), morphableBitmap.getHeight(), matrix, true);
                }
            }
            @Override
            public void onPostExecute() {
                setPhotoBitmap(rotated);
                setToolsVisible(false);
            }
        }, new ResultCallback() {
            @Override
            public void onTaskCreated(CancelableTask asyncTask) {
                asyncTasks.add(asyncTask);
            }
        });
    }

    /**
     * The sticker picker needs network access; offline, a dialog is shown instead. The result
     * returns with request code 109 to onStickerResult. The page index stored under
     * STICKER_INDEX_PAGE (0 when unset) is passed along.
     */
    private void openStickerPicker() {
        if (UiHelper.getInstance().isNetworkAvailable(this)) {
            Intent intent2 = new Intent(this, RoseStickerActivityLibSticker.class);
            intent2.putExtra("BUNDLE_KEY_STICKER_INDEX_PAGE", getStickerPageIndex());
            startActivityForResult(intent2, 109);
        } else {
            UiHelper.showNoInternetDialog(this);
        }
    }

    /**
     * Handles request 103: loads the blurred file at full size with no reduction, after calling
     * filterList.applyScaledBitmap, then resets zoom and clears both flags.
     */
    private void onBlurResult(Intent intent) {
        isInteracting = false;
        isProcessing = false;
        if (filterList != null) {
            filterList.applyScaledBitmap();
        }
        currentPath = intent.getStringExtra("BUNDLE_KEY_PATH_FILE_BLUR");
        loadPhotoFile(currentPath, false);
        Logger.debug("PhotoEditorActivity", "PHOTO APPLIED BLUR: " + currentPath);
        resetZoom();
    }

    /**
     * Handles request 111: loads the cropped file at full size and resets zoom.
     */
    private void onCropResult(Intent intent) {
        isInteracting = false;
        isProcessing = false;
        currentPath = intent.getStringExtra("BUNDLE_KEY_PATH_FILE_CROP");
        loadPhotoFile(currentPath, false);
        resetZoom();
        Logger.debug("PhotoEditorActivity", "PHOTO CROP RESULT: " + currentPath);
    }

    /**
     * Shows or hides the sticker icons and border. When showing, it copies the current sticker's
     * drawable alpha (0 to 255) into the alpha seekbar and closes the top tools. Below API 19 the
     * alpha comes from LanguageUtils, because Drawable.getAlpha only exists from API 19 on.
     */
    private void updateStickerTools(boolean showAlpha) {
        setStickerIconsVisible(showAlpha);
        if (showAlpha) {
            StickerItem currentSticker2 = stickerView.getCurrentSticker();
            if (currentSticker2 != null) {
                int alpha = FileUtils.getSdkVersion() >= 19 ? currentSticker2.getDrawable().getAlpha() : LanguageUtils.getDrawableAlpha(currentSticker2.getDrawable());
                seekBarAlphaForStickerView.setProgress(alpha);
            }
        }
        if (showAlpha) {
            showToolOnTop(false);
        }
    }

    /**
     * Handles request 112. Unlike the blur handler, it clears isProcessing only after the new file
     * has been loaded.
     */
    private void onEffectsResult(Intent intent) {
        isInteracting = false;
        currentPath = intent.getStringExtra(FilterEffectsActivity.EXTRA_FILTER_PATH);
        loadPhotoFile(currentPath, false);
        isProcessing = false;
        resetZoom();
        Logger.debug("PhotoEditorActivity", "PHOTO APPLIED EFFECTS: " + currentPath);
    }

    /**
     * Switches the bottom tools through runOnUiThread, so callers on any thread can use it.
     */
    private void showMainPhotoTools(final boolean show) {
        Logger.debug("PhotoEditorActivity", "showMainPhotoTools: " + show);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (show) {
                    toolsBottom.show(ToolsTarget.FOR_PHOTO_EDITOR);
                } else {
                    toolsBottom.hide();
                }
            }
        });
    }

    /**
     * Handles request 109. The chosen sticker file is decoded and added as an ImageStickerView on
     * the Sticker tab, and zoom is reset. A file that fails to decode adds nothing. The logged
     * alpha (125 when the path contains Tattoo, otherwise 255) is only logged; no alpha is set on
     * the sticker here.
     */
    private void onStickerResult(Intent intent) {
        if (intent != null) {
            String stickerPath = intent.getStringExtra("BUNDLE_KEY_STICKER_PATH");
            Logger.debug("PhotoEditorActivity", "STICKER PATH >>" + stickerPath);
            Logger.debug("PhotoEditorActivity", "STICKER ALPHA >>" + (stickerPath.contains("Tattoo") ? 125 : 255));
            Bitmap stickerBitmap = BitmapFactory.decodeFile(stickerPath);
            if (stickerBitmap != null) {
                toolsSticker.showTab(ToolsSticker.Tab.STICKER);
                addStickerView(stickerBitmap);
                resetZoom();
            }
            isInteracting = false;
        }
    }

    /**
     * Collage setup, run on the UI thread from onCreate's background task. Pinch zoom is disabled,
     * the grid style, index and photo paths are read, and the layout list, managerCollage and
     * border panel are built. With a single photo, that photo is decoded and scaled to half the
     * screen width for use as the background, the corner controls are hidden, and the third
     * maximum given to setMaxProgress becomes 200 instead of 100. View sizing is left to
     * CollageReadyCallback.
     */
    private void initCollageMode(Bundle extras) {
        isInteracting = false;
        setZoomTouchEnabled(false);
        gridStyle = extras.getInt("BUNDLE_KEY_GRID_STYLE");
        collageIndex = extras.getInt("BUNDLE_KEY_IMAGE_INDEX");
        pathList = extras.getStringArrayList("BUNDLE_KEY_LIST_IMG_PICK");
        layoutList = new ListLayout(this, mainView, gridStyle);
        managerCollage.init(this, ScreenMetrics.screenWidth, pathList, 0, 1, PhotoMode.PHOTO_COLLAGE, this);
        borderLayout = new BorderLayout(this, mainView);
        int cornerMaxProgress = 100;
        if (pathList.size() == 1) {
            cornerMaxProgress = 200;
            sourceBitmap = BitmapFactory.decodeFile(pathList.get(0));
            sourceBitmap = UiHelper.getInstance().scaleBitmap(sourceBitmap, ScreenMetrics.screenWidth / 2, ScreenMetrics.screenWidth / 2);
            borderLayout.hideCornerLayout();
        }
        borderLayout.setProgress(managerCollage.getCorner(), managerCollage.getSpace(), 100);
        borderLayout.setMaxProgress(managerCollage.getMaxProgressCorner(), managerCollage.getMaxProgressSpace(), cornerMaxProgress);
        Logger.info("PhotoEditorActivity", "managerCollage.getCorner() = " + managerCollage.getCorner());
        Logger.info("PhotoEditorActivity", "managerCollage.getSpace() = " + managerCollage.getSpace());
        Logger.info("PhotoEditorActivity", ">>>>>>>>>>>>>>>>>>>>>>>>>");
        initCallback = new CollageReadyCallback();
    }

    /**
     * Runs on the UI thread after initViews. It removes frameView from mainView and drops the
     * reference, creates the background list, and sizes the zoom, background and sticker areas as
     * a screen-width square. A single photo becomes the background; with several, the background
     * is -1, which is opaque white as an ARGB int.
     */
    class CollageReadyCallback implements ReadyCallback {
        @Override
        public void onReady() {
            mainView.removeView(frameView);
            frameView = null;
            backgroundList = new ListBackground(PhotoEditorActivity.this);
            Logger.info("PhotoEditorActivity", "pathList = " + pathList.toString());
            setZoomLayoutSize(ScreenMetrics.screenWidth, ScreenMetrics.screenWidth);
            setBackgroundSize(ScreenMetrics.screenWidth, ScreenMetrics.screenWidth);
            setStickerViewSize(ScreenMetrics.screenWidth, ScreenMetrics.screenWidth);
            if (pathList.size() == 1) {
                setBackgroundBitmap(sourceBitmap, true);
                sourceBitmap = null;
            } else {
                setBackgroundColor(-1);
            }
        }
    }

    /**
     * Editor setup: pinch zoom is enabled, a one-cell grid at index 0 is used, and the photo path
     * is read from the extras (empty if absent). loadEditPhoto then does the reduced decode on
     * this background thread.
     */
    private void initPhotoEditorMode(Bundle extras) {
        isInteracting = true;
        setZoomTouchEnabled(true);
        gridStyle = 1;
        collageIndex = 0;
        currentPath = extras.getString("BUNDLE_KEY_PATH_FILE_EDITOR", "");
        Logger.info("PhotoEditorActivity", "pathFileEditor = " + currentPath);
        loadEditPhoto();
    }

    /**
     * Frame setup. Pinch zoom is disabled, and the frame path is read into both framePath and
     * frameFilePath so that framePath can later change to a picked photo. ListFrame is built on
     * the UI thread. The frame file is decoded here on the background thread, while
     * managerCollage.init and setFrameBitmap are posted to the UI thread. A file that fails to
     * decode leaves the screen without a frame.
     */
    private void initFrameMode(Bundle extras) {
        isInteracting = false;
        setZoomTouchEnabled(false);
        framePath = extras.getString("BUNDLE_KEY_PATH_FILE_FRAME", "");
        frameFilePath = extras.getString("BUNDLE_KEY_PATH_FILE_FRAME", "");
        frameFolderName = extras.getString("foldername", "");
        frameNumber = extras.getString("framenumber", "");
        saveCollageState();
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                frameList = new ListFrame(PhotoEditorActivity.this, mainView, items, frameFolderName, frameNumber);
            }
        });
        final Bitmap frameBitmap = BitmapFactory.decodeFile(framePath);
        if (frameBitmap != null) {
            // With is_masking set to "True", the frame is also scaled into a fixed-width box taken
            // from the saved ratio and handed to a new MainActivity instance. The frame shown on
            // screen is fitted to a 3:4 box of the screen width. "False" and any other value both
            // show the frame exactly as decoded.
            if (PrefStore.getString("is_masking", "").equals("True")) {
                String ratio = PrefStore.getString(AppConfig.ratioKey, "3:4");
                if (ratio.equals("")) {
                    ratio = "3:4";
                }
                // Integer division happens before the multiplication. 3:4 gives 1080/3 = 360,
                // times 4 = 1440. 9:16 gives 810/9 = 90, times 16 = 1440. 16:7 gives 821/16 = 51,
                // times 7 = 357. Any other ratio uses a 1080 width.
                int targetHeight;
                if (ratio.equals("9:16")) {
                    String[] splitRatio = ratio.split(":");
                    int widthRatio = Integer.parseInt(splitRatio[0]);
                    targetHeight = (810 / widthRatio) * Integer.parseInt(splitRatio[1]);
                } else if (ratio.equals("16:7")) {
                    String[] splitRatio = ratio.split(":");
                    int widthRatio = Integer.parseInt(splitRatio[0]);
                    targetHeight = (821 / widthRatio) * Integer.parseInt(splitRatio[1]);
                } else {
                    String[] splitRatio = ratio.split(":");
                    int widthRatio = Integer.parseInt(splitRatio[0]);
                    targetHeight = (1080 / widthRatio) * Integer.parseInt(splitRatio[1]);
                }
                // ratio is reassigned above, so an effectively final copy is made for the
                // anonymous task to capture.
                String finalRatio = ratio;
                UiHelper.getInstance().postTask(new UiTask() {
                    @Override
                    public void run() {
                        if (finalRatio.equals("9:16")) {
                            new MainActivity().a(scaleBitmapKeepAspect(frameBitmap, 810, targetHeight));
                        } else if (finalRatio.equals("16:7")) {
                            new MainActivity().a(scaleBitmapKeepAspect(frameBitmap, 821, targetHeight));
                        } else {
                            new MainActivity().a(scaleBitmapKeepAspect(frameBitmap, 1080, targetHeight));
                        }
                        managerCollage.init(PhotoEditorActivity.this, ScreenMetrics.screenWidth, pathList, gridStyle, collageIndex, PhotoMode.PHOTO_FRAME, PhotoEditorActivity.this);
                        // (screenWidth / 3) * 4 is the height of a 3:4 box; on a 1080 px screen
                        // that is 1440.
                        setFrameBitmap(scaleBitmapKeepAspect(frameBitmap, ScreenMetrics.screenWidth, (ScreenMetrics.screenWidth / 3) * 4));
                    }
                });

            } else if (PrefStore.getString("is_masking", "").equals("False")) {
                UiHelper.getInstance().postTask(new UiTask() {
                    @Override
                    public void run() {
                        managerCollage.init(PhotoEditorActivity.this, ScreenMetrics.screenWidth, pathList, gridStyle, collageIndex, PhotoMode.PHOTO_FRAME, PhotoEditorActivity.this);
                        setFrameBitmap(frameBitmap);
                    }
                });
            } else {
                UiHelper.getInstance().postTask(new UiTask() {
                    @Override
                    public void run() {
                        managerCollage.init(PhotoEditorActivity.this, ScreenMetrics.screenWidth, pathList, gridStyle, collageIndex, PhotoMode.PHOTO_FRAME, PhotoEditorActivity.this);
                        setFrameBitmap(frameBitmap);
                    }
                });
            }
        }
    }

    /**
     * Configures stickerView with three 50x50 icons: close with DeleteIconAction, scale with
     * ZoomIconAction and flip with FlipIconAction, each given the int shown as its second
     * argument. The smallest sticker width is 1.3 times the close icon's width. The view is
     * transparent, unlocked and constrained. toolsSticker is created last, from the configured
     * view.
     */
    private void initStickers() {
        stickerView.setOnStickerOperationListener(stickerListener);
        StickerIcon closeIcon = new StickerIcon(scaleDrawable(ContextCompat.getDrawable(this, R.drawable.sticker_ic_close), 50, 50), 0);
        closeIcon.setIconEvent(new DeleteIconAction());
        StickerIcon zoomIcon = new StickerIcon(scaleDrawable(ContextCompat.getDrawable(this, R.drawable.sticker_ic_scale), 50, 50), 3);
        zoomIcon.setIconEvent(new ZoomIconAction());
        StickerIcon flipIcon = new StickerIcon(scaleDrawable(ContextCompat.getDrawable(this, R.drawable.sticker_ic_flip), 50, 50), 1);
        flipIcon.setIconEvent(new FlipIconAction());
        stickerView.setIcons(Arrays.asList(new StickerIcon[]{closeIcon, zoomIcon, flipIcon}));
        stickerView.setMinScaleWidth(closeIcon.getIconWidth() * 1.3f);
        stickerView.setBackgroundColor(0);
        stickerView.setLocked(false);
        stickerView.setConstrained(true);
        toolsSticker = new ToolsSticker(this, stickerView);
    }

    /**
     * Uses postInvalidate rather than invalidate because this also runs off the UI thread, through
     * getStickerBitmap inside applyStickerChanges.
     */
    private void setStickerIconsVisible(boolean visible) {
        stickerView.setShowIcons(visible);
        stickerView.setShowBorder(visible);
        stickerView.postInvalidate();
        if (toolsSticker != null) {
            toolsSticker.setIconsShown(visible);
        }
    }

    private void openPurchase(Dialog dialog, View view) {
        dialog.dismiss();
        startActivity(new Intent(PhotoEditorActivity.this, RoseInAppPurchaseActivity.class));
    }
    /**
     * Marks the touched container sticker as selected. All borders are cleared first, so only that
     * sticker shows one.
     */
    private void showStickerBorder(View view) {
        if (view instanceof TextStickerView) {
            clearStickerBorders();
            ((TextStickerView) view).setBorderVisibility(true);
        }
        if (view instanceof ImageStickerView) {
            clearStickerBorders();
            ((ImageStickerView) view).setBorderVisibility(true);
        }
    }

    /**
     * Attaches ZoomListener before the reduced load, so pinch events from layoutZoom reach this
     * activity from the start.
     */
    private void loadEditPhoto() {
        layoutZoom.setListener(new ZoomListener());
        loadPhotoFile(currentPath, true);
    }

    /**
     * Assigns editBitmap at once, so background callers and the later ImageView update see the
     * same bitmap. The view update and the filter re-crop are posted to the UI thread.
     */
    private void setPhotoBitmap(Bitmap bmp) {
        Logger.debug("PhotoEditorActivity", "loadPhotoBitmap");
        editBitmap = bmp;
        UiHelper.getInstance().postTask(new RefreshFilterTask());
    }

    /**
     * Posted UI step of setPhotoBitmap: it shows editBitmap, then re-crops the filter layer to the
     * photo's new size.
     */
    class RefreshFilterTask implements UiTask {
        @Override
        public void run() {
            photoMain.setImageBitmap(editBitmap);
            if (filterList != null) {
                Logger.debug("PhotoEditorActivity", "LIST FILTER IS SHOW >>>>>");
                refreshFilterBitmap();
            }
        }
    }

    /**
     * Adds a picked image sticker as a child view of relativeStickerContainer. It starts selected,
     * with its border shown, and reports touches to this activity.
     */
    private void addStickerView(Bitmap bitmap) {
        ImageStickerView imageStickerView = new ImageStickerView(this);
        imageStickerView.setMainImageBitmap(bitmap);
        imageStickerView.setTouchListener(this);
        imageStickerView.setBorderVisibility(true);
        relativeStickerContainer.addView(imageStickerView);
    }


    /**
     * Runs after the save interstitial closes, or at once for premium users. It hides sticker
     * borders and sticker tools before the save. If no reward was watched, it shows the watermark
     * layout with the app icon set to 100x100 px and aligned right, then saves; openShare hides
     * the watermark again afterwards.
     */
    private void openAfterAd() {
        clearStickerBorders();
        if (toolsSticker.isOpen()) {
            setToolsVisible(false);
            setStickerIconsVisible(false);
        }
        if (!rewardWatched) {
            watermarkLayout.setVisibility(View.VISIBLE);
            watermarkImage.setImageDrawable(getResources().getDrawable(R.drawable.round_app));

            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT
            );
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            watermarkImage.setLayoutParams(params);
            watermarkImage.getLayoutParams().height = 100;
            watermarkImage.getLayoutParams().width = 100;
            saveEditedPhoto();
        } else {
            saveEditedPhoto();
        }
    }

    /**
     * Screen width in pixels, read from the default display through the "window" system service.
     * showRewardDialog uses 85% of it, for example 918 px on a 1080 px screen.
     */
    public static int getWidth(Context context) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((WindowManager) context.getSystemService("window")).getDefaultDisplay().getMetrics(displayMetrics);
        return displayMetrics.widthPixels;
    }

    /**
     * Builds the sticker setup, the three tool bars and the four layer lists, each list bound to
     * its ScaleImageView. onCreate runs it on the UI thread after the mode init and before
     * initCallback. isSortTab and firstTab have already been read from the extras by then.
     */
    private void initViews() {
        initStickers();
        toolsMasterBottom = new ToolsMasterBottom(this);
        toolsTop = new ToolsTop(this);
        toolsBottom = new ToolsBottom(this);
        filterList = new ListFilter(this, photoFilter);
        scratchList = new ListScratch(this, photoScratch);
        filmyList = new ListFilmy(this, photoFilmy);
        overlayList = new ListOverlay(this, photoOverlay);
        if (isSortTab) {
            toolsMasterBottom.setStickerType(firstTab);
        }
    }

    /**
     * Sets the background view's size and makes it visible; CollageReadyCallback and
     * setFrameBitmap call it.
     */
    private void setBackgroundSize(int contentWidth, int contentHeight) {
        viewBackgroundCollage.getLayoutParams().width = contentWidth;
        viewBackgroundCollage.getLayoutParams().height = contentHeight;
        viewBackgroundCollage.setVisibility(View.VISIBLE);
    }

    /**
     * Scales a bitmap while keeping its aspect ratio. A portrait bitmap is matched to the target
     * height and anything else to the target width, and the other side follows the ratio, so it
     * can exceed the box. Examples with a 1080x1440 target: 600x900 becomes 960x1440, 900x600
     * becomes 1080x720, and 1000x1100 becomes 1309x1440. null in gives null out; no filtering is
     * used.
     */
    public static Bitmap scaleBitmapKeepAspect(Bitmap bitmap, int targetWidth, int targetHeight) {
        if (bitmap == null) {
            return  null;
        }
        float maxWidth = targetWidth;
        float maxHeight = targetHeight;
        float bitmapWidth = bitmap.getWidth();
        float bitmapHeight = bitmap.getHeight();
        if (bitmapWidth < bitmapHeight) {
            maxWidth = (maxHeight / bitmapHeight) * bitmapWidth;
        } else {
            maxHeight = (maxWidth / bitmapWidth) * bitmapHeight;
        }
        return Bitmap.createScaledBitmap(bitmap, (int) maxWidth, (int) maxHeight, false);
    }

    /**
     * requestLayout applies the new size; changing the layout params alone does not trigger a new
     * layout pass.
     */
    private void setZoomLayoutSize(int width, int height) {
        layoutZoom.getLayoutParams().width = width;
        layoutZoom.getLayoutParams().height = height;
        layoutZoom.requestLayout();
    }

    /**
     * Places an in-memory frame bitmap using the same three is_masking branches as initFrameMode.
     * A null bitmap is ignored. Here a null ratio preference also falls back to "3:4".
     */
    private void applyFrameBitmap(final Bitmap bitmap) {
        if (bitmap != null) {
            if (PrefStore.getString("is_masking", "").equals("True")) {
                String ratio = PrefStore.getString(AppConfig.ratioKey, "3:4");
                if (ratio == null || ratio.equals("")) {
                    ratio = "3:4";
                }
                int targetHeight;
                if (ratio.equals("9:16")) {
                    String[] splitRatio = ratio.split(":");
                    int widthRatio = Integer.parseInt(splitRatio[0]);
                    targetHeight = (810 / widthRatio) * Integer.parseInt(splitRatio[1]);
                } else if (ratio.equals("16:7")) {
                    String[] splitRatio = ratio.split(":");
                    int widthRatio = Integer.parseInt(splitRatio[0]);
                    targetHeight = (821 / widthRatio) * Integer.parseInt(splitRatio[1]);
                } else {
                    String[] splitRatio = ratio.split(":");
                    int widthRatio = Integer.parseInt(splitRatio[0]);
                    targetHeight = (1080 / widthRatio) * Integer.parseInt(splitRatio[1]);
                }
                String finalRatio = ratio;
                UiHelper.getInstance().postTask(new UiTask() {
                    @Override
                    public void run() {
                        if (finalRatio.equals("9:16")) {
                            new MainActivity().a(scaleBitmapKeepAspect(bitmap, 810, targetHeight));
                        } else if (finalRatio.equals("16:7")) {
                            new MainActivity().a(scaleBitmapKeepAspect(bitmap, 821, targetHeight));
                        } else {
                            new MainActivity().a(scaleBitmapKeepAspect(bitmap, 1080, targetHeight));
                        }
                        managerCollage.init(PhotoEditorActivity.this, ScreenMetrics.screenWidth, pathList, gridStyle, collageIndex, PhotoMode.PHOTO_FRAME, PhotoEditorActivity.this);
                        setFrameBitmap(scaleBitmapKeepAspect(bitmap, ScreenMetrics.screenWidth, (ScreenMetrics.screenWidth / 3) * 4));
                    }
                });

            } else if (PrefStore.getString("is_masking", "").equals("False")) {
                UiHelper.getInstance().postTask(new UiTask() {
                    @Override
                    public void run() {
                        managerCollage.init(PhotoEditorActivity.this, ScreenMetrics.screenWidth, pathList, gridStyle, collageIndex, PhotoMode.PHOTO_FRAME, PhotoEditorActivity.this);
                        setFrameBitmap(bitmap);
                    }
                });
            } else {
                UiHelper.getInstance().postTask(new UiTask() {
                    @Override
                    public void run() {
                        managerCollage.init(PhotoEditorActivity.this, ScreenMetrics.screenWidth, pathList, gridStyle, collageIndex, PhotoMode.PHOTO_FRAME, PhotoEditorActivity.this);
                        setFrameBitmap(bitmap);
                    }
                });
            }
        }
    }

    /**
     * Resizes stickerView's layout params when the view is bound; no layout pass is requested
     * here.
     */
    private void setStickerViewSize(int width, int height) {
        if (stickerView != null) {
            stickerView.getLayoutParams().width = width;
            stickerView.getLayoutParams().height = height;
        }
    }

    /**
     * Saves a collage or a framed photo as a JPEG at path, then opens the share screen and hands
     * the file to the media scanner. In collage mode the UI thread captures rootCollage with the
     * border view squashed to zero width, then captures the border view alone; the background step
     * rescales the border capture and draws it centred over the root capture, with the sticker
     * view drawn on top. In other modes the zoom layout is captured in the background and resized
     * to frameBitmap's pixel size.
     */
    private void saveCollageResult(final String path) {
        final Bitmap[] bArr = new Bitmap[1];

        if (editorType == EditorType.PHOTO_COLLAGE) {
            collageScaleX = managerCollage.getViewBorder().getScaleX();
            collageScaleY = managerCollage.getViewBorder().getScaleY();
            // A scale X of 0 keeps the border view out of the root capture; the saved scale is
            // restored before the border is captured on its own.
            managerCollage.getViewBorder().setScaleX(0);
            rootCollageBitmap = LanguageUtils.captureView(rootCollage);
            managerCollage.getViewBorder().setScaleX(collageScaleX);
            borderBitmap = LanguageUtils.captureView(managerCollage.getViewBorder());
        }
        UiHelper.getInstance().showDefaultLoadingDialog(this);
        UiHelper.getInstance().runInBackground(new FilterCallback() {
            @Override
            public void doInBackground(boolean preExecute) {
                if (editorType == EditorType.PHOTO_COLLAGE) {
                    Matrix matrix = new Matrix();
                    // The matrix applies the saved border scale to the border capture, and then
                    // managerCollage's own scale X is applied as well.
                    matrix.postScale(collageScaleX, collageScaleY);
                    float scaleFrame2 = managerCollage.getScaleX();
                    borderBitmap = Bitmap.createBitmap(borderBitmap, 0, 0, borderBitmap.getWidth(), borderBitmap.getHeight(), matrix, true);
                    borderBitmap = UiHelper.getInstance().scaleBitmap(borderBitmap, (int) (((float) borderBitmap.getHeight()) * scaleFrame2), (int) (((float) borderBitmap.getWidth()) * scaleFrame2));
                    Bitmap stickerBitmap = LanguageUtils.captureView(stickerView);
                    Canvas cvas = new Canvas(rootCollageBitmap);
                    Paint paint = new Paint();
                    // The border is drawn centred: with a 1080x1080 root and a 1000x1000 border,
                    // it lands at 40,40. The stickers are then drawn at the origin over
                    // everything.
                    cvas.drawBitmap(borderBitmap, (float) (rootCollageBitmap.getWidth() / 2 - (borderBitmap.getWidth() / 2)), (float) (rootCollageBitmap.getHeight() / 2 - (borderBitmap.getHeight() / 2)), paint);
                    cvas.drawBitmap(stickerBitmap, 0.0f, 0.0f, paint);
                    bArr[0] = rootCollageBitmap;
                } else {
                    // Frame mode uses captureView from this activity, which paints the view's
                    // background first, and stretches the result to the frame bitmap's width and
                    // height.
                    rootCollageBitmap = captureView(layoutZoom);
                    if (frameBitmap != null) {
                        bArr[0] = Bitmap.createScaledBitmap(rootCollageBitmap, frameBitmap.getWidth(), frameBitmap.getHeight(), false);
                    }
                }
                // shareImage moves to the UI thread itself, so calling it from the background task
                // is allowed.
                if (FileUtils.saveBitmap(bArr[0], path)) {
                    shareImage(path);
                }
            }
            @Override
            public void onPostExecute() {
                UiHelper.getInstance().hideLoadingDialog();
                LanguageUtils.scanMediaFile((Context) PhotoEditorActivity.this, path);
            }
        }, new ResultCallback() {
            @Override
            public void onTaskCreated(CancelableTask asyncTask) {
                asyncTasks.add(asyncTask);
            }
        });
    }

    /**
     * Saves editor-mode output. When hasFilterSelection is true, the on-screen rootCollage capture
     * is written; otherwise editBitmap is written at its own resolution. The share screen opens
     * after a successful write, and the file is then handed to the media scanner.
     */
    private void saveEditorResult(final String path) {
        UiHelper.getInstance().showDefaultLoadingDialog(this);
        UiHelper.getInstance().runInBackground(new FilterCallback() {
            @Override
            public void doInBackground(boolean preExecute) {
                if (hasFilterSelection()) {
                    if (FileUtils.saveBitmap(captureStickerView(), path)) {
                        shareImage(path);
                    }
                } else if (FileUtils.saveBitmap(editBitmap, path)) {
                    shareImage(path);
                }
            }
            @Override
            public void onPostExecute() {
                UiHelper.getInstance().hideLoadingDialog();
                LanguageUtils.scanMediaFile((Context) PhotoEditorActivity.this, path);
            }
        }, new ResultCallback() {
            @Override
            public void onTaskCreated(CancelableTask asyncTask) {
                asyncTasks.add(asyncTask);
            }
        });
    }

    /**
     * A double tap on a text sticker opens the text dialog filled in for the container's text
     * sticker that shows a border, with isEditingText set so the dialog edits that sticker instead
     * of adding a new one. clearStickerBorders runs on the first match, so later children no
     * longer show a border and at most one dialog opens. Image stickers get no double-tap action
     * here.
     */
    private void handleDoubleTap(View view) {
        if (view instanceof TextStickerView) {
            int totalCount = relativeStickerContainer.getChildCount();
            for (int i = 0; i < totalCount; i++) {
                View currentChild = relativeStickerContainer.getChildAt(i);
                if (currentChild instanceof TextStickerView) {
                    TextStickerView textStickerView = (TextStickerView) currentChild;
                    if (textStickerView.getBorderVisibility()) {
                        isEditingText = true;
                        clearStickerBorders();
                        showTextDialog(textStickerView.getTextInfo(), textStickerView);
                    }
                }
            }
        }
        boolean isImageSticker = view instanceof ImageStickerView;
    }

    /**
     * Returns null when stickerView is empty. Otherwise it hides the sticker icons and border so
     * they stay out of the image, then captures rootCollage through captureStickerView.
     */
    private Bitmap getStickerBitmap() {
        if (stickerView.hasNoStickers()) {
            return null;
        }
        setStickerIconsVisible(false);
        return captureStickerView();
    }

    /**
     * Prepares a file for the blur or effects flow on a background task, under a loading dialog.
     * BLUR writes either the rootCollage capture (when hasFilterSelection is true) or editBitmap
     * to the temp folder and starts no screen. EFFECT reuses currentPath unless isProcessing marks
     * an unsaved transform, in which case editBitmap is written first. FilterEffectsActivity opens
     * with request code 112 once the file is ready.
     */
    private void processTempImage(final EditMode editMode, final String name) {
        UiHelper.getInstance().showDefaultLoadingDialog(this);
        UiHelper.getInstance().runInBackground(new FilterCallback() {
            private String imagePath;
            private boolean isBitmapReady = false;

            @Override
            public void doInBackground(boolean preExecute) {
                String absoluteFolder = AppConstants.tempFolder;
                FileUtils.createFolder(absoluteFolder);
                imagePath = absoluteFolder + name;
                if (editMode == EditMode.BLUR) {
                    if (hasFilterSelection()) {
                        isBitmapReady = saveBitmapTo(imagePath, captureStickerView());
                    } else {
                        isBitmapReady = saveBitmapTo(imagePath, editBitmap);
                    }
                } else if (editMode == EditMode.EFFECT) {
                    if (isProcessing) {
                        isBitmapReady = FileUtils.saveBitmap(editBitmap, imagePath);
                    } else {
                        imagePath = currentPath;
                        isBitmapReady = true;
                    }
                }
            }

            @Override
            public void onPostExecute() {
                if (isBitmapReady && editMode != EditMode.BLUR) {
                    FilterEffectsActivity.start(PhotoEditorActivity.this, imagePath, 112);
                }
                UiHelper.getInstance().hideLoadingDialog();
            }
        }, new ResultCallback() {
            @Override
            public void onTaskCreated(CancelableTask asyncTask) {
                asyncTasks.add(asyncTask);
            }
        });
    }

    /**
     * Loads a remote image through ImageLoaderHelper and maps the loader's events onto the
     * DownloadCallback: completion goes to onSuccess, failure to onFail, and progress to a
     * percentage. Example: 300 of 1200 units reports 25. A cancelled load starts downloadAndApply
     * again with the same URL and target.
     */
    private void downloadAsset(String path, final DownloadCallback imageDownloadCallback, final ImageTarget imageTarget) {
        imageDownloadCallback.onStart(path);
        Logger.log("jhhjhk", "executeDownload: "+path);
        ImageLoaderHelper.loadImage(this, path, new ImageLoadListener(ImageLoaderHelper.getPlaceholderView(this, path)) {
            @Override
            public void onLoadingStarted(String str, View view) {

            }
            @Override
            public void onLoadingFailed(String str, View view, FailReason failReason) {
                imageDownloadCallback.onFail();
            }
            @Override
            public void onLoadingComplete(String str, View view, Bitmap loadedImage) {
                imageDownloadCallback.onSuccess(loadedImage);
            }
            @Override
            public void onLoadingCancelled(String str, View view) {
                downloadAndApply(str, imageTarget);
            }
        }, new ImageLoadingProgressListener() {
            @Override
            public void onProgressUpdate(String str, View view, int current, int total) {
                imageDownloadCallback.onProgress((int) ((((float) current) / ((float) total)) * 100.0f));
            }
        });
    }

    /**
     * Draws a view into a new ARGB_8888 bitmap of its current size, painting its background
     * drawable first (or transparent when there is none). For a view that has not been laid out,
     * its width or height is 0, createBitmap throws IllegalArgumentException, and the method
     * returns null.
     */
    public Bitmap captureView(View view) {
        try {
            Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            Drawable backgroundDrawable = view.getBackground();
            if (backgroundDrawable != null) {
                backgroundDrawable.draw(canvas);
            } else {
                canvas.drawColor(Color.TRANSPARENT);
            }
            view.draw(canvas);
            return bitmap;
        } catch (IllegalArgumentException unused) {
            return null;
        }
    }

    @Override
    public void onOverlaySelected(int index) {
        // The index is formatted with Locale.US, so any %d in the pattern uses ASCII digits. The
        // domain comes from preferences and is empty when unset.
        String fileUrl = String.format(Locale.US, PrefStore.getString(AppConfig.domainUrlKey, "") + AppConfig.overlayFilePattern, new Object[]{Integer.valueOf(index)});
        // Ignored while another download is in progress; downloadAndApply sets the flag back when
        // it finishes.
        if (this.isReady) {
            downloadAndApply(fileUrl, ImageTarget.OVERLAY);
        }
    }

    /**
     * In editor mode the stickers are baked into the photo on a background task under a loading
     * dialog, and the filter layer is shown once it is done. resetZoom runs right away, without
     * waiting for that task. Other modes only hide the sticker icons and borders; their stickers
     * stay as views.
     */
    @Override
    public void onApplyStickers() {
        if (editorType == EditorType.PHOTO_EDITOR) {
            UiHelper.getInstance().postTask(new UiTask() {
                @Override
                public void run() {
                    UiHelper.getInstance().showDefaultLoadingDialog(PhotoEditorActivity.this);
                    UiHelper.getInstance().runInBackground(new ApplyStickerCallback(), new StickerTaskCallback());
                }

                class ApplyStickerCallback implements FilterCallback {
                    @Override
                    public void onPostExecute() {
                        showFilterLayer(true);
                        UiHelper.getInstance().hideLoadingDialog();
                    }

                    @Override
                    public void doInBackground(boolean preExecute) {
                        applyStickerChanges();
                    }
                }

                class StickerTaskCallback implements ResultCallback {
                    @Override
                    public void onTaskCreated(CancelableTask asyncTask) {
                        asyncTasks.add(asyncTask);
                    }
                }
            });
            resetZoom();
            return;
        }
        setStickerIconsVisible(false);
    }


    /**
     * Called through shareImage after a save. It hides the watermark again, sets isInteracting
     * back to true and opens the share screen with the saved file's path.
     */
    void openShare(String path) {
        isInteracting = true;
        watermarkLayout.setVisibility(View.GONE);
        Intent intent = new Intent(this, RoseShareActivity.class);
        intent.putExtra("path", path);
        startActivity(intent);
    }

    @Override
    public void onCloseTools() {

    }

    /**
     * Sets the colour on both the background view on screen and managerCollage, so the view and
     * managerCollage hold the same background.
     */
    public void setBackgroundColor(int color) {
        viewBackgroundCollage.setBackgroundColor(color);
        managerCollage.setBackgroundColorCollage(color);
    }

    /**
     * Color.parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB" and throws
     * IllegalArgumentException for anything it can't parse.
     */
    public void setBackgroundColorHex(String hex) {
        isInteracting = false;
        setBackgroundColor(Color.parseColor(hex));
    }

    /**
     * With isOptimized, the bitmap is scaled to a screen-width square and used stretched, as for
     * single-photo collage backgrounds. Otherwise it is tiled in both directions, and the tiling
     * is rendered once into a bitmap the size of the background view so managerCollage gets the
     * same pattern. The tiled path needs the view to be laid out, because a width or height of 0
     * makes createBitmap throw.
     */
    void setBackgroundBitmap(Bitmap background, boolean isOptimized) {
        isInteracting = false;
        if (isOptimized) {
            background = UiHelper.getInstance().scaleBitmap(background, ScreenMetrics.screenWidth, ScreenMetrics.screenWidth);
            managerCollage.setBackgroundBitmapCollage(background);
            viewBackgroundCollage.setBackground(new BitmapDrawable(getResources(), background));
            Logger.info("PhotoEditorActivity", "Blur for background");
            return;
        }
        BitmapDrawable bitmapDrawable = new BitmapDrawable(getResources(), background);
        bitmapDrawable.setTileModeX(Shader.TileMode.REPEAT);
        bitmapDrawable.setTileModeY(Shader.TileMode.REPEAT);
        viewBackgroundCollage.setBackground(bitmapDrawable);
        int width = viewBackgroundCollage.getWidth();
        int height2 = viewBackgroundCollage.getHeight();
        Bitmap createBitmap = Bitmap.createBitmap(width, height2, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(createBitmap);
        bitmapDrawable.setBounds(0, 0, width, height2);
        bitmapDrawable.draw(canvas);
        managerCollage.setBackgroundBitmapCollage(createBitmap);
    }

    @Override
    public void onFilmySelected(int dragEvent) {
        // The URL is built like the overlay URL, using the filmy pattern and the selected index.
        String filimUrl = String.format(Locale.US, PrefStore.getString(AppConfig.domainUrlKey, "") + AppConfig.filmyOverlayPattern, new Object[]{Integer.valueOf(dragEvent)});
        if (this.isReady) {
            downloadAndApply(filimUrl, ImageTarget.FILMY_OVERLAY);
        }
    }

    /**
     * Creates a new DialogInputText on every call. When the user confirms, an edit updates the
     * given sticker and shows its border, while any other confirmation adds a new text sticker;
     * both then reset zoom. When editing, the dialog opens filled with the current style;
     * otherwise it opens empty. The Text tab of the sticker tools is selected when the dialog
     * opens.
     */
    public void showTextDialog(final TextStyle style, final TextStickerView textSticker) {
        textDialog = new DialogInputText(this, new StyleCallback() {
            @Override
            public void onStyleSelected(TextStyle textStyle) {
                if (isEditingText && textSticker != null) {
                    textSticker.setTextInfo(textStyle);
                    textSticker.setBorderVisibility(true);
                    isEditingText = false;
                } else {
                    addTextSticker(textStyle);
                }
                resetZoom();
                isInteracting = false;
            }
        });
        if (isEditingText && style != null && textSticker != null) {
            textDialog.showWithStyle(style);
        } else {
            textDialog.resetAndShow();
        }
        toolsSticker.showTab(ToolsSticker.Tab.TEXT);
    }


    /**
     * Routes a picked photo by mode. In editor mode it replaces the photo through a reduced load,
     * resets zoom and hides the sticker tools. In frame mode framePath becomes the photo and
     * managerCollage puts it in its cell. In collage mode a pick started by openCollageImagePicker
     * is decoded, rotated by EXIF and scaled to half the screen width in the background to become
     * the background; any other pick replaces a cell photo.
     */
    void onNewPhotoPicked(final String path) {
        isInteracting = false;
        if (editorType == EditorType.PHOTO_EDITOR) {
            currentPath = path;
            isProcessing = false;

            if (filterList != null) {
                filterList.applyScaledBitmap();
            }
            loadPhotoFile(currentPath, true);
            resetZoom();
            setToolsVisible(false);
            Logger.debug("PhotoEditorActivity", "NEW PHOTO LOADED" + currentPath);
        } else if (editorType == EditorType.PHOTO_FRAME) {
            framePath = path;
            managerCollage.changePhoto(path, this);
        } else if (editorType == EditorType.PHOTO_COLLAGE) {
            Logger.debug("PhotoEditorActivity", "NEW PHOTO LOADED" + path);
            if (isCollagePick) {
                isCollagePick = false;
                UiHelper.getInstance().showDefaultLoadingDialog(this);
                UiHelper.getInstance().runInBackground(new FilterCallback() {
                    @Override
                    public void doInBackground(boolean preExecute) {
                        sourceBitmap = BitmapFactory.decodeFile(path);
                        sourceBitmap = FileUtils.rotateByExif(sourceBitmap, path);
                        sourceBitmap = UiHelper.getInstance().scaleBitmap(sourceBitmap, ScreenMetrics.screenWidth / 2, ScreenMetrics.screenWidth / 2);
                    }
                    @Override
                    public void onPostExecute() {
                        setBackgroundBitmap(sourceBitmap, true);
                        UiHelper.getInstance().hideLoadingDialog();
                    }
                }, new ResultCallback() {
                    @Override
                    public void onTaskCreated(CancelableTask asyncTask) {
                        asyncTasks.add(asyncTask);
                    }
                });
                return;
            }
            managerCollage.changePhoto(path, this);
        }
    }

    /**
     * With cached set, the layer is only made visible with whatever image it already holds.
     * Otherwise the list's original bitmap is stretched to the editor photo's size, or to the zoom
     * layout's size in the other modes.
     */
    public void showFilmyLayer(boolean cached) {
        if (photoFilmy == null || cached) {
            isInteracting = false;
            photoFilmy.setVisibility(View.VISIBLE);
            return;
        }
        Bitmap bitmap = null;
        if (editorType == EditorType.PHOTO_EDITOR) {
            bitmap = Bitmap.createScaledBitmap(filmyList.getOriginalBitmap(), editBitmap.getWidth(), editBitmap.getHeight(), true);
        } else {
            bitmap = Bitmap.createScaledBitmap(filmyList.getOriginalBitmap(), layoutZoom.getLayoutParams().width, layoutZoom.getLayoutParams().height, true);
        }
        if (bitmap != null) {
            photoFilmy.setImageBitmap(bitmap);
            photoFilmy.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The blur flow needs storage access: READ_MEDIA_IMAGES from Android 13 (TIRAMISU) on, and
     * WRITE_EXTERNAL_STORAGE before that. A grant arrives in onRequestPermissionsResult with code
     * 103, which resumes the blur step.
     */
    @Override
    public void onBlurClick() {
        clearStickerBorders();
        if (PermissionUtils.hasStoragePermission(this)) {
            processTempImage(EditMode.BLUR, ".tmp_photo_filter.jpg");
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            requestPermissions(new String[]{"android.permission.READ_MEDIA_IMAGES"}, 103);
        } else {
            requestPermissions(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 103);
        }
    }

    /**
     * Same pattern as showFilmyLayer, using filterList's placeholder bitmap. Unlike the other
     * layers, the filter layer is made visible even when there is no placeholder to draw.
     */
    public void showFilterLayer(boolean cached) {
        if (photoFilter == null || cached) {
            isInteracting = false;
            photoFilter.setVisibility(View.VISIBLE);
            return;
        }
        Bitmap filterOverlay = null;
        if (filterList != null && filterList.getPlaceholderBitmap() != null) {
            if (editorType == EditorType.PHOTO_EDITOR) {
                filterOverlay = Bitmap.createScaledBitmap(filterList.getPlaceholderBitmap(), editBitmap.getWidth(), editBitmap.getHeight(), true);
            } else {
                filterOverlay = Bitmap.createScaledBitmap(filterList.getPlaceholderBitmap(), layoutZoom.getLayoutParams().width, layoutZoom.getLayoutParams().height, true);
            }
            if (filterOverlay != null) {
                photoFilter.setImageBitmap(filterOverlay);
            }
        }
        photoFilter.setVisibility(View.VISIBLE);
    }

    /**
     * Opening a list panel clears sticker selection and zoom, and hides the top tools while the
     * panel is open.
     */
    @Override
    public void onShowFilterList() {
        clearStickerBorders();
        resetZoom();
        if (filterList != null) {
            filterList.animateVisibility(View.VISIBLE);
        }
        toolsTop.setToolsVisibility(View.GONE);
    }
    public void showOverlayLayer(boolean cached) {
        if (photoOverlay == null || cached) {
            isInteracting = false;
            photoOverlay.setVisibility(View.VISIBLE);
            return;
        }
        Bitmap bitmap = null;
        if (editorType == EditorType.PHOTO_EDITOR) {
            bitmap = Bitmap.createScaledBitmap(overlayList.getDefaultBitmap(), editBitmap.getWidth(), editBitmap.getHeight(), true);
        } else {
            bitmap = Bitmap.createScaledBitmap(overlayList.getDefaultBitmap(), layoutZoom.getLayoutParams().width, layoutZoom.getLayoutParams().height, true);
        }
        if (bitmap != null) {
            photoOverlay.setImageBitmap(bitmap);
            photoOverlay.setVisibility(View.VISIBLE);
        }
    }

    public void showScratchLayer(boolean cached2) {
        if (photoScratch == null || cached2) {
            isInteracting = false;
            photoScratch.setVisibility(View.VISIBLE);
            return;
        }
        Bitmap default2 = null;
        if (editorType == EditorType.PHOTO_EDITOR) {
            default2 = Bitmap.createScaledBitmap(scratchList.getOriginalBitmap(), editBitmap.getWidth(), editBitmap.getHeight(), true);
        } else {
            default2 = Bitmap.createScaledBitmap(scratchList.getOriginalBitmap(), layoutZoom.getLayoutParams().width, layoutZoom.getLayoutParams().height, true);
        }
        if (default2 != null) {
            photoScratch.setImageBitmap(default2);
            photoScratch.setVisibility(View.VISIBLE);
        }
    }

    /**
     * frameView is null after CollageReadyCallback runs, so in collage mode the opacity change is
     * ignored.
     */
    @Override
    public void onFrameAlphaChanged(float opacity) {
        if (frameView != null) {
            frameView.setAlpha(opacity);
        }
    }

    /**
     * 0 and 8 are View.VISIBLE and View.GONE. In editor mode it also calls showFilterLayer(false),
     * which rebuilds the filter layer from filterList's placeholder.
     */
    void setToolsVisible(boolean visible) {
        if (toolsSticker != null) {
            toolsSticker.setToolsVisibility(visible ? 0 : 8);
        }
        if (editorType == EditorType.PHOTO_EDITOR) {
            showFilterLayer(false);
        }
    }

    /**
     * Premium users go straight to saving. Others see the save interstitial first, then the save
     * runs when it closes, and the next interstitial is requested right after.
     */
    @Override
    public void onSaveClick() {
        boolean isPremium = PrefStore.getBoolean(AppConfig.premiumUserKey, false);
        if (isPremium) {
            openAfterAd();
        } else {
            AdManager.showInterstitial(this,
                    AdConfig.interstitialFrameActivitySaveClickShow,
                    PrefStore.getBoolean(AppConfig.showLoaderInAdsKey, false),
                    R.layout.dialog_ad_loader,
                    PrefStore.getInt(AppConfig.adsLoaderTimeKey, 1500),
                    true,
                    new AdManager.CloseListener() {
                        @Override
                        public void onAdClose() {
                            openAfterAd();
                            AdManager.loadInterstitial(PhotoEditorActivity.this,
                                    AdConfig.interstitialGoogleId1,
                                    AdConfig.interstitialGoogleId2,
                                    AdConfig.interstitialGoogleId3,
                                    AdConfig.interstitialTimer);
                        }

                        @Override
                        public void onActionAfterClose() {
                        }
                    }
            );
        }
    }


    public void showToolOnTop(boolean isShow) {
        Logger.debug("PhotoEditorActivity","======>> showToolOnTop: "+isShow);
        // Shows or hides the top tool bar; the sticker, collage and bottom-tools handlers call it
        // to switch that bar on and off.
        toolsTop.setToolsVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onShowFilmyList() {
        clearStickerBorders();
        resetZoom();
        filmyList.setPanelVisibility(View.VISIBLE);
        toolsTop.setToolsVisibility(View.GONE);
    }

    /**
     * Stores the downloaded bitmap in filmyList, shows it unchanged, then lets refreshFilmyBitmap
     * replace it with a centre crop of the target size; showFilmyLayer(true) only makes the layer
     * visible.
     */
    void applyFilmyBitmap(Bitmap bitmap) {
        filmyList.setFilteredBitmap(bitmap);
        photoFilmy.setImageBitmap(bitmap);
        refreshFilmyBitmap();
        showFilmyLayer(true);
    }

    /**
     * Resets layoutZoom and sets stickerView's zoom scale back to 1, matching the unzoomed photo.
     */
    void resetZoom() {
        layoutZoom.resetZoom();
        stickerView.setZoomLayoutScale(1.0f);
    }

    /**
     * Same order as applyFilmyBitmap, for the filter layer; filterList is only updated when it
     * exists.
     */
    void applyFilterBitmap(Bitmap bitmap) {
        if (filterList != null) {
            filterList.setCurrentBitmap(bitmap);
        }
        photoFilter.setImageBitmap(bitmap);
        refreshFilterBitmap();
        showFilterLayer(true);
    }

    /**
     * Same order as applyFilmyBitmap, for the overlay layer.
     */
    void applyOverlayBitmap(Bitmap bitmap) {
        overlayList.setOverlayBitmap(bitmap);
        photoOverlay.setImageBitmap(bitmap);
        refreshOverlayBitmap();
        showOverlayLayer(true);
    }

    @Override
    public void onPickPhoto() {
        showMainPhotoTools(false);
        openImagePicker(false, 101, 1);
    }

    /**
     * With reduce, compressImage writes a screen-sized, EXIF-rotated JPEG to photo_main.jpg in the
     * temp folder, currentPath switches to that file, and the shown bitmap is the
     * AppConstants.photoBitmap that compressImage sets. An OutOfMemoryError in that step falls
     * through to a full-size decode of the original file. Without reduce, the file is decoded at
     * full size and rotated by EXIF.
     */
    void loadPhotoFile(String filePath, boolean reduce) {
        if (reduce) {
            String appDirPath = AppConstants.tempFolder;
            FileUtils.createFolder(appDirPath);
            currentPath = appDirPath + "photo_main.jpg";
            try {
                compressImage(filePath, currentPath, 85);
                setPhotoBitmap(AppConstants.photoBitmap);
                Logger.debug("PhotoEditorActivity", "PHOTO IS REDUCE DONE");
                return;
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
            }
        }
        Bitmap bm2 = FileUtils.rotateByExif(BitmapFactory.decodeFile(filePath), filePath);
        setPhotoBitmap(bm2);
        Logger.info("PhotoEditorActivity", "FIX ORIGIN SIZE: " + bm2.getByteCount());
    }

    /**
     * Synchronized like the other transform handlers, so two flips or rotations don't start at the
     * same time on this activity. In editor mode the photo is flipped; in the other modes the
     * selected cell is flipped.
     */
    @Override
    public synchronized void onFlipVertical() {
        isInteracting = false;
        if (editorType == EditorType.PHOTO_EDITOR) {
            transformPhoto(TransformType.FLIP_V);
        } else {
            managerCollage.flipSelectedVertical();
        }
    }

    /**
     * Same order as applyFilmyBitmap, for the scratch layer.
     */
    void applyScratchBitmap(Bitmap bitmap) {
        scratchList.setResultBitmap(bitmap);
        photoScratch.setImageBitmap(bitmap);
        refreshScratchBitmap();
        showScratchLayer(true);
    }

    @Override
    public void onFilterSelected(int index) {
        // The URL is built like the overlay URL, using the filter pattern and the selected index.
        String fileUrl = String.format(Locale.US, PrefStore.getString(AppConfig.domainUrlKey, "") + AppConfig.filterFilePattern, new Object[]{Integer.valueOf(index)});
        if (this.isReady) {
            downloadAndApply(fileUrl, ImageTarget.FILTER);
        }
    }

    @Override
    public void onShowBorderLayout() {
        // 0 is View.VISIBLE, so this opens the border panel built in collage init.
        clearStickerBorders();
        borderLayout.setBorderVisibility(0);
    }

    public void openCollageImagePicker() {
        // Flags the next pick as a collage background before opening the picker; onNewPhotoPicked
        // reads the flag.
        isCollagePick = true;
        openImagePicker(false, 101, 1);
    }

    /**
     * Does nothing in editor mode, where onRotate handles rotation. In collage mode editType 0
     * rotates the selected cell one step to the right. In frame mode rotation runs while the
     * button is held, and editType 1 marks the release that stops it.
     */
    @Override
    public void onRotateRight(int editType) {
        isInteracting = false;
        if (editorType != EditorType.PHOTO_EDITOR) {
            if (editType == 0 && editorType == EditorType.PHOTO_COLLAGE) {
                managerCollage.rotateSelectedRight();
            } else if (editorType == EditorType.PHOTO_FRAME) {
                if (editType == 1) {
                    managerCollage.stopRotate();
                } else {
                    managerCollage.startRotate(RotateDirection.ROTATE_R);
                }
            }
        }

    }

    /**
     * In editor mode index 1 is the button's release: the pending zoom step is removed and
     * layoutZoom stops. Any other index posts a zoom step, which then repeats every 30 ms. Other
     * modes pass the same start and stop to managerCollage.
     */
    @Override
    public void onZoomOut(int index) {
        if (editorType == EditorType.PHOTO_EDITOR) {
            zoomDirection = 0;
            isInteracting = false;

            if (index == 1) {
                handler.removeCallbacks(zoomRunnable);
                Logger.debug("PhotoEditorActivity", "ZOOM OUT >> TOUCH UP");
                stopZoom();
            } else {
                scheduleZoomStep();
            }
        } else {
            isInteracting = false;
            if (index == 1) {
                managerCollage.stopZoom();
            } else {
                managerCollage.startZoom(ZoomDirection.ZOOM_OUT);
            }
        }
    }

    @Override
    public void onCornerChanged(int type) {
        isInteracting = false;
        managerCollage.changeCorner(type);
    }

    /**
     * Opens the single-image picker, themed from the light or dark colour resources. & 0xffffff
     * drops the alpha and %06X prints six hex digits, so 0xFF1A2B3C becomes "#1A2B3C". The picker
     * is set to single selection with a maximum of 1, whatever isMultiple and maxCount hold; the
     * result arrives with requestCode.
     */
    public void openImagePicker(boolean isMultiple, int requestCode, int maxCount) {
        String backgroundColor;
        String toolbarColor;
        String textColor;
        String iconColor;
        if (PrefStore.getBoolean("is_dark_mode", false)) {
            backgroundColor = String.format("#%06X", Integer.valueOf(getResources().getColor(R.color.background_color_dark) & 0xffffff));
            toolbarColor = String.format("#%06X", Integer.valueOf(getResources().getColor(R.color.action_br_color_dark) & 0xffffff));
            textColor = String.format("#%06X", Integer.valueOf(getResources().getColor(R.color.textColorDark) & 0xffffff));
            iconColor = String.format("#%06X", Integer.valueOf(0xffffff & getResources().getColor(R.color.iconColorDark)));
        } else {
            backgroundColor = String.format("#%06X", Integer.valueOf(getResources().getColor(R.color.background_color_light) & 0xffffff));
            toolbarColor = String.format("#%06X", Integer.valueOf(getResources().getColor(R.color.action_br_color_light) & 0xffffff));
            textColor = String.format("#%06X", Integer.valueOf(getResources().getColor(R.color.textColorLight) & 0xffffff));
            iconColor = String.format("#%06X", Integer.valueOf(0xffffff & getResources().getColor(R.color.iconColorLight)));
        }
        ArrayList<Image> selectedImages = new ArrayList<>();
        ImagePicker.with(this).setToolbarColor(toolbarColor).setStatusBarColor("#080822").setToolbarTextColor(textColor)
                .setToolbarIconColor(iconColor).setProgressBarColor("#611B4B").setBackgroundColor(backgroundColor)
                .setCameraOnly(false).setMultipleMode(false).setFolderMode(true).setShowCamera(false)
                .setFolderTitle(getString(R.string.albums)).setImageTitle("Galleries").setDoneTitle("Done")
                .setLimitMessage("You have reached selection limit").setMaxSize(1).setSavePath("")
                .setSelectedImages(selectedImages).setAlwaysShowDoneButton(true).setRequestCode(requestCode)
                .setKeepScreenOn(true).start();
    }

    /**
     * Switches to another frame file while no download is in progress. loadSelectedImage decodes
     * the frame and posts its placement, and setFrameBitmap hides the loading dialog opened here.
     * The grid values are read before and after saveCollageState. With is_masking "True" the item
     * count is always reset; with "False" the index is reset too; any other value updates only
     * what changed. Example: moving from grid 1, index 0 to grid 2, index 0 calls only
     * setTotalItems.
     */
    @Override
    public void onFrameSelected(String pathImg, int index) {
        if (isReady) {
            UiHelper.getInstance().showLoadingDialogWithMessage(PhotoEditorActivity.this, "Please wait...");
            selectedFramePath = pathImg;
            loadSelectedImage(pathImg, ImageTarget.FRAME);
            int saveIndexDefineCollage = collageIndex;
            int saveTotalCollageItemContainer = gridStyle;
            saveCollageState();
            Logger.info("TAG_FRAME", "");
            Logger.info("TAG_FRAME", "saveIndexDefineCollage = " + saveIndexDefineCollage);
            Logger.info("TAG_FRAME", "saveTotalCollageItemContainer = " + saveTotalCollageItemContainer);
            Logger.info("TAG_FRAME", "indexDefineCollage = " + collageIndex);
            Logger.info("TAG_FRAME", "totalCollageItemContainer = " + gridStyle);
            Logger.info("TAG_FRAME", "=============================================================");

            if (PrefStore.getString("is_masking", "").equals("True")) {
                managerCollage.setTotalItems(gridStyle, collageIndex);
            } else if (PrefStore.getString("is_masking", "").equals("False")) {
                managerCollage.setTotalItems(gridStyle, collageIndex);
                managerCollage.changeIndex(collageIndex);

                } else {
                if ((saveIndexDefineCollage != collageIndex) || (saveTotalCollageItemContainer != this.gridStyle)) {
                    if(saveTotalCollageItemContainer != gridStyle){
                        managerCollage.setTotalItems(gridStyle, collageIndex);
                    }
                    if (saveIndexDefineCollage != collageIndex) {
                        managerCollage.changeIndex(collageIndex);
                    }

                }
            }
        }
    }

    /**
     * After stickers are baked into the editor photo, they are removed from stickerView; other
     * modes keep their stickers.
     */
    public void refreshSticker() {
        if (editorType == EditorType.PHOTO_EDITOR) {
            stickerView.removeAllStickers();
        }
    }

    @Override
    public void onShowOverlayList() {
        clearStickerBorders();
        resetZoom();
        overlayList.setVisibilityAnimated(View.VISIBLE);
        toolsTop.setToolsVisibility(View.GONE);
    }

    @Override
    public void onShowScratchList() {
        clearStickerBorders();
        resetZoom();
        scratchList.animateVisibility(View.VISIBLE);
        toolsTop.setToolsVisibility(View.GONE);
    }

    /**
     * Hides the border on every image and text sticker in the container, which deselects them all.
     */
    public void clearStickerBorders() {
        int childCount = relativeStickerContainer.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childAt = relativeStickerContainer.getChildAt(i);
            if (childAt instanceof TextStickerView) {
                ((TextStickerView) childAt).setBorderVisibility(false);
            }
            if (childAt instanceof ImageStickerView) {
                ((ImageStickerView) childAt).setBorderVisibility(false);
            }
        }
    }

    /**
     * In collage mode status 0 rotates the selected cell left. In frame mode status 1 stops the
     * held rotation and any other value starts it. Editor mode does nothing here.
     */
    @Override
    public void onRotateLeft(int status) {
        isInteracting = false;

        if (editorType != EditorType.PHOTO_EDITOR) {
            if (status == 0 && editorType == EditorType.PHOTO_COLLAGE) {
                managerCollage.rotateSelectedLeft();
            }if (editorType == EditorType.PHOTO_FRAME) {
                if (status == 1) {
                    managerCollage.stopRotate();
                } else managerCollage.startRotate(RotateDirection.ROTATE_L);
            }
        }
    }


    /**
     * Dialog offering premium or a rewarded video to remove the watermark; its window is 85% of
     * the screen width. Watching needs network access. It shows a full-screen loader dialog, sets
     * rewardWatched before the ad result is known, and starts showRewardAd unless the user is
     * premium, in which case the watermark is hidden at once.
     */
    public void showRewardDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialog_ask_for_reward);
        try {
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            dialog.getWindow().setLayout((int) (((double) getWidth(this)) * 0.85d), -2);
        } catch (Exception e7) {
            e7.printStackTrace();
        }
        dialog.findViewById(R.id.btn_close_reward_dialog).setOnClickListener(view -> dismissDialog(dialog, view));
        Button watchRewardBtn = (Button) dialog.findViewById(R.id.btn_watch_reward);
        TextView goPremiumTv = dialog.findViewById(R.id.tv_premium);
        TextView overlayText = dialog.findViewById(R.id.tv_);
        overlayText.setText(R.string.go_premium_or_watch_video);
        goPremiumTv.setOnClickListener(view -> openPurchase(dialog, view));
        watchRewardBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (UiHelper.getInstance().isNetworkAvailable(PhotoEditorActivity.this)) {
                    adDialog = new Dialog(PhotoEditorActivity.this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
                    adDialog.setContentView(R.layout.dialog_ad_loader);
                    adDialog.setCancelable(false);
                    adDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                    adDialog.show();
                    rewardWatched = true;
                    // Premium users skip the reward ad
                    if (!PrefStore.getBoolean(AppConfig.premiumUserKey, false)) {
                        //Load and show reward Ad
                        showRewardAd();
                    }else {
                        watermarkLayout.setVisibility(View.GONE);
                    }
                    try {
                        dialog.dismiss();
                    } catch (Exception e7) {
                        e7.printStackTrace();
                    }

                } else {
                    UiHelper.showNoInternetDialog(PhotoEditorActivity.this);
                }
            }
        });
        try {
            dialog.show();
        } catch (Exception e4) {
            e4.printStackTrace();
        }
    }

    /**
     * Under a loading dialog, asks managerCollage to resize all items for the chosen layout, using
     * runOnUiThread from inside the background step. The post-execute step hides the dialog and
     * refreshes the items.
     */
    @Override
    public void onItemLayoutClick(final int index) {
        Logger.info("PhotoEditorActivity", "OnItemLayoutClick index = " + index);
        UiHelper.getInstance().showDefaultLoadingDialog(this);
        UiHelper.getInstance().runInBackground(new FilterCallback() {
            @Override
            public void doInBackground(boolean preExecute) {
                isInteracting = false;
                runOnUiThread(() -> managerCollage.resizeAllItems(index));
            }
            @Override
            public void onPostExecute() {
                UiHelper.getInstance().hideLoadingDialog();
                managerCollage.refreshItems();
            }
        }, new ResultCallback() {
            @Override
            public void onTaskCreated(CancelableTask asyncTask) {
                asyncTasks.add(asyncTask);
            }
        });
    }

    /**
     * Option 1 applies the chosen frame, falling back to the last picked bitmap. Option 2 only
     * stores a bitmap: the picked one, or the frame file when nothing was picked. Option 3 decodes
     * the original frame file again and applies it. Any other value does nothing.
     */
    public void applyFrameOption(int option) {
        switch (option) {
            case 1:
                if (selectedFrameBitmap == null) {
                    selectedFrameBitmap = pickedBitmap;
                }
                applyFrameBitmap(selectedFrameBitmap);
                return;
            case 2:
                if (pickedBitmap != null) {
                    selectedFrameBitmap = pickedBitmap;
                    return;
                } else {
                    selectedFrameBitmap = BitmapFactory.decodeFile(frameFilePath);
                    return;
                }
            case 3:
                selectedFrameBitmap = BitmapFactory.decodeFile(frameFilePath);
                applyFrameBitmap(selectedFrameBitmap);
                return;
            default:
                return;
        }
    }

    @Override
    public void onSizeChanged(int size) {
        isInteracting = false;
        // Size, space and corner changes are passed to managerCollage and clear isInteracting.
        managerCollage.changeSize(size);
    }

    @Override
    public void onSpaceChanged(int editType) {
        isInteracting = false;
        managerCollage.changeSpace(editType);
    }

    /**
     * Premium users and offline users go back directly. Others see the back interstitial first,
     * then go back when it closes, and the next interstitial is requested afterwards.
     */
    @Override
    public void onBackClick() {
        if (PrefStore.getBoolean(AppConfig.premiumUserKey, false) || !ConnectivityReceiver.isConnected()) {
            onBackPressed();
        } else {
            AdManager.showInterstitial(this,
                    AdConfig.interstitialPhotoEditorActivityOnBackPressedShow,
                    PrefStore.getBoolean(AppConfig.showLoaderInAdsKey, false),
                    R.layout.dialog_ad_loader,
                    PrefStore.getInt(AppConfig.adsLoaderTimeKey, 1500),
                    true,
                    new AdManager.CloseListener() {
                        @Override
                        public void onAdClose() {
                            PhotoEditorActivity.this.onBackPressed();
                            if (!PrefStore.getBoolean(AppConfig.premiumUserKey, false)) {
                                AdManager.loadInterstitial(PhotoEditorActivity.this,
                                        AdConfig.interstitialGoogleId1,
                                        AdConfig.interstitialGoogleId2,
                                        AdConfig.interstitialGoogleId3,
                                        AdConfig.interstitialTimer);
                            }
                        }

                        @Override
                        public void onActionAfterClose() {
                        }
                    }
            );
        }
    }

    /**
     * Mirror of onZoomOut with zoomDirection 1: index 1 stops the zoom and any other index starts
     * or continues it.
     */
    @Override
    public void onZoomIn(int index) {
        if (editorType == EditorType.PHOTO_EDITOR) {
            zoomDirection = 1;
            isInteracting = false;
            if (index == 1) {
                handler.removeCallbacks(zoomRunnable);
                Logger.debug("PhotoEditorActivity", "ZOOM IN >> TOUCH UP");
                stopZoom();
            } else {
                scheduleZoomStep();
            }
        } else {
            isInteracting = false;
            if (index == 1) {
                managerCollage.stopZoom();
            } else managerCollage.startZoom(ZoomDirection.ZOOM_IN);
        }
    }

    /**
     * Adds a text sticker as a container child. It starts selected and reports touches to this
     * activity.
     */
    void addTextSticker(TextStyle info) {
        TextStickerView textStickerView = new TextStickerView(this);
        textStickerView.setTextInfo(info);
        textStickerView.setTouchListener(this);
        textStickerView.setBorderVisibility(true);
        relativeStickerContainer.addView(textStickerView);
    }


    @Override
    public void onScratchSelected(int index) {
        // The URL is built like the overlay URL, using the scratch pattern and the selected index.
        String fileUrl = String.format(Locale.US, PrefStore.getString(AppConfig.domainUrlKey, "") + AppConfig.scratchFilePattern, new Object[]{Integer.valueOf(index)});
        if (this.isReady) {
            downloadAndApply(fileUrl, ImageTarget.SCRATCHES);
        }
    }

    /**
     * Same centre crop as refreshFilterBitmap, applied to filmyList's filtered bitmap.
     */
    public void refreshFilmyBitmap() {
        if (filmyList != null) {
            // The target box is the photo's own size in editor mode and a screen-width square in
            // collage mode; frame mode overrides it with the frame size below.
            int viewWidth = editorType == EditorType.PHOTO_EDITOR ? editBitmap.getWidth() : ScreenMetrics.screenWidth;
            int viewHeight = editorType == EditorType.PHOTO_EDITOR ? editBitmap.getHeight() : ScreenMetrics.screenWidth;
            if (editorType == EditorType.PHOTO_FRAME) {
                viewWidth = frameWidth;
                viewHeight = frameHeight;
            }
            Bitmap bitmapFilmy = filmyList.getFilteredBitmap();
            if (bitmapFilmy != null) {
                Logger.info("PhotoEditorActivity", "bitmapFilmy  [" + bitmapFilmy.getWidth() + "][" + bitmapFilmy.getHeight() + "]");
                float newWidth = (float) viewWidth;
                float newHeight = (((float) bitmapFilmy.getHeight()) * newWidth) / ((float) bitmapFilmy.getWidth());
                if (newHeight < ((float) viewHeight)) {
                    newHeight = (float) viewHeight;
                    newWidth = (((float) bitmapFilmy.getWidth()) * newHeight) / ((float) bitmapFilmy.getHeight());
                }
                Logger.info("PhotoEditorActivity", "new  [" + newWidth + "][" + newHeight + "]");
                Bitmap scaleBitmap = UiHelper.getInstance().scaleBitmap(bitmapFilmy, (int) newHeight, (int) newWidth);
                float offsetWidth = ((float) (scaleBitmap.getWidth() - viewWidth)) / 2.0f;
                float offsetHeight = ((float) (scaleBitmap.getHeight() - viewHeight)) / 2.0f;
                Logger.info("PhotoEditorActivity", "Position  [" + offsetWidth + "][" + offsetHeight + "]");
                Bitmap finalFilmyBitmap = Bitmap.createBitmap(scaleBitmap, (int) offsetWidth, (int) offsetHeight, viewWidth, viewHeight);
                Logger.info("PhotoEditorActivity", "bitmapFilmy final [" + finalFilmyBitmap.getWidth() + "][" + finalFilmyBitmap.getHeight() + "]");
                Logger.info("PhotoEditorActivity", ">>>>>>>>>>>>>>>>>>>>>>>>>>>>>\n");
                photoFilmy.setImageBitmap(finalFilmyBitmap);
            }
        }
    }

    @Override
    public void onEffectsClick() {
        clearStickerBorders();
        if (PermissionUtils.hasStoragePermission(this)) {
            // Same permission handling as onBlurClick, with request code 102;
            // onRequestPermissionsResult resumes the effects step after a grant.
            processTempImage(EditMode.EFFECT, ".tmp_photo.jpg");
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            requestPermissions(new String[]{"android.permission.READ_MEDIA_IMAGES"}, 102);
        } else {
            requestPermissions(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 102);
        }
    }

    @Override
    public void onShowLayoutList() {
        clearStickerBorders();
        // layoutList exists only in collage mode.
        layoutList.setLayoutVisibility(View.VISIBLE);
    }

    /**
     * Rebuilds the visible filter layer as a centre crop of filterList's current bitmap. The
     * target box is frameWidth x frameHeight in frame mode, editBitmap's size in editor mode, and
     * a screenWidth square otherwise.
     */
    public void refreshFilterBitmap() {
        if (filterList != null) {
            int viewWidth = 0;
            int viewHeight;
            if (editorType == EditorType.PHOTO_FRAME) {
                viewWidth = frameWidth;
                viewHeight = frameHeight;
            } else if (editorType == EditorType.PHOTO_EDITOR) {
                // A missing or empty editor bitmap leaves both sizes at 0.
                if (editBitmap == null || editBitmap.getWidth() == 0 || editBitmap.getHeight() == 0) {
                    viewHeight = 0;
                } else {
                    viewWidth = editBitmap.getWidth();
                    viewHeight = editBitmap.getHeight();
                }
            } else {
                viewWidth = ScreenMetrics.screenWidth;
                viewHeight = ScreenMetrics.screenWidth;
            }
            Bitmap bitmapFilter = null;
            if (filterList != null && filterList.getCurrentBitmap() != null) {
                bitmapFilter = filterList.getCurrentBitmap();
            }
            if (bitmapFilter != null) {
                Logger.info("PhotoEditorActivity", "bitmapFilter  [" + bitmapFilter.getWidth() + "][" + bitmapFilter.getHeight() + "]");
                // Cover scaling: the target width is matched first, and if the height then falls
                // short, the target height is matched instead. Example: a 1000x500 filter in a
                // 1080x1440 box gives 1080x540 at first, which is too short, so it becomes
                // 2880x1440.
                float newWidth = (float) viewWidth;
                float newHeight = (((float) bitmapFilter.getHeight()) * newWidth) / ((float) bitmapFilter.getWidth());
                if (newHeight < ((float) viewHeight)) {
                    newHeight = (float) viewHeight;
                    newWidth = (((float) bitmapFilter.getWidth()) * newHeight) / ((float) bitmapFilter.getHeight());
                }
                Logger.info("PhotoEditorActivity", "new  [" + newWidth + "][" + newHeight + "]");
                Bitmap scaleBitmap = UiHelper.getInstance().scaleBitmap(bitmapFilter, (int) newHeight, (int) newWidth);
                // The crop starts at half the overflow on each axis; a 2880x1440 bitmap in a
                // 1080x1440 box is cut from 900,0.
                float offsetWidth = ((float) (scaleBitmap.getWidth() - viewWidth)) / 2.0f;
                float offsetHeight = ((float) (scaleBitmap.getHeight() - viewHeight)) / 2.0f;
                Logger.info("PhotoEditorActivity", "Position  [" + offsetWidth + "][" + offsetHeight + "]");
                Bitmap finalFilterBitmap = Bitmap.createBitmap(scaleBitmap, (int) offsetWidth, (int) offsetHeight, viewWidth, viewHeight);
                Logger.info("PhotoEditorActivity", "bitmapFilter final [" + finalFilterBitmap.getWidth() + "][" + finalFilterBitmap.getHeight() + "]");
                Logger.info("PhotoEditorActivity", ">>>>>>>>>>>>>>>>>>>>>>>>>>>>>\n");
                photoFilter.setImageBitmap(finalFilterBitmap);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only results with code -1 are handled, dispatched by request code: 101 picker, 103 blur,
        // 109 sticker, 111 crop and 112 effects.
        if (resultCode == -1) {
            switch (requestCode) {
                case 101:
                    ArrayList<Image> images = data.getParcelableArrayListExtra("ImagePickerImages");
                    // The picker returns a list; with single selection, its first image is the
                    // picked one.
                    onNewPhotoPicked(images.get(0).getPath());
                    break;
                case 103:
                    onBlurResult(data);
                    break;
                case 109:
                    onStickerResult(data);
                    break;
                case 111:
                    onCropResult(data);
                    break;
                case 112:
                    onEffectsResult(data);
                    break;
            }
        }
        // Cleared after every result, including a cancelled one, so a cancelled background pick
        // doesn't turn the next pick into a background.
        isCollagePick = false;
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Closes the innermost open element first, stopping at the first that reports it handled the
     * press. The order is: zoom tutorial, sticker tools (when close succeeds), background list,
     * border panel, frame list, bottom tools, layout list, filter, overlay, scratch and filmy.
     * Only when none of these handles it does the exit logic run. Nothing at all happens while
     * toolsSticker is null.
     */
    @Override
    public void onBackPressed() {
        if (photoTutZoom.isShown()) {
            photoTutZoom.dismiss();
        } else if (toolsSticker != null) {
            if (!toolsSticker.isOpen() || !toolsSticker.close()) {
                if (this.backgroundList != null && this.backgroundList.hideIfShown()) {
                    return;
                }
                if (this.borderLayout != null && this.borderLayout.hideIfVisible()) {
                    return;
                }
                if (this.frameList != null && this.frameList.handleBackPress()) {
                    return;
                }
                if (this.toolsBottom != null && this.toolsBottom.closeIfOpen()) {
                    return;
                }
                if (this.layoutList != null && this.layoutList.handleBackPress()) {
                    return;
                }
                if (this.filterList != null && this.filterList.handleBack()) {
                    return;
                }
                if (this.overlayList != null && this.overlayList.handleBackPress()) {
                    return;
                }
                if (this.scratchList != null && this.scratchList.handleBack()) {
                    return;
                }
                if (this.filmyList == null || !this.filmyList.hideIfShown()) {
                    // With isInteracting set, editor mode asks through ExitDialog and the other
                    // modes finish at once. Otherwise a visible dialogFragment is closed, or
                    // ExitDialog is shown.
                    if (isInteracting) {
                        if (editorType == EditorType.PHOTO_EDITOR) {
                            if (!isFinishing()) {
                                new ExitDialog(PhotoEditorActivity.this, R.style.AppCompatAlertDialogStyle).showDialog();
                            }
                        } else {
                            closeActivity();
                        }
                    } else if (this.dialogFragment != null && this.dialogFragment.isVisible()) {
                        this.dialogFragment.close();
                    } else if (!isFinishing()) {
                        new ExitDialog(PhotoEditorActivity.this, R.style.AppCompatAlertDialogStyle).showDialog();
                    }
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Tapping empty space in the sticker root layout deselects all container stickers.
        if (v.getId() == R.id.root_layout_sticker_view) {
            clearStickerBorders();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme must be set before super.onCreate and setContentView for the layout to use it.
        if (PrefStore.getBoolean("is_dark_mode", false)) {
            setTheme(R.style.darkTheme);
        } else {
            setTheme(R.style.lightTheme);
        }
        super.onCreate(savedInstanceState);
        getWindow().setFlags(1024, 1024);
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        setContentView(R.layout.activity_photo_editor2);
        watermarkImage = findViewById(R.id.watermark_img);
        watermarkLayout = findViewById(R.id.rel_watermark);
        watermarkLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showRewardDialog();
            }
        });
        // ButterKnife fills the @BindView fields from the inflated layout; the watermark, scroll
        // and progress views are looked up by hand.
        ButterKnife.bind(this);
        CircularRevealUtils.showFeedbackIfNeeded(this);
        asyncTasks = new ArrayList<>();
        PrefStore.putBoolean("isShowFullWhenActivityResult", true);
        PrefStore.putBoolean("framechange", false);
        // PHOTO_EDITOR is only the value used until the background task reads the real mode from
        // the extras.
        editorType = EditorType.PHOTO_EDITOR;
        final Bundle extras = getIntent().getExtras();
        lockableScrollView = findViewById(R.id.lockscroll_view);
        loadingProgress = findViewById(R.id.loadingP);
        // Any touch on the sticker root layout turns scrolling back on and consumes the event.
        layoutRootSticker.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                lockableScrollView.setScrollingEnabled(true);
                return true;
            }
        });
        // The hand hint shows only on the first launch, because ISSHOW is cleared as soon as the
        // hint is shown. The button hides the hint.
        if (PrefStore.getBoolean("ISSHOW", true)) {
            PrefStore.putBoolean("ISSHOW", false);
            hint_ly.setVisibility(View.VISIBLE);
            anim_hint.setAnimation(R.raw.hand_lottie);
            anim_hint.setRepeatCount(-1);
            anim_hint.playAnimation();
            hint_ly_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (hint_ly.getVisibility() == View.VISIBLE) {
                        hint_ly.setVisibility(View.GONE);
                    }
                }
            });
        }

        adLayout = findViewById(R.id.linear_ad);
        bannerShimmer = findViewById(R.id.shimmerBanner);
        layoutRootSticker.setOnClickListener(this);
        Animation slideAnimation = AnimationUtils.loadAnimation(this, R.anim.up_slide);
        adLayout.setAnimation(slideAnimation);
        LocaleManager.applySavedLocale(this);

        // No banner is shown offline or for premium users. Otherwise a banner loads only when its
        // setting is "Google"; any other value hides the shimmer.
        if (!ConnectivityReceiver.isConnected() || PrefStore.getBoolean(AppConfig.premiumUserKey, false)) {
            bannerShimmer.setVisibility(View.GONE);
        }else if (AdConfig.bannerFramePhotoEditorActivityShow.equals("Google")) {
            bannerShimmer.setVisibility(View.VISIBLE);
            AdManager.loadBannerAd(
                    PhotoEditorActivity.this,
                    adLayout,
                    bannerShimmer,
                    AdConfig.bannerGoogleId1,
                    AdConfig.bannerGoogleId2,
                    AdConfig.bannerGoogleId3,
                    AdConfig.bannerFramePhotoEditorActivityShow,
                    null
            );
        } else {
            bannerShimmer.setVisibility(View.GONE);
        }
        if (extras != null) {
            UiHelper.getInstance().showDefaultLoadingDialog(this);
            UiHelper.getInstance().runInBackground(new FilterCallback() {
                @Override
                public void doInBackground(boolean preExecute) {
                    // If the type extra is missing, editorType becomes null, none of the init
                    // branches runs, and the screen keeps its initial layout.
                    firstTab = (StickerType) extras.getSerializable("BUNDLE_KEY_FIRST_TAB_NAME");
                    isSortTab = extras.getBoolean("IS_SORT_TAB", false);
                    editorType = (EditorType) extras.getSerializable("BUNDLE_KEY_TYPE_PHOTO_EDITOR");

                    if (editorType == EditorType.PHOTO_EDITOR){
                        initPhotoEditorMode(extras);
                        setTutorialVisible(true);
                    }else if (editorType == EditorType.PHOTO_COLLAGE){
                        // The collage's views are built and laid out on the UI thread.
                        runOnUiThread(() -> { initCollageMode(extras);
                        setTutorialVisible(false); });
                    } else if (editorType == EditorType.PHOTO_FRAME) {
                        initFrameMode(extras);
                        setTutorialVisible(false);
                    }
                    Logger.info("PhotoEditorActivity", "typePhotoEditor = " + editorType);
                    Logger.info("PhotoEditorActivity", "totalCollageItemContainer = " + gridStyle);
                    Logger.info("PhotoEditorActivity", "indexDefineCollage = " + collageIndex);
                }

                @Override
                public void onPostExecute() {
                    // Runs on the UI thread after the mode init: it builds the panels, runs
                    // initCallback (set only by collage init), then hides the loading dialog.
                    initViews();
                    if (initCallback != null) {
                        initCallback.onReady();
                    }
                    UiHelper.getInstance().hideLoadingDialog();
                }
            }, new TaskAddCallback());
            return;
        }
        // Without extras there is nothing to edit, so the activity finishes.
        finish();
    }

    /**
     * Records onCreate's startup task so onDestroy can cancel it.
     */
    class TaskAddCallback implements ResultCallback {
        @Override
        public void onTaskCreated(CancelableTask asyncTask) {
            asyncTasks.add(asyncTask);
        }
    }

    /**
     * Stops the zoom loop and cancels every recorded background task with interruption, then asks
     * each list to cancel its own loader. The list is cleared so the cancelled tasks are no longer
     * referenced.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeCallbacks(zoomRunnable);
        Iterator<CancelableTask> it = asyncTasks.iterator();
        while (it.hasNext()) {
            CancelableTask task = it.next();
            if (task != null) {
                task.cancel(true);
            }
        }
        asyncTasks.clear();
        if (filterList != null) {
            filterList.cancelTask();
        }
        if (overlayList != null) {
            overlayList.cancelLoad();
        }
        if (scratchList != null) {
            scratchList.cancelTask();
        }
        if (filmyList != null) {
            filmyList.cancelLoadTask();
        }
        if (layoutList != null) {
            layoutList.cancelLoad();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * After an interstitial closes, requests the next one; the fallback in showRewardAd uses it.
     */
    class AdCloseListener implements AdManager.CloseListener {
        AdCloseListener() {
        }

        @Override
        public void onAdClose() {
            AdManager.loadInterstitial(
                    PhotoEditorActivity.this,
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

    /**
     * For 102 (effects), a grant resumes the step. A denial while
     * shouldShowRequestPermissionRationale returns false offers a dialog that leads to the app's
     * settings page. For 103 (blur), only a grant is acted on.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 102) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                processTempImage(EditMode.EFFECT, ".tmp_photo.jpg");
            } else if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_DENIED) {
                boolean showRationale;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    showRationale = shouldShowRequestPermissionRationale("android.permission.READ_MEDIA_IMAGES");
                } else {
                    showRationale = shouldShowRequestPermissionRationale("android.permission.WRITE_EXTERNAL_STORAGE");
                }
                if (!showRationale) {
                    LanguageUtils.showPermissionDialog(this, (dialog, which) -> FileUtils.openAppSettings(this, getPackageName()), (dialog, which) -> dialog.dismiss());
                }
            }
        } else if (requestCode == 103 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            processTempImage(EditMode.BLUR, ".tmp_photo_filter.jpg");
        }
    }


    /**
     * Premium users lose the watermark image and the ad area whenever the screen resumes, which
     * covers a purchase made on the premium screen.
     */
    @Override
    public void onResume() {
        super.onResume();
        boolean premium = PrefStore.getBoolean(AppConfig.premiumUserKey, false);
        if (premium) {
            watermarkImage.setVisibility(View.GONE);
            adLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Clears selection and sticker icons, then opens the text dialog in add mode.
     */
    @Override
    public void onAddText() {
        clearStickerBorders();
        setStickerIconsVisible(false);
        isEditingText = false;
        showTextDialog(null, null);
    }

    /**
     * Takes the smaller of the rounded height and width ratios, then raises it until the decoded
     * pixel count is at most twice the requested area. Example: 4000x3000 into 1440x1080 gives
     * ratios round(2.78) = 3 for both, so 3. Then 12,000,000 / 9 = 1,333,333, which is within
     * 3,110,400, so 3 stays.
     */
    public int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int sampleSize;
        int height = options.outHeight;
        int width = options.outWidth;
        if (height > reqHeight || width > reqWidth) {
            int heightRatio = Math.round(((float) height) / ((float) reqHeight));
            int widthRatio = Math.round(((float) width) / ((float) reqWidth));
            if (heightRatio < widthRatio) {
                sampleSize = heightRatio;
            } else {
                sampleSize = widthRatio;
            }
        } else {
            sampleSize = 1;
        }
        while (((float) (width * height)) / ((float) (sampleSize * sampleSize)) > ((float) ((reqWidth * reqHeight) * 2))) {
            sampleSize++;
        }
        return sampleSize;
    }

    /**
     * Same centre crop as refreshFilterBitmap, applied to overlayList's bitmap, with the same
     * choice of box as refreshFilmyBitmap.
     */
    public void refreshOverlayBitmap() {
        if (overlayList != null) {
            int viewWidth = editorType == EditorType.PHOTO_EDITOR ? editBitmap.getWidth() : ScreenMetrics.screenWidth;
            int viewHeight = editorType == EditorType.PHOTO_EDITOR ? editBitmap.getHeight() : ScreenMetrics.screenWidth;
            if (editorType == EditorType.PHOTO_FRAME) {
                viewWidth = frameWidth;
                viewHeight = frameHeight;
            }
            Bitmap bitmapOverlay = overlayList.getOverlayBitmap();
            if (bitmapOverlay != null) {
                Logger.info("PhotoEditorActivity", "bitmapoverlay  [" + bitmapOverlay.getWidth() + "][" + bitmapOverlay.getHeight() + "]");
                float newWidth = (float) viewWidth;
                float newHeight = (((float) bitmapOverlay.getHeight()) * newWidth) / ((float) bitmapOverlay.getWidth());
                if (newHeight < ((float) viewHeight)) {
                    newHeight = (float) viewHeight;
                    newWidth = (((float) bitmapOverlay.getWidth()) * newHeight) / ((float) bitmapOverlay.getHeight());
                }
                Logger.info("PhotoEditorActivity", "new  [" + newWidth + "][" + newHeight + "]");
                Bitmap scaleBitmap = UiHelper.getInstance().scaleBitmap(bitmapOverlay, (int) newHeight, (int) newWidth);
                float offsetWidth = ((float) (scaleBitmap.getWidth() - viewWidth)) / 2.0f;
                float offsetHeight = ((float) (scaleBitmap.getHeight() - viewHeight)) / 2.0f;
                Logger.info("PhotoEditorActivity", "Position  [" + offsetWidth + "][" + offsetHeight + "]");
                Bitmap finalFilterBitmap = Bitmap.createBitmap(scaleBitmap, (int) offsetWidth, (int) offsetHeight, viewWidth, viewHeight);
                Logger.info("PhotoEditorActivity", "bitmapoverlay final [" + finalFilterBitmap.getWidth() + "][" + finalFilterBitmap.getHeight() + "]");
                Logger.info("PhotoEditorActivity", ">>>>>>>>>>>>>>>>>>>>>>>>>>>>>\n");
                photoOverlay.setImageBitmap(finalFilterBitmap);
            }
        }
    }

    @Override
    public void onShowFrameList() {
        clearStickerBorders();
        frameList.setLayoutVisibility(View.VISIBLE);
    }

    /**
     * When the bottom tools hide (status equal to View.GONE), collage mode clears the cell
     * selection and the other items' masks. The top bar then returns unless the sticker tools are
     * open. Any other status hides the top bar.
     */
    @Override
    public synchronized void onShowHideLayoutToolsBottom(int status) {
        Logger.debug("PhotoEditorActivity", " ======>> OnShowHideLayoutToolsBottom: " + status);
        if (status == View.GONE) {
            if (managerCollage != null) {
                if (editorType == EditorType.PHOTO_COLLAGE) {
                    managerCollage.setOtherItemsMask(false);
                    managerCollage.setCollageItemContainerIsSelected(null);
                }
            }
            if (toolsSticker.isOpen()) {
                showToolOnTop(false);
            } else {
                showToolOnTop(true);
            }
        } else {
            showToolOnTop(false);
        }
    }

    /**
     * Same centre crop as refreshFilterBitmap, applied to scratchList's result bitmap.
     */
    public void refreshScratchBitmap() {
        if (scratchList != null) {
            int viewWidth = editorType == EditorType.PHOTO_EDITOR ? editBitmap.getWidth() : ScreenMetrics.screenWidth;
            int viewHeight = editorType == EditorType.PHOTO_EDITOR ? editBitmap.getHeight() : ScreenMetrics.screenWidth;
            if (editorType == EditorType.PHOTO_FRAME) {
                viewWidth = frameWidth;
                viewHeight = frameHeight;
            }
            Bitmap bitmapOverlay = scratchList.getResultBitmap();
            if (bitmapOverlay != null) {
                Logger.info("PhotoEditorActivity", "bitmapScratch  [" + bitmapOverlay.getWidth() + "][" + bitmapOverlay.getHeight() + "]");
                float newWidth = (float) viewWidth;
                float newHeight = (((float) bitmapOverlay.getHeight()) * newWidth) / ((float) bitmapOverlay.getWidth());
                if (newHeight < ((float) viewHeight)) {
                    newHeight = (float) viewHeight;
                    newWidth = (((float) bitmapOverlay.getWidth()) * newHeight) / ((float) bitmapOverlay.getHeight());
                }
                Logger.info("PhotoEditorActivity", "new  [" + newWidth + "][" + newHeight + "]");
                Bitmap scaleBitmap = UiHelper.getInstance().scaleBitmap(bitmapOverlay, (int) newHeight, (int) newWidth);
                float offsetWidth = ((float) (scaleBitmap.getWidth() - viewWidth)) / 2.0f;
                float offsetHeight = ((float) (scaleBitmap.getHeight() - viewHeight)) / 2.0f;
                Logger.info("PhotoEditorActivity", "Position  [" + offsetWidth + "][" + offsetHeight + "]");
                Bitmap finalFilterBitmap = Bitmap.createBitmap(scaleBitmap, (int) offsetWidth, (int) offsetHeight, viewWidth, viewHeight);
                Logger.info("PhotoEditorActivity", "bitmapScratch final [" + finalFilterBitmap.getWidth() + "][" + finalFilterBitmap.getHeight() + "]");
                Logger.info("PhotoEditorActivity", ">>>>>>>>>>>>>>>>>>>>>>>>>>>>>\n");
                photoScratch.setImageBitmap(finalFilterBitmap);
            }
        }
    }

    @Override
    public void onDeleteSticker() {
        if (editorType != EditorType.PHOTO_EDITOR) {
            // Removes the selected sticker, the one showing its border.
            for (int i = relativeStickerContainer.getChildCount() - 1; i >= 0; i--) {
                if (((StickerFrameView) relativeStickerContainer.getChildAt(i)).getBorderVisibility()) {
                    relativeStickerContainer.removeViewAt(i);
                }
            }
            setStickerIconsVisible(false);
        } else if (currentSticker != null) {
            stickerView.removeSticker(currentSticker);
        }
    }

    /**
     * Installs a frame and sizes the zoom layout, sticker view and background to it, then records
     * frameWidth and frameHeight. With is_masking "True" the bitmap's own size is used, since
     * those callers already pass a bitmap scaled to the 3:4 screen box. Afterwards the filter
     * layer is re-cropped and managerCollage is resized. A null bitmap is ignored, and the loading
     * dialog then stays open.
     */
    void setFrameBitmap(Bitmap bitmap) {
        if (bitmap != null) {
            Logger.info("PhotoEditorActivity", "SET FRAME");
            frameBitmap = bitmap;
            frameView.setImageBitmap(bitmap);
            int width;
            int height;
            if (PrefStore.getString("is_masking", "").equals("True")) {
                width = bitmap.getWidth();
                height = bitmap.getHeight();

            } else if (PrefStore.getString("is_masking", "").equals("False")) {
                // Fits the frame to screen width, then caps it by the edit area's height, keeping
                // the aspect. On a 1080 px screen a 1000x1500 frame gives 1080x1620; with a 1400
                // px edit area it becomes 933x1400. An edit area height of 0 (not yet measured)
                // means no cap.
                width = ScreenMetrics.screenWidth;
                height = (bitmap.getHeight() * width) / bitmap.getWidth();
                if (height > lockableScrollView.getHeight() && lockableScrollView.getHeight() != 0) {
                    height = lockableScrollView.getHeight();
                    width = (bitmap.getWidth() * height) / bitmap.getHeight();
                }
            } else {
                // Same fit as the "False" branch.
                width = ScreenMetrics.screenWidth;
                height = (bitmap.getHeight() * width) / bitmap.getWidth();
                if (height > lockableScrollView.getHeight() && lockableScrollView.getHeight() != 0) {
                    height = lockableScrollView.getHeight();
                    width = (bitmap.getWidth() * height) / bitmap.getHeight();
                }
            }
            setZoomLayoutSize(width, height);
            setStickerViewSize(width, height);
            setBackgroundSize(width, height);
            // Stored before refreshFilterBitmap, which reads these fields in frame mode.
            frameWidth = width;
            frameHeight = height;
            refreshFilterBitmap();
            managerCollage.resize(frameWidth, frameHeight);
            // A picked photo (framePath is no longer the frame file) goes into the new frame.
            if (!framePath.equals(frameFilePath)) {
                managerCollage.changePhoto(framePath, this);
            }
            // Hides the loading dialog that onFrameSelected opened.
            UiHelper.getInstance().hideLoadingDialog();
        }
    }

    @Override
    public void onShowBackgroundList() {
        clearStickerBorders();
        // backgroundList is created by CollageReadyCallback, so this panel exists only in collage
        // mode.
        backgroundList.setPanelVisibility(View.VISIBLE);
    }

    /**
     * A touch on the collage hides the sticker tools, the sticker icons, the top bar and sticker
     * selection. Unless showTopOnly is set, it then opens the collage bottom tools and closes the
     * layout and frame lists.
     */
    @Override
    public void onCollageTouched(boolean showTopOnly) {
        Logger.debug("PhotoEditorActivity", "COLLAGE TOUCHED!");
        setToolsVisible(false);
        updateStickerTools(false);
        showToolOnTop(false);
        clearStickerBorders();
        if (!showTopOnly) {
            toolsBottom.show(ToolsTarget.FOR_PHOTO_COLLAGE);
            if (layoutList != null) {
                layoutList.setLayoutVisibility(View.GONE);
            }
            if (frameList != null) {
                frameList.setLayoutVisibility(View.GONE);
            }
        }
    }

    /** ManagerCollage's events: a tap or a change of selected cell shows the collage tools. */
    @Override
    public void onCollageTap() {
        onCollageTouched(false);
    }

    @Override
    public void onSelectionChanged() {
        onCollageTouched(false);
    }

    /** While a cell is being moved the page must not scroll under the finger. */
    @Override
    public void onLockChanged(boolean lock) {
        if (lockableScrollView != null) {
            lockableScrollView.setScrollingEnabled(!lock);
        }
    }

    /** The pressed cell shrinks to scale while held and returns to 1 on release. */
    @Override
    public void onScaleChanged(float scale) {
        View selected = managerCollage.getCollageItemContainerIsSelected();
        if (selected != null) {
            selected.animate().scaleX(scale).scaleY(scale).setDuration(100).start();
        }
    }

    @Override
    public void onAddSticker() {
        clearStickerBorders();
        // Deselects container stickers before opening the network sticker picker.
        openStickerPicker();
    }

    /**
     * Decodes bounds first, then fits the image into a box taken from the display, with maxHeight
     * taken from the width in pixels and maxWidth from the height, keeping its aspect. Example: a
     * 4000x3000 photo on a 1080x2340 display has imgRatio 1.33, below 2.17, so it becomes
     * 1440x1080. The subsampled decode is drawn into an exact canvas of that size, rotated by
     * EXIF, stored in AppConstants.photoBitmap and written as a JPEG at the given quality. A file
     * that can't be read (outHeight 0) writes nothing.
     */
    public void compressImage(String imgPath, String desPath, int quality) throws OutOfMemoryError {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imgPath, options);
        int actualHeight = options.outHeight;
        int actualWidth = options.outWidth;
        DisplayMetrics displayMetrics = FileUtils.getDisplayMetrics();
        float maxHeight = (float) displayMetrics.widthPixels;
        float maxWidth = (float) displayMetrics.heightPixels;
        if (actualHeight != 0 && maxHeight != 0.0f) {
            float imgRatio = ((float) actualWidth) / ((float) actualHeight);
            float maxRatio = maxWidth / maxHeight;
            float originalHeight = (float) actualHeight;
            // Images already inside the box keep their size; the equal-ratio case takes both
            // maxima.
            if (originalHeight > maxHeight || ((float) actualWidth) > maxWidth) {
                if (imgRatio < maxRatio) {
                    actualWidth = (int) (((float) actualWidth) * (maxHeight / originalHeight));
                    actualHeight = (int) maxHeight;
                } else {
                    if (imgRatio > maxRatio) {
                        actualHeight = (int) (originalHeight * (maxWidth / ((float) actualWidth)));
                    } else {
                        actualHeight = (int) maxHeight;
                    }
                    actualWidth = (int) maxWidth;
                }
            }
            // The fitted size is passed as the request, so the decode holds at most about twice
            // that area before the exact scaling.
            options.inSampleSize = calculateInSampleSize(options, actualWidth, actualHeight);
            options.inJustDecodeBounds = false;
            options.inPurgeable = true;
            options.inInputShareable = true;
            options.inTempStorage = new byte[16384];
            Bitmap bitmap = BitmapFactory.decodeFile(imgPath, options);
            Bitmap scaledBitmap = Bitmap.createBitmap(actualWidth, actualHeight, Bitmap.Config.ARGB_8888);
            // After the real decode, outWidth and outHeight hold the subsampled size. These ratios
            // stretch it to exactly the fitted size, about the centre; 1333 px wide to 1440 gives
            // 1.08.
            float ratioX = ((float) actualWidth) / ((float) options.outWidth);
            float ratioY = ((float) actualHeight) / ((float) options.outHeight);
            float middleX = ((float) actualWidth) / 2.0f;
            float middleY = ((float) actualHeight) / 2.0f;
            Matrix scaleMatrix = new Matrix();
            scaleMatrix.setScale(ratioX, ratioY, middleX, middleY);
            Canvas canvas = new Canvas(scaledBitmap);
            canvas.setMatrix(scaleMatrix);
            // Drawn centred around the same point the matrix scales about, so the scaled bitmap
            // fills the canvas.
            canvas.drawBitmap(bitmap, middleX - ((float) (bitmap.getWidth() / 2)), middleY - ((float) (bitmap.getHeight() / 2)), new Paint(2));
            try {
                int orientation = new ExifInterface(imgPath).getAttributeInt(ExifInterface.TAG_ORIENTATION, 0);
                Logger.debug("PhotoEditorActivity", "Exif: " + orientation);
                Matrix matrix = new Matrix();
                // 6 and 3 are the EXIF orientation values for 90 and 180 degree rotation. Any
                // other value, including the mirrored ones, leaves the matrix unchanged.
                if (orientation == 6) {
                    matrix.postRotate(90.0f);
                    Logger.debug("PhotoEditorActivity", "Exif: " + orientation);
                } else if (orientation == 3) {
                    matrix.postRotate(180.0f);
                    Logger.debug("PhotoEditorActivity", "Exif: " + orientation);
                } else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
                    matrix.postRotate(270.0f);
                    Logger.debug("PhotoEditorActivity", "Exif: " + orientation);
                }
                scaledBitmap = Bitmap.createBitmap(scaledBitmap, 0, 0, scaledBitmap.getWidth(), scaledBitmap.getHeight(), matrix, true);
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Set before the file is written, so loadPhotoFile can show the bitmap even if writing
            // the JPEG fails.
            AppConstants.photoBitmap = scaledBitmap;
            try (FileOutputStream out = new FileOutputStream(desPath)) {
                scaledBitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
            } catch (IOException e3) {
                e3.printStackTrace();
            }
        }
    }

    /**
     * Rotation by 90 degrees applies only in editor mode; the collage and frame modes use
     * onRotateLeft and onRotateRight.
     */
    @Override
    public synchronized void onRotate(int editType) {
        isInteracting = false;
        if (editorType == EditorType.PHOTO_EDITOR) {
            transformPhoto(TransformType.ROTATE);
        }
    }

    @Override
    public void onApplyAll(int applyAll) {
        isInteracting = false;
        // Applies the given corner setting to every collage item at once.
        managerCollage.setCornerAllViewItemCollage(applyAll);
    }

    @Override
    public synchronized void onFlipHorizontal() {
        isInteracting = false;
        if (editorType == EditorType.PHOTO_EDITOR) {
            transformPhoto(TransformType.FLIP_H);
        } else {
            managerCollage.flipSelectedHorizontal();
        }
    }

    /**
     * isReset forces a reload even when the URL matches the last one; nothing is loaded while
     * another download is in progress.
     */
    public void changeBackground(String BackgroundPath, boolean isReset) {
        if (this.isReady) {
            if (isReset || !this.backgroundPath.equals(BackgroundPath)) {
                this.backgroundPath = BackgroundPath;
                downloadAndApply(BackgroundPath, ImageTarget.BACKGROUND);
            }
        }
    }

    /**
     * The file name carries the current time in milliseconds, so separate saves get separate
     * files. Editor mode saves editBitmap or its capture; the other modes save the composed
     * layout.
     */
    void saveEditedPhoto() {
        String path = AppConstants.saveFolder + "Picture" + System.currentTimeMillis() + ".jpg";
        if (editorType == EditorType.PHOTO_EDITOR) {
            saveEditorResult(path);
        } else {
            saveCollageResult(path);
        }
    }

    /**
     * Marks a download as running, then applies the result by target. FILTER, FILMY_OVERLAY,
     * SCRATCHES and OVERLAY fill their layers, and BACKGROUND is tiled through setBackgroundBitmap
     * with isOptimized false. Other targets only close the dialog. Success and failure both
     * re-enable downloads; a failure also shows SaveHelper's failure dialog on the UI thread.
     */
    void downloadAndApply(String url, final ImageTarget target) {
        isReady = false;
        final ImageTarget imageTarget = target;
        downloadAsset(url, new DownloadCallback() {
            @Override
            public void onSuccess(Bitmap bm) {
                if (imageTarget == ImageTarget.FILTER) {
                    applyFilterBitmap(bm);
                } else if (imageTarget == ImageTarget.BACKGROUND) {
                    setBackgroundBitmap(bm, false);
                } else if (imageTarget == ImageTarget.FILMY_OVERLAY) {
                    applyFilmyBitmap(bm);
                } else if (imageTarget == ImageTarget.SCRATCHES) {
                    applyScratchBitmap(bm);
                } else if (imageTarget == ImageTarget.OVERLAY) {
                    applyOverlayBitmap(bm);
                }
                UiHelper.getInstance().hideDownloadDialog();
                isReady = true;
            }
            @Override
            public void onFail() {
                UiHelper.getInstance().hideDownloadDialog();
                isReady = true;
                UiHelper.getInstance().postTask(new SaveTask());
            }

            @Override
            public void onProgress(int percentage) {
                UiHelper.getInstance().setDownloadProgress(percentage);
            }

            @Override
            public void onStart(String url) {
                UiHelper.getInstance().showDownloadDialog(PhotoEditorActivity.this);
            }

            class SaveTask implements UiTask {
                @Override
                public void run() {
                    SaveHelper.showFailedDialog(PhotoEditorActivity.this);
                }
            }
        }, target);
    }

    private boolean saveBitmapTo(String filePath, Bitmap editorBitmap) {
        return FileUtils.saveBitmap(editorBitmap, filePath);
    }

    /**
     * Decodes a local frame file on the calling thread and keeps it as pickedBitmap. Only the
     * FRAME target goes further, through the same is_masking branches as initFrameMode. It sets
     * isReady true rather than clearing it.
     */
    void loadSelectedImage(String path, final ImageTarget target) {
        isReady = true;
        final Bitmap bitmap = BitmapFactory.decodeFile(new File(path).getPath());
        pickedBitmap = bitmap;
        if (target == ImageTarget.FRAME) {
            if (PrefStore.getString("is_masking", "").equals("True")) {
                String ratio = PrefStore.getString(AppConfig.ratioKey, "3:4");
                if (ratio.equals("")) {
                    ratio = "3:4";
                }
                int targetHeight;
                if (ratio.equals("9:16")) {
                    String[] splitRatio = ratio.split(":");
                    int widthRatio = Integer.parseInt(splitRatio[0]);
                    targetHeight = (810 / widthRatio) * Integer.parseInt(splitRatio[1]);
                } else if (ratio.equals("16:7")) {
                    String[] splitRatio = ratio.split(":");
                    int widthRatio = Integer.parseInt(splitRatio[0]);
                    targetHeight = (821 / widthRatio) * Integer.parseInt(splitRatio[1]);
                } else {
                    String[] splitRatio = ratio.split(":");
                    int widthRatio = Integer.parseInt(splitRatio[0]);
                    targetHeight = (1080 / widthRatio) * Integer.parseInt(splitRatio[1]);
                }
                String finalRatio = ratio;
                UiHelper.getInstance().postTask(new UiTask() {
                    @Override
                    public void run() {
                        if (finalRatio.equals("9:16")) {
                            new MainActivity().a(scaleBitmapKeepAspect(bitmap, 810, targetHeight));
                        } else if (finalRatio.equals("16:7")) {
                            new MainActivity().a(scaleBitmapKeepAspect(bitmap, 821, targetHeight));
                        } else {
                            new MainActivity().a(scaleBitmapKeepAspect(bitmap, 1080, targetHeight));
                        }
                        managerCollage.init(PhotoEditorActivity.this, ScreenMetrics.screenWidth, pathList, gridStyle, collageIndex, PhotoMode.PHOTO_FRAME, PhotoEditorActivity.this);
                        setFrameBitmap(scaleBitmapKeepAspect(bitmap, ScreenMetrics.screenWidth, (ScreenMetrics.screenWidth / 3) * 4));
                    }
                });

            } else if (PrefStore.getString("is_masking", "").equals("False")) {
                UiHelper.getInstance().postTask(new UiTask() {
                    @Override
                    public void run() {
                        managerCollage.init(PhotoEditorActivity.this, ScreenMetrics.screenWidth, pathList, gridStyle, collageIndex, PhotoMode.PHOTO_FRAME, PhotoEditorActivity.this);
                        setFrameBitmap(bitmap);
                    }
                });
            } else {
                UiHelper.getInstance().postTask(new UiTask() {
                    @Override
                    public void run() {
                        managerCollage.init(PhotoEditorActivity.this, ScreenMetrics.screenWidth, pathList, gridStyle, collageIndex, PhotoMode.PHOTO_FRAME, PhotoEditorActivity.this);
                        setFrameBitmap(bitmap);
                    }
                });
            }
        }
    }

    private int getStickerPageIndex() {
        return PrefStore.getInt("STICKER_INDEX_PAGE", 0);
    }

    private void setZoomTouchEnabled(boolean isEnable) {
        layoutZoom.setEnableTouch(isEnable);
    }

    private static void dismissDialog(Dialog dialog, View view) {
        dialog.dismiss();
    }

    /**
     * Skipped when the activity is finishing, so the tutorial view isn't touched as the activity
     * closes.
     */
    private void setTutorialVisible(final boolean b) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!isFinishing()) {
                    if (b) {
                        photoTutZoom.show();
                    } else {
                        photoTutZoom.hide();
                    }
                }
            }
        });
    }

    /**
     * Requests a rewarded ad. Once it loads, the loader dialog is dismissed. If it fails to load,
     * the watermark is removed anyway and non-premium users get an interstitial instead. When the
     * ad finishes, the watermark is removed only if the reward was granted.
     */
    private void showRewardAd() {
        AdManager.requestRewardAd(this,
                AdConfig.rewardGoogleId1,
                AdConfig.rewardGoogleId2,
                AdConfig.rewardGoogleId3,
                AdConfig.rewardFramePhotoEditorShow,
                new AdManager.RewardListener() {
                    @Override
                    public void onAdLoaded() {
                        if (adDialog != null && adDialog.isShowing()) {
                            adDialog.dismiss();
                        }
                    }

                    @Override
                    public void onAdFailedToLoad() {
                        if (adDialog != null && adDialog.isShowing()) {
                            adDialog.dismiss();
                        }
                        watermarkLayout.setVisibility(View.GONE);

                        //Load and show Interstitial Ad if reward ad not loaded
                        boolean isPremium = PrefStore.getBoolean(AppConfig.premiumUserKey, false);
                        if (!isPremium) {
                            AdManager.showInterstitial(
                                    PhotoEditorActivity.this,
                                    AdConfig.interstitialFramePhotoEditorShow,
                                    PrefStore.getBoolean(AppConfig.showLoaderInAdsKey, false),
                                    R.layout.dialog_ad_loader,
                                    PrefStore.getInt(AppConfig.adsLoaderTimeKey, 1500),
                                    true,
                                    new AdCloseListener()
                            );
                        }
                    }

                    @Override
                    public void onRewardResult(boolean rewardGranted) {
                        if (rewardGranted) {
                            watermarkLayout.setVisibility(View.GONE);
                        }
                    }
                }
        );
    }

    private void scheduleZoomStep() {
        // At one step per 30 ms, holding a button changes the scale by about 1.67 per second.
        handler.postDelayed(zoomRunnable, 30); // Repeat every 30 ms
    }

    /**
     * Resizes a drawable to width x height without filtering. It works only for BitmapDrawable
     * instances; other drawable types fail the cast.
     */
    private Drawable scaleDrawable(Drawable drawable, int width, int height) {
        return new BitmapDrawable(getResources(), Bitmap.createScaledBitmap(((BitmapDrawable) drawable).getBitmap(), width, height, false));
    }

    private void stopZoom() {
        layoutZoom.stopZoom();
    }

    private View getZoomView() {
        return layoutZoom.getContentView();
    }

    public ToolsTop getToolsTop() {
        return toolsTop;
    }

    public EditorType getEditorType() {
        return editorType;
    }

    @Override
    public void onAnimateToolsBottom() {
        toolsBottom.animateButtonsIn();
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(LocaleManager.applySavedLocale(base));
    }

    public void closeActivity() {
        finish();
    }

    /**
     * Save tasks call this from a background thread, so it switches to the UI thread. Window flag
     * 16 is set around openShare and cleared after it.
     */
    void shareImage(final String path) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                PhotoEditorActivity.this.getWindow().setFlags(16, 16);
                PhotoEditorActivity.this.openShare(path);
                PhotoEditorActivity.this.getWindow().clearFlags(16);
            }
        });
    }

    /**
     * True only when filterList exists and reports isUnmodified. Saving and blur then capture
     * rootCollage instead of using editBitmap.
     */
    public boolean hasFilterSelection() {
        return filterList != null && filterList.isUnmodified();
    }

    @Override
    public void onReplacePhoto() {
        openImagePicker(false, 101, 1);
    }

    @Override
    public void onDoubleTap(View view) {
        // Double taps on container stickers go to handleDoubleTap, which edits text stickers only.
        handleDoubleTap(view);
    }

    @Override
    public void onTouchDown(View view) {
    }

    @Override
    public void onTouchMove(View view) {
    }

    @Override
    public void onTouchUp(View view) {
        // Lifting a finger from a container sticker selects it by showing its border.
        showStickerBorder(view);
    }

    @Override
    public void onRotateDown(View view) {
    }

    @Override
    public void onRotateMove(View view) {
    }

    @Override
    public void onRotateUp(View view) {
    }

    @Override
    public void onScaleDown(View view) {
    }

    @Override
    public void onScaleMove(View view) {
    }

    @Override
    public void onScaleUp(View view) {
    }

    /**
     * Captures rootCollage through LanguageUtils.captureView. Saving, blur and sticker baking use
     * this on-screen composite.
     */
    Bitmap captureStickerView() {
        return LanguageUtils.captureView(rootCollage);
    }
    /**
     * Exposes the IS_SORT_TAB value read from the extras to other classes.
     */
    public boolean isSortTabEnabled() {
        return isSortTab;
    }
}
