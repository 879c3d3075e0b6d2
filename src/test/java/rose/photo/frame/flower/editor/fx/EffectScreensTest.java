/*
 * Drives each effect screen end to end under Robolectric with native graphics. setUp starts the
 * local content server from Fx and puts a red-figure photo into SharedBitmaps.sharedBitmap before
 * any screen opens, and tearDown stops the server again. open builds the launch intent, shown and
 * cutOut read what an ImageView displays, and save clicks a save control, then checks the result
 * intent, the follow-on editor intent when launched from home, and that SharedBitmaps now holds a
 * different bitmap. styled chains open, a pick of list item 2 and save, then requires the server's
 * blue tile in the result; other tests script their own steps.
 */
package rose.photo.frame.flower.editor.fx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import photoeditor.core.AppConstants;
import app.prefs.SharedBitmaps;
import rose.photo.frame.flower.editor.R;
import rose.photo.frame.flower.editor.Screens;
import rose.photo.frame.flower.editor.activities.*;

/**
 * Each effect screen as a user meets it: a photo of a figure on a plain background is handed over,
 * the screen cuts the figure out, a style from the content server is applied, and save hands the
 * result back by SharedBitmaps with MESSAGE "done" (opening the editor when started from home).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@org.robolectric.annotation.Config(qualifiers = "w411dp-h891dp")
public class EffectScreensTest {
    /**
     * Created fresh in setUp and stopped in tearDown; because Fx.server binds port 0, each test
     * gets a new free port and a new domain URL in prefs.
     */
    private HttpServer server;
    /**
     * The input every screen reads; save compares it by identity, so a screen passes only if it
     * publishes a new bitmap object rather than handing this one back.
     */
    private Bitmap photo;

    @Before
    public void setUp() throws Exception {
        server = Fx.server();
        photo = Fx.figure();
        // Screens take their input from this static field, so it must be set before open; tests
        // that null or replace it rely on this reset for the next test.
        SharedBitmaps.sharedBitmap = photo;
    }

    @After
    public void tearDown() {
        // A delay of 0 closes the server at once instead of waiting for exchanges still in
        // progress.
        server.stop(0);
    }

    /**
     * A null openFrom leaves the key out of the intent, as the motion and double tests need;
     * fromHome adds the "booleanServicfeStatus" flag, and save then expects an editor intent after
     * the screen closes.
     */
    private Activity open(Class<? extends Activity> screen, String openFrom, boolean fromHome) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        if (openFrom != null) intent.putExtra(AppConstants.openFromKey, openFrom);
        if (fromHome) intent.putExtra("booleanServicfeStatus", true);
        return Screens.start(intent, 500);
    }

    /**
     * Yields null for an empty ImageView or any drawable that is not a BitmapDrawable, so callers
     * can poll it before the image has arrived and cutOut can reject it.
     */
    private static Bitmap shown(Activity a, int id) {
        Drawable d = ((ImageView) a.findViewById(id)).getDrawable();
        return d instanceof BitmapDrawable ? ((BitmapDrawable) d).getBitmap() : null;
    }

    /** The figure is shown cut out: its corner is transparent, its body red. */
    private static boolean cutOut(Bitmap b) {
        // Worked on Fx.figure (200x300): pixel (0,0) is white background in the input, so alpha 0
        // there means the background was removed; (100, 200) falls inside the body rectangle
        // 60..140 by 120..280, so it must still be pure red.
        return b != null && Color.alpha(b.getPixel(0, 0)) == 0 && b.getPixel(b.getWidth() / 2, b.getHeight() * 2 / 3) == Color.RED;
    }

    /** Saves, and checks the hand-off: a new bitmap in SharedBitmaps and MESSAGE "done" (to the editor when from home). */
    private Bitmap save(Activity a, int saveId, boolean fromHome) throws Exception {
        // The click may start background work, so the screen closing is polled for up to 10 s
        // rather than checked at once.
        a.findViewById(saveId).performClick();
        assertTrue("screen closes on save", Fx.await(a::isFinishing, 10000));
        // The result intent and code are only read once the screen is finishing, after it has
        // called setResult.
        Intent result = org.robolectric.Shadows.shadowOf(a).getResultIntent();
        assertEquals(Activity.RESULT_OK, org.robolectric.Shadows.shadowOf(a).getResultCode());
        assertEquals("done", result.getStringExtra("MESSAGE"));
        if (fromHome) {
            // Fx.started peeks at the last started intent without consuming it.
            Intent next = Fx.started(a);
            assertNotNull(next);
            assertEquals(RosePhotoEditorActivity.class.getName(), next.getComponent().getClassName());
            assertEquals("done", next.getStringExtra("MESSAGE"));
        }
        assertNotNull(SharedBitmaps.sharedBitmap);
        // Identity check: a screen that returns the untouched input object fails here even if its
        // pixels are right.
        assertNotSame(photo, SharedBitmaps.sharedBitmap);
        return SharedBitmaps.sharedBitmap;
    }

    /** True when some pixel of the bitmap is the style tile's blue. */
    private static boolean hasBlue(Bitmap b) {
        // Only every second pixel on each axis is sampled, a quarter of the bitmap, yet any 2x2
        // block of exact blue always contains one sampled pixel; edges blended by scaling do not
        // equal Color.BLUE and do not count.
        for (int y = 0; y < b.getHeight(); y += 2)
            for (int x = 0; x < b.getWidth(); x += 2)
                if (b.getPixel(x, y) == Color.BLUE) return true;
        return false;
    }

    /** Opens a screen, picks the third item of its style list and saves; the style shows in the result. */
    private Bitmap styled(Class<? extends Activity> screen, String openFrom, boolean fromHome, int listId) throws Exception {
        Activity a = open(screen, openFrom, fromHome);
        // A condition that is never true turns await into a plain 1.5 s pump of the looper and
        // background threads while the style list loads; its false result is ignored.
        Fx.await(() -> false, 1500);
        // Position 2 is the third item, which Fx.server marks free (only index 3 is pro), so it
        // applies without a reward dialog.
        Fx.clickItem(a, listId, 2);
        Fx.await(() -> false, 1500);
        Bitmap result = save(a, R.id.imageViewSave, fromHome);
        // The result's size goes into the failure message to help tell a missing style from a
        // wrongly sized output.
        assertTrue("the style shows in the result " + result.getWidth() + "x" + result.getHeight(), hasBlue(result));
        return result;
    }

    @Test
    public void dripFromHome() throws Exception {
        Activity a = open(RoseDripActivity.class, AppConstants.openDripItemKey, true);
        // The cut-out runs in the background, so the test waits until ivImage shows a transparent
        // corner and a red body.
        assertTrue(Fx.await(() -> cutOut(shown(a, R.id.ivImage)), 10000));
        Fx.clickItem(a, R.id.recyclerViewStyle, 2);
        // The style image is downloaded from the local server, so its arrival in ivStyle is polled
        // before saving.
        assertTrue(Fx.await(() -> shown(a, R.id.ivStyle) != null, 10000));
        assertTrue(hasBlue(save(a, R.id.imageViewSave, true)));
    }

    @Test
    public void removeBgFromHome() throws Exception {
        styled(RoseRemoveBgActivity.class, AppConstants.openBgKey, true, R.id.recyclerViewStyle);
    }

    /** A tab tapped after the background list failed to load is ignored; smoothing set back to zero leaves the photo for the eraser. */
    @Test
    public void removeBgTabsWithoutAListAndSmoothingBackToZero() throws Exception {
        // An empty domain URL overrides the one Fx.server stored, so this first screen's style
        // list cannot load; selecting tab 3 there must not throw.
        app.prefs.PrefStore.putString(app.prefs.AppConfig.domainUrlKey, "");
        Activity failed = open(RoseRemoveBgActivity.class, AppConstants.openBgKey, true);
        ((com.google.android.material.tabs.TabLayout) failed.findViewById(R.id.tabLayout)).getTabAt(3).select();

        // The second screen needs the original photo as input again, since the first screen may
        // have changed the shared field.
        SharedBitmaps.sharedBitmap = photo;
        Activity a = open(RoseRemoveBgActivity.class, AppConstants.openBgKey, true);
        assertTrue(Fx.await(() -> cutOut(shown(a, R.id.ivShadow)), 10000));
        android.widget.SeekBar smooth = a.findViewById(R.id.sbSmooth);
        // Moving smoothing to 5 and back to 0, with a pause between, exercises the path that must
        // restore the unsmoothed cut.
        smooth.setProgress(5);
        Fx.await(() -> false, 1000);
        smooth.setProgress(0);
        a.findViewById(R.id.llEraser).performClick();
        // Identity check: with smoothing at 0 the eraser receives the very photo object, not a
        // processed copy.
        assertSame(photo, RoseEraserBgActivity.sourceBitmap);
    }

    /** Filter: the wait dialog closes once an effect's image is in; after "none", compare shows the photo, not the old effect. */
    @Test
    public void filterEffectLoadsAndNoneComparesWithThePhoto() throws Exception {
        Activity a = open(RoseFilterActivity.class, AppConstants.openFilterKey, true);
        Fx.clickItem(a, R.id.rvStyle, 2);
        // Item 2's blue tile must reach imgMain; hasBlue never gets null here because the
        // condition only runs once a bitmap is present... until then shown returns null and the
        // poll simply retries.
        assertTrue(Fx.await(() -> hasBlue(shown(a, R.id.imgMain)), 10000));
        // The loading dialog is read from the UiHelper singleton; null means it was never created,
        // which also passes.
        android.app.ProgressDialog wait = app.layout.UiHelper.getInstance().loadingDialog;
        assertTrue(wait == null || !wait.isShowing());
        // Position 0 is the "none" entry, which drops the applied effect.
        Fx.clickItem(a, R.id.rvStyle, 0);
        android.view.View compare = a.findViewById(R.id.ivCompare);
        // A down then an up on the compare button; afterwards imgMain must show the photo, whose
        // corner pixel in Fx.figure is white, not the earlier blue effect.
        compare.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 1, 1, 0));
        compare.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_UP, 1, 1, 0));
        assertEquals(Color.WHITE, shown(a, R.id.imgMain).getPixel(0, 0));
    }

    @Test
    public void neonFromHome() throws Exception {
        styled(RoseNeonActivity.class, AppConstants.openNeonKey, true, R.id.rvStyle);
    }

    @Test
    public void pixFromHome() throws Exception {
        styled(RosePixActivity.class, AppConstants.openPixKey, true, R.id.rvStyle);
    }

    @Test
    public void portraitFromEditor() throws Exception {
        styled(RosePortraitActivity.class, AppConstants.openPortraitKey, false, R.id.recyclerViewStyle);
    }

    @Test
    public void profileFromHome() throws Exception {
        styled(RoseProfileActivity.class, AppConstants.openProfileKey, true, R.id.rvStyle);
    }

    @Test
    public void silhouetteFromEditor() throws Exception {
        styled(RoseSilhouetteActivity.class, AppConstants.openSilhouetteKey, false, R.id.rvStyle);
    }

    @Test
    public void prismaFromPicker() throws Exception {
        styled(RosePrismaActivity.class, AppConstants.openPrismaKey, false, R.id.rvPrisma);
    }

    @Test
    public void motionFromHome() throws Exception {
        // Motion is opened without an openFrom key, so it runs on the shared photo alone.
        Activity a = open(RoseMotionActivity.class, null, true);
        Fx.await(() -> false, 1500);
        ((android.widget.SeekBar) a.findViewById(R.id.seekbarCount)).setProgress(5);
        // Motion has its own save control id; save still checks the editor intent because fromHome
        // is true.
        save(a, R.id.imageViewSaveMotion, true);
    }

    @Test
    public void motionPictureStaysFittedWhenTheBannerArrives() throws Exception {
        Activity a = open(RoseMotionActivity.class, null, true);
        Fx.await(() -> false, 1500);
        // The banner is loaded after the screen has already laid out and fitted its picture, so
        // the image area shrinks after the first fit.
        ads.AdManager.loadBannerAd(a, a.findViewById(R.id.linear_ad), a.findViewById(R.id.shimmerBanner), "banner", "banner", "banner", "Google", null);
        Fx.await(() -> false, 500);
        // A positive height proves the banner really took space; otherwise the matrix check below
        // would prove nothing.
        assertTrue("the banner shows", a.findViewById(R.id.linear_ad).getHeight() > 0);
        ImageView cover = a.findViewById(R.id.imageViewCover);
        // The cover's image matrix must equal the touch view's, meaning both were refitted
        // together to the smaller area.
        assertEquals("the shown picture fits the smaller area", ((rose.photo.frame.flower.editor.Editor.RoseMotionView) a.findViewById(R.id.imageViewTouch)).getImageViewMatrix(), cover.getImageMatrix());
    }

    @Test
    public void motionWithNoPhotoSaysNoPersonWasFound() throws Exception {
        // Both the shared field and the screen's own static input are cleared, so the screen has
        // no photo from either source and must report that by toast.
        SharedBitmaps.sharedBitmap = null;
        RoseMotionActivity.inputBitmap = null;
        Activity a = open(RoseMotionActivity.class, null, true);
        Fx.await(() -> false, 500);
        assertEquals(a.getString(R.string.txt_not_detect_human), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void doubleFromEditor() throws Exception {
        Activity a = open(RoseDoubleActivity.class, null, false);
        // Double cuts the figure out before showing it, so the cut-out is polled on ivImage first.
        assertTrue(Fx.await(() -> cutOut(shown(a, R.id.ivImage)), 10000));
        // The colour bar leaves Close, opacity and Save on the screen.
        Screens.assertOnScreen(a, R.id.imageViewClose, R.id.sbOpacity, R.id.imageViewSave);
        // Launched without the home flag, so save checks only the result and the shared bitmap.
        save(a, R.id.imageViewSave, false);
    }

    @Test
    public void bodyFromHome() throws Exception {
        Activity a = open(RoseBodyActivity.class, AppConstants.openFromToolKey, true);
        // Item 2 of the body tools is picked, then its slider is set to 80 before saving.
        Fx.clickItem(a, R.id.rvBodyTools, 2);
        ((android.widget.SeekBar) a.findViewById(R.id.seekBarBody)).setProgress(80);
        save(a, R.id.imageViewSave, true);
    }

    @Test
    public void cutOutSavesATransparentPngAndShares() throws Exception {
        // Unlike the other screens, Cutout's save opens the share screen instead of finishing, so
        // the test waits for a started intent rather than for isFinishing.
        Activity a = open(RoseCutOutActivity.class, AppConstants.openCutoutKey, true);
        assertTrue(Fx.await(() -> cutOut(shown(a, R.id.ivResult)), 10000));
        a.findViewById(R.id.imageViewSave).performClick();
        assertTrue(Fx.await(() -> Fx.started(a) != null, 10000));
        Intent share = Fx.started(a);
        assertEquals(RoseShareActivity.class.getName(), share.getComponent().getClassName());
        Bitmap png;
        // The saved file is decoded from the "path" extra; try-with-resources closes the stream
        // even if decoding throws.
        try (java.io.FileInputStream in = new java.io.FileInputStream(share.getStringExtra("path"))) {
            png = android.graphics.BitmapFactory.decodeStream(in);
        }
        assertTrue(share.getStringExtra("path").endsWith(".png"));
        // The decoded file must still have a transparent corner and red body, which shows the PNG
        // kept the alpha channel.
        assertTrue(cutOut(png));
    }

    // On a phone the Cutout and BackDrop controls lie on the screen, and BackDrop keeps the photo's size.
    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h740dp-xhdpi")
    public void onAPhoneCutoutAndBackDropShowTheirControls() throws Exception {
        Activity cut = open(RoseCutOutActivity.class, AppConstants.openCutoutKey, true);
        Screens.assertOnScreen(cut, R.id.imageViewClose, R.id.imageViewSave, R.id.ivCurrent, R.id.ivOriginal, R.id.ivBg, R.id.sbSmooth);
        Activity bg = open(RoseRemoveBgActivity.class, AppConstants.openBgKey, true);
        Screens.assertOnScreen(bg, R.id.imageViewClose, R.id.imageViewSave, R.id.llBg, R.id.llAdjust, R.id.llEraser, R.id.tabLayout, R.id.recyclerViewStyle);
        // The adjust sliders are only expected on screen after the Adjust tab is opened.
        bg.findViewById(R.id.llAdjust).performClick();
        Screens.assertOnScreen(bg, R.id.sbSmooth, R.id.sbBlur, R.id.sbFade, R.id.sbColor);
        android.widget.SeekBar fade = bg.findViewById(R.id.sbFade);
        // Worked: a max of 100 means a starting progress of 50; any odd max is rounded down by the
        // integer division.
        assertEquals("the fade bar starts at its neutral middle", fade.getMax() / 2, fade.getProgress());
        Bitmap result = save(bg, R.id.imageViewSave, true);
        // Fx.figure is 300 high, so a saved BackDrop result shorter than 300 fails here.
        assertTrue(result.getWidth() + "x" + result.getHeight(), result.getHeight() >= photo.getHeight());
    }
}
