/*
 * Fetches a post's JSON with a given cookie and one of the user agents in iUtils.UserAgentsList,
 * then starts a download for each video or photo it describes. On status 200, run parses the body
 * into ModelInstagramResponse. A post with edge_sidecar_to_children is a carousel, and each node
 * becomes a download; otherwise the single media is saved as a video or a photo. If parsing or a
 * download throws before any carousel item has started, the fragment is asked to handle the same
 * url again. Any other status hands the url to StoryDownloadThread. The fragment's
 * myInstaUsername, myVideoUrlIs and myPhotoUrlIs fields carry each name and URL into
 * DownloadFileMain.
 */
package unnamed

import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import com.google.gson.Gson
import okhttp3.OkHttpClient
import okhttp3.Request
import rose.photo.frame.flower.editor.R
import rose.photo.frame.flower.editor.downloader.activities.InstagramLoginActivity
import rose.photo.frame.flower.editor.downloader.storymodels.ModelInstagramResponse
import rose.photo.frame.flower.editor.downloader.utils.DownloadFileMain
import rose.photo.frame.flower.editor.downloader.utils.iUtils

/**
 * userAgentIndex must be a valid index into iUtils.UserAgentsList. It is also passed unchanged to
 * StoryDownloadThread.
 */
class DownloadMediaThread(
    private val url: String,
    private val cookie: String,
    private val userAgentIndex: Int,
    private val fragment: DownloadMainFragment
): Thread() {

    override fun run() {
        // This gives the worker thread a Looper, so that calls on it that need a Handler, such as
        // the toast shown on failure, have one to attach to.
        Looper.prepare()

        val client = OkHttpClient().newBuilder()
            .build()

        // The cookie is sent exactly as given, and the User-Agent is the shared list's entry at
        // userAgentIndex.
        val request: Request = Request.Builder()
            .url(url)
            .method("GET", null)
            .addHeader(
                "Cookie",
                cookie
            )
            .addHeader(
                "User-Agent",
                iUtils.UserAgentsList[userAgentIndex]
            )
            .build()
        try {
            val response1 = client.newCall(request).execute()
            System.err.println("workkkkkkkkk 6 " + response1.code)

            // Only status 200 gets the body parsed here; every other status goes to the else
            // branch at the end.
            if (response1.code == 200) {

            // The flag is set once any carousel item has started downloading, and the catch below
            // reads it to decide whether a retry is allowed.
            var myCarouselStarted = false
            try {
                val value = response1.body!!.string()
                System.err.println("workkkkkkkkk 6.78 $value")
                val type = ModelResponseType().type
                val gson = Gson()
                val modelInstagramResponse: ModelInstagramResponse =
                    gson.fromJson(value, type)

                //True is Carousel Images/Videos
                val hasEdgeTrackSidecar =
                    modelInstagramResponse.modelGraphshortcode.shortcode_media.edge_sidecar_to_children != null
                // A non-null edge_sidecar_to_children marks a carousel. A missing
                // modelGraphshortcode or shortcode_media throws here and takes the retry path.
                if (hasEdgeTrackSidecar) {
                    val modelEdgeSidecarToChildren =
                        modelInstagramResponse.modelGraphshortcode.shortcode_media.edge_sidecar_to_children
                    val linkdImages = modelEdgeSidecarToChildren.modelEdNodes
                    // The owner's username plus an underscore prefixes every file name from this
                    // post.
                    this.fragment.myInstaUsername = modelInstagramResponse.modelGraphshortcode.shortcode_media.owner.username + "_"
                    for (j in linkdImages.indices) {
                        // Each node is checked on its own. If is_video is set, video_url is saved
                        // as .mp4; otherwise the last display_resources entry is saved as .png.
                        if (linkdImages[j].modelNode.is_video) {
                            this.fragment.myVideoUrlIs = linkdImages[j].modelNode.video_url
                            DownloadFileMain.startDownloading(
                                this.fragment.myselectedActivity!!, this.fragment.myVideoUrlIs,
                                this.fragment.myInstaUsername + iUtils.getVideoFilenameFromURL(
                                    this.fragment.myVideoUrlIs
                                ),
                                ".mp4"
                            )
                            myCarouselStarted = true
                            try {
                                this.fragment.dismissMyDialogFrag()
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                            this.fragment.myVideoUrlIs = ""
                        } else {
                            // The last display_resources entry is used, so with three entries that
                            // is index 2. An empty list throws, and the retry then depends on
                            // whether an earlier node set myCarouselStarted.
                            this.fragment.myPhotoUrlIs =
                                linkdImages[j].modelNode.display_resources[linkdImages[j].modelNode.display_resources.size - 1].src
                            DownloadFileMain.startDownloading(
                                this.fragment.myselectedActivity!!, this.fragment.myPhotoUrlIs,
                                this.fragment.myInstaUsername + iUtils.getImageFilenameFromURL(
                                    this.fragment.myPhotoUrlIs
                                ),
                                ".png"
                            )
                            // The flag is set only after startDownloading returns, so a failure
                            // inside the first download still allows the retry.
                            myCarouselStarted = true
                            this.fragment.myPhotoUrlIs = ""
                            try {
                                this.fragment.dismissMyDialogFrag()
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    }
                } else {
                    val hasVideo =
                        modelInstagramResponse.modelGraphshortcode.shortcode_media.is_video
                    this.fragment.myInstaUsername =
                        modelInstagramResponse.modelGraphshortcode.shortcode_media.owner.username + "_"
                    // This uses the same choice as for carousel nodes: video_url saved as .mp4, or
                    // the last display_resources entry saved as .png.
                    if (hasVideo) {
                        //True has video
                        this.fragment.myVideoUrlIs =
                            modelInstagramResponse.modelGraphshortcode.shortcode_media.video_url
                        DownloadFileMain.startDownloading(
                            this.fragment.myselectedActivity!!, this.fragment.myVideoUrlIs,
                            this.fragment.myInstaUsername + iUtils.getVideoFilenameFromURL(
                                this.fragment.myVideoUrlIs
                            ),
                            ".mp4"
                        )
                        try {
                            this.fragment.dismissMyDialogFrag()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        this.fragment.myVideoUrlIs = ""
                    } else {
                        //After all this is just Image
                        this.fragment.myPhotoUrlIs =
                            modelInstagramResponse.modelGraphshortcode.shortcode_media.display_resources[modelInstagramResponse.modelGraphshortcode.shortcode_media.display_resources.size - 1].src
                        DownloadFileMain.startDownloading(
                            this.fragment.myselectedActivity!!, this.fragment.myPhotoUrlIs,
                            this.fragment.myInstaUsername + iUtils.getImageFilenameFromURL(
                                this.fragment.myPhotoUrlIs
                            ),
                            ".png"
                        )
                        try {
                            this.fragment.dismissMyDialogFrag()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        this.fragment.myPhotoUrlIs = ""
                    }
                }
                // The body is read again only for logging. Any exception from that read just leads
                // to dismissing the progress dialog, and a failure of that dismissal is ignored.
                val response2 = response1
                try {
                    val value2 = "working errpr \t Value: " + response2.body!!
                        .string()
                    System.out.println(value2)
                } catch (e333: Exception) {
                    try {
                        val s = "response1122334455:   Failed1 " + e333.message
                        System.out.println(s)
                        this.fragment.dismissMyDialogFrag()
                    } catch (e2: Exception) {
                    }
                }


            } catch (eddd:Exception){
                System.err.println("workkkkkkkkk 5nn errrr "+eddd.message)
                // Once some carousel items have started, the retry would download them again.
                if (myCarouselStarted) {
                    eddd.printStackTrace()
                    return
                }
                try{
                    System.err.println("workkkkkkkkk 4")
                    // The retry goes through the fragment with the same url and an empty string as
                    // the second argument.
                    fragment.downloadInstagramImageOrVideodata(
                        url,
                        ""
                    )
                }
                catch (eee2: Exception){
                    // If the retry throws, the progress dialog is dismissed and R.string.error_occ
                    // is shown through iUtils.ShowToast. The login dialog is posted to the UI
                    // thread only if that handling throws too.
                    try {
                        fragment.dismissMyDialogFrag()
                        System.err.println("workkkkkkkkk 5.1")
                        eee2.printStackTrace()
                        iUtils.ShowToast(
                            fragment.myselectedActivity!!,
                            fragment.getString(R.string.error_occ)
                        )
                    }catch (eee2:Exception){
                        eee2.printStackTrace()
                        fragment.myselectedActivity!!.runOnUiThread {
                            showLoginDialog(
                                fragment
                            )
                        }

                    }
                }

                // This is the same logging-only read of the body as after a successful parse,
                // reached whether or not the retry above ran.
                val response2 = response1
                try {
                    val value2 = "working errpr \t Value: " + response2.body!!
                        .string()
                    System.out.println(value2)
                } catch (e333: Exception) {
                    try {
                        val s = "response1122334455:   Failed1 " + e333.message
                        System.out.println(s)
                        this.fragment.dismissMyDialogFrag()
                    } catch (e2: Exception) {
                    }
                }

            }
            } else {
                // A non-200 status starts StoryDownloadThread with the same url and agent index,
                // and this thread only logs the body afterwards.
                StoryDownloadThread(url, userAgentIndex, fragment).start()
                val response2 = response1
                try {
                    val value2 = "working errpr \t Value: " + response2.body!!
                        .string()
                    System.out.println(value2)
                } catch (e333: Exception) {
                    try {
                        val s = "response1122334455:   Failed1 " + e333.message
                        System.out.println(s)
                        this.fragment.dismissMyDialogFrag()
                    } catch (e2: Exception) {
                    }
                }
            }
        } catch (e100: Exception) {
            // Failures of execute, and anything else not caught by the inner handlers, end here.
            // The outcome is dismissMyDialogErrorToastFrag, and any exception from that call is
            // swallowed.
            try {
                val s = "response1122334455:   Failed1 " + e100.message
                System.out.println(s)
                this.fragment.dismissMyDialogErrorToastFrag()
            } catch (e2: Exception) {
            }
        }
    }
    /**
     * The progress dialog is dismissed first, and the two-button alert is built only while the
     * activity isn't finishing.
     */
    private fun showLoginDialog(fragment: DownloadMainFragment) {
        fragment.dismissMyDialogFrag()
        if (!fragment.myselectedActivity!!.isFinishing) {
            val alertDialog = AlertDialog.Builder(fragment.myselectedActivity!!).create()
            alertDialog.setTitle(fragment.getString(R.string.logininsta))
            alertDialog.setMessage(fragment.getString(R.string.urlisprivate))
            alertDialog.setButton(
                AlertDialog.BUTTON_POSITIVE,
                fragment.getString(R.string.logininsta)
            ) { dialog, _ -> onLoginClicked(fragment, dialog, 0) }
            alertDialog.setButton(
                AlertDialog.BUTTON_NEGATIVE,
                fragment.getString(R.string.cancel)
            ) { dialog, _ -> onCancelClicked(dialog, 0) }
            alertDialog.show()
        }
    }

    private fun onLoginClicked(fragment: DownloadMainFragment, dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        // The login screen is opened for a result under request code 200, so the outcome comes
        // back through the fragment.
        fragment.startActivityForResult(
            Intent(
                fragment.myselectedActivity!!,
                InstagramLoginActivity::class.java
            ), 200
        )
    }

    /**
     * Cancel only closes the alert, because the progress dialog is already gone.
     */
    private fun onCancelClicked(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
