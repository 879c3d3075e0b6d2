/*
 * Declares two constants, ZOOM_OUT and ZOOM_IN, with no fields or methods.
 */
package app.layout;

public enum ZoomDirection {
    ZOOM_OUT,
    ZOOM_IN
}
