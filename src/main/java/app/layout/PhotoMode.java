/*
 * Declares two constants, PHOTO_COLLAGE and PHOTO_FRAME, with no fields or methods.
 */
package app.layout;

public enum PhotoMode {
    PHOTO_COLLAGE,
    PHOTO_FRAME
}
