/*
 * Supplies the rows of a font picker. loadFonts builds the typeface list from every asset under
 * "fonts". loadFontFiles reloads that list, appends typefaces from the given files and refreshes
 * the view. getView shows each row in its typeface with a 1-based number, and a tap applies the
 * typeface to the EditText and notifies the listener.
 */
package rose.photo.frame.flower.editor.frame;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import app.layout.Logger;
import app.layout.ViewTouchListener;

import rose.photo.frame.flower.editor.R;

public class ListFontAdapter extends BaseAdapter {

    private Context context;
    private String sampleText;
    private EditText editText;
    private ViewTouchListener listener;
    private ArrayList<Typeface> fonts = new ArrayList<>();

	public ListFontAdapter(Context mContext, EditText editText, ViewTouchListener listener) {
		context = mContext;
		this.editText = editText;
		this.listener = listener;
		loadFonts();
	}

    /**
     * The list is rebuilt from scratch, so repeated calls do not duplicate entries. An IOException
     * stops the loop and keeps the fonts added before it.
     */
    public void loadFonts() {
        this.fonts = null;
        this.fonts = new ArrayList<>();
        try {
            for (String loadedFont : context.getAssets().list("fonts")) {
                fonts.add(Typeface.createFromAsset(context.getAssets(), "fonts/" + loadedFont));
				Logger.logInfo("ListFontAdapter", "FONT NAME: " + loadedFont);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Asset fonts always come first, so the file fonts follow them in the numbering.
     */
    public void loadFontFiles(File[] fontFiles) {
        loadFonts();
        for (File fontFile : fontFiles) {
            fonts.add(Typeface.createFromFile(fontFile.getAbsolutePath()));
        }
        notifyDataSetChanged();
    }

	@Override
	public int getCount() {
		return fonts.size();
	}

	@Override
	public Object getItem(int arg0) {
		return null;
	}

	@Override
	public long getItemId(int arg0) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup arg2) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.pf_item_row_type, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		final Typeface typeface = fonts.get(position);
		holder.txtContent.setTypeface(typeface);
		if (!TextUtils.isEmpty(sampleText)) {
			holder.txtContent.setText(sampleText);
		}

		// Position 0 is shown as "1.".
		holder.txtIndex.setText(String.valueOf(position + 1) + ".");

		convertView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				if (editText != null) editText.setTypeface(typeface);
				if (listener != null) listener.onFontSelected(typeface);
			}
		});

        return convertView;
	}

	static class ViewHolder {
		@BindView(R.id.txt_name)
		TextView txtContent;
		@BindView(R.id.txtStt)
		TextView txtIndex;

		ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}
}
