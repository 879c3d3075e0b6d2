/*
 * Returns android Path outlines for one collage cell of w x h pixels, keeping no state between
 * calls. Three shapes (circle, rounded rectangle and heart) are drawn directly with arcs or curves
 * and never touch a container. Every other method passes a fixed list of corner fractions to
 * polygon, which scales them to the cell, builds the closed path and hands the corner array to the
 * container's image view. Several methods list the same corners under different names, so the
 * outline depends only on the fractions, not on the name.
 */
package collage;

import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;

import rose.photo.frame.flower.editor.frame.CollageItemContainer;

/**
 * Clip outlines of the collage cells, each sized to the w x h of its container. The polygon shapes
 * are given as corner fractions of the cell box; they close the path and hand the same corners to
 * the container's image view, which hit-tests touches against them. The shapes of one layout fit
 * together: where the boxes of two cells overlap, their outlines meet on a common edge. PATH_5_20,
 * which no layout uses, is its whole box.
 */
public class ShapePaths {

    /**
     * Reads xy as pairs of fractions, the x of w and the y of h, in drawing order. With an odd
     * count the last value is dropped, since points has xy.length / 2 slots. An empty list gives
     * an empty path and an empty array.
     */
    private static Path polygon(float w, float h, CollageItemContainer container, float... xy) {
        PointF[] points = new PointF[xy.length / 2];
        Path path = new Path();
        for (int i = 0; i < points.length; i++) {
            // Each pair is scaled to cell pixels: for w = 200 and h = 100, the pair 0.75, 0.5
            // becomes the corner (150, 50).
            points[i] = new PointF(xy[2 * i] * w, xy[2 * i + 1] * h);
            // Only the first corner uses moveTo; without it, the first lineTo would run from the
            // path origin (0, 0) instead of from that corner.
            if (i == 0) {
                path.moveTo(points[i].x, points[i].y);
            } else {
                path.lineTo(points[i].x, points[i].y);
            }
        }
        // close adds the last edge back to the first corner, which is why the lists never repeat
        // their first corner at the end.
        path.close();
        // The view gets the corners in the same pixel coordinates as the path, so its hit tests
        // line up with the clip that is drawn.
        container.getImageViewCollage().setListPointOfPath(points);
        return path;
    }

    /**
     * Draws a circle centred in the box with a radius of half the shorter side. A 300 x 200 cell
     * gets radius 100, leaving 50 px bands at the left and right.
     */
    public static Path shapeCircle(float w, float h, Path.Direction direction) {
        Path path = new Path();
        path.addCircle(w / 2f, h / 2f, Math.min(w, h) / 2f, direction);
        return path;
    }

    /**
     * Draws a rounded rectangle over the whole box, with the same corner radius in x and y; a
     * corner of 0 gives sharp corners. Unlike shapePathRect, it passes no corners to any view.
     */
    public static Path shapeRect(float w, float h, int corner, Path.Direction direction) {
        Path path = new Path();
        path.addRoundRect(new RectF(0, 0, w, h), corner, corner, direction);
        return path;
    }

    /**
     * Draws a heart from four cubic curves that start and end at the notch (w/2, h/4). The left
     * lobe reaches the left edge at 0.3 h and runs to the tip at the bottom middle, then the
     * mirrored right half returns. Control points on the top edge make the lobes bulge up toward y
     * = 0.
     */
    public static Path shapeHeart(float w, float h) {
        Path path = new Path();
        path.moveTo(w * .5f, h * .25f);
        path.cubicTo(w * .5f, 0, 0, 0, 0, h * .3f);
        path.cubicTo(0, h * .6f, w * .5f, h * .8f, w * .5f, h);
        path.cubicTo(w * .5f, h * .8f, w, h * .6f, w, h * .3f);
        path.cubicTo(w, 0, w * .5f, 0, w * .5f, h * .25f);
        path.close();
        return path;
    }

    /**
     * Makes a hexagon with flat top and bottom edges from a quarter to three quarters of the
     * width, pointed at the middles of both sides. In a 200 x 100 cell its corners are (50,0),
     * (150,0), (200,50), (150,100), (50,100) and (0,50).
     */
    public static Path shapeHexagon2(float w, float h, CollageItemContainer container) {
        return polygon(w, h, container, 0.25f, 0f, 0.75f, 0f, 1f, 0.5f, 0.75f, 1f, 0.25f, 1f, 0f, 0.5f);
    }

    /**
     * Uses the same six corners, in the same order, as shapeHexagon2.
     */
    public static Path shapeHexagon7(float w, float h, CollageItemContainer container) {
        return polygon(w, h, container, 0.25f, 0f, 0.75f, 0f, 1f, 0.5f, 0.75f, 1f, 0.25f, 1f, 0f, 0.5f);
    }

    /**
     * Gives the whole box as a four-corner polygon, clockwise from the top left, so unlike
     * shapeRect the view also receives its corners.
     */
    public static Path shapePathRect(float w, float h, CollageItemContainer container) {
        return polygon(w, h, container, 0f, 0f, 1f, 0f, 1f, 1f, 0f, 1f);
    }

    /**
     * Makes a pentagon: a full top, sides down to half height, then both lower corners cut to a
     * point at the bottom middle. shapePath3_4 lists the same corners.
     */
    public static Path shapePath2_1(float w, float h, CollageItemContainer container) {
        return polygon(w, h, container, 0f, 0f, 1f, 0f, 1f, 0.5f, 0.5f, 1f, 0f, 0.5f);
    }

    /**
     * Cuts a V notch into the top edge of the box, running from both top corners down to the
     * centre.
     */
    public static Path shapePath2_2(float w, float h, CollageItemContainer container) {
        return polygon(w, h, container, 0f, 0f, 0.5f, 0.5f, 1f, 0f, 1f, 1f, 0f, 1f);
    }

    /**
     * Cuts off the lower-left corner along the line from the left middle to the bottom right, so
     * the left side covers only the upper half. shapePath3_38 is identical.
     */
    public static Path shapePath2_3(float w, float h, CollageItemContainer container) {
        return polygon(w, h, container, 0f, 0f, 1f, 0f, 1f, 1f, 0f, 0.5f);
    }

    /**
     * Cuts off the upper-right corner along the line from the top left to the right middle.
     * shapePath3_31 is identical.
     */
    public static Path shapePath2_4(float w, float h, CollageItemContainer container) {
        return polygon(w, h, container, 0f, 0f, 1f, 0.5f, 1f, 1f, 0f, 1f);
    }

    /**
     * Slants the bottom edge from the right middle down to the bottom left. shapePath3_28 and
     * shapePath3_61 list the same corners.
     */
    public static Path shapePath2_5(float w, float h, CollageItemContainer container) {
        return polygon(w, h, container, 0f, 0f, 1f, 0f, 1f, 0.5f, 0f, 1f);
    }

