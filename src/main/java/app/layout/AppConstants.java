/*
 * Holds process-wide paths and settings as mutable static fields, most built from an app folder
 * under the public DCIM directory.
 */
package app.layout;

import android.graphics.Bitmap;
import android.os.Environment;

public class AppConstants {
    public static String pendingPath = "";
    public static String fontPath = "fonts/f1.ttf";
    /**
     * Static initializers run in text order, and the fields below read rootDirectory and
     * shareDirectory, so these two must stay above them.
     */
    public static String rootDirectory = buildRootDirectory();
    public static String shareDirectory = buildShareDirectory();
    /**
     * The final paths are computed once at class load, so a later change to rootDirectory or
     * shareDirectory does not reach them.
     */
    public static final String fontsDirectory = rootDirectory + ".Fonts";
    public static final String shareNoMediaPath = shareDirectory + ".nomedia";
    public static final String imageDirectory = rootDirectory + ".IMG/";
    public static final String imageNoMediaPath = imageDirectory + ".nomedia";
    /**
     * Extensions are lowercase and carry no leading dot, so a match must compare against the text
     * after the dot.
     */
    public static String[] supportedExtensions = {"jpg", "png", "gif", "jpeg", "mp4"};
    public static String lastPhotoPath = "";
    /**
     * Both builders return the DCIM path plus a folder ending in a slash, so child names are
     * appended with no separator.
     */
    public static String buildShareDirectory(){
        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM) + "/Love_Photo_Frame/.Share/";
    }
    public static String buildRootDirectory(){
        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM) + "/Love_Photo_Frame/";
    }

    public static Bitmap sharedBitmap;
    /**
     * The editor's photo as last reduced by PhotoEditorActivity.compressImage.
     */
    public static Bitmap photoBitmap;
    /**
     * Working copies of the editor (reduced photo, sticker and effect inputs); a hidden folder,
     * ending with a slash.
     */
    public static String tempFolder = rootDirectory + ".Temp/";
    /**
     * Finished pictures are saved here, where My Creations lists them.
     */
    public static String saveFolder = rootDirectory;
    /**
     * The FileProvider authority, set from the package name at start.
     */
    public static String fileProviderAuthority = "";

    /**
     * Index 0 holds the word header rather than a colour, so colours start at index 1. The
     * remaining entries are six-digit hex RGB values with no # prefix: six greys, then rows of
     * five shades.
     */
    public static final String[] colorPalette = {
            "header", "FFFFFF",  "F5F5F5", "E0E0E0", "9E9E9E", "616161", "212121",
            "FFF9C4", "FFF176", "FFEB3B", "FBC02D", "F57F17",
            "FFECB3", "FFD54F", "FFC107", "FFA000", "FF6F00",
            "FFCCBC", "FF8A65", "FF5722", "E64A19", "BF360C",
            "F0F4C3", "DCE775", "CDDC39", "AFB42B", "827717",
            "DCEDC8", "AED581", "8BC34A", "689F38", "33691E",
            "C8E6C9", "81C784", "4CAF50", "388E3C", "1B5E20",
            "B2DFDB", "4DB6AC", "009688", "00796B", "004D40",
            "B2EBF2", "4DD0E1", "00BCD4", "0097A7", "006064",
            "BBDEFB", "64B5F6", "2196F3", "1976D2", "0D47A1",
            "C5CAE9", "7986CB", "3F51B5", "303F9F", "1A237E",
            "D1C4E9", "9575CD", "673AB7", "512DA8", "311B92",
            "E1BEE7", "BA68C8", "9C27B0", "7B1FA2", "4A148C",
            "F8BBD0", "F06292", "E91E63", "C2185B", "880E4F"
    };
}
