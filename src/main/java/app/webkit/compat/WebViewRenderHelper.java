/*
 * Static pass-throughs to framework WebView calls for the renderer process, its client and
 * force-dark settings; the render-process calls need API 29 or higher.
 */
package app.webkit.compat;

import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewRenderProcess;
import android.webkit.WebViewRenderProcessClient;

import java.util.concurrent.Executor;

import androidx.webkit.internal.WebViewRenderProcessClientFrameworkAdapter;

public class WebViewRenderHelper {

    public static WebViewRenderProcess getRenderProcess(WebView webView) {
        return webView.getWebViewRenderProcess();
    }

    public static WebViewRenderProcessClient getRenderProcessClient(WebView webView) {
        return webView.getWebViewRenderProcessClient();
    }

    public static void setRenderProcessClient(WebView webView, androidx.webkit.WebViewRenderProcessClient callback) {
        // Wraps the androidx client in a framework adapter so the framework can call it; a null
        // callback clears the client instead.
        webView.setWebViewRenderProcessClient(callback != null ? new WebViewRenderProcessClientFrameworkAdapter(callback) : null);
    }

    public static void setRenderProcessClientWithExecutor(WebView webView, Executor executor, androidx.webkit.WebViewRenderProcessClient callback) {
        // Uses the same wrapping, but the framework runs the callbacks on the given executor.
        webView.setWebViewRenderProcessClient(executor, new WebViewRenderProcessClientFrameworkAdapter(callback));
    }

    public static boolean terminateRenderProcess(WebViewRenderProcess renderProcess) {
        // Returns the framework's result of asking the renderer to end.
        return renderProcess.terminate();
    }

    @Deprecated
    public static int getForceDark(WebSettings settings) {
        return settings.getForceDark();
    }

    @Deprecated
    public static void setForceDark(WebSettings settings, int forceDarkMode) {
        settings.setForceDark(forceDarkMode);
    }
}
