package layout;

/** BorderLayout's three seek bars, reported to the editor as they move. */
public interface BorderListener {
    void onSpaceChanged(int space);

    void onCornerChanged(int corner);

    void onSizeChanged(int size);
}
