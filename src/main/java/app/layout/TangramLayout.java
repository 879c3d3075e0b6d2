/*
 * Builds one of fifteen fixed arrangements of six cells over a canvas whose size LayoutBase holds,
 * chosen by a style number from 1 to 15. buildLayout empties the inherited cells list and divides
 * width and height to get a grid unit. For each cell it then writes the shared index, left, top,
 * cellWidth and cellHeight fields, wraps them in a new Cell and appends it, so list position i
 * always holds the cell with index i. Styles 1 to 12 give plain rectangles, while styles 13 to 15
 * also attach a StickerShape to each cell and their bounding boxes overlap. The returned list is
 * the inherited field itself, so each call overwrites what an earlier call returned.
 */
package app.layout;

import java.util.ArrayList;

/**
 * Declares no fields of its own: every working variable buildLayout writes (cells, cell, index,
 * left, top, cellWidth, cellHeight, unitWidth, unitHeight) and the width and height it reads come
 * from LayoutBase, so those fields still hold the values of the last cell built after the call
 * returns.
 */
public class TangramLayout extends LayoutBase {
    // Splits the canvas into six cells for the given style; unknown styles yield null.
    public ArrayList<Cell> buildLayout(int style) {
        // Clearing happens before the style check, so even an unsupported style leaves the list
        // empty before null is returned; without it, a second call would append six more cells
        // after the first six.
        cells.clear();
        if (style == 1) {
            // Style 1 is a 3 by 3 grid with a 2 by 2 block in the lower left. For a 900 by 600
            // canvas the unit is 300 by 200: cells 0 to 2 fill the top row at left 0, 300 and 600,
            // cell 3 spans 600 by 400 from (0, 200), and cells 4 and 5 stack in the right column
            // at tops 200 and 400.
            unitWidth = width / 3;
            unitHeight = height / 3;
            left = 0;
            index = 0;
            top = 0;
            cellWidth = unitWidth;
            cellHeight = unitHeight;

            // A fresh Cell is created for each of the six slots, so the list never holds the same
            // object twice even though the cell field is reused; the arguments are index, left,
            // top, width and height in that order.
            cell = new Cell(index, left, top, cellWidth, cellHeight);
            cells.add(cell);

            index = 1;
            left = unitWidth;
            top = 0;
            cellWidth = unitWidth;
            cellHeight = unitHeight;
            cell = new Cell(index, left, top, cellWidth, cellHeight);
            cells.add(cell);

            index = 2;
            left = unitWidth * 2;
            top = 0;
            cellWidth = unitWidth;
            cellHeight = unitHeight;
            cell = new Cell(index, left, top, cellWidth, cellHeight);
            cells.add(cell);

            index = 3;
            left = 0;
            top = unitHeight;
            // The block is two units each way, so with 300 by 200 units cell 3 covers 600 by 400,
            // the area of four small cells, and the six cells together tile all nine grid squares.
            cellWidth = unitWidth * 2;
            cellHeight = unitHeight * 2;
            cell = new Cell(index, left, top, cellWidth, cellHeight);
            cells.add(cell);

            index = 4;
            left = unitWidth * 2;
            top = unitHeight;
            cellWidth = unitWidth;
            cellHeight = unitHeight;
            cell = new Cell(index, left, top, cellWidth, cellHeight);
            cells.add(cell);

            index = 5;
            left = unitWidth * 2;
            top = unitHeight * 2;
            cellWidth = unitWidth;
            cellHeight = unitHeight;
            cell = new Cell(index, left, top, cellWidth, cellHeight);
            cells.add(cell);

            // The list handed back is the same object that buildLayout clears on entry, so a
            // caller that keeps it across calls sees its contents replaced.
            return cells;
        } else if (style == 2) {
            // Style 2 moves the 2 by 2 block to the upper left. With 900 by 600, cell 3 spans (0,
            // 0) to (600, 400), cells 0 and 1 sit in the bottom row at left 0 and 300, and cells
            // 2, 4 and 5 fill the right column at tops 0, 200 and 400.
            unitWidth = width / 3;
            unitHeight = height / 3;
            left = 0;
            index = 0;
            top = unitHeight * 2;
            cellWidth = unitWidth;
            cellHeight = unitHeight;

            cell = new Cell(index, left, top, cellWidth, cellHeight);
            cells.add(cell);

            index = 1;
            left = unitWidth;
            top = unitHeight * 2;
            cellWidth = unitWidth;
            cellHeight = unitHeight;
            cell = new Cell(index, left, top, cellWidth, cellHeight);
            cells.add(cell);

            index = 2;
            left = unitWidth * 2;
            top = 0;
            cellWidth = unitWidth;
            cellHeight = unitHeight;
            cell = new Cell(index, left, top, cellWidth, cellHeight);
            cells.add(cell);

            index = 3;
            left = 0;
            top = 0;
            cellWidth = unitWidth * 2;
            cellHeight = unitHeight * 2;
            cell = new Cell(index, left, top, cellWidth, cellHeight);
            cells.add(cell);

            index = 4;
            left = unitWidth * 2;
            top = unitHeight;
            cellWidth = unitWidth;
            cellHeight = unitHeight;
            cell = new Cell(index, left, top, cellWidth, cellHeight);
            cells.add(cell);

            index = 5;
            left = unitWidth * 2;
            top = unitHeight * 2;
            cellWidth = unitWidth;
            cellHeight = unitHeight;
            cell = new Cell(index, left, top, cellWidth, cellHeight);
            cells.add(cell);

            return cells;
        } else if (style == 3) {
            // Style 3 puts the 2 by 2 block at the upper right, from (300, 0) on a 900 by 600
            // canvas. Cell 0 starts in the bottom right at (600, 400) and cell 1 sits beside it at
            // (300, 400), while cells 2, 4 and 5 fill the left column at tops 0, 200 and 400.
            unitWidth = width / 3;
            unitHeight = height / 3;
            left = unitWidth * 2;
            index = 0;
            top = unitHeight * 2;
            cellWidth = unitWidth;
            cellHeight = unitHeight;

            cell = new Cell(index, left, top, cellWidth, cellHeight);
            cells.add(cell);

            index = 1;
            left = unitWidth;
            top = unitHeight * 2;
            cellWidth = unitWidth;
            cellHeight = unitHeight;
            cell = new Cell(index, left, top, cellWidth, cellHeight);
            cells.add(cell);

            index = 2;
            left = 0;
            top = 0;
            cellWidth = unitWidth;
            cellHeight = unitHeight;
            cell = new Cell(index, left, top, cellWidth, cellHeight);
            cells.add(cell);

            index = 3;
            left = unitWidth;
            top = 0;
            cellWidth = unitWidth * 2;
            cellHeight = unitHeight * 2;
            cell = new Cell(index, left, top, cellWidth, cellHeight);
            cells.add(cell);

            index = 4;
            left = 0;
            top = unitHeight;
            cellWidth = unitWidth;
            cellHeight = unitHeight;
            cell = new Cell(index, left, top, cellWidth, cellHeight);
            cells.add(cell);

            index = 5;
            left = 0;
            top = unitHeight * 2;
            cellWidth = unitWidth;
            cellHeight = unitHeight;
            cell = new Cell(index, left, top, cellWidth, cellHeight);
            cells.add(cell);

            return cells;
        } else if (style == 4) {
            // Style 4 keeps the top row of style 1 but puts the 2 by 2 block at the lower right,
            // from (300, 200) on a 900 by 600 canvas, with cells 4 and 5 stacked down the left
            // column at tops 200 and 400.
            unitWidth = width / 3;
            unitHeight = height / 3;
            left = 0;
            index = 0;
            top = 0;
            cellWidth = unitWidth;
            cellHeight = unitHeight;

            cell = new Cell(index, left, top, cellWidth, cellHeight);
            cells.add(cell);

            index = 1;
            left = unitWidth;
            top = 0;
            cellWidth = unitWidth;
            cellHeight = unitHeight;
            cell = new Cell(index, left, top, cellWidth, cellHeight);
            cells.add(cell);

            index = 2;
            left = unitWidth * 2;
            top = 0;
            cellWidth = unitWidth;
            cellHeight = unitHeight;
            cell = new Cell(index, left, top, cellWidth, cellHeight);
            cells.add(cell);

            index = 3;
            left = unitWidth;
            top = unitHeight;
            cellWidth = unitWidth * 2;
            cellHeight = unitHeight * 2;
            cell = new Cell(index, left, top, cellWidth, cellHeight);
            cells.add(cell);

            index = 4;
            left = 0;
            top = unitHeight;
            cellWidth = unitWidth;
            cellHeight = unitHeight;
            cell = new Cell(index, left, top, cellWidth, cellHeight);
            cells.add(cell);

            index = 5;
            left = 0;
            top = unitHeight * 2;
            cellWidth = unitWidth;
            cellHeight = unitHeight;
            cell = new Cell(index, left, top, cellWidth, cellHeight);
            cells.add(cell);

            return cells;
        } else if (style == 5) {
            // Style 5 splits the width in two and the height in three, giving a uniform 2-column,
            // 3-row grid filled row by row; on 900 by 600 each cell is 450 by 200, and cell 3 sits
            // at (450, 200).
            unitWidth = width / 2;
            unitHeight = height / 3;
            left = 0;
            index = 0;
            top = 0;
            cellWidth = unitWidth;
            cellHeight = unitHeight;

            cell = new Cell(index, left, top, cellWidth, cellHeight);
            cells.add(cell);

            index = 1;
            left = unitWidth;
            top = 0;
            cellWidth = unitWidth;
            cellHeight = unitHeight;
            cell = new Cell(index, left, top, cellWidth, cellHeight);
            cells.add(cell);

            index = 2;
            left = 0;
            top = unitHeight;
            cellWidth = unitWidth;
            cellHeight = unitHeight;
            cell = new Cell(index, left, top, cellWidth, cellHeight);
            cells.add(cell);

            index = 3;
            left = unitWidth;
            top = unitHeight;
            cellWidth = unitWidth;
            cellHeight = unitHeight;
            cell = new Cell(index, left, top, cellWidth, cellHeight);
            cells.add(cell);

            index = 4;
            left = 0;
            top = unitHeight * 2;
            cellWidth = unitWidth;
            cellHeight = unitHeight;
            cell = new Cell(index, left, top, cellWidth, cellHeight);
            cells.add(cell);

            index = 5;
            left = unitWidth;
            top = unitHeight * 2;
            cellWidth = unitWidth;
            cellHeight = unitHeight;
            cell = new Cell(index, left, top, cellWidth, cellHeight);
            cells.add(cell);

            return cells;
        } else if (style == 6) {
            // Style 6 swaps the grid shape of style 5 to three columns and two rows, again filled
            // row by row, so 900 by 600 yields six 300 by 300 cells with cells 3 to 5 starting at
            // top 300.
            unitWidth = width / 3;
            unitHeight = height / 2;
            left = 0;
            index = 0;
            top = 0;
            cellWidth = unitWidth;
            cellHeight = unitHeight;

            cell = new Cell(index, left, top, cellWidth, cellHeight);
            cells.add(cell);

            index = 1;
            left = unitWidth;
            top = 0;
            cellWidth = unitWidth;
            cellHeight = unitHeight;
            cell = new Cell(index, left, top, cellWidth, cellHeight);
            cells.add(cell);

            index = 2;
            left = unitWidth * 2;
            top = 0;
            cellWidth = unitWidth;
            cellHeight = unitHeight;
            cell = new Cell(index, left, top, cellWidth, cellHeight);
            cells.add(cell);

            index = 3;
            left = 0;
            top = unitHeight;
            cellWidth = unitWidth;
            cellHeight = unitHeight;
            cell = new Cell(index, left, top, cellWidth, cellHeight);
            cells.add(cell);

            index = 4;
            left = unitWidth;
            top = unitHeight;
            cellWidth = unitWidth;
            cellHeight = unitHeight;
            cell = new Cell(index, left, top, cellWidth, cellHeight);
            cells.add(cell);

            index = 5;
            left = unitWidth * 2;
            top = unitHeight;
            cellWidth = unitWidth;
            cellHeight = unitHeight;
            cell = new Cell(index, left, top, cellWidth, cellHeight);
            cells.add(cell);

            return cells;
        } else if (style == 7) {
            // Style 7 gives two half-width cells on top and four quarter-width cells below. On 900
            // by 600, cells 0 and 1 are 450 by 300, and cells 2 to 5 start at left 0, 225, 450 and
            // 675; cell 5's left is built as the half plus one quarter.
            unitWidth = width / 2;
            unitHeight = height / 2;
            left = 0;
            index = 0;
            top = 0;
            cellWidth = unitWidth;
            cellHeight = unitHeight;

            cell = new Cell(index, left, top, cellWidth, cellHeight);
            cells.add(cell);

            index = 1;
            left = unitWidth;
            top = 0;
            cellWidth = unitWidth;
            cellHeight = unitHeight;
            cell = new Cell(index, left, top, cellWidth, cellHeight);
            cells.add(cell);

            index = 2;
            left = 0;
            top = unitHeight;
            cellWidth = width / 4;
            cellHeight = unitHeight;
            cell = new Cell(index, left, top, cellWidth, cellHeight);
            cells.add(cell);

            index = 3;
            left = width / 4;
            top = unitHeight;
            cellWidth = width / 4;
            cellHeight = unitHeight;
            cell = new Cell(index, left, top, cellWidth, cellHeight);
            cells.add(cell);

            index = 4;
            left = unitWidth;
            top = unitHeight;
            cellWidth = width / 4;
            cellHeight = unitHeight;
            cell = new Cell(index, left, top, cellWidth, cellHeight);
            cells.add(cell);

            index = 5;
            left = unitWidth + width / 4;
            top = unitHeight;
            cellWidth = width / 4;
            cellHeight = unitHeight;
            cell = new Cell(index, left, top, cellWidth, cellHeight);
            cells.add(cell);

            return cells;
        } else if (style == 8) {
            // Style 8 puts two half-height cells in the right column, index 0 on top and index 1
            // below, and four quarter-height strips down the left column. On 900 by 600 the strips
            // are 450 by 150 at tops 0, 150, 300 and 450.
            unitWidth = width / 2;
            unitHeight = height / 2;
            left = unitWidth;
            index = 0;
            top = 0;
            cellWidth = unitWidth;
            cellHeight = unitHeight;

            cell = new Cell(index, left, top, cellWidth, cellHeight);
            cells.add(cell);

            index = 1;
            left = unitWidth;
            top = unitHeight;
            cellWidth = unitWidth;
            cellHeight = unitHeight;
            cell = new Cell(index, left, top, cellWidth, cellHeight);
            cells.add(cell);

            index = 2;
            left = 0;
            top = 0;
            cellWidth = unitWidth;
            cellHeight = height / 4;
            cell = new Cell(index, left, top, cellWidth, cellHeight);
            cells.add(cell);

            index = 3;
            left = 0;
            top = height / 4;
            cellWidth = unitWidth;
            cellHeight = height / 4;
            cell = new Cell(index, left, top, cellWidth, cellHeight);
            cells.add(cell);

            index = 4;
            left = 0;
            top = unitHeight;
            cellWidth = unitWidth;
            cellHeight = height / 4;
            cell = new Cell(index, left, top, cellWidth, cellHeight);
            cells.add(cell);

            index = 5;
            left = 0;
            // Cell 5 starts at half the height plus a quarter; for height 600 that is 300 + 150 =
            // 450, the last quarter strip.
            top = unitHeight + height / 4;
            cellWidth = unitWidth;
            cellHeight = height / 4;
            cell = new Cell(index, left, top, cellWidth, cellHeight);
            cells.add(cell);

            return cells;
        } else if (style == 9) {
            // Style 9 mirrors style 8: the two half-height cells fill the left column, indices 0
            // and 1 from top to bottom, and the four quarter-height strips, indices 2 to 5, fill
            // the right column starting at left width / 2.
            unitWidth = width / 2;
            unitHeight = height / 2;
            left = 0;
            index = 0;
            top = 0;
            cellWidth = unitWidth;
            cellHeight = unitHeight;

            cell = new Cell(index, left, top, cellWidth, cellHeight);
            cells.add(cell);

            index = 1;
            left = 0;
            top = unitHeight;
            cellWidth = unitWidth;
            cellHeight = unitHeight;
            cell = new Cell(index, left, top, cellWidth, cellHeight);
            cells.add(cell);

            index = 2;
            left = unitWidth;
            top = 0;
            cellWidth = unitWidth;
            cellHeight = height / 4;
            cell = new Cell(index, left, top, cellWidth, cellHeight);
            cells.add(cell);

            index = 3;
            left = unitWidth;
            top = height / 4;
            cellWidth = unitWidth;
            cellHeight = height / 4;
            cell = new Cell(index, left, top, cellWidth, cellHeight);
            cells.add(cell);

            index = 4;
            left = unitWidth;
            top = unitHeight;
            cellWidth = unitWidth;
            cellHeight = height / 4;
            cell = new Cell(index, left, top, cellWidth, cellHeight);
            cells.add(cell);

            index = 5;
            left = unitWidth;
            top = unitHeight + height / 4;
            cellWidth = unitWidth;
            cellHeight = height / 4;
            cell = new Cell(index, left, top, cellWidth, cellHeight);
            cells.add(cell);

            return cells;
        } else if (style == 10) {
            // Style 10 turns style 7 upside down: indices 0 and 1 are the two halves of the bottom
            // row, and indices 2 to 5 are quarter-width cells across the top. For 900 by 600,
            // quarterWidth is 225, so the top cells start at left 0, 225, 450 and 675, each 300
            // high.
            unitWidth = width / 2;
            unitHeight = height / 2;
            // The quarter is computed once into a local here, whereas styles 7 to 9 repeat width /
            // 4 or height / 4 inline at each use.
            float quarterWidth = width / 4;
            left = 0;
            index = 0;
            top = unitHeight;
            cellWidth = unitWidth;
            cellHeight = unitHeight;

            cell = new Cell(index, left, top, cellWidth, cellHeight);
            cells.add(cell);

            index = 1;
            left = unitWidth;
            top = unitHeight;
            cellWidth = unitWidth;
            cellHeight = unitHeight;
            cell = new Cell(index, left, top, cellWidth, cellHeight);
            cells.add(cell);

            index = 2;
            left = 0;
            top = 0;
            cellWidth = quarterWidth;
            cellHeight = unitHeight;
            cell = new Cell(index, left, top, cellWidth, cellHeight);
            cells.add(cell);

            index = 3;
            left = quarterWidth;
            top = 0;
            cellWidth = quarterWidth;
            cellHeight = unitHeight;
            cell = new Cell(index, left, top, cellWidth, cellHeight);
            cells.add(cell);

            index = 4;
            left = unitWidth;
            top = 0;
            cellWidth = quarterWidth;
            cellHeight = unitHeight;
            cell = new Cell(index, left, top, cellWidth, cellHeight);
            cells.add(cell);

            index = 5;
            left = unitWidth + quarterWidth;
            top = 0;
            cellWidth = quarterWidth;
            cellHeight = unitHeight;
            cell = new Cell(index, left, top, cellWidth, cellHeight);
            cells.add(cell);

            return cells;
        } else if (style == 11) {
            // Style 11 stacks thirds into a pyramid of one, two and three cells. On 900 by 600 the
            // units are 300 by 200; cell 0 is centred on the top row, cells 1 and 2 meet at the
            // centre line, and cells 3 to 5 sit flush with the bottom edge.
            unitWidth = width / 3;
            unitHeight = height / 3;
            // Centring subtracts half a unit from half the width: 900 / 2 - 300 / 2 = 300, so the
            // cell spans 300 to 600, the same span as the middle column of the bottom row.
            left = width / 2 - unitWidth / 2;
            index = 0;
            top = 0;
            cellWidth = unitWidth;
            cellHeight = unitHeight;

            cell = new Cell(index, left, top, cellWidth, cellHeight);
            cells.add(cell);

            index = 1;
            // The middle pair straddles the centre line: cell 1 ends and cell 2 begins at width /
            // 2, so on a 900 wide canvas they cover 150 to 450 and 450 to 750, offset half a unit
            // from the bottom row.
            left = width / 2 - unitWidth;
            top = unitHeight;
            cellWidth = unitWidth;
            cellHeight = unitHeight;
            cell = new Cell(index, left, top, cellWidth, cellHeight);
            cells.add(cell);

            index = 2;
            left = width / 2;
            top = unitHeight;
            cellWidth = unitWidth;
            cellHeight = unitHeight;
            cell = new Cell(index, left, top, cellWidth, cellHeight);
            cells.add(cell);

            index = 3;
            left = 0;
            // The bottom row is placed by subtracting one unit from the full height rather than by
            // doubling the unit, which aligns it to the lower edge; for height 600 that is 400.
            // Cell 5 is placed against the right edge the same way, with width minus unitWidth.
            top = height - unitHeight;
            cellWidth = unitWidth;
            cellHeight = unitHeight;
            cell = new Cell(index, left, top, cellWidth, cellHeight);
            cells.add(cell);

            index = 4;
            left = unitWidth;
            top = height - unitHeight;
            cellWidth = unitWidth;
            cellHeight = unitHeight;
            cell = new Cell(index, left, top, cellWidth, cellHeight);
            cells.add(cell);

            index = 5;
            left = width - unitWidth;
            top = height - unitHeight;
            cellWidth = unitWidth;
            cellHeight = unitHeight;
            cell = new Cell(index, left, top, cellWidth, cellHeight);
            cells.add(cell);

            return cells;
        } else if (style == 12) {
            // Style 12 inverts the pyramid of style 11: the single centred cell 0 moves to the
            // bottom row at top height - unitHeight, the middle pair keeps its places, and the row
            // of three, now indices 3 to 5, runs along the top edge.
            unitWidth = width / 3;
            unitHeight = height / 3;
            left = width / 2 - unitWidth / 2;
            index = 0;
            top = height - unitHeight;
            cellWidth = unitWidth;
            cellHeight = unitHeight;

            cell = new Cell(index, left, top, cellWidth, cellHeight);
            cells.add(cell);

            index = 1;
            left = width / 2 - unitWidth;
            top = unitHeight;
            cellWidth = unitWidth;
            cellHeight = unitHeight;
            cell = new Cell(index, left, top, cellWidth, cellHeight);
            cells.add(cell);

            index = 2;
            left = width / 2;
            top = unitHeight;
            cellWidth = unitWidth;
            cellHeight = unitHeight;
            cell = new Cell(index, left, top, cellWidth, cellHeight);
            cells.add(cell);

            index = 3;
            left = 0;
            top = 0;
            cellWidth = unitWidth;
            cellHeight = unitHeight;
            cell = new Cell(index, left, top, cellWidth, cellHeight);
            cells.add(cell);

            index = 4;
            left = unitWidth;
            top = 0;
            cellWidth = unitWidth;
            cellHeight = unitHeight;
            cell = new Cell(index, left, top, cellWidth, cellHeight);
            cells.add(cell);

            index = 5;
            left = width - unitWidth;
            top = 0;
            cellWidth = unitWidth;
            cellHeight = unitHeight;
            cell = new Cell(index, left, top, cellWidth, cellHeight);
            cells.add(cell);

            return cells;
        } else if (style == 13) {
            // Style 13 works on a 12 by 12 grid and gives every cell its own StickerShape, so the
            // rectangles act as bounding boxes that overlap. On 900 by 600 the unit is 75 by 50;
            // cell 0 spans (0, 0) to (450, 300) and cell 1 spans (300, 0) to (900, 250), so they
            // share the strip from 300 to 450.
            unitWidth = width / 12;
            unitHeight = height / 12;
            index = 0;
            left = 0;
            top = 0;
            cellWidth = unitWidth * 6;
            cellHeight = unitHeight * 6;

            cell = new Cell(index, left, top, cellWidth, cellHeight);
            // In styles 13 to 15 the shape is set after construction and before the add, so every
            // cell in those lists carries its shape by the time the list is returned.
            cell.setShape(StickerShape.PATH_6_1);
            cells.add(cell);

            index = 1;
            // The boxes pair up under a half turn about the canvas centre: cell 1 at column 4, row
            // 0, 8 by 5 units, maps to column 12 - 4 - 8 = 0 and row 12 - 0 - 5 = 7, which is cell
            // 4; cells 0 and 3 and cells 2 and 5 match the same way.
            left = unitWidth * 4;
            top = 0;
            cellWidth = unitWidth * 8;
            cellHeight = unitHeight * 5;
            cell = new Cell(index, left, top, cellWidth, cellHeight);
            cell.setShape(StickerShape.PATH_6_2);
            cells.add(cell);

            index = 2;
            left = unitWidth * 5;
            top = 0;
            cellWidth = unitWidth * 7;
            cellHeight = unitHeight * 10;
            cell = new Cell(index, left, top, cellWidth, cellHeight);
            cell.setShape(StickerShape.PATH_6_3);
            cells.add(cell);

            index = 3;
            left = unitWidth * 6;
            top = unitHeight * 6;
            cellWidth = unitWidth * 6;
            cellHeight = unitHeight * 6;
            cell = new Cell(index, left, top, cellWidth, cellHeight);
            cell.setShape(StickerShape.PATH_6_4);
            cells.add(cell);

            index = 4;
            left = 0;
            top = unitHeight * 7;
            cellWidth = unitWidth * 8;
            cellHeight = unitHeight * 5;
            cell = new Cell(index, left, top, cellWidth, cellHeight);
            cell.setShape(StickerShape.PATH_6_5);
            cells.add(cell);

            index = 5;
            left = 0;
            // Cell 5 starts two units down and reaches the bottom edge, since 2 + 10 = 12 units;
            // for height 600 it runs from 100 to 600.
            top = unitHeight * 2;
            cellWidth = unitWidth * 7;
            cellHeight = unitHeight * 10;
            cell = new Cell(index, left, top, cellWidth, cellHeight);
            cell.setShape(StickerShape.PATH_6_6);
            cells.add(cell);

            return cells;
        } else if (style == 14) {
            // Style 14 uses a 4 by 4 grid with two 3 by 3 boxes offset by one unit, cell 0 from
            // column 0, row 1 and cell 1 from column 1, row 0, plus four 1 by 1 cells down the
            // main diagonal. Cells 3 and 4 at (1, 1) and (2, 2) fall inside both large boxes,
            // while cells 2 and 5 in the corners at (0, 0) and (3, 3) lie outside both.
            unitWidth = width / 4;
            unitHeight = height / 4;
            index = 0;
            left = 0;
            top = unitHeight;
            cellWidth = unitWidth * 3;
            cellHeight = unitHeight * 3;

            cell = new Cell(index, left, top, cellWidth, cellHeight);
            cell.setShape(StickerShape.PATH_6_7);
            cells.add(cell);

            index = 1;
            left = unitWidth;
            top = 0;
            cellWidth = unitWidth * 3;
            cellHeight = unitHeight * 3;
            cell = new Cell(index, left, top, cellWidth, cellHeight);
            cell.setShape(StickerShape.PATH_6_8);
            cells.add(cell);

            index = 2;
            left = 0;
            top = 0;
            cellWidth = unitWidth;
            cellHeight = unitHeight;
            cell = new Cell(index, left, top, cellWidth, cellHeight);
            cell.setShape(StickerShape.PATH_6_9);
            cells.add(cell);

            index = 3;
            left = unitWidth;
            top = unitHeight;
            cellWidth = unitWidth;
            cellHeight = unitHeight;
            cell = new Cell(index, left, top, cellWidth, cellHeight);
            cell.setShape(StickerShape.PATH_6_10);
            cells.add(cell);

            index = 4;
            left = unitWidth * 2;
            top = unitHeight * 2;
            cellWidth = unitWidth;
            cellHeight = unitHeight;
            cell = new Cell(index, left, top, cellWidth, cellHeight);
            cell.setShape(StickerShape.PATH_6_11);
            cells.add(cell);

            index = 5;
            left = unitWidth * 3;
            top = unitHeight * 3;
            cellWidth = unitWidth;
            cellHeight = unitHeight;
            cell = new Cell(index, left, top, cellWidth, cellHeight);
            cell.setShape(StickerShape.PATH_6_12);
            cells.add(cell);

            return cells;
        } else if (style == 15) {
            // Style 15 repeats the idea of style 14 along the other diagonal: the large boxes
            // start at (0, 0) and (1, 1) in units, and the small cells run from the top-right
            // corner (3, 0) down to the bottom-left corner (0, 3). On 900 by 600 the unit is 225
            // by 150, so cell 2 sits at (675, 0) and cell 5 at (0, 450).
            unitWidth = width / 4;
            unitHeight = height / 4;
            index = 0;
            left = 0;
            top = 0;
            // Cell 0 spans units 0 to 3 each way and cell 1 spans 1 to 4, so they share the 2 by 2
            // square from (1, 1) to (3, 3), which holds small cells 3 and 4.
            cellWidth = unitWidth * 3;
            cellHeight = unitHeight * 3;

            cell = new Cell(index, left, top, cellWidth, cellHeight);
            cell.setShape(StickerShape.PATH_6_13);
            cells.add(cell);

            index = 1;
            left = unitWidth;
            top = unitHeight;
            cellWidth = unitWidth * 3;
            cellHeight = unitHeight * 3;
            cell = new Cell(index, left, top, cellWidth, cellHeight);
            cell.setShape(StickerShape.PATH_6_14);
            cells.add(cell);

            index = 2;
            left = unitWidth * 3;
            top = 0;
            cellWidth = unitWidth;
            cellHeight = unitHeight;
            cell = new Cell(index, left, top, cellWidth, cellHeight);
            cell.setShape(StickerShape.PATH_6_15);
            cells.add(cell);

            index = 3;
            left = unitWidth * 2;
            top = unitHeight;
            cellWidth = unitWidth;
            cellHeight = unitHeight;
            cell = new Cell(index, left, top, cellWidth, cellHeight);
            cell.setShape(StickerShape.PATH_6_16);
            cells.add(cell);

            index = 4;
            left = unitWidth;
            top = unitHeight * 2;
            cellWidth = unitWidth;
            cellHeight = unitHeight;
            cell = new Cell(index, left, top, cellWidth, cellHeight);
            cell.setShape(StickerShape.PATH_6_17);
            cells.add(cell);

            index = 5;
            left = 0;
            top = unitHeight * 3;
            cellWidth = unitWidth;
            cellHeight = unitHeight;
            cell = new Cell(index, left, top, cellWidth, cellHeight);
            cell.setShape(StickerShape.PATH_6_18);
            cells.add(cell);

            return cells;
        }
        // Reached for any style outside 1 to 15, including zero and negatives; the cells field has
        // already been cleared by then, so callers must check for null rather than for an empty
        // list.
        return null;
    }

    /**
     * Only forwards the dimensions; buildLayout reads width and height, but this class never
     * assigns them, so their values come from LayoutBase.
     */
    public TangramLayout(float width, float height) {
        super(width, height);
    }
}
