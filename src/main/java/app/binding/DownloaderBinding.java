/*
 * Holds typed references to the widgets of one inflated downloader layout, so callers can reach
 * each widget without repeated lookups. inflate inflates the layout, attaches it to a parent if
 * asked, and hands the tree to bind. bind gets each required child by ID, casts it to its widget
 * type and passes them all to the private constructor. The shimmer child is wrapped in its own
 * ShimmerBinding rather than kept as a raw view. If any lookup returns null, bind stops there and
 * throws, so every looked-up view in a built instance has passed a null check.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import views.ViewFinder;
import rose.photo.frame.flower.editor.R;

/**
 * Final, with a private constructor that only bind calls, so bind (directly or through inflate) is
 * the only way to get an instance; all fields are final, so a binding describes one view tree for
 * its whole life.
 */
public final class DownloaderBinding {
   /**
    * Root of the bound tree: bind casts the view it was given to LinearLayout, so that view must
    * be a LinearLayout or bind fails with ClassCastException, and only after every child lookup
    * has succeeded.
    */
   private final LinearLayout rootView;

   /**
    * Each public view field below is set once by the constructor, from a lookup in bind that was
    * checked against null first.
    */
   public final Button btnDownload;

   public final RelativeLayout btnOpenInstaFollowers;

   public final CardView cardView;

   public final RelativeLayout checkBoxLayoutFb;

   public final RelativeLayout checkBoxLayoutInsta;

   public final CheckBox chkDownloadFbStories;

   public final CheckBox chkDownloadPrivateMedia;

   public final LinearLayout clMain;

   public final EditText etUrl;

   public final FrameLayout flAdPlaceholder;

   public final FrameLayout flAdPlaceholder2;

   public final ImageView icInfoDownloadFbStories;

   public final ImageView icInfoDownloadFbStoriesPrivate;

   public final ImageView icInfoDownloadPrivateMedia;

   public final ImageView icOpenInstaFollowers;

   public final ImageView ivBack;

   public final ImageView ivHelp;

   public final ImageView ivLink;

   public final LinearLayout linearAd;

   public final LinearLayout linearWhatsapp;

   public final LinearLayout linLayoutFbStories;

   public final LinearLayout linLayoutInstaStories;

   public final LinearLayout llSearch;

   public final ProgressBar pbFetchingVideo;

   public final RelativeLayout privateFbLayout;

   public final ProgressBar progressLoadingBar;

   public final ProgressBar progressLoadingFbBar;

   public final LinearLayout purl;

   public final RecyclerView recHighlightsStoriesList;

   public final RecyclerView recStoriesFbList;

   public final RecyclerView recStoriesList;

   public final RecyclerView recUserFbList;

   public final RecyclerView recUserHighlightsList;

   public final RecyclerView recUserList;

   public final LinearLayout rvGallery;

   public final LinearLayout rvStatusSaver;

   public final SearchView searchFbStory;

   public final SearchView searchStory;

   /**
    * Holds a nested binding, built by ShimmerBinding.bind from the child found for the shimmer ID,
    * rather than the raw child view.
    */
   public final ShimmerBinding shimmerView;

   public final Toolbar toolbar;

   public final TextView txtSearchClick;

   public final TextView txtSearchClickFbStory;

   public final LinearLayout vurl;

