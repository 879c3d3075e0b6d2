/*
 * Computes the rectangles of three collage cells for a canvas of the size given at construction,
 * choosing one of 38 fixed arrangements by a type number from 1 to 38. Every branch of buildLayout
 * follows the same steps: it writes the inherited scratch fields (unit sizes, index, x, y,
 * cellWidth, cellHeight), builds a Cell from them, optionally gives it a StickerShape, and appends
 * it to the inherited cells list. The list is cleared at the start of each call and returned by
 * reference, so each call replaces the previous result. Types 1 to 12 are plain grids, 13 to 17
 * put a centred sticker over two halves, and 18 to 38 give each cell a path shape.
 */
package app.layout;

import java.util.ArrayList;

/**
 * Holds no state of its own: all working values and the result list come from LayoutBase, so two
 * layouts built on one instance share the same list.
 */
public class ShapeLayout extends LayoutBase {

    /**
     * Passes the canvas size to the base class; every coordinate buildLayout produces is derived
     * from the inherited width and height fields, so cells come out in the same units as these
     * arguments.
     */
    public ShapeLayout(float width, float height) {
        super(width, height);
    }

    // Builds the three cells of the given layout type; an unknown type yields null.
    public ArrayList<Cell> buildLayout(int type) {
        // The cells field is reused across calls and handed back directly, so it must be emptied
        // first or a second call would return six cells. A caller that kept the list from an
        // earlier call will see it emptied and refilled, because it is the same object.
        cells.clear();
        // Each branch adds cells with index 0, 1 and 2 in that order, so a cell's position in the
        // returned list always equals its index. All five scratch values are overwritten before
        // each Cell is constructed, so within a group only the order relative to the constructor
        // call matters.
        if (type == 1) {
            // Type 1 is three equal full-height columns: for a 900-wide canvas unitWidth is 300,
            // giving x at 0, 300 and 600, each 300 wide.
            unitWidth = width / 3f;
            unitHeight = 0f;
            index = 0;
            x = 0f;
            y = 0f;
            cellWidth = unitWidth;
            cellHeight = height;
            cell = new Cell(index, x, y, cellWidth, cellHeight);
            cells.add(cell);
            index = 1;
            x = unitWidth;
            y = 0f;
            cellWidth = unitWidth;
            cellHeight = height;
            cell = new Cell(index, x, y, cellWidth, cellHeight);
            cells.add(cell);
            index = 2;
            x = unitWidth * 2f;
            y = 0f;
            cellWidth = unitWidth;
            cellHeight = height;
            cell = new Cell(index, x, y, cellWidth, cellHeight);
            cells.add(cell);

        } else if (type == 2) {
            // Type 2 is the same split turned on its side: three full-width rows. For a 600-high
            // canvas unitHeight is 200, and the rows start at y 0, 200 and 400.
            unitWidth = 0f;
            unitHeight = height / 3f;
            index = 0;
            x = 0;
            y = 0f;
            cellWidth = width;
            cellHeight = unitHeight;
            cell = new Cell(index, x, y, cellWidth, cellHeight);
            cells.add(cell);

            index = 1;
            x = 0f;
            y = unitHeight;
            cellWidth = width;
            cellHeight = unitHeight;
            cell = new Cell(index, x, y, cellWidth, cellHeight);
            cells.add(cell);
            index = 2;

            x = 0f;
            y = unitHeight * 2f;
            cellWidth = width;
            cellHeight = unitHeight;
            cell = new Cell(index, x, y, cellWidth, cellHeight);
            cells.add(cell);

        } else if (type == 3) {
            // Type 3 uses three equal columns, each 90 percent of the height, placed at the top,
            // the middle and the bottom in turn, which gives a stepped look.
            unitWidth = width / 3f;
            // Dividing by 100 and then multiplying by 90 gives 90 percent of the height: for a
            // height of 600 this is 540.
            unitHeight = (height / 100f) * 90;
            index = 0;
            x = 0;
            y = 0f;
            cellWidth = unitWidth;
            cellHeight = unitHeight;
            cell = new Cell(index, x, y, cellWidth, cellHeight);
            cells.add(cell);
            index = 1;
            x = unitWidth;
            // Centres the middle column vertically: with height 600 and unitHeight 540, y is 300
            // minus 270, which is 30, so 30 is left above and below.
            y = (height / 2f) - (unitHeight / 2);
            cellWidth = unitWidth;
            cellHeight = unitHeight;
            cell = new Cell(index, x, y, cellWidth, cellHeight);
            cells.add(cell);
            index = 2;
            x = unitWidth * 2f;
            // Aligns the last column with the bottom edge: 600 minus 540 puts it at y 60.
            y = height - unitHeight;
            cellWidth = unitWidth;
            cellHeight = unitHeight;
            cell = new Cell(index, x, y, cellWidth, cellHeight);
            cells.add(cell);

        } else if (type == 4) {
            // Type 4 has three equal columns: the first is full height, and the next two are
            // shorter and aligned to the bottom edge.
            unitWidth = width / 3f;
            // Here unitHeight is one percent of the height, so the later multiplications by 95 and
            // 85 read directly as percentages.
            unitHeight = height / 100f;
            index = 0;
            x = 0;
            y = 0f;
            cellWidth = unitWidth;
            cellHeight = height;
            cell = new Cell(index, x, y, cellWidth, cellHeight);
            cells.add(cell);
            index = 1;
            x = unitWidth;
            // Bottom-aligns a column 95 percent high: for height 600 the cell is 570 high and
            // starts at y 30.
            y = height - unitHeight * 95f;
            cellWidth = unitWidth;
            cellHeight = unitHeight * 95f;
            cell = new Cell(index, x, y, cellWidth, cellHeight);
            cells.add(cell);
            index = 2;
            x = unitWidth * 2f;
            // The third column is 85 percent high: for height 600 it is 510 high at y 90, so its
            // top sits lower than the middle column's.
            y = height - unitHeight * 85f;
            cellWidth = unitWidth;
            cellHeight = unitHeight * 85f;
            cell = new Cell(index, x, y, cellWidth, cellHeight);
            cells.add(cell);

        } else if (type == 5) {
            // Type 5: the left half is split into a top and a bottom quarter, and the right half
            // is one full-height cell. The unit sizes are set to zero because this branch does not
            // read them.
            unitWidth = 0;
            unitHeight = 0;
            index = 0;
            x = 0;
            y = 0f;
            cellWidth = width / 2f;
            cellHeight = height / 2f;
            cell = new Cell(index, x, y, cellWidth, cellHeight);
            cells.add(cell);
            index = 1;
            x = 0;
            y = height / 2f;
            cellWidth = width / 2f;
            cellHeight = height / 2f;
            cell = new Cell(index, x, y, cellWidth, cellHeight);
            cells.add(cell);
            index = 2;
            x = width / 2f;
            y = 0;
            cellWidth = width / 2f;
            cellHeight = height;
            cell = new Cell(index, x, y, cellWidth, cellHeight);
            cells.add(cell);
        } else if (type == 6) {
            // Type 6 mirrors type 5: one full-height cell on the left, and the right half split
            // into top and bottom quarters.
            unitWidth = 0;
            unitHeight = 0;
            index = 0;
            x = 0;
            y = 0f;
            cellWidth = width / 2f;
            cellHeight = height;
            cell = new Cell(index, x, y, cellWidth, cellHeight);
            cells.add(cell);
            index = 1;
            x = width / 2f;
            y = 0;
            cellWidth = width / 2f;
            cellHeight = height / 2f;
            cell = new Cell(index, x, y, cellWidth, cellHeight);
            cells.add(cell);
            index = 2;
            x = width / 2f;
            y = height / 2f;
            cellWidth = width / 2f;
            cellHeight = height / 2f;
            cell = new Cell(index, x, y, cellWidth, cellHeight);
            cells.add(cell);
        } else if (type == 7) {
            // Type 7: one full-width cell across the top half, then the bottom half split into
            // left and right quarters.
            unitWidth = 0;
            unitHeight = 0;
            index = 0;
            x = 0;
            y = 0f;
            cellWidth = width;
            cellHeight = height / 2f;
            cell = new Cell(index, x, y, cellWidth, cellHeight);
            cells.add(cell);
            index = 1;
            x = 0;
            y = height / 2f;
            cellWidth = width / 2f;
            cellHeight = height / 2f;
            cell = new Cell(index, x, y, cellWidth, cellHeight);
            cells.add(cell);
            index = 2;
            x = width / 2f;
            y = height / 2f;
            cellWidth = width / 2f;
            cellHeight = height / 2f;
            cell = new Cell(index, x, y, cellWidth, cellHeight);
            cells.add(cell);
        } else if (type == 8) {
            // Type 8 is type 7 upside down: two quarters across the top and one full-width cell
            // across the bottom half.
            unitWidth = 0;
            unitHeight = 0;
            index = 0;
            x = 0;
            y = 0f;
            cellWidth = width / 2f;
            cellHeight = height / 2f;
            cell = new Cell(index, x, y, cellWidth, cellHeight);
            cells.add(cell);
            index = 1;
            x = width / 2f;
            y = 0;
            cellWidth = width / 2f;
            cellHeight = height / 2f;
            cell = new Cell(index, x, y, cellWidth, cellHeight);
            cells.add(cell);
            index = 2;
            x = 0;
            y = height / 2f;
            cellWidth = width;
            cellHeight = height / 2f;
            cell = new Cell(index, x, y, cellWidth, cellHeight);
            cells.add(cell);
        } else if (type == 9) {
            // Type 9: a full-height cell two thirds wide on the left, and the last third split
            // into two halves by height. For width 900 the big cell is 600 wide and the stacked
            // cells start at x 600 and are 300 wide.
            unitWidth = 0;
            unitHeight = 0;
            index = 0;
            x = 0;
            y = 0f;
            cellWidth = width / 3F * 2F;
            cellHeight = height;
            cell = new Cell(index, x, y, cellWidth, cellHeight);
            cells.add(cell);
            index = 1;
            x = width / 3F * 2.0F;
            y = 0;
            cellWidth = width / 3F;
            cellHeight = height / 2F;
            cell = new Cell(index, x, y, cellWidth, cellHeight);
            cells.add(cell);
            index = 2;
            x = width / 3F * 2.0F;
            y = height / 2F;
            cellWidth = width / 3F;
            cellHeight = height / 2F;
            cell = new Cell(index, x, y, cellWidth, cellHeight);
            cells.add(cell);
        } else if (type == 10) {
            // Type 10 mirrors type 9: two stacked cells in the left third, then a full-height cell
            // two thirds wide starting at x equal to one third of the width.
            unitWidth = 0;
            unitHeight = 0;
            index = 0;
            x = 0;
            y = 0f;
            cellWidth = width / 3F;
            cellHeight = height / 2F;
            cell = new Cell(index, x, y, cellWidth, cellHeight);
            cells.add(cell);
            index = 1;
            x = 0;
            y = height / 2F;
            cellWidth = width / 3F;
            cellHeight = height / 2F;
            cell = new Cell(index, x, y, cellWidth, cellHeight);
            cells.add(cell);
            index = 2;
            x = width / 3F;
            y = 0;
            cellWidth = width / 3F * 2F;
            cellHeight = height;
            cell = new Cell(index, x, y, cellWidth, cellHeight);
            cells.add(cell);
        } else if (type == 11) {
            // Type 11 splits the width in halves and the height in thirds. The left half is one
            // full-height cell. The right half has a cell two thirds high on top and one a third
            // high below: for height 600 these are 400 high at y 0 and 200 high at y 400.
            unitWidth = width / 2f;
            unitHeight = height / 3f;
            index = 0;
            x = 0f;
            y = 0f;
            cellWidth = unitWidth;
            cellHeight = height;
            cell = new Cell(index, x, y, cellWidth, cellHeight);
            cells.add(cell);
            index = 1;
            x = unitWidth;
            y = 0f;
            cellWidth = unitWidth;
            cellHeight = unitHeight * 2f;
            cell = new Cell(index, x, y, cellWidth, cellHeight);
            cells.add(cell);
            index = 2;
            x = unitWidth;
            y = unitHeight * 2f;
            cellWidth = unitWidth;
            cellHeight = unitHeight;
            cell = new Cell(index, x, y, cellWidth, cellHeight);
            cells.add(cell);
        } else if (type == 12) {
            // Type 12: the left third is split into a top cell a third high and a bottom cell two
            // thirds high, and the right two thirds is one full-height cell. For 900 by 600 this
            // gives 300 by 200 at the origin, 300 by 400 at y 200, and 600 by 600 at x 300.
            unitWidth = 0;
            unitHeight = 0;
            index = 0;
            x = 0f;
            y = 0f;
            cellWidth = width / 3f;
            cellHeight = height / 3f;
            cell = new Cell(index, x, y, cellWidth, cellHeight);
            cells.add(cell);
            index = 1;
            x = 0f;
            y = height / 3f;
            cellWidth = width / 3f;
            cellHeight = height / 3f * 2f;
            cell = new Cell(index, x, y, cellWidth, cellHeight);
            cells.add(cell);
            index = 2;
            x = width / 3f;
            y = 0f;
            cellWidth = width / 3f * 2f;
            cellHeight = height;
            cell = new Cell(index, x, y, cellWidth, cellHeight);
            cells.add(cell);
        } else if (type == 13) {
            // Types 13 to 17 do not assign unitWidth or unitHeight, so those fields keep whatever
            // an earlier call left in them. None of these branches reads them.
            index = 0;
            x = 0f;
            y = 0f;
            cellWidth = width;
            cellHeight = height / 2f;
            cell = new Cell(index, x, y, cellWidth, cellHeight);
            cells.add(cell);
            index = 1;
            x = 0f;
            y = height / 2f;
            cellWidth = width;
            cellHeight = height / 2f;
            cell = new Cell(index, x, y, cellWidth, cellHeight);
            cells.add(cell);
            index = 2;
            // The sticker size is worked out before its position, because the centring on the next
            // lines subtracts it from the canvas size. At four fifths of a 500 by 500 canvas it is
            // 400 by 400.
            cellWidth = width / 5 * 4;
            cellHeight = height / 5 * 4;
            // Centres the sticker: (500 minus 400) divided by 2 puts it at x 50 and y 50. It lies
            // over both halves, across the line between them.
            x = (width - cellWidth) / 2f;
            y = (height - cellHeight) / 2f;
            cell = new Cell(index, x, y, cellWidth, cellHeight);
            // Only the third cell gets a shape in this branch; the two halves keep whatever shape
            // the Cell constructor gives them.
            cell.setShape(StickerShape.HEART);
            cells.add(cell);
        } else if (type == 14) {
            index = 0;
            x = 0f;
            y = 0f;
            cellWidth = width;
            cellHeight = height / 2f;
            cell = new Cell(index, x, y, cellWidth, cellHeight);
            cells.add(cell);
            index = 1;
            x = 0f;
            y = height / 2f;
            cellWidth = width;
            cellHeight = height / 2f;
            cell = new Cell(index, x, y, cellWidth, cellHeight);
            cells.add(cell);
            index = 2;
            // Same pattern as type 13, but with a circle three fifths of the canvas: on 500 by 500
            // it is 300 across, centred at offset 100.
            cellWidth = width / 5 * 3;
            cellHeight = height / 5 * 3;
            x = (width - cellWidth) / 2f;
            y = (height - cellHeight) / 2f;
            cell = new Cell(index, x, y, cellWidth, cellHeight);
            cell.setShape(StickerShape.CIRCLE);
            cells.add(cell);
        } else if (type == 15) {
            // Type 15 sets the two base cells as left and right halves instead of top and bottom,
            // and centres the same three-fifths circle over the vertical seam.
            index = 0;
            x = 0f;
            y = 0f;
            cellWidth = width / 2f;
            cellHeight = height;
            cell = new Cell(index, x, y, cellWidth, cellHeight);
            cells.add(cell);
            index = 1;
            x = width / 2f;
            y = 0f;
            cellWidth = width / 2f;
            cellHeight = height;
            cell = new Cell(index, x, y, cellWidth, cellHeight);
            cells.add(cell);
            index = 2;
            cellWidth = width / 5 * 3;
            cellHeight = height / 5 * 3;
            x = (width - cellWidth) / 2f;
            y = (height - cellHeight) / 2f;
            cell = new Cell(index, x, y, cellWidth, cellHeight);
            cell.setShape(StickerShape.CIRCLE);
            cells.add(cell);
        } else if (type == 16) {
            index = 0;
            x = 0f;
            y = 0f;
            cellWidth = width;
            cellHeight = height / 2f;
            cell = new Cell(index, x, y, cellWidth, cellHeight);
            cells.add(cell);
            index = 1;
            x = 0f;
            y = height / 2f;
            cellWidth = width;
            cellHeight = height / 2f;
            cell = new Cell(index, x, y, cellWidth, cellHeight);
            cells.add(cell);
            index = 2;
            // Type 16 puts a rectangle half the canvas size in the centre of top and bottom
            // halves: on 500 by 500 it is 250 by 250 at offset 125, so it covers a quarter of the
            // area.
            cellWidth = width / 2;
            cellHeight = height / 2;
            x = (width - cellWidth) / 2f;
            y = (height - cellHeight) / 2f;
            cell = new Cell(index, x, y, cellWidth, cellHeight);
            cell.setShape(StickerShape.RECT);
            cells.add(cell);
        } else if (type == 17) {
            index = 0;
            x = 0f;
            y = 0f;
            cellWidth = width / 2f;
            cellHeight = height;
            cell = new Cell(index, x, y, cellWidth, cellHeight);
            cells.add(cell);
            index = 1;
            x = width / 2f;
            y = 0f;
            cellWidth = width / 2f;
            cellHeight = height;
            cell = new Cell(index, x, y, cellWidth, cellHeight);
            cells.add(cell);
            index = 2;
            // Type 17 is type 16 with left and right halves under the centred half-size rectangle.
            cellWidth = width / 2;
            cellHeight = height / 2;
            x = (width - cellWidth) / 2f;
            y = (height - cellHeight) / 2f;
            cell = new Cell(index, x, y, cellWidth, cellHeight);
            cell.setShape(StickerShape.RECT);
            cells.add(cell);
        } else if (type == 18) {
            // Types 18 to 38 give every cell its own path shape, and each type uses the next three
            // PATH_3 constants in order: type t uses numbers 3 times (t minus 18) plus 1, 2 and 3.
            // For example, type 25 uses PATH_3_22, PATH_3_23 and PATH_3_24.
            unitWidth = width / 2f;
            unitHeight = height / 2f;
            index = 0;
            x = 0f;
            y = 0f;
            cellWidth = unitWidth;
            cellHeight = height;
            cell = new Cell(index, x, y, cellWidth, cellHeight);
            cell.setShape(StickerShape.PATH_3_1);
            cells.add(cell);

            index = 1;
            x = unitWidth;
            y = 0;
            cellWidth = unitWidth;
            cellHeight = height;
            cell = new Cell(index, x, y, cellWidth, cellHeight);
            cell.setShape(StickerShape.PATH_3_2);
            cells.add(cell);

            // This bottom-half band overlaps the lower halves of the two columns above. The
            // rectangles in this branch are not a partition, and the same is true of most of the
            // shaped types below.
            index = 2;
            x = 0f;
            y = unitHeight;
            cellWidth = width;
            cellHeight = unitHeight;
            cell = new Cell(index, x, y, cellWidth, cellHeight);
            cell.setShape(StickerShape.PATH_3_3);
            cells.add(cell);
        } else if (type == 19) {
            // Type 19: a top-half band first, then left and right full-height halves that overlap
            // it.
            unitWidth = width / 2f;
            unitHeight = height / 2f;
            index = 0;
            x = 0f;
            y = 0f;
            cellWidth = width;
            cellHeight = height / 2f;
            cell = new Cell(index, x, y, cellWidth, cellHeight);
            cell.setShape(StickerShape.PATH_3_4);
            cells.add(cell);

            index = 1;
            x = 0f;
            y = 0;
            cellWidth = unitWidth;
            cellHeight = height;
            cell = new Cell(index, x, y, cellWidth, cellHeight);
            cell.setShape(StickerShape.PATH_3_5);
            cells.add(cell);

            index = 2;
            x = unitWidth;
            y = 0f;
            cellWidth = unitWidth;
            cellHeight = height;
            cell = new Cell(index, x, y, cellWidth, cellHeight);
            cell.setShape(StickerShape.PATH_3_6);
            cells.add(cell);
        } else if (type == 20) {
            // Type 20: a top band and a bottom band that together cover the canvas, then a
            // right-half column over both of them.
            unitWidth = width / 2f;
            unitHeight = height / 2f;
            index = 0;
            x = 0f;
            y = 0f;
            cellWidth = width;
            cellHeight = height / 2f;
            cell = new Cell(index, x, y, cellWidth, cellHeight);
            cell.setShape(StickerShape.PATH_3_7);
            cells.add(cell);

            index = 1;
            x = 0f;
            y = unitHeight;
            cellWidth = width;
            cellHeight = unitHeight;
            cell = new Cell(index, x, y, cellWidth, cellHeight);
            cell.setShape(StickerShape.PATH_3_8);
            cells.add(cell);

            index = 2;
            x = unitWidth;
            y = 0f;
            cellWidth = unitWidth;
            cellHeight = height;
            cell = new Cell(index, x, y, cellWidth, cellHeight);
            cell.setShape(StickerShape.PATH_3_9);
            cells.add(cell);
        } else if (type == 21) {
            // Type 21: a left full-height half, then top and bottom bands that both overlap it.
            unitWidth = width / 2f;
            unitHeight = height / 2f;
            index = 0;
            x = 0f;
            y = 0f;
            cellWidth = width / 2f;
            cellHeight = height;
            cell = new Cell(index, x, y, cellWidth, cellHeight);
            cell.setShape(StickerShape.PATH_3_10);
            cells.add(cell);

            index = 1;
            x = 0f;
            y = 0.0f;
            cellWidth = width;
            cellHeight = unitHeight;
            cell = new Cell(index, x, y, cellWidth, cellHeight);
            cell.setShape(StickerShape.PATH_3_11);
            cells.add(cell);

            index = 2;
            x = 0f;
            y = unitHeight;
            cellWidth = width;
            cellHeight = unitHeight;
            cell = new Cell(index, x, y, cellWidth, cellHeight);
            cell.setShape(StickerShape.PATH_3_12);
            cells.add(cell);
        } else if (type == 22) {
            // Type 22 works on a six-by-six grid. For a 600 by 600 canvas, cell 0 spans the full
            // width and y 0 to 400; cell 1 spans x 0 to 400 and y 300 to 600; cell 2 spans x 300
            // to 600 and y 200 to 600. Each pair of these boxes overlaps.
            unitWidth = width / 6f;
            unitHeight = height / 6f;
            index = 0;
            x = 0f;
            y = 0f;
            cellWidth = width;
            cellHeight = 4f * unitHeight;
            cell = new Cell(index, x, y, cellWidth, cellHeight);
            cell.setShape(StickerShape.PATH_3_13);
            cells.add(cell);

            index = 1;
            x = 0f;
            y = 3f * unitHeight;
            cellWidth = 4f * unitWidth;
            cellHeight = 3f * unitHeight;
            cell = new Cell(index, x, y, cellWidth, cellHeight);
            cell.setShape(StickerShape.PATH_3_14);
            cells.add(cell);

            index = 2;
            x = 3f * unitWidth;
            y = 2f * unitHeight;
            cellWidth = 3f * unitWidth;
            cellHeight = 4f * unitHeight;
            cell = new Cell(index, x, y, cellWidth, cellHeight);
            cell.setShape(StickerShape.PATH_3_15);
            cells.add(cell);
        } else if (type == 23) {
            // Type 23: a left half and a top band, then a third cell whose box is the whole
            // canvas.
            unitWidth = width / 2f;
            unitHeight = height / 2f;
            index = 0;
            x = 0f;
            y = 0f;
            cellWidth = width / 2f;
            cellHeight = height;
            cell = new Cell(index, x, y, cellWidth, cellHeight);
            cell.setShape(StickerShape.PATH_3_16);
            cells.add(cell);

            index = 1;
            x = 0f;
            y = 0.0f;
            cellWidth = width;
            cellHeight = unitHeight;
            cell = new Cell(index, x, y, cellWidth, cellHeight);
            cell.setShape(StickerShape.PATH_3_17);
            cells.add(cell);

            index = 2;
            x = 0f;
            y = 0f;
            cellWidth = width;
            cellHeight = height;
            cell = new Cell(index, x, y, cellWidth, cellHeight);
            cell.setShape(StickerShape.PATH_3_18);
            cells.add(cell);
        } else if (type == 24) {
            // Type 24 starts with a whole-canvas box, then a top band and a right half on top of
            // it.
            unitWidth = width / 2.0f;
            unitHeight = height / 2.0f;
            index = 0;
            x = 0f;
            y = 0f;
            cellWidth = width;
            cellHeight = height;
            cell = new Cell(index, x, y, cellWidth, cellHeight);
            cell.setShape(StickerShape.PATH_3_19);
            cells.add(cell);

            index = 1;
            x = 0f;
            y = 0.0f;
            cellWidth = width;
            cellHeight = unitHeight;
            cell = new Cell(index, x, y, cellWidth, cellHeight);
            cell.setShape(StickerShape.PATH_3_20);
            cells.add(cell);

            index = 2;
            x = unitWidth;
            y = 0f;
            cellWidth = unitWidth;
            cellHeight = height;
            cell = new Cell(index, x, y, cellWidth, cellHeight);
            cell.setShape(StickerShape.PATH_3_21);
            cells.add(cell);
        } else if (type == 25) {
            // Type 25: a whole-canvas box, then a right half and a bottom band.
            unitWidth = width / 2f;
            unitHeight = height / 2f;
            index = 0;
            x = 0f;
            y = 0f;
            cellWidth = width;
            cellHeight = height;
            cell = new Cell(index, x, y, cellWidth, cellHeight);
            cell.setShape(StickerShape.PATH_3_22);
            cells.add(cell);

            index = 1;
            x = unitWidth;
            y = 0.0f;
            cellWidth = unitWidth;
            cellHeight = height;
            cell = new Cell(index, x, y, cellWidth, cellHeight);
            cell.setShape(StickerShape.PATH_3_23);
            cells.add(cell);

            index = 2;
            x = 0f;
            y = unitHeight;
            cellWidth = width;
            cellHeight = unitHeight;
            cell = new Cell(index, x, y, cellWidth, cellHeight);
            cell.setShape(StickerShape.PATH_3_24);
            cells.add(cell);
        } else if (type == 26) {
            // Type 26 places the whole-canvas box second, between a left half and a bottom band.
            unitWidth = width / 2f;
            unitHeight = height / 2f;
            index = 0;
            x = 0f;
            y = 0f;
            cellWidth = unitWidth;
            cellHeight = height;
            cell = new Cell(index, x, y, cellWidth, cellHeight);
            cell.setShape(StickerShape.PATH_3_25);
            cells.add(cell);

            index = 1;
            x = 0f;
            y = 0f;
            cellWidth = width;
            cellHeight = height;
            cell = new Cell(index, x, y, cellWidth, cellHeight);
            cell.setShape(StickerShape.PATH_3_26);
            cells.add(cell);

            index = 2;
            x = 0f;
            y = unitHeight;
            cellWidth = width;
            cellHeight = unitHeight;
            cell = new Cell(index, x, y, cellWidth, cellHeight);
            cell.setShape(StickerShape.PATH_3_27);
            cells.add(cell);
        } else if (type == 27) {
            // Type 27: a full-height left half, a top-right quarter, and a full-width bottom band.
            // The bottom band overlaps the lower part of the left half.
            unitWidth = width / 2f;
            unitHeight = height / 2f;
            index = 0;
            x = 0f;
            y = 0f;
            cellWidth = unitWidth;
            cellHeight = height;
            cell = new Cell(index, x, y, cellWidth, cellHeight);
            cell.setShape(StickerShape.PATH_3_28);
            cells.add(cell);

            index = 1;
            x = unitWidth;
            y = 0f;
            cellWidth = unitWidth;
            cellHeight = unitHeight;
            cell = new Cell(index, x, y, cellWidth, cellHeight);
            cell.setShape(StickerShape.PATH_3_29);
            cells.add(cell);

            index = 2;
            x = 0f;
            y = unitHeight;
            cellWidth = width;
            cellHeight = unitHeight;
            cell = new Cell(index, x, y, cellWidth, cellHeight);
            cell.setShape(StickerShape.PATH_3_30);
            cells.add(cell);
        } else if (type == 28) {
            // Type 28: a full-height left half, a full-width top band, and a bottom-right quarter.
            unitWidth = width / 2f;
            unitHeight = height / 2f;
            index = 0;
            x = 0f;
            y = 0f;
            cellWidth = unitWidth;
            cellHeight = height;
            cell = new Cell(index, x, y, cellWidth, cellHeight);
            cell.setShape(StickerShape.PATH_3_31);
            cells.add(cell);

            index = 1;
            x = 0f;
            y = 0f;
            cellWidth = width;
            cellHeight = unitHeight;
            cell = new Cell(index, x, y, cellWidth, cellHeight);
            cell.setShape(StickerShape.PATH_3_32);
            cells.add(cell);

            index = 2;
            x = unitWidth;
            y = unitHeight;
            cellWidth = unitWidth;
            cellHeight = unitHeight;
            cell = new Cell(index, x, y, cellWidth, cellHeight);
            cell.setShape(StickerShape.PATH_3_33);
            cells.add(cell);
        } else if (type == 29) {
            // Type 29: a top band, a full-height right half, and a bottom-left quarter.
            unitWidth = width / 2f;
            unitHeight = height / 2f;
            index = 0;
            x = 0f;
            y = 0f;
            cellWidth = width;
            cellHeight = height / 2f;
            cell = new Cell(index, x, y, cellWidth, cellHeight);
            cell.setShape(StickerShape.PATH_3_34);
            cells.add(cell);

            index = 1;
            x = unitWidth;
            y = 0f;
            cellWidth = unitWidth;
            cellHeight = height;
            cell = new Cell(index, x, y, cellWidth, cellHeight);
            cell.setShape(StickerShape.PATH_3_35);
            cells.add(cell);

            index = 2;
            x = 0f;
            y = unitHeight;
            cellWidth = unitWidth;
            cellHeight = unitHeight;
            cell = new Cell(index, x, y, cellWidth, cellHeight);
            cell.setShape(StickerShape.PATH_3_36);
            cells.add(cell);
        } else if (type == 30) {
            // Type 30: a top-left quarter, a full-height right half, and a full-width bottom band.
            unitWidth = width / 2f;
            unitHeight = height / 2f;
            index = 0;
            x = 0f;
            y = 0f;
            cellWidth = unitWidth;
            cellHeight = unitHeight;
            cell = new Cell(index, x, y, cellWidth, cellHeight);
            cell.setShape(StickerShape.PATH_3_37);
            cells.add(cell);

            index = 1;
            x = unitWidth;
            y = 0f;
            cellWidth = unitWidth;
            cellHeight = height;
            cell = new Cell(index, x, y, cellWidth, cellHeight);
            cell.setShape(StickerShape.PATH_3_38);
            cells.add(cell);

            index = 2;
            x = 0f;
            y = unitHeight;
            cellWidth = width;
            cellHeight = unitHeight;
            cell = new Cell(index, x, y, cellWidth, cellHeight);
            cell.setShape(StickerShape.PATH_3_39);
            cells.add(cell);
        } else if (type == 31) {
            // Type 31: a top band, a whole-canvas box, and a bottom band.
            unitWidth = width / 2f;
            unitHeight = height / 2f;
            index = 0;
            x = 0f;
            y = 0f;
            cellWidth = width;
            cellHeight = unitHeight;
            cell = new Cell(index, x, y, cellWidth, cellHeight);
            cell.setShape(StickerShape.PATH_3_40);
            cells.add(cell);

            index = 1;
            x = 0f;
            y = 0f;
            cellWidth = width;
            cellHeight = height;
            cell = new Cell(index, x, y, cellWidth, cellHeight);
            cell.setShape(StickerShape.PATH_3_41);
            cells.add(cell);

            index = 2;
            x = 0f;
            y = unitHeight;
            cellWidth = width;
            cellHeight = unitHeight;
            cell = new Cell(index, x, y, cellWidth, cellHeight);
            cell.setShape(StickerShape.PATH_3_42);
            cells.add(cell);
        } else if (type == 32) {
            // Type 32 repeats type 31's three boxes exactly; only the path constants differ.
            unitWidth = width / 2f;
            unitHeight = height / 2f;
            index = 0;
            x = 0f;
            y = 0f;
            cellWidth = width;
            cellHeight = unitHeight;
            cell = new Cell(index, x, y, cellWidth, cellHeight);
            cell.setShape(StickerShape.PATH_3_43);
            cells.add(cell);

            index = 1;
            x = 0f;
            y = 0f;
            cellWidth = width;
            cellHeight = height;
            cell = new Cell(index, x, y, cellWidth, cellHeight);
            cell.setShape(StickerShape.PATH_3_44);
            cells.add(cell);

            index = 2;
            x = 0f;
            y = unitHeight;
            cellWidth = width;
            cellHeight = unitHeight;
            cell = new Cell(index, x, y, cellWidth, cellHeight);
            cell.setShape(StickerShape.PATH_3_45);
            cells.add(cell);
        } else if (type == 33) {
            // Type 33: a left half, a whole-canvas box, and a right half.
            unitWidth = width / 2f;
            unitHeight = height / 2f;
            index = 0;
            x = 0f;
            y = 0f;
            cellWidth = unitWidth;
            cellHeight = height;
            cell = new Cell(index, x, y, cellWidth, cellHeight);
            cell.setShape(StickerShape.PATH_3_46);
            cells.add(cell);

            index = 1;
            x = 0f;
            y = 0f;
            cellWidth = width;
            cellHeight = height;
            cell = new Cell(index, x, y, cellWidth, cellHeight);
            cell.setShape(StickerShape.PATH_3_47);
            cells.add(cell);

            index = 2;
            x = unitWidth;
            y = 0f;
            cellWidth = unitWidth;
            cellHeight = height;
            cell = new Cell(index, x, y, cellWidth, cellHeight);
            cell.setShape(StickerShape.PATH_3_48);
            cells.add(cell);
        } else if (type == 34) {
            // Types 34, 35 and 36 repeat type 33's boxes exactly with different path constants, so
            // a change to one of these geometries does not carry over to the others.
            unitWidth = width / 2f;
            unitHeight = height / 2f;
            index = 0;
            x = 0f;
            y = 0f;
            cellWidth = unitWidth;
            cellHeight = height;
            cell = new Cell(index, x, y, cellWidth, cellHeight);
            cell.setShape(StickerShape.PATH_3_49);
            cells.add(cell);

            index = 1;
            x = 0f;
            y = 0f;
            cellWidth = width;
            cellHeight = height;
            cell = new Cell(index, x, y, cellWidth, cellHeight);
            cell.setShape(StickerShape.PATH_3_50);
            cells.add(cell);

            index = 2;
            x = unitWidth;
            y = 0f;
            cellWidth = unitWidth;
            cellHeight = height;
            cell = new Cell(index, x, y, cellWidth, cellHeight);
            cell.setShape(StickerShape.PATH_3_51);
            cells.add(cell);
        } else if (type == 35) {
            unitWidth = width / 2f;
            unitHeight = height / 2f;
            index = 0;
            x = 0f;
            y = 0f;
            cellWidth = unitWidth;
            cellHeight = height;
            cell = new Cell(index, x, y, cellWidth, cellHeight);
            cell.setShape(StickerShape.PATH_3_52);
            cells.add(cell);

            index = 1;
            x = 0f;
            y = 0f;
            cellWidth = width;
            cellHeight = height;
            cell = new Cell(index, x, y, cellWidth, cellHeight);
            cell.setShape(StickerShape.PATH_3_53);
            cells.add(cell);

            index = 2;
            x = unitWidth;
            y = 0f;
            cellWidth = unitWidth;
            cellHeight = height;
            cell = new Cell(index, x, y, cellWidth, cellHeight);
            cell.setShape(StickerShape.PATH_3_54);
            cells.add(cell);
        } else if (type == 36) {
            unitWidth = width / 2f;
            unitHeight = height / 2f;
            index = 0;
            x = 0f;
            y = 0f;
            cellWidth = unitWidth;
            cellHeight = height;
            cell = new Cell(index, x, y, cellWidth, cellHeight);
            cell.setShape(StickerShape.PATH_3_55);
            cells.add(cell);

            index = 1;
            x = 0f;
            y = 0f;
            cellWidth = width;
            cellHeight = height;
            cell = new Cell(index, x, y, cellWidth, cellHeight);
            cell.setShape(StickerShape.PATH_3_56);
            cells.add(cell);

            index = 2;
            x = unitWidth;
            y = 0f;
            cellWidth = unitWidth;
            cellHeight = height;
            cell = new Cell(index, x, y, cellWidth, cellHeight);
            cell.setShape(StickerShape.PATH_3_57);
            cells.add(cell);
        } else if (type == 37) {
            // Type 37 uses fifths of the width and sixths of the height. On 500 by 600, cell 0
            // covers x 0 to 300 and y 0 to 500; cell 1 covers x 200 to 500 over the same height;
            // cell 2 is a full-width band from y 400 to 600. The two tall cells share the strip
            // from 200 to 300.
            unitWidth = width / 5f;
            unitHeight = height / 6f;
            index = 0;
            x = 0f;
            y = 0f;
            cellWidth = unitWidth * 3f;
            cellHeight = unitHeight * 5f;
            cell = new Cell(index, x, y, cellWidth, cellHeight);
            cell.setShape(StickerShape.PATH_3_58);
            cells.add(cell);

            index = 1;
            x = unitWidth * 2f;
            y = 0f;
            cellWidth = unitWidth * 3f;
            cellHeight = unitHeight * 5f;
            cell = new Cell(index, x, y, cellWidth, cellHeight);
            cell.setShape(StickerShape.PATH_3_59);
            cells.add(cell);

            index = 2;
            x = 0f;
            y = unitHeight * 4f;
            cellWidth = width;
            cellHeight = unitHeight * 2f;
            cell = new Cell(index, x, y, cellWidth, cellHeight);
            cell.setShape(StickerShape.PATH_3_60);
            cells.add(cell);
        } else if (type == 38) {
            // Type 38 is three full-width bands on sixths of the height, so unitWidth is simply
            // the whole width. On height 600 the bands span y 0 to 200, 100 to 500 and 400 to 600,
            // so the middle band overlaps both outer ones by 100.
            unitWidth = width;
            unitHeight = height / 6f;
            index = 0;
            x = 0f;
            y = 0f;
            cellWidth = unitWidth;
            cellHeight = unitHeight * 2f;
            cell = new Cell(index, x, y, cellWidth, cellHeight);
            cell.setShape(StickerShape.PATH_3_61);
            cells.add(cell);

            index = 1;
            x = 0f;
            // Multiplying by 1 just keeps this offset in the same one-sixth steps as the other
            // values: it is y 100 when the height is 600.
            y = unitHeight * 1f;
            cellWidth = width;
            cellHeight = unitHeight * 4f;
            cell = new Cell(index, x, y, cellWidth, cellHeight);
            cell.setShape(StickerShape.PATH_3_62);
            cells.add(cell);

            index = 2;
            x = 0f;
            y = unitHeight * 4f;
            cellWidth = width;
            cellHeight = unitHeight * 2f;
            cell = new Cell(index, x, y, cellWidth, cellHeight);
            cell.setShape(StickerShape.PATH_3_63);
            cells.add(cell);
        } else {
            // The list was already cleared at the top, so after an unknown type the shared cells
            // field is left empty as well as null being returned.
            return null;
        }
        // Returns the inherited list itself, holding exactly three cells, not a copy; the next
        // buildLayout call empties and refills this same object.
        return cells;
    }
}
