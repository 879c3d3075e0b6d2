/*
 * Connects DialogInputText's four bound fields to views found by id under a source view, and
 * clears them again on unbind. ButterKnife fails with an error naming the field if a view is
 * missing or of the wrong type.
 */
package rose.photo.frame.flower.editor.frame;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import rose.photo.frame.flower.editor.R;

public class DialogInputText_ViewBinding implements Unbinder {
	private DialogInputText target;

	public DialogInputText_ViewBinding(DialogInputText target, View source) {
		this.target = target;

		target.edtInput = Utils.findRequiredViewAsType(source, R.id.edit_txt_dialog_text, "field 'edtInput'", EditText.class);
		target.listFont = Utils.findRequiredViewAsType(source, R.id.list_font, "field 'listFont'", ListView.class);


		target.viewColor = Utils.findRequiredView(source, R.id.viewColor, "field 'viewColor'");
		target.viewColorBg = Utils.findRequiredView(source, R.id.viewColorBg, "field 'viewColorBg'");

	}

	@Override
	public void unbind() {
		DialogInputText target = this.target;
		// After one unbind the target is null, so repeat calls do nothing.
		if (target == null) {
			return;
		}
		this.target = null;

		target.edtInput = null;
		target.listFont = null;
		target.viewColor = null;
		target.viewColorBg = null;
	}
}
