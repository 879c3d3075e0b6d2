/*
 * Exercises RoseEraserBgActivity on a synthetic 200x200 cut-out passed in through its static
 * sourceBitmap field. eraser sets that field, starts the screen with a caller key and waits until
 * editorView exists. touch and alphaAt turn source-image coordinates into touch points and
 * final-bitmap pixels from a padding and scale each test derives, which holds when the final
 * bitmap is the source plus padding on both sides, scaled evenly. The third test runs the other
 * way: the Drip screen hands the eraser its input and shows what comes back through
 * RoseDripActivity.eraserBitmap.
 */
package rose.photo.frame.flower.editor.fx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import photoeditor.core.AppConstants;
import rose.photo.frame.flower.editor.R;
import rose.photo.frame.flower.editor.Screens;
import rose.photo.frame.flower.editor.activities.RoseDripActivity;
import rose.photo.frame.flower.editor.activities.RoseEraserBgActivity;
import views.CutoutView;

/** The eraser (J34): its modes on a cut-out figure, undo/redo, the auto threshold, and the round trip to its caller. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@org.robolectric.annotation.Config(qualifiers = "w411dp-h891dp")
public class EraserTest {
    /** A cut-out: transparent around a rectangle whose left half is pure red and right half a darker red (40 apart). */
    private static Bitmap cutOut() {
        // Pixels left unset stay fully transparent; the rectangle covers 40..159 on both axes,
        // split at x = 100 into red 255 and red 215.
        Bitmap b = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        for (int y = 40; y < 160; y++)
            for (int x = 40; x < 160; x++)
                b.setPixel(x, y, x < 100 ? Color.rgb(255, 0, 0) : Color.rgb(215, 0, 0));
        return b;
    }

    private RoseEraserBgActivity eraser(String openFrom) throws Exception {
        // The screen reads its input from this static field, so it must be set before the start
        // below.
        RoseEraserBgActivity.sourceBitmap = cutOut();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RoseEraserBgActivity.class)
                .putExtra(AppConstants.openFromKey, openFrom);
        RoseEraserBgActivity a = (RoseEraserBgActivity) Screens.start(intent, 100);
        // editorView being non-null is the only sign the import finished; tests fail early here if
        // it never appears.
        assertTrue("image imported", Fx.await(() -> a.editorView != null, 10000));
        return a;
    }

    /** Touches the editor at a point of the source image (down, a short move, up). */
    private static void touch(CutoutView v, float imageX, float imageY, float scale, int padding) {
        // Worked: source point (70, 100) with padding 42 and scale 1 becomes x = 112 and y = 142
        // minus the view's offset; alphaAt skips the offset because it reads the bitmap, not the
        // screen.
        float x = (imageX + padding) * scale, y = (imageY + padding) * scale - v.getOffset();
        long t = SystemClock.uptimeMillis();
        // Down, a one-pixel move and up, 10 ms apart and sharing one down time, form a single
        // complete gesture.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, x + 1, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, x + 1, y, 0));
    }

    private static int alphaAt(CutoutView v, float imageX, float imageY, float scale, int padding) {
        Bitmap b = v.getFinalBitmap();
        // The casts truncate, so a fractional scale can land one pixel left of or above the exact
        // point.
        return Color.alpha(b.getPixel((int) ((imageX + padding) * scale), (int) ((imageY + padding) * scale)));
    }

    @Test
    public void eraseUndoRedoAutoThresholdAndSaveBackToTheCaller() throws Exception {
        RoseEraserBgActivity a = eraser(AppConstants.openFromDripKey);
        CutoutView v = a.editorView;
        // Converts the 42 dp padding to pixels; scale below only matches the view if it adds this
        // same padding around the image.
        int padding = Math.round(42 * a.getResources().getDisplayMetrics().density);
        float scale = v.getFinalBitmap().getWidth() / (200f + 2 * padding);

        // erase (the mode it opens in): the touched spot goes transparent; undo brings it back, redo erases again
        touch(v, 70, 100, scale, padding);
        // (70, 100) lies in the pure-red left half, well inside the rectangle.
        assertEquals(0, alphaAt(v, 70, 100, scale, padding));
        a.findViewById(R.id.imageViewUndo).performClick();
        // Undo may finish after the click returns, so the pixel is polled first and asserted
        // after.
        Fx.await(() -> alphaAt(v, 70, 100, scale, padding) == 255, 3000);
        assertEquals(255, alphaAt(v, 70, 100, scale, padding));
        a.findViewById(R.id.imageViewRedo).performClick();
        Fx.await(() -> alphaAt(v, 70, 100, scale, padding) == 0, 3000);
        assertEquals(0, alphaAt(v, 70, 100, scale, padding));

        // restore paints the original back
        Fx.clickItem(a, R.id.rvOptions, 3);
        touch(v, 70, 100, scale, padding);
        assertEquals(255, alphaAt(v, 70, 100, scale, padding));

        // auto: a tap clears the touching colour within the threshold (30) only; a threshold of 50 takes the darker half too
        Fx.clickItem(a, R.id.rvOptions, 1);
        // Tapping (50, 50) samples pure red; the darker half differs by 40, beyond the threshold
        // of 30, so (140, 120) must stay opaque while (60, 120) clears.
        touch(v, 50, 50, scale, padding);
        assertTrue(Fx.await(() -> alphaAt(v, 60, 120, scale, padding) == 0, 5000));
        assertEquals(255, alphaAt(v, 140, 120, scale, padding));
        v.setThreshold(50);
        // applyThreshold reruns auto removal with the new value of 50, which now exceeds the 40
        // gap and clears the darker half as well.
        v.applyThreshold();
        assertTrue(Fx.await(() -> alphaAt(v, 140, 120, scale, padding) == 0, 5000));

        // save: the caller's field gets the result, at the source's size
        a.findViewById(R.id.imageViewSave).performClick();
        assertTrue(Fx.await(a::isFinishing, 10000));
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        // The eraser was opened with the drip key, and that key decides which caller's static
        // field receives the result.
        Bitmap result = RoseDripActivity.eraserBitmap;
        assertNotNull(result);
        // 200 is the source width, so the saved result has the padding removed.
        assertEquals(200, result.getWidth());
        assertEquals(0, Color.alpha(result.getPixel(140, 120)));
    }

    @Test
    public void lassoCutsInsideTheLoop() throws Exception {
        RoseEraserBgActivity a = eraser(AppConstants.openFromNeonKey);
        CutoutView v = a.editorView;
        int padding = Math.round(42 * a.getResources().getDisplayMetrics().density);
        float scale = v.getFinalBitmap().getWidth() / (200f + 2 * padding);
        Fx.clickItem(a, R.id.rvOptions, 2);
        // A square from (50, 50) to (90, 90), entirely inside the pure-red left half.
        float[][] loop = {{50, 50}, {90, 50}, {90, 90}, {50, 90}};
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i < loop.length; i++) {
            float x = (loop[i][0] + padding) * scale, y = (loop[i][1] + padding) * scale - v.getOffset();
            int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
            // Each point reuses down time t with event time t + i, so the events form one ordered
            // gesture.
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + i, action, x, y, 0));
        }
        // The up returns to the first corner, closing the loop.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 9, MotionEvent.ACTION_UP, (50 + padding) * scale, (50 + padding) * scale - v.getOffset(), 0));
        a.findViewById(R.id.imageViewCutInSide).performClick();
        // A short idle lets the cut inside the loop take effect before pixels are read.
        Screens.idle(100);
        // (70, 70) is inside the square and must be cleared; (120, 120) lies outside it and must
        // stay opaque.
        assertEquals(0, alphaAt(v, 70, 70, scale, padding));
        assertEquals(255, alphaAt(v, 120, 120, scale, padding));
    }

    @Test
    public void dripOpensTheEraserAndShowsWhatComesBack() throws Exception {
        // Drip needs an input photo before it starts.
        app.prefs.SharedBitmaps.sharedBitmap = Fx.figure();
        com.sun.net.httpserver.HttpServer server = Fx.server();
        // The finally block stops the server even when an assertion fails.
        try {
            Activity drip = Screens.start(new Intent(RuntimeEnvironment.getApplication(), RoseDripActivity.class)
                    .putExtra(AppConstants.openFromKey, AppConstants.openDripItemKey), 1500);
            // Item 0 of the drip styles opens the eraser for a result.
            Fx.clickItem(drip, R.id.recyclerViewStyle, 0);
            // getNextStartedActivityForResult consumes the recorded intent, so it is read only
            // once.
            Intent toEraser = shadowOf(drip).getNextStartedActivityForResult().intent;
            assertEquals(RoseEraserBgActivity.class.getName(), toEraser.getComponent().getClassName());
            assertEquals(AppConstants.openFromDripKey, toEraser.getStringExtra(AppConstants.openFromKey));
            assertNotNull(RoseEraserBgActivity.sourceBitmap);
            Bitmap edited = cutOut();
            // Drip reads the edited image from its static field, not from the result intent, so
            // the field is set before delivering RESULT_OK with null data.
            RoseDripActivity.eraserBitmap = edited;
            shadowOf(drip).receiveResult(toEraser, Activity.RESULT_OK, null);
            // Identity check: drip must show the returned bitmap object itself in ivImage.
            assertSame(edited, ((BitmapDrawable) ((ImageView) drip.findViewById(R.id.ivImage)).getDrawable()).getBitmap());
        } finally {
            server.stop(0);
        }
    }
}
