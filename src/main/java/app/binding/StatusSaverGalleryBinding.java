/*
 * Gives typed access to a layout holding a RecyclerView, a no-results TextView and a
 * SwipeRefreshLayout under a RelativeLayout root. inflate builds the tree and passes it to bind,
 * which gets the three children by ID in turn and builds the binding only when none of them is
 * null; otherwise it throws with the missing ID's name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import views.ViewFinder;
import rose.photo.frame.flower.editor.R;

public final class StatusSaverGalleryBinding {
   private final RelativeLayout rootView;

   public final TextView noResultFound;

   public final RecyclerView recStatusList;

   public final SwipeRefreshLayout swipeRefreshLayout;

   private StatusSaverGalleryBinding(RelativeLayout rootView, TextView noResultFound,
       RecyclerView recStatusList, SwipeRefreshLayout swipeRefreshLayout) {
      this.rootView = rootView;
      this.noResultFound = noResultFound;
      this.recStatusList = recStatusList;
      this.swipeRefreshLayout = swipeRefreshLayout;
   }

   /**
    * id is updated before each lookup, so after a null result the break leaves it on the failing
    * ID and the message names that view. The root is cast to RelativeLayout only after all three
    * lookups succeed, so a wrong root type shows up as ClassCastException.
    */
   public static StatusSaverGalleryBinding bind(View view) {
      int id;
      missingId: {
         id = R.id.noresultfound;
         TextView noResultFound = (TextView) ViewFinder.findChildViewById(view, id);
         if (noResultFound == null) {
            break missingId;
         }

         id = R.id.recststuslist;
         RecyclerView recStatusList = (RecyclerView) ViewFinder.findChildViewById(view, id);
         if (recStatusList == null) {
            break missingId;
         }

         id = R.id.swiperefreshlayout;
         SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) ViewFinder.findChildViewById(view, id);
         if (swipeRefreshLayout == null) {
            break missingId;
         }

         return new StatusSaverGalleryBinding((RelativeLayout) view, noResultFound, recStatusList, swipeRefreshLayout);
      }
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
   }

   public static StatusSaverGalleryBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
      // The inflater gets parent only to build layout params; addView below attaches the view when
      // attachToParent is true, which needs a non-null parent.
      View view = inflater.inflate(R.layout.download_fragment_status_saver_gallery, parent, false);
      if (attachToParent) {
        parent.addView(view);
      }

      return StatusSaverGalleryBinding.bind(view);
   }

   public RelativeLayout getRoot() {
      return rootView;
   }
}
