/*
 * Drives a bottom panel of transform tools. It binds the panel's views, gives each tool button a
 * press-scale touch handler, and turns presses and releases into ToolsListener calls. show posts a
 * task that picks the visible buttons and their width for a ToolsTarget, then reveals the panel.
 * hide and closeIfOpen post a task that collapses it. Both paths report the new visibility to the
 * same listener, which by default is the owning activity. Touch state lives inside each button's
 * handler, while toolWidth and listener are shared by every path.
 */
package rose.photo.frame.flower.editor.frame;

import android.animation.ObjectAnimator;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.layout.EditorType;
import app.layout.Logger;
import app.layout.ScreenMetrics;
import app.layout.ToolsListener;
import app.layout.ToolsTarget;
import app.layout.UiHelper;
import app.layout.UiTask;

import rose.photo.frame.flower.editor.R;

public class ToolsBottom {
    @BindView(R.id.btnChangePhoto)
    LinearLayout btnChangePhoto;
    @BindView(R.id.btnFlipH)
    LinearLayout btnFlipH;
    @BindView(R.id.btnFlipV)
    LinearLayout btnFlipV;
    @BindView(R.id.btnRotate360)
    LinearLayout btnRotate360;
    @BindView(R.id.btnRotateL)
    LinearLayout btnRotateL;
    @BindView(R.id.btnRotateR)
    LinearLayout btnRotateR;
    @BindView(R.id.btnZoomIn)
    LinearLayout btnZoomIn;
    @BindView(R.id.btnZoomOut)
    LinearLayout btnZoomOut;
    @BindView(R.id.iconChangePhoto)
    ImageView iconChangePhoto;
    @BindView(R.id.iconFlipH)
    ImageView iconFlipH;
    @BindView(R.id.iconFlipV)
    ImageView iconFlipV;
    @BindView(R.id.iconRotateL)
    ImageView iconRotateL;
    @BindView(R.id.iconRotateR)
    ImageView iconRotateR;
    @BindView(R.id.iconZoomIn)
    ImageView iconZoomIn;
    @BindView(R.id.iconZoomOut)
    ImageView iconZoomOut;
    @BindView(R.id.layoutTools)
    RelativeLayout layoutTools;
    @BindView(R.id.layoutToolsClick)
    LinearLayout layoutToolsClick;
    @BindView(R.id.toolsApply)
    ImageView toolsApply;
    @BindView(R.id.toolsCancel)
    ImageView toolsCancel;
    private boolean sortTabEnabled = false;
    private PhotoEditorActivity activity;
    /**
     * Pixel width given to every tool button. Only applyToolsMode recomputes it, and it is 0 until
     * the first show.
     */
    private int toolWidth = 0;
    /**
     * Receives every tool action and every show or hide. onToolAction and both posted tasks use it
     * with no null check, so it must be set before any touch or show.
     */
    private ToolsListener listener;

    /**
     * The activity's content view must already be inflated, since setup looks the panel views up
     * in its window.
     */
    public ToolsBottom(PhotoEditorActivity photoEditorActivity) {
        this.activity = photoEditorActivity;
        this.sortTabEnabled = photoEditorActivity.isSortTabEnabled();
        setup();
    }

    private void setup() {
        // ButterKnife creates ToolsBottom_ViewBinding here, which fills every @BindView field from
        // the decor view. All later code relies on these fields being non-null.
        ButterKnife.bind(this, this.activity.getWindow().getDecorView());
        // An empty click listener still makes the panel background clickable, so taps on its empty
        // area are consumed here instead of falling through to views underneath.
        this.layoutToolsClick.setOnClickListener(new EmptyClickListener());
        attachTouchEffects();
        // The activity is the default listener; setListener can replace it later.
        setListener(this.activity);
    }

    private void attachTouchEffects() {
        addPressEffect(this.btnChangePhoto);
        addPressEffect(this.btnFlipV);
        addPressEffect(this.btnZoomIn);
        addPressEffect(this.btnZoomOut);
        addPressEffect(this.btnRotateL);
        addPressEffect(this.btnFlipH);
        addPressEffect(this.btnRotateL);
        addPressEffect(this.btnRotateR);
        addPressEffect(this.btnRotate360);
        addPressEffect(this.toolsCancel);
        addPressEffect(this.toolsApply);
    }

