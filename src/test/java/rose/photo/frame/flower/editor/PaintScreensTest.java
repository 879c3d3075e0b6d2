/*
 * Runs the frame, blur and colour-splash screens on made bitmaps. The bitmaps are handed over
 * through SharedBitmaps.sharedBitmap, the same static the screens leave their result in. The frame
 * test serves an effect list and a blue PNG from a local HttpServer, picks the frame and saves,
 * then checks the editor intent and the centre pixel. The brush tests drag one stroke across the
 * drawing view, save, and check the finished screen's result and the returned bitmap.
 */
package rose.photo.frame.flower.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import app.prefs.AppConfig;
import app.prefs.PrefStore;
import app.prefs.SharedBitmaps;
import rose.photo.frame.flower.editor.activities.RoseBlurActivity;
import rose.photo.frame.flower.editor.activities.RoseFrameActivity;
import rose.photo.frame.flower.editor.activities.RosePhotoEditorActivity;
import rose.photo.frame.flower.editor.activities.RoseSplashEffectActivity;

/** The frame effect from home, and the blur and colour-splash brushes the editor opens, on a made photo. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
public class PaintScreensTest {

    private static Activity start(Class<? extends Activity> screen, Bitmap photo, boolean fromHome) throws Exception {
        // The photo is put in place before the screen starts, so it is there when the screen reads
        // it.
        SharedBitmaps.sharedBitmap = photo;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        // fromHome adds the two extras the frame screen gets when it is opened from home.
        if (fromHome) {
            intent.putExtra("booleanServicfeStatus", true);
            intent.putExtra("openFrom", "openFrame");
        }
        return Screens.start(intent, 500);
    }

    /** Drags a finger across the middle of the view. */
    private static void stroke(View view) {
        long t = SystemClock.uptimeMillis();
        float y = view.getHeight() / 2f;
        // A horizontal stroke at half the view's height: down at x 0, thirty moves 10 ms apart,
        // then up at the right edge after 400 ms. For a width of 301 the moves land at x 10, 20 …
        // 300.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, y, 0));
        for (int i = 1; i <= 30; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, (view.getWidth() - 1) * i / 30f, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 400, MotionEvent.ACTION_UP, view.getWidth() - 1, y, 0));
    }

    private static Bitmap checks(int size) {
        Bitmap photo = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < size; x++) {
            for (int y = 0; y < size; y++) {
                // Neighbouring pixels alternate: (0,0) is black, (1,0) and (0,1) are white, and
                // (1,1) is black.
                photo.setPixel(x, y, (x + y) % 2 == 0 ? Color.BLACK : Color.WHITE);
            }
        }
        return photo;
    }

    private static void assertReturnedDone(Activity screen) throws InterruptedException {
        // Waits until the screen finishes, then checks the result it set: RESULT_OK with MESSAGE
        // "done".
        EffectScreensTest.await(screen::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals("done", shadowOf(screen).getResultIntent().getStringExtra("MESSAGE"));
    }

    @Test
    public void frameFromHomeIsLaidOverThePhotoAndOpensTheEditor() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Two effects; clicking position 1 picks the one whose preview is img/frame.png.
        byte[] json = "[{\"isPro\":0,\"preview\":\"\"},{\"isPro\":0,\"preview\":\"img/frame.png\"}]".getBytes(StandardCharsets.UTF_8);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A 32-px solid blue PNG at quality 100; PNG is lossless, so the frame's pixels stay
        // exactly blue.
        EffectScreensTest.solid(Color.BLUE, 32).compress(Bitmap.CompressFormat.PNG, 100, png);
        server.createContext("/api/effect", e -> { e.sendResponseHeaders(200, json.length); try (OutputStream o = e.getResponseBody()) { o.write(json); } });
        server.createContext("/img/frame.png", e -> { e.sendResponseHeaders(200, png.size()); try (OutputStream o = e.getResponseBody()) { o.write(png.toByteArray()); } });
        server.start();
        try {
            PrefStore.init(RuntimeEnvironment.getApplication());
            // The effect list and the preview path are expected to be fetched relative to this
            // base URL.
            PrefStore.putString(AppConfig.domainUrlKey, "http://127.0.0.1:" + server.getAddress().getPort() + "/");
            Activity screen = start(RoseFrameActivity.class, EffectScreensTest.solid(Color.RED, 64), true);
            ImageView frame = screen.findViewById(R.id.ivProfile);
            EffectScreensTest.click(screen.findViewById(R.id.rvStyle), 1);
            // The frame has loaded when the view shows a bitmap whose top-left pixel is the served
            // blue.
            EffectScreensTest.await(() -> frame.getDrawable() instanceof BitmapDrawable
                    && ((BitmapDrawable) frame.getDrawable()).getBitmap().getPixel(0, 0) == Color.BLUE);

            ((SeekBar) screen.findViewById(R.id.sbBright)).setProgress(150);
            // Moving the brightness bar to 150 must leave a colour filter on the cover image.
            assertNotNull(((ImageView) screen.findViewById(R.id.ivCover)).getColorFilter());

            screen.findViewById(R.id.imageViewSave).performClick();
            EffectScreensTest.await(screen::isFinishing);
            // Saving finishes the frame screen and starts the editor with MESSAGE "done".
            Intent editor = Screens.next(screen);
            assertEquals(RosePhotoEditorActivity.class.getName(), editor.getComponent().getClassName());
            assertEquals("done", editor.getStringExtra("MESSAGE"));
            Bitmap result = SharedBitmaps.sharedBitmap;
            // The frame is laid over the red photo, so the centre of the result is expected to be
            // blue.
            EffectScreensTest.assertColor(Color.BLUE, result.getPixel(result.getWidth() / 2, result.getHeight() / 2));
        } finally {
            server.stop(0);
        }
    }

    /** RenderScript's blur does not run under Robolectric, so only the brush's round trip is checked here. */
    @Test
    public void blurBrushReturnsThePaintedPhotoToTheEditor() throws Exception {
        Bitmap photo = checks(96);
        Activity screen = start(RoseBlurActivity.class, photo, false);
        stroke(screen.findViewById(R.id.drawingImageView));
        // Runs the main looper for 500 ms between the stroke and the save.
        Screens.idle(500);
        screen.findViewById(R.id.imageViewSave).performClick();
        assertReturnedDone(screen);
        Bitmap result = SharedBitmaps.sharedBitmap;
        // The returned bitmap must not equal the photo passed in, yet it keeps the 96 by 96 size.
        assertNotEquals(photo, result);
        assertEquals(photo.getWidth(), result.getWidth());
        assertEquals(photo.getHeight(), result.getHeight());
    }

    @Test
    public void splashBrushGivesThePaintedStrokeAnotherColourThanTheRest() throws Exception {
        // One colour all over, so any painted pixel stands out against the untouched corner.
        Bitmap photo = EffectScreensTest.solid(Color.rgb(220, 30, 30), 96);
        Activity screen = start(RoseSplashEffectActivity.class, photo, false);
        stroke(screen.findViewById(R.id.drawingImageView));
        Screens.idle(500);
        screen.findViewById(R.id.imageViewSave).performClick();
        assertReturnedDone(screen);
        Bitmap result = SharedBitmaps.sharedBitmap;
        // The stroke runs through the view's middle row, so the photo's centre is expected to be
        // painted while pixel (1,1) is not.
        assertNotEquals(result.getPixel(result.getWidth() / 2, result.getHeight() / 2), result.getPixel(1, 1));
    }
}
