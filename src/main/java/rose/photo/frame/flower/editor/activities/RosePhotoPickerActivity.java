/*
 * Lets the user pick a photo from a grid and sends it to the tool chosen earlier, which is read
 * from a saved preference rather than from the intent. onCreate reads its options from the
 * launching intent, records the usable screen size in static fields and attaches a
 * PhotoGridFragment, reusing one already registered under the tag "tag". When a photo is picked,
 * the selection listener shows a loader and, one second later, starts the matching activity. The
 * editor receives the file path, while the other tools receive a bitmap from loadScaledBitmap
 * placed in SharedBitmaps.sharedBitmap. While the picker fragment is visible, back pops the
 * fragment stack instead of leaving.
 */
package rose.photo.frame.flower.editor.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import app.adapters.PhotoGridAdapter;

import com.facebook.shimmer.ShimmerFrameLayout;

import app.layout.Logger;

import app.prefs.AppConfig;
import app.prefs.LocaleManager;
import app.prefs.PrefStore;
import app.prefs.ResultCallback;
import app.prefs.SharedBitmaps;

import java.io.File;
import java.util.ArrayList;

import app.mosaic.PickerFragment;
import app.mosaic.PhotoGridFragment;

import photoeditor.core.AppConstants;

import loader.LoaderDrawable;

import app.photos.PhotoItem;

import rose.photo.frame.flower.editor.R;

public class RosePhotoPickerActivity extends AppCompatActivity {
    /**
     * Usable screen size in pixels, set in onCreate and readable from anywhere through these
     * static fields. The width is reduced by the pixel value of 4 dp and the height by that of 109
     * dp; if 4 dp comes to 12 px, a 1080 px wide screen gives 1068.
     */
    public static int screenHeight;
    public static int screenWidth;
    /**
     * Checked by onBackPressed to decide whether back pops the fragment stack or takes the default
     * route.
     */
    private PickerFragment pickerFragment;
    private PhotoGridFragment photoGridFragment;
    ProgressBar progressBar;

    public boolean fromMainActivity;
    LinearLayout adContainer;
    ShimmerFrameLayout bannerShimmer;
    ImageView backButton;
    /**
     * Selection limit handed to the grid fragment. It starts at 9 and is replaced by the MAX_COUNT
     * extra, which also defaults to 9.
     */
    private int maxCount = 9;

    private boolean showGif = false;

    /**
     * Paths from the ORIGINAL_PHOTOS extra, passed on to the grid fragment. They are null when the
     * extra is absent.
     */
    private ArrayList<String> originalPhotos = null;

    public void setShowGif(boolean z) {
        this.showGif = z;
    }

