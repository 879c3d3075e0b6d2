package colors;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

/**
 * Finds the dominant colour of a picture off the main thread: the pixels, sampled on a grid, are
 * grouped by colour with four bits per channel and the largest group's average wins. Fully
 * transparent pixels are not counted.
 */
public final class ColorPalette {

    private static final int MAX_SAMPLES_PER_SIDE = 100;

    private final Bitmap bitmap;
    private int dominantColor;
    private boolean hasColor;

    private ColorPalette(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public static ColorPalette from(Bitmap bitmap) {
        return new ColorPalette(bitmap);
    }

    /**
     * Works on a background thread and then calls the listener on the main thread.
     */
    public void generate(final OnGeneratedListener listener) {
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            computeDominantColor();
            mainHandler.post(() -> listener.onGenerated(ColorPalette.this));
        }, "ColorPalette").start();
    }

    /**
     * The dominant colour, or defaultColor when the picture gave none.
     */
    public int getColor(int defaultColor) {
        return hasColor ? dominantColor : defaultColor;
    }

    private void computeDominantColor() {
        if (bitmap == null || bitmap.getWidth() == 0 || bitmap.getHeight() == 0) {
            return;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int stepX = Math.max(1, width / MAX_SAMPLES_PER_SIDE);
        int stepY = Math.max(1, height / MAX_SAMPLES_PER_SIDE);
        int[] counts = new int[4096];
        long[] sumR = new long[4096];
        long[] sumG = new long[4096];
        long[] sumB = new long[4096];
        for (int y = 0; y < height; y += stepY) {
            for (int x = 0; x < width; x += stepX) {
                int pixel = bitmap.getPixel(x, y);
                if ((pixel >>> 24) == 0) {
                    continue;
                }
                int r = (pixel >> 16) & 0xFF;
                int g = (pixel >> 8) & 0xFF;
                int b = pixel & 0xFF;
                int bucket = ((r >> 4) << 8) | ((g >> 4) << 4) | (b >> 4);
                counts[bucket]++;
                sumR[bucket] += r;
                sumG[bucket] += g;
                sumB[bucket] += b;
            }
        }
        int best = -1;
        for (int i = 0; i < counts.length; i++) {
            if (counts[i] > 0 && (best < 0 || counts[i] > counts[best])) {
                best = i;
            }
        }
        if (best < 0) {
            return;
        }
        int n = counts[best];
        dominantColor = 0xFF000000 | ((int) (sumR[best] / n) << 16) | ((int) (sumG[best] / n) << 8) | (int) (sumB[best] / n);
        hasColor = true;
    }

    public interface OnGeneratedListener {
        void onGenerated(ColorPalette palette);
    }
}
