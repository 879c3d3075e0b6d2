/*
 * Drives the page loaded in the fragment's WebView. When a page finishes loading, it types the
 * input text into the first input field, clicks the sixth button, and then posts a PollRunnable on
 * the shared handler to run 2000 ms later and collect the result links. Loading errors close the
 * dialog with an error toast, and every link navigation is kept in the same WebView. Requests
 * whose URL contains "google" or "facebook" get an empty text response instead. The handler, link
 * lists and isDownloadStarted flag are handed unchanged to the PollRunnable.
 */
package unnamed

import android.os.Handler
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import java.io.ByteArrayInputStream
import kotlin.jvm.internal.Ref
import org.json.JSONObject

class WebClient(
    private val inputText: String,
    private val fragment: DownloadMainFragment,
    private val handler: Handler,
    private val listoflink_videos: ArrayList<String>,
    private val listoflink_photos: ArrayList<String>,
    private val isDownloadStarted: Ref.BooleanRef
) : WebViewClient() {

    private companion object {
        private const val POLL_INTERVAL = 2000L
    }

    /**
     * The s argument, the script's result, is not used; only the delayed start matters.
     */
    private fun scheduleDownloadPoll(
        handler2: Handler,
        fragment: DownloadMainFragment,
        listoflink_videos: ArrayList<String>,
        listoflink_photos: ArrayList<String>,
        isDownloadStarted: Ref.BooleanRef,
        s: String?
    ) {
        try {
            handler2.postDelayed(
                PollRunnable(fragment, handler2, listoflink_videos, listoflink_photos, isDownloadStarted),
                POLL_INTERVAL
            )
        } catch (e: Exception) {
            e.printStackTrace()
            fragment.dismissMyDialogErrorToastFrag()
        }
    }

    /**
     * Every finished page load, including navigations inside the page, posts another PollRunnable
     * that shares the same lists and flag.
     */
    override fun onPageFinished(view: WebView, url: String?) {
        super.onPageFinished(view, url)
        try {
            // Fills the first input with the text and presses the submit button
            val evalJs =
                "javascript:(function() { var ell = document.getElementsByTagName('input');ell[0].value =${JSONObject.quote(inputText)};var bbb = document.getElementsByTagName('button');bbb[5].click();})();"
            fragment.webViewInsta.evaluateJavascript(
                evalJs
            ) {
                scheduleDownloadPoll(
                    handler,
                    fragment,
                    listoflink_videos,
                    listoflink_photos,
                    isDownloadStarted,
                    it
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
            fragment.dismissMyDialogErrorToastFrag()
        }
    }

    @Suppress("DEPRECATION")
    override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
        super.onReceivedError(view, errorCode, description, failingUrl)
        fragment.dismissMyDialogErrorToastFrag()
    }

    override fun shouldInterceptRequest(
        view: WebView?,
        request: WebResourceRequest?
    ): WebResourceResponse? {
        return super.shouldInterceptRequest(view, request)
    }

    /**
     * Loads each URL into this same view and returns true so the default handling does not also
     * run; a null url throws.
     */
    override fun shouldOverrideUrlLoading(view: WebView, url: String?): Boolean {
        view.loadUrl(url!!)
        return true
    }

    // Answers requests to google and facebook with an empty response
    override fun shouldInterceptRequest(view: WebView?, url: String?): WebResourceResponse? {
        // The match is on a substring anywhere in the URL, so any URL that merely contains
        // "google", for example in a query parameter, is also answered with the empty response.
        return if (url!!.contains("google") || url.contains("facebook")) {
            WebResourceResponse("text/plain", "UTF-8", ByteArrayInputStream("".toByteArray()))
        } else {
            super.shouldInterceptRequest(view, url)
        }
    }

    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        return super.shouldOverrideUrlLoading(view, request)
    }

    override fun onLoadResource(view: WebView?, url: String?) {
        super.onLoadResource(view, url)
    }
}
