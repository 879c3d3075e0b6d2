package app.webkit.compat;

import androidx.webkit.internal.WebViewGlueCommunicator;
import androidx.webkit.internal.WebViewProviderFactory;

import org.chromium.support_lib_boundary.WebkitToCompatConverterBoundaryInterface;

/**
 * Hands out the installed WebView's provider factory, as androidx.webkit's glue finds it, in the
 * FeatureProvider shape that WebViewFeature reads.
 */
final class WebViewFeatures {

    private WebViewFeatures() {
    }

    static FeatureProvider getProvider() {
        final WebViewProviderFactory factory = WebViewGlueCommunicator.getFactory();
        return new FeatureProvider() {
            @Override
            public WebkitToCompatConverterBoundaryInterface getWebkitToCompatConverter() {
                return factory.getWebkitToCompatConverter();
            }

            @Override
            public String[] getSupportedFeatures() {
                return factory.getWebViewFeatures();
            }
        };
    }
}
