/*
 * A ListView that answers true to the text-editor check, so the input method treats it as a text
 * field and can show the soft keyboard.
 */
package rose.photo.frame.flower.editor.frame;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class FocusableListView extends ListView
{
    public FocusableListView(Context context, AttributeSet attributeSet)
    {
        super(context, attributeSet);
    }

    public boolean onCheckIsTextEditor()
    {
        return true;
    }
}
