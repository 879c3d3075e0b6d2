package rose.photo.frame.flower.editor.collage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowContentResolver;

import app.prefs.PrefStore;

import rose.photo.frame.flower.editor.R;
import rose.photo.frame.flower.editor.Screens;
import rose.photo.frame.flower.editor.activities.MainActivity;
import rose.photo.frame.flower.editor.activities.RoseCollageActivity;
import rose.photo.frame.flower.editor.activities.RoseCollegeGallery;
import rose.photo.frame.flower.editor.activities.RoseShareActivity;
import rose.photo.frame.flower.editor.frame.FrameServer;
import rose.photo.frame.flower.editor.frame.ImageViewCollage;
import rose.photo.frame.flower.editor.frame.PhotoEditorActivity;

/**
 * Home → Collage → pick three photos → the collage editor lays them out in three cells; another layout moves them; save → share.
 * The border panel's space, corners, size and colour; the Scrapbook tile on the same path.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
public class CollageTest {
    /** The photos' solid colours, in the order they are picked. */
    private static final int[] PHOTOS = {Color.RED, Color.GREEN, Color.BLUE};

    /** Three photos in Pictures/, listed by the media store as the device would. */
    private static void photosOnDevice() throws Exception {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        List<String> paths = new ArrayList<>();
        for (int i = 0; i < PHOTOS.length; i++) {
            Bitmap b = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
            b.eraseColor(PHOTOS[i]);
            File f = new File(dir, "photo" + i + ".png");
            try (FileOutputStream out = new FileOutputStream(f)) {
                b.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            paths.add(f.getAbsolutePath());
        }
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new ContentProvider() {
            @Override
            public boolean onCreate() {
                return true;
            }

            @Override
            public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
                MatrixCursor cursor = new MatrixCursor(projection);
                for (int i = 0; i < paths.size(); i++) {
                    Object[] row = new Object[projection.length];
                    for (int c = 0; c < projection.length; c++) {
                        switch (projection[c]) {
                            case MediaStore.Images.Media._ID: row[c] = i + 1; break;
                            case MediaStore.Images.Media.DATA: row[c] = paths.get(i); break;
                            case MediaStore.Images.Media.BUCKET_ID: row[c] = "1"; break;
                            case MediaStore.Images.Media.BUCKET_DISPLAY_NAME: row[c] = "Pictures"; break;
                            default: row[c] = "image/png";
                        }
                    }
                    cursor.addRow(row);
                }
                return cursor;
            }

            @Override
            public String getType(Uri uri) {
                return null;
            }

            @Override
            public Uri insert(Uri uri, ContentValues values) {
                return null;
            }

            @Override
            public int delete(Uri uri, String s, String[] a) {
                return 0;
            }

            @Override
            public int update(Uri uri, ContentValues v, String s, String[] a) {
                return 0;
            }
        });
    }

    private static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) return type.cast(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The boxes of the collage cells, as "x,y,w,h". */
    private static List<String> cells(Activity editor) {
        ViewGroup box = editor.findViewById(R.id.managerCollage).findViewWithTag("LIB_COLLAGE_TAG_LAYOUT_GROUP_COLLAGE_CONTAINER");
        List<String> cells = new ArrayList<>();
        for (int i = 0; i < box.getChildCount(); i++) {
            View c = box.getChildAt(i);
            ViewGroup.LayoutParams lp = c.getLayoutParams();
            assertTrue("cell inside the square canvas", c.getX() >= 0 && c.getY() >= 0
                    && c.getX() + lp.width <= 720 && c.getY() + lp.height <= 720);
            cells.add((int) c.getX() + "," + (int) c.getY() + "," + lp.width + "," + lp.height);
        }
        return cells;
    }

    /** Home → the Collage (or Scrapbook) tile → the gallery listing the three photos. */
    private static Activity gallery(int tile) throws Exception {
        photosOnDevice();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.POST_NOTIFICATIONS,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        Activity home = Screens.start(new Intent(app, MainActivity.class), 1000);
        home.findViewById(tile).performClick();
        Screens.idle(10000);
        Intent next = Screens.next(home);
        assertEquals(RoseCollegeGallery.class.getName(), next.getComponent().getClassName());
        assertEquals(tile == R.id.relScrapBookClick, next.getBooleanExtra("isScrapBook", false));

        return Screens.start(next, 500);
    }

    /** Home → the Collage (or Scrapbook) tile → the three photos picked in the gallery → the collage editor. */
    private static Activity editorWithThreePhotos(int tile) throws Exception {
        Activity gallery = gallery(tile);
        RecyclerView grid = find(gallery.getWindow().getDecorView(), RecyclerView.class);
        assertEquals(3, grid.getAdapter().getItemCount());
        for (int i = 0; i < 3; i++) {
            grid.getChildAt(i).findViewById(R.id.image_view_picker).performClick();
        }
        ArrayList<View> done = new ArrayList<>();
        gallery.getWindow().getDecorView().findViewsWithText(done, gallery.getString(R.string.gallery_done), View.FIND_VIEWS_WITH_TEXT);
        done.get(0).performClick();
        Intent next = Screens.next(gallery);
        assertEquals(RoseCollageActivity.class.getName(), next.getComponent().getClassName());

        next = Screens.next(Screens.start(next, 100));
        assertEquals(PhotoEditorActivity.class.getName(), next.getComponent().getClassName());
        return Screens.start(next, 3000);
    }

    @Test
    public void collageOfThreePhotosTakesThreeCellsAnotherLayoutMovesThemAndSaveShares() throws Exception {
        Activity editor = editorWithThreePhotos(R.id.linearCollageClick);
        List<String> first = cells(editor);
        assertEquals(3, new HashSet<>(first).size());

        // The layout panel lists the three-photo layouts; the second one moves the photos.
        LinearLayout panel = editor.findViewById(R.id.listLayout);
        for (long end = System.currentTimeMillis() + 10000; panel.getChildCount() == 0 && System.currentTimeMillis() < end; ) {
            Thread.sleep(50); // the panel is filled by a background task
            Screens.idle(100);
        }
        ViewGroup thumbs = (ViewGroup) panel.getChildAt(0);
        assertEquals("ShapeLayout's 38 layouts", 38, thumbs.getChildCount());
        thumbs.getChildAt(1).performClick();
        Screens.idle(2000);
        List<String> second = cells(editor);
        // The new layout is built by a background task: wait for it, up to 10 s.
        for (long end = System.currentTimeMillis() + 10000; !java.util.Collections.disjoint(first, second)
                && System.currentTimeMillis() < end; second = cells(editor)) {
            Thread.sleep(50);
            Screens.idle(100);
        }
        assertEquals(3, new HashSet<>(second).size());
        for (String cell : second) {
            assertTrue(cell + " moved", !first.contains(cell));
        }

        // Save → the share screen shows the square collage.
        Bitmap saved = save(editor);
        assertEquals(720, saved.getWidth());
        assertEquals(720, saved.getHeight());
        // Each cell of the new layout shows its photo, across its middle lines, in the saved JPEG.
        for (int i = 0; i < 3; i++) {
            assertPhotoIn(saved, second.get(i), PHOTOS[i]);
        }
    }

    private static int[] box(String cell) {
        return java.util.Arrays.stream(cell.split(",")).mapToInt(Integer::parseInt).toArray();
    }

    /** The saved collage shows the photo's colour along the cell's middle row and column. */
    private static void assertPhotoIn(Bitmap saved, String cell, int photo) {
        int[] box = box(cell);
        for (int x = box[0] + 12; x < box[0] + box[2] - 12; x += 4) {
            assertColor("cell " + cell + " at x " + x, photo, saved.getPixel(x, box[1] + box[3] / 2));
        }
        for (int y = box[1] + 12; y < box[1] + box[3] - 12; y += 4) {
            assertColor("cell " + cell + " at y " + y, photo, saved.getPixel(box[0] + box[2] / 2, y));
        }
    }

    /** Taps save and reads the JPEG the share screen is handed. */
    private static Bitmap save(Activity editor) throws Exception {
        editor.findViewById(R.id.btnSaveTop).performClick();
        Intent next = null;
        for (int wait = 0; next == null && wait < 200; wait++) { // the file is written on a pool thread
            Thread.sleep(50);
            Screens.idle(100);
            next = Screens.next(editor);
        }
        assertEquals(RoseShareActivity.class.getName(), next.getComponent().getClassName());
        return BitmapFactory.decodeFile(next.getStringExtra("path"));
    }

    /** A finger down and up on the view at (x, y), after laying the editor's tall column out at its full height so each view has its size. */
    private static void tap(View view, float x, float y) {
        View root = view.getRootView();
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        root.layout(0, 0, 720, root.getMeasuredHeight());
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        Screens.idle(500);
    }

    /** The border panel: the space dragged to its widest and the corners rounded, in a colour picked in the background panel, show in the saved collage; then half the size. */
    @Test
    public void borderPanelSetsSpaceCornersAndColourOfTheSavedCollage() throws Exception {
        Activity editor = editorWithThreePhotos(R.id.linearCollageClick);
        tap(editor.findViewById(R.id.btnBorder), 20, 20);
        assertEquals(View.VISIBLE, editor.findViewById(R.id.layoutBorder).getVisibility());
        SeekBar space = editor.findViewById(R.id.seekBarSpaceBorder), corner = editor.findViewById(R.id.seekBarCornerBorder);
        tap(space, 719, 10);
        tap(corner, 360, 10);
        assertEquals(space.getMax(), space.getProgress());

        tap(editor.findViewById(R.id.btnBackground), 20, 20);
        assertEquals(View.VISIBLE, editor.findViewById(R.id.layout_background).getVisibility());
        RecyclerView colours = editor.findViewById(R.id.recycle_list_color);
        View tile = colours.findViewHolderForAdapterPosition(6).itemView.findViewById(R.id.view_color);
        tap(tile, 10, 10);
        int colour = ((android.graphics.drawable.ColorDrawable) tile.getBackground()).getColor();
        List<String> cells = cells(editor);
        int[] left = box(cells.get(0)), middle = box(cells.get(1));
        assertEquals("the gap between the cells is the space", space.getProgress(), middle[0] - left[0] - left[2]);

        Bitmap saved = save(editor);
        for (int i = 0; i < 3; i++) {
            int[] box = box(cells.get(i));
            assertPhotoIn(saved, cells.get(i), PHOTOS[i]);
            assertColor("rounded corner of cell " + i, colour, saved.getPixel(box[0] + 8, box[1] + 8));
            assertColor("beside cell " + i, colour, saved.getPixel(box[0] - 4, box[1] + box[3] / 2));
        }
        assertColor("between the cells", colour, saved.getPixel(left[0] + left[2] + 4, 360));

        // Size at half: the collage shrinks about its centre, the colour fills around it.
        SeekBar size = editor.findViewById(R.id.seekBarSizeBorder);
        tap(size, size.getWidth() / 2f, 10);
        assertEquals(size.getMax() / 2, size.getProgress());
        saved = save(editor);
        int x = left[0] + left[2] / 2;
        assertColor("first cell's centre, halved", PHOTOS[0], saved.getPixel(360 - (360 - x) / 2, 360));
        assertColor("where the first cell was", colour, saved.getPixel(x, 360));
    }

    /** Home → Scrapbook: the gallery in scrapbook mode, then the collage editor (scrapbook has no mode of its own), whose save shows the photos. */
    @Test
    public void scrapbookTileLeadsThroughTheCollageEditorToTheSavedCollage() throws Exception {
        Activity editor = editorWithThreePhotos(R.id.relScrapBookClick);
        List<String> cells = cells(editor);
        Bitmap saved = save(editor);
        for (int i = 0; i < 3; i++) {
            assertPhotoIn(saved, cells.get(i), PHOTOS[i]);
        }
    }

    /** The filter panel's filter tints the whole saved square, not a middle strip. */
    @Test
    public void theFilterTintsTheWholeCollage() throws Exception {
        try (FrameServer server = new FrameServer()) {
            Bitmap yellow = Bitmap.createBitmap(120, 160, Bitmap.Config.ARGB_8888);
            yellow.eraseColor(Color.YELLOW);
            server.put("/filter_thumb/1.webp", yellow).put("/filter/1.webp", yellow);
            PrefStore.putInt("filter_count", 1);
            Activity editor = editorWithThreePhotos(R.id.linearCollageClick);
            Bitmap before = save(editor);
            tap(editor.findViewById(R.id.btnFilter), 20, 20);
            ViewGroup list = editor.findViewById(R.id.listFilter);
            FrameServer.await(() -> list.getChildCount() > 0, 10000);
            ((ViewGroup) list.getChildAt(0)).getChildAt(0).performClick();
            FrameServer.await(() -> server.hits("/filter/1.webp") > 0, 10000);
            Screens.idle(2000);
            tap(editor.findViewById(R.id.filterApply), 10, 10);
            Bitmap after = save(editor);
            for (int x = 20; x < 720; x += 40) {
                int was = before.getPixel(x, 360), is = after.getPixel(x, 360);
                assertTrue("tinted at x " + x, Math.abs(Color.red(was) - Color.red(is)) + Math.abs(Color.green(was) - Color.green(is))
                        + Math.abs(Color.blue(was) - Color.blue(is)) > 40);
            }
        }
    }

    /** The dark mark over photo i of the gallery grid. */
    private static int mark(RecyclerView grid, int i) {
        return grid.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.image_view_selected).getVisibility();
    }

    /** In the gallery only picked photos are darkened: a tap marks a photo, a second tap unmarks it, the others stay clear. */
    @Test
    public void galleryDarkensOnlyThePickedPhotos() throws Exception {
        Activity gallery = gallery(R.id.linearCollageClick);
        RecyclerView grid = find(gallery.getWindow().getDecorView(), RecyclerView.class);
        assertEquals(View.GONE, mark(grid, 0));
        for (int visibility : new int[]{View.VISIBLE, View.GONE}) {
            grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.image_view_picker).performClick();
            Screens.idle(1000);
            assertEquals(visibility, mark(grid, 0));
            assertEquals(View.GONE, mark(grid, 1));
        }
    }

    /** A touch on the view with one pointer per (x, y) pair. */
    private static void touch(View view, int action, float... xy) {
        int n = xy.length / 2;
        MotionEvent.PointerProperties[] ids = new MotionEvent.PointerProperties[n];
        MotionEvent.PointerCoords[] at = new MotionEvent.PointerCoords[n];
        for (int i = 0; i < n; i++) {
            ids[i] = new MotionEvent.PointerProperties();
            ids[i].id = i;
            ids[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            at[i] = new MotionEvent.PointerCoords();
            at[i].x = xy[2 * i];
            at[i].y = xy[2 * i + 1];
        }
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, n, ids, at, 0, 0, 1, 1, 0, 0, 0, 0));
    }

    /** Two fingers spread from 100 to 200 px apart on a cell's photo zoom it to twice its size. */
    @Test
    public void pinchOnACellZoomsItsPhoto() throws Exception {
        Activity editor = editorWithThreePhotos(R.id.linearCollageClick);
        ImageViewCollage photo = find(editor.findViewById(R.id.managerCollage)
                .findViewWithTag("LIB_COLLAGE_TAG_LAYOUT_GROUP_COLLAGE_CONTAINER"), ImageViewCollage.class);
        float x = photo.getWidth() / 2f, y = photo.getHeight() / 2f;
        touch(photo, MotionEvent.ACTION_DOWN, x, y - 50);
        touch(photo, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), x, y - 50, x, y + 50);
        touch(photo, MotionEvent.ACTION_MOVE, x, y - 100, x, y + 100);
        float[] values = new float[9];
        photo.getImageMatrix().getValues(values);
        assertEquals(2f, values[android.graphics.Matrix.MSCALE_X], 0.05f);
    }

    /** A JPEG pixel is the colour within a small error on each channel. */
    static void assertColor(String what, int expected, int pixel) {
        assertTrue(what + ": " + Integer.toHexString(pixel) + " is not " + Integer.toHexString(expected),
                Math.abs(Color.red(pixel) - Color.red(expected)) < 40 && Math.abs(Color.green(pixel) - Color.green(expected)) < 40
                        && Math.abs(Color.blue(pixel) - Color.blue(expected)) < 40);
    }
}
