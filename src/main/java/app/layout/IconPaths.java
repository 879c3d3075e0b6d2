/*
 * Builds the twelve outlines of the one-photo layouts, each as a new Path in a square space from 0
 * to S. createPaths adds them in a fixed order, so moving an entry changes which layout gets which
 * shape. Polygons and stars walk angles that start straight up at -π/2, and the flower is a union
 * of circles.
 */
package app.layout;

import android.graphics.Path;
import android.graphics.RectF;

import java.util.ArrayList;

/**
 * The outlines a single-photo collage can take, in a 10000 x 10000 space (ManagerCollage scales
 * them to the collage width). Layout n of the one-photo list uses entry n - 1.
 */
public class IconPaths {
    /**
     * S is the side of the space. C is both the centre coordinate and the outer radius of every
     * round or pointed shape, so each shape fits inside the square.
     */
    private static final float S = 10000f;
    private static final float C = S / 2f;

    /**
     * Returns a new list of new paths on each call, so a caller can scale its copies without
     * changing later results.
     */
    public static ArrayList<Path> createPaths() {
        ArrayList<Path> paths = new ArrayList<>();
        paths.add(rect());
        paths.add(circle());
        paths.add(heart());
        paths.add(star(5, 0.45f));
        paths.add(polygon(6, 0f));
        // With offset 0 the four vertices sit at the top, right, bottom and left, so this is a
        // diamond: i = 0 gives (C, 0) and i = 1 gives (S, C).
        paths.add(polygon(4, 0f));
        paths.add(roundRect());
        paths.add(polygon(3, 0f));
        // Turning by π/8 moves the first vertex off the top, which leaves a flat edge across the
        // top and bottom.
        paths.add(polygon(8, (float) (Math.PI / 8)));
        paths.add(polygon(5, 0f));
        paths.add(flower(6));
        paths.add(star(8, 0.7f));
        return paths;
    }

    private static Path rect() {
        Path p = new Path();
        p.addRect(0, 0, S, S, Path.Direction.CW);
        return p;
    }

    private static Path roundRect() {
        Path p = new Path();
        p.addRoundRect(new RectF(0, 0, S, S), S / 8f, S / 8f, Path.Direction.CW);
        return p;
    }

    private static Path circle() {
        Path p = new Path();
        p.addCircle(C, C, C, Path.Direction.CW);
        return p;
    }

    private static Path heart() {
        Path p = new Path();
        // Starts at the bottom tip, draws the left lobe up to the dip at (C, 0.22S), then draws
        // the right lobe with mirrored control points back to the tip, so the heart is symmetric
        // about x = C.
        p.moveTo(C, S * 0.95f);
        p.cubicTo(S * 0.1f, S * 0.6f, 0, S * 0.35f, S * 0.02f, S * 0.25f);
        p.cubicTo(S * 0.06f, S * 0.05f, S * 0.4f, 0, C, S * 0.22f);
        p.cubicTo(S * 0.6f, 0, S * 0.94f, S * 0.05f, S * 0.98f, S * 0.25f);
        p.cubicTo(S, S * 0.35f, S * 0.9f, S * 0.6f, C, S * 0.95f);
        p.close();
        return p;
    }

    /** A regular polygon with a vertex at the top, turned by offset radians. */
    private static Path polygon(int sides, float offset) {
        Path p = new Path();
        for (int i = 0; i < sides; i++) {
            // For a hexagon, i = 0 gives a = -π/2, which is the point (C, 0), and each later
            // vertex is 60° further clockwise on screen.
            double a = -Math.PI / 2 + offset + 2 * Math.PI * i / sides;
            float x = (float) (C + C * Math.cos(a));
            float y = (float) (C + C * Math.sin(a));
            if (i == 0) {
                p.moveTo(x, y);
            } else {
                p.lineTo(x, y);
            }
        }
        p.close();
        return p;
    }

    /** A star of the given points; inner is the inner radius as a share of the outer. */
    private static Path star(int points, float inner) {
        Path p = new Path();
        for (int i = 0; i < points * 2; i++) {
            // A star has 2 × points vertices spaced π/points apart. Even ones use the outer radius
            // and odd ones the inner. For star(5, 0.45) that is 10 vertices 36° apart, with the
            // inner ones at 2250.
            double a = -Math.PI / 2 + Math.PI * i / points;
            float r = i % 2 == 0 ? C : C * inner;
            float x = (float) (C + r * Math.cos(a));
            float y = (float) (C + r * Math.sin(a));
            if (i == 0) {
                p.moveTo(x, y);
            } else {
                p.lineTo(x, y);
            }
        }
        p.close();
        return p;
    }

    /** Round petals around a centre disc. */
    private static Path flower(int petals) {
        Path p = new Path();
        // Petal radius 0.42C is 2100, and the centres lie C - petal = 2900 from the middle, so
        // each petal's outer edge reaches radius C. The first petal is at angle 0, on the right.
        float petal = C * 0.42f;
        for (int i = 0; i < petals; i++) {
            double a = 2 * Math.PI * i / petals;
            p.addCircle((float) (C + (C - petal) * Math.cos(a)), (float) (C + (C - petal) * Math.sin(a)), petal, Path.Direction.CW);
        }
        // The disc of radius 0.6C fills the middle between the petals. Because all circles run
        // clockwise, the winding fill paints the overlaps as one solid union.
        p.addCircle(C, C, C * 0.6f, Path.Direction.CW);
        p.setFillType(Path.FillType.WINDING);
        return p;
    }
}
