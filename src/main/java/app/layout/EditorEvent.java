/*
 * Lists the editor events, with NONE meaning no event.
 */
package app.layout;

public enum EditorEvent {
    NONE,
    FRAME_CATEGORY_CLICK,
    PHOTO_FRAME_ITEM_CLICK;

}
