/*
 * Fetches one media URL on this worker thread with the given cookie and a user agent taken from
 * iUtils.UserAgentsList, parses the JSON reply into ModelInstaWithLogin with Gson, and starts a
 * download for each media item. Both media branches pass the current URL and a username prefix
 * through the shared fragment fields myVideoUrlIs, myPhotoUrlIs and myInstaUsername, call
 * DownloadFileMain.startDownloading, dismiss the progress dialog and then clear the URL field. If
 * parsing or a field read fails, the code first retries with the login cookie stored in
 * SharedPrefsForInstagram, then falls back to an error toast, then to a login dialog. A non-200
 * status is handed on, and a failed request closes the dialog with an error toast.
 */
package unnamed

import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import okhttp3.OkHttpClient
import okhttp3.Request
import rose.photo.frame.flower.editor.R
import rose.photo.frame.flower.editor.downloader.activities.InstagramLoginActivity
import rose.photo.frame.flower.editor.downloader.instawithlogin.ModelInstagramPref
import rose.photo.frame.flower.editor.downloader.models.instawithlogin.ModelInstaWithLogin
import rose.photo.frame.flower.editor.downloader.utils.DownloadFileMain
import rose.photo.frame.flower.editor.downloader.utils.SharedPrefsForInstagram
import rose.photo.frame.flower.editor.downloader.utils.iUtils

