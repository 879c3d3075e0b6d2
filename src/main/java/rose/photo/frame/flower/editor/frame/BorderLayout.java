/*
 * Controls the border editing panel of the photo editor. It binds the panel's views inside the
 * given frame, reports each move of the corner, space and size seek bars to a BorderListener, and
 * hides the panel when apply or cancel is released. The listener is the activity passed to the
 * constructor. Callers size the bars with setMaxProgress, seed them with setProgress, and show or
 * hide the panel through setBorderVisibility, which queues the change as a UI task and fades the
 * panel in when shown.
 */
package rose.photo.frame.flower.editor.frame;

import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import layout.BorderListener;
import app.layout.Logger;
import app.layout.TouchUpListener;
import app.layout.UiHelper;
import app.layout.UiTask;

import rose.photo.frame.flower.editor.R;

public class BorderLayout implements TouchUpListener, SeekBar.OnSeekBarChangeListener {

    /**
     * Tag passed to Logger for every log line of this class.
     */
    private final String tag = "BorderLayout";

    @BindView(R.id.borderApply)
    ImageView borderApply;

    @BindView(R.id.borderCancel)
    ImageView borderCancel;

    @BindView(R.id.layoutBorder)
    RelativeLayout layoutBorder;

    @BindView(R.id.layoutBorderCorner)
    LinearLayout layoutBorderCorner;

    @BindView(R.id.seekBarCornerBorder)
    SeekBar seekBarCornerBorder;

    @BindView(R.id.seekBarSizeBorder)
    SeekBar seekBarSizeBorder;

    @BindView(R.id.seekBarSpaceBorder)
    SeekBar seekBarSpaceBorder;

    private PhotoEditorActivity activity;
    /**
     * Receives the seek bar values; it is the activity passed to the constructor.
     */
    private BorderListener listener;

    public BorderLayout(PhotoEditorActivity activity, FrameLayout frameBorder) {
        this.activity = activity;
        // The listener is set before binding, so it is in place by the time the seek bars get
        // their change listeners.
        setListener(activity);
        bindViews(frameBorder);
    }

    /**
     * hide border's action layout
     */
    private void hideBorderLayout() {
        setBorderVisibility(View.GONE);
        // Restores the top toolbar; 0 is the value of View.VISIBLE.
        activity.getToolsTop().setToolsVisibility(0);
    }

    /**
     * bind control from UI
     */
    private void bindViews(View parent) {
        ButterKnife.bind(this, parent);
        // Clicks on the panel's own background are consumed by an empty listener, so they do not
        // reach the views underneath it.
        layoutBorder.setOnClickListener(new BlockClickListener());

        // Passing this routes releases of the two buttons to onTouchUp, which tells them apart by
        // view id.
        UiHelper.getInstance().setPressScale(borderCancel, this);
        UiHelper.getInstance().setPressScale(borderApply, this);
        seekBarSpaceBorder.setOnSeekBarChangeListener(this);
        seekBarCornerBorder.setOnSeekBarChangeListener(this);
        seekBarSizeBorder.setOnSeekBarChangeListener(this);
    }

    /**
     * @return true if handled
     */
    public boolean hideIfVisible() {
        // Returns true only when the panel was visible and a hide was started, so a caller can
        // tell whether the event was used.
        if (layoutBorder.getVisibility() == View.VISIBLE) {
            hideBorderLayout();
            return true;
        }
        return false;
    }

    public void setMaxProgress(int maxProgressCorner, int maxProgressSpace,
            int maxProgressSize) {
        // Arguments come in the order corner, space, size, the same order as setProgress.
        seekBarCornerBorder.setMax(maxProgressCorner);
        seekBarSpaceBorder.setMax(maxProgressSpace);
        seekBarSizeBorder.setMax(maxProgressSize);

        Logger.log(tag, "maxProgressSpace = " + maxProgressSpace);
        Logger.log(tag, "maxProgressCorner = " + maxProgressCorner);
        Logger.log(tag, "maxProgressSize = " + maxProgressSize);
        Logger.log(tag, ">>>>>>>>>>>>>>>>>>>>>>>>>");
    }

    @Override
    public void onTouchUp(View v, MotionEvent event) {
        switch (v.getId()) {
            case R.id.borderCancel:
                // Apply and cancel both only hide the panel; the bar values have already reached
                // the listener while the bars were dragged.
                hideBorderLayout();
                break;
            case R.id.borderApply:
                hideBorderLayout();
                break;
        }
    }

    public void setProgress(int corner, int space, int size) {
        // SeekBar reports programmatic changes to onProgressChanged too, so setting these values
        // also passes each new value to the listener.
        seekBarCornerBorder.setProgress(corner);
        seekBarSpaceBorder.setProgress(space);
        seekBarSizeBorder.setProgress(size);

        Logger.log(tag, "corner = " + corner);
        Logger.log(tag, "space = " + space);
        Logger.log(tag, "size = " + size);
        Logger.log(tag, ">>>>>>>>>>>>>>>>>>>>>>>>>");
    }

    public void setBorderVisibility(final int visibility) {
        // Compares against the visibility at call time, so asking for the state the panel already
        // has posts nothing and replays no fade.
        if (layoutBorder.getVisibility() != visibility) {
            UiHelper.getInstance().postTask(new UiTask() {

                @Override
                public void run() {
                    layoutBorder.setVisibility(visibility);
                    if (visibility == View.VISIBLE) {
                        layoutBorder.startAnimation(AnimationUtils.loadAnimation(activity,
                                R.anim.fade_in));
                    }
                }
            });

        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // The bar's view id picks which listener callback gets the value; nothing is sent while no
        // listener is set.
        switch (seekBar.getId()) {
            case R.id.seekBarSpaceBorder:
                if (listener != null) {
                    listener.onSpaceChanged(progress);
                }
                break;
            case R.id.seekBarCornerBorder:
                if (listener != null) {
                    listener.onCornerChanged(progress);
                }
                break;
            case R.id.seekBarSizeBorder:
                if (listener != null) {
                    listener.onSizeChanged(progress);
                }
                break;
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    /**
     * block click to background view to handle event
     */
    class BlockClickListener implements View.OnClickListener {

        /**
         * Empty body: having a click listener makes the panel clickable, so it swallows taps meant
         * for views behind it.
         */
        @Override
        public void onClick(View v) {
        }
    }

    private void setListener(BorderListener listener) {
        this.listener = listener;
    }

    /**
     * GONE also frees the row's space, so the remaining bars close up.
     */
    public void hideCornerLayout() {
        layoutBorderCorner.setVisibility(View.GONE);
    }
}
