/*
 * Provides a lazily created single instance that runs UiTask objects through a Handler, checks
 * connectivity, dismisses a shared ProgressDialog and shows the permission-denied dialog.
 * Dismissal goes through the handler, so it runs on the thread whose Looper the handler captured
 * rather than on the caller's thread.
 */
package app.prefs;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Message;

import app.tasks.UiTask;
import app.ui.DialogHelper;
import rose.photo.frame.flower.editor.R;

public class ProgressManager {
    private static ProgressManager instance;
    public ProgressDialog progressDialog;

    public final int messageCode = 10001;
    /**
     * Handler(Callback) binds to the Looper of the thread that creates the instance, so the first
     * getInstance call must happen on a thread with a Looper, or construction throws.
     */
    final Handler handler = new Handler(new MessageCallback());

    private ProgressManager() {
    }

    public static ProgressManager getInstance() {
        if (instance == null) {
            instance = new ProgressManager();
        }
        return instance;
    }

    public boolean isNetworkAvailable(Context context) {
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            // Any connected network typed WIFI or MOBILE makes the result true, and other types
            // are ignored; any exception yields false.
            NetworkInfo[] networkInfos = connectivityManager.getAllNetworkInfo();
            boolean wifi = false, mobile = false;
            for (NetworkInfo req : networkInfos) {
                if (req.getTypeName().equalsIgnoreCase("WIFI"))
                    if (req.isConnected())
                        wifi = true;
                if (req.getTypeName().equalsIgnoreCase("MOBILE"))
                    if (req.isConnected())
                        mobile = true;
            }
            return wifi || mobile;
        } catch (Exception e) {
            System.err.println(e.toString());
        }
        return false;
    }

    public void postToHandler(UiTask task) {
        handler.sendMessage(handler.obtainMessage(0, task));
    }

    class MessageCallback implements Handler.Callback {
        @Override
        public boolean handleMessage(Message message) {
            // The message object must be a UiTask; returning true marks the message as handled.
            UiTask task = (UiTask) message.obj;
            task.execute();

            return true;
        }
    }

    public void dismissProgressDialog() {
        postToHandler(new DismissTask());

    }

    class DismissTask implements UiTask {
        @Override
        public void execute() {
            // The field is cleared in finally even if dismiss throws, but a dialog that is not
            // showing keeps its reference.
            if (progressDialog != null && progressDialog.isShowing()) {
                try {
                    progressDialog.dismiss();
                } catch (Exception ignored) {
                } finally {
                    progressDialog = null;
                }
            }
        }
    }

    public void showPermissionDeniedDialog(Activity act, DialogInterface.OnClickListener positive, DialogInterface.OnClickListener negative) {
        DialogHelper.showDialog(act, R.string.pc_message_permission_denied_remember, "Settings", "Cancel", positive, negative);
    }

}
