/*
 * Data holder for one category and its list of video entries. It implements Serializable so an
 * instance, with its list of Serializable video items, can be passed through Java serialization.
 */
package rose.photo.frame.flower.editor.video.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class CategoryVideoDataItem implements Serializable {

	@SerializedName("category_name")
	private String categoryName;

	@SerializedName("id")
	private int id;

	@SerializedName("status")
	private String status;

	/**
	 * The JSON key is capitalised, unlike the others, and Gson matches keys case-sensitively, so a
	 * lowercase "videos" key would leave this list null.
	 */
	@SerializedName("Videos")
	private List<CategoryVideo_VideosItem> videos;

	public String getCategoryName(){
		return categoryName;
	}

	public int getId(){
		return id;
	}

	public String getStatus(){
		return status;
	}

	public List<CategoryVideo_VideosItem> getVideos(){
		return videos;
	}
}
