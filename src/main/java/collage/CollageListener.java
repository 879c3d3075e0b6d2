package collage;

/**
 * What ManagerCollage reports to the editor about touches on the collage.
 */
public interface CollageListener {

    /** The collage was tapped. */
    void onCollageTap();

    /** Another cell was selected after a first one. */
    void onSelectionChanged();

    void onLockChanged(boolean lock);

    /** Scale the editor should show the collage at while a cell is pressed (1 once released). */
    void onScaleChanged(float scale);
}