    @Override
    protected void attachBaseContext(Context context) {
        super.attachBaseContext(LocaleManager.applySavedLocale(context));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    /**
     * The toolbar home item calls the superclass back handling directly, so it bypasses this
     * class's onBackPressed and its picker-fragment check.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            super.onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Scales to the given size while keeping the aspect ratio. A portrait bitmap keeps the target
     * height and derives its width; any other keeps the target width and derives its height. For
     * example, 2000x4000 with 1080 and 1000 gives 500x1000. Returns null for a null bitmap or when
     * memory runs out.
     */
    public static Bitmap scaleBitmap(Bitmap bitmap, int i, int i2) {
        if (bitmap == null) {
            return null;
        }
        try {
            float width = (float) bitmap.getWidth();
            float height = (float) bitmap.getHeight();
            float f = (float) i;
            float f2 = (float) i2;
            if (width < height) {
                f = (f2 / height) * width;
            } else {
                f2 = (f / width) * height;
            }
            return Bitmap.createScaledBitmap(bitmap, (int) f, (int) f2, false);
        } catch (OutOfMemoryError unused) {
            return null;
        }
    }

    /**
     * Decodes the file subsampled by a power of two that keeps the width at least 1080 px, then
     * shrinks anything wider than 1080 px to 1080 px wide.
     * Examples: 4000x3000 gives 1080x810; 3000x4000 gives 1080x1440. Returns null if decoding
     * fails, and on an exception returns whatever was decoded so far.
     */
    public static Bitmap loadScaledBitmap(String str) {
        Bitmap bitmap = null;
        try {
            File file = new File(str);
            BitmapFactory.Options options = new BitmapFactory.Options();
            // This first decode only fills in the dimensions, so no pixel memory is allocated
            // before the sample size is chosen.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(file.getAbsolutePath(), options);
            int sample = 1;
            // Doubles the sample size while halving the width once more would still leave at least
            // 1080 px. For width 4000: 4000/2 = 2000 passes and 4000/4 = 1000 fails, so the sample
            // is 2 and the decoded width is 2000. Any width under 2160 keeps a sample of 1.
            while (options.outWidth / (sample * 2) >= 1080) {
                sample *= 2;
            }
            options.inSampleSize = sample;
            options.inJustDecodeBounds = false;
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            options.inDither = true;
            bitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
            if (bitmap != null && bitmap.getWidth() > 1080) {
                // Multiplying before dividing keeps integer precision. For 2000x1500,
                // 1500*1080/2000 = 810.
                int height = (bitmap.getHeight() * 1080) / bitmap.getWidth();
                Bitmap scaled = scaleBitmap(bitmap, 1080, height);
                // If scaling runs out of memory, scaleBitmap returns null and the subsampled
                // bitmap is kept, still wider than 1080.
                if (scaled != null) {
                    bitmap = scaled;
                }
            }
            return bitmap;
        } catch (Exception | OutOfMemoryError unused) {
            Logger.log("", "");
            return bitmap;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only request code 900 with RESULT_OK, a "done" message and a shared bitmap already
        // set moves on to the editor. The picker then closes.
        if (requestCode == 900 && resultCode == RESULT_OK && intent != null && intent.getStringExtra("MESSAGE").equals("done") && SharedBitmaps.sharedBitmap != null) {
            startActivity(new Intent(this, RosePhotoEditorActivity.class));
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // While the picker fragment is visible, back pops one fragment-stack entry instead of
        // leaving. If that stack is empty, the press does nothing.
        Fragment fragment = this.pickerFragment;
        if (fragment == null || !fragment.isVisible()) {
            super.onBackPressed();
        } else if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getSupportFragmentManager().popBackStack();
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        // The theme is chosen before super.onCreate so the layout inflates with it.
        if (PrefStore.getBoolean("is_dark_mode", false)) {
            setTheme(R.style.darkTheme);
        } else {
            setTheme(R.style.lightTheme);
        }
        super.onCreate(bundle);
        // Window features must be requested before setContentView, so these calls come first.
        requestWindowFeature(1);
        getWindow().setFlags(1024, 1024);
        // Intent options and their defaults: camera shown, GIFs hidden, preview on. MAIN_ACTIVITY
        // only sets the public fromMainActivity flag.
        boolean booleanExtra = getIntent().getBooleanExtra("SHOW_CAMERA", true);
        boolean booleanExtra2 = getIntent().getBooleanExtra("SHOW_GIF", false);
        boolean previewEnabled = getIntent().getBooleanExtra("PREVIEW_ENABLED", true);
        this.fromMainActivity = getIntent().getBooleanExtra("MAIN_ACTIVITY", false);
        setShowGif(booleanExtra2);
        setContentView(R.layout.activity_photo_picker);
        adContainer = findViewById(R.id.linear_ad);
        bannerShimmer = findViewById(R.id.shimmerBanner);
        LocaleManager.applySavedLocale(this);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        screenWidth = displayMetrics.widthPixels - AppConstants.intDpToPixels(this, 4);
        screenHeight = displayMetrics.heightPixels - AppConstants.intDpToPixels(this, 109);
        backButton = findViewById(R.id.iv_back);
        this.progressBar = findViewById(R.id.loader);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        this.maxCount = getIntent().getIntExtra("MAX_COUNT", 9);
        // Column count for the grid, 4 by default.
        int intExtra = getIntent().getIntExtra("column", 4);
        this.originalPhotos = getIntent().getStringArrayListExtra("ORIGINAL_PHOTOS");
        // After a recreation the fragment manager may already hold the grid fragment under "tag",
        // so a new one is built and added only when none is found. executePendingTransactions
        // applies the commit at once, before the fragment's adapter is used below.
        this.photoGridFragment = (PhotoGridFragment) getSupportFragmentManager().findFragmentByTag("tag");
        if (this.photoGridFragment == null) {
            this.photoGridFragment = PhotoGridFragment.newInstance(booleanExtra, booleanExtra2, previewEnabled, intExtra, this.maxCount, this.originalPhotos);
            getSupportFragmentManager().beginTransaction().replace(R.id.container, this.photoGridFragment, "tag").commit();
            getSupportFragmentManager().executePendingTransactions();
        }
        // The listener is set on every onCreate, including after recreation, so it always refers
        // to the current activity instance.
        this.photoGridFragment.getAdapter().setSelectionListener(new ResultCallback() {
            @Override
            public boolean onResult(int i, PhotoItem photoItem, int i2) {
                // The loader appears at once. Each delayed task hides it just before starting the
                // next screen.
                progressBar.setVisibility(View.VISIBLE);
                LoaderDrawable recoloryLoader = new LoaderDrawable();
                progressBar.setIndeterminateDrawable(recoloryLoader);
                // The tool name comes from preferences. An empty or unmatched value falls through
                // to the final branch, which behaves like "Editor".
                String effect = PrefStore.getString(AppConfig.effectKey, "");
                final Bitmap bitmap;
                if (effect.equals("Editor")) {
                    // The editor gets only the file path through SELECTED_PHOTOS; no bitmap is
                    // decoded on this route.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            progressBar.setVisibility(View.GONE);
                            Intent intent = new Intent(RosePhotoPickerActivity.this, RosePhotoEditorActivity.class);
                            intent.putExtra("SELECTED_PHOTOS", photoItem.getPath());
                            startActivity(intent);
                            // Every branch clears the adapter's static clickLocked flag only after
                            // starting the next activity, one second after the pick.
                            PhotoGridAdapter.clickLocked = false;
                        }
                    }, 1000L);
                } else if (effect.equals("Filters")) {
                    // For each bitmap-based tool, the decode runs straight away on the calling
                    // thread, before the one-second delay. The bitmap is stored in
                    // SharedBitmaps.sharedBitmap only when the delayed task runs, just before the
                    // target starts. A failed decode stores null there.
                    bitmap = loadScaledBitmap(photoItem.getPath());
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            progressBar.setVisibility(View.GONE);
                            SharedBitmaps.sharedBitmap = bitmap;
                            Intent intent = new Intent(RosePhotoPickerActivity.this, RoseFilterActivity.class);
                            // openFromKey tells the target activity which entry point opened it.
                            // Each tool branch passes its own key value.
                            intent.putExtra(AppConstants.openFromKey, AppConstants.openFilterKey);
                            startActivity(intent);
                            PhotoGridAdapter.clickLocked = false;
                        }
                    }, 1000L);
                } else if (effect.equals("CutOut")) {
                    bitmap = loadScaledBitmap(photoItem.getPath());
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            progressBar.setVisibility(View.GONE);
                            SharedBitmaps.sharedBitmap = bitmap;
                            Intent intent = new Intent(RosePhotoPickerActivity.this, RoseCutOutActivity.class);
                            intent.putExtra(AppConstants.openFromKey, AppConstants.openCutoutKey);
                            startActivity(intent);
                            PhotoGridAdapter.clickLocked = false;
                        }
                    }, 1000L);
                } else if (effect.equals("BackDrop")) {
                    bitmap = loadScaledBitmap(photoItem.getPath());
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            progressBar.setVisibility(View.GONE);
                            SharedBitmaps.sharedBitmap = bitmap;
                            Intent intent = new Intent(RosePhotoPickerActivity.this, RoseRemoveBgActivity.class);
                            intent.putExtra(AppConstants.openFromKey, AppConstants.openBgKey);
                            startActivity(intent);
                            PhotoGridAdapter.clickLocked = false;
                        }
                    }, 1000L);
                } else if (effect.equals("Overlay")) {
                    bitmap = loadScaledBitmap(photoItem.getPath());
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            progressBar.setVisibility(View.GONE);
                            SharedBitmaps.sharedBitmap = bitmap;
                            Intent intent = new Intent(RosePhotoPickerActivity.this, RoseOverlayActivity.class);
                            intent.putExtra(AppConstants.openFromKey, AppConstants.openOverlayKey);
                            startActivity(intent);
                            PhotoGridAdapter.clickLocked = false;
                        }
                    }, 1000L);
                } else if (effect.equals("EXPOSURE")) {
                    bitmap = loadScaledBitmap(photoItem.getPath());
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            progressBar.setVisibility(View.GONE);
                            SharedBitmaps.sharedBitmap = bitmap;
                            Intent intent = new Intent(RosePhotoPickerActivity.this, RoseExposureActivity.class);
                            intent.putExtra(AppConstants.openFromKey, AppConstants.openExposureKey);
                            startActivity(intent);
                            PhotoGridAdapter.clickLocked = false;
                        }
                    }, 1000L);
                } else if (effect.equals("DRIP")) {
                    bitmap = loadScaledBitmap(photoItem.getPath());
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            progressBar.setVisibility(View.GONE);
                            SharedBitmaps.sharedBitmap = bitmap;
                            Intent intent = new Intent(RosePhotoPickerActivity.this, RoseDripActivity.class);
                            intent.putExtra(AppConstants.openFromKey, AppConstants.openDripItemKey);
                            startActivity(intent);
                            PhotoGridAdapter.clickLocked = false;
                        }
                    }, 1000L);
                } else if (effect.equals("NEON")) {
                    bitmap = loadScaledBitmap(photoItem.getPath());
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            progressBar.setVisibility(View.GONE);
                            SharedBitmaps.sharedBitmap = bitmap;
                            Intent intent = new Intent(RosePhotoPickerActivity.this, RoseNeonActivity.class);
                            intent.putExtra(AppConstants.openFromKey, AppConstants.openNeonKey);
                            startActivity(intent);
                            PhotoGridAdapter.clickLocked = false;
                        }
                    }, 1000L);
                } else if (effect.equals("FRAME")) {
                    bitmap = loadScaledBitmap(photoItem.getPath());
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            progressBar.setVisibility(View.GONE);
                            SharedBitmaps.sharedBitmap = bitmap;
                            Intent intent = new Intent(RosePhotoPickerActivity.this, RoseFrameActivity.class);
                            intent.putExtra(AppConstants.openFromKey, AppConstants.openFrameKey);
                            startActivity(intent);
                            PhotoGridAdapter.clickLocked = false;
                        }
                    }, 1000L);
                } else if (effect.equals("MOTION")) {
                    bitmap = loadScaledBitmap(photoItem.getPath());
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            progressBar.setVisibility(View.GONE);
                            SharedBitmaps.sharedBitmap = bitmap;
                            // Unlike the other bitmap-based tools, this launch sets no openFromKey
                            // extra.
                            Intent intent = new Intent(RosePhotoPickerActivity.this, RoseMotionActivity.class);
                            startActivity(intent);
                            PhotoGridAdapter.clickLocked = false;
                        }
                    }, 1000L);
                } else if (effect.equals("PRISMA")) {
                    bitmap = loadScaledBitmap(photoItem.getPath());
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            progressBar.setVisibility(View.GONE);
                            SharedBitmaps.sharedBitmap = bitmap;
                            Intent intent = new Intent(RosePhotoPickerActivity.this, RosePrismaActivity.class);
                            intent.putExtra(AppConstants.openFromKey, AppConstants.openPrismaKey);
                            startActivity(intent);
                            PhotoGridAdapter.clickLocked = false;
                        }
                    }, 1000L);
                } else if (effect.equals("PIX")) {
                    bitmap = loadScaledBitmap(photoItem.getPath());
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            progressBar.setVisibility(View.GONE);
                            SharedBitmaps.sharedBitmap = bitmap;
                            Intent intent = new Intent(RosePhotoPickerActivity.this, RosePixActivity.class);
                            intent.putExtra(AppConstants.openFromKey, AppConstants.openPixKey);
                            startActivity(intent);
                            PhotoGridAdapter.clickLocked = false;
                        }
                    }, 1000L);
                } else if (effect.equals("PORTRAIT")) {
                    bitmap = loadScaledBitmap(photoItem.getPath());
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            progressBar.setVisibility(View.GONE);
                            SharedBitmaps.sharedBitmap = bitmap;
                            Intent intent = new Intent(RosePhotoPickerActivity.this, RosePortraitActivity.class);
                            intent.putExtra(AppConstants.openFromKey, AppConstants.openPortraitKey);
                            startActivity(intent);
                            PhotoGridAdapter.clickLocked = false;
                        }
                    }, 1000L);
                } else if (effect.equals("BODY")) {
                    bitmap = loadScaledBitmap(photoItem.getPath());
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            progressBar.setVisibility(View.GONE);
                            SharedBitmaps.sharedBitmap = bitmap;
                            Intent intent = new Intent(RosePhotoPickerActivity.this, RoseBodyActivity.class);
                            // Body passes the shared openFromToolKey rather than a key of its own.
                            intent.putExtra(AppConstants.openFromKey, AppConstants.openFromToolKey);
                            startActivity(intent);
                            PhotoGridAdapter.clickLocked = false;
                        }
                    }, 1000L);
                } else if (effect.equals("PROFILE")) {
                    bitmap = loadScaledBitmap(photoItem.getPath());
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            progressBar.setVisibility(View.GONE);
                            SharedBitmaps.sharedBitmap = bitmap;
                            Intent intent = new Intent(RosePhotoPickerActivity.this, RoseProfileActivity.class);
                            intent.putExtra(AppConstants.openFromKey, AppConstants.openProfileKey);
                            startActivity(intent);
                            PhotoGridAdapter.clickLocked = false;
                        }
                    }, 1000L);
                } else {
                    // Reached for an empty preference or any name not listed above. It does the
                    // same as the "Editor" branch.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            progressBar.setVisibility(View.GONE);
                            Intent intent = new Intent(RosePhotoPickerActivity.this, RosePhotoEditorActivity.class);
                            intent.putExtra("SELECTED_PHOTOS", photoItem.getPath());
                            startActivity(intent);
                            PhotoGridAdapter.clickLocked = false;
                        }
                    }, 1000L);
                }

                // Returns true for every pick, whichever route was taken.
                return true;
            }

        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
