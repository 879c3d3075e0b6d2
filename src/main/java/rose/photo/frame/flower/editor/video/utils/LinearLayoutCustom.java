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
        // Children are measured first, and the size set by super is then replaced.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Width is nine sixteenths of heightMeasureSpec with integer division, e.g. 1600 gives
        // 900.
        int newWidth = 9 * heightMeasureSpec / 16;
        setMeasuredDimension(newWidth, heightMeasureSpec);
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
