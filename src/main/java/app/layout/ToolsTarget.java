/*
 * Names which editor a tool acts on: single photo or collage.
 */
package app.layout;

public enum ToolsTarget {
    FOR_PHOTO_EDITOR,
    FOR_PHOTO_COLLAGE;
}
