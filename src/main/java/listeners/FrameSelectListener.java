package listeners;

import rose.photo.frame.flower.editor.Editor.FrameItem;

/**
 * Receives the frame the user tapped in FrameAdapter.
 */
public interface FrameSelectListener {
    void onFrameSelected(FrameItem frameItem);
}
