/*
 * Hosts a gallery screen whose theme comes from a stored dark-mode preference and whose locale is
 * applied both when the base context is attached and again after the layout is set. It attaches a
 * gallery fragment and passes it three mode flags read from the launching intent. Back presses go
 * to a gallery fragment if one is attached, and a stored effect value is cleared on every back
 * press.
 */
package rose.photo.frame.flower.editor.activities;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import gallery.GalleryFragment;
import launcher.GalleryLauncher;
import app.prefs.AppConfig;
import app.prefs.LocaleManager;
import app.prefs.PrefStore;

import rose.photo.frame.flower.editor.R;

public class RoseCollegeGallery extends AppCompatActivity {

    GalleryFragment galleryFragment;
    boolean isBlur;
    boolean isScrapBook;
    boolean isShape;

    @Override
    public void onBackPressed() {
        boolean handled = false;
        // Only the first gallery fragment found handles the back press
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof GalleryFragment) {
                ((GalleryFragment) fragment).handleBackPressed();
                handled = true;
                break;
            }
        }
        if (!handled) {
            super.onBackPressed();
        }
        // This runs whether or not a fragment handled the press, so the stored effect value is
        // reset to empty each time.
        PrefStore.putString(AppConfig.effectKey, "");
    }

    @Override
    protected void onCreate(Bundle bundle) {
        // The theme is chosen before super.onCreate so that the views inflated afterwards use it.
        if (PrefStore.getBoolean("is_dark_mode", false)) {
            setTheme(R.style.darkTheme);
        } else {
            setTheme(R.style.lightTheme);
        }
        super.onCreate(bundle);
        setContentView(R.layout.activity_college_gallery);
        LocaleManager.applySavedLocale(this);
        this.isBlur = getIntent().getBooleanExtra("isBlur", false);
        this.isScrapBook = getIntent().getBooleanExtra("isScrapBook", false);
        this.isShape = getIntent().getBooleanExtra("isShape", false);
        this.galleryFragment = GalleryLauncher.attach(this, R.id.gallery_fragment_container, true, null);
        this.galleryFragment.setBlur(this.isBlur);
        this.galleryFragment.setScrapBook(this.isScrapBook);
        this.galleryFragment.setShape(this.isShape);
        // In scrapbook mode the default limit is not applied, so the fragment keeps whatever limit
        // it already has.
        if (!this.isScrapBook) {
            this.galleryFragment.setSelectionLimit(GalleryFragment.DEFAULT_SELECTION_LIMIT);
        }
    }

    @Override
    protected void attachBaseContext(Context base) {
        // The saved locale is applied to the base context before it is attached, so this
        // activity's resources use it.
        super.attachBaseContext(LocaleManager.applySavedLocale(base));
    }
}