    /**
     * Raises the top edge from the left middle to the top right. shapePath3_63 lists the same
     * corners, and shapePath3_35 gives the same outline starting from the top right.
     */
    public static Path shapePath2_6(float w, float h, CollageItemContainer container) {
        return polygon(w, h, container, 0f, 0.5f, 1f, 0f, 1f, 1f, 0f, 1f);
    }

    /**
     * Slants the right edge from the top middle to the bottom right. shapePath3_39 is identical.
     */
    public static Path shapePath2_7(float w, float h, CollageItemContainer container) {
        return polygon(w, h, container, 0f, 0f, 0.5f, 0f, 1f, 1f, 0f, 1f);
    }

    /**
     * Slants the left edge from the top left to the bottom middle. shapePath3_32 is identical.
     */
    public static Path shapePath2_8(float w, float h, CollageItemContainer container) {
        return polygon(w, h, container, 0f, 0f, 1f, 0f, 1f, 1f, 0.5f, 1f);
    }

    /**
     * Slants the right edge from the top right to the bottom middle. shapePath3_34 is identical.
     */
    public static Path shapePath2_9(float w, float h, CollageItemContainer container) {
        return polygon(w, h, container, 0f, 0f, 1f, 0f, 0.5f, 1f, 0f, 1f);
    }

    /**
     * Slants the left edge from the top middle to the bottom left. shapePath3_30 is identical.
     */
    public static Path shapePath2_10(float w, float h, CollageItemContainer container) {
        return polygon(w, h, container, 0.5f, 0f, 1f, 0f, 1f, 1f, 0f, 1f);
    }

    /**
     * Makes an arrow pointing right: the right side is a single point at mid height, between
     * slants from the top middle and to the bottom middle. shapePath3_10 is identical.
     */
    public static Path shapePath2_11(float w, float h, CollageItemContainer container) {
        return polygon(w, h, container, 0f, 0f, 0.5f, 0f, 1f, 0.5f, 0.5f, 1f, 0f, 1f);
    }

    /**
     * Cuts a V notch into the left side: after the bottom-left corner the outline runs in to the
     * centre and back out to the top left.
     */
    public static Path shapePath2_12(float w, float h, CollageItemContainer container) {
        return polygon(w, h, container, 0f, 0f, 1f, 0f, 1f, 1f, 0f, 1f, 0.5f, 0.5f);
    }

    /**
     * Slants the bottom edge from the right side at half height down to the left side at three
     * quarters.
     */
    public static Path shapePath3_1(float w, float h, CollageItemContainer container) {
        return polygon(w, h, container, 0f, 0f, 1f, 0f, 1f, 0.5f, 0f, 0.75f);
    }

    /**
     * Mirrors shapePath3_1 left to right: the right side reaches three quarters of the height and
     * the left side only half.
     */
    public static Path shapePath3_2(float w, float h, CollageItemContainer container) {
        return polygon(w, h, container, 0f, 0f, 1f, 0f, 1f, 0.75f, 0f, 0.5f);
    }

    /**
     * Makes a house shape: the top rises from both side middles to a point at the top middle, over
     * a full lower half.
     */
    public static Path shapePath3_3(float w, float h, CollageItemContainer container) {
        return polygon(w, h, container, 0f, 0.5f, 0.5f, 0f, 1f, 0.5f, 1f, 1f, 0f, 1f);
    }

    public static Path shapePath3_4(float w, float h, CollageItemContainer container) {
        return polygon(w, h, container, 0f, 0f, 1f, 0f, 1f, 0.5f, 0.5f, 1f, 0f, 0.5f);
    }

    /**
     * Slants the top edge down from a quarter of the height at the left to mid height at the
     * right.
     */
    public static Path shapePath3_5(float w, float h, CollageItemContainer container) {
        return polygon(w, h, container, 0f, 0.25f, 1f, 0.5f, 1f, 1f, 0f, 1f);
    }

    /**
     * Slopes the top the opposite way: from mid height at the left up to a quarter at the right.
     */
    public static Path shapePath3_6(float w, float h, CollageItemContainer container) {
        return polygon(w, h, container, 0f, 0.5f, 1f, 0.25f, 1f, 1f, 0f, 1f);
    }

    /**
     * Runs the right edge from three quarters along the top in to the middle of the bottom.
     */
    public static Path shapePath3_7(float w, float h, CollageItemContainer container) {
        return polygon(w, h, container, 0f, 0f, 0.75f, 0f, 0.5f, 1f, 0f, 1f);
    }

    /**
     * Runs the right edge from the top middle out to three quarters along the bottom.
     */
    public static Path shapePath3_8(float w, float h, CollageItemContainer container) {
        return polygon(w, h, container, 0f, 0f, 0.5f, 0f, 0.75f, 1f, 0f, 1f);
    }

    /**
     * Makes an arrow pointing left, the mirror of shapePath2_11: the left side is one point at mid
     * height.
     */
    public static Path shapePath3_9(float w, float h, CollageItemContainer container) {
        return polygon(w, h, container, 0.5f, 0f, 1f, 0f, 1f, 1f, 0.5f, 1f, 0f, 0.5f);
    }

    public static Path shapePath3_10(float w, float h, CollageItemContainer container) {
        return polygon(w, h, container, 0f, 0f, 0.5f, 0f, 1f, 0.5f, 0.5f, 1f, 0f, 1f);
    }

    /**
     * Runs the left edge from a quarter along the top to the bottom middle.
     */
    public static Path shapePath3_11(float w, float h, CollageItemContainer container) {
        return polygon(w, h, container, 0.25f, 0f, 1f, 0f, 1f, 1f, 0.5f, 1f);
    }

    /**
     * Runs the left edge from the top middle to a quarter along the bottom.
     */
    public static Path shapePath3_12(float w, float h, CollageItemContainer container) {
        return polygon(w, h, container, 0.5f, 0f, 1f, 0f, 1f, 1f, 0.25f, 1f);
    }

    /**
     * Makes a pentagon whose bottom bends: from the right side at 0.51 h to an inner corner at
     * (0.58 w, 0.87 h), then to just above the bottom left.
     */
    public static Path shapePath3_13(float w, float h, CollageItemContainer container) {
        return polygon(w, h, container, 0f, 0f, 1f, 0f, 1f, 0.51f, 0.58f, 0.87f, 0f, 0.99f);
    }

    /**
     * Makes a four-corner shape whose top slants from (0, 0.32 h) up to (0.87 w, 0.16 h), with a
     * right edge falling to three quarters along the bottom.
     */
    public static Path shapePath3_14(float w, float h, CollageItemContainer container) {
        return polygon(w, h, container, 0f, 0.32f, 0.87f, 0.16f, 0.75f, 1f, 0f, 1f);
    }

