/*
 * Static helpers that forward to framework WebView tracing, class-loader and looper calls.
 */
package app.webkit.compat;

import android.os.Looper;
import android.webkit.TracingConfig;
import android.webkit.TracingController;
import android.webkit.WebView;

import java.io.OutputStream;
import java.util.concurrent.Executor;


public class WebViewUtilities {

    // Always ends with a NullPointerException.
    public static void startTracing(TracingController controller, androidx.webkit.TracingConfig callback) {
        new TracingConfig.Builder();
        throw null;
    }

    public static TracingController getTracingController() {
        // Returns the process-wide tracing controller, which exists from API 28.
        return TracingController.getInstance();
    }

    public static ClassLoader getClassLoader() {
        // Returns the class loader the WebView implementation was loaded with.
        return WebView.getWebViewClassLoader();
    }

    public static Looper getWebViewLooper(WebView webView) {
        // Returns the looper of the thread the WebView was created on, where its methods are to be
        // called.
        return webView.getWebViewLooper();
    }

    public static boolean isTracing(TracingController controller) {
        return controller.isTracing();
    }

    public static boolean stopTracing(TracingController controller, OutputStream ops,
                                      Executor executor) {
        // Writes the collected trace to ops, using the executor for the writing, and returns the
        // framework's result.
        return controller.stop(ops, executor);
    }
}
