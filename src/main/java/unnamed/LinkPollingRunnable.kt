/*
 * Polls the WebView for download links. Each run evaluates a script on the UI thread that gathers
 * every anchor's href, keeps those pointing at the configured download host or containing
 * "scontent" or "cdninstagram", and sorts them into the shared photo and video lists, then reposts
 * itself every 3.5 seconds. The first time either list is non-empty, it cancels the handler's
 * pending posts, sets isDownloadStarted[0], removes duplicates and starts a download for every
 * link. Until then the lists keep growing across polls.
 */
package unnamed

import android.os.Handler
import android.util.Log
import kotlin.jvm.internal.Ref
import org.json.JSONTokener
import rose.photo.frame.flower.editor.downloader.utils.DownloadFileMain
import rose.photo.frame.flower.editor.downloader.utils.iUtils

class LinkPollingRunnable(
    private val fragment: DownloadMainFragment,
    private val handler: Handler,
    private val listOfLinkPhotos: Ref.ObjectRef<ArrayList<String>>,
    private val listOfLinkVideos: Ref.ObjectRef<ArrayList<String>>,
    private val isDownloadStarted: BooleanArray
) : Runnable {

    private fun evaluateLinksScript() {
        // The script joins the hrefs with "@_@" and slices off the trailing three-character
        // separator. The callback receives the result JSON-encoded, so it is decoded first.
        fragment.webViewInsta.evaluateJavascript("(function() { var text='';var aaa = document.getElementsByTagName('a');for (var i = 0; i < aaa.length; i++) {  text += aaa[i].getAttribute('href')+'@_@';}var withoutLast3 = text.slice(0, -3);return withoutLast3+''; })();") {
            // For example, hrefs "a" and "b" give "a@_@b@_@", which is sliced to "a@_@b",
            // delivered as a quoted JSON string and split into ["a","b"]. With no anchors, the
            // single empty string matches no filter.
            val links = JSONTokener(it).nextValue().toString().split("@_@")
            val downloadHost = iUtils.setting(iUtils.downloadgramDlUrlKey, "https://dl.downloadgram.org")
            links.forEach { lnk ->
                if (lnk.contains(downloadHost) || lnk.contains("scontent") || lnk.contains("cdninstagram")) {
                    // ".jpg" is checked first, so a link containing both goes to photos, and a
                    // host link without ".jpg" counts as video.
                    if (lnk.contains(".jpg")) {
                        Log.d("HTMLimg", "" + lnk)
                        listOfLinkPhotos.element.add(lnk)
                    } else if (lnk.contains(".mp4") || lnk.startsWith(downloadHost)) {
                        Log.d("HTML vid", "" + lnk)
                        listOfLinkVideos.element.add(lnk)
                    }
                }
            }
            if (!isDownloadStarted[0] && (listOfLinkVideos.element.size > 0 || listOfLinkPhotos.element.size > 0)) {
                fragment.dismissMyDialogFrag()
                // Clears the repost queued by run, ending the loop, while isDownloadStarted stops
                // any later callback from starting a second batch.
                handler.removeCallbacksAndMessages(null)
                isDownloadStarted[0] = true
                listOfLinkVideos.element =
                    iUtils.removeDuplicates(listOfLinkVideos.element)
                listOfLinkPhotos.element =
                    iUtils.removeDuplicates(listOfLinkPhotos.element)
                listOfLinkVideos.element.forEach { linkVideo ->
                    DownloadFileMain.startDownloading(
                        fragment.myselectedActivity!!,
                        linkVideo,
                        fragment.myInstaUsername + "_instagram_" + System.currentTimeMillis() + "_" + iUtils.getVideoFilenameFromURL(
                            linkVideo
                        ),
                        ".mp4"
                    )
                }
                listOfLinkPhotos.element.forEach { linkPhoto ->

                    DownloadFileMain.startDownloading(
                        fragment.myselectedActivity!!,
                        linkPhoto,
                        fragment.myInstaUsername + "_instagram_" + System.currentTimeMillis() + "_" + iUtils.getImageFilenameFromURL(
                            linkPhoto
                        ), ".png"
                    )
                }

            }
        }
    }

    override fun run() {
        // WebView calls must happen on the UI thread, so the script is run through runOnUiThread
        // whatever thread handler runs on.
        fragment.myselectedActivity!!.runOnUiThread { evaluateLinksScript() }
        // Reposts itself every 3500 ms until removeCallbacksAndMessages clears it.
        handler.postDelayed(this, 3500)
    }
}
