// Stand-in for UniversalVideoView (com.linsea:universalvideoview) UniversalVideoView: the video surface.
// The code only holds it in a view binding, so it is a plain SurfaceView here.
package com.universalvideoview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;

public class UniversalVideoView extends SurfaceView {

    public UniversalVideoView(Context context) {
        this(context, null);
    }

    public UniversalVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UniversalVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
