/*
 * Shrinks the text view's font so its text fits the padded content area. Changes that affect fit
 * (size, text, caps, line limits, typeface, target or minimum size) call resizeText, which
 * measures the space. findBestSize then binary-searches whole pixel sizes between the shared
 * minimum and targetTextSize, and DefaultSizeTester lays the text out at each trial size. The
 * chosen size goes through the superclass setter, so targetTextSize keeps the requested upper
 * bound. minTextSize is static, so setting it on one instance changes the floor for every
 * instance.
 */
package app.layout;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.method.TransformationMethod;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

public class AutoResizeTextView extends AppCompatTextView {

    /**
     * Lower bound of the search, in pixels; every constructor call resets it to 12sp converted to
     * pixels, e.g. 24px at a text scale of 2.
     */
    public static float minTextSize;
    /**
     * Left and top stay 0, so right and bottom act as the available width and height.
     */
    private final RectF availableRect = new RectF();
    private final SizeTester sizeTester;
    private TextPaint textPaint;
    private int availableWidth;
    private float lineSpacingMultiplier = 1.0f;
    private float lineSpacingExtra = 0.0f;
    private boolean resizeEnabled = false;
    /**
     * -1 means no line limit, and 1 makes DefaultSizeTester measure a single unwrapped line.
     */
    private int maxLines;
    /**
     * Upper bound of the search, in pixels; it starts as the text size from XML and the
     * setTextSize overrides replace it.
     */
    private float targetTextSize;

    public AutoResizeTextView(Context context) {
        this(context, null, android.R.attr.textViewStyle);
    }

