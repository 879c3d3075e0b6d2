/*
 * A Gson TypeToken subclass that captures the nullable ModelInstaWithLogin type.
 */
package unnamed

import com.google.gson.reflect.TypeToken
import rose.photo.frame.flower.editor.downloader.models.instawithlogin.ModelInstaWithLogin

class ModelInstaWithLoginToken : TypeToken<ModelInstaWithLogin?>() {
}
