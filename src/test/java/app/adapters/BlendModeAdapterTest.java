/*
 * Checks that the blend-mode adapter shows 18 tiles in a horizontal RecyclerView, colors the first
 * tile's label differently from the second at start, and reports a tapped position both to the
 * listener it was given and in its own selectedPosition field.
 */
package app.adapters;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.prefs.PrefStore;
import rose.photo.frame.flower.editor.R;

@RunWith(RobolectricTestRunner.class)
public class BlendModeAdapterTest {
    @Test
    public void listsTheEighteenModesAndReportsATappedPosition() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Set before the list and its rows are inflated, so the rows are styled by this theme.
        activity.setTheme(R.style.lightTheme);
        PrefStore.init(activity);
        List<Integer> picked = new ArrayList<>();
        // The listener is picked::add, so every position the adapter reports lands in the list
        // checked at the end.
        BlendModeAdapter adapter = new BlendModeAdapter(activity, picked::add);
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false));
        list.setAdapter(adapter);
        activity.setContentView(list);
        // An exact 4000 by 200 pixel measure and layout make the layout manager bind real child
        // views; the assertions below need at least the first two tiles laid out.
        list.measure(View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 4000, 200);

        assertEquals(18, adapter.getItemCount());
        TextView first = list.getChildAt(0).findViewById(R.id.text_view_tool_name);
        TextView second = list.getChildAt(1).findViewById(R.id.text_view_tool_name);
        assertEquals(activity.getString(R.string.blend_screen), first.getText().toString());
        assertEquals(activity.getString(R.string.blend_multiply), second.getText().toString());
        int main = activity.getResources().getColor(R.color.mainColor);
        assertEquals(main, first.getCurrentTextColor());
        assertEquals(activity.getResources().getColor(R.color.iconColorLight), second.getCurrentTextColor());

        // The click goes to the row's wrapper layout, not the row itself; one tap must yield
        // exactly one callback, with position 1.
        list.getChildAt(1).findViewById(R.id.relative_layout_wrapper_tool).performClick();
        assertEquals(List.of(1), picked);
        assertEquals(1, adapter.selectedPosition);
    }
}
