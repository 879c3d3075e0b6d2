/*
 * Computes fixed seven-cell arrangements for a width-by-height area. buildLayout takes a type
 * number from 1 to 13, fills the inherited cells list with Cell rectangles (index, x offset, y
 * offset, width, height) and returns that list. Every branch works the same way: it derives a unit
 * width and height from the area, then sets the inherited scratch fields cellIndex, offsetX,
 * offsetY, cellWidth and cellHeight before each Cell is built and appended, so list position
 * matches the index. Types 1 to 12 split the rectangle exactly into rows and columns of thirds,
 * halves or quarters. Type 13 places seven hexagon-shaped cells whose positions come partly from
 * cells already built. The constructor passes the dimensions to LayoutBase, and buildLayout reads
 * the inherited width and height.
 */
package app.layout;

import java.util.ArrayList;

/**
 * Declares no fields of its own. All the state buildLayout uses (cells, unit sizes, offsets,
 * lastCell) is inherited and overwritten on every call, so one instance holds the result of only
 * its latest layout.
 */
public class TileLayout extends LayoutBase {

    /**
     * Does no layout work itself. A zero h gives zero-height cells in every branch of buildLayout.
     * A zero w gives zero-width cells in types 1 to 12 but not in type 13, whose widths come from
     * the height.
     */
    public TileLayout(float w, float h) {
        super(w, h);
    }

