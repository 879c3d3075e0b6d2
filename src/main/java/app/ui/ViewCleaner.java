package app.ui;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;

import app.layout.FileUtils;

/**
 * Utility class that helps cleaning up resources allocated/occupied by various Views, like background
 * drawables, bitmaps, listeners:
 * <ul>
 * <li>checks whether the given View is valid (not null)
 * <li>clears the View's listeners
 * <li>checks if View is a {@link ViewGroup}, therefore containing other Views
 * <li>if so, then recycles each child View the same way and removes the children
 * <li>frees the View's components, like background Drawables, the Bitmap in ImageView or a WebView
 * <li>finally, it calls <code>System.gc()</code> to garbage-collect those freed objects.
 * </ul>
 * Examples: <br>
 * ViewCleaner.recycleTree(getView());
 */
public class ViewCleaner extends FileUtils {

    /**
     * Recycle all Views, contained inside this {@link Activity}.
     * 
     * @param activity
     *            Activity whose content View tree is recycled
     */
    public static void recycleActivity(Activity activity) {
        // Any failure is caught here, so it never reaches the caller.
        try {
            if (activity != null) {
                // android.R.id.content is the root of the activity's own layout, without the
                // window decor.
                recycleTree(activity.getWindow().findViewById(android.R.id.content));
            }
        } catch (Exception e) {
            logError(e.getMessage());
        }
    }

    /**
     * Recycle a simple View that can't be recycled in any other specific way, like the Bitmap in ImageView. Ex: a
     * View, that has a certain Drawable resource (like bitmap) set as its background.
     * 
     * @param view
     *            View, whose resources/data needs to be freed
     */
    public static void recycleView(View view) {
        if (view == null) {
            return;
        }
        // checking whether View has a background set. If so, freeing it.
        Drawable drawable = view.getBackground();
        if (drawable != null) {
            // clear the callback
            drawable.setCallback(null);
        }
        // according to SDK version, set background to null via setBackground (SDK >=16) or
        // setBackgroundDrawable (SDK <16)
        if (FileUtils.getSdkInt() < 16) {
            view.setBackgroundDrawable(null);
        } else {
            view.setBackground(null);
        }
    }

    /**
     * Recycle a bitmap inside ImageView.
     * 
     * @param imageView
     *            ImageView, whose underlying bitmap needs to be freed.
     */
    public static void recycleImage(ImageView imageView) {
        if (imageView == null) {
            return;
        }
        // clear image drawable and image itself
        imageView.setImageDrawable(null);
        imageView.setImageBitmap(null);
        recycleView(imageView);
    }

    /**
     * Recycle all Views from the root one down to the bottommost ones. This method invokes other recycling functions,
     * according to specific types of Views and their attributes.
     * 
     * @param root
     *            Root View to start recycling with
     */
    public static void recycleTree(View root) {
        // A null root still requests garbage collection, but a caught error returns before that
        // request.
        if (root != null) {
            try {
                clearListeners(root);
                if (root instanceof ViewGroup) {
                    recycleChildren((ViewGroup) root);
                }
            } catch (Throwable e) {
                logError(e.getMessage());
                return;
            }
        }
        // This only requests a collection, and the runtime may ignore it.
        System.gc();
    }

    /**
     * Recycle View particular to its class with simple {@link View} being the most generic one.
     * 
     * @param view
     *            View to be recycled
     */
    public static void recycle(View view) {
        if (view == null) {
            return;
        }
        // ImageView and WebView get specific handling. Any other view only loses its background.
        if (view instanceof ImageView) {
            recycleImage((ImageView) view);
        } else if (view instanceof WebView) {
            recycleWebView((WebView) view);
        } else {
            recycleView(view);
        }
    }

    /**
     * Performs simple cleanup of WebView: clears drawing cache and destroys view.
     * 
     * @param webView
     *            View to be cleared
     */
    public static void recycleWebView(WebView webView) {
        if (null != webView) {
            webView.destroyDrawingCache();
            webView.destroy();
        }
    }

    /**
     * Recycle all child Views from the provided {@link ViewGroup}.
     * 
     * @param viewGroup
     *            ViewGroup on whose children the recycling will be performed.
     */
    private static void recycleChildren(ViewGroup viewGroup) {
        int childCount = viewGroup.getChildCount();
        View child;
        // childCount is read once and no child is removed inside the loop, so indices stay valid.
        for (int i = 0; i < childCount; i++) {
            child = viewGroup.getChildAt(i);
            clearListeners(child);
            // Depth first: each child's descendants are cleared before this group drops its
            // children.
            if (child instanceof ViewGroup) {
                recycleChildren((ViewGroup) child);
            }
        }
        try {
            viewGroup.removeAllViews();
        } catch (Throwable e) {
            logError(e.getMessage());
        }
    }

    /**
     * Each setter has its own guard so one failure does not skip the rest. The method ends by
     * recycling the view according to its type.
     */
    private static void clearListeners(View v) {
        try {
            v.setOnClickListener(null);
        } catch (Throwable e) {
        }
        try {
            v.setOnCreateContextMenuListener(null);
        } catch (Throwable e) {
            logError(e.getMessage());
        }
        try {
            v.setOnFocusChangeListener(null);
        } catch (Throwable e) {
            logError(e.getMessage());
        }
        try {
            v.setOnKeyListener(null);
        } catch (Throwable e) {
            logError(e.getMessage());
        }
        try {
            v.setOnLongClickListener(null);
        } catch (Throwable e) {
            logError(e.getMessage());
        }
        try {
            v.setOnTouchListener(null);
        } catch (Throwable e) {
            logError(e.getMessage());
        }
        recycle(v);
    }

    /**
     * logError does nothing, so every error caught in this class is dropped.
     */
    private static void logError(String message) {}
}
