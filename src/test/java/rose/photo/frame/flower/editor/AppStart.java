package rose.photo.frame.flower.editor;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import contentserver.ContentServer;

/**
 * Starts the content server's stand-in (stubs/contentserver), then the app as Android would: the Application class
 * the manifest names, then its launcher activity, following each screen it opens until one waits for the user; on
 * the language screen it chooses the first language, as a new user would, and goes on to home. On home it waits for
 * the trending-apps row to come from the server, then taps "more apps", which opens the store page. Each screen is
 * saved as target/screens/NN-name.png.
 * Run: mvn test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
public class AppStart {
    private int count;

    @Test
    public void start() throws Exception {
        ContentServer.start();
        Activity screen = null;
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        while (intent != null) {
            screen = Screens.start(intent, 200);
            awaitTrendingApps(screen);
            shot(screen);
            Screens.idle(5000);
            intent = Screens.next(screen);
            if (intent == null && screen.findViewById(R.id.rvLocale) != null) {
                RecyclerView list = screen.findViewById(R.id.rvLocale);
                list.getChildAt(0).performClick();
                shot(screen);
                screen.findViewById(R.id.selection).performClick();
                Screens.idle(5000);
                intent = Screens.next(screen);
            }
        }
        RecyclerView trending = screen.findViewById(R.id.rcview_moreapp);
        if (trending != null) {
            System.out.println("trending apps on home: " + (trending.getAdapter() == null ? 0 : trending.getAdapter().getItemCount()));
            screen.findViewById(R.id.iv_more_apps).performClick();
            Intent store = Screens.next(screen);
            System.out.println("more apps opens: " + store.getStringExtra("URL"));
            shot(Screens.start(store, 1000));
        }
    }

    /** On home, lets the main looper run until the trending apps have come from the server (at most 10 s). */
    private static void awaitTrendingApps(Activity screen) throws Exception {
        RecyclerView trending = screen.findViewById(R.id.rcview_moreapp);
        for (long end = System.currentTimeMillis() + 10000; trending != null && trending.getAdapter() == null
                && screen.findViewById(R.id.pb_moreapp).getVisibility() != View.GONE && System.currentTimeMillis() < end; ) {
            Thread.sleep(20);
            Screens.idle(50);
        }
        if (trending == null || trending.getAdapter() == null) {
            return;
        }
        // Then gives the banner images time to arrive; their cross-fade starts at the first draw.
        for (long end = System.currentTimeMillis() + 1500; System.currentTimeMillis() < end; ) {
            Thread.sleep(20);
            Screens.idle(50);
        }
        Screens.shot(screen, "first-draw").delete();
        Screens.idle(1000);
    }

    private void shot(Activity screen) throws Exception {
        System.out.println("screen: " + Screens.shot(screen, String.format("%02d-%s", ++count, screen.getClass().getSimpleName())));
    }
}
