package rose.photo.frame.flower.editor;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app as Android would: the Application class the manifest names, then its launcher activity,
 * following each screen it opens until one waits for the user; on the language screen it chooses the first
 * language, as a new user would, and goes on to home. Each screen is saved as target/screens/NN-name.png.
 * Run: mvn test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
public class AppStart {
    private int count;

    @Test
    public void start() throws Exception {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        while (intent != null) {
            Activity screen = Screens.start(intent, 200);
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
    }

    private void shot(Activity screen) throws Exception {
        System.out.println("screen: " + Screens.shot(screen, String.format("%02d-%s", ++count, screen.getClass().getSimpleName())));
    }
}
