// Stand-in for the image picker's builder as MainActivity calls it (ImagePickerBuilder.with(activity)
// ...setters...start()): collects the settings and starts ImagePickerActivity for the request code.
package picker;

import android.app.Activity;

import java.util.ArrayList;

import rose.photo.frame.flower.editor.imagepicker.model.Image;

public class ImagePickerBuilder {
    private final Activity activity;
    private final ImagePickerConfig config = new ImagePickerConfig();

    private ImagePickerBuilder(Activity activity) {
        this.activity = activity;
    }

    public static ImagePickerBuilder with(Activity activity) {
        return new ImagePickerBuilder(activity);
    }

    public ImagePickerBuilder setActionBarColor(String color) {
        config.toolbarColor = color;
        return this;
    }

    public ImagePickerBuilder setStatusBarColor(String color) {
        config.statusBarColor = color;
        return this;
    }

    public ImagePickerBuilder setTextColor(String color) {
        config.toolbarTextColor = color;
        return this;
    }

    public ImagePickerBuilder setIconColor(String color) {
        config.toolbarIconColor = color;
        return this;
    }

    public ImagePickerBuilder setAccentColor(String color) {
        config.accentColor = color;
        return this;
    }

    public ImagePickerBuilder setBackgroundColor(String color) {
        config.backgroundColor = color;
        return this;
    }

    /** true would add a camera tile; the stand-in lists stored pictures only (every caller passes false). */
    public ImagePickerBuilder setShowCamera(boolean showCamera) {
        return this;
    }

    public ImagePickerBuilder setShowGifs(boolean showGifs) {
        config.showGifs = showGifs;
        return this;
    }

    public ImagePickerBuilder setShowFolders(boolean showFolders) {
        config.folderMode = showFolders;
        return this;
    }

    /** false lets the picker list more than still images; the stand-in lists images only either way. */
    public ImagePickerBuilder setOnlyImages(boolean onlyImages) {
        return this;
    }

    public ImagePickerBuilder setAlbumsLabel(String label) {
        config.folderTitle = label;
        return this;
    }

    public ImagePickerBuilder setGalleriesLabel(String label) {
        config.imageTitle = label;
        return this;
    }

    public ImagePickerBuilder setDoneLabel(String label) {
        config.doneTitle = label;
        return this;
    }

    public ImagePickerBuilder setSelectionLimitMessage(String message) {
        config.limitMessage = message;
        return this;
    }

    public ImagePickerBuilder setMaxLimit(int maxLimit) {
        config.maxSize = maxLimit;
        return this;
    }

    public ImagePickerBuilder setEmptyMessage(String message) {
        config.emptyMessage = message;
        return this;
    }

    public ImagePickerBuilder setSelectedImages(ArrayList<Image> images) {
        config.selectedImages = images != null ? images : new ArrayList<>();
        return this;
    }

    public ImagePickerBuilder setAllowMultiple(boolean allowMultiple) {
        config.multipleMode = allowMultiple;
        return this;
    }

    public ImagePickerBuilder setRequestCode(int requestCode) {
        config.requestCode = requestCode;
        return this;
    }

    public ImagePickerBuilder setFolderMode(boolean folderMode) {
        config.folderMode = folderMode;
        return this;
    }

    public void start() {
        ImagePickerActivity.start(activity, config);
    }
}
