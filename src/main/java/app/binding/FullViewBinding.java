/*
 * Gives typed access to a RelativeLayout-rooted layout with a zoomable PhotoView and a floating
 * close button. inflate creates the layout and bind finds both views. bind either builds the
 * holder or throws, naming the missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.github.chrisbanes.photoview.PhotoView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import rose.photo.frame.flower.editor.R;

import views.ViewFinder;

public final class FullViewBinding {
  private final RelativeLayout rootView;

  public final PhotoView imageviewFullimg;

  public final FloatingActionButton imgclose;

  /**
   * Reached only from bind, after both children were found, so neither field is ever null.
   */
  private FullViewBinding(RelativeLayout rootView, PhotoView imageviewFullimg,
      FloatingActionButton imgclose) {
    this.rootView = rootView;
    this.imageviewFullimg = imageviewFullimg;
    this.imgclose = imgclose;
  }

  public RelativeLayout getRoot() {
    return rootView;
  }

  public static FullViewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FullViewBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_full_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * imageviewFullimg is checked before imgclose, so when both are absent the message names
   * imageviewFullimg. A view with that id that is not a PhotoView throws a ClassCastException
   * instead.
   */
  public static FullViewBinding bind(View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.imageviewFullimg;
      PhotoView imageviewFullimg = (PhotoView) ViewFinder.findChildViewById(rootView, id);
      if (imageviewFullimg == null) {
        break missingId;
      }

      id = R.id.imgclose;
      FloatingActionButton imgclose = (FloatingActionButton) ViewFinder.findChildViewById(rootView, id);
      if (imgclose == null) {
        break missingId;
      }

      // The root cast to RelativeLayout comes last, so a root of the wrong type is caught only
      // after both lookups succeed.
      return new FullViewBinding((RelativeLayout) rootView, imageviewFullimg, imgclose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
