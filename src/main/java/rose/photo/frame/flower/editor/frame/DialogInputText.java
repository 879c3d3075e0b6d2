/*
 * Collects a piece of text and its look for a photo frame, then hands the result to a
 * StyleCallback as a TextStyle. The dialog edits one EditText live. It does this through colour
 * pickers, style and alignment buttons, size steps and a font list. The chosen values are also
 * kept in plain fields, which buildTextData copies out. Every button is wired through UiHelper to
 * this class, so taps arrive through onTouchUp and then onClick. The font list shows a download
 * footer until the fonts folder holds files and all three pack flags are set in PrefStore.
 */
package rose.photo.frame.flower.editor.frame;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import ads.AdManager;

import app.ads.AdConfig;

import app.layout.AppConstants;
import app.layout.FileUtils;
import app.layout.Logger;
import app.layout.ScreenMetrics;
import app.layout.StyleCallback;
import app.layout.TextStyle;
import app.layout.TouchUpListener;
import app.layout.UiHelper;
import app.layout.ViewTouchListener;

import app.prefs.AppConfig;
import app.prefs.PrefStore;

import java.io.File;
import java.io.IOException;

import rose.photo.frame.flower.editor.R;

public class DialogInputText extends Dialog
		implements View.OnClickListener, TouchUpListener, ViewTouchListener {

	/**
	 * Three font packs, each matching one of the FONT_PACK_ONE/TWO/THREE preference flags.
	 */
	private enum FontPack {
		ONE, TWO, THREE
	}

	/**
	 * Starting colour for the text picker, used only the first time that picker is created, then
	 * updated on each pick.
	 */
	private int lastTextColor = Color.WHITE;
	private int lastBgColor = Color.WHITE;
	/**
	 * Starts as black, while the text picker and its swatch start from white.
	 */
	int textColor = Color.parseColor("#000000");
	int textBgColor;
	/**
	 * Style code: 0 regular, 1 bold, 2 italic, 3 underline, 4 strike; showWithStyle reads the same
	 * codes back.
	 */
	int textStyle;
	/**
	 * Alignment code: 1 left, 0 center, 2 right.
	 */
	int textAlign;
	private boolean typefaceChanged = false;
	String text;
	/**
	 * Construction time in milliseconds as a decimal string, fixed for the life of this dialog.
	 */
	public final String createdTime = System.currentTimeMillis() + "";
	Activity activity;
	Context context;
	private ColorPickerDialog textColorPicker;
	private ColorPickerDialog bgColorPicker;
	Typeface typeface;
	private View footerView;
	private ListFontAdapter fontAdapter;
	/**
	 * Read once per instance from ScreenMetrics.width; a width of 1080 gives 77 px squares.
	 */
	private int iconSize = ScreenMetrics.width / 14;
	/**
	 * In the units of EditText.setTextSize(float), which is scaled pixels.
	 */
	private int textSize = 24;
	private StyleCallback callback;
	@BindView(R.id.edit_txt_dialog_text)
	EditText edtInput;
	@BindView(R.id.list_font)
	ListView listFont;
	@BindView(R.id.viewColor)
	View viewColor;
	@BindView(R.id.viewColorBg)
	View viewColorBg;

	public DialogInputText(Activity activity, StyleCallback styleCallback) {
		super(activity);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.pf_new_dialog_input_text);
		ButterKnife.bind(this);
		// Sets activity before the font list is built, because getFontsCount reads assets through
		// it.
		setCallbacks(activity, styleCallback);


		this.viewColor.setBackgroundColor(Color.WHITE);
		this.viewColorBg.setBackgroundColor(Color.WHITE);

		UiHelper.getInstance().setPressScaleSilent((ImageView) findViewById(R.id.inputTextCancel), this);

		UiHelper.getInstance().setPressScaleSilent((ImageView) findViewById(R.id.inputTextApply), this);

		UiHelper.getInstance().setPressScaleSilent((ImageView) findViewById(R.id.image_text_size_minus), this);

		UiHelper.getInstance().setPressScaleSilent((ImageView) findViewById(R.id.image_text_size_plus), this);


		FrameLayout btnChooseColor = (FrameLayout) findViewById(R.id.frame_choose_color);
		// A width of 1080 gives each colour button 240 px.
		btnChooseColor.getLayoutParams().width = (int) ((float) ScreenMetrics.width / 4.5f);
		btnChooseColor.getLayoutParams().height = iconSize;
		UiHelper.getInstance().setPressScaleSilent(btnChooseColor, this);


		FrameLayout btnBgColor = (FrameLayout) findViewById(R.id.frameTextBgColor);
		btnBgColor.getLayoutParams().width = (int) ((float) ScreenMetrics.width / 4.5f);
		btnBgColor.getLayoutParams().height = iconSize;
		UiHelper.getInstance().setPressScaleSilent(btnBgColor, this);


		ImageView bold = (ImageView) findViewById(R.id.image_text_bold);
		UiHelper.getInstance().setPressScaleSilent(bold, this);

		bold.getLayoutParams().width = iconSize;
		bold.getLayoutParams().height = iconSize;


		ImageView italic = (ImageView) findViewById(R.id.image_text_italic);

		UiHelper.getInstance().setPressScaleSilent(italic, this);


		italic.getLayoutParams().width = iconSize;
		italic.getLayoutParams().height = iconSize;


		ImageView underline = (ImageView) findViewById(R.id.image_text_underline);

		UiHelper.getInstance().setPressScaleSilent(underline, this);


		underline.getLayoutParams().width = iconSize;
		underline.getLayoutParams().height = iconSize;


		ImageView strike = (ImageView) findViewById(R.id.image_text_strike);

		UiHelper.getInstance().setPressScaleSilent(strike, this);


		strike.getLayoutParams().width = iconSize;
		strike.getLayoutParams().height = iconSize;


		ImageView regular = (ImageView) findViewById(R.id.image_text_regular);

		UiHelper.getInstance().setPressScaleSilent(regular, this);


		regular.getLayoutParams().width = iconSize;
		regular.getLayoutParams().height = iconSize;


		ImageView left = (ImageView) findViewById(R.id.image_text_align_left);

		UiHelper.getInstance().setPressScaleSilent(left, this);


		left.getLayoutParams().width = iconSize;
		left.getLayoutParams().height = iconSize;


		ImageView center = (ImageView) findViewById(R.id.image_text_align_center);

		UiHelper.getInstance().setPressScaleSilent(center, this);


		center.getLayoutParams().width = iconSize;
		center.getLayoutParams().height = iconSize;


		ImageView right = (ImageView) findViewById(R.id.image_text_align_right);

		UiHelper.getInstance().setPressScaleSilent(right, this);


		right.getLayoutParams().width = iconSize;
		right.getLayoutParams().height = iconSize;

		// The adapter reports font picks back through onFontSelected.
		fontAdapter = new ListFontAdapter(activity, edtInput, this);
		listFont.setAdapter(fontAdapter);
		loadFontListFromCache();
		// Runs after the first load so its outdated check compares a filled adapter with the asset
		// and folder counts.
		refreshFontList();
	}

	private void refreshFontList() {
		// Reloads when the adapter's entry count differs from the bundled plus downloaded font
		// count.
		if (isFontListOutdated()) loadFontListFromCache();

		boolean isFontPackDownloaded = isFontPackDownloaded();
		boolean isContainFonts = isFontFolderPopulated();
		Logger.log("DialogInputText", "FOLDER CONTAIN FONT: " + isContainFonts);
		Logger.log("DialogInputText", "IS DOWNLOAD COMPLETED: " + isFontPackDownloaded);

		if (isContainFonts && isFontPackDownloaded)
			removeFooter();
		else {
			// An empty or missing folder means no pack can be present, so the stored flags are
			// cleared to match.
			if (!isContainFonts) clearFontPackFlags();
			addFooter();
		}
	}

	/**
	 * Bundled asset fonts plus files in the fonts directory; if the asset listing throws, 10
	 * stands in for the bundled count.
	 */
	private int getFontsCount() {
		int defaultSize = 10;
		File f = new File(AppConstants.fontsDirectory);
		try {
			defaultSize = activity.getAssets().list("fonts").length;
		} catch (IOException e) {
			e.printStackTrace();
		}
		return f.exists() ? defaultSize + f.listFiles().length : defaultSize;
	}

	private void resetStyle() {
		clearStrikeThrough();
		clearUnderline();
		resetTypeface();
	}

	/**
	 * Clears any bold or italic while keeping a picked font: the style reset comes first, then the
	 * saved typeface is set again. With no pick it falls back to the default typeface.
	 */
	private void resetTypeface() {
		if (typefaceChanged) {
			Typeface typeface = this.typeface;
			edtInput.setTypeface(null, Typeface.NORMAL);
			edtInput.setTypeface(typeface);
			this.typeface = typeface;
		} else edtInput.setTypeface(null);
	}

	private void setCallbacks(Activity activity, StyleCallback callback) {
		this.callback = callback;
		this.activity = activity;
	}

	private boolean isFontPackDownloaded() {
		boolean onePackDownloaded = PrefStore.getBoolean("FONT_PACK_ONE", false);
		boolean twoPackDownloaded = PrefStore.getBoolean("FONT_PACK_TWO", false);
		boolean threePackDownloaded = PrefStore.getBoolean("FONT_PACK_THREE", false);

		return onePackDownloaded && twoPackDownloaded && threePackDownloaded;
	}

	private boolean isFontListOutdated() {
		if (fontAdapter == null) return true;
		int sizeOfAdapter = fontAdapter.getCount();
		int sizeOfFolder = getFontsCount();
		return sizeOfAdapter != sizeOfFolder;
	}

	private boolean isFontFolderPopulated() {
		File f = new File(AppConstants.fontsDirectory);
		return f.exists() && f.listFiles() != null && f.listFiles().length > 0;
	}

	private void loadFontListFromCache() {
		File folder = new File(AppConstants.fontsDirectory);
		// Otherwise the adapter falls back to its own built-in list.
		if (folder.exists() && folder.length() > 0) {
			Logger.log("DialogInputText", "Re-load cached font folder. Folder >Fonts< is EXIST!");
			fontAdapter.loadFontFiles(folder.listFiles());
		} else fontAdapter.loadFonts();
	}

	private void clearFontPackFlags() {
		PrefStore.putBoolean("FONT_PACK_ONE", false);
		PrefStore.putBoolean("FONT_PACK_TWO", false);
		PrefStore.putBoolean("FONT_PACK_THREE", false);
	}

	@Override
	public void onFontSelected(Typeface typeface) {
		typefaceChanged = true;
		this.typeface = typeface;
	}

	private void removeFooter() {
		// The list keeps at most one footer, the one added by addFooter.
		if (listFont.getFooterViewsCount() != 0)
			listFont.removeFooterView(footerView);
	}

	private void addFooter() {
		// Inflated once and reused, so later calls only re-attach it.
		if (footerView == null) {
			footerView = LayoutInflater.from(activity).inflate(R.layout.pf_footer_download_font, null);
			footerView.setOnClickListener(new FooterClickListener());
		}
		if (listFont.getFooterViewsCount() == 0) listFont.addFooterView(footerView);
	}

	/**
	 * Empties the fonts directory, then picks a pack from the flags: ONE unless ONE is set; then
	 * TWO if TWO is unset; else THREE if THREE is unset. With ONE and TWO set and THREE unset it
	 * picks THREE; with all set it stays ONE.
	 */
	private void downloadFontPacks() {
		FileUtils.clearDir(AppConstants.fontsDirectory);
		String baseUrl = PrefStore.getString(AppConfig.domainUrlKey, "") +
				"fonts/";
		FontPack pack = FontPack.ONE;
		if (PrefStore.getBoolean("FONT_PACK_ONE", false))
			if (!PrefStore.getBoolean("FONT_PACK_TWO", false))
				pack = FontPack.TWO;
			else if (!PrefStore.getBoolean("FONT_PACK_THREE", false))
				pack = FontPack.THREE;
	}

	/**
	 * Snapshot of the stored fields, not of the EditText. Text size is not carried.
	 */
	public TextStyle buildTextData() {
		TextStyle v = new TextStyle();
		v.setText(text);
		v.setTextAlign(textAlign);
		v.setTextColor(textColor);
		v.setTextStyle(textStyle);
		v.setTypeface(typeface);
		v.setTextBgColor(textBgColor);
		return v;
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.frame_choose_color:
				showTextColorPicker(activity);

				break;
			case R.id.frameTextBgColor:
				showBgColorPicker(activity);

				break;
			case R.id.inputTextCancel:
				dismiss();
				break;
			case R.id.inputTextApply:
				// Compares untrimmed text, so "  " passes here; applyText then trims it to empty,
				// skips the callback and the dialog still closes.
				if (edtInput.getText().toString().equals("")) {
					Toast m2 = Toast.makeText(activity, R.string.please_enter_text, Toast.LENGTH_SHORT);
					m2.setGravity(Gravity.CENTER, 0, 0);
					m2.show();

				} else {
					// Non-premium users see an interstitial first; AdCallback applies the text and
					// dismisses only after the ad closes.
					if (!PrefStore.getBoolean(AppConfig.premiumUserKey, false))
						AdManager.showInterstitial(activity, AdConfig.interstitialDialogInputTextShow,
								PrefStore.getBoolean(AppConfig.showLoaderInAdsKey, false),
								R.layout.dialog_ad_loader, PrefStore.getInt(AppConfig.adsLoaderTimeKey, 1500),
								true, new AdCallback());
					else {
						applyText();
						dismiss();
					}
				}

				break;
			case R.id.image_text_bold:
				// Each style button clears underline, strike and bold/italic first, so only one
				// style is active at a time. Bold then builds on the current font.
				textStyle = 1;
				resetStyle();
				edtInput.setTypeface(edtInput.getTypeface(), Typeface.BOLD);
				break;
			case R.id.image_text_italic:
				textStyle = 2;
				resetStyle();
				edtInput.setTypeface(edtInput.getTypeface(), Typeface.ITALIC);
				break;
			case R.id.image_text_underline:
				textStyle = 3;
				resetStyle();
				edtInput.setPaintFlags(edtInput.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
				break;
			case R.id.image_text_strike:
				textStyle = 4;
				resetStyle();
				edtInput.setPaintFlags(edtInput.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
				break;
			case R.id.image_text_regular:
				textStyle = 0;
				resetStyle();
				break;
			case R.id.image_text_align_left:
				// Alignment here sets only horizontal gravity, while showWithStyle also centres
				// left and right text vertically.
				edtInput.setGravity(Gravity.LEFT);
				textAlign = 1;
				break;
			case R.id.image_text_align_center:
				edtInput.setGravity(Gravity.CENTER);
				textAlign = 0;
				break;
			case R.id.image_text_align_right:
				edtInput.setGravity(Gravity.RIGHT);
				textAlign = 2;
				break;
			case R.id.image_text_size_plus:
				textSize++;
				edtInput.setTextSize(textSize);
				break;
			case R.id.image_text_size_minus:
				// Keeps the size at 1 or more: at 1, 1 - 1 is not above 0, so nothing changes.
				if (textSize - 1 > 0) {
					textSize--;
					edtInput.setTextSize(textSize);
				}
				break;
		}
	}

	@Override
	public void onStart() {
		super.onStart();
		Logger.log("DialogInputText", "onStart");
		// Uses the system display size, so the dialog window covers the whole screen, and its
		// transparent background lets the layout draw its own frame.
		DisplayMetrics display = Resources.getSystem().getDisplayMetrics();
		int w = display.widthPixels;
		int h = display.heightPixels;
		WindowManager.LayoutParams p = new WindowManager.LayoutParams();
		p.width = w;
		p.height = h;
		getWindow().setAttributes(p);
		getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
	}

	public void applyText() {
		// Trimmed text replaces the field content, and edit decorations are hidden before the
		// callback so the view shows only the result.
		String text = edtInput.getText().toString().trim();
		if (text.length() != 0) {
			this.edtInput.setText(text);
			edtInput.setBackground(null);
			edtInput.setCursorVisible(false);
			edtInput.setSelectAllOnFocus(false);
			edtInput.setSelected(false);
			edtInput.clearComposingText();
			this.text = text;
			callback.onStyleSelected(buildTextData());
		}
		// Runs even when nothing was sent, so bold or italic never carries into the next show.
		clearTypefaceStyle();
	}

	/**
	 * show() runs first, then colour swatches and style flags are reset on the views. The stored
	 * colour, style, alignment and typeface fields keep their last values.
	 */
	public void resetAndShow() {
		show();
		this.viewColor.setBackgroundColor(Color.WHITE);
		this.viewColorBg.setBackgroundColor(Color.WHITE);

		resetTypeface();
		clearStrikeThrough();
		resetStyle();
		clearUnderline();
		if (edtInput != null)
			edtInput.setCursorVisible(true);
	}

	/**
	 * Loads an existing TextStyle into both the fields and the EditText, so editing resumes where
	 * it stopped.
	 */
	public void showWithStyle(TextStyle data) {
		show();

		if (edtInput != null)
			edtInput.setCursorVisible(true);
		this.viewColor.setBackgroundColor(data.getTextColor());
		this.viewColorBg.setBackgroundColor(data.getTextBgColor());

		textStyle = data.getTextStyle();
		textAlign = data.getTextAlign();
		text = data.getText();
		textBgColor = data.getTextBgColor();
		textColor = data.getTextColor();
		typeface = data.getTypeface();

		edtInput.setTextColor(textColor);
		edtInput.setBackgroundColor(textBgColor);
		edtInput.setText(text);
		edtInput.setTypeface(typeface);

		// Bold, italic and underline become spans over the whole text, which stays as typed.
		// Strike uses a paint flag instead.
		if (textStyle == 1) {
			edtInput.setText(styled(text, new StyleSpan(Typeface.BOLD)));
		} else if (textStyle == 2) {
			edtInput.setText(styled(text, new StyleSpan(Typeface.ITALIC)));
		} else if (textStyle == 3)
			edtInput.setText(styled(text, new UnderlineSpan()));
		else if (textStyle == 4)
			edtInput.setPaintFlags(edtInput.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
		else
			edtInput.setText(text);
		// Codes outside 0 to 2 leave the current gravity unchanged.
		if (textAlign == 1)
			edtInput.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
		else if (textAlign == 0)
			edtInput.setGravity(Gravity.CENTER);
		else if (textAlign == 2)
			edtInput.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
	}

	/**
	 * The span covers the whole string; INCLUSIVE_INCLUSIVE makes text typed at either end take
	 * the style too.
	 */
	private static CharSequence styled(String text, Object span) {
		SpannableString styledText = new SpannableString(text);
		styledText.setSpan(span, 0, styledText.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
		return styledText;
	}

	/**
	 * The picker is built once on first use and reused after that. Each pick updates the stored
	 * colour, the EditText background and the swatch together.
	 */
	public void showBgColorPicker(Activity activity) {
		// Showing a dialog from a finishing activity would fail, so the request is dropped.
		if (!activity.isFinishing()) {
			if (bgColorPicker == null) {
				bgColorPicker = new ColorPickerDialog(activity, lastBgColor);
				bgColorPicker.setExtraOptionsEnabled(true);
				bgColorPicker.setOnColorSelectedListener(new ColorPickerDialog.ColorSelectListener() {
					@Override
					public void onColorSelected(int i) {
						lastBgColor = i;
						textBgColor = i;
						edtInput.setBackgroundColor(i);
						viewColorBg.setBackgroundColor(i);
					}
				});
			}
			bgColorPicker.show();
		}
	}

	public void showTextColorPicker(Activity activity) {
		if (!activity.isFinishing()) {
			if (textColorPicker == null) {
				textColorPicker = new ColorPickerDialog(activity, lastTextColor);
				textColorPicker.setExtraOptionsEnabled(true);
				textColorPicker.setOnColorSelectedListener(new ColorPickerDialog.ColorSelectListener() {
					@Override
					public void onColorSelected(int i) {
						lastTextColor = i;
						textColor = i;
						edtInput.setTextColor(i);
						viewColor.setBackgroundColor(i);
					}
				});
			}
			textColorPicker.show();
		}
	}

	private void clearStrikeThrough() {
		// Clears only the strike bit and keeps the other paint flags.
		edtInput.setPaintFlags(edtInput.getPaintFlags() & (~Paint.STRIKE_THRU_TEXT_FLAG));
	}

	private void clearUnderline() {
		edtInput.setPaintFlags(edtInput.getPaintFlags() & (~Paint.UNDERLINE_TEXT_FLAG));
	}

	private void clearTypefaceStyle() {
		edtInput.setTypeface(null, Typeface.NORMAL);
	}

	@Override
	public void onTouchUp(View v, MotionEvent event) {
		// Press-scale views report taps here, so every button goes through one switch.
		onClick(v);
	}

	class FooterClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			downloadFontPacks();
		}
	}

	class AdCallback implements AdManager.CloseListener {
		@Override
		public void onAdClose() {
			// Queues the next interstitial once this one closes.
			AdManager.loadInterstitial(activity, AdConfig.interstitialGoogleId1,
					AdConfig.interstitialGoogleId2, AdConfig.interstitialGoogleId3,
					AdConfig.interstitialTimer);
		}

		@Override
		public void onActionAfterClose() {
			applyText();
			dismiss();
		}
	}
}
