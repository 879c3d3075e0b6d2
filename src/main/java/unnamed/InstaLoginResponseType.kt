/*
 * Gson TypeToken for nullable ModelInstaWithLogin, used by InstaLoginFetchThread.
 */
package unnamed

import com.google.gson.reflect.TypeToken

import rose.photo.frame.flower.editor.downloader.models.instawithlogin.ModelInstaWithLogin

class InstaLoginResponseType:TypeToken<ModelInstaWithLogin?>() {
}
