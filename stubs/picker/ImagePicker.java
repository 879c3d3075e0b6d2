// Stand-in for the image picker's builder as PhotoEditorActivity calls it (ImagePicker.with(activity)
// ...setters...start()): collects the settings and starts ImagePickerActivity for the request code.
package picker;

import android.app.Activity;

import java.util.ArrayList;

import rose.photo.frame.flower.editor.imagepicker.model.Image;

public class ImagePicker {
    private final Activity activity;
    private final ImagePickerConfig config = new ImagePickerConfig();

    private ImagePicker(Activity activity) {
        this.activity = activity;
    }

    public static ImagePicker with(Activity activity) {
        return new ImagePicker(activity);
    }

    public ImagePicker setToolbarColor(String color) {
        config.toolbarColor = color;
        return this;
    }

    public ImagePicker setStatusBarColor(String color) {
        config.statusBarColor = color;
        return this;
    }

    public ImagePicker setToolbarTextColor(String color) {
        config.toolbarTextColor = color;
        return this;
    }

    public ImagePicker setToolbarIconColor(String color) {
        config.toolbarIconColor = color;
        return this;
    }

    public ImagePicker setProgressBarColor(String color) {
        config.accentColor = color;
        return this;
    }

    public ImagePicker setBackgroundColor(String color) {
        config.backgroundColor = color;
        return this;
    }

    /** true would open only the camera; the stand-in has no camera, every caller passes false. */
    public ImagePicker setCameraOnly(boolean cameraOnly) {
        return this;
    }

    public ImagePicker setMultipleMode(boolean multipleMode) {
        config.multipleMode = multipleMode;
        return this;
    }

    public ImagePicker setFolderMode(boolean folderMode) {
        config.folderMode = folderMode;
        return this;
    }

    /** true would add a camera tile; the stand-in lists stored pictures only (every caller passes false). */
    public ImagePicker setShowCamera(boolean showCamera) {
        return this;
    }

    public ImagePicker setFolderTitle(String title) {
        config.folderTitle = title;
        return this;
    }

    public ImagePicker setImageTitle(String title) {
        config.imageTitle = title;
        return this;
    }

    public ImagePicker setDoneTitle(String title) {
        config.doneTitle = title;
        return this;
    }

    public ImagePicker setLimitMessage(String message) {
        config.limitMessage = message;
        return this;
    }

    public ImagePicker setMaxSize(int maxSize) {
        config.maxSize = maxSize;
        return this;
    }

    /** Where camera shots would be saved; the stand-in takes none. */
    public ImagePicker setSavePath(String savePath) {
        return this;
    }

    public ImagePicker setSelectedImages(ArrayList<Image> images) {
        config.selectedImages = images != null ? images : new ArrayList<>();
        return this;
    }

    public ImagePicker setAlwaysShowDoneButton(boolean alwaysShowDoneButton) {
        config.alwaysShowDoneButton = alwaysShowDoneButton;
        return this;
    }

    public ImagePicker setRequestCode(int requestCode) {
        config.requestCode = requestCode;
        return this;
    }

    public ImagePicker setKeepScreenOn(boolean keepScreenOn) {
        config.keepScreenOn = keepScreenOn;
        return this;
    }

    public void start() {
        ImagePickerActivity.start(activity, config);
    }
}
