/*
 * Names the three editor modes: single photo, collage and frame.
 */
package app.layout;

public enum EditorType {
    PHOTO_EDITOR,
    PHOTO_COLLAGE,
    PHOTO_FRAME;
}
