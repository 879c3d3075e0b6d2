/*
 * Runs on a worker thread to turn a post URL into downloads. It takes the path segment at index 4
 * as a short code and asks the instabig service for the post as JSON; the service's base URL is
 * read from iUtils settings. It parses the first array element into ModelInstaWithLogin and hands
 * each media URL to DownloadFileMain. The shared fragment carries the state: myVideoUrlIs or
 * myPhotoUrlIs is set just before each download and cleared afterwards, and dismissMyDialogFrag
 * closes its progress dialog. If parsing or walking the JSON fails before any carousel item has
 * started, it falls back to the fragment's cookie-based downloadInstagramImageOrVideodata_old when
 * a saved user id exists, and otherwise reports an error.
 */
package unnamed

import android.content.DialogInterface
import android.content.Intent
import android.os.Looper

import androidx.appcompat.app.AlertDialog

import com.google.gson.Gson

import okhttp3.OkHttpClient
import okhttp3.Request

import org.json.JSONArray
import org.json.JSONObject

import rose.photo.frame.flower.editor.R
import rose.photo.frame.flower.editor.downloader.activities.InstagramLoginActivity
import rose.photo.frame.flower.editor.downloader.models.instawithlogin.ModelInstaWithLogin
import rose.photo.frame.flower.editor.downloader.utils.DownloadFileMain
import rose.photo.frame.flower.editor.downloader.utils.SharedPrefsForInstagram
import rose.photo.frame.flower.editor.downloader.utils.iUtils

/**
 * Start it with start(), so that run() and its blocking execute() call stay off the main thread;
 * results and errors go back through the fragment passed in.
 */
