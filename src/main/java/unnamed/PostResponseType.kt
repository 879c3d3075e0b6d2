/*
 * Gson TypeToken subclass; its type yields nullable ModelInstagramResponse for fromJson.
 */
package unnamed

import com.google.gson.reflect.TypeToken

import rose.photo.frame.flower.editor.downloader.storymodels.ModelInstagramResponse

class PostResponseType: TypeToken<ModelInstagramResponse?>(){
}
