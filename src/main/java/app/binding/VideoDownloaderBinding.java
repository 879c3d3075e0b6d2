/*
 * Gives typed access to a RelativeLayout-rooted layout with one FrameLayout child. inflate creates
 * the layout and bind finds the FrameLayout or throws, naming its id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import rose.photo.frame.flower.editor.R;

import views.ViewFinder;

public final class VideoDownloaderBinding {
  private final RelativeLayout rootView;

  public final FrameLayout frameLayout;

  private VideoDownloaderBinding(RelativeLayout rootView,
      FrameLayout frameLayout) {
    this.rootView = rootView;
    this.frameLayout = frameLayout;
  }

  public RelativeLayout getRoot() {
    return rootView;
  }

  public static VideoDownloaderBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent with a null parent throws at addView. With false, the parent only shapes
   * the root's layout params.
   */
  public static VideoDownloaderBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_video_downloader, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * With a single lookup, frameLayout is the only id the message can name. A view under that id
   * that is not a FrameLayout throws a ClassCastException.
   */
  public static VideoDownloaderBinding bind(View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.frameLayout;
      FrameLayout frameLayout = (FrameLayout) ViewFinder.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      // The RelativeLayout cast of the root runs only after the child lookup succeeded.
      return new VideoDownloaderBinding((RelativeLayout) rootView, frameLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
