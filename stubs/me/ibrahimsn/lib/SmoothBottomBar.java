// Stand-in for SmoothBottomBar (com.github.ibrahimsn98:SmoothBottomBar) SmoothBottomBar: a bottom
// navigation bar view. The code only holds it in view bindings, so it is a plain View here.
package me.ibrahimsn.lib;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class SmoothBottomBar extends View {

    public SmoothBottomBar(Context context) {
        this(context, null);
    }

    public SmoothBottomBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmoothBottomBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
