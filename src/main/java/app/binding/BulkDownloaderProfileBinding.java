/*
 * Gives typed access to the fourteen child views of the bulk downloader profile layout, whose root
 * is a CoordinatorLayout, so callers never look them up by id. Both inflate overloads create the
 * layout and pass its root to bind. bind finds each child in a fixed order. It then either builds
 * a holder whose fields are all final or throws an exception that names the first id it could not
 * find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import de.hdodenhof.circleimageview.CircleImageView;

import rose.photo.frame.flower.editor.R;

import views.ViewFinder;

public final class BulkDownloaderProfileBinding {
  /**
   * Kept private and reached only through getRoot. It is typed CoordinatorLayout because bind
   * casts the root to that type before the constructor runs.
   */
  private final CoordinatorLayout rootView;

  public final FloatingActionButton floatingloadmore;

  public final TextView profileFollowersNumberTextview;

  public final TextView profileFollowingNumberTextview;

  public final ImageView profileLongApprovedImageview;

  public final TextView profileLongBioTextview;

  public final CircleImageView profileLongCircle;

  public final TextView profileLongIdTextview;

  public final LinearLayout profileLongMainLay;

  public final LinearLayout profileLongNumberContainer;

  public final ProgressBar profileLongProgress;

  public final LinearLayout profileLongTopLay;

  public final TextView profilePostNumberTextview;

  public final RecyclerView recyclerviewProfileLong;

  public final ImageView rowSearchPrivateImageviewPrivate;

  /**
   * Only bind calls this constructor, and bind checks every child for null first. So each public
   * view field of a built instance is non-null.
   */
  private BulkDownloaderProfileBinding(CoordinatorLayout rootView,
      FloatingActionButton floatingloadmore,
      TextView profileFollowersNumberTextview,
      TextView profileFollowingNumberTextview,
      ImageView profileLongApprovedImageview, TextView profileLongBioTextview,
      CircleImageView profileLongCircle, TextView profileLongIdTextview,
      LinearLayout profileLongMainLay,
      LinearLayout profileLongNumberContainer, ProgressBar profileLongProgress,
      LinearLayout profileLongTopLay, TextView profilePostNumberTextview,
      RecyclerView recyclerviewProfileLong,
      ImageView rowSearchPrivateImageviewPrivate) {
    this.rootView = rootView;
    this.floatingloadmore = floatingloadmore;
    this.profileFollowersNumberTextview = profileFollowersNumberTextview;
    this.profileFollowingNumberTextview = profileFollowingNumberTextview;
    this.profileLongApprovedImageview = profileLongApprovedImageview;
    this.profileLongBioTextview = profileLongBioTextview;
    this.profileLongCircle = profileLongCircle;
    this.profileLongIdTextview = profileLongIdTextview;
    this.profileLongMainLay = profileLongMainLay;
    this.profileLongNumberContainer = profileLongNumberContainer;
    this.profileLongProgress = profileLongProgress;
    this.profileLongTopLay = profileLongTopLay;
    this.profilePostNumberTextview = profilePostNumberTextview;
    this.recyclerviewProfileLong = recyclerviewProfileLong;
    this.rowSearchPrivateImageviewPrivate = rowSearchPrivateImageviewPrivate;
  }

  /**
   * Returns the same root object that was passed to bind, so views changed through the fields
   * appear under this root.
   */
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent the root gets no layout params from a container, and nothing is attached.
   */
  public static BulkDownloaderProfileBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false. With true and a null parent, the addView
   * call throws a NullPointerException.
   */
  public static BulkDownloaderProfileBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent is passed here but the attach flag is always false, so the inflater can still
    // build layout params from the parent. Attaching is left to the explicit step below.
    View root = inflater.inflate(R.layout.activity_bulk_downloader_profile, parent, false);
    if (attachToParent) {
      // Adding the root by hand after inflation means bind always receives the layout's own root,
      // whether or not it was attached.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the root of this layout. If a found view has the right id but another type,
   * its cast throws a ClassCastException instead of the missing-view message. A root that is not a
   * CoordinatorLayout fails only at the final cast, after all fourteen lookups succeed.
   */
  public static BulkDownloaderProfileBinding bind(View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The lookup order decides which id is reported. If both profile_long_bio_textview and
      // recyclerview_profile_long are absent, the message names the bio one, because it is checked
      // fifth and the list is checked thirteenth.
      id = R.id.floatingloadmore;
      FloatingActionButton floatingloadmore = (FloatingActionButton) ViewFinder.findChildViewById(rootView, id);
      if (floatingloadmore == null) {
        break missingId;
      }

      id = R.id.profile_followers_number_textview;
      TextView profileFollowersNumberTextview = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (profileFollowersNumberTextview == null) {
        break missingId;
      }

      id = R.id.profile_following_number_textview;
      TextView profileFollowingNumberTextview = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (profileFollowingNumberTextview == null) {
        break missingId;
      }

      id = R.id.profile_long_approved_imageview;
      ImageView profileLongApprovedImageview = (ImageView) ViewFinder.findChildViewById(rootView, id);
      if (profileLongApprovedImageview == null) {
        break missingId;
      }

      id = R.id.profile_long_bio_textview;
      TextView profileLongBioTextview = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (profileLongBioTextview == null) {
        break missingId;
      }

      id = R.id.profile_long_circle;
      CircleImageView profileLongCircle = (CircleImageView) ViewFinder.findChildViewById(rootView, id);
      if (profileLongCircle == null) {
        break missingId;
      }

      id = R.id.profile_long_id_textview;
      TextView profileLongIdTextview = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (profileLongIdTextview == null) {
        break missingId;
      }

      id = R.id.profile_long_main_lay;
      LinearLayout profileLongMainLay = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
      if (profileLongMainLay == null) {
        break missingId;
      }

      id = R.id.profile_long_number_container;
      LinearLayout profileLongNumberContainer = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
      if (profileLongNumberContainer == null) {
        break missingId;
      }

      id = R.id.profile_long_progress;
      ProgressBar profileLongProgress = (ProgressBar) ViewFinder.findChildViewById(rootView, id);
      if (profileLongProgress == null) {
        break missingId;
      }

      id = R.id.profile_long_top_lay;
      LinearLayout profileLongTopLay = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
      if (profileLongTopLay == null) {
        break missingId;
      }

      id = R.id.profile_post_number_textview;
      TextView profilePostNumberTextview = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (profilePostNumberTextview == null) {
        break missingId;
      }

      id = R.id.recyclerview_profile_long;
      RecyclerView recyclerviewProfileLong = (RecyclerView) ViewFinder.findChildViewById(rootView, id);
      if (recyclerviewProfileLong == null) {
        break missingId;
      }

      id = R.id.row_search_private_imageview_private;
      ImageView rowSearchPrivateImageviewPrivate = (ImageView) ViewFinder.findChildViewById(rootView, id);
      if (rowSearchPrivateImageviewPrivate == null) {
        break missingId;
      }

      // This line is reached only when every lookup above returned a view, so none of the
      // constructor's child arguments is null.
      return new BulkDownloaderProfileBinding((CoordinatorLayout) rootView, floatingloadmore,
          profileFollowersNumberTextview, profileFollowingNumberTextview,
          profileLongApprovedImageview, profileLongBioTextview, profileLongCircle,
          profileLongIdTextview, profileLongMainLay, profileLongNumberContainer,
          profileLongProgress, profileLongTopLay, profilePostNumberTextview,
          recyclerviewProfileLong, rowSearchPrivateImageviewPrivate);
    }
    // For example, if profile_long_progress is absent, the tenth check breaks out of the block
    // with id still holding R.id.profile_long_progress. getResourceName then gives its full name
    // in the package:type/entry form, ending in id/profile_long_progress.
    String missingId = rootView.getResources().getResourceName(id);
    // The unchecked NullPointerException carries the resolved name, so a layout that no longer
    // matches this class fails at bind time with the view named, not later at first use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
