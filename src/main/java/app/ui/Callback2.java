package app.ui;

/**
 * Told once an image load has ended, whether it succeeded or failed.
 */
public interface Callback2 {
    void onFinished();
}
