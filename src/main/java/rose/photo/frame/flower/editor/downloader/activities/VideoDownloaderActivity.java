package rose.photo.frame.flower.editor.downloader.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import app.binding.VideoDownloaderBinding;

/**
 * The downloader screen (home tile and exit dialog). It only hosts the downloader's main fragment
 * in its frameLayout.
 */
public class VideoDownloaderActivity extends AppCompatActivity {

    /**
     * The main fragment is Kotlin (unnamed.DownloadMainFragment, beside the worker threads it
     * drives), so it is created by name through the fragment factory.
     */
    public static final String MAIN_FRAGMENT_CLASS = "unnamed.DownloadMainFragment";

    private VideoDownloaderBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = VideoDownloaderBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // After a configuration change the fragment manager restores the fragment itself.
        if (savedInstanceState == null) {
            Fragment fragment = getSupportFragmentManager().getFragmentFactory()
                    .instantiate(getClassLoader(), MAIN_FRAGMENT_CLASS);
            getSupportFragmentManager().beginTransaction()
                    .replace(binding.frameLayout.getId(), fragment)
                    .commit();
        }
    }
}
