/*
 * Drives the photo editor's screens end to end under Robolectric with native graphics. Each test
 * writes real PNG files with known sizes, colors and modification times, then starts an activity.
 * It clicks views found by id, by title or by walking the view tree, and checks the bitmap the
 * editor shows, the intents started, the results returned and the files left on disk. setUp resets
 * the state the screens share before every test: granted permissions, the preference store, the
 * creations folder (repointed and emptied), FileProvider's cached roots and the static bitmap that
 * screens use to hand photos to each other. RecyclerViews are measured and laid out by hand so
 * their rows exist as children before they are clicked, and waitFor polls for work that finishes
 * after the click returns.
 */
package rose.photo.frame.flower.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import app.prefs.AppConfig;
import app.prefs.PrefStore;
import app.prefs.SharedBitmaps;
import picker.ImagePickerActivity;
import rose.photo.frame.flower.editor.activities.MainActivity;
import rose.photo.frame.flower.editor.activities.RoseFilterActivity;
import rose.photo.frame.flower.editor.activities.RoseFullScreenActivity;
import rose.photo.frame.flower.editor.activities.RoseMyCreationActivity;
import rose.photo.frame.flower.editor.activities.RosePhotoEditorActivity;
import rose.photo.frame.flower.editor.activities.RosePhotoPickerActivity;
import rose.photo.frame.flower.editor.activities.RoseShareActivity;
import rose.photo.frame.flower.editor.imagepicker.model.Image;

