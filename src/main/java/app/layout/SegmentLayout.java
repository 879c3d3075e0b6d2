/*
 * Splits the area given to the constructor into eight rectangles, choosing among fixed
 * arrangements by an integer type from 1 to 13. For each cell, buildLayout writes index, offsetX,
 * offsetY, segmentWidth and segmentHeight into working fields inherited from LayoutBase, builds a
 * Cell from those fields and appends it to the shared cells list, so a cell's position in the list
 * equals its index. All offsets and sizes are halves, thirds, quarters or two-thirds of width and
 * height. Cells on the right or bottom are often placed at the full size minus their own size, so
 * they end exactly at the far edge. Only type 13 also gives each cell a StickerShape, and in that
 * type cells come in pairs that share one rectangle.
 */
package app.layout;

import java.util.ArrayList;

/**
 * Splits a width-by-height area into eight rectangular cells using one of thirteen fixed
 * arrangements. The working fields that buildLayout writes keep the values of the last cell
 * built after the call returns.
 */
public class SegmentLayout extends LayoutBase {

    /**
     * Width and height are the area from which every offset and size in buildLayout is computed.
     */
    public SegmentLayout(float width, float height) {
        // Only hands the area up to LayoutBase; no cell exists until buildLayout runs, and every
        // call recomputes the cells from this stored width and height.
        super(width, height);
    }

