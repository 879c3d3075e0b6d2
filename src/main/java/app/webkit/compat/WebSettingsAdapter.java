package app.webkit.compat;

import org.chromium.support_lib_boundary.WebSettingsBoundaryInterface;

/**
 * Wraps the support-library boundary settings object; calls are forwarded directly, with no
 * feature check.
 */
public class WebSettingsAdapter {

    /**
     * The boundary WebSettings implementation.
     */
    private final WebSettingsBoundaryInterface settings;

    /**
     * Constructor to wrap WebSettingsBoundaryInterface.
     *
     * @param settings the actual WebSettings implementation
     */
    public WebSettingsAdapter(WebSettingsBoundaryInterface settings) {
        this.settings = settings;
    }

    /**
     * Set the dark mode force darkening state.
     *
     * @param forceDarkMode force darkening state.
     */
    public void setForceDark(int forceDarkMode) {
        settings.setForceDark(forceDarkMode);
    }
}
