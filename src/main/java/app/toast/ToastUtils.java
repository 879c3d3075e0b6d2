/*
 * Shows messages through one cached Toast, rebuilt only when the caller passes a different
 * context, which is held weakly.
 */
package app.toast;

import android.content.Context;
import android.widget.Toast;

import java.lang.ref.WeakReference;

public class ToastUtils {

    static Toast toast;
    static WeakReference<Context> contextRef;

    public ToastUtils() {
    }

    public static void showToast(Context context, String msg, int duration) {
        // Reuse the cached toast unless the context has changed
        if (contextRef == null ||  contextRef.get() != context) {
            // A null context clears the cache and shows nothing.
            if (context == null) {
                contextRef = null;
                return;
            }

            contextRef = new WeakReference(context);

             toast =  Toast.makeText(contextRef.get(), "", duration);
             toast.setDuration(duration);
        }
        // Returns without showing when the weakly held context has been collected.
        if(contextRef.get() == null || toast == null) {
            return;
        }
        toast.setText(msg);
        toast.show();
    }

    public static void show(Context context, String msg) {
        // Duration 1 equals Toast.LENGTH_LONG.
        showToast(context, msg, 1);
    }


}
