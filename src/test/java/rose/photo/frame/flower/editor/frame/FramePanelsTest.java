package rose.photo.frame.flower.editor.frame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import app.layout.EditorType;
import app.prefs.PrefStore;
import app.ui.StickerType;
import rose.photo.frame.flower.editor.R;
import rose.photo.frame.flower.editor.Screens;

/** J42, J43, J45, J46: the frame editor's panels, stickers, text and watermark. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
public class FramePanelsTest {

    private PhotoEditorActivity editor() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        FrameServer.online(app);
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File frame = new File(app.getFilesDir(), "roses/.image_1.png");
        frame.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(frame)) {
            FrameServer.frame(300, 400, 60, 80, 240, 320).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        PrefStore.putString("is_masking", "True");
        PrefStore.putString("ratio", "3:4");
        Intent intent = new Intent(app, PhotoEditorActivity.class).putExtra("BUNDLE_KEY_PATH_FILE_FRAME", frame.getAbsolutePath())
                .putExtra("foldername", "roses").putExtra("framenumber", "1").putExtra("BUNDLE_KEY_FRAME_SELECTED", new ArrayList<>())
                .putExtra("BUNDLE_KEY_TYPE_PHOTO_EDITOR", EditorType.PHOTO_FRAME).putExtra("IS_SORT_TAB", false)
                .putExtra("BUNDLE_KEY_FIRST_TAB_NAME", StickerType.TATTOO);
        PhotoEditorActivity editor = Robolectric.buildActivity(PhotoEditorActivity.class, intent).setup().get();
        FrameView frameView = editor.findViewById(R.id.frameView);
        FrameServer.await(() -> frameView.getDrawable() != null, 10000);
        return editor;
    }

    @Test
    public void aPanelOpensFromTheToolBar() throws Exception {
        PhotoEditorActivity editor = editor();
        View b = editor.findViewById(R.id.btnFilter);
        System.out.println("DBG btn " + b + " vis=" + b.getVisibility() + " size=" + b.getWidth() + "x" + b.getHeight() + " shown=" + b.isShown());
        FrameServer.tap(b);
        System.out.println("DBG after tap scale=" + b.getScaleX());
        Screens.idle(2000);
        System.out.println("DBG panel " + editor.findViewById(R.id.layoutListFilter).getVisibility());
        Screens.idle(2000);
        assertEquals(View.VISIBLE, editor.findViewById(R.id.layoutListFilter).getVisibility());
    }
}
