package com.technozer.framemasking;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import collage.ItemRect;

/**
 * Finds the photo windows of a frame image: each connected area of (nearly) transparent pixels
 * becomes one ItemRect, its bounding box in the bitmap's pixels. a(Bitmap) fills the static
 * itemRects, which ManagerCollage reads to place one photo per window, top to bottom, then left to
 * right.
 */
public class MainActivity {

    /** The windows found by the last call of a(Bitmap). */
    public static ArrayList<ItemRect> itemRects = new ArrayList<>();

    /** Alpha at or below this counts as transparent. */
    private static final int ALPHA_LIMIT = 30;
    /** Areas smaller than this share of the image are specks, not windows. */
    private static final float MIN_AREA_SHARE = 0.005f;

    public void a(Bitmap frame) {
        ArrayList<ItemRect> found = new ArrayList<>();
        if (frame != null && frame.getWidth() > 0 && frame.getHeight() > 0) {
            found = findWindows(frame);
        }
        itemRects = found;
    }

    private static ArrayList<ItemRect> findWindows(Bitmap frame) {
        int width = frame.getWidth();
        int height = frame.getHeight();
        int[] pixels = new int[width * height];
        frame.getPixels(pixels, 0, width, 0, 0, width, height);

        boolean[] seen = new boolean[width * height];
        int[] queue = new int[width * height];
        int minArea = Math.max(1, (int) (width * height * MIN_AREA_SHARE));
        final ArrayList<int[]> boxes = new ArrayList<>();

        for (int start = 0; start < pixels.length; start++) {
            if (seen[start] || Color.alpha(pixels[start]) > ALPHA_LIMIT) {
                continue;
            }
            int head = 0;
            int tail = 0;
            queue[tail++] = start;
            seen[start] = true;
            int left = width;
            int top = height;
            int right = -1;
            int bottom = -1;
            while (head < tail) {
                int p = queue[head++];
                int x = p % width;
                int y = p / width;
                if (x < left) left = x;
                if (x > right) right = x;
                if (y < top) top = y;
                if (y > bottom) bottom = y;
                if (x > 0) tail = visit(p - 1, pixels, seen, queue, tail);
                if (x < width - 1) tail = visit(p + 1, pixels, seen, queue, tail);
                if (y > 0) tail = visit(p - width, pixels, seen, queue, tail);
                if (y < height - 1) tail = visit(p + width, pixels, seen, queue, tail);
            }
            if (tail >= minArea) {
                boxes.add(new int[]{left, top, right - left + 1, bottom - top + 1});
            }
        }

        Collections.sort(boxes, new Comparator<int[]>() {
            @Override
            public int compare(int[] a, int[] b) {
                return a[1] != b[1] ? Integer.compare(a[1], b[1]) : Integer.compare(a[0], b[0]);
            }
        });
        ArrayList<ItemRect> rects = new ArrayList<>();
        for (int[] box : boxes) {
            rects.add(new ItemRect(box[0], box[1], box[2], box[3]));
        }
        return rects;
    }

    private static int visit(int p, int[] pixels, boolean[] seen, int[] queue, int tail) {
        if (!seen[p] && Color.alpha(pixels[p]) <= ALPHA_LIMIT) {
            seen[p] = true;
            queue[tail++] = p;
        }
        return tail;
    }
}
