package layout;

/** The gesture a collage item is in. */
public enum TouchMode {
    NONE,
    DRAG,
    ZOOM
}
