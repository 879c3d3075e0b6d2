/*
 * Implements FeatureProvider on top of a WebView provider factory boundary object and passes both
 * calls through to it.
 */
package app.webkit.compat;

import org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface;
import org.chromium.support_lib_boundary.WebkitToCompatConverterBoundaryInterface;

import org.chromium.support_lib_boundary.util.BoundaryInterfaceReflectionUtil;

public class BoundaryFeatureProvider implements FeatureProvider {

    final WebViewProviderFactoryBoundaryInterface boundaryFactory;
    public BoundaryFeatureProvider(WebViewProviderFactoryBoundaryInterface factory) {
        boundaryFactory = factory;
    }

    public WebkitToCompatConverterBoundaryInterface getWebkitToCompatConverter() {
        // The factory returns an untyped object, which the reflection utility adapts to the
        // converter interface before it is returned.
        return BoundaryInterfaceReflectionUtil.castToSuppLibClass(WebkitToCompatConverterBoundaryInterface.class,
                boundaryFactory.getWebkitToCompatConverter());
    }

    public String[] getSupportedFeatures() {
        return boundaryFactory.getSupportedFeatures();
    }
}
