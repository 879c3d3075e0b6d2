package app.fonts;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

/**
 * Applies a font from the assets "fonts" folder to a text view. Each font is read once and kept.
 */
public final class FontLoader {

    private static final Map<String, Typeface> cache = new HashMap<>();

    private FontLoader() {
    }

    /**
     * fontName is the file name inside assets/fonts, e.g. "f1.ttf". A font that can't be read
     * leaves the view's typeface as it was.
     */
    public static void loadFont(Context context, TextView textView, String fontName) {
        Typeface typeface = cache.get(fontName);
        if (typeface == null) {
            try {
                typeface = Typeface.createFromAsset(context.getAssets(), "fonts/" + fontName);
            } catch (RuntimeException e) {
                e.printStackTrace();
                return;
            }
            cache.put(fontName, typeface);
        }
        textView.setTypeface(typeface);
    }
}
