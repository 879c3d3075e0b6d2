package app.layout;

/** DialogInputText hands the finished text style back with this. */
public interface StyleCallback {
    void onStyleSelected(TextStyle textStyle);
}
