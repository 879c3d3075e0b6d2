package app.mosaic;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import app.adapters.PhotoGridAdapter;
import app.photos.PhotoFolder;
import app.photos.PhotoLoader;

/**
 * The picker's grid of device photos, in the given number of columns. The adapter exists from
 * construction, so the host can set its listeners at once; the photos arrive when the view is made.
 */
public class PhotoGridFragment extends Fragment {
    private static final String EXTRA_CAMERA = "camera";
    private static final String EXTRA_GIF = "gif";
    private static final String EXTRA_PREVIEW = "preview";
    private static final String EXTRA_COLUMN = "column";
    private static final String EXTRA_COUNT = "count";
    private static final String EXTRA_ORIGIN = "origin";

    private final List<PhotoFolder> folders = new ArrayList<>();
    private PhotoGridAdapter adapter;
    private RecyclerView recyclerView;

    public static PhotoGridFragment newInstance(boolean showCamera, boolean showGif, boolean previewEnabled,
                                                int column, int maxCount, ArrayList<String> originalPhotos) {
        Bundle args = new Bundle();
        args.putBoolean(EXTRA_CAMERA, showCamera);
        args.putBoolean(EXTRA_GIF, showGif);
        args.putBoolean(EXTRA_PREVIEW, previewEnabled);
        args.putInt(EXTRA_COLUMN, column);
        args.putInt(EXTRA_COUNT, maxCount);
        args.putStringArrayList(EXTRA_ORIGIN, originalPhotos);
        PhotoGridFragment fragment = new PhotoGridFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public PhotoGridAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void onAttach(@NonNull android.content.Context context) {
        super.onAttach(context);
        ensureAdapter(context);
    }

    private void ensureAdapter(android.content.Context context) {
        if (adapter != null) return;
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        adapter = new PhotoGridAdapter(context, Glide.with(context), folders,
                args.getStringArrayList(EXTRA_ORIGIN), Math.max(1, args.getInt(EXTRA_COLUMN, 4)));
        // No host sets a camera click listener, so the grid shows photos only.
        adapter.setShowCamera(false);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ensureAdapter(inflater.getContext());
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        recyclerView = new RecyclerView(inflater.getContext());
        recyclerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        recyclerView.setLayoutManager(new GridLayoutManager(inflater.getContext(), Math.max(1, args.getInt(EXTRA_COLUMN, 4))));
        recyclerView.setAdapter(adapter);
        folders.clear();
        folders.addAll(PhotoLoader.load(inflater.getContext(), args.getBoolean(EXTRA_GIF, false)));
        adapter.notifyDataSetChanged();
        return recyclerView;
    }
}
