/*
 * Declares two constants, ROTATE_L and ROTATE_R, with no fields or methods.
 */
package app.layout;

public enum RotateDirection {
    ROTATE_L,
    ROTATE_R
}