    /**
     * Makes a four-corner shape whose top runs from (0.16 w, 0.37 h) to nearly the top right; its
     * left edge leans from the bottom left in to 0.16 w.
     */
    public static Path shapePath3_15(float w, float h, CollageItemContainer container) {
        return polygon(w, h, container, 0.16f, 0.37f, 1f, 0.01f, 1f, 1f, 0f, 1f);
    }

    /**
     * Makes a triangle pointing right, with its apex at the right middle. shapePath3_25 and
     * shapePath4_17 are identical.
     */
    public static Path shapePath3_16(float w, float h, CollageItemContainer container) {
        return polygon(w, h, container, 0f, 0f, 1f, 0.5f, 0f, 1f);
    }

    /**
     * Makes a triangle pointing down, with its apex at the bottom middle. shapePath3_20,
     * shapePath3_56 and shapePath4_18 are identical.
     */
    public static Path shapePath3_17(float w, float h, CollageItemContainer container) {
        return polygon(w, h, container, 0f, 0f, 1f, 0f, 0.5f, 1f);
    }

    /**
     * Gives the lower-right half of the box. The corner (0.5, 0.5) lies on the line from the
     * bottom left to the top right, so it adds no area beyond the triangle of shapePath3_42.
     */
    public static Path shapePath3_18(float w, float h, CollageItemContainer container) {
        return polygon(w, h, container, 1f, 0f, 1f, 1f, 0f, 1f, 0.5f, 0.5f);
    }

    /**
     * Gives the lower-left half: the centre corner lies on the diagonal from the top left to the
     * bottom right, so the region equals that of shapePath3_45.
     */
    public static Path shapePath3_19(float w, float h, CollageItemContainer container) {
        return polygon(w, h, container, 0f, 0f, 0.5f, 0.5f, 1f, 1f, 0f, 1f);
    }

    public static Path shapePath3_20(float w, float h, CollageItemContainer container) {
        return polygon(w, h, container, 0f, 0f, 1f, 0f, 0.5f, 1f);
    }

    /**
     * Makes a triangle pointing left, with its apex at the left middle. shapePath3_23 and
     * shapePath4_19 are identical.
     */
    public static Path shapePath3_21(float w, float h, CollageItemContainer container) {
        return polygon(w, h, container, 1f, 0f, 1f, 1f, 0f, 0.5f);
    }

    /**
     * Gives the upper-left half: the centre lies on the line from the top right to the bottom
     * left, so the region equals that of shapePath3_40.
     */
    public static Path shapePath3_22(float w, float h, CollageItemContainer container) {
        return polygon(w, h, container, 0f, 0f, 1f, 0f, 0.5f, 0.5f, 0f, 1f);
    }

    public static Path shapePath3_23(float w, float h, CollageItemContainer container) {
        return polygon(w, h, container, 1f, 0f, 1f, 1f, 0f, 0.5f);
    }

    /**
     * Makes a triangle pointing up, with its apex at the top middle. shapePath3_27 and
     * shapePath3_53 are identical, and shapePath4_20 lists the same corners from the bottom left.
     */
    public static Path shapePath3_24(float w, float h, CollageItemContainer container) {
        return polygon(w, h, container, 0.5f, 0f, 1f, 1f, 0f, 1f);
    }

    public static Path shapePath3_25(float w, float h, CollageItemContainer container) {
        return polygon(w, h, container, 0f, 0f, 1f, 0.5f, 0f, 1f);
    }

    /**
     * Gives the upper-right half: the centre lies on the diagonal from the top left, so the region
     * equals that of shapePath3_43.
     */
    public static Path shapePath3_26(float w, float h, CollageItemContainer container) {
        return polygon(w, h, container, 0f, 0f, 1f, 0f, 1f, 1f, 0.5f, 0.5f);
    }

    public static Path shapePath3_27(float w, float h, CollageItemContainer container) {
        return polygon(w, h, container, 0.5f, 0f, 1f, 1f, 0f, 1f);
    }

    public static Path shapePath3_28(float w, float h, CollageItemContainer container) {
        return polygon(w, h, container, 0f, 0f, 1f, 0f, 1f, 0.5f, 0f, 1f);
    }

    /**
     * Gives the whole box. shapePath3_33, 3_36, 3_37, 5_5, 5_15, 5_17, 5_18, 5_21, 9_22, 9_24,
     * 9_26 and 9_28 list the same corners.
     */
    public static Path shapePath3_29(float w, float h, CollageItemContainer container) {
        return polygon(w, h, container, 0f, 0f, 1f, 0f, 1f, 1f, 0f, 1f);
    }

    public static Path shapePath3_30(float w, float h, CollageItemContainer container) {
        return polygon(w, h, container, 0.5f, 0f, 1f, 0f, 1f, 1f, 0f, 1f);
    }

    public static Path shapePath3_31(float w, float h, CollageItemContainer container) {
        return polygon(w, h, container, 0f, 0f, 1f, 0.5f, 1f, 1f, 0f, 1f);
    }

    public static Path shapePath3_32(float w, float h, CollageItemContainer container) {
        return polygon(w, h, container, 0f, 0f, 1f, 0f, 1f, 1f, 0.5f, 1f);
    }

    public static Path shapePath3_33(float w, float h, CollageItemContainer container) {
        return polygon(w, h, container, 0f, 0f, 1f, 0f, 1f, 1f, 0f, 1f);
    }

    public static Path shapePath3_34(float w, float h, CollageItemContainer container) {
        return polygon(w, h, container, 0f, 0f, 1f, 0f, 0.5f, 1f, 0f, 1f);
    }

    /**
     * Gives the same outline as shapePath2_6, listed from the top right instead of the left
     * middle.
     */
    public static Path shapePath3_35(float w, float h, CollageItemContainer container) {
        return polygon(w, h, container, 1f, 0f, 1f, 1f, 0f, 1f, 0f, 0.5f);
    }

    public static Path shapePath3_36(float w, float h, CollageItemContainer container) {
        return polygon(w, h, container, 0f, 0f, 1f, 0f, 1f, 1f, 0f, 1f);
    }

    public static Path shapePath3_37(float w, float h, CollageItemContainer container) {
        return polygon(w, h, container, 0f, 0f, 1f, 0f, 1f, 1f, 0f, 1f);
    }

    public static Path shapePath3_38(float w, float h, CollageItemContainer container) {
        return polygon(w, h, container, 0f, 0f, 1f, 0f, 1f, 1f, 0f, 0.5f);
    }

    public static Path shapePath3_39(float w, float h, CollageItemContainer container) {
        return polygon(w, h, container, 0f, 0f, 0.5f, 0f, 1f, 1f, 0f, 1f);
    }

