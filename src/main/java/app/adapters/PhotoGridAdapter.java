/*
 * Fills a photo-picker grid from the current folder's photos, with an optional camera tile at
 * position 0. The tile appears only while showCamera is true and the first folder is current, and
 * it shifts every photo down one position. Each photo is loaded with Glide at one column's width
 * and shows a mark when it is already selected. On a tap, a photo reports its position, its item
 * and the selection count the tap would lead to through selectionListener. A static clickLocked
 * flag blocks further taps once one has been reported.
 */
package app.adapters;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.photos.PhotoFolder;
import app.photos.PhotoItem;
import app.prefs.ResultCallback;
import app.utils.ContextUtils;
import rose.photo.frame.flower.editor.R;

public class PhotoGridAdapter extends PhotoSelectableAdapter<PhotoGridAdapter.PhotoViewHolder> {

    private RequestManager glide;
    /**
     * Called on each accepted photo tap without a null check, so it must be set before photos can
     * be tapped.
     */
    public ResultCallback selectionListener  = null;
    public View.OnClickListener cameraClickListener = null;
    /**
     * Static, so it is shared by every instance. This class only sets it to true, and while it is
     * true photo taps are ignored.
     */
    public static boolean clickLocked;

    /**
     * Width in pixels of one grid column, used for both sides of the Glide target size.
     */
    private int columnWidth;

    private boolean showCamera = true, allowSelection = true;

    private int spanCount = 4;

    /**
     * Simply to load photos in list
     */
    public PhotoGridAdapter(Context context, RequestManager glide, List<PhotoFolder> folders) {
        this.photoFolders = folders;
        this.glide = glide;

        this.context = context;
        setupColumns(context, spanCount);
    }
    Context context;
    /**
     * Splits the full display width evenly; for example, 1080 px over 4 columns gives 270 px.
     * Integer division drops any remainder, and columnCount must not be zero because it is the
     * divisor.
     */
    private void setupColumns(Context context, int columnCount) {
        spanCount = columnCount;
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getMetrics(metrics);
        int screenWidth = metrics.widthPixels;

        columnWidth = screenWidth / spanCount;
    }

    /**
     * For load photos with selection indicate
     */
    public PhotoGridAdapter(Context context, RequestManager glide, List<PhotoFolder> folders, ArrayList<String> selectedPhotos, int columnCount) {
        // Runs the first constructor, which sizes the grid for 4 columns, and then sizes it again
        // for columnCount.
        this(context, glide, folders);
        setupColumns(context, columnCount);

        // Copies the given paths into a new list, so the caller's list is not changed; a null
        // argument starts with an empty selection.
        this.selectedPhotos = new ArrayList<>();
        if (selectedPhotos != null) {
            this.selectedPhotos.addAll(selectedPhotos);
        }
    }

    @Override
    public PhotoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_photo, parent, false);
        final PhotoViewHolder holder = new PhotoViewHolder(itemView);

        // Type 100 is the camera tile. Its click handler is set once here because a holder's view
        // type never changes.
        if (viewType == 100) {
            holder.photo.setScaleType(ImageView.ScaleType.CENTER);
            holder.photo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Shows the mark on the camera tile before forwarding the tap.
                    holder.selectedMark.setVisibility(View.VISIBLE);
                    if (cameraClickListener != null) {
                        cameraClickListener.onClick(v);
                    }
                }
            });
        }

        return holder;
    }

    @Override
    public void onViewRecycled(PhotoViewHolder holder) {
        // Cancels any pending load on the recycled image so it cannot land in the holder after
        // reuse.
        glide.clear(holder.photo);
        super.onViewRecycled(holder);
    }

    @Override
    public int getItemViewType(int position) {
        // While the camera tile is shown, position 0 is type 100 and all other positions are type
        // 101.
        if (hasCameraHeader() && position == 0) {
            return 100;
        } else {
            return 101;
        }
    }

    @Override
    public void onBindViewHolder(final PhotoViewHolder holder, int position) {

        if (getItemViewType(position) == 101) {
            List<PhotoItem> photos = getCurrentFolderPhotos();
            final PhotoItem item;
            if (hasCameraHeader()) {
                // Skips the camera tile; for example, position 3 maps to the photo at index 2.
                item = photos.get(position - 1);
            } else {
                item = photos.get(position);
            }

            // Glide is started only for a valid context. The load is sized to a column-wide square
            // and shows a placeholder while it runs.
            if (ContextUtils.isValidContext(holder.photo.getContext())) {
                // glide load image
                glide.load(new File(item.getPath()))
                        .apply(new RequestOptions().override(columnWidth, columnWidth))
                        .placeholder(R.drawable.image_show)
                        .into(holder.photo);
            }

            // set image selected
            boolean isSelected = isSelected(item);
            // Mark visibility and selected state are set on every bind, since a reused holder may
            // carry another photo's state.
            holder.selectedMark.setSelected(isSelected);
            holder.selectedMark.setVisibility(isSelected ? View.VISIBLE : View.GONE);
            holder.photo.setSelected(isSelected);


            final PhotoItem finalItem = item;
            holder.photo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only the first tap passes while the flag is clear. The mark is shown at
                    // once, before the listener decides what to do.
                    if(!clickLocked) {
                        clickLocked = true;
                        holder.selectedMark.setVisibility(View.VISIBLE);
                        // The count is the selection size after the tap: with 2 photos selected,
                        // tapping an unselected photo reports 3, and tapping a selected one
                        // reports 1.
                        selectionListener.onResult(holder.getAdapterPosition(),finalItem, getSelectedPhotos().size() + (isSelected(item) ? -1 : 1));
                    }
                }
            });
        } else {
            // set Default image
            holder.photo.setImageResource(R.drawable.black_border);
        }

    }

    @Override
    public int getItemCount() {
        // With no folders there are no photos, but the camera tile still adds one item when it is
        // shown.
        int photoSize = photoFolders.size() == 0 ? 0 : getCurrentFolderPhotos().size();
        if (hasCameraHeader()) {
            photoSize++;
        }
        return photoSize;
    }

    /**
     * Set the view which clicked to open camera
     */
    public void setCameraClickListener(View.OnClickListener cameraClickListener) {
        this.cameraClickListener = cameraClickListener;
    }

    public void setSelectionListener(ResultCallback selectionListener) {
        this.selectionListener = selectionListener;
    }

    public void setAllowSelection(boolean allowSelection) {
        this.allowSelection = allowSelection;
    }

    public void setShowCamera(boolean showCamera) {
        this.showCamera = showCamera;
    }

    public boolean hasCameraHeader() {
        // True only when the camera is enabled and the first folder is current.
        return showCamera && currentFolderIndex == 0;
    }

    public static class PhotoViewHolder extends RecyclerView.ViewHolder {
        public ImageView photo;
        public View selectedMark;

        public PhotoViewHolder(View itemView) {
            super(itemView);
            photo = (ImageView) itemView.findViewById(R.id.image_view_picker);
            selectedMark = itemView.findViewById(R.id.image_view_selected);
            // Starts hidden; binding shows it for selected photos.
            selectedMark.setVisibility(View.GONE);
        }
    }

}
