/*
 * Tracks a changing value of type T and pushes each change to registered listeners. Subclasses
 * supply the starting value and start or stop watching. Tracking starts when the first listener
 * joins and stops when the last one leaves. All listener-set and state changes run under one lock.
 */
package tracking;

import android.content.Context;

import androidx.work.Logger;

import constraints.StateListener;
import executor.TaskExecutor;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public abstract class ConstraintTracker<T> {
    private static final String TAG = Logger.tagWithPrefix("ConstraintTracker");

    protected final Context appContext;
    protected final TaskExecutor taskExecutor;

    private final Object lock = new Object();

    /**
     * Insertion-ordered set, so duplicate adds are ignored and listeners are notified in the order
     * they joined.
     */
    private final Set<StateListener<T>> listeners = new LinkedHashSet<>();

    T state;

    ConstraintTracker(Context context, TaskExecutor taskExecutor) {
        appContext = context.getApplicationContext();
        this.taskExecutor = taskExecutor;
    }

    public abstract T computeInitialState();

    public abstract void startTracking();

    public abstract void stopTracking();

    /**
     * A duplicate listener is ignored. The first listener triggers computeInitialState and
     * startTracking before it is notified, and every new listener gets the current state at once,
     * on the calling thread, while the lock is held.
     */
    public void addListener(final StateListener<T> listener) {
        synchronized (lock) {
            if (listeners.add(listener)) {
                if (listeners.size() == 1) {
                    state = computeInitialState();
                    Logger.get().debug(TAG, String.format("%s: initial state = %s", getClass().getSimpleName(), state));
                    startTracking();
                }
                listener.onStateChanged(state);
            }
        }
    }


    /**
     * Stops tracking only when a removal actually happens and leaves the set empty; removing an
     * unknown listener does nothing.
     */
    public void removeListener(StateListener<T> listener) {
        synchronized (lock) {
            if (listeners.remove(listener) && listeners.isEmpty()) {
                stopTracking();
            }
        }
    }

    /**
     * Ignores a value that is the same reference or equal to the current state; null to null is
     * ignored, and null to a value counts as a change.
     */
    public void setState(final T newState) {
        synchronized (lock) {
            if (state != newState && (state == null || !state.equals(newState))) {
                state = newState;
                // Snapshot of the listeners, so listeners added or removed after this call do not
                // change who gets this notification.
                final List<StateListener<T>> currentListeners = new ArrayList<>(listeners);
                // Listeners receive the state current at the time the task runs
                taskExecutor.getExecutor().execute(new Runnable() {
                    @Override
                    public void run() {
                        for (StateListener<T> listener : currentListeners) {
                            listener.onStateChanged(state);
                        }
                    }
                });
            }
        }
    }
}
