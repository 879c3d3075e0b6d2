/*
 * Declares callbacks for a frame being selected, changed or removed, each given its position.
 */
package app.layout;

public interface FrameSelectionListener {
    void onFrameSelected(int position);
    void onFrameChanged(int position);
    void onFrameRemoved(int position);
}
