/*
 * Shows the frames of one category in a PhotoFrameListFragment and returns the picked frame to the
 * caller. onCreate reads the folder and frame count from the extras, falling back to a serialized
 * FrameCategory, and creates one placeholder FrameItem per frame. When the fragment reports a
 * pick, the frame's local PNG is returned at once if it exists; otherwise DownloadFrameActivity is
 * started and its result is checked the same way. Non-premium users see an interstitial first, and
 * finishWithFrame then sets the result and finishes.
 */
package rose.photo.frame.flower.editor.frame;

import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import ads.AdManager;
import app.ads.AdConfig;
import app.layout.BaseActivity;
import app.layout.EditorEvent;
import app.layout.FrameItem;
import app.layout.PhotoFrameCallback;
import app.layout.PhotoFrameListFragment;
import app.prefs.AppConfig;
import app.prefs.PrefStore;
import rose.photo.frame.flower.editor.R;

/**
 * The frames of one category (extras "folder" and "framenumber", from FrameCategoryAdapter) in a
 * grid. A frame already on the device is picked at once; one that is not goes through
 * DownloadFrameActivity first. The pick returns to the caller (request 106) with
 * BUNDLE_KEY_FRAME_PATH, foldername, framenumber and BUNDLE_KEY_FRAME_SELECTED.
 */
public class PhotoFrameActivity extends BaseActivity implements PhotoFrameCallback {
    /**
     * Request code for DownloadFrameActivity, matched in onActivityResult.
     */
    static final int REQUEST_DOWNLOAD_FRAME = 107;

    private String folderName;
    private String frameNumber;
    private final List<FrameItem> frames = new ArrayList<>();

    @Override
    protected void onCreate(Bundle bundle) {
        // The theme is set before super.onCreate so that it applies to the views created from here
        // on.
        if (PrefStore.getBoolean("is_dark_mode", false)) {
            setTheme(R.style.darkTheme);
        } else {
            setTheme(R.style.lightTheme);
        }
        super.onCreate(bundle);
        Intent intent = getIntent();
        folderName = intent.getStringExtra("folder");
        frameNumber = intent.getStringExtra("framenumber");
        FrameCategory category = (FrameCategory) intent.getSerializableExtra("frame");
        // The explicit extras take precedence; the category fills only the ones missing.
        if (folderName == null && category != null) {
            folderName = category.getFolder();
        }
        if (frameNumber == null && category != null) {
            frameNumber = category.getFrame_number();
        }
        // For example "12" gives 12 items; null, non-numeric or negative text gives none.
        int count = parseCount(frameNumber);
        for (int i = 0; i < count; i++) {
            frames.add(new FrameItem());
        }

        FrameLayout container = new FrameLayout(this);
        // A fixed id, so the list that the system restores after a restart finds its container.
        container.setId(R.id.container);
        setContentView(container, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Only on first creation, because after recreation the fragment manager restores the list
        // itself, and adding it again would stack a second one.
        if (bundle == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(container.getId(), PhotoFrameListFragment.newInstance(this, frames, folderName, frameNumber, this))
                    .commit();
        }
    }

    /**
     * Surrounding spaces are trimmed, and negative or unparsable counts become 0.
     */
    private static int parseCount(String number) {
        try {
            return number == null ? 0 : Math.max(0, Integer.parseInt(number.trim()));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The local file of frame position (0-based), as ListPhotoFramesAdapter and DownloadFrameActivity name it. */
    private String framePath(String folder, int position) {
        // Position 0 maps to filesDir/folder/.image_1.png; Locale.US keeps the digits ASCII under
        // any device locale.
        return String.format(Locale.US, getFilesDir().getAbsolutePath() + "/" + folder + "/.image_%d.png", position + 1);
    }

    @Override
    public void onPhotoFrameItemEvent(EditorEvent event, FrameItem item, int position, String folder) {
        // Negative positions are ignored.
        if (position < 0) {
            return;
        }
        // A null folder from the fragment falls back to this category's folder.
        String folderOfItem = folder != null ? folder : folderName;
        String path = framePath(folderOfItem, position);
        if (new File(path).exists()) {
            returnFrame(path, folderOfItem);
        } else {
            Intent intent = new Intent(this, DownloadFrameActivity.class);
            intent.putExtra("FOLDERNAME", folderOfItem);
            // DownloadFrameActivity receives the 1-based frame number, matching the file name
            // framePath builds.
            intent.putExtra("POSITION", position + 1);
            startActivityForResult(intent, REQUEST_DOWNLOAD_FRAME);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled download or a missing data intent is ignored, so the user stays on the list.
        if (requestCode == REQUEST_DOWNLOAD_FRAME && resultCode == RESULT_OK && data != null) {
            String path = data.getStringExtra("BUNDLE_KEY_FRAME_PATH");
            String folder = data.getStringExtra("foldername");
            // The returned path is checked on disk again before it is handed back.
            if (path != null && new File(path).exists()) {
                returnFrame(path, folder != null ? folder : folderName);
            }
        }
    }

    /** Shows the interstitial (unless premium), then hands the frame back. */
    private void returnFrame(final String path, final String folder) {
        if (PrefStore.getBoolean(AppConfig.premiumUserKey, false)) {
            finishWithFrame(path, folder);
            return;
        }
        // The frame is returned from onActionAfterClose, while onAdClose loads the next
        // interstitial.
        AdManager.showInterstitial(this, AdConfig.interstitialPhotoFrameActivityShow,
                PrefStore.getBoolean(AppConfig.showLoaderInAdsKey, false), R.layout.dialog_ad_loader,
                PrefStore.getInt(AppConfig.adsLoaderTimeKey, 1500), true, new AdManager.CloseListener() {
                    @Override
                    public void onActionAfterClose() {
                        finishWithFrame(path, folder);
                    }

                    @Override
                    public void onAdClose() {
                        AdManager.loadInterstitial(PhotoFrameActivity.this, AdConfig.interstitialGoogleId1,
                                AdConfig.interstitialGoogleId2, AdConfig.interstitialGoogleId3, AdConfig.interstitialTimer);
                    }
                });
    }

    private void finishWithFrame(String path, String folder) {
        // Once the activity is finishing, a later call sets no second result.
        if (isFinishing()) {
            return;
        }
        Intent result = new Intent();
        result.putExtra("BUNDLE_KEY_FRAME_PATH", path);
        result.putExtra("foldername", folder);
        result.putExtra("framenumber", frameNumber);
        // Copied into an ArrayList because putExtra needs a Serializable, and the field is only
        // typed as List.
        result.putExtra("BUNDLE_KEY_FRAME_SELECTED", (Serializable) new ArrayList<>(frames));
        setResult(RESULT_OK, result);
        finish();
    }
}
