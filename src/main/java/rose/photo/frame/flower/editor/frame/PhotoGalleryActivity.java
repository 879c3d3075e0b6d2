/*
 * Lists the image files in the save folder as a three-column grid, newest first, with a centred
 * empty-gallery label laid over the grid. onCreate builds the views in code, fills the shared
 * photos list and binds an adapter to it. onResume rebuilds the list and the adapter only when the
 * static needsReload flag is set, and clears the flag first so that one request gives one reload.
 * loadPhotos sets the label's visibility, so it must run after the label exists.
 */
package rose.photo.frame.flower.editor.frame;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import app.layout.AppConstants;
import app.layout.BaseActivity;
import app.layout.PhotoListAdapter;
import rose.photo.frame.flower.editor.R;

/**
 * The saved pictures (AppConstants.saveFolder), newest first, in a three-column grid; a tap opens
 * PhotoDetailActivity. needsReload, set when a picture is deleted there, refreshes the grid on
 * return.
 */
public class PhotoGalleryActivity extends BaseActivity {
    /**
     * Static, so any screen can set it before this activity resumes; instances read and clear the
     * same value.
     */
    public static boolean needsReload = false;

    /**
     * One list instance is kept for the activity's life; loadPhotos clears and refills it, and
     * each adapter is built over it.
     */
    private final List<File> photos = new ArrayList<>();
    private RecyclerView photoGrid;
    private TextView emptyText;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        FrameLayout root = new FrameLayout(this);
        photoGrid = new RecyclerView(this);
        photoGrid.setLayoutManager(new GridLayoutManager(this, 3));
        root.addView(photoGrid, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        emptyText = new TextView(this);
        emptyText.setText(R.string.gallery_empty);
        emptyText.setGravity(Gravity.CENTER);
        root.addView(emptyText, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setContentView(root);
        // loadPhotos reads emptyText, so it has to run after the label is created above.
        loadPhotos();
        photoGrid.setAdapter(new PhotoListAdapter(this, photos));
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (needsReload) {
            needsReload = false;
            loadPhotos();
            // A new adapter is bound over the refilled list, so the grid is rebuilt rather than
            // patched item by item.
            photoGrid.setAdapter(new PhotoListAdapter(this, photos));
        }
    }

    private void loadPhotos() {
        photos.clear();
        // listFiles returns null when the folder is missing or unreadable; the list then stays
        // empty and the label shows.
        File[] files = new File(AppConstants.saveFolder).listFiles();
        if (files != null) {
            for (File file : files) {
                // Directories and dot-prefixed hidden files are skipped, and so is any name whose
                // extension is not listed.
                if (file.isFile() && !file.getName().startsWith(".") && isSupported(file.getName())) {
                    photos.add(file);
                }
            }
        }
        Collections.sort(photos, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                // b is compared before a, which gives descending order: times 200 and 100 sort as
                // 200, 100.
                return Long.compare(b.lastModified(), a.lastModified());
            }
        });
        emptyText.setVisibility(photos.isEmpty() ? View.VISIBLE : View.GONE);
    }

    private static boolean isSupported(String name) {
        // Locale.ROOT keeps lower-casing independent of the device language; the extensions
        // themselves are compared as stored.
        String lower = name.toLowerCase(Locale.ROOT);
        for (String extension : AppConstants.supportedExtensions) {
            // The dot is required, so a name like "photopng" does not match an entry "png".
            if (lower.endsWith("." + extension)) {
                return true;
            }
        }
        return false;
    }
}
