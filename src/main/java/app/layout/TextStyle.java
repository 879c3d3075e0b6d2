/*
 * Holds the settings of a text sticker as plain fields, with no checks. Alignment and style are
 * stored as the numeric codes listed below, and colours as ARGB ints.
 */
package app.layout;

import android.graphics.Color;
import android.graphics.Typeface;

/**
 * The look of a text sticker. textAlign: 0 centre, 1 left, 2 right. textStyle: 0 regular, 1 bold,
 * 2 italic, 3 underline, 4 strike.
 */
public class TextStyle {
    /**
     * Starts as an empty string rather than null.
     */
    private String text = "";
    private int textAlign;
    private int textColor = Color.WHITE;
    private int textStyle;
    /**
     * Stays null until a typeface is set.
     */
    private Typeface typeface;
    /**
     * A transparent background draws nothing behind the text by default.
     */
    private int textBgColor = Color.TRANSPARENT;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getTextAlign() {
        return textAlign;
    }

    public void setTextAlign(int textAlign) {
        this.textAlign = textAlign;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public int getTextStyle() {
        return textStyle;
    }

    public void setTextStyle(int textStyle) {
        this.textStyle = textStyle;
    }

    public Typeface getTypeface() {
        return typeface;
    }

    public void setTypeface(Typeface typeface) {
        this.typeface = typeface;
    }

    public int getTextBgColor() {
        return textBgColor;
    }

    public void setTextBgColor(int textBgColor) {
        this.textBgColor = textBgColor;
    }
}
