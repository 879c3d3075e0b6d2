/*
 * Guards EffectListAdapter and EffectListAdapter2 against a recycled holder keeping what position
 * 0 set on it: each test binds one holder at position 0, then at 16, and expects the tile's llItem
 * view to be visible. Which screen the adapter serves comes from the openFromKey extra of the
 * activity's intent.
 */
package app.adapters;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;

import com.google.gson.Gson;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.prefs.PrefStore;
import photoeditor.core.AppConstants;
import rose.photo.frame.flower.editor.DoubleEffectModel.DoubleEffectListModel;
import rose.photo.frame.flower.editor.EffectModel.EffectListModel;
import rose.photo.frame.flower.editor.R;

@RunWith(RobolectricTestRunner.class)
public class EffectListAdapterTest {
    /**
     * One catalogue row as Gson parses it; all twenty rows are copies of it, so only the position
     * differs between the two bindings.
     */
    private static final String ROW = "{\"title\":\"Rose\",\"isPro\":0,\"thumb\":\"t.png\",\"Front\":\"f.png\"}";

    /**
     * Builds a launched activity whose intent names the screen it was opened from, with the light
     * theme and PrefStore set up before any adapter is made.
     */
    private static Activity screenOpenedFrom(String source) {
        Intent intent = new Intent().putExtra(AppConstants.openFromKey, source);
        Activity activity = Robolectric.buildActivity(Activity.class, intent).setup().get();
        activity.setTheme(R.style.lightTheme);
        PrefStore.init(activity);
        return activity;
    }

    @Test
    public void aMarkedEffectTileReusedFromTheNoneTileShowsItsImage() {
        Activity activity = screenOpenedFrom(AppConstants.openEffectKey);
        ArrayList<EffectListModel> rows = new ArrayList<>();
        // Twenty rows so that position 16 exists.
        for (int i = 0; i < 20; i++) rows.add(new Gson().fromJson(ROW, EffectListModel.class));
        EffectListAdapter adapter = new EffectListAdapter(activity, rows, false, index -> { });
        // The FrameLayout only serves as the inflation parent; the holder is never attached to a
        // list, so binding is driven by hand.
        EffectListAdapter.EffectViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(activity), 0);

        // Binding position 0 and then 16 into the same holder reproduces a view recycled from the
        // first tile to a later one.
        adapter.onBindViewHolder(holder, 0);
        adapter.onBindViewHolder(holder, 16);

        assertEquals(View.VISIBLE, holder.itemView.findViewById(R.id.llItem).getVisibility());
    }

    @Test
    public void aMarkedBackgroundTileReusedFromThePickerTileShowsItsImage() {
        // The same check for EffectListAdapter2 with DoubleEffectListModel rows, opened from the
        // background key.
        Activity activity = screenOpenedFrom(AppConstants.openBgKey);
        ArrayList<DoubleEffectListModel> rows = new ArrayList<>();
        for (int i = 0; i < 20; i++) rows.add(new Gson().fromJson(ROW, DoubleEffectListModel.class));
        EffectListAdapter2 adapter = new EffectListAdapter2(activity, rows, false, index -> { });
        EffectListAdapter2.EffectViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(activity), 0);

        adapter.onBindViewHolder(holder, 0);
        adapter.onBindViewHolder(holder, 16);

        assertEquals(View.VISIBLE, holder.itemView.findViewById(R.id.llItem).getVisibility());
    }
}
