/*
 * Runs the filter-picker panel of the photo editor. The constructor binds the panel views from the
 * activity window, sizes the list from the screen width and starts a background task. That task
 * inflates one tile per filter count stored in PrefStore, and loadThumbnail fills each tile from a
 * remote image. A tile tap passes a 1-based index to the activity as FilterItemListener.
 * savedBitmap holds the applied result and currentBitmap the pending one. Apply copies current
 * into saved, while cancel or back restores saved and hides the panel. A seek bar maps 0–100
 * percent onto the preview view's 0–255 image alpha.
 */
package rose.photo.frame.flower.editor.frame;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;

import app.prefs.AppConfig;
import app.prefs.PrefStore;

import app.layout.CancelableTask;
import app.layout.FilterCallback;
import layout.FilterItemListener;
import app.layout.Logger;
import app.layout.ResultCallback;
import app.layout.ScreenMetrics;
import app.layout.TouchUpListener;
import app.layout.UiHelper;
import app.layout.UiTask;

import java.util.Locale;

import rose.photo.frame.flower.editor.R;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

public class ListFilter implements  SeekBar.OnSeekBarChangeListener, TouchUpListener {

	/**
	 * Handle of the tile-loading task, stored by TaskReadyCallback so cancelTask can stop it; null
	 * once cancelled.
	 */
	CancelableTask loadTask;
	private int listHeight;
	private int itemHeight;
	private int originalWidth;
	private FilterItemListener listener;
	/**
	 * Decoded once in the constructor; applyScaledBitmap resizes it to replace the saved result.
	 */
	private Bitmap placeholderBitmap;
	/**
	 * The last applied bitmap; cancelChanges falls back to it, and null means nothing has been
	 * applied yet.
	 */
	private Bitmap savedBitmap;
	/**
	 * The pending choice; cleared by the original tile and promoted to savedBitmap by apply.
	 */
	private Bitmap currentBitmap;
	private ImageView previewView;
	private float scaleFactor = 12f;
	/**
	 * Set only by applyScaledBitmap and cleared by apply; isUnmodified reports its inverse.
	 */
	private boolean modified = false;
	PhotoEditorActivity editor;
	@BindView(R.id.listFilter)
	LinearLayout listFilter;
	@BindView(R.id.filterOriginal)
	RelativeLayout filterOriginal;
	@BindView(R.id.bgOriginFilter)
	ImageView bgOriginFilter;
	@BindView(R.id.txtfilter)
	TextView txtfilter;
	@BindView(R.id.filterCancel)
	ImageView filterCancel;
	@BindView(R.id.filterApply)
	ImageView filterApply;
	@BindView(R.id.layoutListFilter)
	RelativeLayout layoutListFilter;
	@BindView(R.id.loadingListFilter)
	ProgressBar loadingListFilter;
	/**
	 * The activity is both the editor and the item listener, and initViews already needs editor,
	 * so editor must be assigned before it runs.
	 */
	public ListFilter(PhotoEditorActivity activity, ImageView imageView) {
		editor = activity;
		previewView = imageView;
		placeholderBitmap = BitmapFactory.decodeResource(editor.getResources(), R.drawable.mylibsutil_bg_null);
		setListener(activity);
		initViews();
	}

	/**
	 * With no saved result, the filter layer is hidden and the pending bitmap is dropped;
	 * otherwise the saved bitmap is shown again and the editor refreshes its filter bitmap. Either
	 * way the panel hides and the top tools return (0 is View.VISIBLE).
	 */
	private void cancelChanges() {
		Bitmap bitmap2 = savedBitmap;
		if (bitmap2 == null) {
			currentBitmap = null;
			editor.showFilterLayer(false);
		} else {
			currentBitmap = bitmap2;
			previewView.setImageBitmap(bitmap2);
			editor.refreshFilterBitmap();
			editor.showFilterLayer(true);
		}
		animateVisibility(View.GONE);
		editor.getToolsTop().setToolsVisibility(0);
	}

	private void initViews() {
		// Binding must come first, because every following line uses bound fields.
		ButterKnife.bind(this, editor.getWindow().getDecorView());
		// A click listener makes the panel background clickable, so taps on empty panel space are
		// consumed instead of reaching views underneath.
		layoutListFilter.setOnClickListener(new NoOpClickListener());
		UiHelper.getInstance().setPressScale(filterCancel, this);
		UiHelper.getInstance().setPressScale(filterApply, this);
		UiHelper.getInstance().setPressScale(filterOriginal, this);
		seekBarAlphaFilter.setOnSeekBarChangeListener(this);
		// list height is scaleFactor percent of the screen width
		listHeight = (int) ((((float) ScreenMetrics.width) / 100.0f) * scaleFactor);
		ViewGroup.LayoutParams linearLayouts = listFilter.getLayoutParams();
		// For a 1080-pixel screen width, 1080/100*12 = 129.6, which is truncated to 129;
		// itemHeight takes the same value.
		linearLayouts.height = listHeight;
		int i = linearLayouts.height;
		itemHeight = i;
		// items are 8/10 as wide as they are high
		originalWidth = (int) ((((float) i) / 10.0f) * 8.0f);
		RelativeLayout relativeLayout = filterOriginal;
		// For itemHeight 129, originalWidth is 129/10*8 = 103.2, or 103; the original tile gets
		// the same size that loadThumbnail gives the filter tiles.
		relativeLayout.getLayoutParams().width = originalWidth;
		RelativeLayout relativeLayout2 = filterOriginal;
		relativeLayout2.getLayoutParams().height = itemHeight;
		loadFilterList();
	}

