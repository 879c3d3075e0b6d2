/*
 * Gives typed access to a layout whose ConstraintLayout root holds a single WebView. inflate
 * creates the layout and passes the root to bind, which finds the WebView or throws, naming its
 * id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.constraintlayout.widget.ConstraintLayout;

import rose.photo.frame.flower.editor.R;

import views.ViewFinder;

public final class GetLinkThroughWebViewBinding {
  private final ConstraintLayout rootView;

  public final WebView browser;

  private GetLinkThroughWebViewBinding(ConstraintLayout rootView,
      WebView browser) {
    this.rootView = rootView;
    this.browser = browser;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static GetLinkThroughWebViewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent requires a non-null parent. With false the parent only supplies layout
   * params for the root.
   */
  public static GetLinkThroughWebViewBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.download_activity_get_link_through_web_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * With one lookup, the only id that can be reported is browser.
   */
  public static GetLinkThroughWebViewBinding bind(View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.browser;
      WebView browser = (WebView) ViewFinder.findChildViewById(rootView, id);
      if (browser == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws a ClassCastException here, after the browser
      // lookup succeeded.
      return new GetLinkThroughWebViewBinding((ConstraintLayout) rootView, browser);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
