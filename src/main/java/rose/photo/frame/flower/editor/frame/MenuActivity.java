/*
 * Home screen of the app. onCreate goes fullscreen, applies the saved locale, records first-launch
 * flags, creates the image and share folders with their marker files, sets the file-provider
 * authority and starts MenuNative to load frame categories into the list. A picked frame comes
 * back through onActivityResult with request 106. Its extras are kept in fields and forwarded by
 * openEditor to PhotoEditorActivity, which adds extras that depend on the editor type. Back shows
 * an interstitial for non-premium users who are online and finishes the activity afterwards, or
 * finishes at once otherwise.
 */
package rose.photo.frame.flower.editor.frame;

import app.layout.BaseActivity;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import ads.AdManager;

import app.ads.AdConfig;
import colors.ColorPalette;
import app.layout.AppConstants;
import app.layout.EditorType;
import app.layout.FileUtils;
import app.layout.FrameItem;
import app.layout.Logger;
import app.ui.StickerType;
import app.layout.TouchUpListener;
import app.prefs.AppConfig;
import app.prefs.LocaleManager;
import app.prefs.PrefStore;
import photoeditor.core.CircularRevealUtils;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import rose.photo.frame.flower.editor.R;
import rose.photo.frame.flower.editor.video.network.ConnectivityReceiver;

public class MenuActivity extends BaseActivity implements TouchUpListener {
    ImageView backButton;
    private List<FrameItem> selectedFrames;
    int dominantColor;
    private String framePath;
    private String frameFolder;
    private String frameNumber;
    String photoPath;
    ArrayList<String> selectedImages;
    /**
     * Sent to the editor as IS_SORT_TAB, and forced to false for frame launches.
     */
    private boolean isSortTab = false;
    /**
     * Tab the editor opens on first, sent as BUNDLE_KEY_FIRST_TAB_NAME.
     */
    private StickerType firstTab = StickerType.TATTOO;

