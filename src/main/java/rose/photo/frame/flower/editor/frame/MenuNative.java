/*
 * Loads frame categories from the server's api/frame endpoint, sending the app's package name. It
 * parses the JSON into FrameCategory objects, inserts plain Object placeholders at fixed
 * positions, and shows the mixed list in a single-column grid through FrameCategoryAdapter. A
 * loading dialog is shown before the request and hidden on success, empty response and error
 * alike. menuType is static and set by start just before construction, so the last start call
 * decides the type the adapter gets.
 */
package rose.photo.frame.flower.editor.frame;

import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;

import app.layout.FrameCategoryAdapter;
import app.layout.TouchUpListener;
import app.layout.UiHelper;
import app.prefs.AppConfig;
import app.prefs.PrefStore;
import rose.photo.frame.flower.editor.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MenuNative implements View.OnClickListener, TouchUpListener {
    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;
    /**
     * Static, so it is shared by all instances and holds the type from the most recent start.
     */
    private static int menuType;
    private MenuActivity activity;

    /**
     * Private. Instances come only from start, which sets menuType first.
     */
    private MenuNative(MenuActivity menuActivity) {
        this.activity = menuActivity;
        ButterKnife.bind(this, menuActivity.getWindow().getDecorView());
        loadFrames();
    }

    private void loadFrames() {
        UiHelper.getInstance().showDefaultLoadingDialog(this.activity);
        Map<String, String> map = new HashMap<>();
        map.put("package_name", this.activity.getPackageName());
        // The base URL comes from preferences and is empty when none is stored.
        ApiClient.getInstance().request(this.activity, 1, PrefStore.getString(AppConfig.domainUrlKey, ""), "api/frame", map, new ApiClient.ApiCallback() {
            @Override
            public void onSuccess(String json, String status) {
                // An empty or null body only hides the dialog, and the list is never set up.
                if (json == null || json.isEmpty()) {
                    UiHelper.getInstance().hideLoadingDialog();
                    return;
                }
                // A placeholder item is inserted before index 2 and then every third category
                int counterIndex = 2;
                UiHelper.getInstance().hideLoadingDialog();
                // The dialog is hidden before parsing, so a body that fails to parse still leaves
                // it closed.
                FrameCategory[] categories = new Gson().fromJson(json, FrameCategory[].class);
                List<FrameCategory> lstFrameCategory = new ArrayList<>(Arrays.asList(categories));
                List<Object> lstFrameCategoryTemp = new ArrayList<>();
                // Example with 7 categories: C0 C1 P C2 C3 C4 P C5 C6, with placeholders before
                // indexes 2 and 5. Two or fewer categories get none.
                for (int i = 0; i < lstFrameCategory.size(); i++) {
                    if (i == counterIndex) {
                        counterIndex += 3;
                        Object obj = new Object();
                        lstFrameCategoryTemp.add(obj);
                    }
                    lstFrameCategoryTemp.add(lstFrameCategory.get(i));
                }
                showFrames(lstFrameCategoryTemp);
            }

            @Override
            public void onError(String result, String status) {
                UiHelper.getInstance().hideLoadingDialog();
            }
        });
    }

    public static void start(MenuActivity menuActivity, int type) {
        menuType = type;
        new MenuNative(menuActivity);
    }

    /**
     * One column, so the grid behaves as a vertical list, and the adapter receives the static menu
     * type.
     */
    void showFrames(List<Object> list) {
        GridLayoutManager layoutManager = new GridLayoutManager(this.activity, 1);
        this.recycler_view.setLayoutManager(layoutManager);
        FrameCategoryAdapter frameCategoryAdapter = new FrameCategoryAdapter(this.activity, list, menuType);
        this.recycler_view.setItemAnimator(new DefaultItemAnimator());
        this.recycler_view.setAdapter(frameCategoryAdapter);
    }

    @Override
    public void onClick(View view) {
    }

    /**
     * Touch-up is routed to onClick, which has no body.
     */
    @Override
    public void onTouchUp(View view, MotionEvent motionEvent) {
        onClick(view);
    }
}