class InstaLoginFetchThread(
    private val url: String,
    private val myDownloadMainFragment: DownloadMainFragment
) : Thread() {

    /**
     * Shown for any non-200 answer from the post lookup; the caller posts it to the UI thread.
     */
    private fun showRetryErrorToast() {
        iUtils.ShowToastError(myDownloadMainFragment!!.myselectedActivity, "Failed try again")
    }

    /**
     * Shown when the outer try fails, such as on a network error, a timeout or a URL with fewer
     * than five slash-separated segments; the exception message is appended to the text.
     */
    private fun showLoginRequiredErrorToast(e: java.lang.Exception) {
        iUtils.ShowToastError(myDownloadMainFragment!!.myselectedActivity, "Failed , Login and try again " + e.message)
    }

    /**
     * Positive-button handler of the login prompt: it closes the prompt and starts
     * InstagramLoginActivity through the fragment with request code 200, so the result is
     * delivered to the fragment rather than the activity.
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

    override fun run() {
        try {
            // Gives this worker thread a Looper so that Handler-based objects can be created on it
            // without throwing; prepare may be called only once per thread.
            Looper.prepare()

            // Connect and write give up after 10 s and reads after 30 s; a timeout throws and
            // lands in the outer catch.
            val myOkhttpClient = OkHttpClient()
                .newBuilder()
                .connectTimeout(10, java.util.concurrent.TimeUnit.SECONDS)
                .writeTimeout(10, java.util.concurrent.TimeUnit.SECONDS)
                .readTimeout(30, java.util.concurrent.TimeUnit.SECONDS)
                .build()
            val myShortCodeId= url.split("/").get(4)
            // The base URL must end with "/" because "s/post_id?u=" is appended to it directly.
            val myRequestToFetchLinkFromInstaBig = Request.Builder()
                .url(iUtils.setting(iUtils.instabigUrlKey, "https://instabig.net/")+"s/post_id?u="+myShortCodeId)
                .method("GET", null)
                .addHeader("dnt", "1")
                .addHeader("referer", "https://instabig.net/download-instagram-photo")
                .addHeader(
                    "user-agent",
                    "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/108.0.0.0 Safari/537.36"
                ).build()
            // execute() blocks this thread until the response headers arrive or a timeout fires.
            val myResultLoginPostResponse =
                myOkhttpClient.newCall(myRequestToFetchLinkFromInstaBig).execute()
            System.err.println("workkkkkkkkk 4 "+myResultLoginPostResponse.code)
            System.err.println("workkkkkkkkk 4 bvb "+ "https://instabig.net/s/post_id?u="+myShortCodeId)
            // Only a 200 answer is parsed; any other code closes the response unread and shows the
            // retry toast.
            if (myResultLoginPostResponse.code == 200) {
                // string() reads the whole body and closes it; the body is taken as non-null for a
                // 200 answer.
                val myLoginFetchString = myResultLoginPostResponse.body!!.string()
                System.err.println("workkkkkkkkk 4b "+myLoginFetchString)
                // Set to true once any carousel item has been handed to the downloader; the catch
                // below reads it to decide whether the fallback may run.
                var myCarouselStarted = false

                try {
                    // The answer must be a JSON array and only its first object is used; an empty
                    // array or text that is not an array throws into the fallback catch.
                    val mLoginJson:JSONArray =JSONArray(myLoginFetchString);
                    val myLoginFetchJsonObject: JSONObject = mLoginJson.getJSONObject(0)

                    // The TypeToken subclass keeps the generic type at runtime, so Gson can build
                    // ModelInstaWithLogin from the re-serialized object.
                    val myLoginResponseType = InstaLoginResponseType()
                    val myInstagramResponseModel: ModelInstaWithLogin =
                        Gson().fromJson<ModelInstaWithLogin>(
                            myLoginFetchJsonObject.toString(),
                            myLoginResponseType.type
                        )
                    System.out.println("workkkkk777 " + myInstagramResponseModel!!.items!!.get(0)!!.code)
                        // Only items[0] is read: mediaType 8 is walked through carouselMedia, 2 is
                        // treated as a single video, and any other value as a single image.
                        if (myInstagramResponseModel!!.items!!.get(0)!!.mediaType == 8) {

                            val myCarouselResponseObject =
                                myInstagramResponseModel!!.items!!.get(0)!!.carouselMedia
                            val carouselLen = myCarouselResponseObject.size

                            // Entries are downloaded in order; an exception on entry x leaves
                            // entries 0 to x-1 already started, and the flag then keeps the
                            // fallback from running.
                            for (x in 0 until carouselLen) {
                                System.err.println("workkkkkkkkk login issue " + myCarouselResponseObject!!.get(x)!!.mediaType)
                                // Inside the carousel, mediaType 2 takes videoVersions[0] and
                                // saves it as .mp4; any other type takes
                                // imageVersions2.candidates[0] and saves it as .png.
                                if (myCarouselResponseObject!!.get(x)!!.mediaType == 2) {
                                    System.err.println("workkkkkkkkklogin issue vid " + myCarouselResponseObject!!.get(
                                        x
                                    )!!.videoVersions!!.get(0)!!.geturl())
                                    // The URL is staged on the fragment field, read back for both
                                    // the download and the file name, and then cleared to "".
                                    myDownloadMainFragment.myVideoUrlIs =
                                        myCarouselResponseObject!!.get(x)!!.videoVersions!!.get(0)!!.geturl()

                                    //savevideo
                                        DownloadFileMain.startDownloading(
                                            myDownloadMainFragment.myselectedActivity!!,
                                            myDownloadMainFragment.myVideoUrlIs,
                                            iUtils.getVideoFilenameFromURL(
                                                myDownloadMainFragment.myVideoUrlIs
                                            ),
                                            ".mp4"
                                        )
                                    myCarouselStarted = true
                                    // Dismiss runs after every item, and wrapping it means a
                                    // failing dismiss on a later item does not abort the remaining
                                    // downloads.
                                    try {
                                        myDownloadMainFragment!!.dismissMyDialogFrag()
                                    } catch (e: java.lang.Exception) {
                                        e.printStackTrace()
                                    }

                                    myDownloadMainFragment.myVideoUrlIs =
                                        ""
                                } else {
                                    System.err.println("workkkkkkkkk login issue img " + myCarouselResponseObject!!.get(
                                        x
                                    )!!.imageVersions2!!.candidates!!.get(0)!!.geturl())
                                    myDownloadMainFragment.myPhotoUrlIs =
                                        myCarouselResponseObject!!.get(x)!!.imageVersions2!!.candidates!!.get(0)!!.geturl()

                                        DownloadFileMain.startDownloading(
                                            myDownloadMainFragment.myselectedActivity!!,
                                            myDownloadMainFragment.myPhotoUrlIs,
                                            iUtils.getVideoFilenameFromURL(
                                                myDownloadMainFragment.myPhotoUrlIs
                                            ),
                                            ".png"
                                        )
                                    myCarouselStarted = true

                                    myDownloadMainFragment.myPhotoUrlIs =
                                        ""
                                    try {
                                        myDownloadMainFragment!!.dismissMyDialogFrag()
                                    } catch (e: java.lang.Exception) {
                                        e.printStackTrace()
                                    }

                                }
                            }

                        } else {
                            if (myInstagramResponseModel!!.items!!.get(0)!!.mediaType == 2) {

                                val myVideoResponseObject = myInstagramResponseModel.items!!.get(0)


                                // For a single video, the file name is prefixed with
                                // myInstaUsername as the fragment currently holds it.
                                myDownloadMainFragment!!.myVideoUrlIs =
                                    myVideoResponseObject!!.videoVersions!!.get(0)!!.geturl()

                                    DownloadFileMain.startDownloading(
                                        myDownloadMainFragment.myselectedActivity!!,
                                        myDownloadMainFragment.myVideoUrlIs,
                                        myDownloadMainFragment!!.myInstaUsername + iUtils.getVideoFilenameFromURL(
                                            myDownloadMainFragment.myVideoUrlIs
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


                                val myImageResponseObject =
                                    myInstagramResponseModel!!.items!!.get(0)


                                // For a single image, the first candidate URL is saved as .png
                                // under a name built by getVideoFilenameFromURL.
                                myDownloadMainFragment.myPhotoUrlIs =
                                    myImageResponseObject!!.imageVersions2!!.candidates!!.get(0)!!
                                        .geturl()

                                    DownloadFileMain.startDownloading(
                                        myDownloadMainFragment.myselectedActivity!!,
                                        myDownloadMainFragment!!.myPhotoUrlIs,
                                        iUtils.getVideoFilenameFromURL(
                                            myDownloadMainFragment!!.myPhotoUrlIs
                                        ),
                                        ".png"
                                    )
                                try {
                                    myDownloadMainFragment!!.dismissMyDialogFrag()
                                } catch (e: java.lang.Exception) {
                                    e.printStackTrace()
                                }

                                myDownloadMainFragment.myPhotoUrlIs =
                                    ""

                            }

                        }
                }
                catch (syntaxE: java.lang.Exception){
                        // Any failure above lands here, even after some carousel items have
                        // already started downloading; in that case the fallback is skipped.
                        System.err.println("workkkkkkkkk 5nn errrr " + syntaxE.message)
                    // Returning here leaves the progress dialog to the dismiss calls the loop
                    // already made.
                    if (myCarouselStarted) {
                        syntaxE.printStackTrace()
                        return
                    }
                    try {
                        System.err.println("workkkkkkkkk 4")
                        // Saved login data comes from SharedPrefsForInstagram; a failure here or
                        // in the fallback call drops to the catch below.
                        val myIgPrefs = SharedPrefsForInstagram(myDownloadMainFragment!!.myselectedActivity!!)

                        val myInstaPrefs = myIgPrefs!!.preference
                        // A user id counts as usable only when it is non-null, non-empty and not
                        // "oopsDintWork"; for example, id "123" with session "abc" gives the
                        // cookie "ds_user_id=123; sessionid=abc".
                        if (myInstaPrefs != null && myInstaPrefs!!.PREFERENCE_USERID != null && myInstaPrefs!!.PREFERENCE_USERID != "oopsDintWork" && myInstaPrefs!!.PREFERENCE_USERID != "") {
                            System.err.println("workkkkkkkkk 5.2")
                            // Hands the original URL and the cookie string to the fragment's older
                            // download path, which takes over from this point.
                            myDownloadMainFragment.downloadInstagramImageOrVideodata_old(url,"ds_user_id="+myInstaPrefs!!.PREFERENCE_USERID+"; sessionid="+myInstaPrefs!!.PREFERENCE_SESSIONID)
                        } else {

                                // With no saved login, the progress dialog is closed and the
                                // generic error_occ toast is shown from this worker thread.
                                myDownloadMainFragment!!.dismissMyDialogFrag()
                            System.err.println("workkkkkkkkk 5.1")
                            syntaxE.printStackTrace()

                            iUtils.ShowToast(
                                myDownloadMainFragment.myselectedActivity!!,
                               myDownloadMainFragment.getString(R.string.error_occ)
                            )
                        }
                    }
                    catch (syntaxa: Exception){

                        // Makes a second attempt at the same dismiss and toast when the fallback
                        // itself threw.
                        try {
                            myDownloadMainFragment!!.dismissMyDialogFrag()

                            System.err.println("workkkkkkkkk 5.1")
                            syntaxa.printStackTrace()

                            iUtils.ShowToast(
                                myDownloadMainFragment.myselectedActivity!!,
                                myDownloadMainFragment.getString(R.string.error_occ)
                            )
                        }
                        catch (myeeee: java.lang.Exception){
                                myeeee.printStackTrace()
                                // If even that fails, the login prompt is posted to the UI thread
                                // as the last resort.
                                myDownloadMainFragment?.myselectedActivity!!.runOnUiThread(Runnable {
                                    showLoginDialog()
                                })
                        }
                    }
                }

            } else {
                // Closing releases the unread response body and its connection.
                myResultLoginPostResponse.close()


                myDownloadMainFragment?.myselectedActivity!!.runOnUiThread(Runnable {
                    showRetryErrorToast()
                })
            }

        }
        catch (e: java.lang.Exception){
            // Any exception not handled above, including network failures and a bad URL split,
            // shows the login-required toast on the UI thread.
            myDownloadMainFragment?.myselectedActivity!!.runOnUiThread(Runnable {
                showLoginRequiredErrorToast(e)
            })
        }
    }

    /**
     * Negative-button handler; it only closes the prompt.
     */
    private fun dismissDialog(dialogInterface: DialogInterface, i: Int) {
        dialogInterface.dismiss()
    }

    /**
     * Must run on the UI thread. It closes the progress dialog first and builds the login prompt
     * only if the activity is not finishing, since showing a dialog for a finishing activity can
     * fail.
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
}
