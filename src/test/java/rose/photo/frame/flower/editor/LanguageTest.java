/*
 * Drives the language chooser with Robolectric. pick taps one flag and then the selection button,
 * polls until the chooser hands over an intent for the home screen, and returns the flag's label
 * along with that intent. The tests start home from that intent and read its strings and labels.
 * They check that the picked locale reaches home, settings and the chooser itself, and that on a
 * phone-sized screen the flag grid and the tick stay visible.
 */
package rose.photo.frame.flower.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import app.prefs.PrefStore;
import rose.photo.frame.flower.editor.activities.MainActivity;
import rose.photo.frame.flower.editor.activities.RoseLanguageActivity;
import rose.photo.frame.flower.editor.activities.RoseSettingsActivity;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LanguageTest {
    /** The word "Language" in each flag's language, keyed by the flag's name as the grid shows it. */
    private static final Map<String, String> LANGUAGE_WORD = Map.ofEntries(
            Map.entry("English", "Language"), Map.entry("Afrikaans", "Taal"), Map.entry("Chinese", "语言"),
            Map.entry("German", "Sprache"), Map.entry("Spanish", "Idioma"), Map.entry("French", "Langue"),
            Map.entry("Hindi", "भाषा"), Map.entry("Indonesian", "Bahasa"), Map.entry("Italian", "Lingua"),
            Map.entry("Japanese", "言語"), Map.entry("Korean", "언어"), Map.entry("Malay", "Bahasa"),
            Map.entry("Dutch", "Taal"), Map.entry("Portuguese", "Idioma"), Map.entry("Romanian", "Limbă"),
            Map.entry("Russian", "Язык"), Map.entry("Swedish", "Språk"), Map.entry("Thai", "ภาษา"),
            Map.entry("Turkish", "Dil"), Map.entry("Vietnamese", "Ngôn ngữ"));

    /** On the language screen, taps the flag at the adapter's position, then the selection button; returns the flag's name and the screen it opens. */
    private static Object[] pick(int position) throws Exception {
        PrefStore.putInt("rate", 1); // the rating prompt is RatingTest's
        Activity chooser = Screens.start(new Intent(RuntimeEnvironment.getApplication(), RoseLanguageActivity.class), 500);
        RecyclerView flags = chooser.findViewById(R.id.rvLocale);
        // findViewHolderForAdapterPosition returns null for a row that isn't laid out, so the grid
        // is scrolled and the looper idled first; otherwise a far position would throw at
        // itemView.
        flags.scrollToPosition(position);
        Screens.idle(100);
        RecyclerView.ViewHolder flag = flags.findViewHolderForAdapterPosition(position);
        String name = ((TextView) flag.itemView.findViewById(R.id.tvFlag)).getText().toString();
        flag.itemView.findViewById(R.id.itemClick).performClick();
        chooser.findViewById(R.id.selection).performClick();
        Intent next = null;
        // Polls in 100 ms steps for at most 10 seconds, so at most 100 rounds; if no intent ever
        // appears, the assertNotNull below fails before any null pointer can occur.
        for (int waited = 0; next == null && waited < 10000; waited += 100) {
            Screens.idle(100);
            next = Screens.next(chooser);
        }
        assertNotNull(next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // Callers cast element 0 to the flag's name and element 1 to the home intent.
        return new Object[]{name, next};
    }

    @Test
    @Config(qualifiers = "+h3000dp") // a tall screen, so the effect rows under the tiles are laid out
    public void pickingFrenchShowsTheHomeSettingsAndLanguageScreensInFrench() throws Exception {
        // Position 5 must hold French in the grid's order; the next assert catches a reordered
        // list.
        Object[] picked = pick(5);
        assertEquals("French", picked[0]);
        Activity home = Screens.start((Intent) picked[1], 1000);
        RecyclerView effects = home.findViewById(R.id.rvSlider);
        // Row 3 of the effect list is expected to be the frame effect, whose French label is
        // "Cadre".
        TextView frameRow = effects.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.text_view_slider_name);
        assertEquals("Cadre", frameRow.getText().toString());
        // The frame tile's first child holds its label.
        assertEquals("Cadres", ((TextView) ((ViewGroup) home.findViewById(R.id.relativeFrameClick)).getChildAt(0)).getText().toString());

        home.findViewById(R.id.imageViewSettings).performClick();
        Activity settings = Screens.start(Screens.next(home), 500);
        assertEquals("Mode sombre", ((TextView) settings.findViewById(R.id.switchDarkMode)).getText().toString());
        settings.findViewById(R.id.linearLayoutLng).performClick();
        Activity chooser = Screens.start(Screens.next(settings), 500);
        assertEquals("Langue", ((TextView) chooser.findViewById(R.id.tvLanguageTitle)).getText().toString());
    }

    @Test
    @Config(qualifiers = "w360dp-h740dp-xhdpi")
    public void onAPhoneTheFlagGridAndTheTickAreOnScreen() throws Exception {
        Activity chooser = Screens.start(new Intent(RuntimeEnvironment.getApplication(), RoseLanguageActivity.class), 500);
        Screens.assertOnScreen(chooser, R.id.rvLocale, R.id.selection);
    }

    @Test
    public void everyFlagOpensTheHomeScreenInTheLanguageItShows() throws Exception {
        // Twenty positions, one per entry in LANGUAGE_WORD; each round opens a fresh chooser
        // through pick.
        for (int position = 0; position < 20; position++) {
            Object[] picked = pick(position);
            Activity home = Screens.start((Intent) picked[1], 100);
            // The flag's name is the failure message, and a name missing from the map gives null
            // and fails. The string is read through home's resources, so it comes in the locale
            // home opened with.
            assertEquals((String) picked[0], LANGUAGE_WORD.get((String) picked[0]), home.getString(R.string.set_language));
        }
    }
}
