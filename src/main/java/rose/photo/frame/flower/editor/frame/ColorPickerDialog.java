/*
 * Builds a colour-choosing dialog in code. The starting colour is split into HSV and alpha, which
 * seed the hue slider (0-360), the saturation and brightness sliders (0-100) and an opacity slider
 * (0-255) that is hidden by default. Every slider change rebuilds hsv and alpha from all the bars
 * and repaints the right-hand panel, while the left one keeps the starting colour. OK passes the
 * current colour to the listener, if one is set, and dismisses.
 */
package rose.photo.frame.flower.editor.frame;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import rose.photo.frame.flower.editor.R;

/**
 * Picks a colour by hue, saturation and brightness (and opacity when the extra options are on),
 * showing the starting colour beside the new one. OK hands the new colour to the listener.
 */
public class ColorPickerDialog extends Dialog {

    public interface ColorSelectListener {
        void onColorSelected(int color);
    }

    private final int initialColor;
    /**
     * Hue in degrees and saturation and brightness as 0-1 fractions, kept in step with the bars by
     * BarListener.
     */
    private final float[] hsv = new float[3];
    private int alpha;
    private ColorSelectListener listener;
    private final ColorPickerPanelView newColorPanel;
    private final SeekBar hueBar;
    private final SeekBar saturationBar;
    private final SeekBar valueBar;
    private final SeekBar alphaBar;
    private final TextView alphaLabel;

    public ColorPickerDialog(Context context, int initialColor) {
        super(context);
        this.initialColor = initialColor;
        Color.colorToHSV(initialColor, hsv);
        alpha = Color.alpha(initialColor);

        // Converts dp to pixels: at density 2.0, 16dp becomes 32px.
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        int panelHeight = (int) (48 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);

        TextView title = new TextView(context);
        title.setText(R.string.color_picker_title);
        root.addView(title);

        LinearLayout panels = new LinearLayout(context);
        panels.setOrientation(LinearLayout.HORIZONTAL);
        ColorPickerPanelView oldColorPanel = new ColorPickerPanelView(context, null);
        oldColorPanel.setColor(initialColor);
        newColorPanel = new ColorPickerPanelView(context, null);
        newColorPanel.setColor(initialColor);
        // Zero width with weight 1 on both panels splits the row into equal halves.
        panels.addView(oldColorPanel, new LinearLayout.LayoutParams(0, panelHeight, 1f));
        panels.addView(newColorPanel, new LinearLayout.LayoutParams(0, panelHeight, 1f));
        root.addView(panels, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, panelHeight));

        hueBar = addBar(context, root, "Hue", 360, (int) hsv[0]);
        // The fraction is scaled to the 0-100 bar and truncated; for example 0.505 becomes 50.
        saturationBar = addBar(context, root, "Saturation", 100, (int) (hsv[1] * 100));
        valueBar = addBar(context, root, "Brightness", 100, (int) (hsv[2] * 100));
        alphaLabel = new TextView(context);
        alphaLabel.setText("Opacity");
        root.addView(alphaLabel);
        alphaBar = new SeekBar(context);
        alphaBar.setMax(255);
        // The listener is attached after the starting progress is set, so building the dialog
        // fires no change callback.
        alphaBar.setProgress(alpha);
        alphaBar.setOnSeekBarChangeListener(new BarListener());
        root.addView(alphaBar);
        // Hides opacity and resets alpha to the starting colour's value.
        setExtraOptionsEnabled(false);

        Button ok = new Button(context);
        ok.setText(android.R.string.ok);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onColorSelected(currentColor());
                }
                dismiss();
            }
        });
        root.addView(ok);
        setContentView(root);
    }

    private SeekBar addBar(Context context, LinearLayout root, String label, int max, int progress) {
        TextView text = new TextView(context);
        text.setText(label);
        root.addView(text);
        SeekBar bar = new SeekBar(context);
        bar.setMax(max);
        bar.setProgress(progress);
        bar.setOnSeekBarChangeListener(new BarListener());
        root.addView(bar);
        return bar;
    }

    private int currentColor() {
        // For example alpha 128 with hsv {0, 1, 1} gives half-transparent red.
        return Color.HSVToColor(alpha, hsv);
    }

    public void setColorSelectListener(ColorSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Sets the same field as setColorSelectListener, so whichever is called last wins.
     */
    public void setOnColorSelectedListener(ColorSelectListener listener) {
        this.listener = listener;
    }

    /** Shows the opacity bar; without it the colour keeps the starting colour's opacity. */
    public void setExtraOptionsEnabled(boolean enabled) {
        int visibility = enabled ? View.VISIBLE : View.GONE;
        alphaLabel.setVisibility(visibility);
        alphaBar.setVisibility(visibility);
        if (!enabled) {
            // Resetting both the value and the bar discards any opacity the user set, so
            // re-enabling starts again from the starting opacity.
            alpha = Color.alpha(initialColor);
            alphaBar.setProgress(alpha);
        }
    }

    /**
     * One instance per bar, but it ignores which bar moved and rereads every bar, so hsv and alpha
     * always match all four.
     */
    private class BarListener implements SeekBar.OnSeekBarChangeListener {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            hsv[0] = hueBar.getProgress();
            // Progress 50 becomes saturation 0.5.
            hsv[1] = saturationBar.getProgress() / 100f;
            hsv[2] = valueBar.getProgress() / 100f;
            if (alphaBar != null) {
                alpha = alphaBar.getProgress();
            }
            newColorPanel.setColor(currentColor());
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
        }
    }
}
