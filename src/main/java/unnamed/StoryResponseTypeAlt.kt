/*
 * TypeToken for nullable ModelInstagramResponse; StoryDownloadThread parses response bodies with
 * it.
 */
package unnamed

import com.google.gson.reflect.TypeToken

import rose.photo.frame.flower.editor.downloader.storymodels.ModelInstagramResponse

class StoryResponseTypeAlt: TypeToken<ModelInstagramResponse?>(){
}
