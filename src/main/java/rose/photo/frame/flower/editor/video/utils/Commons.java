/*
 * Keeps a JSON array of tried template IDs in preferences, adding each ID only once and sending a
 * local broadcast whenever the stored list changes. It also clamps the system font scale to three
 * fixed levels. It builds the two LovePhotoFrame folders the download tasks write into, one under
 * the app cache and one under public DCIM.
 */
package rose.photo.frame.flower.editor.video.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.google.gson.Gson;

import app.prefs.PrefStore;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import rose.photo.frame.flower.editor.video.models.TimeStartedTemplateId;

public class Commons {

    /**
     * Appends templateId to the stored list and broadcasts "Add_into_tried_template" only when the
     * list actually grows; an ID already present causes no write and no broadcast. The activity is
     * used only as the context for LocalBroadcastManager.
     */
    public static void addIntoTriedTemplate(Activity activity, int templateId) {
        String dataRing;
        dataRing = PrefStore.getString("try_now_template_id", "");
        if (dataRing != null && !dataRing.equals("")) {
            TimeStartedTemplateId[] templateIds;
            Gson gson;
            gson = new Gson();
            templateIds = gson.fromJson(dataRing, TimeStartedTemplateId[].class);

            // Arrays.asList is fixed-size, so it is copied into an ArrayList before anything is
            // added.
            List<TimeStartedTemplateId> list = new ArrayList<>(Arrays.asList(templateIds));
            boolean isAlreadyInList = false;
            // an empty stored list is left untouched
            if (list.size() > 0) {
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).getId() == templateId) {
                        isAlreadyInList = true;
                        break;
                    }
                }
                if (!isAlreadyInList) {
                    TimeStartedTemplateId timeStarted = new TimeStartedTemplateId();
                    timeStarted.setId(templateId);
                    list.add(timeStarted);
                    gson = new Gson();
                    String json = gson.toJson(list);
                    PrefStore.putString("try_now_template_id", json);
                    Intent intent = new Intent("Add_into_tried_template");
                    LocalBroadcastManager.getInstance(activity).sendBroadcast(intent);
                }
            }
        } else {
            // Nothing is stored yet (null or empty string), so a one-element list is started and
            // the first tried template always causes a write and a broadcast.
            List<TimeStartedTemplateId> list = new ArrayList<>();
            TimeStartedTemplateId timeStarted = new TimeStartedTemplateId();
            timeStarted.setId(templateId);
            list.add(timeStarted);
            Gson gson = new Gson();
            String json = gson.toJson(list);
            PrefStore.putString("try_now_template_id", json);
            Intent intent = new Intent("Add_into_tried_template");
            LocalBroadcastManager.getInstance(activity).sendBroadcast(intent);
        }
    }

    /**
     * Overwrites fontScale on the passed configuration, refreshes metrics from the default
     * display, and sets scaledDensity to fontScale times density so sp-based text sizes follow the
     * new scale; e.g. density 3.0 with scale 1.1 gives 3.3.
     */
    private static void adjustFontScale(Configuration configuration, float newFontScale, Context coin) {

        configuration.fontScale = newFontScale;
        DisplayMetrics metrics = coin.getResources().getDisplayMetrics();
        WindowManager wm = (WindowManager) coin.getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(metrics);
        metrics.scaledDensity = configuration.fontScale * metrics.density;
        coin.getResources().updateConfiguration(configuration, metrics);
    }


    /**
     * Maps the current scale down in bands: 1.9 or more becomes 1.25, 1.3 or more becomes 1.1, and
     * 1.0 or more becomes 1.0; e.g. 1.5 becomes 1.1. Scales below 1.0 are left as they are.
     */
    public static void handleTextFont(Context context) {
        //handle text font size issue for all devices
        double currentFontSize = context.getResources().getConfiguration().fontScale;
        if (currentFontSize >= 1.9) {
            adjustFontScale(context.getResources().getConfiguration(), 1.25f, context);
        } else if (currentFontSize >= 1.3) {
            adjustFontScale(context.getResources().getConfiguration(), 1.1f, context);
        } else if (currentFontSize >= 1.0) {
            adjustFontScale(context.getResources().getConfiguration(), 1f, context);
        }

    }

    public static File getPath(Context context) {
        return new File(context.getCacheDir().getAbsolutePath() + "/LovePhotoFrame/");
    }


    public static File getVideoPath() {
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM) + "/LovePhotoFrame/");
    }
}
