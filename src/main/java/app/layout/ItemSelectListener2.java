package app.layout;

import android.view.View;

/** A list pick with its position, view and the item's data. */
public interface ItemSelectListener2 {
    void onItemSelected(int position, View view, Object data);
}
