/*
 * Describes a WebView feature by its public and internal names and decides whether it can be used.
 * Each subclass's platform check runs first; failing that, the internal name is looked up in the
 * feature list the WebView provider reports. Every instance registers itself in a shared set when
 * built, and getAllFeatures exposes that set read-only. The provider list is fetched once, on the
 * first provider lookup.
 */
package app.webkit.compat;

import android.os.Build;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import androidx.webkit.internal.ConditionallySupportedFeature;

import org.chromium.support_lib_boundary.util.BoundaryInterfaceReflectionUtil;

public abstract class WebViewFeature implements ConditionallySupportedFeature {

    private final String name;
    private final String internalName;

    private static final Set<WebViewFeature> instances = new HashSet<>();

    WebViewFeature(String name, String internalName) {
        this.name = name;
        this.internalName = internalName;
        // Because registration happens in the constructor, every feature of every subclass appears
        // in getAllFeatures; equality is by identity, so two features with the same names are both
        // kept.
        instances.add(this);
    }

    @Override
    public String getPublicFeatureName() {
        return name;
    }

    public boolean isSupportedByWebView() {
        return BoundaryInterfaceReflectionUtil.containsFeature(SupportedFeaturesHolder.supportedFeatures,
                internalName);
    }

    public abstract boolean isSupportedByPlatform();

    @Override
    public boolean isSupported() {
        // Because the platform is checked first, the provider list loads only when that check
        // fails; for example, a FeatureApi28 on SDK 29 returns true without it.
        return isSupportedByPlatform() || isSupportedByWebView();
    }

    public static Set<WebViewFeature> getAllFeatures() {
        // A read-only view that also reflects features created later.
        return Collections.unmodifiableSet(instances);
    }

    public static final class AlwaysSupportedFeature extends WebViewFeature {

        AlwaysSupportedFeature(String name, String internalName) {
            super(name, internalName);
        }

        @Override
        public boolean isSupportedByPlatform() {
            return true;
        }
    }

    /**
     * The platform never supports this, so only the provider's list decides.
     */
    public static final class UnsupportedFeature extends WebViewFeature {

        UnsupportedFeature(String name, String internalName) {
            super(name, internalName);
        }

        @Override
        public boolean isSupportedByPlatform() {
            return false;
        }
    }

    public static final class FeatureApi24 extends WebViewFeature {

        FeatureApi24(String name, String internalName) {
            super(name, internalName);
        }

        @Override
        public boolean isSupportedByPlatform() {
            // On SDK 23 this is false, and isSupported falls back to the provider list.
            return Build.VERSION.SDK_INT >= 24;
        }
    }

    public static final class FeatureApi26 extends WebViewFeature {

        FeatureApi26(String name, String internalName) {
            super(name, internalName);
        }

        @Override
        public boolean isSupportedByPlatform() {
            return Build.VERSION.SDK_INT >= 26;
        }
    }

    public static final class FeatureApi27 extends WebViewFeature {

        FeatureApi27(String name, String internalName) {
            super(name, internalName);
        }

        @Override
        public boolean isSupportedByPlatform() {
            return Build.VERSION.SDK_INT >= 27;
        }
    }

    public static final class FeatureApi28 extends WebViewFeature {

        FeatureApi28(String name, String internalName) {
            super(name, internalName);
        }

        @Override
        public boolean isSupportedByPlatform() {
            return Build.VERSION.SDK_INT >= 28;
        }
    }

    public static final class FeatureApi29 extends WebViewFeature {

        FeatureApi29(String name, String internalName) {
            super(name, internalName);
        }

        @Override
        public boolean isSupportedByPlatform() {
            return Build.VERSION.SDK_INT >= 29;
        }
    }

    /**
     * As a holder class it is initialised on first access, so the provider is queried once,
     * lazily, and its array is copied into a set for lookups.
     */
    private static class SupportedFeaturesHolder {
        static final Set<String> supportedFeatures = new HashSet<>(Arrays.asList(
                WebViewFeatures.getProvider()
                    .getSupportedFeatures()));
    }
}