   /**
    * Only stores its arguments; all lookup, casting and null checking happen in bind first. The
    * argument order must match the call in bind exactly, because many parameters share a type, so
    * a swap would still compile but wire the wrong widget to a field.
    */
   private DownloaderBinding(LinearLayout rootView, Button btnDownload,
       RelativeLayout btnOpenInstaFollowers, CardView cardView, RelativeLayout checkBoxLayoutFb,
       RelativeLayout checkBoxLayoutInsta, CheckBox chkDownloadFbStories,
       CheckBox chkDownloadPrivateMedia, LinearLayout clMain, EditText etUrl,
       FrameLayout flAdPlaceholder, FrameLayout flAdPlaceholder2, ImageView icInfoDownloadFbStories,
       ImageView icInfoDownloadFbStoriesPrivate, ImageView icInfoDownloadPrivateMedia,
       ImageView icOpenInstaFollowers, ImageView ivBack, ImageView ivHelp, ImageView ivLink,
       LinearLayout linearAd, LinearLayout linearWhatsapp, LinearLayout linLayoutFbStories,
       LinearLayout linLayoutInstaStories, LinearLayout llSearch, ProgressBar pbFetchingVideo,
       RelativeLayout privateFbLayout, ProgressBar progressLoadingBar,
       ProgressBar progressLoadingFbBar, LinearLayout purl, RecyclerView recHighlightsStoriesList,
       RecyclerView recStoriesFbList, RecyclerView recStoriesList, RecyclerView recUserFbList,
       RecyclerView recUserHighlightsList, RecyclerView recUserList, LinearLayout rvGallery,
       LinearLayout rvStatusSaver, SearchView searchFbStory, SearchView searchStory,
       ShimmerBinding shimmerView, Toolbar toolbar, TextView txtSearchClick,
       TextView txtSearchClickFbStory, LinearLayout vurl) {
      this.rootView = rootView;
      this.btnDownload = btnDownload;
      this.btnOpenInstaFollowers = btnOpenInstaFollowers;
      this.cardView = cardView;
      this.checkBoxLayoutFb = checkBoxLayoutFb;
      this.checkBoxLayoutInsta = checkBoxLayoutInsta;
      this.chkDownloadFbStories = chkDownloadFbStories;
      this.chkDownloadPrivateMedia = chkDownloadPrivateMedia;
      this.clMain = clMain;
      this.etUrl = etUrl;
      this.flAdPlaceholder = flAdPlaceholder;
      this.flAdPlaceholder2 = flAdPlaceholder2;
      this.icInfoDownloadFbStories = icInfoDownloadFbStories;
      this.icInfoDownloadFbStoriesPrivate = icInfoDownloadFbStoriesPrivate;
      this.icInfoDownloadPrivateMedia = icInfoDownloadPrivateMedia;
      this.icOpenInstaFollowers = icOpenInstaFollowers;
      this.ivBack = ivBack;
      this.ivHelp = ivHelp;
      this.ivLink = ivLink;
      this.linearAd = linearAd;
      this.linearWhatsapp = linearWhatsapp;
      this.linLayoutFbStories = linLayoutFbStories;
      this.linLayoutInstaStories = linLayoutInstaStories;
      this.llSearch = llSearch;
      this.pbFetchingVideo = pbFetchingVideo;
      this.privateFbLayout = privateFbLayout;
      this.progressLoadingBar = progressLoadingBar;
      this.progressLoadingFbBar = progressLoadingFbBar;
      this.purl = purl;
      this.recHighlightsStoriesList = recHighlightsStoriesList;
      this.recStoriesFbList = recStoriesFbList;
      this.recStoriesList = recStoriesList;
      this.recUserFbList = recUserFbList;
      this.recUserHighlightsList = recUserHighlightsList;
      this.recUserList = recUserList;
      this.rvGallery = rvGallery;
      this.rvStatusSaver = rvStatusSaver;
      this.searchFbStory = searchFbStory;
      this.searchStory = searchStory;
      this.shimmerView = shimmerView;
      this.toolbar = toolbar;
      this.txtSearchClick = txtSearchClick;
      this.txtSearchClickFbStory = txtSearchClickFbStory;
      this.vurl = vurl;
   }

