/*
 * Watches WebView console output for links and starts downloads from them. Each URL found in an
 * HTML-unescaped console message is downloaded as .jpg when its extension maps to an image MIME
 * type, or as .mp4 when no MIME type resolves but the URL contains "token=". URLs containing the
 * Play Store address are skipped, and any exception closes the fragment's dialog and shows an
 * error toast.
 */
package unnamed

import android.util.Log
import android.webkit.ConsoleMessage
import android.webkit.MimeTypeMap.getFileExtensionFromUrl
import android.webkit.MimeTypeMap.getSingleton
import android.webkit.WebChromeClient
import java.lang.System.err
import org.apache.commons.lang3.StringEscapeUtils
import rose.photo.frame.flower.editor.R
import rose.photo.frame.flower.editor.downloader.utils.DownloadFileMain
import rose.photo.frame.flower.editor.downloader.utils.iUtils.ShowToast
import rose.photo.frame.flower.editor.downloader.utils.iUtils.extractUrls

class ChromeClient(private val fragment: DownloadMainFragment) : WebChromeClient() {

    /**
     * HTML entities are unescaped first, so "&amp;" in a logged link becomes "&" before URLs are
     * extracted.
     */
    override fun onConsoleMessage(consoleMessage: ConsoleMessage): Boolean {
        // One try covers every URL, so an exception on one link stops the remaining links and
        // shows a single toast.
        try {
            Log.d("chromium-A-WebView-insta", consoleMessage.message())
            val unescaped = StringEscapeUtils.unescapeHtml4(consoleMessage.message())
            val urlss = extractUrls(unescaped)
            for (i in urlss.indices) {
                Log.d("chromium-A-WebView-insta URLSS=", urlss[i])
                // The name is rebuilt per URL from the current millis, so two links handled in the
                // same millisecond get the same name.
                val fileName = "Instagram_webvv_" + System.currentTimeMillis()
                var mimeType: String?
                mimeType = try {
                    val extension = getFileExtensionFromUrl(urlss[i])
                    getSingleton().getMimeTypeFromExtension(extension)
                } catch (e: Exception) {
                    null
                }
                err.println("chromium 5 = $mimeType")
                if (!urlss[i].contains("https://play.google.com")) {
                    if (mimeType != null) {
                        Log.d("chromium-A-WebView-insta SuccessIMG=", urlss[i])
                        // A known non-image type, such as video/mp4, is logged as a success but
                        // nothing is downloaded.
                        if (mimeType.startsWith("image/")) {
                            DownloadFileMain.startDownloading(
                                fragment.myselectedActivity,
                                urlss[i],
                                fileName,
                                ".jpg"
                            )
                        }
                    } else if (urlss[i].contains("token=")) {
                        Log.d("chromium-A-WebView-insta SuccessIMG=", urlss[i])
                        DownloadFileMain.startDownloading(
                            fragment.myselectedActivity,
                            urlss[i],
                            fileName,
                            ".mp4"
                        )
                    }
                }
            }
        } catch (e: Exception) {
            fragment.dismissMyDialogFrag()
            err.println("workkkkkkkkk 5 " + e.message)
            e.printStackTrace()
            ShowToast(
                fragment.myselectedActivity!!,
                fragment.getString(R.string.error_occ)
            )
        }
        // Returning true reports the message as handled, so the WebView does not log it itself as
        // well.
        return true
    }
}
