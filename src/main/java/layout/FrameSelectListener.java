package layout;

/** A frame picked from the frame list: the local file of its image and its position. */
public interface FrameSelectListener {
    void onFrameSelected(String path, int position);
}
