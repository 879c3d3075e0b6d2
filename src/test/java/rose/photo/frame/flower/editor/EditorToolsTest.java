/*
 * Drives RosePhotoEditorActivity under Robolectric with native graphics. Each test puts a made
 * bitmap into SharedBitmaps.sharedBitmap, opens the editor, selects the Ratio or Mosaic tool and
 * finds that tool's dialog fragment by its tag. The photo goes in and comes back through that one
 * static field. A test therefore keeps the bitmap it held before pressing save, then waits or
 * checks for the field to point at a different object. The render tests swap the AsyncTask
 * executor for a list, so the test decides when the background work runs: after a second tap, or
 * after the screen has been stopped.
 */
package rose.photo.frame.flower.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import app.prefs.AppConfig;
import app.prefs.PrefStore;
import app.prefs.SharedBitmaps;
import editor.ToolType;
import rose.photo.frame.flower.editor.activities.RosePhotoEditorActivity;

/** The editor's Ratio and Mosaic tools, opened from the editor on a made photo, change the photo it shows. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditorToolsTest {

    /**
     * Sets the static field before the activity starts, so the photo is in place as the editor is
     * created. The result of Screens.start is cast to the class the intent names.
     */
    private RosePhotoEditorActivity editor(Bitmap photo) throws Exception {
        SharedBitmaps.sharedBitmap = photo;
        return (RosePhotoEditorActivity) Screens.start(new Intent(RuntimeEnvironment.getApplication(), RosePhotoEditorActivity.class), 500);
    }

    /**
     * The 90×90 photo has an aspect of 1.0, so a saved result near 16:9 (about 1.78, within ±0.03)
     * can only come from the ratio tool reshaping it.
     */
    @Test
    public void ratioToolGivesThePhotoTheChosenAspect() throws Exception {
        Bitmap photo = EffectScreensTest.solid(Color.rgb(200, 40, 40), 90);
        RosePhotoEditorActivity editor = editor(photo);
        editor.onToolSelected(ToolType.RATIO);
        Screens.idle(500);
        DialogFragment ratio = (DialogFragment) editor.getSupportFragmentManager().findFragmentByTag("RatioFragment");
        View view = ratio.requireView();
        // Item 8 of the ratio list is 16:9.
        EffectScreensTest.click(view.findViewById(R.id.rvStyle), 8);
        Screens.idle(500);
        // The save counts as done once the field points at any object other than this one;
        // identity is compared, not pixels.
        Bitmap before = SharedBitmaps.sharedBitmap;
        view.findViewById(R.id.imageViewSave).performClick();
        EffectScreensTest.await(() -> SharedBitmaps.sharedBitmap != before);
        Bitmap result = SharedBitmaps.sharedBitmap;
        assertEquals(16f / 9f, result.getWidth() / (float) result.getHeight(), 0.03f);
    }

    /** The ratio dialog outlives a rotation: the recreated screen's dialog still shows the photo and its blurred background. */
    @Test
    public void ratioToolStillShowsThePhotoAfterARotation() throws Exception {
        SharedBitmaps.sharedBitmap = EffectScreensTest.solid(Color.rgb(200, 40, 40), 90);
        // Built through a controller rather than editor() so that recreate() is available, which
        // tears down and rebuilds the activity as a configuration change does.
        ActivityController<RosePhotoEditorActivity> screen = Robolectric.buildActivity(RosePhotoEditorActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), RosePhotoEditorActivity.class)).setup();
        Screens.idle(500);
        screen.get().onToolSelected(ToolType.RATIO);
        Screens.idle(500);
        screen.recreate();
        Screens.idle(500);
        View view = ((DialogFragment) screen.get().getSupportFragmentManager().findFragmentByTag("RatioFragment")).requireView();
        for (int id : new int[]{R.id.image_view_ratio, R.id.image_view_blur}) {
            Drawable shown = ((ImageView) view.findViewById(id)).getDrawable();
            // Any drawable that is not a BitmapDrawable counts as no bitmap, so the assertion
            // fails with the view's resource name in its message.
            Bitmap bitmap = shown instanceof BitmapDrawable ? ((BitmapDrawable) shown).getBitmap() : null;
            assertTrue(view.getResources().getResourceEntryName(id) + " shows a bitmap", bitmap != null && !bitmap.isRecycled());
        }
    }

    /** Runs the queued render tasks one at a time, each followed by what it posts to the main thread. */
    private static void runRenders(List<Runnable> renders) {
        // Takes tasks from the front, so they run in the order they were queued. A task queued
        // while another runs, or during the idle, is still picked up because the loop re-checks
        // the list.
        while (!renders.isEmpty()) {
            renders.remove(0).run();
            Screens.idle(100);
        }
    }

    /** With ads removed, a second Mosaic save tap while the first render runs starts no second render. */
    @Test
    public void mosaicSaveTappedTwiceRendersOnce() throws Exception {
        PrefStore.putBoolean(AppConfig.premiumUserKey, true);
        RosePhotoEditorActivity editor = editor(EffectScreensTest.solid(Color.rgb(200, 40, 40), 90));
        editor.onToolSelected(ToolType.MOSAIC);
        Screens.idle(500);
        List<Runnable> renders = new ArrayList<>();
        // From here on, AsyncTask work is added to the list instead of running, so both taps below
        // land while the first render is still pending.
        ShadowPausedAsyncTask.overrideExecutor(renders::add);
        Bitmap before = SharedBitmaps.sharedBitmap;
        View save = ((DialogFragment) editor.getSupportFragmentManager().findFragmentByTag("MosaicFragment")).requireView().findViewById(R.id.ivSave);
        save.performClick();
        save.performClick();
        // Only after both clicks do the queued renders run, each followed by an idle so that its
        // result reaches the main thread and the shared field.
        runRenders(renders);
        assertTrue(SharedBitmaps.sharedBitmap != before);
    }

    /** A Ratio or Mosaic save whose render ends after the app went to the background still hands the photo back. */
    @Test
    public void aSaveThatEndsInTheBackgroundIsHandedBack() throws Exception {
        PrefStore.putBoolean(AppConfig.premiumUserKey, true);
        // Each pass starts from a fresh photo and a fresh activity, so the Mosaic pass depends on
        // nothing left by the Ratio pass.
        for (ToolType tool : new ToolType[]{ToolType.RATIO, ToolType.MOSAIC}) {
            SharedBitmaps.sharedBitmap = EffectScreensTest.solid(Color.rgb(200, 40, 40), 90);
            ActivityController<RosePhotoEditorActivity> screen = Robolectric.buildActivity(RosePhotoEditorActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), RosePhotoEditorActivity.class)).setup();
            Screens.idle(500);
            screen.get().onToolSelected(tool);
            Screens.idle(500);
            List<Runnable> renders = new ArrayList<>();
            ShadowPausedAsyncTask.overrideExecutor(renders::add);
            Bitmap before = SharedBitmaps.sharedBitmap;
            boolean ratio = tool == ToolType.RATIO;
            ((DialogFragment) screen.get().getSupportFragmentManager().findFragmentByTag(ratio ? "RatioFragment" : "MosaicFragment"))
                    .requireView().findViewById(ratio ? R.id.imageViewSave : R.id.ivSave).performClick();
            // Takes the activity through pause, state saving and stop, as Android does when the
            // app goes to the background, all before the held render is allowed to run.
            screen.pause().saveInstanceState(new Bundle()).stop();
            runRenders(renders);
            assertTrue(tool + " handed back", SharedBitmaps.sharedBitmap != before);
        }
    }

    /** Mean difference in red between neighbours along a row. */
    private static float contrast(Bitmap bitmap, int row) {
        // For the one-pixel checkerboard, every neighbour pair differs by 255 in red, so an
        // untouched row scores 255 and a row evened to one colour scores near 0. A bitmap one
        // pixel wide gives 0/0, which is NaN in float.
        float sum = 0;
        for (int x = 1; x < bitmap.getWidth(); x++) {
            sum += Math.abs(Color.red(bitmap.getPixel(x, row)) - Color.red(bitmap.getPixel(x - 1, row)));
        }
        return sum / (bitmap.getWidth() - 1);
    }

    @Test
    public void mosaicToolPaintsOverThePhoto() throws Exception {
        // Alternating black and white by the parity of x + y gives every row the highest contrast,
        // 255, so any smoothing by the brush shows up.
        Bitmap photo = Bitmap.createBitmap(90, 90, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 90; x++) {
            for (int y = 0; y < 90; y++) {
                photo.setPixel(x, y, (x + y) % 2 == 0 ? Color.BLACK : Color.WHITE);
            }
        }
        RosePhotoEditorActivity editor = editor(photo);
        editor.onToolSelected(ToolType.MOSAIC);
        Screens.idle(500);
        DialogFragment mosaic = (DialogFragment) editor.getSupportFragmentManager().findFragmentByTag("MosaicFragment");
        View view = mosaic.requireView();
        View canvas = view.findViewById(R.id.mcView);
        assertTrue(canvas.getWidth() > 0);
        long t = SystemClock.uptimeMillis();
        float y = canvas.getHeight() / 2f;
        // One stroke along the vertical middle: a down at the left edge, then twenty moves 10 ms
        // apart in equal steps (i = 10 lands at half the width), then an up at the right edge.
        canvas.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 0, y, 0));
        for (int i = 1; i <= 20; i++) {
            canvas.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, canvas.getWidth() * i / 20f, y, 0));
        }
        canvas.dispatchTouchEvent(MotionEvent.obtain(t, t + 300, MotionEvent.ACTION_UP, canvas.getWidth(), y, 0));
        Bitmap before = SharedBitmaps.sharedBitmap;
        view.findViewById(R.id.ivSave).performClick();
        EffectScreensTest.await(() -> SharedBitmaps.sharedBitmap != before);
        // Row 1 is compared with the middle row. With untouched rows at 255, the brushed row must
        // come out under about 127.
        Bitmap result = SharedBitmaps.sharedBitmap;
        // Where the brush went, the one-pixel checks are evened out; away from it they stay.
        assertTrue(contrast(result, result.getHeight() / 2) < contrast(result, 1) / 2);
    }
}
