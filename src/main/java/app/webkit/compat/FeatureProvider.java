package app.webkit.compat;

import org.chromium.support_lib_boundary.WebkitToCompatConverterBoundaryInterface;

/**
 * Boundary interface for WebView provider factories.
 */
public interface FeatureProvider {
    WebkitToCompatConverterBoundaryInterface getWebkitToCompatConverter();

    /**
     * WebViewFeature matches its internal name against these strings.
     */
    String[] getSupportedFeatures();
}
