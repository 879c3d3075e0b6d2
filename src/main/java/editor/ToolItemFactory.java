/*
 * Builds lists of ToolItem entries for the editor's tool menus from pairs of Android array
 * resources, one array of icon references and one of titles. Every loader follows the same path:
 * it obtains the icon TypedArray and the title string array, pairs them by index, and then
 * recycles the TypedArray. Each call returns a new list, so callers can set the selected flag
 * without affecting other lists. The icon array sets the item count, so the title array must have
 * at least as many entries.
 */
package editor;

import android.content.Context;
import android.content.res.TypedArray;

import java.util.ArrayList;
import java.util.List;

import rose.photo.frame.flower.editor.R;

	public class ToolItemFactory {
		/**
		 * Builds the adjust-tool items. If the icon array has 5 entries and the title array has 4,
		 * adjustTitles[4] throws ArrayIndexOutOfBoundsException, while extra titles are simply
		 * ignored.
		 */
		public static List<ToolItem> loadAdjustItems(Context context) {
			List<ToolItem> adjustItems = new ArrayList<>();
			TypedArray adjustIcons = context.getResources().obtainTypedArray(R.array.adjustIcon);

			String[] adjustTitles = context.getResources().getStringArray(R.array.adjustTitle);
			for (int i = 0; i < adjustIcons.length(); i++) {
				ToolItem item = new ToolItem();
				// getResourceId returns -1 when an entry is not a resource reference, so iconRes
				// can be -1.
				item.iconRes = adjustIcons.getResourceId(i, -1);
				item.title = adjustTitles[i];
				adjustItems.add(item);
			}
			// Recycling must come after the last getResourceId call, because a recycled TypedArray
			// cannot be read again.
			adjustIcons.recycle();
			return adjustItems;
		}
		/**
		 * Builds the drip-tool items from the dripIcon and dripTitle arrays, paired by index.
		 */
		public static List<ToolItem> loadDripItems(Context context) {
			List<ToolItem> dripItems = new ArrayList<>();
			TypedArray dripIcons = context.getResources().obtainTypedArray(R.array.dripIcon);
			String[] dripTitles = context.getResources().getStringArray(R.array.dripTitle);
			for (int i = 0; i < dripIcons.length(); i++) {
				ToolItem item = new ToolItem();
				item.iconRes = dripIcons.getResourceId(i, -1);
				item.title  = dripTitles[i];
				dripItems.add(item);
			}
			dripIcons.recycle();
			return dripItems;
		}
		/**
		 * Builds the eraser-tool items from eraserIcon and eraserTitle, paired by index.
		 */
		public static List<ToolItem> loadEraserItems(Context context) {
			List<ToolItem> eraserItems = new ArrayList<>();
			TypedArray eraserIcons = context.getResources().obtainTypedArray(R.array.eraserIcon);
			String[] eraserTitles = context.getResources().getStringArray(R.array.eraserTitle);
			for (int i = 0; i < eraserIcons.length(); i++) {
				ToolItem item = new ToolItem();
				item.iconRes = eraserIcons.getResourceId(i, -1);
				item.title  = eraserTitles[i];
				eraserItems.add(item);
			}

			eraserIcons.recycle();
			return eraserItems;
		}
		/**
		 * Builds the flag items; titles come from the flagName array, not a title array.
		 */
		public static List<ToolItem> loadFlagItems(Context context) {
			List<ToolItem> flagItems = new ArrayList<>();
			TypedArray flagIcon = context.getResources().obtainTypedArray(R.array.flagIcon);
			String[] flagNames = context.getResources().getStringArray(R.array.flagName);
			for (int i = 0; i < flagIcon.length(); i++) {
				ToolItem item = new ToolItem();
				item.iconRes = flagIcon.getResourceId(i, -1);
				item.title  = flagNames[i];
				flagItems.add(item);
			}
			flagIcon.recycle();
			return flagItems;
		}
		/**
		 * Builds the neon-tool items from neonIcon and neonTitle, paired by index.
		 */
		public static List<ToolItem> loadNeonItems(Context context) {
			List<ToolItem> neonItems = new ArrayList<>();
			TypedArray neonIcons = context.getResources().obtainTypedArray(R.array.neonIcon);
			String[] neonTitles = context.getResources().getStringArray(R.array.neonTitle);
			for (int i = 0; i < neonIcons.length(); i++) {
				ToolItem item = new ToolItem();
				item.iconRes = neonIcons.getResourceId(i,-1);
				item.title = neonTitles[i];
				neonItems.add(item);
			}
			neonIcons.recycle();
			return neonItems;
		}
		/**
		 * Builds the paint-tool items from paintIcon and paintTitle, paired by index.
		 */
		public static List<ToolItem> loadPaintItems(Context context) {
			List<ToolItem> paintItems = new ArrayList<>();
			TypedArray paintIcons = context.getResources().obtainTypedArray(R.array.paintIcon);
			String[] paintTitles = context.getResources().getStringArray(R.array.paintTitle);
			for (int i = 0; i < paintIcons.length(); i++) {
				ToolItem item = new ToolItem();
				item.iconRes = paintIcons.getResourceId(i, -1);
				item.title = paintTitles[i];
				paintItems.add(item);
			}
			paintIcons.recycle();
			return paintItems;
		}
		/**
		 * Builds the pix-tool items from pixIcon and pixTitle, paired by index.
		 */
		public static List<ToolItem> loadPixItems(Context context) {
			List<ToolItem> pixItems = new ArrayList<>();
			TypedArray pixIcons = context.getResources().obtainTypedArray(R.array.pixIcon);
			String[] pixTitles = context.getResources().getStringArray(R.array.pixTitle);
			for (int i = 0; i < pixIcons.length(); i++) {
				ToolItem item = new ToolItem();
				item.iconRes = pixIcons.getResourceId(i, -1);
				item.title = pixTitles[i];
				pixItems.add(item);
			}
			pixIcons.recycle();
			return pixItems;
		}
		/**
		 * Builds the items from the profIcon and proTitle arrays; the two resource names differ,
		 * so both must be kept in step.
		 */
		public static List<ToolItem> loadProItems(Context context) {
			List<ToolItem> profItem = new ArrayList<>();
			TypedArray professionalIcons = context.getResources().obtainTypedArray(R.array.profIcon);
			String[] professionalTitles = context.getResources().getStringArray(R.array.proTitle);
			for (int j = 0; j < professionalIcons.length(); j++) {
            ToolItem item = new ToolItem();
            item.iconRes = professionalIcons.getResourceId(j, -1);
            item.title = professionalTitles[j];
            profItem.add(item);
			}
			professionalIcons.recycle();
			return profItem;
		}
		/**
		 * Builds the ratio-tool items from ratioIcon and ratioTitle, paired by index.
		 */
		public static List<ToolItem> loadRatioItems(Context context){
			List<ToolItem> ratioItems = new ArrayList<>();
			TypedArray ratioIcons = context.getResources().obtainTypedArray(R.array.ratioIcon);
			String[] ratioTitles = context.getResources().getStringArray(R.array.ratioTitle);
			for (int i = 0; i < ratioIcons.length(); i++) {
				ToolItem item = new ToolItem();
				item.iconRes = ratioIcons.getResourceId(i, -1);
				item.title = ratioTitles[i];
				ratioItems.add(item);
			}
			ratioIcons.recycle();
			return ratioItems;
		}
	/**
	 * Builds the frame-tool items from frameIcon and frameTitle, paired by index.
	 */
	public static List<ToolItem> loadFrameItems(Context context) {
		List<ToolItem> frameItems = new ArrayList<>();
		TypedArray frameIcons = context.getResources().obtainTypedArray(R.array.frameIcon);
		String[] titles = context.getResources().getStringArray(R.array.frameTitle);

		for (int i = 0; i < frameIcons.length(); i++) {
			ToolItem item = new ToolItem();
			item.iconRes = frameIcons.getResourceId(i, -1);
			item.title = titles[i];
			frameItems.add(item);
		}
		frameIcons.recycle();
		return frameItems;
	}
	/**
	 * Builds the mirror-tool items from mirrorIcon and mirrorTitle, paired by index.
	 */
	public static List<ToolItem> loadMirrorItems(Context context) {
		List<ToolItem> mirrorItems = new ArrayList<>();
		TypedArray mirrorIcons = context.getResources().obtainTypedArray(R.array.mirrorIcon);
		String[] mirrorTitles = context.getResources().getStringArray(R.array.mirrorTitle);
		for( int i = 0; i < mirrorIcons.length(); i++) {
			ToolItem item = new ToolItem();
			item.iconRes = mirrorIcons.getResourceId(i, -1);
			item.title = mirrorTitles[i];
			mirrorItems.add(item);
		}
		mirrorIcons.recycle();
		return mirrorItems;
	}


	}