class InstaDownloadThread(
    private val url: String?,
    private val cookie: String?,
    private val userAgentIndex: Int,
    private val fragment: DownloadMainFragment
) : Thread() {

    override fun run() {
        // Gives this background thread a Looper, so that code run on it which creates a Handler,
        // as Android toasts and dialogs do, does not fail for lack of one.
        Looper.prepare()
        val client = OkHttpClient().newBuilder().build()

        // The !! assertions run before the try, so url and cookie must be non-null here, and
        // userAgentIndex must be a valid index into UserAgentsList.
        val request: Request = Request.Builder()
            .url(url!!)
            .method("GET", null)
            .addHeader("Cookie", cookie!!)
            .addHeader("User-Agent", iUtils.UserAgentsList[userAgentIndex])
            .build()
        try {
            // execute blocks this thread until the reply arrives, and any I/O failure lands in the
            // outermost catch.
            val response = client.newCall(request).execute()
            if (response.code == 200) {
                val body = response.body!!
                // Reads the whole body into one string, which can be done only once per response.
                val responseInstaStr = body.string()
                println("working runed \t Value: $responseInstaStr")

                // This flag is set only in the carousel loop, right after a startDownloading call
                // returns, so a failure in the first child's call leaves it false.
                var myCarouselStarted = false
                try {
                    val ModelInstaWithLoginNullableTokenType = object : TypeToken<ModelInstaWithLogin?>() {}.type

                    // Malformed JSON, a missing field or an empty items list all throw inside this
                    // try and drop into the catch below, which chooses between the retry and the
                    // error path.
                    val obj = Gson().fromJson<ModelInstaWithLogin>(responseInstaStr, ModelInstaWithLoginNullableTokenType)
                    println("workkkkk777 ${obj.items[0].code}")

                    // mediaType 8 walks carouselMedia and downloads every child, while any other
                    // value treats items[0] itself as the single media.
                    if (obj.items[0].mediaType == 8) {
                        println("workkkkk777 mediacount ${obj.items[0].carouselMediaCount}")
                        // The username plus "_" prefixes every file name. For example, user "abc"
                        // and URL name "x" give the name "abc_x", passed with the extension ".mp4"
                        // or ".png".
                        fragment.myInstaUsername = obj.items[0].user.username + "_"
                        // For each child, mediaType 2 takes the first videoVersions URL and saves
                        // it as ".mp4", and every other type takes the first imageVersions2
                        // candidate and saves it as ".png".
                        obj.items[0].carouselMedia.forEachIndexed { index, v ->
                            if (v.mediaType == 2) {
                                fragment.myVideoUrlIs = v.videoVersions[0].geturl()
                                DownloadFileMain.startDownloading(
                                    fragment.myselectedActivity!!,
                                    fragment.myVideoUrlIs,
                                    fragment.myInstaUsername + iUtils.getVideoFilenameFromURL(fragment.myVideoUrlIs),
                                    ".mp4"
                                )
                                myCarouselStarted = true
                                try {
                                    // Dismissal runs once per child, and failures are only logged,
                                    // so the loop carries on to later children.
                                    fragment.dismissMyDialogFrag()
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                                // The field is cleared after the call, so it holds a URL only
                                // while that download is being started.
                                fragment.myVideoUrlIs = ""

                            } else {
                                fragment.myPhotoUrlIs = v.imageVersions2.candidates[0].geturl()
                                DownloadFileMain.startDownloading(
                                    fragment.myselectedActivity!!,
                                    fragment.myPhotoUrlIs,
                                    fragment.myInstaUsername + iUtils.getVideoFilenameFromURL(fragment.myPhotoUrlIs),
                                    ".png"
                                )
                                myCarouselStarted = true

                                fragment.myPhotoUrlIs = ""
                                try {
                                    fragment.dismissMyDialogFrag()
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }

                            }

                        }
                    } else {
                        // Applies the same video or photo choice as the carousel loop, but
                        // directly to items[0].
                        val v = obj.items[0]
                        fragment.myInstaUsername = obj.items[0].user.username + "_"
                        if (v.mediaType == 2) {
                            fragment.myVideoUrlIs = v.videoVersions[0].geturl()
                            DownloadFileMain.startDownloading(
                                fragment.myselectedActivity!!,
                                fragment.myVideoUrlIs,
                                fragment.myInstaUsername + iUtils.getVideoFilenameFromURL(fragment.myVideoUrlIs),
                                ".mp4"
                            )

                            try {
                                fragment.dismissMyDialogFrag()
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                            fragment.myVideoUrlIs = ""
                        } else {
                            fragment.myPhotoUrlIs = v.imageVersions2.candidates[0].geturl()
                            DownloadFileMain.startDownloading(
                                fragment.myselectedActivity!!,
                                fragment.myPhotoUrlIs,
                                fragment.myInstaUsername + iUtils.getVideoFilenameFromURL(fragment.myPhotoUrlIs),
                                ".png"
                            )

                            fragment.myPhotoUrlIs = ""
                            try {
                                fragment.dismissMyDialogFrag()
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }

                        }
                    }
                } catch (e: Exception) {
                    // Reached when parsing, a field read or a download call in either branch
                    // throws.
                    System.err.println("workkkkkkkkk 5nny errrr " + e.message)
                    // Once some carousel items have started, the retry would download them again.
                    if (myCarouselStarted) {
                        e.printStackTrace()
                        return
                    }
                    try {
                        System.err.println("workkkkkkkkk 4")
                        val preference: ModelInstagramPref? =
                            SharedPrefsForInstagram(fragment.myselectedActivity!!).preference

                        // The retry runs only with a stored user id that is non-null, not empty
                        // and not the "oopsDintWork" marker.
                        if (preference != null && preference.PREFERENCE_USERID != null && preference.PREFERENCE_USERID != "oopsDintWork" && preference.PREFERENCE_USERID != "") {
                            System.err.println("workkkkkkkkk 5.5")

                            // Rebuilds the cookie from the saved login and hands the same url back
                            // to the fragment. For example, id "42" and session "s1" give
                            // "ds_user_id=42; sessionid=s1".
                            fragment.downloadInstagramImageOrVideodata(
                                url,
                                "ds_user_id=" + preference.PREFERENCE_USERID + "; sessionid=" + preference.PREFERENCE_SESSIONID
                            )
                        } else {
                            // Without a usable saved login, the dialog is closed and the generic
                            // error_occ toast is shown.
                            fragment.dismissMyDialogFrag()
                            System.err.println("workkkkkkkkk 5.1")
                            e.printStackTrace()
                            iUtils.ShowToast(
                                fragment.myselectedActivity!!,
                                fragment.getString(R.string.error_occ)
                            )
                        }

                    } catch (e: java.lang.Exception) {
                        // Reached when reading the prefs or the retry itself threw, and first
                        // tries the same error toast.
                        try {
                            fragment.dismissMyDialogFrag()
                            System.err.println("workkkkkkkkk 5.1")
                            e.printStackTrace()
                            iUtils.ShowToast(
                                fragment.myselectedActivity!!,
                                fragment.getString(R.string.error_occ)
                            )
                        } catch (e: Exception) {
                            e.printStackTrace()
                            // Fall back to asking the user to log in to Instagram
                            try {
                                // Runs only when even the toast path throws, and builds the dialog
                                // on the UI thread because views must be created there.
                                fragment.myselectedActivity!!.runOnUiThread {
                                    fragment.dismissMyDialogFrag()

                                    // Skips the dialog if the activity is finishing, since showing
                                    // a window for a finishing activity can fail.
                                    if (!fragment.myselectedActivity!!.isFinishing) {
                                        val mDialog = AlertDialog.Builder(fragment.myselectedActivity!!).create()

                                        mDialog.setTitle(fragment.getString(R.string.logininsta))
                                        mDialog.setMessage(fragment.getString(R.string.urlisprivate))

                                        val btnLogin = DialogInterface.OnClickListener { dialog, id ->
                                            dialog.dismiss()
                                            // Started through the fragment, so the result for
                                            // request code 200 is delivered to the fragment.
                                            fragment.startActivityForResult(
                                                Intent(
                                                    fragment.myselectedActivity!!,
                                                    InstagramLoginActivity::class.java
                                                ), 200
                                            )
                                        }

                                        val btnCancel = DialogInterface.OnClickListener { dialog, id ->
                                            dialog.dismiss()
                                        }

                                        mDialog.setButton(AlertDialog.BUTTON_POSITIVE, fragment.getString(R.string.logininsta), btnLogin)
                                        mDialog.setButton(AlertDialog.BUTTON_NEGATIVE, fragment.getString(R.string.cancel), btnCancel)

                                        mDialog.show()
                                    }

                                }
                            } catch (e: Exception) {
                            }
                        }
                    }
                }
            } else {
                // Any status other than 200 is handed to DownloadLoginThread along with the response.
                DownloadLoginThread(url, response, fragment).start()
            }
        } catch (e: Exception) {
            // Network failures close the dialog and show the error message.
            println("response1122334455:   Failed1 ${e.message}")
            // Closing the dialog with the error toast is tried once, and any failure there is
            // ignored.
            try {
                fragment.dismissMyDialogErrorToastFrag()
            } catch (e: Exception) {
            }
        }
    }
}
