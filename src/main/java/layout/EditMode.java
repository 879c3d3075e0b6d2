package layout;

/** What a temporary copy of the photo is prepared for. */
public enum EditMode {
    BLUR,
    EFFECT
}
