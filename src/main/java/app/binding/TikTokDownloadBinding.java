/*
 * Binds a layout with a WebView, a progress bar, a toolbar and an image view under a
 * RelativeLayout root. Both inflate overloads end in bind, which gets those four children by ID in
 * a fixed order and throws, naming the ID, at the first one that is null. The root cast happens
 * only once all four are found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;

import views.ViewFinder;
import rose.photo.frame.flower.editor.R;

public final class TikTokDownloadBinding {
   private final RelativeLayout rootView;

   public final ImageView openTikTok;

   public final ProgressBar progressBar;

   public final Toolbar toolbar;

   public final WebView webView;

   private TikTokDownloadBinding(RelativeLayout rootView, ImageView openTikTok, ProgressBar progressBar, Toolbar toolbar, WebView webView) {
      this.rootView = rootView;
      this.openTikTok = openTikTok;
      this.progressBar = progressBar;
      this.toolbar = toolbar;
      this.webView = webView;
   }

   public static TikTokDownloadBinding bind(View view) {
      int id;
      missingId: {
         id = R.id.opentiktok;
         ImageView openTikTok = (ImageView) ViewFinder.findChildViewById(view, id);
         if (openTikTok == null) {
            break missingId;
         }

         id = R.id.progressBar;
         ProgressBar progressBar = (ProgressBar) ViewFinder.findChildViewById(view, id);
         if (progressBar == null) {
            break missingId;
         }

         // The toolbar field is bound from this differently named ID, so a layout search for the
         // field name will not find it; the same holds for webView below.
         id = R.id.tool12;
         Toolbar toolbar = (Toolbar) ViewFinder.findChildViewById(view, id);
         if (toolbar == null) {
            break missingId;
         }

         id = R.id.webViewscan;
         WebView webView = (WebView) ViewFinder.findChildViewById(view, id);
         if (webView == null) {
            break missingId;
         }

         return new TikTokDownloadBinding((RelativeLayout) view, openTikTok, progressBar, toolbar, webView);
      }
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
   }

   public static TikTokDownloadBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
      // Inflated unattached so bind gets the layout root, not the parent; when attachToParent is
      // true, parent must be non-null for addView.
      View view = inflater.inflate(R.layout.download_activity_tik_tok_download_webview, parent, false);
      if (attachToParent) {
        parent.addView(view);
      }

      return TikTokDownloadBinding.bind(view);
   }

   /**
    * Overload with no parent: the inflater gets no parent to build layout params from, and the
    * view is left detached.
    */
   public static TikTokDownloadBinding inflate(LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   public RelativeLayout getRoot() {
      return rootView;
   }
}
