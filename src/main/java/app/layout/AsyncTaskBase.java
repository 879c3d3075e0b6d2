package app.layout;

/**
 * The work a CancelableTask runs: onStart and onPreExecute on the pool thread, onPostExecute on the
 * UI thread afterwards.
 */
public class AsyncTaskBase {
    protected final Object tag;

    public AsyncTaskBase(Object tag) {
        this.tag = tag;
    }

    public void onStart() {
    }

    public void onPreExecute() {
    }

    public void onPostExecute() {
    }
}
