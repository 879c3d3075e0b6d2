package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.shimmer.ShimmerFrameLayout;

import rose.photo.frame.flower.editor.R;

/**
 * Typed reference to the loading placeholder that downloader_fragment_download holds under the id
 * shimmerView. The placeholder has no child the code reads, so the binding holds only its root.
 */
public final class ShimmerBinding {
   private final ShimmerFrameLayout rootView;

   private ShimmerBinding(ShimmerFrameLayout rootView) {
      this.rootView = rootView;
   }

   /**
    * Throws ClassCastException if view is not a ShimmerFrameLayout.
    */
   public static ShimmerBinding bind(View view) {
      if (view == null) {
         throw new NullPointerException("rootView");
      }
      return new ShimmerBinding((ShimmerFrameLayout) view);
   }

   public static ShimmerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      ShimmerFrameLayout view = new ShimmerFrameLayout(inflater.getContext());
      view.setId(R.id.shimmerView);
      if (attachToParent) {
         parent.addView(view);
      }
      return bind(view);
   }

   public ShimmerFrameLayout getRoot() {
      return rootView;
   }
}
