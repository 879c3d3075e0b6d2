/*
 * Gives typed access to the twelve views of the private webview download layout, under a
 * RelativeLayout root: browse buttons, paste and logout icons, the link bar, the clipboard count
 * text, a status bar spacer and the WebView. inflate creates the layout and bind resolves each id
 * in order, stopping at the first absent one. A built instance therefore always holds all twelve
 * views.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import rose.photo.frame.flower.editor.R;

import views.ViewFinder;

public final class FacebookPrivateWebviewBinding {
  /**
   * Exposed through getRoot. bind supplies its type with a RelativeLayout cast that runs only
   * after every child is found.
   */
  private final RelativeLayout rootView;

  public final LinearLayout btnBackBrowse;

  public final ImageView btnCloseBrowse;

  public final ImageView btnHomeBrowse;

  public final LinearLayout btnNextBrowse;

  public final ImageView btnPasteUrl;

  public final ImageView btnlogoutfb;

  public final RelativeLayout llLinkWeb;

  public final RelativeLayout rlBottom;

  public final TextView txtLinkWeb;

  public final TextView txtNumberClipboard;

  public final View viewStatusBar;

  public final WebView webViewFacebook;

  /**
   * Private, so instances come only from bind, which checks every argument except the root for
   * null.
   */
  private FacebookPrivateWebviewBinding(RelativeLayout rootView,
      LinearLayout btnBackBrowse, ImageView btnCloseBrowse,
      ImageView btnHomeBrowse, LinearLayout btnNextBrowse,
      ImageView btnPasteUrl, ImageView btnlogoutfb,
      RelativeLayout llLinkWeb, RelativeLayout rlBottom,
      TextView txtLinkWeb, TextView txtNumberClipboard,
      View viewStatusBar, WebView webViewFacebook) {
    this.rootView = rootView;
    this.btnBackBrowse = btnBackBrowse;
    this.btnCloseBrowse = btnCloseBrowse;
    this.btnHomeBrowse = btnHomeBrowse;
    this.btnNextBrowse = btnNextBrowse;
    this.btnPasteUrl = btnPasteUrl;
    this.btnlogoutfb = btnlogoutfb;
    this.llLinkWeb = llLinkWeb;
    this.rlBottom = rlBottom;
    this.txtLinkWeb = txtLinkWeb;
    this.txtNumberClipboard = txtNumberClipboard;
    this.viewStatusBar = viewStatusBar;
    this.webViewFacebook = webViewFacebook;
  }

  public RelativeLayout getRoot() {
    return rootView;
  }

  public static FacebookPrivateWebviewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Setting attachToParent to true with a null parent fails at addView. A non-null parent with
   * false only shapes the root's layout params.
   */
  public static FacebookPrivateWebviewBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so the value handed to bind is always the inflated
    // root itself and never the parent.
    View root = inflater.inflate(R.layout.download_activity_facebook_private_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * A view found under a listed id but of an unexpected class causes a ClassCastException at that
   * step. A root other than a RelativeLayout fails at the constructor call.
   */
  public static FacebookPrivateWebviewBinding bind(View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btnBackBrowse;
      LinearLayout btnBackBrowse = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
      if (btnBackBrowse == null) {
        break missingId;
      }

      id = R.id.btnCloseBrowse;
      ImageView btnCloseBrowse = (ImageView) ViewFinder.findChildViewById(rootView, id);
      if (btnCloseBrowse == null) {
        break missingId;
      }

      id = R.id.btnHomeBrowse;
      ImageView btnHomeBrowse = (ImageView) ViewFinder.findChildViewById(rootView, id);
      if (btnHomeBrowse == null) {
        break missingId;
      }

      id = R.id.btnNextBrowse;
      LinearLayout btnNextBrowse = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
      if (btnNextBrowse == null) {
        break missingId;
      }

      id = R.id.btnPasteUrl;
      ImageView btnPasteUrl = (ImageView) ViewFinder.findChildViewById(rootView, id);
      if (btnPasteUrl == null) {
        break missingId;
      }

      id = R.id.btnlogoutfb;
      ImageView btnlogoutfb = (ImageView) ViewFinder.findChildViewById(rootView, id);
      if (btnlogoutfb == null) {
        break missingId;
      }

      id = R.id.llLinkWeb;
      RelativeLayout llLinkWeb = (RelativeLayout) ViewFinder.findChildViewById(rootView, id);
      if (llLinkWeb == null) {
        break missingId;
      }

      id = R.id.rlBottom;
      RelativeLayout rlBottom = (RelativeLayout) ViewFinder.findChildViewById(rootView, id);
      if (rlBottom == null) {
        break missingId;
      }

      id = R.id.txtLinkWeb;
      TextView txtLinkWeb = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (txtLinkWeb == null) {
        break missingId;
      }

      id = R.id.txtNumberClipboard;
      TextView txtNumberClipboard = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (txtNumberClipboard == null) {
        break missingId;
      }

      id = R.id.view_status_bar;
      // This result has no cast, so view_status_bar may be any kind of View. Only its absence
      // stops binding.
      View viewStatusBar = ViewFinder.findChildViewById(rootView, id);
      if (viewStatusBar == null) {
        break missingId;
      }

      // As the last lookup, webViewFacebook is reported only when all eleven earlier ids were
      // found.
      id = R.id.webViewFacebook;
      WebView webViewFacebook = (WebView) ViewFinder.findChildViewById(rootView, id);
      if (webViewFacebook == null) {
        break missingId;
      }

      // Reached only when all twelve child lookups returned views.
      return new FacebookPrivateWebviewBinding((RelativeLayout) rootView, btnBackBrowse,
          btnCloseBrowse, btnHomeBrowse, btnNextBrowse, btnPasteUrl, btnlogoutfb, llLinkWeb,
          rlBottom, txtLinkWeb, txtNumberClipboard, viewStatusBar, webViewFacebook);
    }
    // id still holds the value set just before the failing check. For example, a missing
    // txtLinkWeb makes the message end in id/txtLinkWeb.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
