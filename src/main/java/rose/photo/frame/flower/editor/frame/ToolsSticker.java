package rose.photo.frame.flower.editor.frame;

import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import layout.StickerToolsListener;
import rose.photo.frame.flower.editor.R;

/**
 * The bar shown while stickers or texts are edited: add a sticker, add a text, delete the current
 * sticker, apply, close. The tab marks which kind was added last.
 */
public class ToolsSticker implements View.OnClickListener {

    public enum Tab {
        STICKER,
        TEXT
    }

    private final StickerToolsListener listener;
    private final StickerView stickerView;
    private final LinearLayout layoutToolsSticker;
    private final ImageView btnAddSticker;
    private final ImageView btnAddText;
    private final ImageView btnDelete;
    private Tab tab = Tab.STICKER;

    public ToolsSticker(PhotoEditorActivity activity, StickerView stickerView) {
        this.listener = activity;
        this.stickerView = stickerView;
        layoutToolsSticker = activity.findViewById(R.id.layoutToolsSticker);
        btnAddSticker = activity.findViewById(R.id.btnStickerAdd);
        btnAddText = activity.findViewById(R.id.btnStickerText);
        btnDelete = activity.findViewById(R.id.btnStickerDelete);
        btnAddSticker.setOnClickListener(this);
        btnAddText.setOnClickListener(this);
        btnDelete.setOnClickListener(this);
        activity.findViewById(R.id.btnStickerApply).setOnClickListener(this);
        activity.findViewById(R.id.btnStickerClose).setOnClickListener(this);
    }

    public boolean isOpen() {
        return layoutToolsSticker.getVisibility() == View.VISIBLE;
    }

    /** Opens the bar on the given tab, with delete for the sticker just added. */
    public void showTab(Tab tab) {
        this.tab = tab;
        btnDelete.setVisibility(View.VISIBLE);
        btnAddSticker.setSelected(tab == Tab.STICKER);
        btnAddText.setSelected(tab == Tab.TEXT);
        setToolsVisibility(View.VISIBLE);
    }

    public Tab getTab() {
        return tab;
    }

    /** Closes the bar; returns false if it was not open. */
    public boolean close() {
        if (!isOpen()) {
            return false;
        }
        setToolsVisibility(View.GONE);
        listener.onCloseTools();
        return true;
    }

    /** Delete applies to the selected sticker, so it shows with the sticker's handles. */
    public void setIconsShown(boolean shown) {
        btnDelete.setVisibility(shown && !stickerView.hasNoStickers() ? View.VISIBLE : View.GONE);
    }

    public void setToolsVisibility(int visibility) {
        if (layoutToolsSticker.getVisibility() == visibility) {
            return;
        }
        layoutToolsSticker.setVisibility(visibility);
        if (visibility == View.VISIBLE) {
            layoutToolsSticker.startAnimation(AnimationUtils.loadAnimation(layoutToolsSticker.getContext(), R.anim.fade_in));
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btnStickerAdd) {
            listener.onAddSticker();
        } else if (id == R.id.btnStickerText) {
            listener.onAddText();
        } else if (id == R.id.btnStickerDelete) {
            listener.onDeleteSticker();
        } else if (id == R.id.btnStickerApply) {
            listener.onApplyStickers();
            close();
        } else if (id == R.id.btnStickerClose) {
            close();
        }
    }
}
