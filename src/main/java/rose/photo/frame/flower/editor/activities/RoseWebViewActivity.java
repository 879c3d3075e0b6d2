/*
 * Shows a web page given by the launching Intent's "URL" extra, with an optional "TITLE" extra
 * displayed above it. PageClient lets the WebView load http and https links itself. It rewrites
 * "intent" links into a VIEW intent for the address they embed and then finishes, and it shows the
 * loading indicator while each page loads. FullscreenChromeClient moves a full-screen video view
 * onto the window's decor view and restores the saved system UI flags when it closes. Back presses
 * step back through the WebView history before leaving.
 */
package rose.photo.frame.flower.editor.activities;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.URLUtil;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import photoeditor.core.CircularRevealUtils;

import rose.photo.frame.flower.editor.R;

public class RoseWebViewActivity extends AppCompatActivity {
    String url;
    WebView webView;
    View loadingView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rose_web_view);
        CircularRevealUtils.showFeedbackIfNeeded(RoseWebViewActivity.this);

        this.loadingView = findViewById(R.id.pbLoading);

        this.webView = (WebView) findViewById(R.id.webview);
        this.webView.setWebViewClient(new PageClient());
        this.webView.setWebChromeClient(new FullscreenChromeClient());
        this.webView.getSettings().setJavaScriptEnabled(true);
        // JavaScript runs, but pages get no file access, and pages loaded from file URLs cannot
        // reach other files or origins.
        this.webView.getSettings().setAllowFileAccess(false);
        this.webView.getSettings().setAllowFileAccessFromFileURLs(false);
        this.webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
        // Without extras nothing is loaded, and url stays null.
        if (getIntent().getExtras() != null) {
            this.url = getIntent().getExtras().getString("URL");
            String title = getIntent().getExtras().getString("TITLE");
            if (title != null) {
                TextView titleView = findViewById(R.id.tv_web_title);
                titleView.setText(title);
                titleView.setVisibility(View.VISIBLE);
            }
            this.webView.loadUrl(url);
        }
    }

    @Override
    public boolean onKeyDown(int i, KeyEvent keyEvent) {
        // The back key is consumed only while the WebView has history. Otherwise default handling
        // closes the screen.
        if (i == KeyEvent.KEYCODE_BACK && this.webView.canGoBack()) {
            this.webView.goBack();
            return true;
        }
        return super.onKeyDown(i, keyEvent);
    }

    /**
     * Holds at most one full-screen view at a time, with its callback and the UI flags saved
     * before entering.
     */
    private class FullscreenChromeClient extends WebChromeClient {
        private View customView;
        private CustomViewCallback customViewCallback;
        private int savedSystemUiVisibility;

        FullscreenChromeClient() {
        }

        @Override
        public Bitmap getDefaultVideoPoster() {
            // A poster bitmap is decoded from a fixed resource id, and only while a custom view is
            // showing.
            if (this.customView == null) {
                return null;
            }
            return BitmapFactory.decodeResource(RoseWebViewActivity.this.getApplicationContext().getResources(), 2130837573);
        }

        @Override
        public void onHideCustomView() {
            ((FrameLayout) RoseWebViewActivity.this.getWindow().getDecorView()).removeView(this.customView);
            this.customView = null;
            RoseWebViewActivity.this.getWindow().getDecorView().setSystemUiVisibility(this.savedSystemUiVisibility);
            RoseWebViewActivity.this.setRequestedOrientation(1);
            this.customViewCallback.onCustomViewHidden();
            this.customViewCallback = null;
        }

        @Override
        public void onShowCustomView(View view, CustomViewCallback customViewCallback) {
            // A second show request while one is up closes the current view instead of showing the
            // new one.
            if (this.customView != null) {
                onHideCustomView();
                return;
            }
            this.customView = view;
            // The flags are saved before they are overwritten below, so onHideCustomView can
            // restore them.
            this.savedSystemUiVisibility = RoseWebViewActivity.this.getWindow().getDecorView().getSystemUiVisibility();
            RoseWebViewActivity.this.setRequestedOrientation(0);
            this.customViewCallback = customViewCallback;
            ((FrameLayout) RoseWebViewActivity.this.getWindow().getDecorView()).addView(this.customView, new FrameLayout.LayoutParams(-1, -1));
            RoseWebViewActivity.this.getWindow().getDecorView().setSystemUiVisibility(3846);
        }
    }

    private class PageClient extends WebViewClient {
        private PageClient() {
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Empty and network URLs return false, so the WebView loads them itself.
            if (url.isEmpty()) {
                return false;
            }
            if (URLUtil.isNetworkUrl(url)) {
                return false;
            }
            try {
                if (url.startsWith("intent")) {
                    // The target is the text between the first "=" and the "#", with "%3D" turned
                    // back into "=". For example, "intent:x=abc%3D1#end" gives "abc=1".
                    int start = url.indexOf("=") + 1;
                    int end = url.indexOf("#");
                    // A missing "#" makes end -1, which is below start (at least 0), so the link
                    // is swallowed and nothing opens.
                    if (end < start) {
                        return true;
                    }
                    url = url.substring(start, end);
                    url = url.replace("%3D", "=");
                    Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
                    RoseWebViewActivity.this.startActivity(intent);
                    RoseWebViewActivity.this.finish();
                    return true;
                }
            } catch (ActivityNotFoundException e) {
                if (!URLUtil.isNetworkUrl(url)) {
                    return true;
                }
            }
            // Other non-network schemes that do not start with "intent" also land here and are
            // loaded into the WebView.
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // The loading indicator is shown at each page start and hidden again in
            // onPageFinished.
            RoseWebViewActivity.this.loadingView.setVisibility(View.VISIBLE);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            RoseWebViewActivity.this.loadingView.setVisibility(View.GONE);
        }
    }
}
