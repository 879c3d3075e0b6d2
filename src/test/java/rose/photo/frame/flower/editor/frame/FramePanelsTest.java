/*
 * Works the photo frame editor's panels (sticker, text, filter, overlay, frame, photo tools and
 * watermark) under Robolectric, and most tests end in a save whose JPEG is checked by pixel
 * colour. editor() builds the start every test uses: a 300×400 red frame with one window, and a
 * blue photo placed into it through the change-photo flow. Network, permissions and PrefStore keys
 * are set before the editor is built. Panel downloads come from a local FrameServer, which writes
 * its URL to PrefStore when created, so the server is made before the editor. save() drains the
 * intents started earlier, saves, and decodes the file handed to the share screen; count() and
 * nearest() turn its pixels into colour tallies.
 */
package rose.photo.frame.flower.editor.frame;

import static org.junit.Assert.assertEquals;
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
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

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
import org.robolectric.shadows.ShadowDialog;

import app.layout.EditorType;
import app.layout.FrameCategoryAdapter;
import app.prefs.PrefStore;
import app.ui.StickerType;
import rose.photo.frame.flower.editor.R;
import rose.photo.frame.flower.editor.Screens;
import rose.photo.frame.flower.editor.activities.RoseShareActivity;
import rose.photo.frame.flower.editor.frame_sticker.RoseStickerActivityLibSticker;

