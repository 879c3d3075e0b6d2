package app.layout;

import java.util.ArrayList;

/**
 * Base of the collage layout builders: a width x height canvas and the list of cells a build
 * fills. The builders grew apart and name their scratch fields differently, so the fields of all
 * of them live here; each builder uses its own set.
 */
public abstract class LayoutBase {

    protected float width, height;
    protected ArrayList<Cell> cells = new ArrayList<Cell>();

    // Scratch fields the builders write while placing one cell after another.
    protected float unitW, unitH, unitWidth, unitHeight, sliceWidth, sliceHeight;
    protected float x, y, left, top, cellX, cellY, offsetX, offsetY;
    protected float cellW, cellH, cellWidth, cellHeight, segmentWidth, segmentHeight;
    protected int index, cellIndex, kind;
    protected Cell cell, current, lastCell;

    public LayoutBase(float width, float height) {
        this.width = width;
        this.height = height;
    }

    /**
     * Fills and returns the cells of one arrangement of this builder, or an empty list or null for
     * an unknown spec.
     */
    public abstract ArrayList<Cell> buildLayout(int spec);
}
