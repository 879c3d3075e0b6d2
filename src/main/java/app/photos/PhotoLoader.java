/*
 * Builds the media folders in two passes that share the same maps. The media-store query, sorted
 * by DATE_ADDED descending, fills the ALL folder and one folder per bucket id. It also records
 * which bucket each directory belongs to. A file scan of the public Pictures and DCIM trees then
 * adds, newest-modified first, each image not already in ALL, putting it in its directory's bucket
 * when the query saw that directory. The result is ALL first, then the bucket folders in the order
 * each first got a photo.
 */
package app.photos;

import android.content.Context;
import android.database.Cursor;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads the device's images from the media store, newest first, into an "all photos" folder
 * followed by one folder per bucket. GIFs are left out unless asked for. Pictures the media store
 * has not indexed yet are found by a scan of the Pictures and DCIM folders.
 */
public class PhotoLoader {
    /**
     * Nothing is cached, so each call reads both sources afresh. A SecurityException only skips
     * the query part, and the file scan still runs after it.
     */
    public static List<PhotoFolder> load(Context context, boolean showGif) {
        PhotoFolder all = new PhotoFolder("ALL", "All");
        Map<String, PhotoFolder> buckets = new LinkedHashMap<>();
        // Maps a directory path to a bucket id, filled from query rows, so a scanned file joins
        // the folder of the indexed photos beside it instead of starting a new one.
        Map<String, String> bucketIdsByDir = new HashMap<>();
        String[] projection = {MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA,
                MediaStore.Images.Media.BUCKET_ID, MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
                MediaStore.Images.Media.MIME_TYPE};
        // Without GIFs, the query filters on MIME_TYPE != ? with the GIF type as the bound
        // argument. With GIFs, no filter is passed at all.
        String selection = showGif ? null : MediaStore.Images.Media.MIME_TYPE + "!=?";
        String[] args = showGif ? null : new String[]{"image/gif"};
        try (Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                projection, selection, args, MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    int id = cursor.getInt(0);
                    String path = cursor.getString(1);
                    // Rows with no path, or whose file no longer exists on disk, are skipped and
                    // create no bucket.
                    if (path == null || !new File(path).exists()) continue;
                    String bucketId = cursor.getString(2);
                    bucketIdsByDir.put(new File(path).getParent(), bucketId);
                    // LinkedHashMap keeps insertion order, and rows arrive newest first, so
                    // buckets end up ordered by their newest photo.
                    PhotoFolder folder = buckets.get(bucketId);
                    if (folder == null) {
                        folder = new PhotoFolder(bucketId, cursor.getString(3));
                        buckets.put(bucketId, folder);
                    }
                    folder.addPhoto(id, path);
                    all.addPhoto(id, path);
                }
            }
        } catch (SecurityException e) {
            // Without the storage permission the list stays empty.
        }
        List<File> files = new ArrayList<>();
        scan(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), 0, showGif, files);
        scan(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), 0, showGif, files);
        // Sorts by newest modification time first, so scanned photos are added in the same
        // newest-first order the query used.
        files.sort((a, b) -> Long.compare(b.lastModified(), a.lastModified()));
        for (File file : files) {
            String path = file.getAbsolutePath();
            // PhotoItem.equals compares only paths, so the id 0 here plays no part: a file the
            // query already listed is skipped.
            if (all.getPhotos().contains(new PhotoItem(0, path))) continue;
            String bucketId = bucketIdsByDir.get(file.getParent());
            // A directory the query never saw is keyed by its own absolute path, and the folder is
            // named after the directory.
            if (bucketId == null) bucketId = file.getParent();
            PhotoFolder folder = buckets.get(bucketId);
            if (folder == null) {
                folder = new PhotoFolder(bucketId, file.getParentFile().getName());
                buckets.put(bucketId, folder);
            }
            // Scanned files carry no media-store id, so the hash of the path is used as their id
            // in both folders.
            folder.addPhoto(path.hashCode(), path);
            all.addPhoto(path.hashCode(), path);
        }
        List<PhotoFolder> folders = new ArrayList<>();
        folders.add(all);
        folders.addAll(buckets.values());
        return folders;
    }

    /**
     * Collects image files by extension, recursing into subfolders. depth is 0 for the public
     * folder and no listing happens past 3, so files in the folder and up to three levels of
     * subfolders are found. Dot-named files and whole dot-named folders are skipped.
     */
    private static void scan(File dir, int depth, boolean showGif, List<File> out) {
        // A null dir, or a directory that listFiles cannot read, yields null and ends that branch
        // quietly.
        File[] children = dir != null && depth <= 3 ? dir.listFiles() : null;
        if (children == null) return;
        for (File child : children) {
            // The name is lower-cased once, so IMG.JPG passes the same extension checks as
            // img.jpg.
            String name = child.getName().toLowerCase();
            if (name.startsWith(".")) continue;
            if (child.isDirectory()) {
                scan(child, depth + 1, showGif, out);
            } else if (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png") || name.endsWith(".webp")
                    || (showGif && name.endsWith(".gif"))) {
                out.add(child);
            }
        }
    }
}
