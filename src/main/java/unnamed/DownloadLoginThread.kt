/*
 * Retries a post lookup on a worker thread with the Instagram cookies held in iUtils, then starts
 * a download for each piece of media the reply describes. run sends a GET and reads the status and
 * body. On status 200 it parses the body into ModelInstaWithLogin, and the first item is either a
 * carousel (media type 8), where each child gets its own download, or a single video or photo. The
 * fragment's myInstaUsername, myVideoUrlIs and myPhotoUrlIs fields are set before each
 * DownloadFileMain call and cleared after it. A parse failure or a non-200 status posts a login
 * dialog to the UI thread, and its login button opens InstagramLoginActivity with request code
 * 200.
 */
package unnamed

import android.content.DialogInterface
import android.content.Intent
import androidx.appcompat.app.AlertDialog
import com.google.gson.Gson
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import rose.photo.frame.flower.editor.R
import rose.photo.frame.flower.editor.downloader.activities.InstagramLoginActivity
import rose.photo.frame.flower.editor.downloader.models.instawithlogin.ModelInstaWithLogin
import rose.photo.frame.flower.editor.downloader.utils.DownloadFileMain
import rose.photo.frame.flower.editor.downloader.utils.iUtils

/**
 * Requests url again with the stored Instagram cookies, after the Response passed in was refused;
 * the new answer's status code chooses the branch and its JSON is parsed.
 */
