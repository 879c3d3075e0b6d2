/*
 * Builds the main bottom strip of tool buttons and routes taps on it to a ToolsNavigator, which is
 * the owning activity. Construction binds the views and gives each button a press-scale handler
 * that reports releases to onTouchUp. It then hides the buttons the current editor type does not
 * use, sizes the buttons and starts a shared icon animation. setStickerType relabels the sticker
 * button later, and a one-shot layout listener records the strip's height. The editor type is read
 * once at construction, so the button set does not follow later type changes.
 */
package rose.photo.frame.flower.editor.frame;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import anim.AnimationConfig;

import app.layout.EditorType;
import app.layout.FileUtils;
import app.layout.ScreenMetrics;
import app.ui.StickerType;
import app.layout.ToolsNavigator;
import app.layout.TouchUpListener;
import app.layout.UiHelper;

import rose.photo.frame.flower.editor.R;

public class ToolsMasterBottom implements TouchUpListener {
    @BindView(R.id.btnBlur)
    LinearLayout btnBlur;
    @BindView(R.id.btnBorder)
    LinearLayout btnBorder;
    @BindView(R.id.btnBackground)
    LinearLayout btnColor;
    @BindView(R.id.btnEffect)
    LinearLayout btnEffect;
    @BindView(R.id.btnfilmoverlay)
    LinearLayout btnFilmoverlay;
    @BindView(R.id.btnFilter)
    LinearLayout btnFilter;
    @BindView(R.id.btnFrame)
    LinearLayout btnFrame;
    @BindView(R.id.btnLayout)
    LinearLayout btnLayout;
    @BindView(R.id.btnOverlay)
    LinearLayout btnOverlay;
    @BindView(R.id.btnBlend)
    LinearLayout btnScratch;
    @BindView(R.id.btnSticker)
    LinearLayout btnSticker;
    @BindView(R.id.btnText)
    LinearLayout btnText;
    @BindView(R.id.iconBlur)
    ImageView iconBlur;
    @BindView(R.id.iconBorder)
    ImageView iconBorder;
    @BindView(R.id.iconBackground)
    ImageView iconColor;
    @BindView(R.id.iconEffect)
    ImageView iconEffect;
    @BindView(R.id.iconFilter)
    ImageView iconFilter;
    @BindView(R.id.iconFrame)
    ImageView iconFrame;
    @BindView(R.id.iconLayout)
    ImageView iconLayout;
    @BindView(R.id.iconoverlay)
    ImageView iconOverlay;
    @BindView(R.id.iconscratches)
    ImageView iconScratches;
    @BindView(R.id.iconSticker)
    ImageView iconSticker;
    @BindView(R.id.iconText)
    ImageView iconText;
    @BindView(R.id.iconfilmoverlay)
    ImageView iconfilmoverlay;
    @BindView(R.id.layoutToolsMaster)
    LinearLayout layoutToolsMaster;
    /**
     * Target of every tap; it stays null until the last step of initUi.
     */
    private ToolsNavigator navigator;
    @BindView(R.id.txtSticker)
    TextView txtSticker;
    @BindView(R.id.txtfilmoverlay)
    TextView txtfilmoverlay;
    @BindView(R.id.txtfilter)
    TextView txtfilter;
    @BindView(R.id.txtframe)
    TextView txtframe;
    @BindView(R.id.txtoverlay)
    TextView txtoverlay;
    @BindView(R.id.txtscratches)
    TextView txtscratches;
    @BindView(R.id.txttext)
    TextView txttext;
    /**
     * Height of layoutToolsMaster in pixels. It is 0 until the first global layout pass fills it.
     */
    private int layoutHeight = 0;
    private PhotoEditorActivity activity;
    /**
     * Editor type read once in the constructor; it decides which buttons initUi hides.
     */
    private EditorType mode;

    public ToolsMasterBottom(PhotoEditorActivity photoEditorActivity) {
        this.activity = photoEditorActivity;
        this.mode = photoEditorActivity.getEditorType();
        initUi();
    }

