/*
 * Runs a sign-in page in a web view and turns its cookies into a stored login. After each page
 * load the refresh spinner stops and the cookies for that page's URL are checked. On the first
 * load where both ds_user_id and sessionid are present and non-empty, the login is saved through
 * SharedPrefsForInstagram along with the full cookie string, the cookie string is also placed in
 * iUtils.myInstagramTempCookies for later requests, and the screen closes. Back moves through the
 * web view's history before it leaves the screen.
 */
package rose.photo.frame.flower.editor.downloader.activities;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import app.binding.LoginInstagramBinding;
import rose.photo.frame.flower.editor.downloader.instawithlogin.ModelInstagramPref;
import rose.photo.frame.flower.editor.downloader.utils.SharedPrefsForInstagram;
import rose.photo.frame.flower.editor.downloader.utils.iUtils;

/**
 * Instagram's own login page (at the configured Instagram address) in a web view. Once the signed-in session cookies appear, they are
 * stored through SharedPrefsForInstagram and iUtils.myInstagramTempCookies, and the activity
 * finishes with RESULT_OK (request 200 of the downloader). Pull to refresh reloads the page.
 */
public class InstagramLoginActivity extends AppCompatActivity {

    public static final String LOGIN_URL = "https://www.instagram.com/accounts/login/";

    private LoginInstagramBinding binding;
    /**
     * Set once a login is stored, so any later onPageFinished call does not write the preferences
     * again or call finish a second time.
     */
    private boolean loginSaved;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = LoginInstagramBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        CookieManager cookieManager = CookieManager.getInstance();
        // Cookies must be accepted, or the session cookies set by the page never reach
        // CookieManager, where saveLoginIfSignedIn reads them.
        cookieManager.setAcceptCookie(true);
        cookieManager.setAcceptThirdPartyCookies(binding.webView, true);

        WebSettings settings = binding.webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        binding.webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                binding.swipeRefreshLayout.setRefreshing(false);
                // Checked after every load, not just the first, because signing in ends on a
                // different page than the login form.
                saveLoginIfSignedIn(url);
            }
        });
        binding.swipeRefreshLayout.setOnRefreshListener(() -> binding.webView.reload());
        // requestUrl swaps the default Instagram host for the configured address, so the cookies
        // are later read for whatever URL actually finished loading.
        binding.webView.loadUrl(iUtils.requestUrl(LOGIN_URL));
    }

    /**
     * Instagram sets ds_user_id and sessionid once the user is signed in.
     */
    private void saveLoginIfSignedIn(String url) {
        if (loginSaved) {
            return;
        }
        String cookies = CookieManager.getInstance().getCookie(url);
        String userId = cookieValue(cookies, "ds_user_id");
        String sessionId = cookieValue(cookies, "sessionid");
        // An empty value counts as signed out, so a cookie sent with no value, such as
        // "sessionid=", is ignored.
        if (userId == null || userId.isEmpty() || sessionId == null || sessionId.isEmpty()) {
            return;
        }
        loginSaved = true;
        new SharedPrefsForInstagram(this).setPreference(new ModelInstagramPref(userId, sessionId, cookies));
        iUtils.myInstagramTempCookies = cookies;
        setResult(Activity.RESULT_OK);
        finish();
    }

    /**
     * Cookie strings look like "ds_user_id=42; sessionid=abc". Each part is trimmed and matched on
     * name + "=", so a request for "sessionid" gives "abc" and does not match a longer name that
     * merely contains it. Everything after the first "=" is kept, and null is returned for a null
     * string or a missing name.
     */
    private static String cookieValue(String cookies, String name) {
        if (cookies == null) {
            return null;
        }
        for (String part : cookies.split(";")) {
            String pair = part.trim();
            if (pair.startsWith(name + "=")) {
                return pair.substring(name.length() + 1);
            }
        }
        return null;
    }

    @Override
    public void onBackPressed() {
        if (binding.webView.canGoBack()) {
            binding.webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
