/*
 * Passes the AsyncTaskBase hooks on to the runner's FilterCallback. Before execution it reports
 * onTaskStart. After execution it reports onTaskFinish, with whether the CancelableTask was
 * cancelled.
 */
package app.layout;

class AsyncTaskWrapper extends AsyncTaskBase {
    final CancelableTask task;
    final TaskRunner taskRunner;

    @Override
    public void onPreExecute() {
        super.onPreExecute();
        taskRunner.callback.onTaskStart();
    }

    @Override
    public void onPostExecute() {
        super.onPostExecute();
        taskRunner.callback.onTaskFinish(task.isCancelled());
    }

    AsyncTaskWrapper(TaskRunner taskRunner, Object o, CancelableTask task) {
        super(o);
        this.taskRunner = taskRunner;
        this.task = task;
    }

    @Override
    public void onStart() {
        super.onStart();
    }
}
