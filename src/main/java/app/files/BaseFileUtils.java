package app.files;

import java.io.File;
import java.io.IOException;

/**
 * File queries that FileUtils passes through.
 */
public class BaseFileUtils {

    protected BaseFileUtils() {
    }

    public static boolean isDirectory(File f) {
        return f != null && f.isDirectory();
    }

    /**
     * Falls back to the absolute path when the canonical one can't be resolved.
     */
    public static String getCanonicalPath(File f) {
        try {
            return f.getCanonicalPath();
        } catch (IOException e) {
            return f.getAbsolutePath();
        }
    }
}