class DownloadLoginThread(
    private val url: String,
    private val response: Response,
    private val fragment: DownloadMainFragment
): Thread() {
    override fun run() {
        // The refused answer is only the reason for this retry; its connection is released.
        response.close()
        // A new client with default settings is built on every run.
        val client = OkHttpClient().newBuilder()
            .build()
        // This is a plain GET, so there is no request body and null is passed. It sends the cookie
        // string from iUtils and a fixed desktop browser User-Agent.
        val request = Request.Builder()
            .url(url)
            .method("GET", null)
            .addHeader("Cookie", iUtils.myInstagramTempCookies)
            .addHeader(
                "User-Agent",
                "Mozilla/5.0 (X11; Linux x86_64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/92.0.4515.107 Safari/537.36"
            )
            .build()


        try {
            // execute blocks this worker thread until the reply arrives, and an IOException here
            // goes straight to the outer catch.
            val response2 = client.newCall(request).execute()
            val code2 = response2.code
            // The status and body are copied out before close, so the branches below only work on
            // a String. A null body fails the !! and lands in the outer catch.
            val body2 = response2.body!!.string()
            response2.close()
            if (code2 == 200) {
                try {
                    // The token gives Gson the full type ModelInstaWithLogin. A body that doesn't
                    // match that type, or an empty items list reached through items[0], throws
                    // into the catch that offers login.
                    val type = LoginMediaTypeToken().type
                    val gson = Gson()
                    val modelInstaWithLogin: ModelInstaWithLogin =
                        gson.fromJson(body2, type)
                    val type1 = modelInstaWithLogin.items[0].mediaType
                    // Media type 8 marks a carousel, and each child is checked on its own: type 2
                    // counts as a video and any other type as a photo. For example, children of
                    // types 2, 1 and 2 start an .mp4, a .png and another .mp4 download.
                    if (type1 == 8) {
                        // The username plus an underscore prefixes every file name, so user
                        // "user1" gives names starting "user1_".
                        fragment.myInstaUsername = modelInstaWithLogin.items[0].user.username + "_"
                        val ss = modelInstaWithLogin.items[0].carouselMedia
                        for (jj in ss.indices) {
                            if (ss[jj].mediaType == 2) {
                                // Only the first videoVersions entry is used.
                                fragment.myVideoUrlIs = ss[jj].videoVersions[0].geturl()
                                DownloadFileMain.startDownloading(
                                    fragment.myselectedActivity!!, fragment.myVideoUrlIs,
                                    fragment.myInstaUsername + iUtils.getVideoFilenameFromURL(
                                        fragment.myVideoUrlIs
                                    ), ".mp4"
                                )
                                // The dismissal is wrapped so that a failing dismiss doesn't skip
                                // the remaining children or reach the catch below that offers
                                // login.
                                try {
                                    fragment.dismissMyDialogFrag()
                                } catch (wwe: Exception) {
                                    wwe.printStackTrace()
                                }
                                fragment.myVideoUrlIs = ""
                            } else {
                                // For photos, the first imageVersions2 candidate is taken and
                                // saved with a fixed .png extension.
                                fragment.myPhotoUrlIs =
                                    ss[jj].imageVersions2.candidates[0].geturl()
                                DownloadFileMain.startDownloading(
                                    fragment.myselectedActivity!!, fragment.myPhotoUrlIs,
                                    fragment.myInstaUsername + iUtils.getVideoFilenameFromURL(
                                        fragment.myPhotoUrlIs
                                    ), ".png"
                                )
                                // Clearing the field stops this URL from carrying over into the
                                // next child.
                                fragment.myPhotoUrlIs = ""
                                try {
                                    fragment.dismissMyDialogFrag()
                                } catch (wwe: Exception) {
                                    wwe.printStackTrace()
                                }
                            }
                        }
                    } else {
                        // This branch handles a single post, and every field is read from
                        // items[0].
                        fragment.myInstaUsername = modelInstaWithLogin.items[0].user.username + "_"
                        // Type 2 is a video; any other type is handled as a photo.
                        if (modelInstaWithLogin.items[0].mediaType == 2) {
                            fragment.myVideoUrlIs =
                                modelInstaWithLogin.items[0].videoVersions[0].geturl()
                            DownloadFileMain.startDownloading(
                                fragment.myselectedActivity!!, fragment.myVideoUrlIs,
                                fragment.myInstaUsername + iUtils.getVideoFilenameFromURL(
                                    fragment.myVideoUrlIs
                                ), ".mp4"
                            )
                            try {
                                fragment.dismissMyDialogFrag()
                            } catch (wwe: Exception) {
                                wwe.printStackTrace()
                            }
                            fragment.myVideoUrlIs = ""
                        } else {
                            fragment.myPhotoUrlIs =
                                modelInstaWithLogin.items[0].imageVersions2.candidates[0].geturl()
                            DownloadFileMain.startDownloading(
                                fragment.myselectedActivity!!, fragment.myPhotoUrlIs,
                                fragment.myInstaUsername + iUtils.getVideoFilenameFromURL(
                                    fragment.myPhotoUrlIs
                                ), ".png"
                            )
                            try {
                                fragment.dismissMyDialogFrag()
                            } catch (wwe: Exception) {
                                wwe.printStackTrace()
                            }
                            fragment.myPhotoUrlIs = ""
                        }
                    }
                } catch (eddd: Exception) {
                    System.err.println("workkkkkkkkk 5nn errrr " + eddd.message)
                    eddd.printStackTrace()
                    try {
                        // The dialog has to be built on the UI thread, so it is posted there. If
                        // myselectedActivity is null, the !! throws and the error is only logged.
                        fragment.myselectedActivity!!.runOnUiThread {
                            showLoginDialog(
                                fragment
                            )
                        }
                    } catch (eee2: Exception) {
                        eee2.printStackTrace()
                    }
                }
            } else {
                System.err.println("workkkkkkkkk 6bbb errrr ")
                // Any status other than 200 on this cookie retry gets the error variant of the
                // login dialog, which is also posted to the UI thread.
                fragment.myselectedActivity!!.runOnUiThread {
                    showLoginDialogOnError(
                        fragment
                    )
                }
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            // Network or body-read failures end here, with no login offer.
            fragment.dismissMyDialogErrorToastFrag()
        }
    }

    /**
     * The progress dialog is dismissed first. The alert is only built while the activity isn't
     * finishing, because a dialog can't be shown on a finishing activity's window.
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
        // back to the fragment's result callback.
        fragment.startActivityForResult(
            Intent(
                fragment.myselectedActivity!!,
                InstagramLoginActivity::class.java
            ), 200
        )
    }

    /**
     * Cancel only closes this alert, because the progress dialog was already dismissed when it
     * opened.
     */
    private fun onCancelClicked(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }

    /**
     * This dialog has the same title and message as showLoginDialog but is used for non-200
     * replies. Its buttons go to the OnError handlers.
     */
    private fun showLoginDialogOnError(fragment: DownloadMainFragment) {
        fragment.dismissMyDialogFrag()
        if (!fragment.myselectedActivity!!.isFinishing) {
            val alertDialog = AlertDialog.Builder(fragment.myselectedActivity!!).create()
            alertDialog.setTitle(fragment.getString(R.string.logininsta))
            alertDialog.setMessage(fragment.getString(R.string.urlisprivate))
            alertDialog.setButton(
                AlertDialog.BUTTON_POSITIVE,
                fragment.getString(R.string.logininsta)
            ) { dialog, _ -> onLoginClickedOnError(fragment, dialog, 0) }
            alertDialog.setButton(
                AlertDialog.BUTTON_NEGATIVE,
                fragment.getString(R.string.cancel)
            ) { dialog, _ -> onRetryCancelClicked(dialog, 0) }
            alertDialog.show()
        }
    }

    private fun onLoginClickedOnError(fragment: DownloadMainFragment, dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        // This also uses request code 200, so the fragment can't tell this launch apart from the
        // one in onLoginClicked.
        fragment.startActivityForResult(
            Intent(
                fragment.myselectedActivity!!,
                InstagramLoginActivity::class.java
            ), 200
        )
    }

    private fun onRetryCancelClicked(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