    /**
     * Gives the upper-left triangle, cut along the line from the top right to the bottom left.
     * shapePath3_46, shapePath3_52 and the odd-numbered shapePath8 methods are identical.
     */
    public static Path shapePath3_40(float w, float h, CollageItemContainer container) {
        return polygon(w, h, container, 0f, 0f, 1f, 0f, 0f, 1f);
    }

    /**
     * Makes a parallelogram rising to the right. Each side spans half the height, the left one
     * lower and the right one upper, joined by two parallel slants.
     */
    public static Path shapePath3_41(float w, float h, CollageItemContainer container) {
        return polygon(w, h, container, 1f, 0f, 1f, 0.5f, 0f, 1f, 0f, 0.5f);
    }

    /**
     * Gives the lower-right triangle. shapePath3_48, shapePath3_57 and the even-numbered
     * shapePath8 methods are identical.
     */
    public static Path shapePath3_42(float w, float h, CollageItemContainer container) {
        return polygon(w, h, container, 1f, 0f, 1f, 1f, 0f, 1f);
    }

    /**
     * Gives the upper-right triangle, cut along the diagonal from the top left. shapePath3_51 and
     * shapePath3_54 are identical.
     */
    public static Path shapePath3_43(float w, float h, CollageItemContainer container) {
        return polygon(w, h, container, 0f, 0f, 1f, 0f, 1f, 1f);
    }

    /**
     * Makes a parallelogram falling to the right: the left side covers the upper half and the
     * right side the lower half.
     */
    public static Path shapePath3_44(float w, float h, CollageItemContainer container) {
        return polygon(w, h, container, 0f, 0f, 1f, 0.5f, 1f, 1f, 0f, 0.5f);
    }

    /**
     * Gives the lower-left triangle. shapePath3_49 and shapePath3_55 are identical.
     */
    public static Path shapePath3_45(float w, float h, CollageItemContainer container) {
        return polygon(w, h, container, 0f, 0f, 1f, 1f, 0f, 1f);
    }

    public static Path shapePath3_46(float w, float h, CollageItemContainer container) {
        return polygon(w, h, container, 0f, 0f, 1f, 0f, 0f, 1f);
    }

    /**
     * Makes a parallelogram leaning right: the top spans the right half and the bottom the left
     * half.
     */
    public static Path shapePath3_47(float w, float h, CollageItemContainer container) {
        return polygon(w, h, container, 0.5f, 0f, 1f, 0f, 0.5f, 1f, 0f, 1f);
    }

    public static Path shapePath3_48(float w, float h, CollageItemContainer container) {
        return polygon(w, h, container, 1f, 0f, 1f, 1f, 0f, 1f);
    }

    public static Path shapePath3_49(float w, float h, CollageItemContainer container) {
        return polygon(w, h, container, 0f, 0f, 1f, 1f, 0f, 1f);
    }

    /**
     * Makes a parallelogram leaning left: the top spans the left half and the bottom the right
     * half.
     */
    public static Path shapePath3_50(float w, float h, CollageItemContainer container) {
        return polygon(w, h, container, 0f, 0f, 0.5f, 0f, 1f, 1f, 0.5f, 1f);
    }

    public static Path shapePath3_51(float w, float h, CollageItemContainer container) {
        return polygon(w, h, container, 0f, 0f, 1f, 0f, 1f, 1f);
    }

    public static Path shapePath3_52(float w, float h, CollageItemContainer container) {
        return polygon(w, h, container, 0f, 0f, 1f, 0f, 0f, 1f);
    }

    public static Path shapePath3_53(float w, float h, CollageItemContainer container) {
        return polygon(w, h, container, 0.5f, 0f, 1f, 1f, 0f, 1f);
    }

    public static Path shapePath3_54(float w, float h, CollageItemContainer container) {
        return polygon(w, h, container, 0f, 0f, 1f, 0f, 1f, 1f);
    }

    public static Path shapePath3_55(float w, float h, CollageItemContainer container) {
        return polygon(w, h, container, 0f, 0f, 1f, 1f, 0f, 1f);
    }

    public static Path shapePath3_56(float w, float h, CollageItemContainer container) {
        return polygon(w, h, container, 0f, 0f, 1f, 0f, 0.5f, 1f);
    }

    public static Path shapePath3_57(float w, float h, CollageItemContainer container) {
        return polygon(w, h, container, 1f, 0f, 1f, 1f, 0f, 1f);
    }

    /**
     * Makes a quadrilateral whose right edge slants in from the top right to (0.8333 w, 0.9 h),
     * then back out to just above the bottom left.
     */
    public static Path shapePath3_58(float w, float h, CollageItemContainer container) {
        return polygon(w, h, container, 0f, 0f, 1f, 0f, 0.8333f, 0.9f, 0f, 0.9996f);
    }

    /**
     * Starts a third along the top and slopes the bottom from the right side at 0.8004 h down to
     * (0.1667 w, 0.9 h).
     */
    public static Path shapePath3_59(float w, float h, CollageItemContainer container) {
        return polygon(w, h, container, 0.3333f, 0f, 1f, 0f, 1f, 0.8004f, 0.1667f, 0.9f);
    }

    /**
     * Gives the top edge as one straight slant from the left at 0.499 h to nearly the top right.
     * The middle corner (0.5, 0.25) lies halfway along it, since halfway between 0.499 and 0.001
     * is 0.25, so it only splits the edge.
     */
    public static Path shapePath3_60(float w, float h, CollageItemContainer container) {
        return polygon(w, h, container, 0f, 0.499f, 0.5f, 0.25f, 1f, 0.001f, 1f, 1f, 0f, 1f);
    }

    public static Path shapePath3_61(float w, float h, CollageItemContainer container) {
        return polygon(w, h, container, 0f, 0f, 1f, 0f, 1f, 0.5f, 0f, 1f);
    }

    /**
     * Makes a parallelogram rising to the right: both sides span three quarters of the height, the
     * left from 0.25 to 1 and the right from 0 to 0.75.
     */
    public static Path shapePath3_62(float w, float h, CollageItemContainer container) {
        return polygon(w, h, container, 0f, 0.25f, 1f, 0f, 1f, 0.75f, 0f, 1f);
    }

    public static Path shapePath3_63(float w, float h, CollageItemContainer container) {
        return polygon(w, h, container, 0f, 0.5f, 1f, 0f, 1f, 1f, 0f, 1f);
    }

    /**
     * Pulls the top right in to three quarters of the width; the right edge leans out to 0.8 h,
     * from where the bottom slopes to the bottom left.
     */
    public static Path shapePath4_1(float w, float h, CollageItemContainer container) {
        return polygon(w, h, container, 0f, 0f, 0.75f, 0f, 1f, 0.8f, 0f, 1f);
    }

    /**
     * Ends the right side at three quarters of the height and starts the bottom a fifth of the way
     * in.
     */
    public static Path shapePath4_2(float w, float h, CollageItemContainer container) {
        return polygon(w, h, container, 0f, 0f, 1f, 0f, 1f, 0.75f, 0.2f, 1f);
    }

