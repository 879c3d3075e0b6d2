/*
 * Decides from cached update JSON whether to show a blocking update dialog during the splash
 * screen. checkForUpdate parses the stored data and compares its version with the installed
 * version code. It then either shows the dialog on the UI thread or unblocks the splash loader.
 * The dialog keeps the loader blocked, and its button sends the user to the store page or to a web
 * link.
 */
package app.prefs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

import rose.photo.frame.flower.editor.R;
import rose.photo.frame.flower.editor.activities.RoseSplashActivity;

public class UpdateChecker {
    public static boolean updateClicked;

    /**
     * Returns without blocking the splash if the activity is finishing; the dialog cannot be
     * closed by back presses or outside taps.
     */
    static void showUpdateDialog(final Activity activity, String updateMessage, final String redirectLink) {
        if (activity.isFinishing()) return;
        final Dialog mDialog = new Dialog(activity, R.style.ThemeWithCorners);
        mDialog.setContentView(R.layout.dialog_update_app);
        mDialog.setCancelable(false);

        TextView txtDes = mDialog.findViewById(R.id.txtDescription);
        txtDes.setText(updateMessage);

        PressAnimationHelper.attachPressAnimation(activity, mDialog.findViewById(R.id.btnUpdate));

        setSplashBusy(activity, true);
        mDialog.findViewById(R.id.btnUpdate).setOnClickListener(v -> onUpdateClicked(activity, mDialog, redirectLink, v));

        if (!activity.isFinishing()) {
            mDialog.show();
        }

    }

    private static void onUpdateClicked(Activity act, Dialog dialog, String mredirect_link, View v) {
        // The static flag stays true after the first click; nothing in this class resets it.
        updateClicked = true;
        if (!act.isFinishing()) {
            dialog.dismiss();
        }

        // A redirect link equal to the package name means the app's own store page, which opens
        // only when some activity can handle the VIEW intent.
        if (mredirect_link.equals(act.getPackageName())) {
            Intent intent = new Intent("android.intent.action.VIEW");

            intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + act.getPackageName()));

            List<ResolveInfo> activities = act.getPackageManager().queryIntentActivities(intent, 65536);
            if (activities.size() >= 1) {
                act.startActivity(intent);
            }
        } else {

            Uri uriUrl = Uri.parse(mredirect_link);

            if (!mredirect_link.startsWith("http://") && !mredirect_link.startsWith("https://")) {
                // Add "http://" if no scheme is specified
                uriUrl = Uri.parse("http://" + mredirect_link);
            }
            Intent launchBrowser = new Intent(Intent.ACTION_VIEW, uriUrl);
            act.startActivity(launchBrowser);
        }
    }

    public void checkForUpdate(Activity act) {

        try {
            // Missing or malformed data, or a non-integer version, throws JSONException and lands
            // in the catch, which unblocks the splash.
            String response = PrefStore.getString(AppConfig.updateAppDataKey, "");
            JSONObject responseObject = new JSONObject(response);


            int version = (responseObject.getInt("version"));
            String update_message = (responseObject.getString("update_message"));
            String redirect_link = (responseObject.getString("redirect_link"));
            // Only a JSON version above the installed version code shows the dialog.
            int currentVersion = act.getPackageManager().getPackageInfo(act.getPackageName(), 0).versionCode;

            if (currentVersion < version) {

                final String finalText = update_message;


                act.runOnUiThread(() -> showDialogOnUi(act, finalText, redirect_link));
            } else {
                setSplashBusy(act, false);
            }
        } catch (JSONException | PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            setSplashBusy(act, false);
        }
    }

    private static void showDialogOnUi(Activity act, String finalText, String redirect_link) {
        UpdateChecker.showUpdateDialog(act, finalText, redirect_link);
    }

    /**
     * Callers must pass a RoseSplashActivity; any other activity throws ClassCastException here.
     */
    static void setSplashBusy(Context act, boolean z) {
        ((RoseSplashActivity) act).setLoaderBlocked(z);
    }
}
