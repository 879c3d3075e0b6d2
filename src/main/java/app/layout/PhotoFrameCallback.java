package app.layout;

/** A frame tile tapped in PhotoFrameListFragment: the event, the item, its position and folder. */
public interface PhotoFrameCallback {
    void onPhotoFrameItemEvent(EditorEvent event, FrameItem item, int position, String folderName);
}
