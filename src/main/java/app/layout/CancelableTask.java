package app.layout;

import android.os.AsyncTask;

/**
 * Runs the AsyncTaskBase it is given. cancel(true) before the work ends keeps its onPostExecute from
 * running, which is how screens drop work that outlived them.
 */
public class CancelableTask extends AsyncTask<AsyncTaskBase, Void, AsyncTaskBase> {

    public CancelableTask() {
    }

    @Override
    protected AsyncTaskBase doInBackground(AsyncTaskBase... tasks) {
        AsyncTaskBase task = tasks[0];
        task.onStart();
        if (!isCancelled()) {
            task.onPreExecute();
        }
        return task;
    }

    @Override
    protected void onPostExecute(AsyncTaskBase task) {
        if (task != null) {
            task.onPostExecute();
        }
    }
}
