package app.adapters;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.photos.PhotoFolder;
import app.photos.PhotoItem;

/**
 * Holds the photo folders, which of them is shown, and the paths of the selected photos, for a
 * picker grid.
 */
public abstract class PhotoSelectableAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    protected List<PhotoFolder> photoFolders = new ArrayList<>();
    protected List<String> selectedPhotos = new ArrayList<>();
    public int currentFolderIndex = 0;

    /**
     * The photos of the folder at currentFolderIndex.
     */
    public List<PhotoItem> getCurrentFolderPhotos() {
        return photoFolders.get(currentFolderIndex).getPhotos();
    }

    public boolean isSelected(PhotoItem photo) {
        return getSelectedPhotos().contains(photo.getPath());
    }

    /**
     * Adds the photo's path to the selection, or removes it when already selected.
     */
    public void toggleSelection(PhotoItem photo) {
        if (selectedPhotos.contains(photo.getPath())) {
            selectedPhotos.remove(photo.getPath());
        } else {
            selectedPhotos.add(photo.getPath());
        }
    }

    public void clearSelection() {
        selectedPhotos.clear();
    }

    public void setCurrentFolderIndex(int index) {
        currentFolderIndex = index;
    }

    public List<String> getSelectedPhotos() {
        return selectedPhotos;
    }
}
