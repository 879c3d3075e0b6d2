package rose.photo.frame.flower.editor.video.utils;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Video cache handed out by MyApplication.getProxy(context). A remote video is downloaded once, in
 * the background, into the app cache folder; from then on getProxyUrl returns a file:// URI of that
 * copy, so the player reads it from disk. Until the copy is complete the original URL is returned
 * and the player streams it as before.
 */
public class VideoCacheProxy {

    private final File cacheDir;
    /**
     * One download at a time, so a fast scroll through the feed doesn't open a connection per reel.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "video-cache");
        thread.setDaemon(true);
        return thread;
    });
    /**
     * URLs queued or downloading, so each is fetched only once even when asked for repeatedly.
     */
    private final Set<String> pending = Collections.synchronizedSet(new HashSet<>());

    public VideoCacheProxy(Context context) {
        this.cacheDir = new File(context.getCacheDir(), "video-cache");
    }

    /**
     * Returns a file:// URI of the cached copy when there is one. Otherwise starts caching an
     * http(s) URL and returns the URL itself; anything else (an empty domain, a local path) is
     * returned unchanged.
     */
    public String getProxyUrl(String url) {
        File cached = getCacheFile(url);
        if (cached.exists()) {
            return Uri.fromFile(cached).toString();
        }
        if ((url.startsWith("http://") || url.startsWith("https://")) && pending.add(url)) {
            executor.execute(() -> {
                try {
                    download(url, cached);
                } finally {
                    pending.remove(url);
                }
            });
        }
        return url;
    }

    /**
     * The cache name is the MD5 of the URL plus the extension of its last path segment, e.g.
     * ".mp4".
     */
    File getCacheFile(String url) {
        String name;
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(url.getBytes("UTF-8"));
            name = String.format("%032x", new BigInteger(1, digest));
        } catch (Exception e) {
            name = Integer.toHexString(url.hashCode());
        }
        String lastSegment = url.substring(url.lastIndexOf('/') + 1);
        int query = lastSegment.indexOf('?');
        if (query >= 0) {
            lastSegment = lastSegment.substring(0, query);
        }
        int dot = lastSegment.lastIndexOf('.');
        if (dot >= 0 && lastSegment.length() - dot <= 5) {
            name += lastSegment.substring(dot);
        }
        return new File(cacheDir, name);
    }

    /**
     * Writes to a ".download" file first and renames it when the body is complete, so a broken
     * download is never served as a cached copy.
     */
    private void download(String url, File target) {
        File partial = new File(target.getPath() + ".download");
        HttpURLConnection connection = null;
        try {
            if (!cacheDir.exists() && !cacheDir.mkdirs()) {
                return;
            }
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setInstanceFollowRedirects(true);
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(30000);
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return;
            }
            long expected = connection.getContentLengthLong();
            long total = 0;
            try (InputStream input = connection.getInputStream();
                 OutputStream output = new FileOutputStream(partial)) {
                byte[] buffer = new byte[8192];
                int count;
                while ((count = input.read(buffer)) != -1) {
                    output.write(buffer, 0, count);
                    total += count;
                }
            }
            if ((expected < 0 || total == expected) && partial.renameTo(target)) {
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
        partial.delete();
    }
}
