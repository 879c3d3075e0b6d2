/*
 * Gives typed access to the video playback layout under a RelativeLayout root: two ImageViews, a
 * UniversalMediaController, an ImageButton, a FrameLayout and a UniversalVideoView. inflate
 * creates the layout and bind looks up the six ids in order. bind either builds the holder or
 * throws, naming the first absent id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.universalvideoview.UniversalMediaController;
import com.universalvideoview.UniversalVideoView;

import rose.photo.frame.flower.editor.R;

import views.ViewFinder;

public final class VideoPlayBinding {
  private final RelativeLayout rootView;

  public final ImageView back;

  public final ImageView imgPictureinpicture;

  public final UniversalMediaController mediaController;

  public final ImageButton storyVideo;

  public final FrameLayout videoLayout;

  public final UniversalVideoView videoView;

  /**
   * Only bind calls this constructor, and only after all six children were found. Every public
   * field of an instance is therefore non-null.
   */
  private VideoPlayBinding(RelativeLayout rootView, ImageView back,
      ImageView imgPictureinpicture, UniversalMediaController mediaController,
      ImageButton storyVideo, FrameLayout videoLayout,
      UniversalVideoView videoView) {
    this.rootView = rootView;
    this.back = back;
    this.imgPictureinpicture = imgPictureinpicture;
    this.mediaController = mediaController;
    this.storyVideo = storyVideo;
    this.videoLayout = videoLayout;
    this.videoView = videoView;
  }

  public RelativeLayout getRoot() {
    return rootView;
  }

  public static VideoPlayBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null or addView throws. bind always receives
   * the inflated root, never the parent.
   */
  public static VideoPlayBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_video_play, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in the order back, img_pictureinpicture, media_controller, story_video,
   * video_layout, video_view. The first absent one in this order is the one reported.
   */
  public static VideoPlayBinding bind(View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.back;
      ImageView back = (ImageView) ViewFinder.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.img_pictureinpicture;
      ImageView imgPictureinpicture = (ImageView) ViewFinder.findChildViewById(rootView, id);
      if (imgPictureinpicture == null) {
        break missingId;
      }

      id = R.id.media_controller;
      // The view under media_controller must be a UniversalMediaController. Any other class throws
      // a ClassCastException here instead of the missing-view message.
      UniversalMediaController mediaController = (UniversalMediaController) ViewFinder.findChildViewById(rootView, id);
      if (mediaController == null) {
        break missingId;
      }

      id = R.id.story_video;
      // The view under story_video is cast to ImageButton, unlike back and img_pictureinpicture,
      // which are cast to ImageView.
      ImageButton storyVideo = (ImageButton) ViewFinder.findChildViewById(rootView, id);
      if (storyVideo == null) {
        break missingId;
      }

      id = R.id.video_layout;
      FrameLayout videoLayout = (FrameLayout) ViewFinder.findChildViewById(rootView, id);
      if (videoLayout == null) {
        break missingId;
      }

      id = R.id.video_view;
      UniversalVideoView videoView = (UniversalVideoView) ViewFinder.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded. The root is cast to RelativeLayout last.
      return new VideoPlayBinding((RelativeLayout) rootView, back, imgPictureinpicture,
          mediaController, storyVideo, videoLayout, videoView);
    }
    // For example, if video_layout and video_view are both absent, the fifth check breaks first.
    // The message then ends in id/video_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