/** Picking a photo, the camera, the editor, saving, sharing, full screen and My Creations (jobs J10-J12, J33, J36-J38). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditorFlowTest {
    private Application app;
    /**
     * The folder AppConfig.dcimPhotoFrameDir names for this test; setUp empties it, so listings
     * and item counts in My Creations start from zero.
     */
    private File creations;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // These permissions are granted up front so the home screen, picker, camera and share
        // flows find them already held.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.POST_NOTIFICATIONS,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        // PrefStore is bound to this test's application before any test writes flags such as the
        // effect key or the premium flag.
        PrefStore.init(app);
        // The folder is fixed when AppConfig loads; each test has its own storage, so it is pointed there,
        // under the storage root as on a device (Robolectric puts public folders elsewhere).
        AppConfig.dcimPhotoFrameDir = Environment.getExternalStorageDirectory() + "/DCIM/Love_Photo_Frame/";
        creations = new File(AppConfig.dcimPhotoFrameDir);
        creations.mkdirs();
        // FileProvider keeps the storage roots of the first test that used it.
        java.lang.reflect.Field roots = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        // The static cache is cleared after the folder has been repointed, so the content URIs
        // built later come from this test's storage root.
        roots.setAccessible(true);
        ((java.util.Map<?, ?>) roots.get(null)).clear();
        // listFiles returns null when the folder cannot be listed, hence the check; only plain
        // files are removed, and deleting a non-empty subfolder would just return false.
        File[] old = creations.listFiles();
        if (old != null) for (File f : old) f.delete();
        // Cleared so an assertion on the shared bitmap, such as its width of 50 in the routing
        // test, cannot pass on a bitmap left by an earlier test.
        SharedBitmaps.sharedBitmap = null;
    }

    /**
     * Writes a solid-color PNG and stamps its modification time, which tests use to fix listing
     * order: a file stamped 2_000_000 ms sorts as newer than one stamped 1_000_000 ms.
     */
    private static File png(File dir, String name, int w, int h, int color, long modified) throws Exception {
        dir.mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        file.setLastModified(modified);
        return file;
    }

    /**
     * Checks the condition before each pause, so an already-true condition returns at once;
     * otherwise it tries up to 200 times, sleeping 25 ms and calling Screens.idle(50) between
     * tries, then fails with "timed out".
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            if (done.getAsBoolean()) return;
            Thread.sleep(25);
            Screens.idle(50);
        }
        throw new AssertionError("timed out");
    }

    /**
     * Assumes the editor's ImageView holds a BitmapDrawable; any other drawable gives a
     * ClassCastException, and no drawable gives a NullPointerException.
     */
    private static Bitmap shown(Activity editor) {
        ImageView photo = editor.findViewById(R.id.iv_editor_photo);
        return ((BitmapDrawable) photo.getDrawable()).getBitmap();
    }

    /**
     * Depth-first, in child order, checking the root itself first, so the first match in tree
     * order wins; returns null when nothing matches.
     */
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

    /** Lays a horizontal tool/option list out wide enough to hold all its items. */
    private static void layout(RecyclerView list) {
        // An exact width of 20000 px gives a horizontal list room for every item, so each row
        // becomes a child view; AT_MOST 400 lets the height follow the rows. Without this layout
        // getChildCount is 0 and clickTool finds nothing.
        list.measure(View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 20000, list.getMeasuredHeight());
    }

    /** Clicks the item of a horizontal tool/option list whose title is the given text. */
    private static void clickTool(Activity activity, int listId, String title) {
        // The list is laid out again on every call, because a previous click may have replaced its
        // items.
        RecyclerView list = activity.findViewById(listId);
        layout(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.text_view_tool_name);
            // contentEquals compares against any CharSequence, so styled text returned by getText
            // still matches; the first row with that title wins.
            if (name != null && title.contentEquals(name.getText())) {
                // The click goes to the row's wrapper view, not the row itself, since the wrapper
                // is the view that receives the click.
                list.getChildAt(i).findViewById(R.id.relative_layout_wrapper_tool).performClick();
                return;
            }
        }
        // Reached only when no row's title matches, including when the list has no rows at all.
        throw new AssertionError("no tool " + title);
    }

    private Activity home() throws Exception {
        return Screens.start(new Intent(app, MainActivity.class), 1000);
    }

    private Activity editorOn(File photo) throws Exception {
        // The editor reads its photo path from the "SELECTED_PHOTOS" extra, the same key the home
        // and picker flows are checked to send.
        Intent intent = new Intent(app, RosePhotoEditorActivity.class).putExtra("SELECTED_PHOTOS", photo.getPath());
        return Screens.start(intent, 500);
    }

    // J10: home -> Editor -> the picker lists the picture folder -> one of two images -> the editor shows it.
    @Test
    public void editorTilePicksOneOfTwoPicturesAndTheEditorShowsIt() throws Exception {
        // The album folder name "Holiday" is what the picker's first grid item must equal.
        File pictures = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Holiday");
        // wide.png gets the later time, so it is expected as the album's first image in the check
        // further down.
        File wide = png(pictures, "wide.png", 300, 150, Color.RED, 2_000_000L);
        png(pictures, "tall.png", 120, 240, Color.BLUE, 1_000_000L);
        Activity home = home();
        home.findViewById(R.id.linearEditorClick).performClick();
        Screens.idle(10000);
        // The Editor tile starts the image picker for a result with request code 102, checked just
        // below.
        ShadowActivity.IntentForResult request = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(ImagePickerActivity.class.getName(), request.intent.getComponent().getClassName());
        assertEquals(102, request.requestCode);

        // The picker is built from the very intent home sent, so it runs with whatever options
        // home put in that intent.
        Activity picker = Robolectric.buildActivity(ImagePickerActivity.class, request.intent).setup().get();
        // The grid's adapter is set after the picker starts, so the test polls until the folder
        // grid has one.
        waitFor(() -> find(picker.getWindow().getDecorView(), GridView.class).getAdapter() != null);
        GridView grid = find(picker.getWindow().getDecorView(), GridView.class);
        assertEquals("Holiday", grid.getAdapter().getItem(0));
        // Tapping album 0 replaces the folder grid with that album's images, which is why the grid
        // is looked up again.
        grid.performItemClick(null, 0, 0);
        grid = find(picker.getWindow().getDecorView(), GridView.class);
        assertEquals(2, grid.getAdapter().getCount());
        assertEquals(wide.getPath(), ((Image) grid.getAdapter().getItem(0)).getPath());
        grid.performItemClick(null, 0, 0);
        // One picture chosen under the limit of one: Done returns it.
        ViewGroup toolbar = (ViewGroup) find(picker.getWindow().getDecorView(), TextView.class).getParent();
        toolbar.getChildAt(toolbar.getChildCount() - 1).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        Intent result = shadowOf(picker).getResultIntent();

        // The picker's result is fed back to home as the answer to the same request; home then
        // starts the editor on the chosen path.
        shadowOf(home).receiveResult(request.intent, Activity.RESULT_OK, result);
        Intent next = Screens.next(home);
        assertEquals(RosePhotoEditorActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(wide.getPath(), next.getStringExtra("SELECTED_PHOTOS"));
        Activity editor = Screens.start(next, 500);
        // A width of 300 and a red pixel can only come from wide.png; tall.png is 120 wide and
        // blue.
        assertEquals(300, shown(editor).getWidth());
        assertEquals(Color.RED, shown(editor).getPixel(10, 10));
    }

    // J11: the camera's thumbnail opens the editor.
    @Test
    public void cameraPhotoOpensTheEditor() throws Exception {
        Activity home = home();
        home.findViewById(R.id.imgCameraClick).performClick();
        Screens.idle(10000);
        ShadowActivity.IntentForResult request = shadowOf(home).getNextStartedActivityForResult();
        assertEquals("android.media.action.IMAGE_CAPTURE", request.intent.getAction());
        // A 160x120 green bitmap under "data" stands in for the camera's thumbnail result.
        Bitmap thumbnail = Bitmap.createBitmap(160, 120, Bitmap.Config.ARGB_8888);
        thumbnail.eraseColor(Color.GREEN);
        shadowOf(home).receiveResult(request.intent, Activity.RESULT_OK, new Intent().putExtra("data", thumbnail));
        Intent next = Screens.next(home);
        assertEquals(RosePhotoEditorActivity.class.getName(), next.getComponent().getClassName());
        Activity editor = Screens.start(next, 500);
        // A width of 160 shows that the editor displays the thumbnail at its own size.
        assertEquals(160, shown(editor).getWidth());
        assertEquals(Color.GREEN, shown(editor).getPixel(5, 5));
    }

    // The picked file is routed by the stored effect key: "Filters" hands the decoded photo to the filter screen.
    @Test
    public void pickedPhotoIsRoutedByTheStoredEffectKey() throws Exception {
        File photo = png(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "R"), "p.png", 50, 40, Color.YELLOW, 1_000_000L);
        Activity home = home();
        // The Filters tile stores its effect key and asks for a picker; the test answers that
        // request itself instead of running the picker.
        home.findViewById(R.id.relFilterClick).performClick();
        Screens.idle(10000);
        ShadowActivity.IntentForResult request = shadowOf(home).getNextStartedActivityForResult();
        ArrayList<Image> images = new ArrayList<>();
        images.add(new Image(1, "p.png", photo.getPath()));
        // The picked images come back as a parcelable list under "ImagePickerImages", here holding
        // one entry that points at p.png.
        shadowOf(home).receiveResult(request.intent, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("ImagePickerImages", images));
        Intent next = Screens.next(home);
        assertEquals(RoseFilterActivity.class.getName(), next.getComponent().getClassName());
        // Width 50 shows that the decoded file itself travels to the filter screen through
        // SharedBitmaps; no path extra is sent, as the next line checks.
        assertEquals(50, SharedBitmaps.sharedBitmap.getWidth());
        assertNull(next.getStringExtra("SELECTED_PHOTOS"));
    }

    // loadScaledBitmap caps the width at 1080 px, keeping the ratio; smaller photos stay as they are.
    @Test
    public void loadScaledBitmapCapsTheWidthAt1080() throws Exception {
        File dir = app.getCacheDir();
        // 2160x1000 is scaled by 1080/2160 = 0.5, so the height becomes 1000 * 0.5 = 500.
        Bitmap big = RosePhotoPickerActivity.loadScaledBitmap(png(dir, "big.png", 2160, 1000, Color.RED, 1L).getPath());
        assertEquals(1080, big.getWidth());
        assertEquals(500, big.getHeight());
        // A width of exactly 1080 is left alone, and the taller height of 2000 is not capped.
        Bitmap small = RosePhotoPickerActivity.loadScaledBitmap(png(dir, "small.png", 1080, 2000, Color.RED, 1L).getPath());
        assertEquals(1080, small.getWidth());
        assertEquals(2000, small.getHeight());
        // A path with no file behind it gives null rather than throwing.
        assertNull(RosePhotoPickerActivity.loadScaledBitmap(new File(dir, "none.png").getPath()));
    }

    // The app's own picker: its grid lists the picture folder, and a tap opens the editor for "Editor".
    @Test
    public void ownPickerOpensTheEditorWithThePhoto() throws Exception {
        File photo = png(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Own"), "own.png", 64, 64, Color.CYAN, 1_000_000L);
        // The stored effect key "Editor" makes a tap in the app's own picker open the editor.
        PrefStore.putString(AppConfig.effectKey, "Editor");
        Activity picker = Screens.start(new Intent(app, RosePhotoPickerActivity.class), 200);
        RecyclerView grid = find(picker.findViewById(R.id.container), RecyclerView.class);
        // Laid out at 1080x1920 so the grid's first row exists as a child that can be tapped.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 1920);
        assertTrue(grid.getAdapter().getItemCount() >= 1);
        grid.getChildAt(0).findViewById(R.id.image_view_picker).performClick();
        Screens.idle(1500);
        Intent next = Screens.next(picker);
        assertEquals(RosePhotoEditorActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(photo.getPath(), next.getStringExtra("SELECTED_PHOTOS"));
    }

    // J12: an effect tool opens its screen for result with the photo; its "done" answer replaces the photo.
    @Test
    public void effectToolOpensItsScreenAndTakesTheResultBack() throws Exception {
        Activity editor = editorOn(png(app.getCacheDir(), "e.png", 100, 80, Color.RED, 1L));
        // Tapping Filter puts the current photo into SharedBitmaps (the red pixel below) and
        // starts the filter screen for a result.
        clickTool(editor, R.id.rv_editor_tools, editor.getString(R.string.filter));
        ShadowActivity.IntentForResult request = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(RoseFilterActivity.class.getName(), request.intent.getComponent().getClassName());
        assertEquals(Color.RED, SharedBitmaps.sharedBitmap.getPixel(1, 1));
        assertFalse(request.intent.hasExtra("booleanServicfeStatus"));

        // The filter screen itself: its save answers "done" with the photo it shows in SharedBitmaps.
        PrefStore.putBoolean(AppConfig.premiumUserKey, true);
        Activity filter = Screens.start(request.intent, 1000);
        filter.findViewById(R.id.imageViewSave).performClick();
        assertTrue(filter.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(filter).getResultCode());
        // The bitmap the filter screen leaves in SharedBitmaps after saving is kept to compare
        // identities.
        Bitmap returned = SharedBitmaps.sharedBitmap;
        shadowOf(editor).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(filter).getResultIntent());
        // Identity (==) rather than equality: the editor must show that very bitmap object once
        // the result arrives.
        assertTrue(returned == shown(editor));

        // A cancelled screen leaves the photo as it is.
        Bitmap edited = Bitmap.createBitmap(100, 80, Bitmap.Config.ARGB_8888);
        edited.eraseColor(Color.BLUE);
        // A blue bitmap is put in SharedBitmaps, so if a cancelled result were taken in, the shown
        // photo would change identity.
        SharedBitmaps.sharedBitmap = edited;
        shadowOf(editor).receiveResult(request.intent, Activity.RESULT_CANCELED, null);
        assertTrue(returned == shown(editor));
    }

    // J33: the tools without a screen of their own change the photo in place.
    @Test
    public void cropMirrorAndAdjustChangeThePhoto() throws Exception {
        File file = new File(app.getCacheDir(), "m.png");
        // 200x100 black with the left 100 columns painted white, so a mirror from the left shows
        // up as white on the right.
        Bitmap half = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        half.eraseColor(Color.BLACK);
        for (int x = 0; x < 100; x++) for (int y = 0; y < 100; y++) half.setPixel(x, y, Color.WHITE);
        try (FileOutputStream out = new FileOutputStream(file)) {
            half.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Activity editor = editorOn(file);
        clickTool(editor, R.id.rv_editor_tools, editor.getString(R.string.mirror));
        clickTool(editor, R.id.rv_editor_options, "Left");
        // Pixel (190, 50) was black; after mirroring "Left" the left half is copied over the
        // right, so it reads white.
        assertEquals(Color.WHITE, shown(editor).getPixel(190, 50));

        clickTool(editor, R.id.rv_editor_tools, editor.getString(R.string.crop));
        // A 1:1 crop of 200x100 keeps the shorter side, giving 100x100.
        clickTool(editor, R.id.rv_editor_options, "1:1");
        assertEquals(100, shown(editor).getWidth());
        assertEquals(100, shown(editor).getHeight());

        clickTool(editor, R.id.rv_editor_tools, editor.getString(R.string.adjust));
        clickTool(editor, R.id.rv_editor_options, "Brightness");
        ((android.widget.SeekBar) editor.findViewById(R.id.sb_editor_adjust)).setProgress(0);
        editor.findViewById(R.id.tv_editor_apply).performClick();
        assertEquals(255 - 100, Color.red(shown(editor).getPixel(50, 50)));
    }

    // Two quick taps on the text's font list, the second before the list is laid out again: no crash, the
    // first tap's font stays; once the list is laid out, a tap on the other row chooses its font.
    @Test
    public void secondFontTapBeforeTheListIsLaidOutAgainDoesNotCrash() throws Exception {
        Activity editor = editorOn(png(app.getCacheDir(), "t.png", 90, 60, Color.MAGENTA, 1L));
        clickTool(editor, R.id.rv_editor_tools, editor.getString(R.string.text));
        // The text tool first asks for the text in an alert dialog; "Roses" is entered and
        // confirmed to put an overlay on the canvas.
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        find(ask.getWindow().getDecorView(), EditText.class).setText("Roses");
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Screens.idle(100);
        RecyclerView fonts = editor.findViewById(R.id.rv_editor_options);
        layout(fonts);
        // The overlay is taken as the first TextView under the canvas.
        TextView overlay = find(editor.findViewById(R.id.fl_editor_canvas), TextView.class);
        // Both row views are kept from this single layout; the second tap lands on a row the first
        // tap's update may have made stale.
        View first = fonts.getChildAt(0), second = fonts.getChildAt(1);
        first.performClick();
        second.performClick();
        assertSame(((TextView) first.findViewById(R.id.text_view_font_item)).getTypeface(), overlay.getTypeface());
        // After a fresh layout, row 1 is looked up again, and its font must match the font the
        // stale row showed.
        layout(fonts);
        fonts.getChildAt(1).performClick();
        assertSame(((TextView) second.findViewById(R.id.text_view_font_item)).getTypeface(), overlay.getTypeface());
    }

    // Back on the editor's main tools asks first; only "Leave" closes it.
    @Test
    public void backAsksBeforeLeavingTheEditor() throws Exception {
        PrefStore.putBoolean(AppConfig.premiumUserKey, true);
        Activity editor = editorOn(png(app.getCacheDir(), "b.png", 20, 20, Color.RED, 1L));
        editor.onBackPressed();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(dialog);
        assertFalse(editor.isFinishing());
        // The negative button is the stay choice here; each back press raises a new dialog, so the
        // latest one is fetched again.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        Screens.idle(100);
        assertFalse(editor.isFinishing());
        editor.onBackPressed();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Screens.idle(100);
        assertTrue(editor.isFinishing());
    }

    // J36: save writes the photo to the creations folder and the share screen shows it; home and My Creations list it.
    @Test
    public void saveWritesTheCreationAndOpensTheShareScreen() throws Exception {
        Activity editor = editorOn(png(app.getCacheDir(), "s.png", 90, 60, Color.MAGENTA, 1L));
        editor.findViewById(R.id.tv_editor_save).performClick();
        final Intent[] next = new Intent[1];
        // Saving finishes after the click returns, so the test polls until the share screen's
        // intent appears; the one-slot array lets the lambda keep it.
        waitFor(() -> (next[0] = Screens.next(editor)) != null);
        assertEquals(RoseShareActivity.class.getName(), next[0].getComponent().getClassName());
        File saved = new File(next[0].getStringExtra("path"));
        assertTrue(saved.exists());
        // Canonical paths are compared so different spellings of the same folder still match.
        assertEquals(creations.getCanonicalPath(), saved.getParentFile().getCanonicalPath());

        Activity share = Screens.start(next[0], 500);
        assertEquals(saved.getPath(), ((TextView) share.findViewById(R.id.tvPath)).getText().toString());

        MainActivity home = (MainActivity) home();
        // With the folder emptied in setUp, the saved file is the only creation, so it is at index
        // 0.
        assertEquals(saved.getName(), home.loadMyCreationFiles().get(0).getName());
        Activity works = Screens.start(new Intent(app, RoseMyCreationActivity.class), 200);
        assertEquals(1, ((RecyclerView) works.findViewById(R.id.rvWorks)).getAdapter().getItemCount());
    }

    // The mosaic panel closed with X leaves the editor's photo whole: it still saves.
    @Test
    public void mosaicClosedWithoutSavingLeavesThePhotoToSave() throws Exception {
        Activity editor = editorOn(png(app.getCacheDir(), "x.png", 90, 60, Color.MAGENTA, 1L));
        // Paint is opened first, then mosaic is picked from the same tool list.
        clickTool(editor, R.id.rv_editor_tools, editor.getString(R.string.paint));
        clickTool(editor, R.id.rv_editor_tools, editor.getString(R.string.mosaic));
        Screens.idle(500);
        // The mosaic panel is a DialogFragment found by its tag "MosaicFragment".
        androidx.fragment.app.DialogFragment mosaic = (androidx.fragment.app.DialogFragment)
                ((androidx.fragment.app.FragmentActivity) editor).getSupportFragmentManager().findFragmentByTag("MosaicFragment");
        mosaic.requireView().findViewById(R.id.ivClose).performClick();
        Screens.idle(500);
        // The shown bitmap must not be recycled on close; compressing a recycled bitmap throws, so
        // the save below would fail.
        assertFalse(shown(editor).isRecycled());
        editor.findViewById(R.id.tv_editor_save).performClick();
        final Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = Screens.next(editor)) != null);
        assertTrue(new File(next[0].getStringExtra("path")).exists());
    }

    // Share targets hand the app a content URI it may read; a missing app is named in a toast. Home goes home;
    // the rating prompt comes after two seconds until the user has rated.
    @Test
    public void shareScreenTargetsHomeAndRatingPrompt() throws Exception {
        File saved = png(creations, "a.png", 40, 40, Color.RED, 1_000_000L);
        PrefStore.putBoolean(AppConfig.premiumUserKey, true);
        // Only this target's package is registered as installed, so the other target below counts
        // as missing.
        shadowOf(app.getPackageManager()).installPackage(packageInfo("com.whatsapp"));
        // Started with 2500 so the two-second rating prompt has appeared by the check below.
        Activity share = Screens.start(new Intent(app, RoseShareActivity.class).putExtra("path", saved.getPath()), 2500);
        assertNotNull(ShadowAlertDialog.getLatestAlertDialog());

        share.findViewById(R.id.linear_layout_whatsapp).performClick();
        Intent chooser = Screens.next(share);
        // The share goes through a chooser that wraps the real send intent in EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("com.whatsapp", send.getPackage());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The stream is a content URI from FileProvider, which is why setUp cleared its cached
        // roots.
        assertEquals("content", stream.getScheme());

        share.findViewById(R.id.linear_layout_facebook).performClick();
        // With that target's app missing, nothing is started, and a toast names it instead.
        assertNull(Screens.next(share));
        assertTrue(ShadowToast.getTextOfLatestToast().contains(share.getString(R.string.facebook)));

        share.findViewById(R.id.image_view_preview).performClick();
        Intent full = Screens.next(share);
        assertEquals(RoseFullScreenActivity.class.getName(), full.getComponent().getClassName());
        assertEquals(saved.getPath(), full.getStringExtra("path"));

        share.findViewById(R.id.imageViewHome).performClick();
        assertEquals(MainActivity.class.getName(), Screens.next(share).getComponent().getClassName());
        assertTrue(share.isFinishing());
    }

    /**
     * Fills packageName on both PackageInfo and its ApplicationInfo so lookups by name agree.
     */
    private static android.content.pm.PackageInfo packageInfo(String name) {
        android.content.pm.PackageInfo info = new android.content.pm.PackageInfo();
        info.packageName = name;
        info.applicationInfo = new android.content.pm.ApplicationInfo();
        info.applicationInfo.packageName = name;
        return info;
    }

    // J37: the full-screen view shows the file and its exit closes it.
    @Test
    public void fullScreenShowsTheFileAndExits() throws Exception {
        File saved = png(creations, "f.png", 40, 40, Color.RED, 1_000_000L);
        Activity full = Screens.start(new Intent(app, RoseFullScreenActivity.class).putExtra("path", saved.getPath()), 500);
        // The exit view finishes the full-screen activity; the path extra names the file it opens
        // on.
        full.findViewById(R.id.image_view_exit).performClick();
        assertTrue(full.isFinishing());
    }

    // J38: long-press selects, taps then toggle, delete removes exactly the selected files from disk.
    @Test
    public void myCreationsDeletesOnlyTheSelectedFiles() throws Exception {
        // Four files with falling times: c.png, b.jpg, a.png, z.png. Newest first, they sit at
        // rows 0 to 3, as the deletions below confirm.
        File newest = png(creations, "c.png", 10, 10, Color.RED, 3_000_000L);
        // b.jpg holds PNG bytes; only its name differs.
        File middle = png(creations, "b.jpg", 10, 10, Color.RED, 2_000_000L);
        File oldest = png(creations, "a.png", 10, 10, Color.RED, 1_000_000L);
        png(creations, "z.png", 10, 10, Color.RED, 500_000L);
        Activity works = Screens.start(new Intent(app, RoseMyCreationActivity.class), 200);
        RecyclerView grid = works.findViewById(R.id.rvWorks);
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 1920);
        assertEquals(4, grid.getAdapter().getItemCount());
        // A long press on row 0 (c.png) starts selection, and a tap on row 2 (a.png) adds it,
        // giving "Selection:2".
        grid.getChildAt(0).performLongClick();
        grid.getChildAt(2).performClick();
        assertEquals(works.getString(R.string.Selection) + ":2", ((TextView) works.findViewById(R.id.text_view_save)).getText().toString());
        works.findViewById(R.id.iv_delete).performClick();
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // Confirming deletes c.png and a.png, leaves b.jpg and z.png, and the list shrinks to 2.
        dialog.findViewById(R.id.done).performClick();
        assertFalse(newest.exists());
        assertFalse(oldest.exists());
        assertTrue(middle.exists());
        assertTrue(new File(creations, "z.png").exists());
        assertEquals(2, grid.getAdapter().getItemCount());

        // A tap with nothing selected opens the share screen on that file.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 1920);
        PrefStore.putBoolean(AppConfig.premiumUserKey, true);
        grid.getChildAt(0).performClick();
        // With no selection left, the tap opens the share screen on b.jpg's path.
        Intent next = Screens.next(works);
        assertEquals(RoseShareActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(middle.getPath(), next.getStringExtra("path"));
    }
}
