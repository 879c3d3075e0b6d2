package app.layout;

/**
 * Receives the task that UiHelper.runInBackground started, so the caller can keep it and cancel it.
 */
public interface ResultCallback {
    void onTaskCreated(CancelableTask task);
}