    /**
     * Starts the left side a fifth of the way down and the bottom a quarter of the way in.
     */
    public static Path shapePath4_3(float w, float h, CollageItemContainer container) {
        return polygon(w, h, container, 0f, 0.2f, 1f, 0f, 1f, 1f, 0.25f, 1f);
    }

    /**
     * Starts the left side at a quarter of the height and ends the top at 0.8 w, from where the
     * right edge leans out to the bottom right.
     */
    public static Path shapePath4_4(float w, float h, CollageItemContainer container) {
        return polygon(w, h, container, 0f, 0.25f, 0.8f, 0f, 1f, 1f, 0f, 1f);
    }

    /**
     * Leans the right edge in to three quarters along the bottom; the bottom then rises to the
     * left side at two thirds of the height.
     */
    public static Path shapePath4_5(float w, float h, CollageItemContainer container) {
        return polygon(w, h, container, 0f, 0f, 1f, 0f, 0.75f, 1f, 0f, 0.6667f);
    }

    /**
     * Starts the top a third of the way in and slants the bottom from the bottom right up to the
     * left side at three quarters.
     */
    public static Path shapePath4_6(float w, float h, CollageItemContainer container) {
        return polygon(w, h, container, 0.3333f, 0f, 1f, 0f, 1f, 1f, 0f, 0.75f);
    }

    /**
     * Slants the top from a quarter along it down to the right side at a third of the height.
     */
    public static Path shapePath4_7(float w, float h, CollageItemContainer container) {
        return polygon(w, h, container, 0.25f, 0f, 1f, 0.3333f, 1f, 1f, 0f, 1f);
    }

    /**
     * Slants the top down to the right side at a quarter of the height; the right edge then leans
     * in to two thirds along the bottom.
     */
    public static Path shapePath4_8(float w, float h, CollageItemContainer container) {
        return polygon(w, h, container, 0f, 0f, 1f, 0.25f, 0.6667f, 1f, 0f, 1f);
    }

    /**
     * Cuts off the bottom-right corner a third along both edges. In a 300 x 300 cell the cut runs
     * from (300, 200) to (200, 300).
     */
    public static Path shapePath4_9(float w, float h, CollageItemContainer container) {
        return polygon(w, h, container, 0f, 0f, 1f, 0f, 1f, 0.6667f, 0.6667f, 1f, 0f, 1f);
    }

    /**
     * Cuts off the top-left corner a third along both edges, the half-turn counterpart of
     * shapePath4_9.
     */
    public static Path shapePath4_11(float w, float h, CollageItemContainer container) {
        return polygon(w, h, container, 0.3333f, 0f, 1f, 0f, 1f, 1f, 0f, 1f, 0f, 0.3333f);
    }

    /**
     * Cuts off the bottom-left corner a third along both edges, from a third along the bottom up
     * to two thirds of the left side.
     */
    public static Path shapePath4_14(float w, float h, CollageItemContainer container) {
        return polygon(w, h, container, 0f, 0f, 1f, 0f, 1f, 1f, 0.3333f, 1f, 0f, 0.6667f);
    }

    /**
     * Cuts off the top-right corner a third along both edges, from two thirds along the top down
     * to a third of the right side.
     */
    public static Path shapePath4_16(float w, float h, CollageItemContainer container) {
        return polygon(w, h, container, 0f, 0f, 0.6667f, 0f, 1f, 0.3333f, 1f, 1f, 0f, 1f);
    }

    public static Path shapePath4_17(float w, float h, CollageItemContainer container) {
        return polygon(w, h, container, 0f, 0f, 1f, 0.5f, 0f, 1f);
    }

    public static Path shapePath4_18(float w, float h, CollageItemContainer container) {
        return polygon(w, h, container, 0f, 0f, 1f, 0f, 0.5f, 1f);
    }

    public static Path shapePath4_19(float w, float h, CollageItemContainer container) {
        return polygon(w, h, container, 1f, 0f, 1f, 1f, 0f, 0.5f);
    }

    public static Path shapePath4_20(float w, float h, CollageItemContainer container) {
        return polygon(w, h, container, 0f, 1f, 0.5f, 0f, 1f, 1f);
    }

    /**
     * Makes a pentagon whose right side bends out to (0.875 w, 0.625 h) between 0.5625 along the
     * top and the bottom middle.
     */
    public static Path shapePath4_21(float w, float h, CollageItemContainer container) {
        return polygon(w, h, container, 0f, 0f, 0.5625f, 0f, 0.875f, 0.625f, 0.5f, 1f, 0f, 1f);
    }

    /**
     * Leans the left edge from 0.0625 w at the top out to 0.3125 w at the bottom.
     */
    public static Path shapePath4_22(float w, float h, CollageItemContainer container) {
        return polygon(w, h, container, 0.0625f, 0f, 1f, 0f, 1f, 1f, 0.3125f, 1f);
    }

    /**
     * Starts the top at its middle; the left side bends out to (0.125 w, 0.375 h) before reaching
     * 0.4375 along the bottom.
     */
    public static Path shapePath4_23(float w, float h, CollageItemContainer container) {
        return polygon(w, h, container, 0.5f, 0f, 1f, 0f, 1f, 1f, 0.4375f, 1f, 0.125f, 0.375f);
    }

    /**
     * Leans the right edge from 0.6875 along the top out to 0.9375 along the bottom.
     */
    public static Path shapePath4_24(float w, float h, CollageItemContainer container) {
        return polygon(w, h, container, 0f, 0f, 0.6875f, 0f, 0.9375f, 1f, 0f, 1f);
    }

    /**
     * Traces the lower left: up the left side to a third of the height, across to 0.75 w, down to
     * two thirds, then diagonally to a quarter along the bottom. shapePath4_27 is this outline
     * turned half a turn, with x becoming 1 - x and y becoming 1 - y.
     */
    public static Path shapePath4_25(float w, float h, CollageItemContainer container) {
        return polygon(w, h, container, 0.25f, 1f, 0f, 1f, 0f, 0.3333f, 0.75f, 0.3333f, 0.75f, 0.6667f);
    }

    /**
     * Cuts off the bottom-right corner from the right middle to three quarters along the bottom.
     */
    public static Path shapePath4_26(float w, float h, CollageItemContainer container) {
        return polygon(w, h, container, 0f, 0f, 1f, 0f, 1f, 0.5f, 0.75f, 1f, 0f, 1f);
    }

    public static Path shapePath4_27(float w, float h, CollageItemContainer container) {
        return polygon(w, h, container, 0.75f, 0f, 1f, 0f, 1f, 0.6667f, 0.25f, 0.6667f, 0.25f, 0.3333f);
    }

