/*
 * Shows one remote image and lets the user share it or save it as a PNG. onCreate builds the
 * address from the stored domain, a slash and the URL extra, and Glide loads it. When it arrives
 * it is shown in quoteImage and kept in loadedBitmap. Sharing inserts loadedBitmap into MediaStore
 * and opens a send chooser, and downloading writes it under AppConstants.saveFolder. Both buttons
 * act on loadedBitmap, which stays null until Glide delivers the image.
 */
package rose.photo.frame.flower.editor.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.facebook.shimmer.ShimmerFrameLayout;

import ads.AdManager;
import app.ads.AdConfig;
import app.layout.AppConstants;
import app.prefs.AppConfig;
import app.prefs.LocaleManager;
import app.prefs.PrefStore;
import photoeditor.core.CircularRevealUtils;

import rose.photo.frame.flower.editor.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

public class RoseDownloadQuotesActivity extends AppCompatActivity {
    ImageView quoteImage, downloadButton, backButton, shareButton;
    LinearLayout adLayout;
    ShimmerFrameLayout shimmerBanner;
    String imageUrl;
    Bitmap loadedBitmap;
    /**
     * Holds the MediaStore URI from the most recent share, or null when the insert failed.
     */
    Uri shareUri;

    private Uri saveToMediaStore(Context context, Bitmap bitmap) {
        // A share tapped before the image has loaded lands here and sends nothing.
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);
        // insertImage stores the bitmap in the shared image collection under the title "Title" and
        // returns its content URI as a string.
        String path = MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap, "Title", null);
        // insertImage returns null when the image could not be stored
        return path == null ? null : Uri.parse(path);
    }

    private void shareImage(View view) {
        shareUri = saveToMediaStore(this, loadedBitmap);
        Log.e("TAG", "onClick: " + loadedBitmap);
        if (shareUri != null) {
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            // Lets the app chosen in the chooser read the MediaStore entry.
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            shareIntent.putExtra(Intent.EXTRA_STREAM, shareUri);
            // The text carries a store link built from this app's package name alongside the
            // image.
            shareIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + getPackageName() + " \n");
            shareIntent.setType("image/*");
            startActivity(Intent.createChooser(shareIntent, "Share Image"));
        }
    }

    private void downloadImage(View view) {
        String str = AppConstants.saveFolder;
        // The directory is joined without a separator, so saveFolder must end with one; the
        // millisecond timestamp keeps consecutive saves from overwriting each other.
        saveBitmapToFile(str + "Picture" + System.currentTimeMillis() + ".png", loadedBitmap);
    }

    private void setClickListeners() {
        backButton.setOnClickListener(view -> onBackClicked(view));
        shareButton.setOnClickListener(view -> shareImage(view));
        downloadButton.setOnClickListener(view -> downloadImage(view));
    }

    /**
     * The toast appears only after a complete write; any exception is printed and the user sees
     * an error toast.
     */
    public void saveBitmapToFile(String path, Bitmap bitmap) {
        try {
            File file = new File(path);
            // A path with no parent directory makes getParentFile null; that exception is caught
            // below and shows the error toast.
            file.getParentFile().mkdirs();
            OutputStream outputStream = new FileOutputStream(file);
            try {
                // A null bitmap, for a download tapped before the image loaded, throws here; the
                // inner catch closes the stream, deletes the empty file and rethrows to the outer
                // catch.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
                outputStream.flush();
            } catch (Exception e) {
                outputStream.close();
                file.delete();
                throw e;
            }
            outputStream.close();
            // The success toast is reached only after the stream has been flushed and closed
            // without an exception.
            Toast.makeText(this, getResources().getString(R.string.save_toast), Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, getResources().getString(R.string.pc_error_save_image), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rose_download_quotes);
        CircularRevealUtils.showFeedbackIfNeeded(RoseDownloadQuotesActivity.this);

        quoteImage = findViewById(R.id.iv_image);
        backButton = findViewById(R.id.iv_back);
        shareButton = findViewById(R.id.shareImage);
        downloadButton = findViewById(R.id.ivDownloadImg);
        adLayout = findViewById(R.id.linear_ad);
        shimmerBanner = findViewById(R.id.shimmerBanner);
        LocaleManager.applySavedLocale(RoseDownloadQuotesActivity.this);
        imageUrl = getIntent().getStringExtra("URL");

        // With no stored domain the empty default is used, so the request becomes a slash followed
        // by the URL extra.
        Glide.with(this)
                .asBitmap()
                .load(PrefStore.getString(AppConfig.domainUrlKey, "") + "/" + imageUrl)
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        quoteImage.setImageBitmap(resource);
                        loadedBitmap = resource;

                    }

                    // Nothing is cleared here, so loadedBitmap keeps pointing at the last
                    // delivered bitmap.
                    @Override
                    public void onLoadCleared(Drawable placeholder) {
                    }
                });
        setClickListeners();
        // Same banner rule as the other screens: load only for non-premium users when the setting
        // is Google, otherwise hide the shimmer.
        if (!PrefStore.getBoolean(AppConfig.premiumUserKey, false)) {
            if (AdConfig.bannerQuotesDownloadActivityShow.equals("Google")) {
                shimmerBanner.setVisibility(View.VISIBLE);
                AdManager.loadBannerAd(this, adLayout, shimmerBanner,
                        AdConfig.bannerGoogleId1, AdConfig.bannerGoogleId2, AdConfig.bannerGoogleId3,
                        AdConfig.bannerQuotesDownloadActivityShow, null);
            } else {
                shimmerBanner.setVisibility(View.GONE);
            }
        } else {
            shimmerBanner.setVisibility(View.GONE);
        }
    }

    private void onBackClicked(View view) {
        finish();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleManager.applySavedLocale(newBase));
    }
}
