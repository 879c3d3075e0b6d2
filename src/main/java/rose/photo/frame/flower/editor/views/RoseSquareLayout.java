/*
 * A RelativeLayout forced square, with its side taken from the width spec.
 */
package rose.photo.frame.flower.editor.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class RoseSquareLayout extends RelativeLayout {

    public RoseSquareLayout(Context context, AttributeSet AttributeSet) {
        super(context, AttributeSet);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(0, widthMeasureSpec);
        int height = getDefaultSize(0, heightMeasureSpec);
        setMeasuredDimension(width, height);
        // Both specs become exact at the measured width, so 1080 by 1920 yields 1080 by 1080; an
        // unspecified width gives 0.
        int widthSpec = MeasureSpec.makeMeasureSpec(this.getMeasuredWidth(), MeasureSpec.EXACTLY);
        super.onMeasure(widthSpec, widthSpec);
    }

}