    /**
     * Cuts off the top-left corner from a quarter along the top to the left middle.
     */
    public static Path shapePath4_28(float w, float h, CollageItemContainer container) {
        return polygon(w, h, container, 0.25f, 0f, 1f, 0f, 1f, 1f, 0f, 1f, 0f, 0.5f);
    }

    /**
     * Clips to the left 95% of the box, leaving a 5% strip on the right outside; shapePath4_31
     * leaves out the same share on the left.
     */
    public static Path shapePath4_29(float w, float h, CollageItemContainer container) {
        return polygon(w, h, container, 0f, 0f, 0.95f, 0f, 0.95f, 1f, 0f, 1f);
    }

    /**
     * Leaves the left eighth outside the clip; shapePath4_32 leaves out the right eighth instead.
     */
    public static Path shapePath4_30(float w, float h, CollageItemContainer container) {
        return polygon(w, h, container, 0.125f, 0f, 1f, 0f, 1f, 1f, 0.125f, 1f);
    }

    public static Path shapePath4_31(float w, float h, CollageItemContainer container) {
        return polygon(w, h, container, 0.05f, 0f, 1f, 0f, 1f, 1f, 0.05f, 1f);
    }

    public static Path shapePath4_32(float w, float h, CollageItemContainer container) {
        return polygon(w, h, container, 0f, 0f, 0.875f, 0f, 0.875f, 1f, 0f, 1f);
    }

    /**
     * Keeps the left three quarters of the box; shapePath4_36 is identical.
     */
    public static Path shapePath4_33(float w, float h, CollageItemContainer container) {
        return polygon(w, h, container, 0f, 0f, 0.75f, 0f, 0.75f, 1f, 0f, 1f);
    }

    /**
     * Keeps the right three quarters of the box; shapePath4_35 is identical.
     */
    public static Path shapePath4_34(float w, float h, CollageItemContainer container) {
        return polygon(w, h, container, 0.25f, 0f, 1f, 0f, 1f, 1f, 0.25f, 1f);
    }

    public static Path shapePath4_35(float w, float h, CollageItemContainer container) {
        return polygon(w, h, container, 0.25f, 0f, 1f, 0f, 1f, 1f, 0.25f, 1f);
    }

    public static Path shapePath4_36(float w, float h, CollageItemContainer container) {
        return polygon(w, h, container, 0f, 0f, 0.75f, 0f, 0.75f, 1f, 0f, 1f);
    }

    /**
     * Makes a quadrilateral whose right edge slants out to (0.9956 w, 0.8186 h); the bottom then
     * rises to the left side at 0.9047 h.
     */
    public static Path shapePath4_37(float w, float h, CollageItemContainer container) {
        return polygon(w, h, container, 0f, 0f, 0.8903f, 0f, 0.9956f, 0.8186f, 0f, 0.9047f);
    }

    public static Path shapePath4_38(float w, float h, CollageItemContainer container) {
        return polygon(w, h, container, 0.0753f, 0f, 1f, 0f, 1f, 0.8134f, 0.1603f, 0.9263f);
    }

    /**
     * Makes a pentagon that leaves the top-left region outside: its left side spans only 0.2218 h
     * to 0.377 h before slanting to 0.1602 along the bottom.
     */
    public static Path shapePath4_39(float w, float h, CollageItemContainer container) {
        return polygon(w, h, container, 1f, 0.1258f, 1f, 1f, 0.1602f, 1f, 0f, 0.377f, 0f, 0.2218f);
    }

    public static Path shapePath4_40(float w, float h, CollageItemContainer container) {
        return polygon(w, h, container, 0.4583f, 0f, 0.8138f, 0f, 0.9668f, 1f, 0f, 1f, 0f, 0.0665f);
    }

    /**
     * Makes a trapezoid narrowing downward, from the full top to the middle third of the bottom.
     * shapePath5_3 is its upside-down twin, with y becoming 1 - y.
     */
    public static Path shapePath5_1(float w, float h, CollageItemContainer container) {
        return polygon(w, h, container, 0f, 0f, 1f, 0f, 0.6667f, 1f, 0.3333f, 1f);
    }

    /**
     * Makes a trapezoid narrowing to the middle third of the left side; shapePath5_4 is its
     * left-right mirror.
     */
    public static Path shapePath5_2(float w, float h, CollageItemContainer container) {
        return polygon(w, h, container, 1f, 0f, 1f, 1f, 0f, 0.6667f, 0f, 0.3333f);
    }

    public static Path shapePath5_3(float w, float h, CollageItemContainer container) {
        return polygon(w, h, container, 1f, 1f, 0f, 1f, 0.3333f, 0f, 0.6667f, 0f);
    }

    public static Path shapePath5_4(float w, float h, CollageItemContainer container) {
        return polygon(w, h, container, 0f, 1f, 0f, 0f, 1f, 0.3333f, 1f, 0.6667f);
    }

    public static Path shapePath5_5(float w, float h, CollageItemContainer container) {
        return polygon(w, h, container, 0f, 0f, 1f, 0f, 1f, 1f, 0f, 1f);
    }

    /**
     * Makes a diamond floating inside the box, with corners at the quarter points. Its diagonals
     * are half of w and of h, so it covers one eighth of the box: in 200 x 200 that is 5000 of
     * 40000 px².
     */
    public static Path shapePath5_6(float w, float h, CollageItemContainer container) {
        return polygon(w, h, container, 0.25f, 0.5f, 0.5f, 0.25f, 0.75f, 0.5f, 0.5f, 0.75f);
    }

    /**
     * Keeps the top half of the box; shapePath5_9, 5_10 and 5_11 keep the right, bottom and left
     * halves.
     */
    public static Path shapePath5_8(float w, float h, CollageItemContainer container) {
        return polygon(w, h, container, 0f, 0f, 1f, 0f, 1f, 0.5f, 0f, 0.5f);
    }

    public static Path shapePath5_9(float w, float h, CollageItemContainer container) {
        return polygon(w, h, container, 0.5f, 0f, 1f, 0f, 1f, 1f, 0.5f, 1f);
    }

    public static Path shapePath5_10(float w, float h, CollageItemContainer container) {
        return polygon(w, h, container, 0f, 0.5f, 1f, 0.5f, 1f, 1f, 0f, 1f);
    }

    public static Path shapePath5_11(float w, float h, CollageItemContainer container) {
        return polygon(w, h, container, 0f, 0f, 0.5f, 0f, 0.5f, 1f, 0f, 1f);
    }

    /**
     * Keeps the left 0.8929 of the width; in a 560 px cell the right edge lands at about 500 px.
     */
    public static Path shapePath5_13(float w, float h, CollageItemContainer container) {
        return polygon(w, h, container, 0f, 0f, 0.8929f, 0f, 0.8929f, 1f, 0f, 1f);
    }

