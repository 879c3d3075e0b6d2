/*
 * Drives the app's frame, effects, gallery and collage screens under Robolectric with native
 * graphics, and checks what each screen hands back or saves. Each test first builds its input
 * files on disk: red frames with transparent windows from FrameServer.frame, and solid photos
 * written by png. It then starts the activity with the extras it reads, taps views and waits on
 * the main looper. app() runs before every test that starts a screen, because it marks the device
 * online and grants media and storage permissions. PrefStore entries and the FrameCategoryAdapter
 * statics collageNum and collageType are set directly and are not reset between tests.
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
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import app.layout.EditorType;
import app.layout.FrameCategoryAdapter;
import app.prefs.AppConfig;
import app.prefs.PrefStore;
import app.ui.StickerType;
import collage.ItemRect;
import rose.photo.frame.flower.editor.R;
import rose.photo.frame.flower.editor.Screens;
import rose.photo.frame.flower.editor.activities.RoseCollageActivity;
import rose.photo.frame.flower.editor.frame_sticker.RoseStickerActivityLibSticker;

/** Frame masking, the downloaded-frame rule, effects (J44) and saved photos (J47), through the screens the user works in. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
public class FrameEditorTest {

    /**
     * Setup used before a screen is started: it fakes a connected Wi-Fi network, grants image
     * read/write permissions on the Robolectric application, and returns that application.
     */
    private Application app() {
        Application app = RuntimeEnvironment.getApplication();
        FrameServer.online(app);
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return app;
    }

    /**
     * Creates missing parent folders, then writes the bitmap as a lossless PNG whatever the file's
     * extension, so the gallery test's Picture1.jpg and Picture2.jpg hold PNG bytes; the file is
     * returned so calls can be chained.
     */
    private static File png(File file, Bitmap bitmap) throws Exception {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    @Test
    public void maskingFindsTheWindowsOfAMadeFrame() throws Exception {
        // The masking activity is made with new rather than through Robolectric, so no lifecycle
        // runs; only its method and its static result list are used.
        com.technozer.framemasking.MainActivity masking = new com.technozer.framemasking.MainActivity();
        // The 400×300 red frame has three windows given as left, top, right, bottom:
        // 300,20,380,120 (80×100), 20,40,200,260 (180×220) and a 2×2 one at 250,200.
        masking.a(FrameServer.frame(400, 300, 300, 20, 380, 120, 20, 40, 200, 260, 250, 200, 252, 202));
        List<ItemRect> rects = com.technozer.framemasking.MainActivity.itemRects;
        // Exactly two rects are expected, so the 2×2 window must not be reported, and the asserted
        // order puts the 80×100 window first.
        assertEquals(2, rects.size());
        assertEquals("300", rects.get(0).getXText());
        assertEquals("20", rects.get(0).getYText());
        assertEquals("80", rects.get(0).getWidthText());
        assertEquals("100", rects.get(0).getHeightText());
        assertEquals("20", rects.get(1).getXText());
        assertEquals("220", rects.get(1).getHeightText());
        // A frame with no window must leave the static list empty, so the list is cleared or
        // replaced on each call rather than added to.
        masking.a(FrameServer.frame(100, 100));
        assertTrue(com.technozer.framemasking.MainActivity.itemRects.isEmpty());
    }

    @Test
    public void aFrameOnTheDeviceIsPickedWithoutADownload() throws Exception {
        Application app = app();
        // Frame 1 of the lilies folder is put on the device and frame 2 is removed, giving one
        // local frame and one not yet downloaded.
        png(new File(app.getFilesDir(), "lilies/.image_1.png"), FrameServer.frame(30, 40, 5, 5, 25, 35));
        new File(app.getFilesDir(), "lilies/.image_2.png").delete();
        Intent intent = new Intent(app, PhotoFrameActivity.class).putExtra("folder", "lilies").putExtra("framenumber", "2");
        PhotoFrameActivity list = Robolectric.buildActivity(PhotoFrameActivity.class, intent).setup().get();
        RecyclerView grid = list.findViewById(R.id.grid_photo_Frames);
        // A RecyclerView creates its view holders only after measure and layout, hence the
        // explicit 720×1400 pass before findViewHolderForAdapterPosition.
        grid.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1400, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 720, 1400);
        View first = grid.findViewHolderForAdapterPosition(0).itemView;
        assertEquals(View.GONE, first.findViewById(R.id.img_download_frame).getVisibility());
        assertEquals(View.VISIBLE, grid.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.img_download_frame).getVisibility());
        // Picking the local frame must finish the list with that file's absolute path as the
        // result, with no download step in between.
        first.performClick();
        Screens.idle(5000);
        assertTrue(list.isFinishing());
        assertEquals(new File(app.getFilesDir(), "lilies/.image_1.png").getAbsolutePath(),
                shadowOf(list).getResultIntent().getStringExtra("BUNDLE_KEY_FRAME_PATH"));
    }

    @Test
    public void anEffectPickedOnTheEffectsScreenIsSavedAndReturned() throws Exception {
        Application app = app();
        // A solid orange photo makes any effect show up as a change of the centre pixel.
        Bitmap photo = Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.rgb(200, 120, 40));
        File in = png(new File(app.getExternalFilesDir(null), "effect-in.png"), photo);
        Intent intent = new Intent(app, FilterEffectsActivity.class).putExtra(FilterEffectsActivity.EXTRA_FILTER_PATH, in.getAbsolutePath());
        FilterEffectsActivity effects = Robolectric.buildActivity(FilterEffectsActivity.class, intent).setup().get();
        LinearLayout list = effects.findViewById(R.id.listEffect);
        // await keeps idling the main looper until the effects list holds more than two entries,
        // and fails after 10 seconds.
        FrameServer.await(() -> list.getChildCount() > 2, 10000);
        list.getChildAt(1).performClick();
        Screens.idle(1000);
        effects.findViewById(R.id.effectApply).performClick();
        FrameServer.await(effects::isFinishing, 10000);
        // The result reuses the input's extra key but names the output file; its pixel at (30,30),
        // the centre, must differ from the input colour.
        File out = new File(shadowOf(effects).getResultIntent().getStringExtra(FilterEffectsActivity.EXTRA_FILTER_PATH));
        Bitmap result = BitmapFactory.decodeFile(out.getAbsolutePath());
        assertNotNull(result);
        assertTrue("the effect changed the photo", result.getPixel(30, 30) != Color.rgb(200, 120, 40));
    }

    @Test
    public void savedPhotosAreListedAndOpenInTheDetailPager() throws Exception {
        app();
        // saveFolder is emptied first so that the grid starts from the two pictures written here;
        // the size assertion still allows more.
        File dir = new File(app.layout.AppConstants.saveFolder);
        dir.mkdirs();
        for (File old : dir.listFiles()) {
            old.delete();
        }
        File older = png(new File(dir, "Picture1.jpg"), FrameServer.frame(20, 20));
        File newer = png(new File(dir, "Picture2.jpg"), FrameServer.frame(20, 20));
        // Modification times of 1,000,000 and 2,000,000 ms make Picture2 the newer file, and the
        // list passed to the detail screen must start with it.
        older.setLastModified(1_000_000L);
        newer.setLastModified(2_000_000L);
        PhotoGalleryActivity gallery = Robolectric.buildActivity(PhotoGalleryActivity.class).setup().get();
        RecyclerView grid = findRecycler(gallery.getWindow().getDecorView());
        grid.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1400, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 720, 1400);
        assertTrue(grid.getAdapter().getItemCount() >= 2);
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent detail = Screens.next(gallery);
        assertEquals(PhotoDetailActivity.class.getName(), detail.getComponent().getClassName());
        List<?> listed = (List<?>) detail.getSerializableExtra("LIST_PHOTO");
        assertEquals(newer, listed.get(0));

        // The detail screen is started with the exact intent the gallery produced, so it shows the
        // list as it was handed over.
        PhotoDetailActivity pager = Robolectric.buildActivity(PhotoDetailActivity.class, detail).setup().get();
        FrameServer.tap(pager.findViewById(R.id.image_edit_photo));
        Intent edit = Screens.next(pager);
        assertEquals(PhotoEditorActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals(newer.getAbsolutePath(), edit.getStringExtra("BUNDLE_KEY_PATH_FILE_EDITOR"));
        // Delete goes through a confirmation dialog; only after btnDelete is pressed does the
        // shown photo, the newer one, vanish while the older file stays.
        pager.findViewById(R.id.image_delete_photo).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.btnDelete).performClick();
        Screens.idle(1000);
        assertFalse(newer.exists());
        assertTrue(older.exists());
        // Removes the remaining picture so the save folder is left empty.
        older.delete();
    }

    /** A lock list saved by an older build, shorter than today's effects, still opens the effects screen; an effect past it applies. */
    @Test
    public void effectLocksSavedByAnOlderBuildStillOpenTheEffects() throws Exception {
        Application app = app();
        // Only two locks and two titles are stored, fewer than the entries the screen lists (it is
        // awaited to have more than two), so index 2 has no saved lock.
        PrefStore.putString("EFFECTS_LOCK", "{\"locks\":[\"NONE\",\"NONE\"],\"titles\":[\"Original\",\"Old\"]}");
        File in = png(new File(app.getExternalFilesDir(null), "effect-old.png"), FrameServer.frame(60, 60));
        Intent intent = new Intent(app, FilterEffectsActivity.class).putExtra(FilterEffectsActivity.EXTRA_FILTER_PATH, in.getAbsolutePath());
        FilterEffectsActivity effects = Robolectric.buildActivity(FilterEffectsActivity.class, intent).setup().get();
        LinearLayout list = effects.findViewById(R.id.listEffect);
        FrameServer.await(() -> list.getChildCount() > 2, 10000);
        // Index 2 is the first entry past the stored lock list.
        list.getChildAt(2).performClick();
        Screens.idle(1000);
        effects.findViewById(R.id.effectApply).performClick();
        FrameServer.await(effects::isFinishing, 10000);
        // Only a non-empty output file is required here, not a changed pixel.
        assertTrue(new File(shadowOf(effects).getResultIntent().getStringExtra(FilterEffectsActivity.EXTRA_FILTER_PATH)).length() > 0);
    }

    /** A collage made after a frame of a masked category was edited opens with its photos instead of crashing on the spacing. */
    @Test
    public void aCollageAfterAMaskedFrameOpens() throws Exception {
        Application app = app();
        // A 300×400 frame with one window spanning 60..240 by 80..320, saved as frame 1 of roses.
        File frame = png(new File(app.getFilesDir(), "roses/.image_1.png"), FrameServer.frame(300, 400, 60, 80, 240, 320));
        // Masking on and a 3:4 ratio go into PrefStore; collageNum and collageType are static
        // fields and stay set for later code and tests.
        PrefStore.putString("is_masking", "True");
        PrefStore.putString(AppConfig.ratioKey, "3:4");
        FrameCategoryAdapter.collageNum = 1;
        FrameCategoryAdapter.collageType = 1;
        Intent intent = new Intent(app, PhotoEditorActivity.class).putExtra("BUNDLE_KEY_PATH_FILE_FRAME", frame.getAbsolutePath())
                .putExtra("foldername", "roses").putExtra("framenumber", "1").putExtra("BUNDLE_KEY_FRAME_SELECTED", new ArrayList<>())
                .putExtra("BUNDLE_KEY_TYPE_PHOTO_EDITOR", EditorType.PHOTO_FRAME).putExtra("BUNDLE_KEY_FIRST_TAB_NAME", StickerType.TATTOO);
        PhotoEditorActivity framed = Robolectric.buildActivity(PhotoEditorActivity.class, intent).setup().get();
        FrameView frameView = framed.findViewById(R.id.frameView);
        // The editor is only awaited until its frame is drawn, and it is left open while the
        // collage flow runs.
        FrameServer.await(() -> frameView.getDrawable() != null, 10000);

        // Two 200×200 photos, one blue and one green, are the collage's input.
        ArrayList<String> photos = new ArrayList<>();
        for (int color : new int[]{Color.BLUE, Color.GREEN}) {
            Bitmap photo = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
            photo.eraseColor(color);
            photos.add(png(new File(app.getExternalFilesDir(null), "collage-" + photos.size() + ".png"), photo).getAbsolutePath());
        }
        Activity entry = Screens.start(new Intent(app, RoseCollageActivity.class)
                .putStringArrayListExtra(RoseCollageActivity.SELECTED_IMAGE_PATHS, photos), 100);
        // The first collage activity starts another one, and that next started intent is the
        // screen that holds the cells.
        Activity collage = Screens.start(Screens.next(entry), 3000);
        // The photo cells sit in the group tagged with this string inside managerCollage; at least
        // one child means the photos were laid out without a crash.
        ViewGroup cells = collage.findViewById(R.id.managerCollage).findViewWithTag("LIB_COLLAGE_TAG_LAYOUT_GROUP_COLLAGE_CONTAINER");
        assertFalse(collage.isFinishing());
        assertTrue(cells.getChildCount() > 0);
    }

    /**
     * Searches depth-first in child order, the root included, and returns the first RecyclerView
     * met, or null when the tree has none.
     */
    private static RecyclerView findRecycler(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = findRecycler(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
