/*
 * Robolectric tests that walk the frame flow screen by screen against a local FrameServer: the
 * menu loads categories from the server, a category opens the frame list, a missing frame goes
 * through the download screen, and the pick reaches the editor, save and share. Robolectric does
 * not start activities on its own, so each test takes the intent a screen started from its shadow
 * and builds the next activity from it. Results travel back through receiveResult. Each test opens
 * its own server in try-with-resources. Frames land in the app's files directory, so the tests
 * share state through those files, the default preferences and the default Locale.
 */
package rose.photo.frame.flower.editor.frame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.preference.PreferenceManager;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import rose.photo.frame.flower.editor.R;
import rose.photo.frame.flower.editor.Screens;
import rose.photo.frame.flower.editor.activities.RoseShareActivity;

/** J41: frame categories → a frame that isn't on the device is downloaded → the frame editor → save → share. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
public class FrameChainTest {
    /**
     * One category whose folder "roses" matches the server paths and local file names below; its
     * frame_number "3" is why both frame grids are expected to hold three items.
     */
    private static final String CATEGORIES = "[{\"id\":\"1\",\"title\":\"Roses\",\"folder\":\"roses\",\"frame_number\":\"3\","
            + "\"image\":\"Frame_thumb/roses/1.webp\",\"ratio\":\"3:4\",\"is_masking\":\"True\",\"collage_num\":1,\"collage_type\":1}]";

    /**
     * Grants media and storage permissions on the shadow application before any screen is built,
     * so the screens' permission checks find them already granted.
     */
    private Application app() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return app;
    }

    @Test
    public void aCategoryFrameIsDownloadedEditedWithAPhotoAndShared() throws Exception {
        Application app = app();
        try (FrameServer server = new FrameServer()) {
            // The same generated bitmap is served as the full frame 2 and as all three thumbnails;
            // only frame 2 has a full image on the server.
            Bitmap frame = FrameServer.frame(300, 400, 60, 80, 240, 320);
            server.put("/api/frame", CATEGORIES).put("/Frame/roses/2.webp", frame).put("/Frame_thumb/roses/1.webp", frame)
                    .put("/Frame_thumb/roses/2.webp", frame).put("/Frame_thumb/roses/3.webp", frame);

            // The categories come from the server.
            MenuActivity menu = Robolectric.buildActivity(MenuActivity.class, new Intent(app, MenuActivity.class)).setup().get();
            RecyclerView categories = menu.findViewById(R.id.recycler_view);
            // The adapter and its rows exist only after the categories answer is parsed, so the
            // test waits for at least one row before clicking it.
            FrameServer.await(() -> categories.getAdapter() != null && categories.getChildCount() > 0, 10000);
            categories.getChildAt(0).findViewById(R.id.img_recy).performClick();
            Screens.idle(5000);
            // The click starts the frame list for a result; the captured intent carries the
            // category data into the activity built next.
            Intent frames = shadowOf(menu).getNextStartedActivityForResult().intent;
            assertEquals(PhotoFrameActivity.class.getName(), frames.getComponent().getClassName());

            // Frame 2 isn't on the device: its download badge opens the download screen.
            PhotoFrameActivity list = Robolectric.buildActivity(PhotoFrameActivity.class, frames).setup().get();
            Screens.idle(1000);
            RecyclerView grid = list.findViewById(R.id.grid_photo_Frames);
            // Measuring and laying out the grid by hand at 720 by 1400 pixels creates its view
            // holders; without this findViewHolderForAdapterPosition would find none.
            grid.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1400, View.MeasureSpec.EXACTLY));
            grid.layout(0, 0, 720, 1400);
            assertEquals(3, grid.getAdapter().getItemCount());
            // Adapter position 1 is frame 2, the one with no local file, so its download badge
            // must be visible.
            View badge = grid.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.img_download_frame);
            assertEquals(View.VISIBLE, badge.getVisibility());
            badge.performClick();
            Intent download = shadowOf(list).getNextStartedActivityForResult().intent;
            assertEquals(DownloadFrameActivity.class.getName(), download.getComponent().getClassName());

            DownloadFrameActivity downloader = Robolectric.buildActivity(DownloadFrameActivity.class, download).setup().get();
            View done = downloader.findViewById(R.id.img_done);
            FrameServer.await(() -> done.getVisibility() == View.VISIBLE, 10000);
            // The download is saved under the files directory in the category folder as a
            // dot-prefixed PNG; it must exist before done is tapped.
            File frameFile = new File(app.getFilesDir(), "roses/.image_2.png");
            assertTrue(frameFile.exists());
            done.performClick();
            Screens.idle(5000);
            assertTrue(downloader.isFinishing());
            // Delivers the downloader's result intent to the list as the answer to its download
            // request, as the system would after the downloader finishes.
            shadowOf(list).receiveResult(download, Activity.RESULT_OK, shadowOf(downloader).getResultIntent());
            Screens.idle(5000);
            assertTrue(list.isFinishing());
            Intent picked = shadowOf(list).getResultIntent();
            // The list hands back the downloaded file's path plus folder and frame count, which
            // the menu needs to open the editor.
            assertEquals(frameFile.getAbsolutePath(), picked.getStringExtra("BUNDLE_KEY_FRAME_PATH"));
            assertEquals("roses", picked.getStringExtra("foldername"));
            assertEquals("3", picked.getStringExtra("framenumber"));
            assertNotNull(picked.getSerializableExtra("BUNDLE_KEY_FRAME_SELECTED"));

            // Back in the categories, the pick opens the frame editor.
            shadowOf(menu).receiveResult(frames, Activity.RESULT_OK, picked);
            // After the menu gets the pick, the screen it starts next must be the frame editor.
            Intent editorIntent = Screens.next(menu);
            assertEquals(PhotoEditorActivity.class.getName(), editorIntent.getComponent().getClassName());
            PhotoEditorActivity editor = Robolectric.buildActivity(PhotoEditorActivity.class, editorIntent).setup().get();
            FrameView frameView = editor.findViewById(R.id.frameView);
            // The editor loads the frame asynchronously, so the test waits until the frame view
            // holds a drawable.
            FrameServer.await(() -> frameView.getDrawable() != null, 10000);

            // The user picks a photo for the frame's window.
            File photo = new File(app.getExternalFilesDir(null), "blue.jpg");
            // A plain blue 200 by 200 JPEG; compression noise is why the pixel checks below use
            // loose thresholds, above 180 and below 80, rather than exact colours.
            Bitmap blue = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
            blue.eraseColor(Color.BLUE);
            try (FileOutputStream out = new FileOutputStream(photo)) {
                blue.compress(Bitmap.CompressFormat.JPEG, 95, out);
            }
            FrameServer.changePhoto(editor, photo);
            Screens.shot(editor, "frame-editor");

            // Drains the screens already started so the polling loop below sees only screens
            // started by the save.
            while (Screens.next(editor) != null) {
                // the screens started so far
            }
            editor.findViewById(R.id.btnSaveTop).performClick();
            Intent share = null;
            // Saving runs in the background; the loop idles and polls for up to 15 seconds,
            // skipping any started screen that is not the share screen.
            long end = System.currentTimeMillis() + 15000;
            while (share == null && System.currentTimeMillis() < end) {
                Screens.idle(200);
                Thread.sleep(20);
                Intent next = Screens.next(editor);
                if (next != null && next.getComponent().getClassName().equals(RoseShareActivity.class.getName())) {
                    share = next;
                }
            }
            assertNotNull(share);
            assertEquals(RoseShareActivity.class.getName(), share.getComponent().getClassName());
            File saved = new File(share.getStringExtra("path"));
            BitmapFactory.Options options = new BitmapFactory.Options();
            // A bounds-only decode reads the MIME type without loading pixels, proving the saved
            // file is a JPEG.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(saved.getAbsolutePath(), options);
            assertEquals("image/jpeg", options.outMimeType);
            Bitmap out = BitmapFactory.decodeFile(saved.getAbsolutePath());
            // A PNG copy of the result is written next to the screenshots for inspection.
            try (FileOutputStream copy = new FileOutputStream("target/screens/frame-saved.png")) {
                out.compress(Bitmap.CompressFormat.PNG, 100, copy);
            }
            // The window holds the blue photo, the frame stays red around it.
            int center = out.getPixel(out.getWidth() / 2, out.getHeight() / 2);
            assertTrue("window shows the photo: " + Integer.toHexString(center), Color.blue(center) > 180 && Color.red(center) < 80);
            // Row 2 at the horizontal middle lies on the frame's top border, outside the photo
            // window.
            int edge = out.getPixel(out.getWidth() / 2, 2);
            assertTrue("frame around it: " + Integer.toHexString(edge), Color.red(edge) > 180 && Color.blue(edge) < 80);
            // At least one request for the full frame proves the frame came over the network and
            // not from an earlier local copy.
            assertFalse(server.hits("/Frame/roses/2.webp") == 0);
            saved.delete();
        }
    }

    /** With Arabic saved as the app's language, a frame downloaded from the list is fetched and handed back under its ASCII-numbered file. */
    @Test
    public void withArabicSavedADownloadedFrameComesBack() throws Exception {
        Application app = app();
        // The default Locale is restored in finally so the Arabic setting does not leak into later
        // tests.
        Locale before = Locale.getDefault();
        // commit writes synchronously, so the preference is in place before the menu is created.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("language_key", "ar").commit();
        try (FrameServer server = new FrameServer()) {
            server.put("/api/frame", CATEGORIES).put("/Frame/roses/2.webp", FrameServer.frame(300, 400, 60, 80, 240, 320));
            // Removing any copy left by another test keeps frame 2 missing, so its download badge
            // appears.
            new File(app.getFilesDir(), "roses/.image_2.png").delete();
            MenuActivity menu = Robolectric.buildActivity(MenuActivity.class, new Intent(app, MenuActivity.class)).setup().get();
            RecyclerView categories = menu.findViewById(R.id.recycler_view);
            FrameServer.await(() -> categories.getAdapter() != null && categories.getChildCount() > 0, 10000);
            categories.getChildAt(0).findViewById(R.id.img_recy).performClick();
            Screens.idle(5000);
            PhotoFrameActivity list = Robolectric.buildActivity(PhotoFrameActivity.class, shadowOf(menu).getNextStartedActivityForResult().intent).setup().get();
            RecyclerView grid = list.findViewById(R.id.grid_photo_Frames);
            FrameServer.layout(grid);
            grid.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.img_download_frame).performClick();
            Intent download = shadowOf(list).getNextStartedActivityForResult().intent;
            DownloadFrameActivity downloader = Robolectric.buildActivity(DownloadFrameActivity.class, download).setup().get();
            View done = downloader.findViewById(R.id.img_done);
            FrameServer.await(() -> done.getVisibility() == View.VISIBLE, 10000);
            done.performClick();
            Screens.idle(5000);
            shadowOf(list).receiveResult(download, Activity.RESULT_OK, shadowOf(downloader).getResultIntent());
            Screens.idle(5000);
            assertTrue(list.isFinishing());
            // The expected path is built with the literal digit 2, so the check fails if the file
            // name was formatted with locale digits.
            assertEquals(new File(app.getFilesDir(), "roses/.image_2.png").getAbsolutePath(),
                    shadowOf(list).getResultIntent().getStringExtra("BUNDLE_KEY_FRAME_PATH"));
        } finally {
            Locale.setDefault(before);
        }
    }

    /** An empty answer (200, no body) to the categories request closes the loading dialog. */
    @Test
    public void anEmptyCategoriesAnswerClosesTheLoadingDialog() throws Exception {
        Application app = app();
        try (FrameServer server = new FrameServer()) {
            // The server answers the categories request with status 200 and an empty body.
            server.put("/api/frame", "");
            Robolectric.buildActivity(MenuActivity.class, new Intent(app, MenuActivity.class)).setup();
            // Right after setup the latest dialog is the loading dialog shown while categories are
            // fetched.
            Dialog loading = ShadowDialog.getLatestDialog();
            assertTrue(loading instanceof ProgressDialog);
            // Waiting for the request first shows the dialog closes in response to the empty
            // answer, not before the request was made.
            FrameServer.await(() -> server.hits("/api/frame") > 0, 10000);
            FrameServer.await(() -> !loading.isShowing(), 10000);
        }
    }

    /** After the frame list's screen is recreated (e.g. a rotation), the grid lists the category's frames and a tap still picks one. */
    @Test
    public void theFrameListIsBackAfterItsScreenIsRecreated() throws Exception {
        Application app = app();
        // Writing frame 1 locally makes position 0 pickable without any download or server.
        File first = new File(app.getFilesDir(), "roses/.image_1.png");
        first.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(first)) {
            FrameServer.frame(30, 40, 5, 5, 25, 35).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The intent carries the same folder and frame count extras the menu's pick would.
        Intent intent = new Intent(app, PhotoFrameActivity.class).putExtra("folder", "roses").putExtra("framenumber", "3");
        ActivityController<PhotoFrameActivity> controller = Robolectric.buildActivity(PhotoFrameActivity.class, intent).setup();
        // recreate destroys the activity and builds a new one from its saved state; controller.get
        // then returns the new instance.
        controller.recreate();
        PhotoFrameActivity list = controller.get();
        RecyclerView grid = list.findViewById(R.id.grid_photo_Frames);
        assertNotNull("the list is shown", grid);
        FrameServer.layout(grid);
        assertEquals(3, grid.getAdapter().getItemCount());
        // Tapping the locally present frame 1 must finish the recreated list with that file's path
        // as its result.
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        Screens.idle(5000);
        assertTrue(list.isFinishing());
        assertEquals(first.getAbsolutePath(), shadowOf(list).getResultIntent().getStringExtra("BUNDLE_KEY_FRAME_PATH"));
    }
}
