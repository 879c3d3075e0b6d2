/*
 * A LinearLayout whose measured width is derived from its height at a 9:16 portrait ratio,
 * whatever width its parent offers.
 */
package rose.photo.frame.flower.editor.video.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class LinearLayoutCustom extends LinearLayout
{
    public LinearLayoutCustom(Context context)
    {
        super(context);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        // Children are measured first against the original specs, so they are sized for the
        // offered width rather than the narrowed one.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Width is nine sixteenths of the spec's height with integer division, e.g. 1600 gives
        // 900.
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int newWidth = 9 * height / 16;
        setMeasuredDimension(newWidth, height);
    }



    public LinearLayoutCustom(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public LinearLayoutCustom(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
    }
}
