package rose.photo.frame.flower.editor.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import app.adapters.ToolAdapter;
import app.layout.BaseActivity;
import app.mosaic.MosaicFragment;
import app.mosaic.RatioFragment;
import app.prefs.AppConfig;
import app.prefs.LocaleManager;
import app.prefs.PrefStore;
import app.prefs.SharedBitmaps;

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
    Bitmap currentBitmap;
    /**
     * True while the effect tools are listed instead of the main tools.
     */
    boolean showingEffects;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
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
        showMainTools();
        toolsLabel.setOnClickListener(v -> showMainTools());
        findViewById(R.id.tv_editor_back).setOnClickListener(v -> onBackPressed());
        findViewById(R.id.tv_editor_save).setOnClickListener(v -> savePhoto());

        currentBitmap = loadHandedPhoto(getIntent());
        if (currentBitmap == null) {
            Toast.makeText(this, R.string.editor_no_photo, Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        SharedBitmaps.sharedBitmap = currentBitmap;
        photoView.setImageBitmap(currentBitmap);
    }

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
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int maxSide = 2 * Math.max(getResources().getDisplayMetrics().widthPixels, getResources().getDisplayMetrics().heightPixels);
        int sample = 1;
        while (options.outWidth / sample > maxSide || options.outHeight / sample > maxSide) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }

    private void showMainTools() {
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
        Class<?> screen;
        // The same openFrom values the home screen sends, which pick each screen's item list.
        String openFrom = null;
        switch (toolType) {
            case E_TOOLS:
                showEffectTools();
                return;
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
                MosaicFragment.newInstance(this, currentBitmap, currentBitmap.copy(Bitmap.Config.ARGB_8888, true), this::showEdited);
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
                // Crop, adjust, HSL, sticker, text, mirror, square, paint and magic have no screen
                // of their own in this editor.
                Toast.makeText(this, getString(R.string.editor_title) + ": " + toolType.name(), Toast.LENGTH_SHORT).show();
                return;
        }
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
        final Bitmap bitmap = currentBitmap;
        new Thread(() -> {
            File dir = new File(AppConfig.dcimPhotoFrameDir);
            File file = new File(dir, "IMG_" + System.currentTimeMillis() + ".png");
            boolean saved = false;
            if (dir.exists() || dir.mkdirs()) {
                try (OutputStream out = new FileOutputStream(file)) {
                    saved = bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                } catch (IOException e) {
                    saved = false;
                }
            }
            final boolean done = saved;
            runOnUiThread(() -> {
                progressBar.setVisibility(View.GONE);
                if (!done) {
                    Toast.makeText(this, R.string.pc_error_save_image, Toast.LENGTH_SHORT).show();
                    return;
                }
                sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
                Intent intent = new Intent(this, RoseShareActivity.class);
                intent.putExtra("path", file.getAbsolutePath());
                startActivity(intent);
            });
        }).start();
    }

    @Override
    public void onBackPressed() {
        if (showingEffects) {
            showMainTools();
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(LocaleManager.applySavedLocale(base));
    }
}