	// converts an image alpha (0-255) into a seek bar percentage
	private void setAlphaProgress(float alpha) {
		// For example, alpha 63.75 gives 25 and alpha 255 gives about 100; the cast truncates.
		int progress = (int) (alpha / 2.55f);
		Logger.log("PHOTOFILTER", "PROGRESS: " + progress);
		seekBarAlphaFilter.setProgress(progress);
	}

	@Override
	public void onTouchUp(View v, MotionEvent event) {
		switch (v.getId()) {
			case R.id.filterApply:{
				modified = false;
				savedBitmap = currentBitmap;
				animateVisibility(View.GONE);
				editor.getToolsTop().setToolsVisibility(0);
				break;

			}
			case R.id.filterCancel:{
				cancelChanges();
				break;

			}
			case R.id.filterOriginal:{
				currentBitmap = null;
				editor.showFilterLayer(false);
				break;

			}
		}
	}


	/**
	 * Returns true when the back press was consumed by closing a visible panel, using the same
	 * revert as cancel.
	 */
	public boolean handleBack() {
		if (layoutListFilter.getVisibility() != View.VISIBLE) {
			return false;
		}
		cancelChanges();
		return true;
	}

	public void cancelTask() {
		if (loadTask != null) {
			loadTask.cancel(true);
			loadTask = null;
		}
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean z) {
		ImageView imageView = previewView;
		if (imageView != null) {
			// seek bar percentage to image alpha (0-255)
			int alpha = (int) (((float) progress) * 2.55f);
			Logger.log("PHOTOFILTER", "ALPHA: " + alpha);
			previewView.setImageAlpha(alpha);
			txtAlphaFilter.setText(Integer.toString(progress)+" %");
		}
	}


	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}


	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
	}


	/**
	 * Does nothing until a result has been saved; then it replaces both saved and pending bitmaps
	 * with the placeholder at the saved size and marks the panel modified.
	 */
	public void applyScaledBitmap() {
		Bitmap bitmap2 = savedBitmap;
		if (bitmap2 != null) {
			Bitmap createScaledBitmap = Bitmap.createScaledBitmap(placeholderBitmap,
					bitmap2.getWidth(), savedBitmap.getHeight(), true);
			savedBitmap = createScaledBitmap;
			currentBitmap = createScaledBitmap;
			modified = true;
		}
	}




	@BindView(R.id.seekBarAlphaFilter)
	SeekBar seekBarAlphaFilter;
	@BindView(R.id.txtAlphaFilter)
	TextView txtAlphaFilter;
	@BindView(R.id.txtTitleAlphaFilter)
	TextView txtTitleAlphaFilter;
	/**
	 * The change is posted through UiHelper and skipped when the panel already has the requested
	 * visibility. On showing, the seek bar is set from the preview's current alpha when a result
	 * is saved, or to 25 percent otherwise. Because setProgress notifies onProgressChanged when
	 * the value changes, that default also sets the preview alpha to 63.
	 */
	public void animateVisibility(int i) {
		if (layoutListFilter != null) {
			if (layoutListFilter.getVisibility() != i) {
				UiHelper.getInstance().postTask(new UiTask() {
					@Override
					public void run() {
						layoutListFilter.setVisibility(i);
						if (i == View.VISIBLE) {
							layoutListFilter.startAnimation(AnimationUtils.loadAnimation(editor, R.anim.fade_in));
							if (previewView == null) {
								return;
							}
							if (savedBitmap != null) {
								setAlphaProgress(previewView.getImageAlpha());
							} else {
								setAlphaProgress(63.75f);
							}
						}
					}
				});
			}
		}
	}

	/**
	 * Empty handler used only to consume clicks on the panel background.
	 */
	class NoOpClickListener implements View.OnClickListener {

	  @Override
	  public void onClick(View view) {
      }
    }

	/**
	 * FilterListCallback does the inflating, and TaskReadyCallback receives the task handle that
	 * cancelTask uses.
	 */
	private void loadFilterList() {
		UiHelper.getInstance().runInBackground(new FilterListCallback(), new TaskReadyCallback());
	}

	private void setListener(FilterItemListener itemListener) {
		listener = itemListener;
	}

	/**
	 * The URL is the stored domain plus the thumbnail pattern formatted with the 1-based index
	 * under Locale.US. The image loads at original size (Glide treats Integer.MIN_VALUE as that),
	 * is scaled to an itemHeight square and shown in an originalWidth by itemHeight tile. The
	 * check icon is 25 percent of the width: 103 gives 25.75, or 25. A load that Glide rejects
	 * with IllegalArgumentException is printed and skipped.
	 */
	void loadThumbnail(final RelativeLayout layout, final int index) {
		UiHelper.getInstance().postTask(new UiTask() {
			@Override
			public void run() {
				final ImageView frameView = layout.findViewById(R.id.image_frame);
				final ImageView selectedView = layout.findViewById(R.id.image_selected);
				final ImageView checkIcon = layout.findViewById(R.id.image_icon_check);
				String url = String.format(Locale.US,
						PrefStore.getString(AppConfig.domainUrlKey, "") + AppConfig.filterThumbPattern, index);
				try {
					Glide.with(editor).asBitmap().load(url).into(new SimpleTarget<Bitmap>(Integer.MIN_VALUE, Integer.MIN_VALUE) {
										@Override
										public void onResourceReady(Bitmap scaledBitmap, Transition<? super Bitmap> transition) {
											Bitmap resizeBitmap = UiHelper.getInstance().scaleBitmap(scaledBitmap, itemHeight, itemHeight);
											frameView.getLayoutParams().width = originalWidth;
											frameView.getLayoutParams().height = itemHeight;
											frameView.setImageBitmap(resizeBitmap);
											selectedView.getLayoutParams().width = originalWidth;
											selectedView.getLayoutParams().height = itemHeight;
											layout.getLayoutParams().width = originalWidth;
											layout.getLayoutParams().height = itemHeight;
											int size = (int) ((((float) originalWidth) / 100.0f) * 25.0f);
											checkIcon.getLayoutParams().width = size;
											checkIcon.getLayoutParams().height = size;
											checkIcon.setVisibility(View.GONE);
										}
									}
					);
				} catch (IllegalArgumentException e) {
					System.out.println(e);
				}
			}
		});
	}

	/**
	 * The index is captured per tile, and the listener call is posted through UiHelper instead of
	 * running inside the click.
	 */
	void setItemClickListener(RelativeLayout layout, final int index) {
		layout.setOnClickListener(new View.OnClickListener() {
			  @Override
			  public void onClick(View view) {
				  UiHelper.getInstance().postTask(new ItemSelectCallback());
			  }

			  class ItemSelectCallback implements UiTask {
				  @Override
				  public void run() {
					  if (listener != null) {
						  listener.onFilterSelected(index);
					  }
				  }
			  }
         });
	}

	class FilterListCallback implements FilterCallback {
		/**
		 * Filled by doInBackground and attached by onPostExecute, so onPostExecute relies on
		 * doInBackground having run first.
		 */
		LinearLayout container;

		  @Override
		  public void doInBackground(boolean viewReady) {
			  // A missing count yields 0, which leaves the container empty.
			  int count = PrefStore.getInt(AppConfig.filterCountKey, 0);
			  container = (LinearLayout) View.inflate(editor, R.layout.pf_layout_linearlayout, null);
			  int itemNumber = 0;
			  while (itemNumber < count) {
				  RelativeLayout layout = (RelativeLayout) View.inflate(editor, R.layout.pf_item_filter_mainactivity, null);
				  setItemClickListener(layout, itemNumber + 1);
				  container.addView(layout);
				  itemNumber++;
				  // The click index is itemNumber+1 taken before the increment, and the thumbnail
				  // index is taken after it, so both are 1 for the first tile.
				  loadThumbnail(layout, itemNumber);
			  }
		  }

		@Override
		public void onPostExecute() {
			loadingListFilter.setVisibility(View.GONE);
			loadingListFilter.startAnimation(AnimationUtils.loadAnimation(editor, R.anim.fade_out));
			listFilter.addView(container);
			listFilter.startAnimation(AnimationUtils.loadAnimation(editor, R.anim.fade_in));
		}
	}

	class TaskReadyCallback implements ResultCallback {
		  @Override
		  public void onTaskCreated(CancelableTask task) {
			  loadTask = task;
		  }
	}
	public Bitmap getPlaceholderBitmap() {
		return placeholderBitmap;
	}

	public Bitmap getCurrentBitmap() {
		return currentBitmap;
	}

	public void setCurrentBitmap(Bitmap bitmap) {
		currentBitmap = bitmap;
	}

	/**
	 * True until applyScaledBitmap runs, and true again after apply.
	 */
	public boolean isUnmodified() {
		return !modified;
	}
}
