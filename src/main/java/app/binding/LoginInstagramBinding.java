/*
 * Gives typed access to a RelativeLayout-rooted layout with a SwipeRefreshLayout and a WebView.
 * inflate creates the layout and bind resolves both ids. bind either builds the holder or throws,
 * naming the first one it could not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import rose.photo.frame.flower.editor.R;

import views.ViewFinder;

public final class LoginInstagramBinding {
  private final RelativeLayout rootView;

  public final SwipeRefreshLayout swipeRefreshLayout;

  public final WebView webView;

  /**
   * Private and called only from bind, after both children were found, so both fields are
   * non-null.
   */
  private LoginInstagramBinding(RelativeLayout rootView,
      SwipeRefreshLayout swipeRefreshLayout, WebView webView) {
    this.rootView = rootView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.webView = webView;
  }

  public RelativeLayout getRoot() {
    return rootView;
  }

  public static LoginInstagramBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LoginInstagramBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_login_instagram, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * swipeRefreshLayout is looked up before webView, so when both are absent it is the one
   * reported. A wrong view type under either id causes a ClassCastException.
   */
  public static LoginInstagramBinding bind(View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) ViewFinder.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = (WebView) ViewFinder.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only once both lookups pass, so a root of another type
      // fails here.
      return new LoginInstagramBinding((RelativeLayout) rootView, swipeRefreshLayout, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
