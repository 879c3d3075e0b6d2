/*
 * Enumerates six edit actions: ROTATE_L, ROTATE_R, FLIP_V, FLIP_H, ZOOM_IN and ZOOM_OUT.
 */
package app.layout;

public enum EditAction {
    ROTATE_L,
    ROTATE_R,
    FLIP_V,
    FLIP_H,
    ZOOM_IN,
    ZOOM_OUT
}
