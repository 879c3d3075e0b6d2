package app.layout;

import android.graphics.Typeface;

/** A font picked in the font list. */
public interface ViewTouchListener {
    void onFontSelected(Typeface typeface);
}
