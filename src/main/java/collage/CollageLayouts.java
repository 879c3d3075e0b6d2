/*
 * Returns collage cell lists for a view size fixed at construction. The constructor makes one
 * layout builder per photo count from two to nine, and each layoutsOfN method passes its index
 * straight to that builder. A view of another size needs a new instance.
 */
package collage;

import java.util.ArrayList;

import app.layout.Cell;
import app.layout.LayoutBase;
import app.layout.PartitionLayout;
import app.layout.PuzzleLayout;
import app.layout.SegmentLayout;
import app.layout.ShapeLayout;
import app.layout.ShapeLayout2;
import app.layout.TangramLayout;
import app.layout.TileLayout;
import qe.PatternLayout;

/**
 * The collage layouts of a width x height view by photo count: one builder per count from two to
 * nine, whose layout index is 1-based like the layout thumbnails. One photo fills the view.
 */
public class CollageLayouts {

    private final float width, height;
    /**
     * These are the builders for two to nine photos, each given this instance's width and height
     * once, in the constructor.
     */
    private final LayoutBase two, three, four, five, six, seven, eight, nine;

    public CollageLayouts(float width, float height) {
        this.width = width;
        this.height = height;
        two = new ShapeLayout2(width, height);
        three = new ShapeLayout(width, height);
        four = new PartitionLayout(width, height);
        five = new PuzzleLayout(width, height);
        six = new TangramLayout(width, height);
        seven = new TileLayout(width, height);
        eight = new SegmentLayout(width, height);
        nine = new PatternLayout(width, height);
    }

    /**
     * No builder or index is involved: the list always holds exactly one cell whose box is the
     * whole width x height.
     */
    public ArrayList<Cell> layoutsOfOne() {
        ArrayList<Cell> cells = new ArrayList<Cell>();
        cells.add(new Cell(0, 0, 0, width, height));
        return cells;
    }

    /**
     * The index is handed over unchanged, with no range check here; the other layoutsOfN methods
     * do the same with their own builder.
     */
    public ArrayList<Cell> layoutsOfTwo(int index) {
        return two.buildLayout(index);
    }

    public ArrayList<Cell> layoutsOfThree(int index) {
        return three.buildLayout(index);
    }

    public ArrayList<Cell> layoutsOfFour(int index) {
        return four.buildLayout(index);
    }

    public ArrayList<Cell> layoutsOfFive(int index) {
        return five.buildLayout(index);
    }

    public ArrayList<Cell> layoutsOfSix(int index) {
        return six.buildLayout(index);
    }

    public ArrayList<Cell> layoutsOfSeven(int index) {
        return seven.buildLayout(index);
    }

    public ArrayList<Cell> layoutsOfEight(int index) {
        return eight.buildLayout(index);
    }

    public ArrayList<Cell> layoutsOfNine(int index) {
        return nine.buildLayout(index);
    }
}