    /**
     * Leaves a 0.0417 w strip on the left outside the clip.
     */
    public static Path shapePath5_14(float w, float h, CollageItemContainer container) {
        return polygon(w, h, container, 0.0417f, 0f, 1f, 0f, 1f, 1f, 0.0417f, 1f);
    }

    public static Path shapePath5_15(float w, float h, CollageItemContainer container) {
        return polygon(w, h, container, 0f, 0f, 1f, 0f, 1f, 1f, 0f, 1f);
    }

    /**
     * Keeps a centred strip from 1/6 to 5/6 of the width; in a 600 px cell that is x = 100 to 500.
     */
    public static Path shapePath5_16(float w, float h, CollageItemContainer container) {
        return polygon(w, h, container, 0.1667f, 0f, 0.8333f, 0f, 0.8333f, 1f, 0.1667f, 1f);
    }

    public static Path shapePath5_17(float w, float h, CollageItemContainer container) {
        return polygon(w, h, container, 0f, 0f, 1f, 0f, 1f, 1f, 0f, 1f);
    }

    public static Path shapePath5_18(float w, float h, CollageItemContainer container) {
        return polygon(w, h, container, 0f, 0f, 1f, 0f, 1f, 1f, 0f, 1f);
    }

    /**
     * Leaves a 0.1563 w strip on the left outside the clip.
     */
    public static Path shapePath5_19(float w, float h, CollageItemContainer container) {
        return polygon(w, h, container, 0.1563f, 0f, 1f, 0f, 1f, 1f, 0.1563f, 1f);
    }

    public static Path shapePath5_20(float w, float h, CollageItemContainer container) {
        return polygon(w, h, container, 0f, 0f, 1f, 0f, 1f, 1f, 0f, 1f);
    }

    public static Path shapePath5_21(float w, float h, CollageItemContainer container) {
        return polygon(w, h, container, 0f, 0f, 1f, 0f, 1f, 1f, 0f, 1f);
    }

    /**
     * Keeps the left 0.8438 of the width.
     */
    public static Path shapePath5_22(float w, float h, CollageItemContainer container) {
        return polygon(w, h, container, 0f, 0f, 0.8438f, 0f, 0.8438f, 1f, 0f, 1f);
    }

    /**
     * Makes a diamond touching the middle of each side, covering half the box's area.
     * shapePath5_55, shapePath9_11 and shapePath9_39 are identical.
     */
    public static Path shapePath5_23(float w, float h, CollageItemContainer container) {
        return polygon(w, h, container, 0.5f, 0f, 1f, 0.5f, 0.5f, 1f, 0f, 0.5f);
    }

    public static Path shapePath5_55(float w, float h, CollageItemContainer container) {
        return polygon(w, h, container, 0.5f, 0f, 1f, 0.5f, 0.5f, 1f, 0f, 0.5f);
    }

    /**
     * Makes an octagon with each corner cut 0.3 along both edges. The four cut triangles take 4 ×
     * 0.3 × 0.3 / 2 = 0.18 of the box, leaving 82%. shapePath9_29 is identical.
     */
    public static Path shapePath5_66(float w, float h, CollageItemContainer container) {
        return polygon(w, h, container, 0.3f, 0f, 0.7f, 0f, 1f, 0.3f, 1f, 0.7f, 0.7f, 1f, 0.3f, 1f, 0f, 0.7f, 0f, 0.3f);
    }

    /**
     * Makes a pentagon whose right side bends at (0.942 w, 0.7116 h) and (0.9147 w, 0.7867 h).
     * shapePath6_4 is this outline turned half a turn.
     */
    public static Path shapePath6_1(float w, float h, CollageItemContainer container) {
        return polygon(w, h, container, 0f, 0f, 0.8708f, 0f, 0.942f, 0.7116f, 0.9147f, 0.7867f, 0f, 0.901f);
    }

    /**
     * Makes a quadrilateral from 0.1531 along the top, with the bottom sloping from the right side
     * at 0.6 h to (0.2065 w, 0.8539 h). shapePath6_5 is it turned half a turn.
     */
    public static Path shapePath6_2(float w, float h, CollageItemContainer container) {
        return polygon(w, h, container, 0.1531f, 0f, 1f, 0f, 1f, 0.6f, 0.2065f, 0.8539f);
    }

    /**
     * Makes a pentagon that touches only the right side, its points lying between 0.3 h and 0.728
     * h. shapePath6_6 is it turned half a turn.
     */
    public static Path shapePath6_3(float w, float h, CollageItemContainer container) {
        return polygon(w, h, container, 1f, 0.3f, 1f, 0.6594f, 0.216f, 0.728f, 0.0697f, 0.472f, 0.0931f, 0.427f);
    }

    public static Path shapePath6_4(float w, float h, CollageItemContainer container) {
        return polygon(w, h, container, 1f, 0.099f, 1f, 1f, 0.1292f, 1f, 0.058f, 0.2884f, 0.0853f, 0.2133f);
    }

    public static Path shapePath6_5(float w, float h, CollageItemContainer container) {
        return polygon(w, h, container, 0.7935f, 0.1461f, 0.8469f, 1f, 0f, 1f, 0f, 0.4f);
    }

    public static Path shapePath6_6(float w, float h, CollageItemContainer container) {
        return polygon(w, h, container, 0f, 0.7f, 0f, 0.3406f, 0.784f, 0.272f, 0.9303f, 0.528f, 0.9069f, 0.573f);
    }

    /**
     * Makes a staircase filling the lower left in steps of a third. The cut-away steps take 1/9 +
     * 2/9 of the box, leaving two thirds. shapePath6_8 is this outline turned half a turn.
     */
    public static Path shapePath6_7(float w, float h, CollageItemContainer container) {
        return polygon(w, h, container, 0f, 0f, 0.3333f, 0f, 0.3333f, 0.3333f, 0.6667f, 0.3333f, 0.6667f, 0.6667f, 1f, 0.6667f, 1f, 1f, 0f, 1f);
    }

    public static Path shapePath6_8(float w, float h, CollageItemContainer container) {
        return polygon(w, h, container, 0f, 0f, 1f, 0f, 1f, 1f, 0.6667f, 1f, 0.6667f, 0.6667f, 0.3333f, 0.6667f, 0.3333f, 0.3333f, 0f, 0.3333f);
    }

    /**
     * Makes a staircase filling the upper left in thirds, again covering two thirds of the box;
     * shapePath6_14 is it turned half a turn.
     */
    public static Path shapePath6_13(float w, float h, CollageItemContainer container) {
        return polygon(w, h, container, 0f, 0f, 1f, 0f, 1f, 0.3333f, 0.6667f, 0.3333f, 0.6667f, 0.6667f, 0.3333f, 0.6667f, 0.3333f, 1f, 0f, 1f);
    }

