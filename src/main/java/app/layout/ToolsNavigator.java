package app.layout;

/** ToolsMasterBottom's buttons, each opening one tool of the editor. */
public interface ToolsNavigator {
    void onShowBackgroundList();

    void onShowScratchList();

    void onBlurClick();

    void onShowBorderLayout();

    void onEffectsClick();

    void onShowFilterList();

    void onShowFrameList();

    void onShowLayoutList();

    void onShowOverlayList();

    void onAddSticker();

    void onAddText();

    void onShowFilmyList();
}
