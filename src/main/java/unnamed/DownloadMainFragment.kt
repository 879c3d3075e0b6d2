package unnamed

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.webkit.WebView
import androidx.fragment.app.Fragment
import ads.AdManager
import app.ads.AdConfig
import app.binding.DownloaderBinding
import app.prefs.AppConfig
import app.prefs.PrefStore
import kotlin.jvm.internal.Ref
import rose.photo.frame.flower.editor.R
import rose.photo.frame.flower.editor.downloader.activities.InstagramLoginActivity
import rose.photo.frame.flower.editor.downloader.utils.SharedPrefsForInstagram
import rose.photo.frame.flower.editor.downloader.utils.iUtils

/**
 * The downloader's main screen: a pasted Instagram post or reel link is fetched and its media are
 * handed to DownloadFileMain. The worker threads in this package read and write the members below
 * and report back through dismissMyDialogFrag / dismissMyDialogErrorToastFrag.
 *
 * Order of attempts: the instabig lookup (InstaLoginFetchThread); with a stored Instagram login the
 * post's JSON with the login cookie (downloadInstagramImageOrVideodata_old, InstaDownloadThread,
 * then downloadInstagramImageOrVideodata, DownloadMediaThread); last, the downloadgram.org page in
 * the hidden web view (InstaWebViewClient). The addresses are the app's settings (iUtils keys); a
 * pasted Instagram link is requested at the configured Instagram address.
 *
 * "Download private media" is the Instagram login: ticking it opens InstagramLoginActivity (request
 * 200), clearing it forgets the stored login.
 */
class DownloadMainFragment : Fragment() {

    var myselectedActivity: Activity? = null
    var myInstaUsername: String = ""
    var myVideoUrlIs: String = ""
    var myPhotoUrlIs: String = ""

    /** Off-screen web view that runs the web-page fallback. */
    lateinit var webViewInsta: WebView

    private var binding: DownloaderBinding? = null
    private var pastedLink = ""
    private val handler = Handler(Looper.getMainLooper())

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        myselectedActivity = activity
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val b = DownloaderBinding.inflate(inflater, container, false)
        binding = b
        webViewInsta = WebView(requireContext())
        webViewInsta.settings.javaScriptEnabled = true
        webViewInsta.settings.domStorageEnabled = true
        webViewInsta.webChromeClient = ChromeClient(this)

