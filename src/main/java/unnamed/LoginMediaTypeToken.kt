/*
 * Gives Gson the type ModelInstaWithLogin used when parsing login replies.
 */
package unnamed

import com.google.gson.reflect.TypeToken
import rose.photo.frame.flower.editor.downloader.models.instawithlogin.ModelInstaWithLogin

class LoginMediaTypeToken : TypeToken<ModelInstaWithLogin>() {
}