    public static Path shapePath6_14(float w, float h, CollageItemContainer container) {
        return polygon(w, h, container, 1f, 0f, 1f, 1f, 0f, 1f, 0f, 0.6667f, 0.3333f, 0.6667f, 0.3333f, 0.3333f, 0.6667f, 0.3333f, 0.6667f, 0f);
    }

    public static Path shapePath8_1(float w, float h, CollageItemContainer container) {
        return polygon(w, h, container, 0f, 0f, 1f, 0f, 0f, 1f);
    }

    /**
     * Gives the lower-right triangle, the same as each even-numbered shapePath8 method. In the
     * same box as shapePath8_1 the two meet on the line from the top right to the bottom left.
     */
    public static Path shapePath8_2(float w, float h, CollageItemContainer container) {
        return polygon(w, h, container, 1f, 0f, 1f, 1f, 0f, 1f);
    }

    public static Path shapePath8_3(float w, float h, CollageItemContainer container) {
        return polygon(w, h, container, 0f, 0f, 1f, 0f, 0f, 1f);
    }

    public static Path shapePath8_4(float w, float h, CollageItemContainer container) {
        return polygon(w, h, container, 1f, 0f, 1f, 1f, 0f, 1f);
    }

    public static Path shapePath8_5(float w, float h, CollageItemContainer container) {
        return polygon(w, h, container, 0f, 0f, 1f, 0f, 0f, 1f);
    }

    public static Path shapePath8_6(float w, float h, CollageItemContainer container) {
        return polygon(w, h, container, 1f, 0f, 1f, 1f, 0f, 1f);
    }

    public static Path shapePath8_7(float w, float h, CollageItemContainer container) {
        return polygon(w, h, container, 0f, 0f, 1f, 0f, 0f, 1f);
    }

    public static Path shapePath8_8(float w, float h, CollageItemContainer container) {
        return polygon(w, h, container, 1f, 0f, 1f, 1f, 0f, 1f);
    }

    /**
     * Leans the right edge from two thirds along the top out to the bottom right; shapePath9_3 is
     * the left-right mirror.
     */
    public static Path shapePath9_1(float w, float h, CollageItemContainer container) {
        return polygon(w, h, container, 0f, 0f, 0.6667f, 0f, 1f, 1f, 0f, 1f);
    }

    /**
     * Makes a trapezoid whose bottom runs from 1/8 to 7/8 of the width; shapePath9_5 uses 1/6 to
     * 5/6 and shapePath9_8 uses 1/4 to 3/4.
     */
    public static Path shapePath9_2(float w, float h, CollageItemContainer container) {
        return polygon(w, h, container, 0f, 0f, 1f, 0f, 0.875f, 1f, 0.125f, 1f);
    }

    public static Path shapePath9_3(float w, float h, CollageItemContainer container) {
        return polygon(w, h, container, 0.3333f, 0f, 1f, 0f, 1f, 1f, 0f, 1f);
    }

    /**
     * Leans the right edge from 0.75 along the top to the bottom right; shapePath9_6 mirrors it
     * from the left.
     */
    public static Path shapePath9_4(float w, float h, CollageItemContainer container) {
        return polygon(w, h, container, 0f, 0f, 0.75f, 0f, 1f, 1f, 0f, 1f);
    }

    public static Path shapePath9_5(float w, float h, CollageItemContainer container) {
        return polygon(w, h, container, 0f, 0f, 1f, 0f, 0.8333f, 1f, 0.1667f, 1f);
    }

    public static Path shapePath9_6(float w, float h, CollageItemContainer container) {
        return polygon(w, h, container, 0.25f, 0f, 1f, 0f, 1f, 1f, 0f, 1f);
    }

    /**
     * Leans the right edge from 0.8 along the top to the bottom right; shapePath9_9 mirrors it
     * from the left.
     */
    public static Path shapePath9_7(float w, float h, CollageItemContainer container) {
        return polygon(w, h, container, 0f, 0f, 0.8f, 0f, 1f, 1f, 0f, 1f);
    }

    public static Path shapePath9_8(float w, float h, CollageItemContainer container) {
        return polygon(w, h, container, 0f, 0f, 1f, 0f, 0.75f, 1f, 0.25f, 1f);
    }

    public static Path shapePath9_9(float w, float h, CollageItemContainer container) {
        return polygon(w, h, container, 0.2f, 0f, 1f, 0f, 1f, 1f, 0f, 1f);
    }

    public static Path shapePath9_11(float w, float h, CollageItemContainer container) {
        return polygon(w, h, container, 0.5f, 0f, 1f, 0.5f, 0.5f, 1f, 0f, 0.5f);
    }

    public static Path shapePath9_22(float w, float h, CollageItemContainer container) {
        return polygon(w, h, container, 0f, 0f, 1f, 0f, 1f, 1f, 0f, 1f);
    }

    public static Path shapePath9_24(float w, float h, CollageItemContainer container) {
        return polygon(w, h, container, 0f, 0f, 1f, 0f, 1f, 1f, 0f, 1f);
    }

    public static Path shapePath9_26(float w, float h, CollageItemContainer container) {
        return polygon(w, h, container, 0f, 0f, 1f, 0f, 1f, 1f, 0f, 1f);
    }

    public static Path shapePath9_28(float w, float h, CollageItemContainer container) {
        return polygon(w, h, container, 0f, 0f, 1f, 0f, 1f, 1f, 0f, 1f);
    }

    public static Path shapePath9_29(float w, float h, CollageItemContainer container) {
        return polygon(w, h, container, 0.3f, 0f, 0.7f, 0f, 1f, 0.3f, 1f, 0.7f, 0.7f, 1f, 0.3f, 1f, 0f, 0.7f, 0f, 0.3f);
    }

    /**
     * Makes a pentagon confined to x ≥ 0.25 w and y between 0.1369 h and 0.75 h, its top slanting
     * from (0.3333 w, 0.1369 h) to the right side at 0.3274 h.
     */
    public static Path shapePath9_34(float w, float h, CollageItemContainer container) {
        return polygon(w, h, container, 1f, 0.3274f, 1f, 0.75f, 0.25f, 0.75f, 0.25f, 0.2083f, 0.3333f, 0.1369f);
    }

    /**
     * Makes a quadrilateral with the full bottom and the lower half of the right side, closed by a
     * slant from the bottom left up to (0.75 w, 0.25 h).
     */
    public static Path shapePath9_38(float w, float h, CollageItemContainer container) {
        return polygon(w, h, container, 1f, 0.5f, 1f, 1f, 0f, 1f, 0.75f, 0.25f);
    }

    public static Path shapePath9_39(float w, float h, CollageItemContainer container) {
        return polygon(w, h, container, 0.5f, 0f, 1f, 0.5f, 0.5f, 1f, 0f, 0.5f);
    }
}