        b.pbFetchingVideo.visibility = View.GONE
        loadNativeAd(b)
        b.ivBack.setOnClickListener { myselectedActivity!!.onBackPressed() }
        b.btnDownload.setOnClickListener { onDownloadClicked() }
        b.chkDownloadPrivateMedia.isChecked = SharedPrefsForInstagram(myselectedActivity!!).preference != null
        b.chkDownloadPrivateMedia.setOnCheckedChangeListener { _, checked -> onPrivateMediaChecked(checked) }
        return b.root
    }

    /**
     * Native ad of placement "Native_Video_Download_Main_Fragment" under the link field, with the
     * shimmer shown while it loads; none for premium users.
     */
    private fun loadNativeAd(b: DownloaderBinding) {
        if (PrefStore.getBoolean(AppConfig.premiumUserKey, false)) {
            return
        }
        AdConfig.init(myselectedActivity!!, false)
        if (AdConfig.nativeVideoDownloadMainFragmentShow == "Google") {
            b.linearAd.visibility = View.VISIBLE
            b.shimmerView.root.visibility = View.VISIBLE
            AdManager.loadNativeAd(
                myselectedActivity!!, b.linearAd, b.shimmerView.root,
                AdConfig.nativeGoogleId1, AdConfig.nativeGoogleId2, AdConfig.nativeGoogleId3,
                AdConfig.nativeVideoDownloadMainFragmentShow, R.layout.top_on_300dp, null
            )
        }
    }

    private fun onPrivateMediaChecked(checked: Boolean) {
        val prefs = SharedPrefsForInstagram(myselectedActivity!!)
        if (!checked) {
            prefs.clearSharePrefs()
            iUtils.myInstagramTempCookies = ""
        } else if (prefs.preference == null) {
            startActivityForResult(Intent(myselectedActivity!!, InstagramLoginActivity::class.java), 200)
        }
    }

    private fun onDownloadClicked() {
        val b = binding ?: return
        val links = iUtils.extractUrls(b.etUrl.text.toString())
        val link = links.firstOrNull { it.contains("instagram.com") }
        if (link == null) {
            iUtils.ShowToast(requireContext(), getString(R.string.error_occ))
            return
        }
        val imm = requireContext().getSystemService(InputMethodManager::class.java)
        imm?.hideSoftInputFromWindow(b.etUrl.windowToken, 0)
        showMyDialogFrag()
        myInstaUsername = ""
        pastedLink = postUrl(link)
        loadStoredCookies()
        InstaLoginFetchThread(pastedLink, this).start()
    }

    /** The stored login's cookies, for the threads that send iUtils.myInstagramTempCookies. */
    private fun loadStoredCookies() {
        val pref = SharedPrefsForInstagram(myselectedActivity!!).preference
        if (pref?.PREFERENCE_COOKIES != null) {
            iUtils.myInstagramTempCookies = pref.PREFERENCE_COOKIES
        }
    }

    /**
     * The post's JSON with the logged-in cookie, parsed as the private media answer
     * (ModelInstaWithLogin).
     */
    fun downloadInstagramImageOrVideodata_old(url: String, cookie: String) {
        InstaDownloadThread(jsonUrl(url), cookie, userAgentIndex(), this).start()
    }

    /**
     * With a cookie, the post's JSON parsed as the public answer (ModelInstagramResponse); with an
     * empty cookie, or none, the web-page fallback.
     */
    fun downloadInstagramImageOrVideodata(url: String?, cookie: String) {
        if (url == null) {
            dismissMyDialogErrorToastFrag()
            return
        }
        if (cookie.isNotEmpty()) {
            DownloadMediaThread(jsonUrl(url), cookie, userAgentIndex(), this).start()
        } else {
            myselectedActivity?.runOnUiThread { if (binding != null) loadThroughWebPage(pastedLink) }
        }
    }

    private fun loadThroughWebPage(url: String) {
        webViewInsta.webViewClient = InstaWebViewClient(
            url,
            BooleanArray(1),
            this,
            handler,
            Ref.ObjectRef<ArrayList<String>>().apply { element = ArrayList() },
            Ref.ObjectRef<ArrayList<String>>().apply { element = ArrayList() },
            BooleanArray(1)
        )
        webViewInsta.loadUrl(iUtils.setting(iUtils.downloadgramUrlKey, WEB_FALLBACK_PAGE))
    }

    private fun showMyDialogFrag() {
        binding?.pbFetchingVideo?.visibility = View.VISIBLE
        binding?.btnDownload?.isEnabled = false
    }

    fun dismissMyDialogFrag() {
        myselectedActivity?.runOnUiThread {
            binding?.pbFetchingVideo?.visibility = View.GONE
            binding?.btnDownload?.isEnabled = true
        }
    }

    fun dismissMyDialogErrorToastFrag() {
        dismissMyDialogFrag()
        val activity = myselectedActivity ?: return
        iUtils.ShowToastError(activity, activity.getString(R.string.error_occ))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 200: back from InstagramLoginActivity; a saved login retries a pasted link.
        if (requestCode == 200) {
            val b = binding ?: return
            b.chkDownloadPrivateMedia.isChecked = resultCode == Activity.RESULT_OK
            if (resultCode == Activity.RESULT_OK && b.etUrl.text.isNotBlank()) {
                onDownloadClicked()
            }
        }
    }

    override fun onDestroyView() {
        handler.removeCallbacksAndMessages(null)
        webViewInsta.destroy()
        binding = null
        super.onDestroyView()
    }

    override fun onDetach() {
        myselectedActivity = null
        super.onDetach()
    }

    private fun userAgentIndex(): Int = (iUtils.UserAgentsList.indices).random()

    companion object {
        /** Page whose form the web-page fallback fills in (InstaWebViewClient), unless set. */
        const val WEB_FALLBACK_PAGE = "https://downloadgram.org/"

        /** The link without query, ending in "/": https://www.instagram.com/p/CODE/ */
        fun postUrl(url: String): String {
            var clean = url.substringBefore('?').substringBefore('#')
            if (!clean.endsWith("/")) {
                clean += "/"
            }
            return clean
        }

        /** The post's JSON address, at the configured Instagram address. */
        fun jsonUrl(url: String): String = iUtils.requestUrl(postUrl(url)) + "?__a=1&__d=dis"
    }
}
