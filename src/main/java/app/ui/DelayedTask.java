/*
 * Holds a Handler and Runnable pair that cancel removes from the handler's queue; instances come
 * only from create. cancel then clears both references, so repeated calls do nothing.
 */
package app.ui;

import android.os.Handler;

public class DelayedTask {
    private long delay = 3000;
    private Handler handler;
    private Runnable runnable;

    private DelayedTask() {}

    public void cancel() {
        if (handler != null && runnable != null) {
            handler.removeCallbacks(runnable);
        }
        handler = null;
        runnable = null;
    }

    public static DelayedTask create() {
        return new DelayedTask();
    }
}
