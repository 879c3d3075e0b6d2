package app.layout;

/** ToolsBottom's photo tools; the int is the edit action of the button. */
public interface ToolsListener {
    void onPickPhoto();

    void onFlipHorizontal();

    void onFlipVertical();

    void onRotate(int action);

    void onRotateLeft(int action);

    void onRotateRight(int action);

    void onZoomIn(int action);

    void onZoomOut(int action);

    void onShowHideLayoutToolsBottom(int visibility);
}
