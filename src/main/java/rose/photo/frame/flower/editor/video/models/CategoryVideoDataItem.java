package rose.photo.frame.flower.editor.video.models;

import c9.c_2;

import java.io.Serializable;
import java.util.List;

public class CategoryVideoDataItem implements Serializable {

	@c_2("category_name")
	private String categoryName;

	@c_2("id")
	private int id;

	@c_2("status")
	private String status;

	/**
	 * This key is capitalised "Videos", unlike the others; the list stays null if never filled.
	 */
	@c_2("Videos")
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
