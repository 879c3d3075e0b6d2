package app.layout;

/** A list pick reported by its 1-based number. */
public interface ItemSelectListener {
    void onScratchSelected(int index);
}
