/*
 * Wraps a layout of a list, a no-results text and a swipe-to-refresh container under a
 * RelativeLayout root, giving typed access to each. inflate builds the tree and hands it to bind,
 * which looks up each child by ID, throws naming the first ID that comes back null, and builds the
 * binding only when all three are present.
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

public final class InstaGalleryBinding {
   private final RelativeLayout rootView;

   public final TextView noResultFound;

   public final RecyclerView recyclerView;

   public final SwipeRefreshLayout swipeRefreshLayout;

   private InstaGalleryBinding(RelativeLayout rootView, TextView noResultFound,
       RecyclerView recyclerView, SwipeRefreshLayout swipeRefreshLayout) {
      this.rootView = rootView;
      this.noResultFound = noResultFound;
      this.recyclerView = recyclerView;
      this.swipeRefreshLayout = swipeRefreshLayout;
   }

   /**
    * Checks the three IDs in order and writes each into id first, so only the first null one is
    * reported; the root is cast to RelativeLayout last, after all lookups succeed.
    */
   public static InstaGalleryBinding bind(View view) {
      int id;
      missingId: {
         id = R.id.noresultfound;
         TextView noResultFound = (TextView) ViewFinder.findChildViewById(view, id);
         if (noResultFound == null) {
            break missingId;
         }

         id = R.id.recview_insta_image;
         RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildViewById(view, id);
         if (recyclerView == null) {
            break missingId;
         }

         id = R.id.swiperefreshlayout;
         SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) ViewFinder.findChildViewById(view, id);
         if (swipeRefreshLayout == null) {
            break missingId;
         }

         return new InstaGalleryBinding((RelativeLayout) view, noResultFound, recyclerView, swipeRefreshLayout);
      }
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
   }

   public static InstaGalleryBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
      // Inflates without attaching so the returned view is the layout root itself; attaching
      // happens below only when asked, and then parent must not be null.
      View view = inflater.inflate(R.layout.download_fragment_instagallery_images, parent, false);
      if (attachToParent) {
        parent.addView(view);
      }

      return InstaGalleryBinding.bind(view);
   }

   public RelativeLayout getRoot() {
      return rootView;
   }
}