    // Builds the eight cells of the given layout type; returns null for an unknown type.
    public ArrayList<Cell> buildLayout(int type) {
        // Emptying the list first lets each branch append exactly eight cells starting at position
        // 0. Because the list is the inherited cells field and not a new list, a caller still
        // holding the result of an earlier call sees that list emptied and refilled here.
        cells.clear();
        // Type 1 has three rows of equal height: three cells on top, two half-width cells in the
        // middle and three cells on the bottom. With a 1200 by 900 area, each corner-row cell is
        // 400 by 300 and each middle cell is 600 by 300.
        if (type == 1) {
            // Only types 1, 6, 12 and 13 give cellWidth or cellHeight a real value; here both hold
            // the one-third size that the later steps of this branch reuse.
            cellWidth = this.width /3;
            cellHeight = this.height /3;
            index = 0;
            offsetX = 0;
            offsetY = 0;
            segmentWidth = cellWidth;
            segmentHeight = cellHeight;
            // The Cell arguments are index, x, y, width and height, always in that order, taken
            // from the working fields just set. Every cell in every branch follows this same
            // set-then-build-then-add pattern.
            current = new Cell(index, offsetX, offsetY, segmentWidth, segmentHeight);
            cells.add(current);

            index = 1;
            offsetX = cellWidth;
            offsetY = 0;
            segmentWidth = cellWidth;
            segmentHeight = cellHeight;
            current = new Cell(index, offsetX, offsetY, segmentWidth, segmentHeight);
            cells.add(current);

            index = 2;
            // The third column is placed at width minus cellWidth, so its right edge lands on the
            // area's right edge; with a width of 1200 that gives x 800, the same as 2 * 400.
            offsetX = this.width - cellWidth;
            offsetY = 0;
            segmentWidth = cellWidth;
            segmentHeight = cellHeight;
            current = new Cell(index, offsetX, offsetY, segmentWidth, segmentHeight);
            cells.add(current);

            index = 3;
            offsetX = 0;
            offsetY = cellHeight;
            // The middle row is split into halves instead of thirds, so cells 3 and 4 each span
            // 600 of a 1200 width and together cover the middle third of the height.
            segmentWidth = this.width/2;
            segmentHeight = cellHeight;
            current = new Cell(index, offsetX, offsetY, segmentWidth, segmentHeight);
            cells.add(current);

            index = 4;
            offsetX = this.width / 2;
            offsetY = cellHeight;
            segmentWidth = this.width / 2;
            segmentHeight = cellHeight;
            current = new Cell(index, offsetX, offsetY, segmentWidth, segmentHeight);
            cells.add(current);

            index = 5;
            offsetX = 0;
            // The bottom row is placed at height minus cellHeight, which is 900 - 300 = 600 for a
            // height of 900, so its bottom edge lands on the area's bottom edge.
            offsetY = this.height - cellHeight;
            segmentWidth = cellWidth;
            segmentHeight = cellHeight;
            current = new Cell(index, offsetX, offsetY, segmentWidth, segmentHeight);
            cells.add(current);

            index = 6;
            offsetX = cellWidth;
            offsetY = this.height - cellHeight;
            segmentWidth = cellWidth;
            segmentHeight = cellHeight;
            current = new Cell(index, offsetX, offsetY, segmentWidth, segmentHeight);
            cells.add(current);

            index = 7;
            offsetX = this.width - cellWidth;
            offsetY = this.height - cellHeight;
            segmentWidth = cellWidth;
            segmentHeight = cellHeight;
            current = new Cell(index, offsetX, offsetY, segmentWidth, segmentHeight);
            cells.add(current);
            // The returned list holds eight cells, with indexes 0 through 7 in list order.
            return cells;
        }else if(type ==2){
            // Branches whose sizes come straight from width and height zero cellWidth and
            // cellHeight, so after the call these fields read 0 and not a value left over from an
            // earlier type.
            cellWidth = 0;
            cellHeight = 0;
            index = 0;
            offsetX = 0;
            offsetY = 0;
            // In type 2, each quarter of the area holds two cells. The top-left and bottom-right
            // quarters are each split into two side-by-side columns, and the top-right and
            // bottom-left quarters are each split into two stacked rows. With a 1200 by 900 area,
            // cells 0 and 1 are 300 by 450 and sit at x 0 and x 300.
            segmentWidth = this.width/4;
            segmentHeight = this.height/2;
            current = new Cell(index, offsetX, offsetY, segmentWidth, segmentHeight);
            cells.add(current);

            index = 1;
            offsetX = this.width/4;
            offsetY = 0;
            segmentWidth = this.width/4;
            segmentHeight = this.height/2;
            current = new Cell(index, offsetX, offsetY, segmentWidth, segmentHeight);
            cells.add(current);

            // Cells 2 and 3 stack in the top-right quarter. Each is 600 wide by 225 tall, at y 0
            // and y 225.
            index = 2;
            offsetX = this.width/2;
            offsetY = 0;
            segmentWidth = this.width/2;
            segmentHeight = this.height/4;
            current = new Cell(index, offsetX, offsetY, segmentWidth, segmentHeight);
            cells.add(current);

            index = 3;
            offsetX = this.width/2;
            offsetY = this.height/4;
            segmentWidth = this.width/2;
            segmentHeight = this.height/4;
            current = new Cell(index, offsetX, offsetY, segmentWidth, segmentHeight);
            cells.add(current);

            // Cells 4 and 5 stack in the bottom-left quarter. Each is 600 by 225, at y 450 and at
            // y 900 - 225 = 675.
            index = 4;
            offsetX = 0;
            offsetY = this.height/2;
            segmentWidth = this.width/2;
            segmentHeight = this.height/4;
            current = new Cell(index, offsetX, offsetY, segmentWidth, segmentHeight);
            cells.add(current);

            index = 5;
            offsetX = 0;
            offsetY = this.height - this.height/4;
            segmentWidth = this.width/2;
            segmentHeight = this.height/4;
            current = new Cell(index, offsetX, offsetY, segmentWidth, segmentHeight);
            cells.add(current);

            // Cells 6 and 7 sit side by side in the bottom-right quarter. Each is 300 by 450, at x
            // 600 and at x 1200 - 300 = 900.
            index = 6;
            offsetX = this.width/2;
            offsetY = this.height/2;
            segmentWidth = this.width/4;
            segmentHeight = this.height/2;
            current = new Cell(index, offsetX, offsetY, segmentWidth, segmentHeight);
            cells.add(current);

            index = 7;
            offsetX = this.width - this.width/4;
            offsetY = this.height/2;
            segmentWidth = this.width/4;
            segmentHeight = this.height/2;
            current = new Cell(index, offsetX, offsetY, segmentWidth, segmentHeight);
            cells.add(current);
            return cells;
        }else if(type ==3){
            cellWidth = 0;
            cellHeight = 0;
            index = 0;
            offsetX = 0;
            offsetY = 0;
            // Type 3 is three columns, each a third of the width. The outer columns hold three
            // cells each and the middle column holds two. With a 1200 by 900 area, cells 0 to 2
            // form the left column: 400 by 300 each, at y 0, 300 and 600.
            segmentWidth = this.width/3;
            segmentHeight = this.height/3;
            current = new Cell(index, offsetX, offsetY, segmentWidth, segmentHeight);
            cells.add(current);

            index = 1;
            offsetX = 0;
            offsetY = this.height/3;
            segmentWidth = this.width/3;
            segmentHeight = this.height/3;
            current = new Cell(index, offsetX, offsetY, segmentWidth, segmentHeight);
            cells.add(current);

            index = 2;
            offsetX = 0;
            offsetY = this.height - this.height/3;
            segmentWidth = this.width/3;
            segmentHeight = this.height/3;
            current = new Cell(index, offsetX, offsetY, segmentWidth, segmentHeight);
            cells.add(current);

            // The middle column, at x 400, is cut into halves instead of thirds, so cells 3 and 4
            // are 400 by 450, at y 0 and y 450.
            index = 3;
            offsetX = this.width/3;
            offsetY = 0;
            segmentWidth = this.width/3;
            segmentHeight = this.height/2;
            current = new Cell(index, offsetX, offsetY, segmentWidth, segmentHeight);
            cells.add(current);

            index = 4;
            offsetX = this.width/3;
            offsetY = this.height/2;
            segmentWidth = this.width/3;
            segmentHeight = this.height/2;
            current = new Cell(index, offsetX, offsetY, segmentWidth, segmentHeight);
            cells.add(current);

            // Cells 5 to 7 repeat the left column's thirds at x = width - width/3, which is 800
            // for a width of 1200, running top to bottom.
            index = 5;
            offsetX = this.width - this.width/3;
            offsetY = 0;
            segmentWidth = this.width/3;
            segmentHeight = this.height/3;
            current = new Cell(index, offsetX, offsetY, segmentWidth, segmentHeight);
            cells.add(current);

            index = 6;
            offsetX = this.width - this.width/3;
            offsetY = this.height/3;
            segmentWidth = this.width/3;
            segmentHeight = this.height/3;
            current = new Cell(index, offsetX, offsetY, segmentWidth, segmentHeight);
            cells.add(current);

            index = 7;
            offsetX = this.width - this.width/3;
            offsetY = this.height - this.height/3;
            segmentWidth = this.width/3;
            segmentHeight = this.height/3;
            current = new Cell(index, offsetX, offsetY, segmentWidth, segmentHeight);
            cells.add(current);
            return cells;
        }else if(type ==4){
            cellWidth = 0;
            cellHeight = 0;
            index = 0;
            offsetX = 0;
            offsetY = 0;
            // Type 4 has a quarter-height top row, a half-height middle band and a quarter-height
            // bottom row. With a 1200 by 900 area, cell 0 is 600 by 225 at the top-left, and cells
            // 1 and 2 are 300 by 225 at x 600 and x 900.
            segmentWidth = this.width/2;
            segmentHeight = this.height/4;
            current = new Cell(index, offsetX, offsetY, segmentWidth, segmentHeight);
            cells.add(current);

            index = 1;
            offsetX = this.width/2;
            offsetY = 0;
            segmentWidth = this.width/4;
            segmentHeight = this.height/4;
            current = new Cell(index, offsetX, offsetY, segmentWidth, segmentHeight);
            cells.add(current);

            index = 2;
            offsetX = this.width - this.width/4;
            offsetY = 0;
            segmentWidth = this.width/4;
            segmentHeight = this.height/4;
            current = new Cell(index, offsetX, offsetY, segmentWidth, segmentHeight);
            cells.add(current);

            // Cells 3 and 4 fill the middle band starting at y 225. Each is 600 by 450, so the
            // band ends at 675, where the bottom row starts.
            index = 3;
            offsetX = 0;
            offsetY = this.height/4;
            segmentWidth = this.width/2;
            segmentHeight = this.height/2;
            current = new Cell(index, offsetX, offsetY, segmentWidth, segmentHeight);
            cells.add(current);

            index = 4;
            offsetX = this.width/2;
            offsetY = this.height/4;
            segmentWidth = this.width/2;
            segmentHeight = this.height/2;
            current = new Cell(index, offsetX, offsetY, segmentWidth, segmentHeight);
            cells.add(current);

            // The bottom row mirrors the top row: two 300-wide cells (5 at x 0, 6 at x 300) come
            // before one 600-wide cell (7 at x 600), all at y 675.
            index = 5;
            offsetX = 0;
            offsetY = this.height - this.height/4;
            segmentWidth = this.width/4;
            segmentHeight = this.height/4;
            current = new Cell(index, offsetX, offsetY, segmentWidth, segmentHeight);
            cells.add(current);

            index = 6;
            offsetX = this.width/4;
            offsetY = this.height - this.height/4;
            segmentWidth = this.width/4;
            segmentHeight = this.height/4;
            current = new Cell(index, offsetX, offsetY, segmentWidth, segmentHeight);
            cells.add(current);

            index = 7;
            offsetX = this.width/2;
            offsetY = this.height - this.height/4;
            segmentWidth = this.width/2;
            segmentHeight = this.height/4;
            current = new Cell(index, offsetX, offsetY, segmentWidth, segmentHeight);
            cells.add(current);
            return cells;
        }else if(type==5){
            cellWidth = 0;
            cellHeight = 0;
            index = 0;
            offsetX = 0;
            // In type 5, indexes in the left column run bottom to top. Cell 0 is the lower half,
            // cell 1 is the quarter above it, and cell 2 is the top quarter. With a 1200 by 900
            // area, cell 0 is 300 by 450 at (0, 450).
            offsetY = this.height/2;
            segmentWidth = this.width/4;
            segmentHeight = this.height/2 ;
            current = new Cell(index, offsetX, offsetY, segmentWidth, segmentHeight);
            cells.add(current);

            index = 1;
            offsetX = 0;
            offsetY = this.height/4;
            segmentWidth = this.width/4;
            segmentHeight = this.height/4;
            current = new Cell(index, offsetX, offsetY, segmentWidth, segmentHeight);
            cells.add(current);

            index = 2;
            offsetX = 0;
            offsetY = 0;
            segmentWidth = this.width/4;
            segmentHeight = this.height/4;
            current = new Cell(index, offsetX, offsetY, segmentWidth, segmentHeight);
            cells.add(current);

            // Cells 3 and 4 split the centre half of the width into top and bottom halves. Each is
            // 600 by 450 at x 300.
            index = 3;
            offsetX = this.width/4;
            offsetY = 0;
            segmentWidth = this.width/2;
            segmentHeight = this.height/2;
            current = new Cell(index, offsetX, offsetY, segmentWidth, segmentHeight);
            cells.add(current);

            index = 4;
            offsetX = this.width/4;
            offsetY = this.height/2;
            segmentWidth = this.width/2;
            segmentHeight = this.height/2;
            current = new Cell(index, offsetX, offsetY, segmentWidth, segmentHeight);
            cells.add(current);

            // The right column also runs bottom to top. Cell 5 is the bottom quarter at (900,
            // 675), cell 6 is the quarter above it at y 450, and cell 7 is the top half at y 0,
            // 300 by 450.
            index = 5;
            offsetX = this.width - this.width/4;
            offsetY = this.height - this.height/4;
            segmentWidth = this.width/4;
            segmentHeight = this.height/4;
            current = new Cell(index, offsetX, offsetY, segmentWidth, segmentHeight);
            cells.add(current);

            index = 6;
            offsetX = this.width - this.width/4;
            offsetY = this.height/2;
            segmentWidth = this.width/4;
            segmentHeight = this.height/4;
            current = new Cell(index, offsetX, offsetY, segmentWidth, segmentHeight);
            cells.add(current);

            index = 7;
            offsetX = this.width - this.width/4;
            offsetY = 0;
            segmentWidth = this.width/4;
            segmentHeight = this.height/2;
            current = new Cell(index, offsetX, offsetY, segmentWidth, segmentHeight);
            cells.add(current);

            return cells;
        }else if(type ==6){

            // Type 6 uses cellWidth as the left two-thirds of the area, which is 800 for a width
            // of 1200. cellHeight stays 0 and is not used in this branch.
            cellWidth = this.width * 2/3;
            cellHeight = 0;
            index = 0;
            offsetX = 0;
            offsetY = 0;
            // Cells 0 to 3 form a 2 by 2 grid in the top half of that two-thirds span. Each is 400
            // by 225 for a 1200 by 900 area, and indexes run across, then down.
            segmentWidth = cellWidth/2;
            segmentHeight = this.height/4;
            current = new Cell(index, offsetX, offsetY, segmentWidth, segmentHeight);
            cells.add(current);

            index = 1;
            offsetX = cellWidth/2;
            offsetY = 0;
            segmentWidth = cellWidth/2;
            segmentHeight = this.height/4;
            current = new Cell(index, offsetX, offsetY, segmentWidth, segmentHeight);
            cells.add(current);

            index = 2;
            offsetX = 0;
            offsetY = this.height/4;
            segmentWidth = cellWidth/2;
            segmentHeight = this.height/4;
            current = new Cell(index, offsetX, offsetY, segmentWidth, segmentHeight);
            cells.add(current);

            index = 3;
            offsetX = cellWidth/2;
            offsetY = this.height/4;
            segmentWidth = cellWidth/2;
            segmentHeight = this.height/4;
            current = new Cell(index, offsetX, offsetY, segmentWidth, segmentHeight);
            cells.add(current);

            // Cell 4 covers the full two-thirds width across the lower half: 800 by 450 at (0,
            // 450).
            index = 4;
            offsetX = 0;
            offsetY = this.height/2;
            segmentWidth = cellWidth;
            segmentHeight = this.height/2;
            current = new Cell(index, offsetX, offsetY, segmentWidth, segmentHeight);
            cells.add(current);

            // Cells 5 to 7 stack in the right third at x 800. Each is 400 by 300, at y 0, 300 and
            // 600.
            index = 5;
            offsetX = this.width - this.width/3;
            offsetY = 0;
            segmentWidth = this.width/3;
            segmentHeight = this.height/3;
            current = new Cell(index, offsetX, offsetY, segmentWidth, segmentHeight);
            cells.add(current);

            index = 6;
            offsetX = this.width - this.width/3;
            offsetY = this.height/3;
            segmentWidth = this.width/3;
            segmentHeight = this.height/3;
            current = new Cell(index, offsetX, offsetY, segmentWidth, segmentHeight);
            cells.add(current);

            index = 7;
            offsetX = this.width - this.width/3;
            offsetY = this.height - this.height/3;
            segmentWidth = this.width/3;
            segmentHeight = this.height/3;
            current = new Cell(index, offsetX, offsetY, segmentWidth, segmentHeight);
            cells.add(current);
            return cells;
        }else if(type ==7){
            cellWidth = 0;
            cellHeight = 0;
            index = 0;
            offsetX = 0;
            offsetY = 0;
            // Type 7 is a grid of two columns and four rows, with indexes running left to right,
            // then down. With a 1200 by 900 area, every cell is 600 by 225.
            segmentWidth = this.width/2;
            segmentHeight = this.height/4;
            current = new Cell(index, offsetX, offsetY, segmentWidth, segmentHeight);
            cells.add(current);

            index = 1;
            offsetX = this.width/2;
            offsetY = 0;
            segmentWidth = this.width/2;
            segmentHeight = this.height/4;
            current = new Cell(index, offsetX, offsetY, segmentWidth, segmentHeight);
            cells.add(current);

            index = 2;
            offsetX = 0;
            offsetY = this.height/4;
            segmentWidth = this.width/2;
            segmentHeight = this.height/4;
            current = new Cell(index, offsetX, offsetY, segmentWidth, segmentHeight);
            cells.add(current);

            index = 3;
            offsetX = this.width/2;
            offsetY = this.height/4;
            segmentWidth = this.width/2;
            segmentHeight = this.height/4;
            current = new Cell(index, offsetX, offsetY, segmentWidth, segmentHeight);
            cells.add(current);

            index = 4;
            offsetX = 0;
            offsetY = this.height/2;
            segmentWidth = this.width/2;
            segmentHeight = this.height/4;
            current = new Cell(index, offsetX, offsetY, segmentWidth, segmentHeight);
            cells.add(current);

            index = 5;
            offsetX = this.width/2;
            offsetY = this.height/2;
            segmentWidth = this.width/2;
            segmentHeight = this.height/4;
            current = new Cell(index, offsetX, offsetY, segmentWidth, segmentHeight);
            cells.add(current);

            index = 6;
            offsetX = 0;
            // The last row is placed at height minus a quarter, which is 675 for a height of 900,
            // rather than at three quarters computed directly.
            offsetY = this.height- this.height/4;
            segmentWidth = this.width/2;
            segmentHeight = this.height/4;
            current = new Cell(index, offsetX, offsetY, segmentWidth, segmentHeight);
            cells.add(current);

            index = 7;
            offsetX = this.width/2;
            offsetY = this.height - this.height/4;
            segmentWidth = this.width/2;
            segmentHeight = this.height/4;
            current = new Cell(index, offsetX, offsetY, segmentWidth, segmentHeight);
            cells.add(current);

            return cells;
        }
        else if(type ==8){
            cellWidth = 0;
            cellHeight = 0;
            index = 0;
            offsetX = 0;
            offsetY = 0;
            // Type 8 is a grid of four columns and two rows, with indexes running left to right,
            // then down. With a 1200 by 900 area, every cell is 300 by 450, at x 0, 300, 600 and
            // 900.
            segmentWidth = this.width/4;
            segmentHeight = this.height/2;
            current = new Cell(index, offsetX, offsetY, segmentWidth, segmentHeight);
            cells.add(current);

            index = 1;
            offsetX = this.width/4;
            offsetY = 0;
            segmentWidth = this.width/4;
            segmentHeight = this.height/2;
            current = new Cell(index, offsetX, offsetY, segmentWidth, segmentHeight);
            cells.add(current);

            index = 2;
            offsetX = this.width/2;
            offsetY = 0;
            segmentWidth = this.width/4;
            segmentHeight = this.height/2;
            current = new Cell(index, offsetX, offsetY, segmentWidth, segmentHeight);
            cells.add(current);

            index = 3;
            offsetX = this.width - this.width/4;
            offsetY = 0;
            segmentWidth = this.width/4;
            segmentHeight = this.height/2;
            current = new Cell(index, offsetX, offsetY, segmentWidth, segmentHeight);
            cells.add(current);

            index = 4;
            offsetX = 0;
            offsetY = this.height/2;
            segmentWidth = this.width/4;
            segmentHeight = this.height/2;
            current = new Cell(index, offsetX, offsetY, segmentWidth, segmentHeight);
            cells.add(current);

            index = 5;
            offsetX = this.width/4;
            offsetY = this.height/2;
            segmentWidth = this.width/4;
            segmentHeight = this.height/2;
            current = new Cell(index, offsetX, offsetY, segmentWidth, segmentHeight);
            cells.add(current);

            index = 6;
            offsetX = this.width/2;
            offsetY = this.height/2;
            segmentWidth = this.width/4;
            segmentHeight = this.height/2;
            current = new Cell(index, offsetX, offsetY, segmentWidth, segmentHeight);
            cells.add(current);

            index = 7;
            offsetX = this.width - this.width/4;
            offsetY = this.height/2;
            segmentWidth = this.width/4;
            segmentHeight = this.height/2;
            current = new Cell(index, offsetX, offsetY, segmentWidth, segmentHeight);
            cells.add(current);

            return cells;
        }else if(type ==9){
            cellWidth = 0;
            cellHeight = 0;
            index = 0;
            offsetX = 0;
            offsetY = 0;
            segmentWidth = this.width/2;
            // Type 9 starts with one large cell: half the width by two-thirds of the height. For a
            // 1200 by 900 area, that is 600 by 600 (900 / 3 * 2) at the top-left.
            segmentHeight = this.height/3*2;
            current = new Cell(index, offsetX, offsetY, segmentWidth, segmentHeight);
            cells.add(current);

            // Cells 1 to 4 form a 2 by 2 grid in the top-right half. Each is 300 by 300, with
            // cells 1 and 2 at y 0 and cells 3 and 4 at y 300.
            index = 1;
            offsetX = this.width/2;
            offsetY = 0;
            segmentWidth = this.width/4;
            segmentHeight = this.height/3;
            current = new Cell(index, offsetX, offsetY, segmentWidth, segmentHeight);
            cells.add(current);

            index = 2;
            offsetX = this.width - this.width/4;
            offsetY = 0;
            segmentWidth = this.width/4;
            segmentHeight = this.height/3;
            current = new Cell(index, offsetX, offsetY, segmentWidth, segmentHeight);
            cells.add(current);

            index = 3;
            offsetX = this.width/2;
            offsetY = this.height/3;
            segmentWidth = this.width/4;
            segmentHeight = this.height/3;
            current = new Cell(index, offsetX, offsetY, segmentWidth, segmentHeight);
            cells.add(current);

            index = 4;
            offsetX = this.width - this.width/4;
            offsetY = this.height/3;
            segmentWidth = this.width/4;
            segmentHeight = this.height/3;
            current = new Cell(index, offsetX, offsetY, segmentWidth, segmentHeight);
            cells.add(current);

            // Cells 5 to 7 split the bottom third into three equal widths. Each is 400 by 300 at y
            // 600, at x 0, 400 and 800.
            index = 5;
            offsetX = 0;
            offsetY = this.height - this.height/3;
            segmentWidth = this.width/3;
            segmentHeight = this.height/3;
            current = new Cell(index, offsetX, offsetY, segmentWidth, segmentHeight);
            cells.add(current);

            index = 6;
            offsetX = this.width/3;
            offsetY = this.height - this.height/3;
            segmentWidth = this.width/3;
            segmentHeight = this.height/3;
            current = new Cell(index, offsetX, offsetY, segmentWidth, segmentHeight);
            cells.add(current);

            index = 7;
            offsetX = this.width - this.width/3;
            offsetY = this.height - this.height/3;
            segmentWidth = this.width/3;
            segmentHeight = this.height/3;
            current = new Cell(index, offsetX, offsetY, segmentWidth, segmentHeight);
            cells.add(current);
            return cells;
        }else if(type ==10){
            cellWidth = 0;
            cellHeight = 0;
            index = 0;
            offsetX = 0;
            offsetY = 0;
            // Type 10 uses a left column of three stacked cells and a right two-thirds region. For
            // a 1200 by 900 area, cells 0 to 2 are 400 by 300 at y 0, 300 and 600.
            segmentWidth = this.width/3;
            segmentHeight = this.height/3;
            current = new Cell(index, offsetX, offsetY, segmentWidth, segmentHeight);
            cells.add(current);

            index = 1;
            offsetX = 0;
            offsetY = this.height/3;
            segmentWidth = this.width/3;
            segmentHeight = this.height/3;
            current = new Cell(index, offsetX, offsetY, segmentWidth, segmentHeight);
            cells.add(current);

            index = 2;
            offsetX = 0;
            offsetY = this.height -this.height/3;
            segmentWidth = this.width/3;
            segmentHeight = this.height/3;
            current = new Cell(index, offsetX, offsetY, segmentWidth, segmentHeight);
            cells.add(current);

            // Cell 3 covers the top half of the right two-thirds: 800 wide (1200 / 3 * 2) by 450
            // tall at x 400.
            index = 3;
            offsetX = this.width/3;
            offsetY = 0;
            segmentWidth = this.width/3*2;
            segmentHeight = this.height/2;
            current = new Cell(index, offsetX, offsetY, segmentWidth, segmentHeight);
            cells.add(current);

            // Cells 4 to 7 form a 2 by 2 grid in the lower half of the right region. Each is 400
            // by 225, with cells 4 and 5 at y 450 and cells 6 and 7 at y 675.
            index = 4;
            offsetX = this.width/3;
            offsetY = this.height/2;
            segmentWidth = this.width/3;
            segmentHeight = this.height/4;
            current = new Cell(index, offsetX, offsetY, segmentWidth, segmentHeight);
            cells.add(current);

            index = 5;
            offsetX = this.width - this.width/3;
            offsetY = this.height/2;
            segmentWidth = this.width/3;
            segmentHeight = this.height/4;
            current = new Cell(index, offsetX, offsetY, segmentWidth, segmentHeight);
            cells.add(current);

            index = 6;
            offsetX = this.width/3;
            offsetY = this.height - this.height/4;
            segmentWidth = this.width/3;
            segmentHeight = this.height/4;
            current = new Cell(index, offsetX, offsetY, segmentWidth, segmentHeight);
            cells.add(current);

            index = 7;
            offsetX = this.width - this.width/3;
            offsetY = this.height - this.height/4;
            segmentWidth = this.width/3;
            segmentHeight = this.height/4;
            current = new Cell(index, offsetX, offsetY, segmentWidth, segmentHeight);
            cells.add(current);
            return cells;
        }
        else if(type ==11){
            cellWidth = 0;
            cellHeight = 0;
            index = 0;
            offsetX = 0;
            offsetY = 0;
            // Type 11 has a top row of three equal cells. For a 1200 by 900 area, cells 0 to 2 are
            // 400 by 300 at x 0, 400 and 800.
            segmentWidth = this.width/3;
            segmentHeight = this.height/3;
            current = new Cell(index, offsetX, offsetY, segmentWidth, segmentHeight);
            cells.add(current);

            index = 1;
            offsetX = this.width/3;
            offsetY = 0;
            segmentWidth = this.width/3;
            segmentHeight = this.height/3;
            current = new Cell(index, offsetX, offsetY, segmentWidth, segmentHeight);
            cells.add(current);

            index = 2;
            offsetX = this.width - this.width/3;
            offsetY = 0;
            segmentWidth = this.width/3;
            segmentHeight = this.height/3;
            current = new Cell(index, offsetX, offsetY, segmentWidth, segmentHeight);
            cells.add(current);

            // Cell 3 fills the right half below the top row: 600 by 600 at (600, 300). Its height
            // is two-thirds of the height, so it reaches the bottom edge.
            index = 3;
            offsetX = this.width/2;
            offsetY = this.height/3;
            segmentWidth = this.width/2;
            segmentHeight = this.height/3*2;
            current = new Cell(index, offsetX, offsetY, segmentWidth, segmentHeight);
            cells.add(current);

            // Cells 4 to 7 form a 2 by 2 grid in the left half below the top row. Each is 300 by
            // 300, with cells 4 and 5 at y 300 and cells 6 and 7 at y 600.
            index = 4;
            offsetX = 0;
            offsetY = this.height/3;
            segmentWidth = this.width/4;
            segmentHeight = this.height/3;
            current = new Cell(index, offsetX, offsetY, segmentWidth, segmentHeight);
            cells.add(current);

            index = 5;
            offsetX = this.width/4;
            offsetY = this.height/3;
            segmentWidth = this.width/4;
            segmentHeight = this.height/3;
            current = new Cell(index, offsetX, offsetY, segmentWidth, segmentHeight);
            cells.add(current);

            index = 6;
            offsetX = 0;
            offsetY = this.height - this.height/3;
            segmentWidth = this.width/4;
            segmentHeight = this.height/3;
            current = new Cell(index, offsetX, offsetY, segmentWidth, segmentHeight);
            cells.add(current);

            index = 7;
            offsetX = this.width/4;
            offsetY = this.height - this.height/3;
            segmentWidth = this.width/4;
            segmentHeight = this.height/3;
            current = new Cell(index, offsetX, offsetY, segmentWidth, segmentHeight);
            cells.add(current);

            return cells;
        }
        else if(type ==12){
            cellWidth = 0;
            cellHeight = 0;
            index = 0;
            offsetX = 0;
            offsetY = 0;
            segmentWidth = this.width/3*2;
            // In type 12, the heights of cells 0 and 1 come from the width, not the height: width
            // / 4 * 3 / 2. With a 1200 by 1200 area, each is 800 by 450, so the two together reach
            // y 900, where cells 2 and 3 begin.
            segmentHeight = this.width/4*3/2;
            current = new Cell(index, offsetX, offsetY, segmentWidth, segmentHeight);
            cells.add(current);

            // This assignment must come before cell 1 is built, because cell 1's offsetY and
            // segmentHeight read this.cellHeight. After the call, cellHeight keeps this width / 4
            // value.
            cellHeight = this.width/4;

            index = 1;
            offsetX = 0;
            offsetY = this.cellHeight * 3/2;
            segmentWidth = this.width/3*2;
            segmentHeight = this.cellHeight * 3/2;
            current = new Cell(index, offsetX, offsetY, segmentWidth, segmentHeight);
            cells.add(current);

            // Cells 2 and 3 share the bottom quarter under the left block. Each is a third of the
            // width, at x 0 and x 400 for a width of 1200.
            index = 2;
            offsetX = 0;
            offsetY = this.height - this.height/4;
            segmentWidth = this.width/3;
            segmentHeight = this.height/4;
            current = new Cell(index, offsetX, offsetY, segmentWidth, segmentHeight);
            cells.add(current);

            index = 3;
            offsetX = this.width/3;
            offsetY = this.height - this.height/4;
            segmentWidth = this.width/3;
            segmentHeight = this.height/4;
            current = new Cell(index, offsetX, offsetY, segmentWidth, segmentHeight);
            cells.add(current);

            // Cells 4 to 7 stack in the right third at x 800, each a quarter of the height tall.
            // With a height of 1200, they sit at y 0, 300, 600 and 900.
            index = 4;
            offsetX = this.width - this.width/3;
            offsetY = 0;
            segmentWidth = this.width/3;
            segmentHeight = this.height/4;
            current = new Cell(index, offsetX, offsetY, segmentWidth, segmentHeight);
            cells.add(current);

            index = 5;
            offsetX = this.width - this.width/3;
            offsetY = this.height/4;
            segmentWidth = this.width/3;
            segmentHeight = this.height/4;
            current = new Cell(index, offsetX, offsetY, segmentWidth, segmentHeight);
            cells.add(current);

            index = 6;
            offsetX = this.width - this.width/3;
            offsetY = this.height/2;
            segmentWidth = this.width/3;
            segmentHeight = this.height/4;
            current = new Cell(index, offsetX, offsetY, segmentWidth, segmentHeight);
            cells.add(current);

            index = 7;
            offsetX = this.width - this.width/3;
            offsetY = this.height - this.height/4;
            segmentWidth = this.width/3;
            segmentHeight = this.height/4;
            current = new Cell(index, offsetX, offsetY, segmentWidth, segmentHeight);
            cells.add(current);
            return cells;
        }
        else if(type ==13){
            // Type 13 divides the area into four quadrants, each holding two cells. For a 1200 by
            // 900 area, every rectangle is 600 by 450.
            cellWidth = this.width/2;
            cellHeight = this.height/2;
            index = 0;
            offsetX = 0;
            offsetY = 0;
            segmentWidth = cellWidth;
            segmentHeight = cellHeight;
            current = new Cell(index, offsetX, offsetY, segmentWidth, segmentHeight);
            // The shape is set on the cell before it is added, and it is the only thing that tells
            // apart the two cells sharing each quadrant.
            current.setShape(StickerShape.PATH_8_1);
            cells.add(current);

            // Cell 1 has exactly the same rectangle as cell 0 and differs only in its shape,
            // PATH_8_2. Cells 2 and 3, 4 and 5, and 6 and 7 pair up the same way.
            index = 1;
            offsetX = 0;
            offsetY = 0;
            segmentWidth = cellWidth;
            segmentHeight = cellHeight;
            current = new Cell(index, offsetX, offsetY, segmentWidth, segmentHeight);
            current.setShape(StickerShape.PATH_8_2);
            cells.add(current);

            // Cells 2 and 3 share the top-right quadrant at x = cellWidth, which is 600 for a
            // width of 1200.
            index = 2;
            offsetX = cellWidth;
            offsetY = 0;
            segmentWidth = cellWidth;
            segmentHeight = cellHeight;
            current = new Cell(index, offsetX, offsetY, segmentWidth, segmentHeight);
            current.setShape(StickerShape.PATH_8_3);
            cells.add(current);

            index = 3;
            offsetX = cellWidth;
            offsetY = 0;
            segmentWidth = cellWidth;
            segmentHeight = cellHeight;
            current = new Cell(index, offsetX, offsetY, segmentWidth, segmentHeight);
            current.setShape(StickerShape.PATH_8_4);
            cells.add(current);

            // Cells 4 and 5 share the bottom-left quadrant at y = cellHeight, which is 450 for a
            // height of 900.
            index = 4;
            offsetX = 0;
            offsetY = cellHeight;
            segmentWidth = cellWidth;
            segmentHeight = cellHeight;
            current = new Cell(index, offsetX, offsetY, segmentWidth, segmentHeight);
            current.setShape(StickerShape.PATH_8_5);
            cells.add(current);

            index = 5;
            offsetX = 0;
            offsetY = cellHeight;
            segmentWidth = cellWidth;
            segmentHeight = cellHeight;
            current = new Cell(index, offsetX, offsetY, segmentWidth, segmentHeight);
            current.setShape(StickerShape.PATH_8_6);
            cells.add(current);

            // Cells 6 and 7 share the bottom-right quadrant at (cellWidth, cellHeight).
            index = 6;
            offsetX = cellWidth;
            offsetY = cellHeight;
            segmentWidth = cellWidth;
            segmentHeight = cellHeight;
            current = new Cell(index, offsetX, offsetY, segmentWidth, segmentHeight);
            current.setShape(StickerShape.PATH_8_7);
            cells.add(current);

            index = 7;
            offsetX = cellWidth;
            offsetY = cellHeight;
            segmentWidth = cellWidth;
            segmentHeight = cellHeight;
            current = new Cell(index, offsetX, offsetY, segmentWidth, segmentHeight);
            current.setShape(StickerShape.PATH_8_8);
            cells.add(current);
            return cells;
        }
        // This is reached for any type outside 1 to 13, including 0 and negative values. The cells
        // list has already been emptied at this point, so it stays empty.
        return null;
    }




}
