/*
 * Gives typed access to the gallery layout under a RelativeLayout root: a SliderView, a
 * SmoothBottomBar, a nested CoordinatorLayout and a ViewPager. inflate creates the layout and bind
 * looks up the four ids in order. It returns the holder only when all four are present and
 * otherwise throws, naming the first absent id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import com.smarteist.autoimageslider.SliderView;

import me.ibrahimsn.lib.SmoothBottomBar;

import rose.photo.frame.flower.editor.R;

import views.ViewFinder;

public final class GalleryBinding {
  private final RelativeLayout rootView;

  public final SliderView bannerContainer;

  public final SmoothBottomBar bottomNavBargallery;

  /**
   * A CoordinatorLayout child inside the RelativeLayout root, resolved by the id frament and kept
   * under that name.
   */
  public final CoordinatorLayout frament;

  public final ViewPager viewpagergallery;

  private GalleryBinding(RelativeLayout rootView, SliderView bannerContainer,
      SmoothBottomBar bottomNavBargallery, CoordinatorLayout frament,
      ViewPager viewpagergallery) {
    this.rootView = rootView;
    this.bannerContainer = bannerContainer;
    this.bottomNavBargallery = bottomNavBargallery;
    this.frament = frament;
    this.viewpagergallery = viewpagergallery;
  }

  public RelativeLayout getRoot() {
    return rootView;
  }

  public static GalleryBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static GalleryBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_gallery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The lookup order is banner_container, bottomNavBargallery, frament, viewpagergallery. A type
   * mismatch at any step raises a ClassCastException rather than the missing-id message.
   */
  public static GalleryBinding bind(View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // InstagramFollowersListBinding looks up this id and two of the others in the same order,
      // but that layout has no frament child.
      id = R.id.banner_container;
      SliderView bannerContainer = (SliderView) ViewFinder.findChildViewById(rootView, id);
      if (bannerContainer == null) {
        break missingId;
      }

      id = R.id.bottomNavBargallery;
      SmoothBottomBar bottomNavBargallery = (SmoothBottomBar) ViewFinder.findChildViewById(rootView, id);
      if (bottomNavBargallery == null) {
        break missingId;
      }

      id = R.id.frament;
      CoordinatorLayout frament = (CoordinatorLayout) ViewFinder.findChildViewById(rootView, id);
      if (frament == null) {
        break missingId;
      }

      id = R.id.viewpagergallery;
      ViewPager viewpagergallery = (ViewPager) ViewFinder.findChildViewById(rootView, id);
      if (viewpagergallery == null) {
        break missingId;
      }

      // Reached only when all four lookups returned views. The cast of the root to RelativeLayout
      // happens here, last.
      return new GalleryBinding((RelativeLayout) rootView, bannerContainer, bottomNavBargallery,
          frament, viewpagergallery);
    }
    // For example, a layout without frament stops at the third check, and the message ends in
    // id/frament.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
