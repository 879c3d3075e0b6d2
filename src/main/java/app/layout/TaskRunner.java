/*
 * Runs when UiHelper's handler takes it from the queue. It builds a CancelableTask with an
 * AsyncTaskWrapper that reports start and finish to the FilterCallback, and runs that task on the
 * shared thread pool.
 */
package app.layout;

import android.os.AsyncTask;

class TaskRunner implements UiTask {
    final FilterCallback callback;
    final ResultCallback resultCallback;

    TaskRunner(UiHelper uiHelper, final FilterCallback filterCallback, ResultCallback resultCallback2) {
        callback = filterCallback;
        resultCallback = resultCallback2;
    }

    @Override
    public void run() {
        CancelableTask cancelableTask = new CancelableTask();
        final AsyncTaskWrapper onListener = new AsyncTaskWrapper(this, null, cancelableTask);
        // The wrapper is the single execution argument, so its hooks tie the pool work to this
        // runner's callback.
        cancelableTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new AsyncTaskBase[]{onListener});
        if (resultCallback != null) {
            // resultCallback may be null, and then no one receives the task handle.
            resultCallback.onTaskCreated(cancelableTask);
        }
    }
}
