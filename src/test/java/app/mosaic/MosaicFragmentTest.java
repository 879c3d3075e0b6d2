package app.mosaic;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import app.prefs.AppConfig;
import app.prefs.PrefStore;
import rose.photo.frame.flower.editor.R;

/** The blur and mosaic dialog's save, with ads removed: one render per dialog, delivered even after the app went to the background. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MosaicFragmentTest {
    private final List<Runnable> background = new ArrayList<>();
    private final List<Bitmap> delivered = new ArrayList<>();
    private ActivityController<AppCompatActivity> host;
    private MosaicFragment dialog;

    @Before
    public void setUp() {
        ShadowPausedAsyncTask.overrideExecutor(background::add);
        PrefStore.putBoolean(AppConfig.premiumUserKey, true);
        host = Robolectric.buildActivity(AppCompatActivity.class).setup();
        Bitmap photo = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        dialog = MosaicFragment.newInstance(host.get(), photo, photo.copy(Bitmap.Config.ARGB_8888, true), delivered::add);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void tearDown() {
        ShadowPausedAsyncTask.reset();
    }

    /** Runs the queued render tasks one at a time, each followed by what it posts to the main thread. */
    private void runRenders() {
        while (!background.isEmpty()) {
            background.remove(0).run();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void saveTappedTwiceRendersOnce() {
        dialog.getDialog().findViewById(R.id.ivSave).performClick();
        dialog.getDialog().findViewById(R.id.ivSave).performClick();
        runRenders();
        assertEquals(1, delivered.size());
    }

    @Test
    public void aRenderThatEndsInTheBackgroundIsDelivered() {
        dialog.getDialog().findViewById(R.id.ivSave).performClick();
        host.pause().saveInstanceState(new Bundle()).stop();
        runRenders();
        assertEquals(1, delivered.size());
    }
}
