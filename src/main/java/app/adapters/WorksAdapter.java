/*
 * Shows saved media files as Glide-loaded covers and supports selecting several of them at once.
 * Selection lives in a sparse map from position to true and is shown as a selection button on each
 * row. The host changes it by toggling single rows, selecting all or clearing, and reads back the
 * selected positions and count. Taps, long taps and selection-button taps go to WorksListener with
 * the file and position. Deleting removes a file from disk and from the list, and calls onEmptied
 * when nothing remains.
 */
package app.adapters;

import android.content.Context;
import android.net.Uri;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.prefs.AppConfig;

import com.bumptech.glide.Glide;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import rose.photo.frame.flower.editor.R;

public class WorksAdapter extends RecyclerView.Adapter<WorksAdapter.WorksViewHolder> {
    /**
     * Suffixes accepted by MediaFileFilter, compared case-sensitively: clip.mp4 passes, photo.JPG
     * does not.
     */
    public static String[] extensions = {"jpg", "png", "gif", "jpeg", "mp4"};
    /**
     * Holds only selected positions, because unselecting deletes the key, so its size is the
     * selected count.
     */
    SparseBooleanArray selectedItems;
    /**
     * Last toggled position, or -1. It is cleared again when that row next binds.
     */
    private int selectedPosition = -1;
    private Context context;
    private WorksListener listener;
    private ArrayList<File> files;

    public WorksAdapter(Context context, ArrayList<File> arrayList, WorksListener worksListener) {
        this.context = context;
        this.listener = worksListener;
        this.files = arrayList;
        this.selectedItems = new SparseBooleanArray();
    }

    private File[] loadFiles() {
        File file = new File(AppConfig.dcimPhotoFrameDir);
        if (file.exists()) {
            File[] listFiles = file.listFiles(new MediaFileFilter());
            // Arrays.asList is backed by the array, so reversing the list reverses listFiles
            // itself before it is returned.
            Collections.reverse(Arrays.asList(listFiles));
            notifyDataSetChanged();
            return listFiles;
        }
        return null;
    }

    private void updateSelectionState(WorksViewHolder worksViewHolder, int i) {
        // Both branches reset selectedPosition if this is the row just toggled, so that marker
        // lasts only until the rebind that toggleSelection requests through notifyItemChanged.
        if (this.selectedItems.get(i, false)) {
            worksViewHolder.selectionButton.setVisibility(View.VISIBLE);
            if (this.selectedPosition == i) {
                resetSelectedPosition();
                return;
            }
            return;
        }
        worksViewHolder.selectionButton.setVisibility(View.GONE);
        if (this.selectedPosition == i) {
            resetSelectedPosition();
        }
    }

    public void clearSelection() {
        this.selectedItems.clear();
        notifyDataSetChanged();
    }

    public List<Integer> getSelectedPositions() {
        ArrayList arrayList = new ArrayList(this.selectedItems.size());
        // keyAt walks keys in ascending order, so toggling 3 and then 1 yields [1, 3].
        for (int i = 0; i < this.selectedItems.size(); i++) {
            arrayList.add(this.selectedItems.keyAt(i));
        }
        return arrayList;
    }

    public void onBindViewHolder(WorksViewHolder holder, int position) {
        Glide.with(this.context).load(Uri.fromFile(this.files.get(position))).into(holder.coverView);
        // These listeners are replaced on every bind and capture the position of that bind.
        holder.itemView.setOnClickListener(view -> {
            WorksListener worksListener = listener;
            if (worksListener == null) {
                return;
            }
            worksListener.onItemClick(view, files.get(position), position);
        });

        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            public boolean onLongClick(View view) {
                // Without a listener, returning false leaves the long press unconsumed.
                if (WorksAdapter.this.listener == null) {
                    return false;
                }
                WorksAdapter.this.listener.onItemLongClick(view, WorksAdapter.this.files.get(position), position);
                return true;
            }
        });
        holder.selectionButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (WorksAdapter.this.listener == null) {
                    return;
                }
                WorksAdapter.this.listener.onItemClick(view, WorksAdapter.this.files.get(position), position);
            }
        });
        updateSelectionState(holder, position);
    }

    public void deleteFile(int i) {
        File file = new File(files.get(i).getPath());
        // If the file is missing or the delete fails, the list, the selection and the listener are
        // left untouched.
        if (!file.exists() || !file.delete()) {
            return;
        }
        // Deleting shifts later positions, so the old selections would point at other files and
        // are dropped. The list keeps its order, so lower positions still name the same files.
        this.selectedItems.clear();
        this.files.remove(i);
        // onEmptied is called without a null check, so a listener is required when the last file
        // is deleted.
        if (this.files.isEmpty()) {
            this.listener.onEmptied();
        }
        resetSelectedPosition();
    }

    public void selectAll() {
        // Marks every current index from 0 to size minus 1; keys that are already set are simply
        // overwritten.
        for (int i = 0; i < this.files.size(); i++) {
            this.selectedItems.put(i, true);
        }
        notifyDataSetChanged();
    }

    public void toggleSelection(int i) {
        this.selectedPosition = i;
        if (this.selectedItems.get(i, false)) {
            this.selectedItems.delete(i);
        } else {
            this.selectedItems.put(i, true);
        }
        // Only this row rebinds, which shows or hides its selection button through
        // updateSelectionState.
        notifyItemChanged(i);
    }

    private void resetSelectedPosition() {
        this.selectedPosition = -1;
    }

    public int getSelectedCount() {
        return this.selectedItems.size();
    }

    public int getItemCount() {
        return this.files.size();
    }

    public WorksViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new WorksViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_works, viewGroup, false));
    }

    public interface WorksListener {
        void onItemClick(View view, File file, int i);

        void onItemLongClick(View view, File file, int i);

        void onEmptied();
    }

    class MediaFileFilter implements FilenameFilter {
        MediaFileFilter() {
        }

        /**
         * Returns true on the first suffix that matches; the directory argument is not used.
         */
        public boolean accept(File file, String str) {
            for (String extension : WorksAdapter.extensions) {
                if (str.endsWith(extension)) {
                    return true;
                }
            }
            return false;
        }
    }

    public class WorksViewHolder extends RecyclerView.ViewHolder {
        public ImageView coverView;
        ImageView selectionButton;

        public WorksViewHolder(View view) {
            super(view);
            this.coverView = (ImageView) view.findViewById(R.id.imageViewCover);
            this.selectionButton = (ImageView) view.findViewById(R.id.radiobtn_deleted);
        }
    }
}
