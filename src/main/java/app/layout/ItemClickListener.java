/*
 * Callback taking a clicked view together with its position.
 */
package app.layout;

import android.view.View;

public interface ItemClickListener {
    void onItemClick(View view, int position);
}
