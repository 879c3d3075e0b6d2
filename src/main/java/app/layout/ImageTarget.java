package app.layout;

/** The layer a downloaded image is meant for. */
public enum ImageTarget {
    FILTER,
    BACKGROUND,
    FILMY_OVERLAY,
    SCRATCHES,
    OVERLAY,
    FRAME
}
