/*
 * Gson TypeToken subclass capturing nullable ModelInstagramResponse as a runtime Type.
 */
package unnamed

import com.google.gson.reflect.TypeToken

import rose.photo.frame.flower.editor.downloader.storymodels.ModelInstagramResponse

class ModelResponseType: TypeToken<ModelInstagramResponse?>() {
}
