/*
 * Fetches a post's JSON on a worker thread and parses it into ModelInstagramResponse. The request
 * sends iUtils.myInstagramTempCookies as the Cookie header and uses the user agent at position
 * index in iUtils.UserAgentsList. From modelGraphshortcode.shortcode_media it either walks each
 * child of edge_sidecar_to_children or takes the single post, and it passes every video or image
 * URL to DownloadFileMain with the owner's username plus "_" as the file-name prefix. Each URL is
 * staged on the fragment's myVideoUrlIs or myPhotoUrlIs, cleared after its download starts, and
 * followed by closing the fragment's progress dialog. A non-200 answer leads to the login prompt,
 * a parse or data error only closes the dialog, and a network failure uses the fragment's
 * error-toast dismiss.
 */
package unnamed

import android.content.DialogInterface
import android.content.Intent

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
 * index picks the user agent from iUtils.UserAgentsList and must be within that list's bounds.
 */
class StoryDownloadThread(private val url :String, private val index:Int, private val myDownloadMainFragment: DownloadMainFragment):Thread()
{

    /**
     * Posted to the UI thread with runOnUiThread. It closes the progress dialog, then shows the
     * login prompt only if the activity is not finishing.
     */
    private fun showLoginDialog() {
        myDownloadMainFragment!!.dismissMyDialogFrag()
        if (!myDownloadMainFragment.myselectedActivity!!.isFinishing) {
            val dialogueClosePopup =
                AlertDialog.Builder(
                    myDownloadMainFragment.myselectedActivity!!
                ).create()

            dialogueClosePopup.setTitle(myDownloadMainFragment.getString(R.string.logininsta))
            dialogueClosePopup.setMessage(myDownloadMainFragment.getString(R.string.urlisprivate))
            dialogueClosePopup.setButton(
                DialogInterface.BUTTON_POSITIVE,
                myDownloadMainFragment.getString(R.string.logininsta)
            ) { dialog, which -> openLoginScreen(dialog, which) }
            dialogueClosePopup.setButton(
                DialogInterface.BUTTON_NEGATIVE,
                myDownloadMainFragment.getString(R.string.cancel)
            ) { dialog, which -> dismissDialog(dialog, which) }
            dialogueClosePopup.show()
        }
    }
    /**
     * Starts InstagramLoginActivity from the fragment with request code 200, so the result is
     * delivered to the fragment.
     */
    private fun openLoginScreen(dialogInterface: DialogInterface, i: Int) {
        dialogInterface.dismiss()
        myDownloadMainFragment.startActivityForResult(
            Intent(
                myDownloadMainFragment.myselectedActivity!!,
                InstagramLoginActivity::class.java
            ),
            200
        )
    }
    /**
     * Cancel button handler; it only closes the prompt.
     */
    private fun dismissDialog(dialogInterface: DialogInterface, i: Int) {
        dialogInterface.dismiss()
    }
    override fun run() {


        // Built with default client settings, so OkHttp's default timeouts apply.
        val myOkhttpClient = OkHttpClient().newBuilder()
            .build()
        // Cookies are read from the shared iUtils.myInstagramTempCookies value at the moment run()
        // builds the request.
        val myRequest: Request = Request.Builder()
            .url(url)
            .method("GET", null)
            .addHeader(
                "Cookie",
                iUtils.myInstagramTempCookies
            )
            .addHeader("User-Agent", iUtils.UserAgentsList[index])
            .build()
        // This try covers execute() and everything after it; IOExceptions from the call go to the
        // final catch.
        try {
            var myResponse =
                myOkhttpClient.newCall(myRequest).execute()
            System.err.println("workkkkkkkkk 6 1 " + myResponse.code)

            // Only a 200 answer is parsed; any other code is treated as needing a login.
            if (myResponse.code == 200) {
                val myModelResponseType = StoryResponseTypeAlt()
                var myModelResponse: ModelInstagramResponse
                try {

                    // string() reads and closes the body; malformed JSON throws, and the catch
                    // closes the dialog and returns without any message.
                    myModelResponse = Gson().fromJson<ModelInstagramResponse>(
                        myResponse.body!!.string(),
                        myModelResponseType.type
                    )
                }
                catch (syntaxE: java.lang.Exception){
                    System.err.println("workkkkkkkkk 4vvv errrr " + syntaxE.message)
                    syntaxE.printStackTrace()
                    try {
                        myDownloadMainFragment!!.dismissMyDialogFrag()
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }
                    return
                }
                try {

                    // A non-null edge_sidecar_to_children selects the multi-item path; otherwise
                    // shortcode_media itself is the single item.
                    if (myModelResponse!!.modelGraphshortcode!!.shortcode_media!!.edge_sidecar_to_children!=null) {

                        val myEdgeSidecarResponse= myModelResponse!!.modelGraphshortcode!!.shortcode_media!!.edge_sidecar_to_children
                        // Example: an owner name "user1" gives the prefix "user1_", which is
                        // placed before every file name built below.
                        myDownloadMainFragment!!.myInstaUsername = myModelResponse!!.modelGraphshortcode!!.shortcode_media!!.owner!!.username +"_"
                        var mlistlen =
                            myEdgeSidecarResponse?.modelEdNodes!!.size
                        for (x in 0 until mlistlen) {
                            // isIs_video picks video_url and saves it as .mp4; otherwise the image
                            // path below saves a display resource as .png.
                            if (myEdgeSidecarResponse?.modelEdNodes!!.get(x).modelNode!!.isIs_video) {

                                myDownloadMainFragment.myVideoUrlIs =
                                    myEdgeSidecarResponse?.modelEdNodes!!.get(x).modelNode!!.video_url


                                DownloadFileMain.startDownloading(
                                    myDownloadMainFragment!!.myselectedActivity!!,
                                    myDownloadMainFragment!!.myVideoUrlIs,
                                    myDownloadMainFragment!!.myInstaUsername + iUtils.getVideoFilenameFromURL(
                                        myDownloadMainFragment!!.myVideoUrlIs
                                    ),
                                    ".mp4"
                                )

                                // Dismiss runs after each child, and the try keeps a failing
                                // dismiss from stopping the later children.
                                try {
                                    myDownloadMainFragment!!.dismissMyDialogFrag()
                                } catch (e: java.lang.Exception) {
                                    e.printStackTrace()
                                }

                                myDownloadMainFragment!!.myVideoUrlIs =
                                    ""

                            } else {

                                // The last entry of display_resources is used: with 3 resources
                                // that is index 2, and an empty list gives index -1, which throws
                                // into the catch below after any earlier children have already
                                // started.
                                var mlistDispresLen =
                                    myEdgeSidecarResponse?.modelEdNodes!!.get(x).modelNode?.display_resources!!.size


                                myDownloadMainFragment!!.myPhotoUrlIs =
                                    myEdgeSidecarResponse?.modelEdNodes!!.get(x).modelNode!!.display_resources!![mlistDispresLen - 1].src


                                DownloadFileMain.startDownloading(
                                    myDownloadMainFragment!!.myselectedActivity!!,
                                    myDownloadMainFragment!!.myPhotoUrlIs,
                                    myDownloadMainFragment!!.myInstaUsername + iUtils.getImageFilenameFromURL(
                                        myDownloadMainFragment!!.myPhotoUrlIs
                                    ),
                                    ".png"
                                )

                                myDownloadMainFragment!!.myPhotoUrlIs =
                                    ""
                                try {
                                    myDownloadMainFragment!!.dismissMyDialogFrag()
                                } catch (e: java.lang.Exception) {
                                    e.printStackTrace()
                                }



                            }

                        }

                    }

                    else

                    {

                        myDownloadMainFragment!!.myInstaUsername = myModelResponse!!.modelGraphshortcode!!.shortcode_media!!.owner!!.username +"_"
                        // For a single item, the same video-or-image choice is made as for each
                        // child.
                        if (myModelResponse!!.modelGraphshortcode!!.shortcode_media!!.isIs_video) {


                            myDownloadMainFragment!!.myVideoUrlIs =
                                myModelResponse!!.modelGraphshortcode!!.shortcode_media!!.video_url


                                DownloadFileMain.startDownloading(
                                    (myDownloadMainFragment!!.myselectedActivity!!)!!,
                                myDownloadMainFragment!!.myVideoUrlIs,
                                myDownloadMainFragment!!.myInstaUsername + iUtils.getVideoFilenameFromURL(
                                    myDownloadMainFragment!!.myVideoUrlIs
                                ),
                                ".mp4"
                            )


                            try {
                                myDownloadMainFragment!!.dismissMyDialogFrag()
                            } catch (e: java.lang.Exception) {
                                e.printStackTrace()
                            }

                            myDownloadMainFragment!!.myVideoUrlIs =
                                ""

                        } else {



                            var mlistDispresLen =
                                myModelResponse!!.modelGraphshortcode!!.shortcode_media!!.display_resources!!.size


                            // The same last-entry rule applies: a size of 4 picks index 3.
                            myDownloadMainFragment!!.myPhotoUrlIs =
                                myModelResponse!!.modelGraphshortcode!!.shortcode_media!!.display_resources!![mlistDispresLen - 1].src


                                DownloadFileMain.startDownloading(
                                    (myDownloadMainFragment!!.myselectedActivity!!)!!,
                                myDownloadMainFragment!!.myPhotoUrlIs,
                                myDownloadMainFragment!!.myInstaUsername + iUtils.getImageFilenameFromURL(
                                    myDownloadMainFragment!!.myPhotoUrlIs
                                ),
                                ".png"
                            )

                            try {
                                myDownloadMainFragment!!.dismissMyDialogFrag()
                            } catch (e: java.lang.Exception) {
                                e.printStackTrace()
                            }
                            myDownloadMainFragment!!.myPhotoUrlIs =
                                ""

                        }
                    }
                }
                catch (syntaxE: java.lang.Exception){
                    // A null field hit by !! or a bad index ends here; the dialog is closed
                    // without a toast, and downloads already started are not undone.
                    System.err.println("workkkkkkkkk 4vvv errrr " + syntaxE.message)
                    syntaxE.printStackTrace()
                    try {
                        myDownloadMainFragment!!.dismissMyDialogFrag()
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }

                }
            } else {

                System.err.println("workkkkkkkkk 6bbb errrr ")
                // Releases the unread body before the login prompt is posted to the UI thread.
                myResponse.close()
                myDownloadMainFragment!!.myselectedActivity!!.runOnUiThread(Runnable {
                    showLoginDialog()
                })

                return
            }
        } catch (e: java.lang.Exception) {

            // Network failures print the trace, close the dialog and show the error message.
            e.printStackTrace()
            myDownloadMainFragment!!.dismissMyDialogErrorToastFrag()

            return

        }
    }
}