    private void initUi() {
        // Binds against the activity itself, so its content view must already be set.
        ButterKnife.bind(this, this.activity);
        // The height is only known after layout, so this listener is added now and removes itself
        // after its first call.
        this.layoutToolsMaster.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutHeightListener());
        // Every child of the strip is cast to LinearLayout, so a child of any other type throws
        // ClassCastException. All children are shown first so the per-mode hiding below starts
        // from the full set.
        for (int i = 0; i < this.layoutToolsMaster.getChildCount(); i++) {
            ((LinearLayout) this.layoutToolsMaster.getChildAt(i)).setVisibility(View.VISIBLE);
        }
        // this is passed as the TouchUpListener, so releases on these twelve buttons arrive in
        // onTouchUp.
        UiHelper.getInstance().setPressScaleSilent(this.btnFrame, this);
        UiHelper.getInstance().setPressScaleSilent(this.btnSticker, this);
        UiHelper.getInstance().setPressScaleSilent(this.btnFilter, this);
        UiHelper.getInstance().setPressScaleSilent(this.btnEffect, this);
        UiHelper.getInstance().setPressScaleSilent(this.btnText, this);
        UiHelper.getInstance().setPressScaleSilent(this.btnColor, this);
        UiHelper.getInstance().setPressScaleSilent(this.btnOverlay, this);
        UiHelper.getInstance().setPressScaleSilent(this.btnScratch, this);
        UiHelper.getInstance().setPressScaleSilent(this.btnFilmoverlay, this);
        UiHelper.getInstance().setPressScaleSilent(this.btnBlur, this);
        UiHelper.getInstance().setPressScaleSilent(this.btnLayout, this);
        UiHelper.getInstance().setPressScaleSilent(this.btnBorder, this);
        EditorType editorType = this.mode;
        // Of the twelve bound buttons, PHOTO_EDITOR leaves seven visible, PHOTO_COLLAGE nine and
        // PHOTO_FRAME seven. Any other type keeps all twelve.
        if (editorType == EditorType.PHOTO_EDITOR) {
            this.btnLayout.setVisibility(View.GONE);
            this.btnBorder.setVisibility(View.GONE);
            this.btnColor.setVisibility(View.GONE);
            this.btnFrame.setVisibility(View.GONE);
            this.btnBlur.setVisibility(View.GONE);
        } else if (editorType == EditorType.PHOTO_COLLAGE) {
            this.btnBlur.setVisibility(View.GONE);
            this.btnFrame.setVisibility(View.GONE);
            this.btnEffect.setVisibility(View.GONE);
        } else if (editorType == EditorType.PHOTO_FRAME) {
            this.btnLayout.setVisibility(View.GONE);
            this.btnBorder.setVisibility(View.GONE);
            this.btnColor.setVisibility(View.GONE);
            this.btnBlur.setVisibility(View.GONE);
            this.btnEffect.setVisibility(View.GONE);
        }
        // Float division sizes each button at about one fifth and a half of the screen: on a 1080
        // px screen, 1080 / 5.5 = 196.36, truncated to 196 px. Hidden buttons get this width too.
        int buttonWidth = (int) (ScreenMetrics.screenWidth / 5.5f);
        this.btnFrame.getLayoutParams().width = buttonWidth;
        this.btnSticker.getLayoutParams().width = buttonWidth;
        this.btnFilter.getLayoutParams().width = buttonWidth;
        this.btnEffect.getLayoutParams().width = buttonWidth;
        this.btnText.getLayoutParams().width = buttonWidth;
        this.btnColor.getLayoutParams().width = buttonWidth;
        this.btnOverlay.getLayoutParams().width = buttonWidth;
        this.btnScratch.getLayoutParams().width = buttonWidth;
        this.btnFilmoverlay.getLayoutParams().width = buttonWidth;
        this.btnBlur.getLayoutParams().width = buttonWidth;
        this.btnLayout.getLayoutParams().width = buttonWidth;
        this.btnBorder.getLayoutParams().width = buttonWidth;
        // One config object is built and started on all twelve icons.
        AnimationConfig iconAnimation = new AnimationConfig.AnimationConfigBuilder().type(1).delay(0).offset(0).duration(2000).repeatCount(1).repeatMode(1).build();
        this.iconSticker.startAnimation(iconAnimation);
        this.iconEffect.startAnimation(iconAnimation);
        this.iconFilter.startAnimation(iconAnimation);
        this.iconBlur.startAnimation(iconAnimation);
        this.iconText.startAnimation(iconAnimation);
        this.iconOverlay.startAnimation(iconAnimation);
        this.iconScratches.startAnimation(iconAnimation);
        this.iconfilmoverlay.startAnimation(iconAnimation);
        this.iconLayout.startAnimation(iconAnimation);
        this.iconColor.startAnimation(iconAnimation);
        this.iconBorder.startAnimation(iconAnimation);
        this.iconFrame.startAnimation(iconAnimation);
        // The activity becomes the navigator; this is the last step, after the touch handlers are
        // installed.
        setNavigator(this.activity);
    }

    /**
     * Replaces the sticker button's icon background and label. TATTOO, ANIME, CROWN, SIX_PACK and
     * GHOSTY each have their own pair; any other value keeps the cat icon and the sticker label. A
     * null type throws NullPointerException at the switch.
     */
    public void setStickerType(StickerType stickerType) {
        int iconRes = R.drawable.icon_cat;
        int textRes = R.string.pc_text_tool_sticker;
        switch (stickerType) {
            case TATTOO:
                iconRes = R.drawable.icon_tattoo;
                textRes = R.string.pc_text_tool_tattoo;
                break;
            case ANIME:
                iconRes = R.drawable.icon_anime;
                textRes = R.string.pc_text_tool_anime;
                break;
            case CROWN:
                iconRes = R.drawable.icon_crown;
                textRes = R.string.pc_text_tool_crown;
                break;
            case SIX_PACK:
                iconRes = R.drawable.icon_six_pack;
                textRes = R.string.pc_text_tool_six_pack;
                break;
            case GHOSTY:
                iconRes = R.drawable.icon_ghost;
                textRes = R.string.pc_text_tool_ghosty;
                break;
        }
        this.iconSticker.setBackgroundResource(iconRes);
        this.txtSticker.setText(this.activity.getString(textRes));
    }

    /**
     * Called on release for each button registered in initUi; the view id picks the navigator
     * call, and unlisted ids are ignored. The ids differ from the field names in two places:
     * btnColor carries id btnBackground and opens the background list, and btnScratch carries id
     * btnBlend and opens the scratch list.
     */
    @Override
    public void onTouchUp(View view, MotionEvent motionEvent) {
        switch (view.getId()) {
            case R.id.btnBackground:
                this.navigator.onShowBackgroundList();
                return;
            case R.id.btnBlend:
                this.navigator.onShowScratchList();
                return;
            case R.id.btnBlur:
                this.navigator.onBlurClick();
                return;
            case R.id.btnBorder:
                this.navigator.onShowBorderLayout();
                return;
            case R.id.btnEffect:
                this.navigator.onEffectsClick();
                return;
            case R.id.btnFilter:
                this.navigator.onShowFilterList();
                return;
            case R.id.btnFrame:
                this.navigator.onShowFrameList();
                return;
            case R.id.btnLayout:
                this.navigator.onShowLayoutList();
                return;
            case R.id.btnOverlay:
                this.navigator.onShowOverlayList();
                return;
            case R.id.btnSticker:
                this.navigator.onAddSticker();
                return;
            case R.id.btnText:
                this.navigator.onAddText();
                return;
            case R.id.btnfilmoverlay:
                this.navigator.onShowFilmyList();
                return;
            default:
                return;
        }
    }

    private void setNavigator(ToolsNavigator toolsNavigator) {
        this.navigator = toolsNavigator;
    }

    /**
     * Removes itself through FileUtils after its first call, so layoutHeight keeps the height from
     * the first layout pass and ignores later ones.
     */
    class LayoutHeightListener implements ViewTreeObserver.OnGlobalLayoutListener {
        LayoutHeightListener() {
        }

        @Override
        public void onGlobalLayout() {
            ToolsMasterBottom toolsMasterBottom = ToolsMasterBottom.this;
            toolsMasterBottom.layoutHeight = toolsMasterBottom.layoutToolsMaster.getHeight();
            FileUtils.removeOnGlobalLayoutListener(ToolsMasterBottom.this.layoutToolsMaster, this);
        }
    }
}
