package layout;

/** ZoomLayout's pinch gesture, reported to the editor. */
public interface ZoomChangeListener {
    void onTouchDown();

    void onScaleBegin();

    void onScale(float scale);

    void onScaleFactorX(float scaleFactorX);

    void onScaleFinished(float scale);
}
