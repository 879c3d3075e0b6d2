/*
 * Subclassing TypeToken keeps nullable ModelInstagramResponse available as a Gson Type.
 */
package unnamed

import com.google.gson.reflect.TypeToken

import rose.photo.frame.flower.editor.downloader.storymodels.ModelInstagramResponse

class StoryResponseType: TypeToken<ModelInstagramResponse?>(){
}
