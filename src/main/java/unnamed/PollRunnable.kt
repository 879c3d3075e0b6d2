/*
 * Repeatedly asks the loaded page for its link targets and starts downloads once any qualify. run
 * schedules a page query on the UI thread and reposts itself every 2000 ms; the query's result
 * goes to processHtml, which sorts the hrefs into the shared video and photo lists. The first pass
 * that finds anything closes the dialog, clears the handler's queue and sets the shared
 * isDownloadStarted flag, so the downloads start only once.
 */
package unnamed

import android.os.Handler
import android.util.Log
import kotlin.jvm.internal.Ref
import org.json.JSONTokener
import rose.photo.frame.flower.editor.downloader.utils.DownloadFileMain
import rose.photo.frame.flower.editor.downloader.utils.iUtils

/**
 * Polls the page every 2 seconds for result links and starts the downloads once any are found.
 */
class PollRunnable(
    private val fragment: DownloadMainFragment,
    private val handler: Handler,
    private val listoflink_videos: ArrayList<String>,
    private val listoflink_photos: ArrayList<String>,
    private val isDownloadStarted: Ref.BooleanRef
) : Runnable {

    /**
     * The repost happens even when the activity is null, so polling continues until processHtml
     * clears the handler's queue.
     */
    override fun run() {
        fragment.myselectedActivity?.runOnUiThread {
            evaluateLinks(fragment, listoflink_videos, listoflink_photos, isDownloadStarted, handler)
        }
        handler.postDelayed(this, 2000)
    }

    /**
     * Runs the href query asynchronously and hands its string result to processHtml in the
     * callback. An anchor without an href contributes the text "null", and slice(0, -3) drops the
     * separator after the last entry.
     */
    private fun evaluateLinks(
        fragment: DownloadMainFragment,
        listoflink_videos: ArrayList<String>,
        listoflink_photos: ArrayList<String>,
        isDownloadStarted: Ref.BooleanRef,
        handler2: Handler
    ) {
        // Collects all anchor hrefs of the page, joined by "@_@"
        fragment.webViewInsta.evaluateJavascript(
            "(function() { var text='';var aaa = document.getElementsByTagName('a');for (var i = 0; i < aaa.length; i++) {  text += aaa[i].getAttribute('href')+'@_@';}var withoutLast3 = text.slice(0, -3);return withoutLast3+''; })();"
        ) { s ->
            processHtml(
                fragment,
                listoflink_videos,
                listoflink_photos,
                isDownloadStarted,
                handler2,
                s
            )
        }
    }

    private fun processHtml(
        fragment: DownloadMainFragment,
        listoflink_videos: ArrayList<String>,
        listoflink_photos: ArrayList<String>,
        isDownloadStarted: Ref.BooleanRef,
        handler2: Handler,
        s: String
    ) {
        // Clicks the element with id closeModalBtn on every pass; the script's result is ignored,
        // and a missing element only makes the script fail inside the page.
        fragment.webViewInsta.evaluateJavascript("javascript:(function() { var bbb = document.getElementById('closeModalBtn');bbb.click();})();") {
        }

        // The result comes JSON-encoded, so it is decoded first. An empty result still splits into
        // one empty entry, which neither filter below accepts.
        val urlss = JSONTokener(s).nextValue().toString().split("@_@").toTypedArray()
        for (value in urlss) {
            if (value.contains("/?token=")) {
                if (!value.contains("/instagram-story-download") && !value.contains("/instagram-reels-video-download") && !value.contains(
                        "/instagram-photo-download"
                    ) && !value.contains("/instagram-story-viewer")
                ) {
                    Log.d("HTML vid", "" + value)
                    listoflink_videos.add(value)
                }
            }

            if (value.contains("instagram")) {
                if (!value.contains("/?token=") && !value.contains("/instagram-story-download") && !value.contains(
                        "/instagram-reels-video-download"
                    ) && !value.contains(
                        "/instagram-photo-download"
                    ) && !value.contains("/instagram-story-viewer")
                ) {
                    Log.d("HTMLimg", "" + value)
                    listoflink_photos.add(value)
                }
            }
        }

        // The flag stops a second batch from a callback already in flight after the queue was
        // cleared; the lists keep growing on later passes but are not downloaded again.
        if (!isDownloadStarted.element && (listoflink_videos.size > 0 || listoflink_photos.size > 0)) {
            fragment.dismissMyDialogFrag()
            handler2.removeCallbacksAndMessages(null)
            isDownloadStarted.element = true

            // Each name combines the fragment's username, the current millis and a name derived
            // from the URL; videos get .mp4 and photos get .png.
            for (value in listoflink_videos) {
                DownloadFileMain.startDownloading(
                    fragment.myselectedActivity!!,
                    value,
                    (fragment.myInstaUsername + "_instagram_" + System.currentTimeMillis()
                        .toString() + "_" + iUtils.getVideoFilenameFromURL(value)),
                    ".mp4"
                )
            }
            for (value in listoflink_photos) {
                DownloadFileMain.startDownloading(
                    fragment.myselectedActivity!!,
                    value,
                    (fragment.myInstaUsername + "_instagram_" + System.currentTimeMillis()
                        .toString() + "_" + iUtils.getImageFilenameFromURL(value)),
                    ".png"
                )
            }
        }
    }
}
