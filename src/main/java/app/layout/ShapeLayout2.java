/*
 * Builds one of twenty-two fixed two-cell arrangements for a canvas whose width and height are
 * passed to the LayoutBase constructor. buildLayout empties the inherited cells list, picks a
 * branch by index, and appends exactly two Cells: the first created with 0 and the second with 1.
 * Each branch works out positions through the inherited scratch fields offsetX, offsetY,
 * cellWidth, cellHeight, sliceWidth and sliceHeight, which still hold their last values after the
 * call. Indices 1 to 4 split the canvas, 5 to 15 and 22 place a shape over a full-size first cell,
 * 16 to 21 overlap two path shapes, and any other index returns null.
 */
package app.layout;

import java.util.ArrayList;

public class ShapeLayout2 extends LayoutBase {

    /**
     * Only forwards the canvas size; every branch of buildLayout later reads it back as the
     * inherited width and height, so all coordinates are in the same units as these arguments.
     */
    public ShapeLayout2(float width, float height) {
        super(width, height);
    }

    /**
     * Produces the cell list for one arrangement. Every value is computed from width and height
     * alone, so calling it again with the same index on the same instance yields the same
     * geometry.
     */
    @Override
    public ArrayList<Cell> buildLayout(int index) {
        // Without this clear, a second call would append two more cells to those left by the
        // previous call, because the list is a field shared across calls.
        cells.clear();

        if (index == 1) {
            // two halves side by side
            kind = 0;
            offsetX = 0;
            offsetY = 0;
            // For a 600 by 400 canvas this branch gives a 300 by 400 cell at x 0 and a second 300
            // by 400 cell at x 300, so the two cells tile the canvas with no gap or overlap.
            cellWidth = width / 2;
            cellHeight = height;
            // The first argument is the literal 0, not the kind field, so changing kind above does
            // not change what is passed here.
            current = new Cell(0, offsetX, offsetY, cellWidth, cellHeight);
            cells.add(current);

            kind = 1;
            offsetX = width / 2;
            offsetY = 0;
            cellWidth = width / 2;
            cellHeight = height;
            current = new Cell(1, offsetX, offsetY, cellWidth, cellHeight);
            cells.add(current);
        } else if (index == 2) {
            // two halves stacked
            kind = 0;
            offsetX = 0;
            offsetY = 0;
            cellWidth = width;
            cellHeight = height / 2;
            current = new Cell(0, offsetX, offsetY, cellWidth, cellHeight);
            cells.add(current);

            kind = 1;
            offsetX = 0;
            // With a 600 by 400 canvas both cells are 600 by 200, the second starting at y 200
            // where the first ends.
            offsetY = height / 2;
            cellWidth = width;
            cellHeight = height / 2;
            current = new Cell(1, offsetX, offsetY, cellWidth, cellHeight);
            cells.add(current);
        } else if (index == 3) {
            // a two-thirds column and a one-third column
            sliceWidth = width / 3;
            kind = 0;
            offsetX = 0;
            offsetY = 0;
            // With width 600, sliceWidth is 200, so the first cell spans x 0 to 400 and the
            // second, placed at sliceWidth times two, spans x 400 to 600.
            cellWidth = sliceWidth * 2;
            cellHeight = height;
            current = new Cell(0, offsetX, offsetY, cellWidth, cellHeight);
            cells.add(current);

            kind = 1;
            offsetX = sliceWidth * 2;
            offsetY = 0;
            cellWidth = sliceWidth;
            cellHeight = height;
            current = new Cell(1, offsetX, offsetY, cellWidth, cellHeight);
            cells.add(current);
        } else if (index == 4) {
            // a one-third row and a two-thirds row
            sliceHeight = height / 3;
            kind = 0;
            offsetX = 0;
            offsetY = 0;
            cellWidth = width;
            cellHeight = sliceHeight;
            current = new Cell(0, offsetX, offsetY, cellWidth, cellHeight);
            cells.add(current);

            kind = 1;
            offsetX = 0;
            // With height 400, sliceHeight is about 133.33, so the first cell covers y 0 to 133.33
            // and the second starts there with height about 266.67, reaching exactly 400.
            offsetY = sliceHeight;
            cellWidth = width;
            cellHeight = sliceHeight * 2;
            current = new Cell(1, offsetX, offsetY, cellWidth, cellHeight);
            cells.add(current);
        } else if (index == 5) {
            // full background with a square in the top-left quarter
            sliceWidth = 0;
            sliceHeight = 0;
            kind = 0;
            offsetX = 0;
            offsetY = 0;
            cellWidth = width;
            cellHeight = height;
            current = new Cell(0, offsetX, offsetY, cellWidth, cellHeight);
            cells.add(current);

            kind = 1;
            sliceWidth = width / 2;
            // The margin and the square's side both come from width only, so the square stays
            // square whatever the height. With width 600: sliceWidth 300, margin 30, side 270,
            // giving a square from (30, 30) to (300, 300).
            offsetX = sliceWidth / 10;
            offsetY = sliceWidth / 10;
            cellWidth = sliceWidth - offsetX;
            cellHeight = sliceWidth - offsetY;
            current = new Cell(1, offsetX, offsetY, cellWidth, cellHeight);
            current.setShape(StickerShape.RECT);
            cells.add(current);
        } else if (index == 6) {
            // full background with a square in the top-right quarter
            sliceWidth = 0;
            sliceHeight = 0;
            kind = 0;
            offsetX = 0;
            offsetY = 0;
            cellWidth = width;
            cellHeight = height;
            current = new Cell(0, offsetX, offsetY, cellWidth, cellHeight);
            cells.add(current);

            sliceWidth = width / 2;

            kind = 1;
            // Here the margin is read from offsetY for both sides. With width 600 the square
            // starts at (300, 30) with side 270, leaving a 30 gap to the right edge instead of the
            // left.
            offsetX = sliceWidth;
            offsetY = sliceWidth / 10;
            cellWidth = sliceWidth - offsetY;
            cellHeight = sliceWidth - offsetY;
            current = new Cell(1, offsetX, offsetY, cellWidth, cellHeight);
            current.setShape(StickerShape.RECT);
            cells.add(current);
        } else if (index == 7) {
            // full background with a square in the bottom-left quarter
            sliceWidth = 0;
            sliceHeight = 0;
            kind = 0;
            offsetX = 0;
            offsetY = 0;
            cellWidth = width;
            cellHeight = height;
            current = new Cell(0, offsetX, offsetY, cellWidth, cellHeight);
            cells.add(current);

            sliceWidth = width / 2;

            kind = 1;
            // With width 600 the square starts at (30, 300) with side 270. Its vertical placement
            // also comes from width, so on a 600 by 600 canvas it ends at y 570.
            offsetX = sliceWidth / 10;
            offsetY = sliceWidth;
            cellWidth = sliceWidth - offsetX;
            cellHeight = sliceWidth - offsetX;
            current = new Cell(1, offsetX, offsetY, cellWidth, cellHeight);
            current.setShape(StickerShape.RECT);
            cells.add(current);
        } else if (index == 8) {
            // full background with a square in the bottom-right quarter
            sliceWidth = 0;
            sliceHeight = 0;
            kind = 0;
            offsetX = 0;
            offsetY = 0;
            cellWidth = width;
            cellHeight = height;
            current = new Cell(0, offsetX, offsetY, cellWidth, cellHeight);
            cells.add(current);

            // half is half the width and side removes a tenth of that. With width 600 this gives
            // half 300 and side 270.
            float half = width / 2;
            float side = half - half / 10;
            kind = 1;

            cellWidth = side;
            cellHeight = side;
            offsetX = half;
            offsetY = half;
            // Unlike the other branches, this one passes the kind field, which was just set to 1,
            // so the second cell still gets 1.
            current = new Cell(kind, offsetX, offsetY, cellWidth, cellHeight);
            current.setShape(StickerShape.RECT);
            cells.add(current);
        } else if (index == 9) {
            // full background with a rectangle in the top half
            sliceWidth = 0;
            sliceHeight = 0;
            kind = 0;
            offsetX = 0;
            offsetY = 0;
            cellWidth = width;
            cellHeight = height;
            current = new Cell(0, offsetX, offsetY, cellWidth, cellHeight);
            cells.add(current);

            kind = 1;
            // The inset is a tenth of the width on every side, including the vertical one. With
            // 600 by 400 the rectangle sits at (60, 60), 480 wide and 200 minus 60 = 140 tall, so
            // it ends at the horizontal midline y 200.
            offsetX = width / 10;
            offsetY = width / 10;
            cellWidth = width - offsetX * 2;
            cellHeight = height / 2 - offsetY;
            current = new Cell(1, offsetX, offsetY, cellWidth, cellHeight);
            current.setShape(StickerShape.RECT);
            cells.add(current);
        } else if (index == 10) {
            // full background with a rectangle in the left half
            sliceWidth = 0;
            sliceHeight = 0;
            kind = 0;
            offsetX = 0;
            offsetY = 0;
            cellWidth = width;
            cellHeight = height;
            current = new Cell(0, offsetX, offsetY, cellWidth, cellHeight);
            cells.add(current);

            kind = 1;
            offsetX = width / 10;
            offsetY = width / 10;
            // With 600 by 400 the rectangle starts at (60, 60), is 300 minus 60 = 240 wide so it
            // ends at the vertical midline, and is 400 minus 120 = 280 tall.
            cellWidth = width / 2 - offsetX;
            cellHeight = height - offsetY * 2;
            current = new Cell(1, offsetX, offsetY, cellWidth, cellHeight);
            current.setShape(StickerShape.RECT);
            cells.add(current);
        } else if (index == 11) {
            // full background with a rectangle in the bottom half
            sliceWidth = 0;
            sliceHeight = 0;
            kind = 0;
            offsetX = 0;
            offsetY = 0;
            cellWidth = width;
            cellHeight = height;
            current = new Cell(0, offsetX, offsetY, cellWidth, cellHeight);
            cells.add(current);

            kind = 1;
            offsetX = width / 10;
            // The rectangle starts at the midline. With 600 by 400 it sits at (60, 200), 480 wide
            // and 200 minus 60 = 140 tall, leaving a 60 gap at the bottom.
            offsetY = height / 2;
            cellWidth = width - offsetX * 2;
            cellHeight = height / 2 - offsetX;
            current = new Cell(1, offsetX, offsetY, cellWidth, cellHeight);
            current.setShape(StickerShape.RECT);
            cells.add(current);
        } else if (index == 12) {
            // full background with a rectangle in the right half
            sliceWidth = 0;
            sliceHeight = 0;
            kind = 0;
            offsetX = 0;
            offsetY = 0;
            cellWidth = width;
            cellHeight = height;
            current = new Cell(0, offsetX, offsetY, cellWidth, cellHeight);
            cells.add(current);

            kind = 1;
            // The rectangle starts at the vertical midline. With 600 by 400 it sits at (300, 60),
            // 240 wide so it stops 60 short of the right edge, and 280 tall.
            offsetX = width / 2;
            offsetY = width / 10;
            cellWidth = width / 2 - offsetY;
            cellHeight = height - offsetY * 2;
            current = new Cell(1, offsetX, offsetY, cellWidth, cellHeight);
            current.setShape(StickerShape.RECT);
            cells.add(current);
        } else if (index == 13) {
            // full background with a centered heart at four fifths of the size
            kind = 0;
            offsetX = 0;
            offsetY = 0;
            cellWidth = width;
            cellHeight = height;
            current = new Cell(0, offsetX, offsetY, cellWidth, cellHeight);
            cells.add(current);

            kind = 1;
            // Dividing before multiplying keeps four fifths of each side. With 600 by 400 the
            // heart cell is 480 by 320, and the centering below puts it at (60, 40).
            cellWidth = width / 5 * 4;
            cellHeight = height / 5 * 4;
            offsetX = (width - cellWidth) / 2;
            offsetY = (height - cellHeight) / 2;
            // The second cell is built in a local here, so the current field keeps pointing at the
            // full-size first cell after this branch.
            Cell element = new Cell(1, offsetX, offsetY, cellWidth, cellHeight);
            element.setShape(StickerShape.HEART);
            cells.add(element);
        } else if (index == 14) {
            // full background with a centered circle at three fifths of the size
            kind = 0;
            offsetX = 0;
            offsetY = 0;
            cellWidth = width;
            cellHeight = height;
            current = new Cell(0, offsetX, offsetY, cellWidth, cellHeight);
            cells.add(current);

            kind = 1;
            // With 600 by 400 the circle cell is 360 by 240, and centering places it at (120, 80).
            // Its outlined flag is set to false, unlike the heart branch above.
            cellWidth = width / 5 * 3;
            cellHeight = height / 5 * 3;
            offsetX = (width - cellWidth) / 2;
            offsetY = (height - cellHeight) / 2;
            Cell element = new Cell(1, offsetX, offsetY, cellWidth, cellHeight);
            element.setShape(StickerShape.CIRCLE);
            element.setOutlined(false);
            cells.add(element);
        } else if (index == 15) {
            // full background with a centered rectangle at half the size
            kind = 0;
            offsetX = 0;
            offsetY = 0;
            cellWidth = width;
            cellHeight = height;
            current = new Cell(0, offsetX, offsetY, cellWidth, cellHeight);
            cells.add(current);

            kind = 1;
            // With 600 by 400 the rectangle is 300 by 200; subtracting it from each side and
            // halving places it at (150, 100).
            cellWidth = width / 2;
            cellHeight = height / 2;
            offsetX = (width - cellWidth) / 2;
            offsetY = (height - cellHeight) / 2;
            Cell element = new Cell(1, offsetX, offsetY, cellWidth, cellHeight);
            element.setShape(StickerShape.RECT);
            cells.add(element);
        } else if (index == 16) {
            // two overlapping path shapes stacked vertically
            sliceWidth = width / 6;
            // Only sliceHeight is used for placement here. With height 400 it is about 66.67, so
            // each cell is about 266.67 tall.
            sliceHeight = height / 6;
            kind = 0;
            offsetX = 0;
            offsetY = 0;
            cellWidth = width;
            cellHeight = sliceHeight * 4;
            current = new Cell(0, offsetX, offsetY, cellWidth, cellHeight);
            current.setShape(StickerShape.PATH_2_1);
            current.setOutlined(false);
            cells.add(current);

            kind = 1;
            offsetX = 0;
            // The second cell starts at a third of the height, so the two cells share the middle
            // third, y 133.33 to 266.67 on a 400 tall canvas, where the two path shapes overlap.
            offsetY = sliceHeight * 2;
            cellWidth = width;
            cellHeight = sliceHeight * 4;
            current = new Cell(1, offsetX, offsetY, cellWidth, cellHeight);
            current.setShape(StickerShape.PATH_2_2);
            current.setOutlined(false);
            cells.add(current);
        } else if (index == 17) {
            // two overlapping path shapes stacked vertically
            sliceHeight = height / 3;
            kind = 0;
            offsetX = 0;
            offsetY = 0;
            cellWidth = width;
            cellHeight = sliceHeight * 2;
            current = new Cell(0, offsetX, offsetY, cellWidth, cellHeight);
            current.setShape(StickerShape.PATH_2_3);
            current.setOutlined(false);
            cells.add(current);

            kind = 1;
            offsetX = 0;
            // Four sixths here and two thirds here give the same geometry as the previous branch;
            // only the two path shapes differ. With height 400 the cells span y 0 to 266.67 and
            // 133.33 to 400.
            offsetY = sliceHeight;
            cellWidth = width;
            cellHeight = sliceHeight * 2;
            current = new Cell(1, offsetX, offsetY, cellWidth, cellHeight);
            current.setShape(StickerShape.PATH_2_4);
            current.setOutlined(false);
            cells.add(current);
        } else if (index == 18) {
            // two overlapping path shapes stacked vertically
            sliceHeight = height / 3;
            kind = 0;
            offsetX = 0;
            offsetY = 0;
            cellWidth = width;
            cellHeight = sliceHeight * 2;
            current = new Cell(0, offsetX, offsetY, cellWidth, cellHeight);
            current.setShape(StickerShape.PATH_2_5);
            current.setOutlined(false);
            cells.add(current);

            kind = 1;
            offsetX = 0;
            // The geometry matches the previous branch exactly; only the path shapes assigned to
            // the two cells change.
            offsetY = sliceHeight;
            cellWidth = width;
            cellHeight = sliceHeight * 2;
            current = new Cell(1, offsetX, offsetY, cellWidth, cellHeight);
            current.setShape(StickerShape.PATH_2_6);
            current.setOutlined(false);
            cells.add(current);
        } else if (index == 19) {
            // two overlapping path shapes side by side
            sliceWidth = width / 3;
            kind = 0;
            offsetX = 0;
            offsetY = 0;
            cellWidth = sliceWidth * 2;
            cellHeight = height;
            current = new Cell(0, offsetX, offsetY, cellWidth, cellHeight);
            current.setShape(StickerShape.PATH_2_7);
            current.setOutlined(false);
            cells.add(current);

            kind = 1;
            // With width 600, sliceWidth is 200, so the first cell spans x 0 to 400 and the second
            // x 200 to 600, overlapping in the middle third.
            offsetX = sliceWidth;
            offsetY = 0;
            cellWidth = sliceWidth * 2;
            cellHeight = height;
            current = new Cell(1, offsetX, offsetY, cellWidth, cellHeight);
            current.setShape(StickerShape.PATH_2_8);
            current.setOutlined(false);
            cells.add(current);
        } else if (index == 20) {
            // two overlapping path shapes side by side
            sliceWidth = width / 3;
            kind = 0;
            offsetX = 0;
            offsetY = 0;
            cellWidth = sliceWidth * 2;
            cellHeight = height;
            current = new Cell(0, offsetX, offsetY, cellWidth, cellHeight);
            current.setShape(StickerShape.PATH_2_9);
            current.setOutlined(false);
            cells.add(current);

            kind = 1;
            // Same placement as the previous branch, with a different pair of path shapes.
            offsetX = sliceWidth;
            offsetY = 0;
            cellWidth = sliceWidth * 2;
            cellHeight = height;
            current = new Cell(1, offsetX, offsetY, cellWidth, cellHeight);
            current.setShape(StickerShape.PATH_2_10);
            current.setOutlined(false);
            cells.add(current);
        } else if (index == 21) {
            // two overlapping path shapes side by side
            sliceWidth = width / 6;
            sliceHeight = height / 6;
            kind = 0;
            offsetX = 0;
            offsetY = 0;
            cellWidth = sliceWidth * 4;
            cellHeight = height;
            current = new Cell(0, offsetX, offsetY, cellWidth, cellHeight);
            current.setShape(StickerShape.PATH_2_11);
            current.setOutlined(false);
            cells.add(current);

            kind = 1;
            // Two sixths times four equals two thirds, so with width 600 the cells span x 0 to 400
            // and 200 to 600, the same overlap as the two previous branches.
            offsetX = sliceWidth * 2;
            offsetY = 0;
            cellWidth = sliceWidth * 4;
            cellHeight = height;
            current = new Cell(1, offsetX, offsetY, cellWidth, cellHeight);
            current.setShape(StickerShape.PATH_2_12);
            current.setOutlined(false);
            cells.add(current);
        } else if (index == 22) {
            // full background with a centered hexagon of half the height
            kind = 0;
            offsetX = 0;
            offsetY = 0;
            cellWidth = width;
            cellHeight = height;
            current = new Cell(0, offsetX, offsetY, cellWidth, cellHeight);
            cells.add(current);

            sliceHeight = height / 2;
            // width derived from the height with the 0.866 hexagon ratio
            sliceWidth = 1000 * sliceHeight / 866;
            kind = 1;
            cellWidth = sliceWidth;
            cellHeight = sliceHeight;
            // Centering uses the slice sizes directly. With 600 by 400 the hexagon cell starts at
            // about (184.53, 100).
            offsetX = (width - sliceWidth) / 2;
            offsetY = (height - sliceHeight) / 2;
            Cell element = new Cell(1, offsetX, offsetY, cellWidth, cellHeight);
            element.setShape(StickerShape.HEXAGON_SHAPE_2);
            element.setOutlined(false);
            cells.add(element);
        } else {
            // By this point the list has already been cleared, so an unknown index both empties
            // the shared list and returns null rather than an empty list.
            return null;
        }

        // The same list object is returned on every successful call, so a list returned earlier is
        // emptied and refilled by the next call.
        return cells;
    }
}
