package app.layout;

/** A transform applied to the whole photo. */
public enum TransformType {
    ROTATE,
    FLIP_H,
    FLIP_V
}
