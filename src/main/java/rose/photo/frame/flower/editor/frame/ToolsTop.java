/*
 * Connects the editor's top bar to the activity that hosts it. Back and save taps go through
 * onClick to the StickerToolsListener. In photo-frame mode a seek bar reports the frame's opacity
 * to that same listener. Other code shows or hides the bar with setToolsVisibility and checks it
 * with isOpen.
 */
package rose.photo.frame.flower.editor.frame;

import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import app.layout.EditorType;

import layout.StickerToolsListener;
import rose.photo.frame.flower.editor.R;

/**
 * The editor's top bar: back, save and, in frame mode, the frame's opacity. The panels show it
 * again (setToolsVisibility(VISIBLE)) when they close.
 */
public class ToolsTop implements View.OnClickListener {
    private final StickerToolsListener listener;
    private final LinearLayout layoutToolsTop;

    public ToolsTop(PhotoEditorActivity activity) {
        // The activity is both where the views come from and where the callbacks go, so it must
        // implement StickerToolsListener.
        listener = activity;
        layoutToolsTop = activity.findViewById(R.id.layoutToolsTop);
        ImageView btnBack = activity.findViewById(R.id.btnBackTop);
        ImageView btnSave = activity.findViewById(R.id.btnSaveTop);
        btnBack.setOnClickListener(this);
        btnSave.setOnClickListener(this);
        SeekBar frameAlpha = activity.findViewById(R.id.seekBarFrameAlpha);
        // Outside photo-frame mode the opacity bar gets no listener, and its visibility is left to
        // the layout.
        if (activity.getEditorType() == EditorType.PHOTO_FRAME) {
            frameAlpha.setVisibility(View.VISIBLE);
            frameAlpha.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // Only drags by the user are reported, so progress set from code does not echo
                    // back; progress 40 becomes alpha 0.4.
                    if (fromUser) {
                        listener.onFrameAlphaChanged(progress / 100f);
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                }
            });
        }
    }

    public boolean isOpen() {
        return layoutToolsTop.getVisibility() == View.VISIBLE;
    }

    public void setToolsVisibility(int visibility) {
        // Returning early stops the fade-in from replaying when the bar is already in the
        // requested state.
        if (layoutToolsTop.getVisibility() == visibility) {
            return;
        }
        layoutToolsTop.setVisibility(visibility);
        // Only showing is animated; hiding happens at once.
        if (visibility == View.VISIBLE) {
            layoutToolsTop.startAnimation(AnimationUtils.loadAnimation(layoutToolsTop.getContext(), R.anim.fade_in));
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btnBackTop) {
            listener.onBackClick();
        } else if (id == R.id.btnSaveTop) {
            listener.onSaveClick();
        }
    }
}
