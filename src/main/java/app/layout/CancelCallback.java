package app.layout;

/** Told when the user cancels a loading dialog. */
public interface CancelCallback {
    void onCancel();
}
