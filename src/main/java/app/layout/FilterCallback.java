package app.layout;

/**
 * The two steps of UiHelper.runInBackground: doInBackground runs on a pool thread, onPostExecute on
 * the UI thread once it is done. The runner reports them as start and finish; a cancelled task
 * skips onPostExecute.
 */
public interface FilterCallback {
    void doInBackground(boolean preExecute);

    void onPostExecute();

    default void onTaskStart() {
        doInBackground(true);
    }

    default void onTaskFinish(boolean cancelled) {
        if (!cancelled) {
            onPostExecute();
        }
    }
}