    /**
     * On a 1080 px screen, FOR_PHOTO_EDITOR gives 1080 / 6 = 180 px per button with five buttons
     * shown. FOR_PHOTO_COLLAGE gives 1080 / 7 = 154 px (integer division) with seven shown.
     */
    private void applyToolsMode(ToolsTarget toolsTarget) {
        if (toolsTarget == ToolsTarget.FOR_PHOTO_EDITOR) {
            this.toolWidth = ScreenMetrics.screenWidth / 6;
            this.btnChangePhoto.setVisibility(8);
            this.btnRotate360.setVisibility(0);
            this.btnFlipH.setVisibility(0);
            this.btnFlipV.setVisibility(0);
            this.btnZoomIn.setVisibility(0);
            this.btnZoomOut.setVisibility(0);
            this.btnRotateL.setVisibility(8);
            this.btnRotateR.setVisibility(8);
        } else if (toolsTarget == ToolsTarget.FOR_PHOTO_COLLAGE) {
            this.toolWidth = ScreenMetrics.screenWidth / 7;
            this.btnChangePhoto.setVisibility(0);
            this.btnFlipH.setVisibility(0);
            this.btnFlipV.setVisibility(0);
            this.btnZoomIn.setVisibility(0);
            this.btnZoomOut.setVisibility(0);
            this.btnRotateL.setVisibility(0);
            this.btnRotateR.setVisibility(0);
            this.btnRotate360.setVisibility(8);
        }
        // Widths are written to all eight buttons, hidden or not. For a target that matches
        // neither branch, visibilities stay as they were and the widths reuse the previous
        // toolWidth, which is 0 if no earlier call set it.
        this.btnChangePhoto.getLayoutParams().width = this.toolWidth;
        this.btnRotate360.getLayoutParams().width = this.toolWidth;
        this.btnFlipH.getLayoutParams().width = this.toolWidth;
        this.btnFlipV.getLayoutParams().width = this.toolWidth;
        this.btnZoomIn.getLayoutParams().width = this.toolWidth;
        this.btnZoomOut.getLayoutParams().width = this.toolWidth;
        this.btnRotateL.getLayoutParams().width = this.toolWidth;
        this.btnRotateR.getLayoutParams().width = this.toolWidth;
    }

