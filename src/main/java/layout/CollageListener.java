package layout;

/** Told when the user touches the collage; showTopOnly asks for the top tool bar alone. */
public interface CollageListener {
    void onCollageTouched(boolean showTopOnly);
}
