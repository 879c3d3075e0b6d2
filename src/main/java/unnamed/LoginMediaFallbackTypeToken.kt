/*
 * Gives Gson the reflective type ModelInstaWithLogin for fromJson.
 */
package unnamed

import com.google.gson.reflect.TypeToken
import rose.photo.frame.flower.editor.downloader.models.instawithlogin.ModelInstaWithLogin

class LoginMediaFallbackTypeToken : TypeToken<ModelInstaWithLogin>() {
}