    /**
     * Fades the view's alpha from 0 to 1 over 500 ms, starting after delay milliseconds.
     */
    private void fadeIn(LinearLayout linearLayout, int delay) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(linearLayout, "alpha", new float[]{0.0f, 1.0f});
        animator.setStartDelay((long) delay);
        animator.setDuration(500);
        animator.start();
    }

    /**
     * Staggers the fades 20 ms apart, from 100 ms for btnChangePhoto to 220 ms for btnRotateR, so
     * the last one ends at 720 ms. btnRotate360 is not included and keeps its current alpha.
     */
    public void animateButtonsIn() {
        fadeIn(this.btnChangePhoto, 100);
        fadeIn(this.btnFlipH, 120);
        fadeIn(this.btnFlipV, 140);
        fadeIn(this.btnZoomIn, 160);
        fadeIn(this.btnZoomOut, 180);
        fadeIn(this.btnRotateL, 200);
        fadeIn(this.btnRotateR, 220);
    }

    /**
     * Returns true when the panel was visible and a hide was requested, so the caller knows the
     * event was used. Otherwise it does nothing and returns false.
     */
    public boolean closeIfOpen() {
        if (this.layoutTools.getVisibility() != View.VISIBLE) {
            return false;
        }
        hide();
        Logger.info("TAG", "5");
        return true;
    }

    /**
     * Maps a button id and an action (0 for press, 1 for release, as sent by addPressEffect) to a
     * listener call. Change photo, both flips, apply and cancel act only on release. Rotate left,
     * rotate right and both zooms pass both press and release on, so the listener sees where a
     * hold starts and ends. Unlisted ids are ignored.
     */
    public void onToolAction(int viewId, int action) {
        switch (viewId) {
            case R.id.btnChangePhoto:
                if (action == 1) {
                    this.listener.onPickPhoto();
                    return;
                }
                return;
            case R.id.btnFlipH:
                if (action == 1) {
                    this.listener.onFlipHorizontal();
                    return;
                }
                return;
            case R.id.btnFlipV:
                if (action == 1) {
                    this.listener.onFlipVertical();
                    return;
                }
                return;
            case R.id.btnRotate360:
                // In PHOTO_EDITOR mode the 360 button forwards only the release, so onRotate
                // always receives 1 there. In PHOTO_COLLAGE mode it forwards both press and
                // release. Any other editor type drops it.
                if (this.activity.getEditorType() == EditorType.PHOTO_EDITOR) {
                    if (action == 1) {
                        this.listener.onRotate(action);
                        return;
                    }
                    return;
                } else if (this.activity.getEditorType() == EditorType.PHOTO_COLLAGE) {
                    this.listener.onRotate(action);
                    return;
                } else {
                    return;
                }
            case R.id.btnRotateL:
                this.listener.onRotateLeft(action);
                return;
            case R.id.btnRotateR:
                this.listener.onRotateRight(action);
                return;
            case R.id.btnZoomIn:
                this.listener.onZoomIn(action);
                return;
            case R.id.btnZoomOut:
                this.listener.onZoomOut(action);
                return;
            case R.id.toolsApply:
                if (action == 1) {
                    // Apply only posts the hide; the listener hears nothing for it beyond the
                    // onShowHideLayoutToolsBottom call from HideCallback.
                    hide();
                    return;
                }
                return;
            case R.id.toolsCancel:
                if (action == 1) {
                    // cancel posts the hide task twice
                    hide();
                    hide();
                    return;
                }
                return;
            default:
                return;
        }
    }

    /**
     * Does nothing on click; being attached is enough for layoutToolsClick to take taps.
     */
    class EmptyClickListener implements View.OnClickListener {
        EmptyClickListener() {
        }

        @Override
        public void onClick(View view) {
        }
    }

    /**
     * Shrinks the view to 90% while it is held and reports press and release to onToolAction. The
     * release fires once per gesture, when the finger lifts, when the gesture is cancelled or when
     * it first slides outside the view.
     */
    private void addPressEffect(View view) {
        view.setOnTouchListener(new View.OnTouchListener() {
            // The view's rectangle in parent coordinates, captured at ACTION_DOWN. It is null
            // until the first down, so moves that arrive before any down are never tested.
            private Rect bounds;
            private float normalScale = 1.0f;
            // pressed and released together allow one release callback per gesture. Down sets
            // pressed and clears released, and whichever of move-out, up or cancel comes first
            // flips both.
            private boolean pressed = false;
            private float pressedScale = 0.9f;
            private boolean released = false;

            private void scaleView(float f) {
                view.setScaleX(f);
                view.setScaleY(f);
            }

            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                int id = view.getId();
                if (motionEvent.getAction() == 0) {
                    Logger.debug("ToolsBottom", "ACTION_DOWN");
                    this.pressed = true;
                    this.released = false;
                    scaleView(this.pressedScale);
                    // getLeft, getTop, getRight and getBottom are in the parent's coordinate
                    // space, so the move test below converts the touch point into that same space.
                    this.bounds = new Rect(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
                    ToolsBottom.this.onToolAction(id, 0);
                } else {
                    if (motionEvent.getAction() == 2) {
                        Rect rect = this.bounds;
                        // getX and getY are local to the view, so adding getLeft and getTop moves
                        // them into the parent's space. With the view at left 100, top 20 and a
                        // touch at x 150, y 10, the point tested is (250, 30).
                        if (rect != null && !rect.contains(view.getLeft() + ((int) motionEvent.getX()), view.getTop() + ((int) motionEvent.getY()))) {
                            scaleView(this.normalScale);
                            if (!this.released && this.pressed) {
                                this.pressed = false;
                                this.released = true;
                                ToolsBottom.this.onToolAction(id, 1);
                                Logger.debug("ToolsBottom", "ACTION_UP 0");
                            }
                            // Returns false only on a move that lands outside the view. Every
                            // other event returns true, which keeps the rest of the gesture coming
                            // to this handler.
                            return false;
                        }
                    }
                    // An up or cancel after a slide-out still resets the scale but skips the
                    // callback, because released is already true. Sliding back inside does not
                    // shrink the view again.
                    if (motionEvent.getAction() == 1 || motionEvent.getAction() == MotionEvent.ACTION_CANCEL) {
                        scaleView(this.normalScale);
                        if (!this.released && this.pressed) {
                            this.pressed = false;
                            this.released = true;
                            ToolsBottom.this.onToolAction(id, 1);
                            Logger.debug("ToolsBottom", "ACTION_UP 1");
                        }
                    }
                }
                return true;
            }
        });
    }

    /**
     * Posts the collapse through UiHelper instead of changing visibility directly; HideCallback
     * changes the layout and notifies the listener.
     */
    public void hide() {
        UiHelper.getInstance().postTask(new HideCallback());
    }

    /**
     * GONE removes the panel from its parent's layout, and the same constant is passed to the
     * listener.
     */
    class HideCallback implements UiTask {
        @Override
        public void run() {
            ToolsBottom.this.layoutTools.setVisibility(View.GONE);
            ToolsBottom.this.listener.onShowHideLayoutToolsBottom(View.GONE);
        }
    }

    public void setListener(ToolsListener toolsListener) {
        this.listener = toolsListener;
    }

    /**
     * The mode is applied inside the same posted task, before the panel becomes visible, so the
     * new button set and widths are in place when the listener hears VISIBLE.
     */
    public void show(final ToolsTarget toolsTarget) {
        UiHelper.getInstance().postTask(new UiTask() {
            @Override
            public void run() {
                ToolsBottom.this.applyToolsMode(toolsTarget);
                ToolsBottom.this.layoutTools.setVisibility(View.VISIBLE);
                ToolsBottom.this.listener.onShowHideLayoutToolsBottom(View.VISIBLE);
            }
        });
    }
}
