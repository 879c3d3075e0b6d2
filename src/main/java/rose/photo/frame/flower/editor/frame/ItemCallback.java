package rose.photo.frame.flower.editor.frame;

/** A dialog the editor keeps open over itself; back closes it first. */
public interface ItemCallback {
    boolean isVisible();

    void close();
}