    public AutoResizeTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public AutoResizeTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        minTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics());
        targetTextSize = getTextSize();
        textPaint = new TextPaint(getPaint());
        // maxLines has no field initializer, so a value stored by the line-limit overrides during
        // the super constructor survives; if none was stored, 0 becomes -1 for no limit.
        if (this.maxLines == 0) {
            this.maxLines = -1;
        }
        sizeTester = new DefaultSizeTester();
        // Enabled only here, after sizeTester exists, so resize calls made from the super
        // constructor do nothing.
        resizeEnabled = true;
    }

    /**
     * Binary search over sizes minSize to maxSize - 1: a negative test result moves the lower end
     * above the midpoint, a positive one moves the upper end below it, and zero returns the
     * midpoint at once.
     */
    private int findBestSize(int minSize, int maxSize, SizeTester sizeTester, RectF availableSpace) {
        int best = minSize;
        int high = maxSize - 1;
        int i;
        while (minSize <= high) {
            // By precedence this is (minSize + high) >>> 1; the unsigned shift keeps the midpoint
            // non-negative even if the sum overflows. Example: 12 and 19 give 15.
            i = minSize + high >>> 1;
            int result = sizeTester.testSize(i, availableSpace);
            if (result < 0) {
                best = minSize;
                minSize = i + 1;
            } else if (result <= 0) {
                return i;
            } else {
                high = i - 1;
                best = high;
            }
        }
        return best;
    }

    @Override
    public int getMaxLines() {
        return this.maxLines;
    }

    private void resizeText() {
        if (resizeEnabled) {
            int startSize = (int) minTextSize;
            // Compound padding covers the plain padding plus any compound drawables.
            int heightLimit = (getMeasuredHeight() - getCompoundPaddingBottom()) - getCompoundPaddingTop();
            availableWidth = (getMeasuredWidth() - getCompoundPaddingLeft()) - getCompoundPaddingRight();
            // Width is 0 before the first measure pass, so nothing is sized until layout;
            // onSizeChanged then runs the real fit.
            if (availableWidth > 0) {
                // A fresh copy picks up the latest typeface and flags, and trial sizes never touch
                // the view's own paint.
                textPaint = new TextPaint(getPaint());
                availableRect.right = availableWidth;
                availableRect.bottom = heightLimit;
                setFittedTextSize(startSize);
            }
        }
    }

    private void setFittedTextSize(int minTextSize) {
        // Unit 0 is TypedValue.COMPLEX_UNIT_PX; calling super skips this class's overrides, which
        // would overwrite targetTextSize and start another resize.
        super.setTextSize(0, findBestSize(minTextSize, (int) targetTextSize, sizeTester, availableRect));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w != oldw || h != oldh) {
            resizeText();
        }
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int before, int after) {
        super.onTextChanged(text, start, before, after);
        resizeText();
    }

    @Override
    public void setAllCaps(boolean allCaps) {
        super.setAllCaps(allCaps);
        resizeText();
    }

    @Override
    public void setLineSpacing(float add, float mult) {
        super.setLineSpacing(add, mult);
        lineSpacingMultiplier = mult;
        lineSpacingExtra = add;
    }

    @Override
    public void setLines(int lines) {
        super.setLines(lines);
        maxLines = lines;
        resizeText();
    }

    @Override
    public void setMaxLines(int maxLines) {
        super.setMaxLines(maxLines);
        this.maxLines = maxLines;
        resizeText();
    }

    public void setMinTextSize(float minTextSize) {
        AutoResizeTextView.minTextSize = minTextSize;
        resizeText();
    }

    @Override
    public void setSingleLine() {
        super.setSingleLine();
        maxLines = 1;
        resizeText();
    }

    @Override
    public void setTextSize(float size) {
        targetTextSize = size;
        resizeText();
    }

    @Override
    public void setTextSize(int unit, float size) {
        Context c = getContext();
        Resources r = c == null ? Resources.getSystem() : c.getResources();
        // Example: 16sp at a text scale of 2 gives a 32px target.
        targetTextSize = TypedValue.applyDimension(unit, size, r.getDisplayMetrics());
        resizeText();
    }

    @Override
    public void setSingleLine(boolean singleLine) {
        super.setSingleLine(singleLine);
        if (singleLine) {
            maxLines = 1;
        } else {
            maxLines = -1;
        }
        resizeText();
    }

    @Override
    public void setTypeface(Typeface tf) {
        super.setTypeface(tf);
        resizeText();
    }

    /**
     * Negative means the size fits and positive means it does not; zero ends the search at that
     * size.
     */
    private interface SizeTester {
        int testSize(int i, RectF rectF);
    }

    class DefaultSizeTester implements SizeTester {
        final RectF contentBounds = new RectF();

        @Override
        public int testSize(int suggestedSize, RectF availableSpace) {
            textPaint.setTextSize(suggestedSize);
            // Applying the transformation method first measures the text as shown, e.g.
            // upper-cased after setAllCaps(true).
            TransformationMethod transformationMethod = getTransformationMethod();
            String text = transformationMethod != null ?
                    transformationMethod.getTransformation(getText(), AutoResizeTextView.this).toString() :
                    getText().toString();
            // Single line: height is one line's font spacing and width is the full unwrapped text
            // width, so long text must shrink to fit horizontally.
            if (getMaxLines() == 1) {
                contentBounds.bottom = textPaint.getFontSpacing();
                contentBounds.right = textPaint.measureText(text);
            } else {
                StaticLayout layout = new StaticLayout(text, textPaint, availableWidth, Layout.Alignment.ALIGN_NORMAL,
                        lineSpacingMultiplier, lineSpacingExtra, true);
                // More wrapped lines than the limit counts as too big, whatever the height.
                if (getMaxLines() != -1 && layout.getLineCount() > getMaxLines()) {
                    return 1;
                }
                contentBounds.bottom = layout.getHeight();
                int maxWidth = -1;
                int i = 0;
                int count = layout.getLineCount();
                while (i < count) {
                    int end = layout.getLineEnd(i);
                    // Tracks the widest line, with each edge truncated to int before subtracting.
                    if (maxWidth < layout.getLineRight(i) - layout.getLineLeft(i)) {
                        maxWidth = (int) layout.getLineRight(i) - (int) layout.getLineLeft(i);
                    }
                    i++;
                }
                contentBounds.right = maxWidth;
            }
            // Moving the bounds to the origin lets contains compare them against availableRect,
            // whose left and top are 0.
            contentBounds.offsetTo(0.0f, 0.0f);
            // This tester never returns 0, so findBestSize always runs its full range.
            if (availableSpace.contains(contentBounds)) {
                return -1;
            }
            return 1;
        }
    }
}
