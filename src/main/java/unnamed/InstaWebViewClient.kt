/*
 * Drives a web page in the WebView. Once a page finishes loading, it fills the element with id
 * 'url' with targetUrl, clicks the 'submit' element and schedules LinkPollingRunnable on handler
 * three seconds later to collect the result links. The one-element arrays isDownloadClicked and
 * isDownloadStarted and the two Ref lists are shared with that poller and the caller, so this
 * state lasts across callbacks. Load errors close the dialog with an error toast, and requests
 * whose URL mentions google or facebook get an empty body.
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

class InstaWebViewClient(
    private val targetUrl: String,
    private val isDownloadClicked: BooleanArray,
    private val fragment: DownloadMainFragment,
    private val handler: Handler,
    private val listOfLinkPhotos: Ref.ObjectRef<ArrayList<String>>,
    private val listOfLinkVideos: Ref.ObjectRef<ArrayList<String>>,
    private val isDownloadStarted: BooleanArray
) : WebViewClient() {

    override fun onPageFinished(view: WebView, url: String) {
        super.onPageFinished(view, url)

        try {
            // Fills the page's url field and submits the form
            val js =
                "javascript:(function() { var ell = document.getElementById('url');ell.value =" + JSONObject.quote(targetUrl) + ";var bbb = document.getElementById('submit');bbb.click();})();"
            // onPageFinished can fire for every load, and the flag set in the callback keeps the
            // form from being submitted again once the script has run.
            if (!isDownloadClicked[0]) {
                fragment.webViewInsta.evaluateJavascript(js) {
                    isDownloadClicked[0] = true
                    try {
                        // Waits 3000 ms after the click before the first poll, giving the page
                        // time to produce its links.
                        handler.postDelayed(
                            LinkPollingRunnable(
                                fragment,
                                handler,
                                listOfLinkPhotos,
                                listOfLinkVideos,
                                isDownloadStarted
                            ), 3000
                        )
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                        fragment.dismissMyDialogErrorToastFrag()
                    }
                }
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
            fragment.dismissMyDialogErrorToastFrag()
        }
    }

    override fun onReceivedError(view: WebView, errorCode: Int, description: String, failingUrl: String) {
        super.onReceivedError(view, errorCode, description, failingUrl)
        // Any load error ends the attempt with the error toast.
        fragment.dismissMyDialogErrorToastFrag()
    }

    override fun shouldInterceptRequest(view: WebView, request: WebResourceRequest): WebResourceResponse? {
        return super.shouldInterceptRequest(view, request)
    }

    override fun shouldInterceptRequest(view: WebView?, url: String?): WebResourceResponse? {
        // Answers google and facebook requests with an empty response
        if (url!!.contains("google") || url.contains("facebook")) {
            val emptyResponse = "".toByteArray()
            val responseInputStream = ByteArrayInputStream(emptyResponse)
            return WebResourceResponse(
                "text/plain", "UTF-8",
                responseInputStream
            )
        }
        return super.shouldInterceptRequest(view, url)

    }

    override fun onLoadResource(view: WebView, url: String) {
        super.onLoadResource(view, url)

    }

    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {

        // Returning false lets the WebView load every navigation itself.
        return false
    }

    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        return super.shouldOverrideUrlLoading(view, url)
    }
}
