/*
 * Shows the images of one RoseListSticker in a four-column grid and passes taps to the hosting
 * activity, which must implement SelectionListener. A tap is forwarded only when ProgressManager
 * reports a network connection; otherwise a short toast is shown. Views are torn down by
 * CleanupFragment when destroyed.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.Toast;

import app.prefs.ProgressManager;

import rose.photo.frame.flower.editor.R;
import rose.photo.frame.flower.editor.frame_sticker.RoseListSticker;

public class StickerListFragment extends CleanupFragment implements AdapterView.OnItemClickListener {

  private GridView gridView;
  View rootView;
  private SelectionListener listener;
  private RoseListSticker sticker;

  private void populateGrid() {
    // With no sticker, the grid is left without an adapter and shows nothing.
    if (sticker != null) {
      StickerAdapter adapter = new StickerAdapter(getActivity(), sticker);
      gridView.setAdapter(adapter);
    }
  }

  public static StickerListFragment newInstance(RoseListSticker sticker) {
    StickerListFragment fragment = new StickerListFragment();
    fragment.sticker = sticker;
    return fragment;
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    try {
      // Fails fast when the host cannot receive selections.
      listener = (SelectionListener) context;
    } catch (ClassCastException e) {
      // The hosting activity does not implement listener
      throw new RuntimeException("Host activity must be implement OnStickerClickListenerLibSticker");
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    rootView = inflater.inflate(R.layout.fragment_list_sticker_lib_sticker, container, false);
    gridView = (GridView) rootView.findViewById(R.id.grid_sticker_lib_sticker);
    gridView.setOnItemClickListener(this);
    gridView.setNumColumns(4);
    // The adapter is built on each view creation, after the grid exists.
    populateGrid();
    return rootView;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    StickerAdapter adapter = (StickerAdapter) parent.getAdapter();
    if (listener != null) {
      if (ProgressManager.getInstance().isNetworkAvailable(getContext())) {
        // Passes the shared sticker plus the tapped position, which identifies the image.
        listener.onSelected(adapter.getItem(position), position);
      }else{
        Toast.makeText(getActivity(),"No Internet", Toast.LENGTH_SHORT).show();
      }
    }
  }
}
