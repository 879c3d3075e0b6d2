package rose.photo.frame.flower.editor.activities;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

import app.layout.EditorType;

import rose.photo.frame.flower.editor.frame.PhotoEditorActivity;

/**
 * Entry of the collage editor: hands the picked photos (SELECTED_IMAGE_PATHS, or one photo under
 * selected_image_path) to the frame/collage editor in PHOTO_COLLAGE mode, with a grid of as many
 * cells as photos, and closes.
 */
public class RoseCollageActivity extends AppCompatActivity {
    public static final String SELECTED_IMAGE_PATHS = "selected_image_paths";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ArrayList<String> paths = getIntent().getStringArrayListExtra(SELECTED_IMAGE_PATHS);
        if (paths == null) {
            paths = new ArrayList<>();
            String path = getIntent().getStringExtra("selected_image_path");
            if (path != null) paths.add(path);
        }
        if (!paths.isEmpty()) {
            Intent intent = new Intent(this, PhotoEditorActivity.class);
            intent.putExtra("BUNDLE_KEY_TYPE_PHOTO_EDITOR", EditorType.PHOTO_COLLAGE);
            intent.putExtra("BUNDLE_KEY_GRID_STYLE", paths.size());
            intent.putExtra("BUNDLE_KEY_IMAGE_INDEX", 0);
            intent.putStringArrayListExtra("BUNDLE_KEY_LIST_IMG_PICK", paths);
            startActivity(intent);
        }
        finish();
    }
}