   /**
    * Resolves each required child in a fixed order and writes the current ID into id before each
    * lookup, so a null result leaves id naming the missing view. Example: if the first two lookups
    * succeed and the third returns null, control leaves the block with id still on card_view, and
    * no later lookup runs.
    */
   public static DownloaderBinding bind(View view) {
      // Declared outside the labeled block so its last value survives the break and can be
      // reported by the throw below.
      int id;
      // Labeled block used as an early exit: each failed null check breaks out to the throw, and
      // only when every check passes does control reach the return inside the block.
      missingId: {
         id = R.id.btnDownload;
         // Each cast assumes the layout puts this ID on a widget of the matching type; a wrong
         // type raises ClassCastException here instead of the missing-view error, while a null
         // passes the cast and is caught by the check.
         Button btnDownload = (Button) ViewFinder.findChildViewById(view, id);
         if (btnDownload == null) {
            break missingId;
         }

         // IDs are checked one at a time in this order, so when several views are missing only the
         // first in this sequence is reported.
         id = R.id.btn_openinstafollowers;
         RelativeLayout btnOpenInstaFollowers = (RelativeLayout) ViewFinder.findChildViewById(view, id);
         if (btnOpenInstaFollowers == null) {
            break missingId;
         }

         id = R.id.card_view;
         CardView cardView = (CardView) ViewFinder.findChildViewById(view, id);
         if (cardView == null) {
            break missingId;
         }

         id = R.id.checkboxlayoutfb;
         RelativeLayout checkBoxLayoutFb = (RelativeLayout) ViewFinder.findChildViewById(view, id);
         if (checkBoxLayoutFb == null) {
            break missingId;
         }

         id = R.id.checkboxlayoutinsta;
         RelativeLayout checkBoxLayoutInsta = (RelativeLayout) ViewFinder.findChildViewById(view, id);
         if (checkBoxLayoutInsta == null) {
            break missingId;
         }

         id = R.id.chkdownload_fbstories;
         CheckBox chkDownloadFbStories = (CheckBox) ViewFinder.findChildViewById(view, id);
         if (chkDownloadFbStories == null) {
            break missingId;
         }

         id = R.id.chkdownload_private_media;
         CheckBox chkDownloadPrivateMedia = (CheckBox) ViewFinder.findChildViewById(view, id);
         if (chkDownloadPrivateMedia == null) {
            break missingId;
         }

         id = R.id.clMain;
         LinearLayout clMain = (LinearLayout) ViewFinder.findChildViewById(view, id);
         if (clMain == null) {
            break missingId;
         }

         id = R.id.etURL;
         EditText etUrl = (EditText) ViewFinder.findChildViewById(view, id);
         if (etUrl == null) {
            break missingId;
         }

         id = R.id.fl_adplaceholder;
         FrameLayout flAdPlaceholder = (FrameLayout) ViewFinder.findChildViewById(view, id);
         if (flAdPlaceholder == null) {
            break missingId;
         }

         id = R.id.fl_adplaceholder2;
         FrameLayout flAdPlaceholder2 = (FrameLayout) ViewFinder.findChildViewById(view, id);
         if (flAdPlaceholder2 == null) {
            break missingId;
         }

         id = R.id.ic_info_download_fbstories;
         ImageView icInfoDownloadFbStories = (ImageView) ViewFinder.findChildViewById(view, id);
         if (icInfoDownloadFbStories == null) {
            break missingId;
         }

         id = R.id.ic_info_download_fbstories_private;
         ImageView icInfoDownloadFbStoriesPrivate = (ImageView) ViewFinder.findChildViewById(view, id);
         if (icInfoDownloadFbStoriesPrivate == null) {
            break missingId;
         }

         id = R.id.ic_info_download_private_media;
         ImageView icInfoDownloadPrivateMedia = (ImageView) ViewFinder.findChildViewById(view, id);
         if (icInfoDownloadPrivateMedia == null) {
            break missingId;
         }

         id = R.id.ic_openinstafollowers;
         ImageView icOpenInstaFollowers = (ImageView) ViewFinder.findChildViewById(view, id);
         if (icOpenInstaFollowers == null) {
            break missingId;
         }

         id = R.id.iv_back;
         ImageView ivBack = (ImageView) ViewFinder.findChildViewById(view, id);
         if (ivBack == null) {
            break missingId;
         }

         id = R.id.ivHelp;
         ImageView ivHelp = (ImageView) ViewFinder.findChildViewById(view, id);
         if (ivHelp == null) {
            break missingId;
         }

         id = R.id.ivLink;
         ImageView ivLink = (ImageView) ViewFinder.findChildViewById(view, id);
         if (ivLink == null) {
            break missingId;
         }

         id = R.id.linear_ad;
         LinearLayout linearAd = (LinearLayout) ViewFinder.findChildViewById(view, id);
         if (linearAd == null) {
            break missingId;
         }

         id = R.id.linearWhatsapp;
         LinearLayout linearWhatsapp = (LinearLayout) ViewFinder.findChildViewById(view, id);
         if (linearWhatsapp == null) {
            break missingId;
         }

         id = R.id.linlayout_fb_stories;
         LinearLayout linLayoutFbStories = (LinearLayout) ViewFinder.findChildViewById(view, id);
         if (linLayoutFbStories == null) {
            break missingId;
         }

         id = R.id.linlayout_insta_stories;
         LinearLayout linLayoutInstaStories = (LinearLayout) ViewFinder.findChildViewById(view, id);
         if (linLayoutInstaStories == null) {
            break missingId;
         }

         id = R.id.llSearch;
         LinearLayout llSearch = (LinearLayout) ViewFinder.findChildViewById(view, id);
         if (llSearch == null) {
            break missingId;
         }

         id = R.id.pbFetchingVideo;
         ProgressBar pbFetchingVideo = (ProgressBar) ViewFinder.findChildViewById(view, id);
         if (pbFetchingVideo == null) {
            break missingId;
         }

         id = R.id.privatefblayout;
         RelativeLayout privateFbLayout = (RelativeLayout) ViewFinder.findChildViewById(view, id);
         if (privateFbLayout == null) {
            break missingId;
         }

         id = R.id.progress_loading_bar;
         ProgressBar progressLoadingBar = (ProgressBar) ViewFinder.findChildViewById(view, id);
         if (progressLoadingBar == null) {
            break missingId;
         }

         id = R.id.progress_loading_fbbar;
         ProgressBar progressLoadingFbBar = (ProgressBar) ViewFinder.findChildViewById(view, id);
         if (progressLoadingFbBar == null) {
            break missingId;
         }

         id = R.id.purl;
         LinearLayout purl = (LinearLayout) ViewFinder.findChildViewById(view, id);
         if (purl == null) {
            break missingId;
         }

         id = R.id.rec_highlights_stories_list;
         RecyclerView recHighlightsStoriesList = (RecyclerView) ViewFinder.findChildViewById(view, id);
         if (recHighlightsStoriesList == null) {
            break missingId;
         }

         id = R.id.rec_stories_fblist;
         RecyclerView recStoriesFbList = (RecyclerView) ViewFinder.findChildViewById(view, id);
         if (recStoriesFbList == null) {
            break missingId;
         }

         id = R.id.rec_stories_list;
         RecyclerView recStoriesList = (RecyclerView) ViewFinder.findChildViewById(view, id);
         if (recStoriesList == null) {
            break missingId;
         }

         id = R.id.rec_user_fblist;
         RecyclerView recUserFbList = (RecyclerView) ViewFinder.findChildViewById(view, id);
         if (recUserFbList == null) {
            break missingId;
         }

         id = R.id.rec_user_highlights_list;
         RecyclerView recUserHighlightsList = (RecyclerView) ViewFinder.findChildViewById(view, id);
         if (recUserHighlightsList == null) {
            break missingId;
         }

         id = R.id.rec_user_list;
         RecyclerView recUserList = (RecyclerView) ViewFinder.findChildViewById(view, id);
         if (recUserList == null) {
            break missingId;
         }

         id = R.id.rvGallery;
         LinearLayout rvGallery = (LinearLayout) ViewFinder.findChildViewById(view, id);
         if (rvGallery == null) {
            break missingId;
         }

         id = R.id.rvStatusSaver;
         LinearLayout rvStatusSaver = (LinearLayout) ViewFinder.findChildViewById(view, id);
         if (rvStatusSaver == null) {
            break missingId;
         }

         id = R.id.search_fbstory;
         SearchView searchFbStory = (SearchView) ViewFinder.findChildViewById(view, id);
         if (searchFbStory == null) {
            break missingId;
         }

         id = R.id.search_story;
         SearchView searchStory = (SearchView) ViewFinder.findChildViewById(view, id);
         if (searchStory == null) {
            break missingId;
         }

         id = R.id.shimmerView;
         // Kept as a plain View because the whole shimmer area is handed to ShimmerBinding instead
         // of being cast to a widget type.
         View viewShimmer = ViewFinder.findChildViewById(view, id);
         if (viewShimmer == null) {
            break missingId;
         }

         // Runs only after the null check above, so ShimmerBinding.bind gets a non-null view; it
         // runs before the toolbar lookup, so if it throws, the remaining lookups are never
         // attempted.
         ShimmerBinding shimmerView = ShimmerBinding.bind(viewShimmer);

         id = R.id.toolbar;
         Toolbar toolbar = (Toolbar) ViewFinder.findChildViewById(view, id);
         if (toolbar == null) {
            break missingId;
         }

         id = R.id.txt_search_click;
         TextView txtSearchClick = (TextView) ViewFinder.findChildViewById(view, id);
         if (txtSearchClick == null) {
            break missingId;
         }

         id = R.id.txt_search_click_fbstory;
         TextView txtSearchClickFbStory = (TextView) ViewFinder.findChildViewById(view, id);
         if (txtSearchClickFbStory == null) {
            break missingId;
         }

         id = R.id.vurl;
         LinearLayout vurl = (LinearLayout) ViewFinder.findChildViewById(view, id);
         if (vurl == null) {
            break missingId;
         }

         // Reached only when every lookup above was non-null; the cast of the root happens here,
         // last.
         return new DownloaderBinding((LinearLayout) view, btnDownload, btnOpenInstaFollowers,
             cardView, checkBoxLayoutFb, checkBoxLayoutInsta, chkDownloadFbStories,
             chkDownloadPrivateMedia, clMain, etUrl, flAdPlaceholder, flAdPlaceholder2,
             icInfoDownloadFbStories, icInfoDownloadFbStoriesPrivate, icInfoDownloadPrivateMedia,
             icOpenInstaFollowers, ivBack, ivHelp, ivLink, linearAd, linearWhatsapp,
             linLayoutFbStories, linLayoutInstaStories, llSearch, pbFetchingVideo, privateFbLayout,
             progressLoadingBar, progressLoadingFbBar, purl, recHighlightsStoriesList,
             recStoriesFbList, recStoriesList, recUserFbList, recUserHighlightsList, recUserList,
             rvGallery, rvStatusSaver, searchFbStory, searchStory, shimmerView, toolbar,
             txtSearchClick, txtSearchClickFbStory, vurl);
      }
      // Runs only after a break; getResourceName turns the ID left in id into a resource name for
      // the message, and itself throws if the resources do not know that ID.
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
   }

   /**
    * Inflates with attachment forced off and attaches by hand afterwards, so bind always gets the
    * layout's own root. With attachment on, the inflater would return the parent instead, and bind
    * would cast and search the wrong view.
    */
   public static DownloaderBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
      // Passing parent without attaching still lets the inflater build the root's layout params
      // from it; parent may be null here when attachToParent is false.
      View view = inflater.inflate(R.layout.downloader_fragment_download, parent, false);
      // When attachToParent is true, parent must be non-null, because addView is called on it
      // directly.
      if (attachToParent) {
        parent.addView(view);
      }

      // The view is attached, if asked, before binding, so a missing-view exception can leave the
      // view already added to the parent.
      return DownloaderBinding.bind(view);
   }

   /**
    * Returns the view bind was given, typed as the LinearLayout it was cast to.
    */
   public LinearLayout getRoot() {
      return rootView;
   }
}
