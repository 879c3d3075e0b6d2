package constraints;

/**
 * Told by a ConstraintTracker each time the tracked state changes, and once on registering.
 */
public interface StateListener<T> {
    void onStateChanged(T newValue);
}
