package app.mosaic;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;

import java.io.File;

/**
 * Full-size preview of one picked photo, shown over the picker's grid.
 */
public class PickerFragment extends Fragment {
    private static final String EXTRA_PATH = "path";

    public static PickerFragment newInstance(String path) {
        Bundle args = new Bundle();
        args.putString(EXTRA_PATH, path);
        PickerFragment fragment = new PickerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ImageView imageView = new ImageView(inflater.getContext());
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        String path = getArguments() == null ? null : getArguments().getString(EXTRA_PATH);
        if (path != null) {
            Glide.with(this).load(new File(path)).into(imageView);
        }
        return imageView;
    }
}