    /**
     * Makes the directory, then creates the empty file only if it is missing. An IOException is
     * printed and otherwise ignored.
     */
    private void initFolder(String dirPath, String filePath) {
        FileUtils.makeDirs(dirPath);
        File file = new File(filePath);
        if (file.exists()) {
            return;
        }
        try {
            file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Extras depend on the type. A collage sends the picked list with its size as the grid style
     * and starts at image 0. A frame sends the fields filled by onActivityResult. Type, sort flag
     * and first tab are always added.
     */
    public void openEditor(EditorType editorType) {
        Intent intent = new Intent(this, PhotoEditorActivity.class);
        if (editorType == EditorType.PHOTO_EDITOR) {
            intent.putExtra("BUNDLE_KEY_PATH_FILE_EDITOR", this.photoPath);
        } else if (editorType == EditorType.PHOTO_COLLAGE) {
            intent.putExtra("BUNDLE_KEY_GRID_STYLE", this.selectedImages.size());
            intent.putExtra("BUNDLE_KEY_IMAGE_INDEX", 0);
            intent.putStringArrayListExtra("BUNDLE_KEY_LIST_IMG_PICK", this.selectedImages);
        } else if (editorType == EditorType.PHOTO_FRAME) {
            this.isSortTab = false;
            intent.putExtra("BUNDLE_KEY_PATH_FILE_FRAME", this.framePath);
            intent.putExtra("foldername", this.frameFolder);
            intent.putExtra("framenumber", this.frameNumber);
            // The cast only works if the list instance is Serializable, which holds for the list
            // read back with getSerializableExtra.
            intent.putExtra("BUNDLE_KEY_FRAME_SELECTED", (Serializable) this.selectedFrames);
        }
        intent.putExtra("BUNDLE_KEY_TYPE_PHOTO_EDITOR", editorType);
        intent.putExtra("IS_SORT_TAB", this.isSortTab);
        intent.putExtra("BUNDLE_KEY_FIRST_TAB_NAME", this.firstTab);
        startActivity(intent);
        // After launching, the sticker page index is reset to 0 and FLAG_NOT_TOUCHABLE (16) is
        // cleared so the window accepts touches again.
        resetStickerPage();
        getWindow().clearFlags(16);
    }

    @Override // android.app.Activity
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only an OK result (-1) for request 106 is handled, and it immediately opens the frame
        // editor with the returned extras.
        if (resultCode == -1 && requestCode == 106) {
            this.framePath = intent.getStringExtra("BUNDLE_KEY_FRAME_PATH");
            this.frameFolder = intent.getStringExtra("foldername");
            this.frameNumber = intent.getStringExtra("framenumber");
            this.selectedFrames = (List) intent.getSerializableExtra("BUNDLE_KEY_FRAME_SELECTED");
            openEditor(EditorType.PHOTO_FRAME);
        }
    }

    @Override // android.app.Activity
    public void onBackPressed() {
        // The ad path needs both a non-premium user and a connection. The loader time falls back
        // to 1500 when unset, and any other case finishes at once.
        if (!PrefStore.getBoolean(AppConfig.premiumUserKey, false) && ConnectivityReceiver.isConnected()) {
            AdManager.showInterstitial(this, AdConfig.interstitialMenuActivityOnBackPressedShow, PrefStore.getBoolean(AppConfig.showLoaderInAdsKey, false), R.layout.dialog_ad_loader, PrefStore.getInt(AppConfig.adsLoaderTimeKey, 1500), true, new AdManager.CloseListener() {
                @Override // ads.AdManager.CloseListener
                public void onAdClose() {
                    // Once the ad closes, another interstitial is preloaded for non-premium users.
                    // Finishing happens separately in onActionAfterClose.
                    if (!PrefStore.getBoolean(AppConfig.premiumUserKey, false)) {
                        AdManager.loadInterstitial(MenuActivity.this, AdConfig.interstitialGoogleId1, AdConfig.interstitialGoogleId2, AdConfig.interstitialGoogleId3, AdConfig.interstitialTimer);
                    }
                }

                @Override // ads.AdManager.CloseListener
                public void onActionAfterClose() {
                    MenuActivity.this.finish();
                }
            });
        } else {
            finish();
        }
    }

    @Override // android.app.Activity
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Logger.info("RUN", "MenuActivity");
        Logger.log("", "");
        // 1024 is FLAG_FULLSCREEN.
        getWindow().setFlags(1024, 1024);
        setContentView(R.layout.activity_menu);
        ButterKnife.bind(this);
        // The back button is looked up directly rather than through a bound field.
        this.backButton = (ImageView) findViewById(R.id.image_back);
        CircularRevealUtils.showFeedbackIfNeeded(this);
        LocaleManager.applySavedLocale(this);
        // The first run stores OPEN_FIRST_APP as false and isShowFullWhenActivityResult as false.
        // Every later run sets isShowFullWhenActivityResult to true.
        if (PrefStore.getBoolean("OPEN_FIRST_APP", true)) {
            PrefStore.putBoolean("OPEN_FIRST_APP", false);
            PrefStore.putBoolean("isShowFullWhenActivityResult", false);
        } else {
            PrefStore.putBoolean("isShowFullWhenActivityResult", true);
        }
        initFolder(AppConstants.imageDirectory, AppConstants.imageNoMediaPath);
        initFolder(AppConstants.shareDirectory, AppConstants.shareNoMediaPath);
        // Used when building FileProvider URIs, so it must match the provider authority declared
        // for this package.
        AppConstants.fileProviderAuthority = getPackageName() + ".fileprovider";
        // Needs setContentView to have run, because MenuNative binds to views in this window and
        // starts the frame request at once.
        MenuNative.start(this, 0);
        // Picks a colour from the palette of a drawable, falling back to white, and stores it when
        // generation completes.
        ColorPalette.from(BitmapFactory.decodeResource(getResources(), R.drawable.img_rate_dialog)).generate(new ColorPalette.OnGeneratedListener() {
            @Override
            public void onGenerated(ColorPalette palette) {
                MenuActivity.this.dominantColor = palette.getColor(androidx.core.content.ContextCompat.getColor(MenuActivity.this, R.color.white));
            }
        });
        this.backButton.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    private void resetStickerPage() {
        PrefStore.putInt("STICKER_INDEX_PAGE", 0);
    }

    @Override // android.content.ContextWrapper
    protected void attachBaseContext(Context context) {
        // Wraps the base context with the saved locale so resources resolve in that language from
        // the start.
        super.attachBaseContext(LocaleManager.applySavedLocale(context));
    }

    @Override // app.layout.TouchUpListener
    public void onTouchUp(View v, MotionEvent event) {
    }

    @Override // android.app.Activity
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override // android.app.Activity
    protected void onResume() {
        super.onResume();
    }
}
