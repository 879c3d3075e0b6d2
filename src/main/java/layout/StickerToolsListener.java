package layout;

/**
 * The editor's side of the top bar (ToolsTop) and the sticker bar (ToolsSticker).
 */
public interface StickerToolsListener {
    void onBackClick();

    void onSaveClick();

    void onAddSticker();

    void onAddText();

    void onDeleteSticker();

    void onApplyStickers();

    void onCloseTools();

    void onReplacePhoto();

    void onApplyAll(int applyAll);

    void onAnimateToolsBottom();

    void onFrameAlphaChanged(float opacity);
}