    /**
     * Picks one of thirteen arrangements by type and returns the inherited cells list holding
     * exactly seven cells, indexed 0 to 6 in the order added. The returned list is the field
     * itself, so a caller that keeps it sees it emptied and refilled by the next call. Any other
     * type, such as 0 or 14, falls through every branch and returns null, but only after the list
     * has already been cleared.
     */
    public ArrayList<Cell> buildLayout(int type) {
        // Clearing first keeps each result to the seven cells of this call; without it, repeated
        // calls would append onto earlier layouts.
        cells.clear();
        // Type 1 is a left column of three stacked third-height cells (0–2) beside a 2×2 block of
        // half-height cells over the right two thirds: 3 top-middle, 4 top-right, 5 bottom-middle,
        // 6 bottom-right. For a 900×600 area, cells 0–2 are 300×200 at y 0, 200 and 400, and cells
        // 3–6 are 300×300 at x 300 or 600 and y 0 or 300.
        if (type == 1) {
            // Both units are recomputed from the current width and height on every call, so
            // nothing carries over from an earlier type; types 7 and 12 use quarters and halves
            // instead of thirds.
            unitWidth = width / 3f;
            unitHeight = height / 3f;
            // 1st
            // Cell 0
            cellIndex = 0;
            // Offsets are measured from (0, 0); each later row uses a larger y, up to height −
            // unitHeight for the last one.
            offsetX = 0f;
            offsetY = 0f;
            cellWidth = unitWidth;
            cellHeight = unitHeight;
            // lastCell only mirrors the cell just added; once the branch returns, it holds this
            // layout's cell 6.
            lastCell = new Cell(cellIndex, offsetX, offsetY, cellWidth, cellHeight);
            cells.add(lastCell);

            // Cell 1
            cellIndex = 1;
            offsetX = 0f;
            offsetY = unitHeight;
            cellWidth = unitWidth;
            cellHeight = unitHeight;
            lastCell = new Cell(cellIndex, offsetX, offsetY, cellWidth, cellHeight);
            cells.add(lastCell);

            // Cell 2
            cellIndex = 2;
            offsetX = 0f;
            // height − unitHeight equals 2 × unitHeight in exact arithmetic and ties the bottom
            // cell to the bottom edge: 600 − 200 = 400.
            offsetY = height - unitHeight;
            cellWidth = unitWidth;
            cellHeight = unitHeight;
            lastCell = new Cell(cellIndex, offsetX, offsetY, cellWidth, cellHeight);
            cells.add(lastCell);

            // 2nd
            // Cell 3
            cellIndex = 3;
            offsetX = unitWidth;
            offsetY = 0f;
            cellWidth = unitWidth;
            // Cells 3–6 use half the full height instead of unitHeight, so two of them fill the
            // column height that the left column splits into three.
            cellHeight = height / 2f;
            lastCell = new Cell(cellIndex, offsetX, offsetY, cellWidth, cellHeight);
            cells.add(lastCell);

            // Cell 4
            cellIndex = 4;
            // width − unitWidth puts cell 4 in the right third: 900 − 300 = 600.
            offsetX = width - unitWidth;
            offsetY = 0f;
            cellWidth = unitWidth;
            cellHeight = height / 2f;
            lastCell = new Cell(cellIndex, offsetX, offsetY, cellWidth, cellHeight);
            cells.add(lastCell);

            // Cell 5
            cellIndex = 5;
            offsetX = unitWidth;
            offsetY = height / 2f;
            cellWidth = unitWidth;
            cellHeight = height / 2f;
            lastCell = new Cell(cellIndex, offsetX, offsetY, cellWidth, cellHeight);
            cells.add(lastCell);

            // Cell 6
            cellIndex = 6;
            offsetX = width - unitWidth;
            offsetY = height / 2f;
            cellWidth = unitWidth;
            cellHeight = height / 2f;
            lastCell = new Cell(cellIndex, offsetX, offsetY, cellWidth, cellHeight);
            cells.add(lastCell);
            return cells;
        }

        // Type 2 mirrors type 1 left to right. The stacked column moves to x = width − unitWidth
        // and the 2×2 block covers the left two thirds. Each index lands on the mirror image of
        // its type 1 position: cell 0 goes from (0, 0) to (600, 0), and cell 4 from (600, 0) to
        // (0, 0), for 900×600.
        if (type == 2) {
            unitWidth = width / 3f;
            unitHeight = height / 3f;
            // 1st
            // Cell 0
            cellIndex = 0;
            offsetX = width - unitWidth;
            offsetY = 0f;
            cellWidth = unitWidth;
            cellHeight = unitHeight;
            lastCell = new Cell(cellIndex, offsetX, offsetY, cellWidth, cellHeight);
            cells.add(lastCell);

            // Cell 1
            cellIndex = 1;
            offsetX = width - unitWidth;
            // The stacked cells keep the same y steps as type 1 (0, unitHeight, height −
            // unitHeight); only x changes.
            offsetY = unitHeight;
            cellWidth = unitWidth;
            cellHeight = unitHeight;
            lastCell = new Cell(cellIndex, offsetX, offsetY, cellWidth, cellHeight);
            cells.add(lastCell);

            // Cell 2
            cellIndex = 2;
            offsetX = width - unitWidth;
            offsetY = height - unitHeight;
            cellWidth = unitWidth;
            cellHeight = unitHeight;
            lastCell = new Cell(cellIndex, offsetX, offsetY, cellWidth, cellHeight);
            cells.add(lastCell);

            // 2nd
            // Cell 3
            cellIndex = 3;
            offsetX = unitWidth;
            offsetY = 0f;
            cellWidth = unitWidth;
            cellHeight = height / 2f;
            lastCell = new Cell(cellIndex, offsetX, offsetY, cellWidth, cellHeight);
            cells.add(lastCell);

            // Cell 4
            cellIndex = 4;
            // Cell 4 takes the outer left column at x 0, while cell 3 stays next to the stacked
            // column, as in type 1.
            offsetX = 0f;
            offsetY = 0f;
            cellWidth = unitWidth;
            cellHeight = height / 2f;
            lastCell = new Cell(cellIndex, offsetX, offsetY, cellWidth, cellHeight);
            cells.add(lastCell);

            // Cell 5
            cellIndex = 5;
            offsetX = unitWidth;
            offsetY = height / 2f;
            cellWidth = unitWidth;
            cellHeight = height / 2f;
            lastCell = new Cell(cellIndex, offsetX, offsetY, cellWidth, cellHeight);
            cells.add(lastCell);

            // Cell 6
            cellIndex = 6;
            offsetX = 0f;
            offsetY = height / 2f;
            cellWidth = unitWidth;
            cellHeight = height / 2f;
            lastCell = new Cell(cellIndex, offsetX, offsetY, cellWidth, cellHeight);
            cells.add(lastCell);
            return cells;
        }

        // Type 3 is a top row of three third-width cells (0–2) over two rows of half-width cells:
        // 3 and 4 in the middle row, 5 and 6 in the bottom row. For 900×600 the halves are 450×200
        // at x 0 or 450 and y 200 or 400.
        if (type == 3) {
            unitWidth = width / 3f;
            unitHeight = height / 3f;
            // 1st
            // Cell 0
            cellIndex = 0;
            offsetX = 0f;
            offsetY = 0f;
            cellWidth = unitWidth;
            cellHeight = unitHeight;
            lastCell = new Cell(cellIndex, offsetX, offsetY, cellWidth, cellHeight);
            cells.add(lastCell);

            // Cell 1
            cellIndex = 1;
            offsetX = unitWidth;
            offsetY = 0f;
            cellWidth = unitWidth;
            cellHeight = unitHeight;
            lastCell = new Cell(cellIndex, offsetX, offsetY, cellWidth, cellHeight);
            cells.add(lastCell);

            // Cell 2
            cellIndex = 2;
            offsetX = width - unitWidth;
            offsetY = 0f;
            cellWidth = unitWidth;
            cellHeight = unitHeight;
            lastCell = new Cell(cellIndex, offsetX, offsetY, cellWidth, cellHeight);
            cells.add(lastCell);

            // 2nd
            // Cell 3
            cellIndex = 3;
            offsetX = 0f;
            offsetY = unitHeight;
            // width / 2 is not a multiple of unitWidth, so the split between cells 3 and 4 (x 450)
            // does not line up with the top row's column edges at 300 and 600.
            cellWidth = width / 2f;
            cellHeight = unitHeight;
            lastCell = new Cell(cellIndex, offsetX, offsetY, cellWidth, cellHeight);
            cells.add(lastCell);

            // Cell 4
            cellIndex = 4;
            offsetX = width / 2f;
            offsetY = unitHeight;
            cellWidth = width / 2f;
            cellHeight = unitHeight;
            lastCell = new Cell(cellIndex, offsetX, offsetY, cellWidth, cellHeight);
            cells.add(lastCell);

            // 3rd
            // Cell 5
            cellIndex = 5;
            offsetX = 0f;
            offsetY = height - unitHeight;
            cellWidth = width / 2f;
            cellHeight = unitHeight;
            lastCell = new Cell(cellIndex, offsetX, offsetY, cellWidth, cellHeight);
            cells.add(lastCell);

            // Cell 6
            cellIndex = 6;
            offsetX = width / 2f;
            offsetY = height - unitHeight;
            cellWidth = width / 2f;
            cellHeight = unitHeight;
            lastCell = new Cell(cellIndex, offsetX, offsetY, cellWidth, cellHeight);
            cells.add(lastCell);
            return cells;
        }

        // Type 4 flips type 3 top to bottom. The row of three moves to y = height − unitHeight,
        // the middle pair stays at unitHeight, and cells 5 and 6 move to the top edge. Each index
        // lands on the vertical mirror of its type 3 position; for 900×600, cell 0 goes from (0,
        // 0) to (0, 400).
        if (type == 4) {
            unitWidth = width / 3f;
            unitHeight = height / 3f;
            // 1st
            // Cell 0
            cellIndex = 0;
            offsetX = 0f;
            // Index 0 starts on the bottom row here, so unlike type 3 the first cell is not at the
            // origin.
            offsetY = height - unitHeight;
            cellWidth = unitWidth;
            cellHeight = unitHeight;
            lastCell = new Cell(cellIndex, offsetX, offsetY, cellWidth, cellHeight);
            cells.add(lastCell);

            // Cell 1
            cellIndex = 1;
            offsetX = unitWidth;
            offsetY = height - unitHeight;
            cellWidth = unitWidth;
            cellHeight = unitHeight;
            lastCell = new Cell(cellIndex, offsetX, offsetY, cellWidth, cellHeight);
            cells.add(lastCell);

            // Cell 2
            cellIndex = 2;
            offsetX = width - unitWidth;
            offsetY = height - unitHeight;
            cellWidth = unitWidth;
            cellHeight = unitHeight;
            lastCell = new Cell(cellIndex, offsetX, offsetY, cellWidth, cellHeight);
            cells.add(lastCell);

            // 2nd
            // Cell 3
            cellIndex = 3;
            offsetX = 0f;
            offsetY = unitHeight;
            cellWidth = width / 2f;
            cellHeight = unitHeight;
            lastCell = new Cell(cellIndex, offsetX, offsetY, cellWidth, cellHeight);
            cells.add(lastCell);

            // Cell 4
            cellIndex = 4;
            offsetX = width / 2f;
            offsetY = unitHeight;
            cellWidth = width / 2f;
            cellHeight = unitHeight;
            lastCell = new Cell(cellIndex, offsetX, offsetY, cellWidth, cellHeight);
            cells.add(lastCell);

            // 3rd
            // Cell 5
            cellIndex = 5;
            // Cells 5 and 6 take the top edge (y 0), mirroring their bottom-row place in type 3.
            offsetX = 0f;
            offsetY = 0f;
            cellWidth = width / 2f;
            cellHeight = unitHeight;
            lastCell = new Cell(cellIndex, offsetX, offsetY, cellWidth, cellHeight);
            cells.add(lastCell);

            // Cell 6
            cellIndex = 6;
            offsetX = width / 2f;
            offsetY = 0f;
            cellWidth = width / 2f;
            cellHeight = unitHeight;
            lastCell = new Cell(cellIndex, offsetX, offsetY, cellWidth, cellHeight);
            cells.add(lastCell);
            return cells;
        }

        // Type 5 has rows of three at the top (0–2) and bottom (4–6) with one full-width strip (3)
        // between them; for 900×600 that strip is 900×200 at y 200.
        if (type == 5) {
            unitWidth = width / 3f;
            unitHeight = height / 3f;
            // 1st
            // Cell 0
            cellIndex = 0;
            offsetX = 0f;
            offsetY = 0f;
            cellWidth = unitWidth;
            cellHeight = unitHeight;
            lastCell = new Cell(cellIndex, offsetX, offsetY, cellWidth, cellHeight);
            cells.add(lastCell);

            // Cell 1
            cellIndex = 1;
            offsetX = unitWidth;
            offsetY = 0f;
            cellWidth = unitWidth;
            cellHeight = unitHeight;
            lastCell = new Cell(cellIndex, offsetX, offsetY, cellWidth, cellHeight);
            cells.add(lastCell);

            // Cell 2
            cellIndex = 2;
            offsetX = width - unitWidth;
            offsetY = 0f;
            cellWidth = unitWidth;
            cellHeight = unitHeight;
            lastCell = new Cell(cellIndex, offsetX, offsetY, cellWidth, cellHeight);
            cells.add(lastCell);

            // 2nd
            // Cell 3
            cellIndex = 3;
            offsetX = 0f;
            offsetY = unitHeight;
            // Because cell 3 alone fills this row where the other rows have three, the layout
            // still totals seven cells: 3 + 1 + 3.
            cellWidth = width;
            cellHeight = unitHeight;
            lastCell = new Cell(cellIndex, offsetX, offsetY, cellWidth, cellHeight);
            cells.add(lastCell);

            // 3rd
            // Cell 4
            cellIndex = 4;
            offsetX = 0f;
            offsetY = height - unitHeight;
            cellWidth = unitWidth;
            cellHeight = unitHeight;
            lastCell = new Cell(cellIndex, offsetX, offsetY, cellWidth, cellHeight);
            cells.add(lastCell);

            // Cell 5
            cellIndex = 5;
            offsetX = unitWidth;
            offsetY = height - unitHeight;
            cellWidth = unitWidth;
            cellHeight = unitHeight;
            lastCell = new Cell(cellIndex, offsetX, offsetY, cellWidth, cellHeight);
            cells.add(lastCell);

            // Cell 6
            cellIndex = 6;
            offsetX = width - unitWidth;
            offsetY = height - unitHeight;
            cellWidth = unitWidth;
            cellHeight = unitHeight;
            lastCell = new Cell(cellIndex, offsetX, offsetY, cellWidth, cellHeight);
            cells.add(lastCell);
            return cells;
        }

        // Type 6 stacks two rows of three thirds (0–2 top, 3–5 middle) above one full-width strip
        // (6) at y = height − unitHeight.
        if (type == 6) {
            unitWidth = width / 3f;
            unitHeight = height / 3f;
            // 1st
            // Cell 0
            cellIndex = 0;
            offsetX = 0f;
            offsetY = 0f;
            cellWidth = unitWidth;
            cellHeight = unitHeight;
            lastCell = new Cell(cellIndex, offsetX, offsetY, cellWidth, cellHeight);
            cells.add(lastCell);

            // Cell 1
            cellIndex = 1;
            offsetX = unitWidth;
            offsetY = 0f;
            cellWidth = unitWidth;
            cellHeight = unitHeight;
            lastCell = new Cell(cellIndex, offsetX, offsetY, cellWidth, cellHeight);
            cells.add(lastCell);

            // Cell 2
            cellIndex = 2;
            offsetX = width - unitWidth;
            offsetY = 0f;
            cellWidth = unitWidth;
            cellHeight = unitHeight;
            lastCell = new Cell(cellIndex, offsetX, offsetY, cellWidth, cellHeight);
            cells.add(lastCell);

            // 2nd
            // Cell 3
            cellIndex = 3;
            offsetX = 0f;
            offsetY = unitHeight;
            cellWidth = unitWidth;
            cellHeight = unitHeight;
            lastCell = new Cell(cellIndex, offsetX, offsetY, cellWidth, cellHeight);
            cells.add(lastCell);

            // Cell 4
            cellIndex = 4;
            offsetX = unitWidth;
            offsetY = unitHeight;
            cellWidth = unitWidth;
            cellHeight = unitHeight;
            lastCell = new Cell(cellIndex, offsetX, offsetY, cellWidth, cellHeight);
            cells.add(lastCell);

            // Cell 5
            cellIndex = 5;
            offsetX = width - unitWidth;
            offsetY = unitHeight;
            cellWidth = unitWidth;
            cellHeight = unitHeight;
            lastCell = new Cell(cellIndex, offsetX, offsetY, cellWidth, cellHeight);
            cells.add(lastCell);

            // 3rd
            // Cell 6
            cellIndex = 6;
            offsetX = 0f;
            offsetY = height - unitHeight;
            // The bottom strip spans the whole width, keeping the count at seven: six thirds plus
            // one strip.
            cellWidth = width;
            cellHeight = unitHeight;
            lastCell = new Cell(cellIndex, offsetX, offsetY, cellWidth, cellHeight);
            cells.add(lastCell);
            return cells;
        }

        // Type 7 switches to quarter columns and half rows. Cell 0 is a full-height column at the
        // left, and cells 1–3 then 4–6 fill the top and bottom rows of the remaining three
        // quarters. For 900×600, unitWidth is 225 and unitHeight 300, so cell 0 is 225×600 and
        // cells 1–6 are 225×300 at x 225, 450 and 675.
        if (type == 7) {
            unitWidth = width / 4f;
            unitHeight = height / 2f;
            // 1st
            // Cell 0
            cellIndex = 0;
            offsetX = 0f;
            offsetY = 0f;
            cellWidth = unitWidth;
            cellHeight = height;
            lastCell = new Cell(cellIndex, offsetX, offsetY, cellWidth, cellHeight);
            cells.add(lastCell);

            // Cell 1
            cellIndex = 1;
            offsetX = unitWidth;
            offsetY = 0f;
            cellWidth = unitWidth;
            cellHeight = unitHeight;
            lastCell = new Cell(cellIndex, offsetX, offsetY, cellWidth, cellHeight);
            cells.add(lastCell);

            // Cell 2
            cellIndex = 2;
            // Columns here are placed by multiples of unitWidth rather than from the right edge;
            // unitWidth × 3 equals width − unitWidth in exact arithmetic.
            offsetX = unitWidth * 2f;
            offsetY = 0f;
            cellWidth = unitWidth;
            cellHeight = unitHeight;
            lastCell = new Cell(cellIndex, offsetX, offsetY, cellWidth, cellHeight);
            cells.add(lastCell);

            // Cell 3
            cellIndex = 3;
            offsetX = unitWidth * 3f;
            offsetY = 0f;
            cellWidth = unitWidth;
            cellHeight = unitHeight;
            lastCell = new Cell(cellIndex, offsetX, offsetY, cellWidth, cellHeight);
            cells.add(lastCell);

            // 2nd
            // Cell 4
            cellIndex = 4;
            offsetX = unitWidth;
            offsetY = unitHeight;
            cellWidth = unitWidth;
            cellHeight = unitHeight;
            lastCell = new Cell(cellIndex, offsetX, offsetY, cellWidth, cellHeight);
            cells.add(lastCell);

            // Cell 5
            cellIndex = 5;
            offsetX = unitWidth * 2f;
            offsetY = unitHeight;
            cellWidth = unitWidth;
            cellHeight = unitHeight;
            lastCell = new Cell(cellIndex, offsetX, offsetY, cellWidth, cellHeight);
            cells.add(lastCell);

            // Cell 6
            cellIndex = 6;
            offsetX = unitWidth * 3f;
            offsetY = unitHeight;
            cellWidth = unitWidth;
            cellHeight = unitHeight;
            lastCell = new Cell(cellIndex, offsetX, offsetY, cellWidth, cellHeight);
            cells.add(lastCell);
            return cells;
        }

        // Type 8 has three stacked thirds on the left (0–2), a full-height middle column (3) and
        // three stacked thirds on the right (4–6). Index order runs down the left, then the
        // middle, then down the right.
        if (type == 8) {
            unitWidth = width / 3f;
            unitHeight = height / 3f;
            // 1st
            // Cell 0
            cellIndex = 0;
            offsetX = 0f;
            offsetY = 0f;
            cellWidth = unitWidth;
            cellHeight = unitHeight;
            lastCell = new Cell(cellIndex, offsetX, offsetY, cellWidth, cellHeight);
            cells.add(lastCell);

            // Cell 1
            cellIndex = 1;
            offsetX = 0f;
            offsetY = unitHeight;
            cellWidth = unitWidth;
            cellHeight = unitHeight;
            lastCell = new Cell(cellIndex, offsetX, offsetY, cellWidth, cellHeight);
            cells.add(lastCell);

            // Cell 2
            cellIndex = 2;
            offsetX = 0f;
            offsetY = height - unitHeight;
            cellWidth = unitWidth;
            cellHeight = unitHeight;
            lastCell = new Cell(cellIndex, offsetX, offsetY, cellWidth, cellHeight);
            cells.add(lastCell);

            // Cell 3
            cellIndex = 3;
            offsetX = unitWidth;
            offsetY = 0f;
            cellWidth = unitWidth;
            // Cell 3's full height (600 in the example) takes the place of a column of three,
            // giving 3 + 1 + 3 cells.
            cellHeight = height;
            lastCell = new Cell(cellIndex, offsetX, offsetY, cellWidth, cellHeight);
            cells.add(lastCell);

            // Cell 4
            cellIndex = 4;
            offsetX = width - unitWidth;
            offsetY = 0f;
            cellWidth = unitWidth;
            cellHeight = unitHeight;
            lastCell = new Cell(cellIndex, offsetX, offsetY, cellWidth, cellHeight);
            cells.add(lastCell);

            // Cell 5
            cellIndex = 5;
            offsetX = width - unitWidth;
            offsetY = unitHeight;
            cellWidth = unitWidth;
            cellHeight = unitHeight;
            lastCell = new Cell(cellIndex, offsetX, offsetY, cellWidth, cellHeight);
            cells.add(lastCell);

            // Cell 6
            cellIndex = 6;
            offsetX = width - unitWidth;
            offsetY = height - unitHeight;
            cellWidth = unitWidth;
            cellHeight = unitHeight;
            lastCell = new Cell(cellIndex, offsetX, offsetY, cellWidth, cellHeight);
            cells.add(lastCell);
            return cells;
        }

        // Type 9 is a full-width strip across the top (0) above a 3×2 grid of thirds. The grid is
        // not numbered row by row: 1 and 2 are the left column, 3 and 4 the rest of the middle
        // row, 5 and 6 the rest of the bottom row. For 900×600, cell 3 is at (300, 200) and cell 5
        // at (300, 400).
        if (type == 9) {
            unitWidth = width / 3f;
            unitHeight = height / 3f;
            // 1st
            // Cell 0
            cellIndex = 0;
            offsetX = 0f;
            offsetY = 0f;
            // Cell 0 uses the full width with unitHeight, taking the place of a row of three.
            cellWidth = width;
            cellHeight = unitHeight;
            lastCell = new Cell(cellIndex, offsetX, offsetY, cellWidth, cellHeight);
            cells.add(lastCell);

            // Cell 1
            cellIndex = 1;
            offsetX = 0f;
            offsetY = unitHeight;
            cellWidth = unitWidth;
            cellHeight = unitHeight;
            lastCell = new Cell(cellIndex, offsetX, offsetY, cellWidth, cellHeight);
            cells.add(lastCell);

            // Cell 2
            cellIndex = 2;
            offsetX = 0f;
            offsetY = height - unitHeight;
            cellWidth = unitWidth;
            cellHeight = unitHeight;
            lastCell = new Cell(cellIndex, offsetX, offsetY, cellWidth, cellHeight);
            cells.add(lastCell);

            // Cell 3
            cellIndex = 3;
            offsetX = unitWidth;
            offsetY = unitHeight;
            cellWidth = unitWidth;
            cellHeight = unitHeight;
            lastCell = new Cell(cellIndex, offsetX, offsetY, cellWidth, cellHeight);
            cells.add(lastCell);

            // Cell 4
            cellIndex = 4;
            offsetX = width - unitWidth;
            offsetY = unitHeight;
            cellWidth = unitWidth;
            cellHeight = unitHeight;
            lastCell = new Cell(cellIndex, offsetX, offsetY, cellWidth, cellHeight);
            cells.add(lastCell);

            // Cell 5
            cellIndex = 5;
            offsetX = unitWidth;
            offsetY = height - unitHeight;
            cellWidth = unitWidth;
            cellHeight = unitHeight;
            lastCell = new Cell(cellIndex, offsetX, offsetY, cellWidth, cellHeight);
            cells.add(lastCell);

            // Cell 6
            cellIndex = 6;
            offsetX = width - unitWidth;
            offsetY = height - unitHeight;
            cellWidth = unitWidth;
            cellHeight = unitHeight;
            lastCell = new Cell(cellIndex, offsetX, offsetY, cellWidth, cellHeight);
            cells.add(lastCell);
            return cells;
        }

        // Type 10 is a full-height column on the right (0) beside a grid two thirds wide and three
        // rows tall, numbered row by row: 1 and 2 on top, 3 and 4 in the middle, 5 and 6 at the
        // bottom.
        if (type == 10) {
            unitWidth = width / 3f;
            unitHeight = height / 3f;
            // 1st
            // Cell 0
            cellIndex = 0;
            offsetX = width - unitWidth;
            offsetY = 0f;
            cellWidth = unitWidth;
            // Cell 0 comes first in the list although it sits at the right edge, so list order
            // here does not follow x.
            cellHeight = height;
            lastCell = new Cell(cellIndex, offsetX, offsetY, cellWidth, cellHeight);
            cells.add(lastCell);

            // Cell 1
            cellIndex = 1;
            offsetX = 0f;
            offsetY = 0f;
            cellWidth = unitWidth;
            cellHeight = unitHeight;
            lastCell = new Cell(cellIndex, offsetX, offsetY, cellWidth, cellHeight);
            cells.add(lastCell);

            // Cell 2
            cellIndex = 2;
            offsetX = unitWidth;
            offsetY = 0f;
            cellWidth = unitWidth;
            cellHeight = unitHeight;
            lastCell = new Cell(cellIndex, offsetX, offsetY, cellWidth, cellHeight);
            cells.add(lastCell);

            // Cell 3
            cellIndex = 3;
            offsetX = 0f;
            offsetY = unitHeight;
            cellWidth = unitWidth;
            cellHeight = unitHeight;
            lastCell = new Cell(cellIndex, offsetX, offsetY, cellWidth, cellHeight);
            cells.add(lastCell);

            // Cell 4
            cellIndex = 4;
            offsetX = unitWidth;
            offsetY = unitHeight;
            cellWidth = unitWidth;
            cellHeight = unitHeight;
            lastCell = new Cell(cellIndex, offsetX, offsetY, cellWidth, cellHeight);
            cells.add(lastCell);

            // Cell 5
            cellIndex = 5;
            offsetX = 0f;
            offsetY = height - unitHeight;
            cellWidth = unitWidth;
            cellHeight = unitHeight;
            lastCell = new Cell(cellIndex, offsetX, offsetY, cellWidth, cellHeight);
            cells.add(lastCell);

            // Cell 6
            cellIndex = 6;
            offsetX = unitWidth;
            offsetY = height - unitHeight;
            cellWidth = unitWidth;
            cellHeight = unitHeight;
            lastCell = new Cell(cellIndex, offsetX, offsetY, cellWidth, cellHeight);
            cells.add(lastCell);
            return cells;
        }

        // Type 11 is type 10 with the tall column on the left: cell 0 spans the full height at x
        // 0, and cells 1–6 fill the right two columns row by row.
        if (type == 11) {
            unitWidth = width / 3f;
            unitHeight = height / 3f;
            // 1st
            // Cell 0
            cellIndex = 0;
            offsetX = 0f;
            offsetY = 0f;
            cellWidth = unitWidth;
            // Cells 1–6 all start at x = unitWidth or beyond, clear of this full-height column.
            cellHeight = height;
            lastCell = new Cell(cellIndex, offsetX, offsetY, cellWidth, cellHeight);
            cells.add(lastCell);

            // Cell 1
            cellIndex = 1;
            offsetX = unitWidth;
            offsetY = 0f;
            cellWidth = unitWidth;
            cellHeight = unitHeight;
            lastCell = new Cell(cellIndex, offsetX, offsetY, cellWidth, cellHeight);
            cells.add(lastCell);

            // Cell 2
            cellIndex = 2;
            offsetX = width - unitWidth;
            offsetY = 0f;
            cellWidth = unitWidth;
            cellHeight = unitHeight;
            lastCell = new Cell(cellIndex, offsetX, offsetY, cellWidth, cellHeight);
            cells.add(lastCell);

            // Cell 3
            cellIndex = 3;
            offsetX = unitWidth;
            offsetY = unitHeight;
            cellWidth = unitWidth;
            cellHeight = unitHeight;
            lastCell = new Cell(cellIndex, offsetX, offsetY, cellWidth, cellHeight);
            cells.add(lastCell);

            // Cell 4
            cellIndex = 4;
            offsetX = width - unitWidth;
            offsetY = unitHeight;
            cellWidth = unitWidth;
            cellHeight = unitHeight;
            lastCell = new Cell(cellIndex, offsetX, offsetY, cellWidth, cellHeight);
            cells.add(lastCell);

            // Cell 5
            cellIndex = 5;
            offsetX = unitWidth;
            offsetY = height - unitHeight;
            cellWidth = unitWidth;
            cellHeight = unitHeight;
            lastCell = new Cell(cellIndex, offsetX, offsetY, cellWidth, cellHeight);
            cells.add(lastCell);

            // Cell 6
            cellIndex = 6;
            offsetX = width - unitWidth;
            offsetY = height - unitHeight;
            cellWidth = unitWidth;
            cellHeight = unitHeight;
            lastCell = new Cell(cellIndex, offsetX, offsetY, cellWidth, cellHeight);
            cells.add(lastCell);
            return cells;
        }

        // Type 12 uses quarters and halves like type 7 but puts the full-height column at the
        // right as cell 3. It numbers the top row 0–3 straight through that column, then the
        // bottom row 4–6. For 900×600, cells 0–2 and 4–6 are 225×300 at x 0, 225 and 450, and cell
        // 3 is 225×600 at x 675.
        if (type == 12) {
            unitWidth = width / 4f;
            unitHeight = height / 2f;
            // 1st
            // Cell 0
            cellIndex = 0;
            offsetX = 0f;
            offsetY = 0f;
            cellWidth = unitWidth;
            cellHeight = unitHeight;
            lastCell = new Cell(cellIndex, offsetX, offsetY, cellWidth, cellHeight);
            cells.add(lastCell);

            // Cell 1
            cellIndex = 1;
            offsetX = unitWidth;
            offsetY = 0f;
            cellWidth = unitWidth;
            cellHeight = unitHeight;
            lastCell = new Cell(cellIndex, offsetX, offsetY, cellWidth, cellHeight);
            cells.add(lastCell);

            // Cell 2
            cellIndex = 2;
            // width / 2 equals 2 × unitWidth here, so this is the third quarter column (450 of
            // 900).
            offsetX = width / 2f;
            offsetY = 0f;
            cellWidth = unitWidth;
            cellHeight = unitHeight;
            lastCell = new Cell(cellIndex, offsetX, offsetY, cellWidth, cellHeight);
            cells.add(lastCell);

            // Cell 3
            cellIndex = 3;
            offsetX = width - unitWidth;
            offsetY = 0f;
            cellWidth = unitWidth;
            // Only cell 3 spans both rows, so the bottom row (cells 4–6) ends at x = width / 2 +
            // unitWidth, against cell 3's left edge: 450 + 225 = 675.
            cellHeight = height;
            lastCell = new Cell(cellIndex, offsetX, offsetY, cellWidth, cellHeight);
            cells.add(lastCell);

            // Cell 4
            cellIndex = 4;
            offsetX = 0f;
            offsetY = unitHeight;
            cellWidth = unitWidth;
            cellHeight = unitHeight;
            lastCell = new Cell(cellIndex, offsetX, offsetY, cellWidth, cellHeight);
            cells.add(lastCell);

            // Cell 5
            cellIndex = 5;
            offsetX = unitWidth;
            offsetY = unitHeight;
            cellWidth = unitWidth;
            cellHeight = unitHeight;
            lastCell = new Cell(cellIndex, offsetX, offsetY, cellWidth, cellHeight);
            cells.add(lastCell);

            // Cell 6
            cellIndex = 6;
            offsetX = width / 2f;
            offsetY = unitHeight;
            cellWidth = unitWidth;
            cellHeight = unitHeight;
            lastCell = new Cell(cellIndex, offsetX, offsetY, cellWidth, cellHeight);
            cells.add(lastCell);
            return cells;
        }

        // Type 13 builds a hexagon cluster rather than a tiling: a centre column of three cells
        // and, on each side, a column of two shifted down by half a cell height. Every cell gets
        // the HEXAGON_SHAPE_7 shape, and lastCell is not assigned in this branch, so it keeps
        // whatever an earlier call left in it.
        if (type == 13) {
            // A third of the height per cell lets the three-cell centre column fill the height
            // exactly.
            unitHeight = height / 3f;
            // hexagon width derived from its height (height / sin 60°)
            unitWidth = 1.0f * 1000 * unitHeight / 866;
            // For a 900×600 area, unitHeight is 200 and unitWidth is 1000 × 200 / 866 ≈ 230.94;
            // the leading 1.0f keeps that product in float. midX ≈ 450 − 115.47 = 334.53 centres
            // the middle column, quarterWidth ≈ 57.74 and halfHeight is 100.
            float midX = width / 2f - unitWidth / 2f;
            float quarterWidth = unitWidth / 4f;
            float halfHeight = unitHeight / 2f;
            // Cell 0
            cellIndex = 0;
            offsetX = midX;
            offsetY = 0f;
            cellWidth = unitWidth;
            cellHeight = unitHeight;
            // Each hexagon cell is kept in its own local because the side cells are positioned
            // from the real coordinates of cells built before them.
            Cell cell0 = new Cell(cellIndex, offsetX, offsetY, cellWidth, cellHeight);
            cell0.setShape(StickerShape.HEXAGON_SHAPE_7);
            cells.add(cell0);

            // Cell 1
            cellIndex = 1;
            offsetX = midX;
            offsetY = unitHeight;
            cellWidth = unitWidth;
            cellHeight = unitHeight;
            Cell cell1 = new Cell(cellIndex, offsetX, offsetY, cellWidth, cellHeight);
            cell1.setShape(StickerShape.HEXAGON_SHAPE_7);
            cells.add(cell1);

            // Cell 2
            cellIndex = 2;
            offsetX = midX;
            offsetY = 2f * unitHeight;
            cellWidth = unitWidth;
            cellHeight = unitHeight;
            Cell cell2 = new Cell(cellIndex, offsetX, offsetY, cellWidth, cellHeight);
            cell2.setShape(StickerShape.HEXAGON_SHAPE_7);
            cells.add(cell2);

            // Cell 3
            cellIndex = 3;
            // Cell 3 starts three quarter-widths left of cell 0's real x, so its box reaches one
            // quarter width past that x. For a hexagon whose height is 0.866 of its width, this
            // horizontal step together with the half-height drop is the spacing at which
            // neighbours share edges. It reads cell 0, so cell 0 must be built first.
            offsetX = cell0.getRealX() - 3f * quarterWidth;
            offsetY = halfHeight;
            cellWidth = unitWidth;
            cellHeight = unitHeight;
            Cell cell3 = new Cell(cellIndex, offsetX, offsetY, cellWidth, cellHeight);
            cell3.setShape(StickerShape.HEXAGON_SHAPE_7);
            cells.add(cell3);

            // Cell 4
            cellIndex = 4;
            // Cell 4 reuses cell 3's real x and sits one unitHeight below cell 3's real y,
            // completing the left side column.
            offsetX = cell3.getRealX();
            offsetY = cell3.getRealY() + unitHeight;
            cellWidth = unitWidth;
            cellHeight = unitHeight;
            Cell cell4 = new Cell(cellIndex, offsetX, offsetY, cellWidth, cellHeight);
            cell4.setShape(StickerShape.HEXAGON_SHAPE_7);
            cells.add(cell4);

            // Cell 5
            cellIndex = 5;
            // Cell 5 mirrors cell 3 about the centre column: unitWidth minus a quarter width
            // places it three quarter-widths right of cell 0's real x, at the same y as cell 3.
            offsetX = cell0.getRealX() + unitWidth - quarterWidth;
            offsetY = cell3.getRealY();
            cellWidth = unitWidth;
            cellHeight = unitHeight;
            Cell cell5 = new Cell(cellIndex, offsetX, offsetY, cellWidth, cellHeight);
            cell5.setShape(StickerShape.HEXAGON_SHAPE_7);
            cells.add(cell5);

            // Cell 6
            cellIndex = 6;
            // Cell 6 combines cell 5's x with cell 4's y, so it has to stay after both of them;
            // the side cells form a chain of reads, cell 0 → 3 → 4 and 5 → 6.
            offsetX = cell5.getRealX();
            offsetY = cell4.getRealY();
            cellWidth = unitWidth;
            cellHeight = unitHeight;
            Cell cell6 = new Cell(cellIndex, offsetX, offsetY, cellWidth, cellHeight);
            cell6.setShape(StickerShape.HEXAGON_SHAPE_7);
            cells.add(cell6);
            return cells;
        }

        // Reached only when type is outside 1–13. Callers must handle null here, and the shared
        // cells list has already been emptied.
        return null;
    }
}