/** J42, J43, J45, J46: the frame editor's panels, a sticker, a text and the watermark, as a user works them. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
public class FramePanelsTest {

    /**
     * An ARGB_8888 bitmap filled with one colour, used both for photos and for the images the test
     * server hands out.
     */
    private static Bitmap solid(int width, int height, int color) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        return bitmap;
    }

    /**
     * The editor on a frame of a masked category.
     */
    private PhotoEditorActivity editor() throws Exception {
        return editor("True");
    }

    /** The frame editor on a downloaded frame (red, one window) of a category masked or not, as MenuActivity opens it, with a blue photo in the window. */
    private PhotoEditorActivity editor(String masking) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        FrameServer.online(app);
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File frame = new File(app.getFilesDir(), "roses/.image_1.png");
        File photo = new File(app.getExternalFilesDir(null), "blue.jpg");
        frame.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(frame); FileOutputStream jpg = new FileOutputStream(photo)) {
            // The window 60..240 by 80..320 is 180×240 = 43,200 of the frame's 120,000 pixels, the
            // 36 % the no-masking test checks.
            FrameServer.frame(300, 400, 60, 80, 240, 320).compress(Bitmap.CompressFormat.PNG, 100, out);
            solid(200, 200, Color.BLUE).compress(Bitmap.CompressFormat.JPEG, 95, jpg);
        }
        // The masking flag under test, the ratio and the folder name go into PrefStore before the
        // editor starts, and the collage statics are set to 1.
        PrefStore.putString("is_masking", masking);
        PrefStore.putString("ratio", "3:4");
        PrefStore.putString("foldername", "roses");
        FrameCategoryAdapter.collageNum = 1;
        FrameCategoryAdapter.collageType = 1;
        Intent intent = new Intent(app, PhotoEditorActivity.class).putExtra("BUNDLE_KEY_PATH_FILE_FRAME", frame.getAbsolutePath())
                .putExtra("foldername", "roses").putExtra("framenumber", "2").putExtra("BUNDLE_KEY_FRAME_SELECTED", new ArrayList<>())
                .putExtra("BUNDLE_KEY_TYPE_PHOTO_EDITOR", EditorType.PHOTO_FRAME).putExtra("IS_SORT_TAB", false)
                .putExtra("BUNDLE_KEY_FIRST_TAB_NAME", StickerType.TATTOO);
        PhotoEditorActivity editor = Robolectric.buildActivity(PhotoEditorActivity.class, intent).setup().get();
        FrameView frameView = editor.findViewById(R.id.frameView);
        // The looper is idled until the frame is drawn; only then is the photo placed in the
        // window, and toolsApply closes the photo tools.
        FrameServer.await(() -> frameView.getDrawable() != null, 10000);
        FrameServer.changePhoto(editor, photo);
        FrameServer.tap(editor.findViewById(R.id.toolsApply));
        return editor;
    }

    /** Saves and returns the JPEG the share screen is handed. */
    private static Bitmap save(PhotoEditorActivity editor) throws Exception {
        // Pops every intent started so far, so a share intent from an earlier save is not taken
        // for this one.
        while (Screens.next(editor) != null) {
            // the screens started so far
        }
        FrameServer.tap(editor.findViewById(R.id.btnSaveTop));
        Intent[] share = new Intent[1];
        // Polls until the share screen is started, skipping any other started screens, and fails
        // after 15 seconds.
        FrameServer.await(() -> {
            Intent next = Screens.next(editor);
            if (next != null && next.getComponent().getClassName().equals(RoseShareActivity.class.getName())) {
                share[0] = next;
            }
            return share[0] != null;
        }, 15000);
        String path = share[0].getStringExtra("path");
        // A bounds-only decode reads the MIME type without loading pixels, proving the file is a
        // JPEG before the full decode.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        assertEquals("image/jpeg", options.outMimeType);
        Bitmap saved = BitmapFactory.decodeFile(path);
        // The file is deleted after decoding, so repeated saves leave no files behind.
        new File(path).delete();
        return saved;
    }

    /**
     * Counts sampled pixels that are within 40 of the colour on every channel. Only every second
     * column and row is read, about a quarter of the pixels, which is the figure
     * aFrameWithoutMasking divides by.
     */
    private static int count(Bitmap bitmap, int color) {
        int n = 0;
        for (int y = 0; y < bitmap.getHeight(); y += 2) {
            for (int x = 0; x < bitmap.getWidth(); x += 2) {
                int p = bitmap.getPixel(x, y);
                if (Math.abs(Color.red(p) - Color.red(color)) < 40 && Math.abs(Color.green(p) - Color.green(color)) < 40
                        && Math.abs(Color.blue(p) - Color.blue(color)) < 40) {
                    n++;
                }
            }
        }
        return n;
    }

    /** J43: the sticker tool opens the sticker packs; the second sticker of the pack (green) is downloaded and added. */
    private static void addSticker(FrameServer server, PhotoEditorActivity editor) throws Exception {
        // Two stickers are listed (total_image 2); their .webp paths carry PNG bytes, because put
        // with a bitmap always encodes PNG.
        server.put("/api/sticker", "[{\"title\":\"Flowers\",\"folder\":\"flowers\",\"total_image\":\"2\"}]")
                .put("/Sticker/flowers/1.webp", solid(60, 60, Color.GREEN)).put("/Sticker/flowers/2.webp", solid(60, 60, Color.GREEN));
        FrameServer.tap(editor.findViewById(R.id.btnSticker));
        // The sticker tool starts the picker for a result; its intent is taken from the shadow,
        // and the picker is built from that intent directly.
        Intent stickers = shadowOf(editor).getNextStartedActivityForResult().intent;
        assertEquals(RoseStickerActivityLibSticker.class.getName(), stickers.getComponent().getClassName());
        RoseStickerActivityLibSticker picker = Robolectric.buildActivity(RoseStickerActivityLibSticker.class, stickers).setup().get();
        GridView[] grid = new GridView[1];
        // The grid is searched again on every poll, because it may be added or given its adapter
        // only after the pack list arrives.
        FrameServer.await(() -> (grid[0] = FrameServer.find(picker.getWindow().getDecorView(), GridView.class)) != null
                && grid[0].getAdapter() != null, 10000);
        assertEquals(2, grid[0].getAdapter().getCount());
        // Position 1 is the second sticker; the result path must end in flowers_2.webp and the
        // downloaded file must be non-empty.
        grid[0].performItemClick(null, 1, 0);
        FrameServer.await(picker::isFinishing, 10000);
        String sticker = shadowOf(picker).getResultIntent().getStringExtra("BUNDLE_KEY_STICKER_PATH");
        assertTrue(sticker.endsWith("flowers_2.webp") && new File(sticker).length() > 0);
        // The picker's result is fed back to the editor by hand through receiveResult, under the
        // original request intent.
        shadowOf(editor).receiveResult(stickers, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        Screens.idle(1000);
    }

    @Test
    public void aStickerATextAndAFilterAreSavedInTheJpeg() throws Exception {
        try (FrameServer server = new FrameServer()) {
            // Filter 1 gets a thumbnail and a full image on the server, and filter_count 1 sets
            // how many filters the panel lists.
            server.put("/filter_thumb/1.webp", solid(20, 20, Color.YELLOW)).put("/filter/1.webp", solid(120, 160, Color.YELLOW));
            PrefStore.putInt("filter_count", 1);
            PhotoEditorActivity editor = editor();
            addSticker(server, editor);

            // J46: the text tool's dialog: a font, a colour (white), an alignment and a size give a text sticker on the photo.
            FrameServer.tap(editor.findViewById(R.id.btnText));
            // ShadowDialog returns the most recently shown dialog, here the text tool's.
            Dialog text = ShadowDialog.getLatestDialog();
            EditText input = text.findViewById(R.id.edit_txt_dialog_text);
            input.setText("ROSE");
            android.widget.ListView fonts = text.findViewById(R.id.list_font);
            assertTrue(fonts.getAdapter().getCount() >= 2);
            // The row view for font 1 is built from the adapter and clicked directly, without
            // laying out the list.
            fonts.getAdapter().getView(1, null, fonts).performClick();
            FrameServer.tap(text.findViewById(R.id.frame_choose_color));
            Dialog colours = ShadowDialog.getLatestDialog();
            assertTrue(colours instanceof ColorPickerDialog);
            // The colour picker's first Button is pressed to confirm its colour.
            FrameServer.find(colours.getWindow().getDecorView(), android.widget.Button.class).performClick();
            FrameServer.tap(text.findViewById(R.id.image_text_align_left));
            FrameServer.tap(text.findViewById(R.id.image_text_size_plus));
            FrameServer.tap(text.findViewById(R.id.inputTextApply));
            FrameServer.await(() -> !text.isShowing(), 10000);

            // J42: the filter panel lists the filter_count filters; the first one is applied.
            FrameServer.tap(editor.findViewById(R.id.btnFilter));
            Screens.idle(1000);
            assertEquals(View.VISIBLE, editor.findViewById(R.id.layoutListFilter).getVisibility());
            LinearLayout list = editor.findViewById(R.id.listFilter);
            // Waits until the first row holds exactly one item, the single filter, and then clicks
            // it.
            FrameServer.await(() -> list.getChildCount() > 0 && ((LinearLayout) list.getChildAt(0)).getChildCount() == 1, 10000);
            ((LinearLayout) list.getChildAt(0)).getChildAt(0).performClick();
            // The full filter image is requested after the click; a hit on the server shows the
            // download started.
            FrameServer.await(() -> server.hits("/filter/1.webp") > 0, 10000);
            Screens.idle(2000);
            FrameServer.tap(editor.findViewById(R.id.filterApply));
            Screens.idle(1000);
            assertEquals(View.GONE, editor.findViewById(R.id.layoutListFilter).getVisibility());
            Screens.shot(editor, "frame-panels");

            Bitmap saved = save(editor);
            // A PNG copy of the saved picture is kept under target/screens.
            try (FileOutputStream copy = new FileOutputStream("target/screens/frame-panels-saved.png")) {
                saved.compress(Bitmap.CompressFormat.PNG, 100, copy);
            }
            // Thresholds are in sampled pixels: more than 50 green for the sticker and more than
            // 20 white for the text.
            assertTrue("the sticker", count(saved, Color.GREEN) > 50);
            assertTrue("the text", count(saved, Color.WHITE) > 20);
            // The probe at 70/300 of the width and 90/400 of the height falls inside the window
            // 60..240 by 80..320, near its top left, where the filtered photo shows.
            int window = saved.getPixel(saved.getWidth() * 70 / 300, saved.getHeight() * 90 / 400);
            assertTrue("the yellow filter over the blue photo: " + Integer.toHexString(window), Color.blue(window) > 100 && Color.green(window) > 40);
        }
    }

    /** The watermark's place in a saved picture: the top right corner of the frame, which is red without it. */
    private static boolean watermarked(Bitmap saved) {
        // Both coordinates are scaled from the width, so on a 720-wide picture the probe is at
        // (670, 50). A strongly red pixel (red over 200, green under 60) is bare frame, and
        // anything else counts as watermark.
        int corner = saved.getPixel(saved.getWidth() - saved.getWidth() * 50 / 720, saved.getWidth() * 50 / 720);
        return !(Color.red(corner) > 200 && Color.green(corner) < 60);
    }

    @Test
    public void theWatermarkStaysUntilTheRewardAdIsWatched() throws Exception {
        PhotoEditorActivity editor = editor();
        // The first save comes before any reward, so the watermark must be in it.
        assertTrue("without a reward the watermark is saved", watermarked(save(editor)));

        // Tapping the watermark opens a dialog; btn_watch_reward accepts the reward, after which
        // the watermark view must be gone.
        FrameServer.tap(editor.findViewById(R.id.rel_watermark));
        Dialog ask = ShadowDialog.getLatestDialog();
        ask.findViewById(R.id.btn_watch_reward).performClick();
        Screens.idle(3000);
        assertEquals(View.GONE, editor.findViewById(R.id.rel_watermark).getVisibility());
        // save() drained the first share intent, so this check reads the second save.
        assertTrue("after the reward it is not", !watermarked(save(editor)));
    }

    @Test
    public void aPremiumUserSavesWithoutTheWatermark() throws Exception {
        // The premium flag is set before the editor is built.
        PrefStore.putBoolean(app.prefs.AppConfig.premiumUserKey, true);
        assertTrue(!watermarked(save(editor())));
    }

    @Test
    public void backClosesTheOpenPanelThenAsksBeforeLeaving() throws Exception {
        PhotoEditorActivity editor = editor();
        // The overlay panel is opened so that back has something to close.
        FrameServer.tap(editor.findViewById(R.id.btnOverlay));
        Screens.idle(1000);
        assertEquals(View.VISIBLE, editor.findViewById(R.id.layoutListOverlay).getVisibility());
        // The first back press only hides the open panel and keeps the editor open.
        editor.onBackPressed();
        Screens.idle(1000);
        assertEquals(View.GONE, editor.findViewById(R.id.layoutListOverlay).getVisibility());
        assertTrue(!editor.isFinishing());
        // The second back press, with no panel open, shows the exit dialog, and its positive
        // button finishes the editor.
        editor.onBackPressed();
        Screens.idle(1000);
        Dialog exit = ShadowDialog.getLatestDialog();
        assertTrue(exit.isShowing());
        TextView message = exit.findViewById(android.R.id.message);
        assertEquals(editor.getString(R.string.exit_editor_message), message.getText().toString());
        ((androidx.appcompat.app.AlertDialog) exit).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.idle(1000);
        assertTrue(editor.isFinishing());
    }

    /** A frame of a category without masking fills the edit area's width; saved, the photo fills its window (36 %), the frame the rest. */
    @Test
    public void aFrameWithoutMaskingFillsTheEditArea() throws Exception {
        Bitmap saved = save(editor("False"));
        // samples matches count()'s every-second-pixel grid. With the window at 36 % of the frame,
        // the blue share must lie between 33 % and 39 %, and red must exceed 55 % of the other 64
        // %.
        float samples = (saved.getWidth() / 2) * (saved.getHeight() / 2), photo = count(saved, Color.BLUE) / samples;
        assertTrue("photo share " + photo, photo > 0.33f && photo < 0.39f);
        assertTrue("frame share", count(saved, Color.RED) / samples > 0.55f);
    }

    /** A tap on the photo in the window opens the photo tools; flipped, the photo's right half (green) is saved on the left. */
    @Test
    public void aTapOnThePhotoOpensItsToolsAndTheFlipIsSaved() throws Exception {
        PhotoEditorActivity editor = editor();
        // A 2×1 bitmap, blue on the left and green on the right, scaled to 200×200 without
        // filtering gives two solid halves.
        File halves = new File(editor.getExternalFilesDir(null), "halves.jpg");
        try (FileOutputStream jpg = new FileOutputStream(halves)) {
            Bitmap.createScaledBitmap(Bitmap.createBitmap(new int[]{Color.BLUE, Color.GREEN}, 2, 1, Bitmap.Config.ARGB_8888), 200, 200, false)
                    .compress(Bitmap.CompressFormat.JPEG, 95, jpg);
        }
        FrameServer.changePhoto(editor, halves);
        FrameServer.tap(editor.findViewById(R.id.toolsApply));
        // Tapping the window's CollageItemContainer selects the photo and shows layoutTools.
        FrameServer.tap(FrameServer.find(editor.getWindow().getDecorView(), CollageItemContainer.class));
        assertEquals(View.VISIBLE, editor.findViewById(R.id.layoutTools).getVisibility());
        FrameServer.tap(editor.findViewById(R.id.btnFlipH));
        Bitmap saved = save(editor);
        // The probes presume a 720 by 960 save, where the window spans x 144..576. x 200 is in its
        // left half, green after the flip, and x 520 is in its right half, now blue.
        assertEquals(Color.GREEN, nearest(saved.getPixel(200, 480)));
        assertEquals(Color.BLUE, nearest(saved.getPixel(520, 480)));
    }

    /** Another frame picked in the frame panel keeps the photo: the new frame's window (bottom right) shows it, the old one is frame. */
    @Test
    public void anotherFrameKeepsThePhoto() throws Exception {
        PhotoEditorActivity editor = editor();
        // Frame 2 of roses is written after the editor has opened; its window, 180..280 by
        // 330..390, sits at the bottom right.
        try (FileOutputStream out = new FileOutputStream(new File(editor.getFilesDir(), "roses/.image_2.png"))) {
            FrameServer.frame(300, 400, 180, 330, 280, 390).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        FrameServer.tap(editor.findViewById(R.id.btnFrame));
        Screens.idle(1000);
        RecyclerView frames = editor.findViewById(R.id.horizontal_recycler_view);
        FrameServer.layout(frames.getRootView());
        // Position 1 in the frame strip is frame 2.
        frames.findViewHolderForAdapterPosition(1).itemView.performClick();
        Screens.idle(3000);
        FrameServer.tap(editor.findViewById(R.id.frameApply));
        Bitmap saved = save(editor);
        // On a 720 by 960 save, (552, 864) lies inside the new window and must show the kept
        // photo; (360, 480) was the old window's centre and must now be frame red.
        assertEquals(Color.BLUE, nearest(saved.getPixel(552, 864)));
        assertEquals(Color.RED, nearest(saved.getPixel(360, 480)));
    }

    /** Delete on the sticker bar removes the added sticker: it is not in the saved JPEG. */
    @Test
    public void aDeletedStickerIsNotSaved() throws Exception {
        try (FrameServer server = new FrameServer()) {
            PhotoEditorActivity editor = editor();
            addSticker(server, editor);
            // The delete button must be showing after the sticker is added; after it is tapped,
            // the save must hold no green sample at all.
            assertTrue(editor.findViewById(R.id.btnStickerDelete).isShown());
            FrameServer.tap(editor.findViewById(R.id.btnStickerDelete));
            assertEquals(0, count(save(editor), Color.GREEN));
        }
    }

    /** A bold text opened again for editing (double tap on it) shows exactly what was typed: "<", "&" and the line break stay. */
    @Test
    public void aBoldTextOpensForEditingAsTyped() throws Exception {
        PhotoEditorActivity editor = editor();
        FrameServer.tap(editor.findViewById(R.id.btnText));
        Dialog text = ShadowDialog.getLatestDialog();
        ((EditText) text.findViewById(R.id.edit_txt_dialog_text)).setText("a < b & c\nd");
        FrameServer.tap(text.findViewById(R.id.image_text_bold));
        FrameServer.tap(text.findViewById(R.id.inputTextApply));
        FrameServer.await(() -> !text.isShowing(), 10000);
        TextStickerView sticker = FrameServer.find(editor.getWindow().getDecorView(), TextStickerView.class);
        // Two down-up pairs at the sticker's centre, 100 ms apart and each up 20 ms after its
        // down, make a double tap.
        float x = sticker.getWidth() / 2f, y = sticker.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        for (long at : new long[]{now, now + 100}) {
            sticker.dispatchTouchEvent(MotionEvent.obtain(at, at, MotionEvent.ACTION_DOWN, x, y, 0));
            sticker.dispatchTouchEvent(MotionEvent.obtain(at, at + 20, MotionEvent.ACTION_UP, x, y, 0));
        }
        Dialog again = ShadowDialog.getLatestDialog();
        // A new dialog, not the first one shown again, must be open and show the exact text.
        assertTrue(again != text && again.isShowing());
        assertEquals("a < b & c\nd", ((EditText) again.findViewById(R.id.edit_txt_dialog_text)).getText().toString());
    }

    /** The nearest of red, green and blue to a pixel. */
    private static int nearest(int p) {
        // Red wins only when it is above both other channels; otherwise green wins if it is above
        // blue. Ties fall to the later colour, so equal green and blue give BLUE.
        return Color.red(p) > Math.max(Color.green(p), Color.blue(p)) ? Color.RED : Color.green(p) > Color.blue(p) ? Color.GREEN : Color.BLUE;
    }
}
