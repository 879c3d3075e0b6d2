/*
 * Splits the style's text into lines and sets up one Paint from the style's colour, font and style
 * code. It reports its content size as the widest line plus padding by the line count times the
 * font spacing plus padding. StickerFrameView uses those sizes for its box and hit tests, and
 * calls drawContent inside its transformed canvas. Until setTextInfo runs, the content is a single
 * empty line with padding.
 */
package rose.photo.frame.flower.editor.frame;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;

import app.layout.TextStyle;

/**
 * A text sticker drawn from a TextStyle (colour, background, font, align 0 centre/1 left/2 right,
 * style 0 regular/1 bold/2 italic/3 underline/4 strike); moved, turned and scaled by touch.
 */
public class TextStickerView extends StickerFrameView {

    public interface TouchListener extends StickerFrameView.TouchCallbacks {
    }

    /**
     * Fixed pixel size; on-screen size changes come from the frame's scale.
     */
    private static final float TEXT_SIZE = 72f;
    private static final float PADDING = 24f;

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint bgPaint = new Paint();
    private TextStyle textInfo = new TextStyle();
    private String[] lines = {""};

    public TextStickerView(Context context) {
        super(context);
        textPaint.setTextSize(TEXT_SIZE);
    }

    public void setTextInfo(TextStyle info) {
        textInfo = info == null ? new TextStyle() : info;
        String text = textInfo.getText() == null ? "" : textInfo.getText();
        // Limit -1 keeps trailing empty strings, so "a\n" gives two lines and the blank line
        // counts toward the height.
        lines = text.split("\n", -1);
        textPaint.setColor(textInfo.getTextColor());
        Typeface typeface = textInfo.getTypeface();
        textPaint.setTypeface(typeface);
        textPaint.setFakeBoldText(textInfo.getTextStyle() == 1);
        // A negative skew slants the glyph tops to the right as a synthetic italic.
        textPaint.setTextSkewX(textInfo.getTextStyle() == 2 ? -0.25f : 0f);
        textPaint.setUnderlineText(textInfo.getTextStyle() == 3);
        textPaint.setStrikeThruText(textInfo.getTextStyle() == 4);
        bgPaint.setColor(textInfo.getTextBgColor());
        // The content size depends on the text and font, so the layout is redone along with the
        // redraw.
        requestLayout();
        invalidate();
    }

    public TextStyle getTextInfo() {
        return textInfo;
    }

    public void setTouchListener(TouchListener listener) {
        setCallbacks(listener);
    }

    private float lineWidth() {
        float max = 0;
        for (String line : lines) {
            max = Math.max(max, textPaint.measureText(line));
        }
        return max;
    }

    @Override
    protected float getContentWidth() {
        return lineWidth() + PADDING * 2;
    }

    @Override
    protected float getContentHeight() {
        return lines.length * textPaint.getFontSpacing() + PADDING * 2;
    }

    @Override
    protected void drawContent(Canvas canvas) {
        canvas.drawRect(0, 0, getContentWidth(), getContentHeight(), bgPaint);
        float maxWidth = lineWidth();
        // ascent() is negative, so the first baseline sits one ascent below the top padding.
        float y = PADDING - textPaint.ascent();
        for (String line : lines) {
            float w = textPaint.measureText(line);
            float x;
            switch (textInfo.getTextAlign()) {
                case 1: x = PADDING; break;
                // Right alignment takes up the slack on the left: with maxWidth 300 and w 100, x =
                // 24 + 200. The default centres the line at 24 + 100.
                case 2: x = PADDING + maxWidth - w; break;
                default: x = PADDING + (maxWidth - w) / 2f; break;
            }
            canvas.drawText(line, x, y, textPaint);
            y += textPaint.getFontSpacing();
        }
    }
}
