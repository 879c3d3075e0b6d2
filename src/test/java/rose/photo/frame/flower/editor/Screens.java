package rose.photo.frame.flower.editor;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Drives screens the way Android would: starts an intent's activity, lets its clock run, follows what it starts. */
public final class Screens {
    private Screens() {
    }

    /** Starts the activity an intent names and lets its main looper run for the given time. */
    @SuppressWarnings("unchecked")
    public static Activity start(Intent intent, long millis) throws ClassNotFoundException {
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
        idle(millis);
        return controller.get();
    }

    /** Runs the main looper's clock forward, so posted and delayed work runs. */
    public static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The next activity this one started, or null. */
    public static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Fails unless each view is shown with a size and lies inside the window, scrolled into view where it scrolls. */
    public static void assertOnScreen(Activity activity, int... ids) {
        View decor = activity.getWindow().getDecorView();
        for (int id : ids) {
            View view = activity.findViewById(id);
            view.requestRectangleOnScreen(new android.graphics.Rect(0, 0, view.getWidth(), view.getHeight()), true);
            idle(100);
            android.graphics.Rect shown = new android.graphics.Rect();
            boolean visible = view.isShown() && view.getGlobalVisibleRect(shown);
            String name = activity.getResources().getResourceEntryName(id);
            org.junit.Assert.assertTrue(name + " shown at " + shown, visible && shown.width() == view.getWidth() && shown.height() == view.getHeight()
                    && shown.width() > 0 && shown.height() > 0 && shown.right <= decor.getWidth() && shown.bottom <= decor.getHeight());
        }
    }

    /** Draws the activity's window into target/screens/NAME.png. */
    public static File shot(Activity activity, String name) throws Exception {
        View decor = activity.getWindow().getDecorView();
        int w = decor.getWidth() > 0 ? decor.getWidth() : 720, h = decor.getHeight() > 0 ? decor.getHeight() : 1280;
        decor.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, w, h);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File out = new File("target/screens/" + name + ".png");
        out.getParentFile().mkdirs();
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        return out;
    }
}
