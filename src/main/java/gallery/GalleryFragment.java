/*
 * Shows the device's photos in a four-column grid and keeps a multi-selection in PhotoGridAdapter.
 * onCreateView builds the view in code, loads folders with PhotoLoader and installs a tap handler
 * that enforces selectionLimit, and updateCount keeps the selected-of-limit text in step after
 * every change. setPreselected must be called before the view is created, because the adapter
 * reads it then. The blur, scrapbook and shape flags are read only when Done is tapped, and are
 * passed on as intent extras to RoseCollageActivity.
 */
package gallery;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import app.adapters.PhotoGridAdapter;
import app.photos.PhotoFolder;
import app.photos.PhotoLoader;

import rose.photo.frame.flower.editor.R;
import rose.photo.frame.flower.editor.activities.RoseCollageActivity;

/**
 * Photo selection for the collage and scrapbook: a grid of the device's photos where taps toggle
 * a selection of up to selectionLimit photos; Done opens the collage editor with them.
 */
public class GalleryFragment extends Fragment {
    /**
     * The collage layouts go up to nine photos (CollageLayouts.layoutsOfNine), in every mode.
     */
    public static final int DEFAULT_SELECTION_LIMIT = 9;
    /**
     * Grid columns, given both to the layout manager and to the adapter.
     */
    private static final int COLUMNS = 4;

    private final List<PhotoFolder> folders = new ArrayList<>();
    private PhotoGridAdapter adapter;
    private TextView countView;
    private boolean blur;
    private boolean scrapBook;
    private boolean shape;
    private int selectionLimit = DEFAULT_SELECTION_LIMIT;
    /**
     * Null unless setPreselected ran; handed to the adapter unchanged.
     */
    private ArrayList<String> preselected;

    /**
     * Photos shown as already selected when the grid opens.
     */
    public void setPreselected(ArrayList<String> photos) {
        this.preselected = photos;
    }

    public void setBlur(boolean blur) {
        this.blur = blur;
    }

    public void setScrapBook(boolean scrapBook) {
        this.scrapBook = scrapBook;
    }

    public void setShape(boolean shape) {
        this.shape = shape;
    }

    public void setSelectionLimit(int limit) {
        // Before the view exists updateCount does nothing. Lowering the limit later keeps photos
        // already selected and only blocks new picks.
        selectionLimit = limit;
        updateCount();
    }

    /**
     * Back clears the selection first; with nothing selected it closes the screen.
     */
    public void handleBackPressed() {
        if (adapter != null && !adapter.getSelectedPhotos().isEmpty()) {
            adapter.clearSelection();
            // Any cell may have been selected, so the whole grid is redrawn.
            adapter.notifyDataSetChanged();
            updateCount();
        } else if (getActivity() != null) {
            getActivity().finish();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);

        LinearLayout bar = new LinearLayout(inflater.getContext());
        bar.setGravity(Gravity.CENTER_VERTICAL);
        // 12 dp in pixels, e.g. 24 px at density 2.0.
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        bar.setPadding(pad, pad, pad, pad);
        countView = new TextView(inflater.getContext());
        // Width 0 with weight 1 lets the count take the spare width and pushes Done to the right
        // end.
        bar.addView(countView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        TextView doneView = new TextView(inflater.getContext());
        doneView.setText(R.string.gallery_done);
        doneView.setPadding(pad, 0, 0, 0);
        doneView.setOnClickListener(v -> openEditor());
        bar.addView(doneView);
        root.addView(bar);

        RecyclerView grid = new RecyclerView(inflater.getContext());
        grid.setLayoutManager(new GridLayoutManager(inflater.getContext(), COLUMNS));
        adapter = new PhotoGridAdapter(inflater.getContext(), Glide.with(this), folders, preselected, COLUMNS);
        adapter.setShowCamera(false);
        adapter.setSelectionListener((position, photo, count) -> {
            // The adapter locks after a tap (single pick); here each tap toggles one photo.
            PhotoGridAdapter.clickLocked = false;
            // Deselecting is allowed at the limit and only a new pick is refused. With limit 9 and
            // nine chosen, tapping a tenth photo shows the toast and returns false.
            if (!adapter.isSelected(photo) && adapter.getSelectedPhotos().size() >= selectionLimit) {
                Toast.makeText(getContext(), getString(R.string.gallery_limit, selectionLimit), Toast.LENGTH_SHORT).show();
                return false;
            }
            adapter.toggleSelection(photo);
            adapter.notifyItemChanged(position);
            updateCount();
            return true;
        });
        grid.setAdapter(adapter);
        root.addView(grid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

        // Cleared first so a recreated view does not append the folders a second time.
        folders.clear();
        folders.addAll(PhotoLoader.load(inflater.getContext(), false));
        adapter.notifyDataSetChanged();
        updateCount();
        return root;
    }

    private void updateCount() {
        if (countView != null && adapter != null) {
            countView.setText(getString(R.string.gallery_selected, adapter.getSelectedPhotos().size(), selectionLimit));
        }
    }

    private void openEditor() {
        // Done does nothing while the selection is empty or the fragment is detached.
        if (adapter == null || adapter.getSelectedPhotos().isEmpty() || getActivity() == null) return;
        Intent intent = new Intent(getActivity(), RoseCollageActivity.class);
        // The selection is copied into a new ArrayList, the type putStringArrayListExtra takes.
        intent.putStringArrayListExtra(RoseCollageActivity.SELECTED_IMAGE_PATHS, new ArrayList<>(adapter.getSelectedPhotos()));
        intent.putExtra("isBlur", blur);
        intent.putExtra("isScrapBook", scrapBook);
        intent.putExtra("isShape", shape);
        startActivity(intent);
    }
}
