/*
 * Exposes two static file checks, each forwarding straight to the matching BaseFileUtils method.
 */
package app.files;

import java.io.File;

public final class FileUtils extends BaseFileUtils {


    public FileUtils() {
    }

    public static boolean isDirectory(File f) {
        return BaseFileUtils.isDirectory(f);
    }

    public static String getCanonicalPath(File f) {
        return BaseFileUtils.getCanonicalPath(f);
    }
}
