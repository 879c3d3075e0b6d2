package effects;

import android.graphics.Bitmap;

/** Pixelates a bitmap into square blocks (the mosaic brush of MosaicFragment). */
public class MosaicEffect {
    private static final int BLOCKS_ACROSS = 40;

    public static Bitmap apply(Bitmap source) {
        int block = Math.max(1, Math.max(source.getWidth(), source.getHeight()) / BLOCKS_ACROSS);
        int w = Math.max(1, source.getWidth() / block);
        int h = Math.max(1, source.getHeight() / block);
        Bitmap small = Bitmap.createScaledBitmap(source, w, h, true);
        // Without filtering each small pixel becomes one hard-edged block.
        return Bitmap.createScaledBitmap(small, source.getWidth(), source.getHeight(), false);
    }
}
