/*
 * Gives typed access to a RelativeLayout-rooted layout with a SliderView, a SmoothBottomBar and a
 * ViewPager. inflate creates the layout and bind looks up the three ids in order. bind either
 * builds the holder or throws, naming the first absent id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import com.smarteist.autoimageslider.SliderView;

import me.ibrahimsn.lib.SmoothBottomBar;

import rose.photo.frame.flower.editor.R;

import views.ViewFinder;

/**
 * Shares the ids banner_container, bottomNavBargallery and viewpagergallery with GalleryBinding,
 * but has no frament field, so a layout that does contain frament still binds here.
 */
public final class InstagramFollowersListBinding {
  private final RelativeLayout rootView;

  public final SliderView bannerContainer;

  public final SmoothBottomBar bottomNavBargallery;

  public final ViewPager viewpagergallery;

  private InstagramFollowersListBinding(RelativeLayout rootView,
      SliderView bannerContainer, SmoothBottomBar bottomNavBargallery,
      ViewPager viewpagergallery) {
    this.rootView = rootView;
    this.bannerContainer = bannerContainer;
    this.bottomNavBargallery = bottomNavBargallery;
    this.viewpagergallery = viewpagergallery;
  }

  public RelativeLayout getRoot() {
    return rootView;
  }

  public static InstagramFollowersListBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static InstagramFollowersListBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching. Attaching is done by the explicit addView below,
    // and only when asked.
    View root = inflater.inflate(R.layout.activity_instagram_followers_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * If bottomNavBargallery and viewpagergallery are both absent, the message names
   * bottomNavBargallery, because it is checked second.
   */
  public static InstagramFollowersListBinding bind(View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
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

      id = R.id.viewpagergallery;
      ViewPager viewpagergallery = (ViewPager) ViewFinder.findChildViewById(rootView, id);
      if (viewpagergallery == null) {
        break missingId;
      }

      // Reached only after all three lookups succeeded. The RelativeLayout cast of the root is the
      // last check.
      return new InstagramFollowersListBinding((RelativeLayout) rootView, bannerContainer,
          bottomNavBargallery, viewpagergallery);
    }
    // Resolves the id left by the failed check into its name. A missing banner_container, for
    // example, gives a message ending in id/banner_container.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
