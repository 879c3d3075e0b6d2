// Stand-in for the image picker library's configuration (the vendored nguyenhoanglam ImagePicker, not in
// the first commit): what ImagePickerBuilder / ImagePicker collect and ImagePickerActivity reads.
package picker;

import java.io.Serializable;
import java.util.ArrayList;

import rose.photo.frame.flower.editor.imagepicker.model.Image;

public class ImagePickerConfig implements Serializable {
    static final String EXTRA_CONFIG = "ImagePickerConfig";
    /** The extra under which the picked images come back. */
    public static final String EXTRA_IMAGES = "ImagePickerImages";

    String toolbarColor = "#212121";
    String statusBarColor = "#000000";
    String toolbarTextColor = "#FFFFFF";
    String toolbarIconColor = "#FFFFFF";
    String accentColor = "#4CAF50";
    String backgroundColor = "#424242";
    boolean showGifs = true;
    boolean folderMode = true;
    boolean multipleMode = true;
    boolean alwaysShowDoneButton;
    boolean keepScreenOn;
    String folderTitle = "Albums";
    String imageTitle = "Tap to select";
    String doneTitle = "Done";
    String limitMessage = "You have reached selection limit";
    String emptyMessage = "No images found";
    int maxSize = Integer.MAX_VALUE;
    int requestCode = 100;
    transient ArrayList<Image> selectedImages = new ArrayList<>();
}
