// Stand-in for com.huawei.hms.mlsdk.imgseg.MLImageSegmentationAnalyzer of Huawei HMS ML Kit (not served):
// the segmenter. The stand-in has no model; it separates the foreground by this rule:
//   the background colour is the mean colour of the image's border (its outermost row and column of
//   pixels on every side); a pixel is foreground when its red, green and blue differ from that colour by
//   more than BACKGROUND_TOLERANCE in sum (|dr| + |dg| + |db|, each 0..255), and is kept as it is; every
//   other pixel becomes fully transparent.
// The result is an ARGB_8888 bitmap of the input's size, delivered through the Task's listeners; a frame
// without a bitmap makes the Task fail. stop() releases the analyzer; the stand-in holds nothing.
package com.huawei.hms.mlsdk.imgseg;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.io.IOException;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.mlsdk.common.MLFrame;

public class MLImageSegmentationAnalyzer {
    static final int BACKGROUND_TOLERANCE = 90;

    private final MLImageSegmentationSetting setting;

    public MLImageSegmentationAnalyzer(MLImageSegmentationSetting setting) {
        this.setting = setting;
    }

    public Task<MLImageSegmentation> asyncAnalyseFrame(MLFrame frame) {
        return new Task<>(() -> {
            Bitmap input = frame == null ? null : frame.readBitmap();
            if (input == null || input.isRecycled()) {
                throw new IllegalArgumentException("MLFrame has no bitmap to segment");
            }
            return new MLImageSegmentation(foregroundOf(input));
        });
    }

    public void stop() throws IOException {
    }

    static Bitmap foregroundOf(Bitmap input) {
        int width = input.getWidth();
        int height = input.getHeight();
        int[] pixels = new int[width * height];
        input.getPixels(pixels, 0, width, 0, 0, width, height);

        long sumR = 0, sumG = 0, sumB = 0;
        int count = 0;
        for (int i = 0; i < pixels.length; i++) {
            int x = i % width;
            int y = i / width;
            if (x == 0 || y == 0 || x == width - 1 || y == height - 1) {
                sumR += Color.red(pixels[i]);
                sumG += Color.green(pixels[i]);
                sumB += Color.blue(pixels[i]);
                count++;
            }
        }
        int bgR = (int) (sumR / count);
        int bgG = (int) (sumG / count);
        int bgB = (int) (sumB / count);

        for (int i = 0; i < pixels.length; i++) {
            int c = pixels[i];
            int diff = Math.abs(Color.red(c) - bgR) + Math.abs(Color.green(c) - bgG) + Math.abs(Color.blue(c) - bgB);
            if (diff <= BACKGROUND_TOLERANCE) {
                pixels[i] = Color.TRANSPARENT;
            }
        }
        Bitmap foreground = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        foreground.setPixels(pixels, 0, width, 0, 0, width, height);
        return foreground;
    }
}
