/*
 * Builds collage layouts of five rectangular cells on a canvas. buildLayout takes a layout number
 * from 1 to 24 and fills the inherited cells list with Cell objects indexed 0 to 4, each placed
 * and sized as a fraction of the inherited width and height. Each branch first picks grid units in
 * the shared unitW and unitH fields: halves, thirds, quarters, sevenths or twelfths of the canvas.
 * It then reuses the shared index, x, y, cellW, cellH and current fields as scratch for each cell
 * before adding it. Some layouts also give cells a StickerShape or mark them not rotatable, and in
 * several of them the cell rectangles overlap. The same list object is cleared and returned by
 * every call, and any other number returns null.
 */
package app.layout;

import java.util.ArrayList;

/**
 * Declares no fields of its own: the cells list and every scratch value buildLayout writes (unitW,
 * unitH, index, x, y, cellW, cellH, current) belong to LayoutBase, so two builds on one instance
 * overwrite the same state.
 */
public class PuzzleLayout extends LayoutBase{

    /**
     * Every cell built later is computed from the inherited width and height fields, not from
     * these parameters directly, so the cells come out in the same units as the values given here.
     */
    public PuzzleLayout(float width, float height){
        super(width, height);
    }

    /**
     * Compares spec with 1 through 24 in turn. A matching branch appends exactly five cells, in
     * index order 0 to 4, and returns at once. Each Cell gets its index, the top-left corner (x,
     * y) and its size (cellW, cellH). Shape and rotation are changed only where a branch calls
     * setShape or setRotatable; otherwise they keep whatever Cell sets by default.
     */
    @Override
    public ArrayList<Cell> buildLayout(int spec) {
        // Clearing first means the returned list holds only this call's cells. Because the same
        // list object is returned every time, a list obtained from an earlier call is emptied and
        // refilled here as well.
        cells.clear();
        //[1]左1占位下1
        if(spec == 1){
            // Layout 1 uses half-width columns and third-height rows. With width 600 and height
            // 900, unitW and unitH are both 300. Cells 0 to 3 form two rows of 300x300 at (0,0),
            // (300,0), (0,300) and (300,300). The rows add up to 900, the full height.
            unitW = width / 2f;
            unitH = height / 3f;

            index = 0;
            x = 0f;
            y = 0f;
            cellW = unitW;
            cellH = unitH;
            current = new Cell(index, x, y, cellW, cellH);
            cells.add(current);

            index = 1;
            x = unitW;
            y = 0f;
            cellW = unitW;
            cellH = unitH;
            current = new Cell(index, x, y, cellW, cellH);
            cells.add(current);

            index = 2;
            x = 0f;
            y = unitH;
            cellW = unitW;
            cellH = unitH;
            current = new Cell(index, x, y, cellW, cellH);
            cells.add(current);

            index = 3;
            x = unitW;
            y = unitH;
            cellW = unitW;
            cellH = unitH;
            current = new Cell(index, x, y, cellW, cellH);
            cells.add(current);

            index = 4;
            x = 0f;
            y = unitH * 2;
            // Only the last cell uses the whole width instead of unitW. In the 600x900 example it
            // lies at (0,600) and measures 600x300, closing the bottom third.
            cellW = width;
            cellH = unitH;
            current = new Cell(index, x, y, cellW, cellH);
            cells.add(current);

            return cells;
        }
        //[1, 2]左1占位下2
        if(spec == 2){
            // Layout 2, with width 900 and height 600: unitW is 300 and unitH is 200. Cells 0 and
            // 1 are 300x200 at (0,0) and (300,0). Cell 2 is 600x400 at (0,200), filling the two
            // left columns below them.
            unitW = width / 3f;
            unitH = height / 3f;

            index = 0;
            x = 0f;
            y = 0f;
            cellW = unitW;
            cellH = unitH;
            current = new Cell(index, x, y, cellW, cellH);
            cells.add(current);

            index = 1;
            x = unitW;
            y = 0f;
            cellW = unitW;
            cellH = unitH;
            current = new Cell(index, x, y, cellW, cellH);
            cells.add(current);

            index = 2;
            x = 0f;
            y = unitH;
            cellW = width / 3f * 2;
            cellH = unitH * 2;
            current = new Cell(index, x, y, cellW, cellH);
            cells.add(current);

            index = 3;
            x = unitW * 2;
            y = 0f;
            cellW = unitW;
            // The right column is split into halves rather than thirds. Cells 3 and 4 are each
            // 300x300, at (600,0) and (600,300), so their boundary does not line up with the 200
            // boundary on the left.
            cellH = height / 2f;
            current = new Cell(index, x, y, cellW, cellH);
            cells.add(current);

            index = 4;
            x = unitW * 2;
            y = height / 2f;
            cellW = unitW;
            cellH = height / 2f;
            current = new Cell(index, x, y, cellW, cellH);
            cells.add(current);

            return cells;
        }
        //[2, 1], 左2占位下1
        if(spec == 3){
            // Layout 3, with width 900 and height 600: cell 0 is 600x400 at the origin. Cells 1
            // and 2 are 300x200 at (600,0) and (600,200), stacked to its right.
            unitW = width / 3f;
            unitH = height / 3f;

            index = 0;
            x = 0f;
            y = 0f;
            cellW = unitW * 2f;
            cellH = unitH * 2f;
            current = new Cell(index, x, y, cellW, cellH);
            cells.add(current);

            index = 1;
            x = unitW * 2f;
            y = 0f;
            cellW = unitW;
            cellH = unitH;
            current = new Cell(index, x, y, cellW, cellH);
            cells.add(current);

            index = 2;
            x = unitW * 2f;
            y = unitH;
            cellW = unitW;
            cellH = unitH;
            current = new Cell(index, x, y, cellW, cellH);
            cells.add(current);

            index = 3;
            x = 0f;
            y = unitH * 2f;
            // The bottom row uses halves of the width. Cells 3 and 4 are 450x200 at (0,400) and
            // (450,400), so they do not follow the thirds used above.
            cellW = width / 2f;
            cellH = unitH;
            current = new Cell(index, x, y, cellW, cellH);
            cells.add(current);

            index = 4;
            x = width / 2f;
            y = unitH * 2f;
            cellW = width / 2f;
            cellH = unitH;
            current = new Cell(index, x, y, cellW, cellH);
            cells.add(current);

            return cells;
        }
        //[2, 2], 左2占位下2
        if(spec == 4){
            // Layout 4, with width 900 and height 600: cells 0 and 1 are the left column halves,
            // 300x300 at (0,0) and (0,300). Cell 2 is 600x400 at (300,0). Cells 3 and 4 are
            // 300x200 at (300,400) and (600,400), under the big cell.
            unitW = width / 3f;
            unitH = height / 3f;

            index = 0;
            x = 0f;
            y = 0f;
            cellW = unitW;
            cellH = height / 2f;
            current = new Cell(index, x, y, cellW, cellH);
            cells.add(current);

            index = 1;
            x = 0f;
            y = height / 2f;
            cellW = unitW;
            cellH = height / 2f;
            current = new Cell(index, x, y, cellW, cellH);
            cells.add(current);

            index = 2;
            x = unitW;
            y = 0f;
            cellW = unitW * 2f;
            cellH = unitH * 2f;
            current = new Cell(index, x, y, cellW, cellH);
            cells.add(current);

            index = 3;
            x = unitW;
            y = unitH * 2;
            cellW = unitW;
            cellH = unitH;
            current = new Cell(index, x, y, cellW, cellH);
            cells.add(current);

            index = 4;
            x = unitW * 2;
            y = unitH * 2;
            cellW = unitW;
            cellH = unitH;
            current = new Cell(index, x, y, cellW, cellH);
            cells.add(current);

            return cells;
        }
        //[1, 2, 1], 左1右1占位中2
        if(spec == 5){
            // Layout 5, with width 900 and height 600: cells 0 and 1 are 450x200 at (0,0) and
            // (450,0). The thirds in unitW and unitH only apply from the second row down. There,
            // cells 2 and 3 are 300x200 at (0,200) and (0,400), and cell 4 is 600x400 at
            // (300,200).
            unitW = width / 3f;
            unitH = height / 3f;

            index = 0;
            x = 0f;
            y = 0f;
            cellW = width / 2f;
            cellH = unitH;
            current = new Cell(index, x, y, cellW, cellH);
            cells.add(current);

            index = 1;
            x = width / 2f;
            y = 0f;
            cellW = width / 2f;
            cellH = unitH;
            current = new Cell(index, x, y, cellW, cellH);
            cells.add(current);

            index = 2;
            x = 0f;
            y = unitH;
            cellW = unitW;
            cellH = unitH;
            current = new Cell(index, x, y, cellW, cellH);
            cells.add(current);

            index = 3;
            x = 0f;
            y = unitH * 2;
            cellW = unitW;
            cellH = unitH;
            current = new Cell(index, x, y, cellW, cellH);
            cells.add(current);

            index = 4;
            x = unitW;
            y = unitH;
            cellW = unitW * 2f;
            cellH = unitH * 2f;
            current = new Cell(index, x, y, cellW, cellH);
            cells.add(current);

            return cells;
        }
        //左2右3
        if(spec == 6){
            // Layout 6, with width 800 and height 900: the left column is split in halves and the
            // right column in thirds. Cells 0 and 1 are 400x450 at (0,0) and (0,450). Cells 2 to 4
            // are 400x300 at x 400 and y 0, 300 and 600.
            unitW = width / 2f;
            unitH = height / 3f;

            index = 0;
            x = 0f;
            y = 0f;
            cellW = unitW;
            cellH = height / 2;
            current = new Cell(index, x, y, cellW, cellH);
            cells.add(current);

            index = 1;
            x = 0f;
            y = height / 2;
            cellW = unitW;
            cellH = height / 2;
            current = new Cell(index, x, y, cellW, cellH);
            cells.add(current);

            index = 2;
            x = unitW;
            y = 0f;
            cellW = unitW;
            cellH = unitH;
            current = new Cell(index, x, y, cellW, cellH);
            cells.add(current);

            index = 3;
            x = unitW;
            y = unitH;
            cellW = unitW;
            cellH = unitH;
            current = new Cell(index, x, y, cellW, cellH);
            cells.add(current);

            index = 4;
            x = unitW;
            y = unitH * 2;
            cellW = unitW;
            cellH = unitH;
            current = new Cell(index, x, y, cellW, cellH);
            cells.add(current);

            return cells;
        }
        //[1, 1, 2], 左1右1占位上2
        if(spec == 7){
            // Layout 7 is layout 6 mirrored left to right. Indices 0 and 1 are the right-hand
            // halves at x = unitW, and indices 2 to 4 are the left-hand thirds at x = 0. Index
            // order therefore starts on the right column here.
            unitW = width / 2f;
            unitH = height / 3f;

            index = 0;
            x = unitW;
            y = 0f;
            cellW = unitW;
            cellH = height / 2f;
            current = new Cell(index, x, y, cellW, cellH);
            cells.add(current);

            index = 1;
            x = unitW;
            y = height / 2f;
            cellW = unitW;
            cellH = height / 2f;
            current = new Cell(index, x, y, cellW, cellH);
            cells.add(current);

            index = 2;
            x = 0f;
            y = 0f;
            cellW = unitW;
            cellH = unitH;
            current = new Cell(index, x, y, cellW, cellH);
            cells.add(current);

            index = 3;
            x = 0f;
            y = unitH;
            cellW = unitW;
            cellH = unitH;
            current = new Cell(index, x, y, cellW, cellH);
            cells.add(current);

            index = 4;
            x = 0f;
            y = unitH * 2;
            cellW = unitW;
            cellH = unitH;
            current = new Cell(index, x, y, cellW, cellH);
            cells.add(current);

            return cells;
        }
        //[2, 2], 上左2占位下右2
        if(spec == 8){
            // Layout 8, with width 900 and height 800: cells 0 and 1 are the top halves, 450x400
            // at (0,0) and (450,0). The bottom row ignores unitW: cells 2 to 4 are 300x400 at x 0,
            // 300 and 600, with y 400.
            unitW = width / 2f;
            unitH = height / 2f;

            index = 0;
            x = 0f;
            y = 0f;
            cellW = unitW;
            cellH = unitH;
            current = new Cell(index, x, y, cellW, cellH);
            cells.add(current);

            index = 1;
            x = unitW;
            y = 0f;
            cellW = unitW;
            cellH = unitH;
            current = new Cell(index, x, y, cellW, cellH);
            cells.add(current);

            index = 2;
            x = 0f;
            y = unitH;
            cellW = width / 3f;
            cellH = unitH;
            current = new Cell(index, x, y, cellW, cellH);
            cells.add(current);

            index = 3;
            x = width / 3f;
            y = unitH;
            cellW = width / 3f;
            cellH = unitH;
            current = new Cell(index, x, y, cellW, cellH);
            cells.add(current);

            index = 4;
            x = width / 3f * 2;
            y = unitH;
            cellW = width / 3f;
            cellH = unitH;
            current = new Cell(index, x, y, cellW, cellH);
            cells.add(current);

            return cells;
        }
        //上3下2
        if(spec == 9){
            // Layout 9 is layout 8 flipped top to bottom. Indices 0 and 1 are the two halves at y
            // = unitH, and indices 2 to 4 are the three thirds at y = 0. Index order therefore
            // starts on the lower row.
            unitW = width / 2f;
            unitH = height / 2f;

            index = 0;
            x = 0f;
            y = unitH;
            cellW = unitW;
            cellH = unitH;
            current = new Cell(index, x, y, cellW, cellH);
            cells.add(current);

            index = 1;
            x = unitW;
            y = unitH;
            cellW = unitW;
            cellH = unitH;
            current = new Cell(index, x, y, cellW, cellH);
            cells.add(current);

            index = 2;
            x = 0f;
            y = 0f;
            cellW = width / 3f;
            cellH = unitH;
            current = new Cell(index, x, y, cellW, cellH);
            cells.add(current);

            index = 3;
            x = width / 3f;
            y = 0f;
            cellW = width / 3f;
            cellH = unitH;
            current = new Cell(index, x, y, cellW, cellH);
            cells.add(current);

            index = 4;
            x = width / 3f * 2f;
            y = 0f;
            cellW = width / 3f;
            cellH = unitH;
            current = new Cell(index, x, y, cellW, cellH);
            cells.add(current);

            return cells;
        }
        //左1整列, 右4
        if(spec == 10){
            // Layout 10, with width 800 and height 1000: cell 0 is the full-height left column,
            // 400x1000. Cells 1 to 4 are 400x250 quarters at x 400.
            unitW = width / 2f;
            unitH = height / 4f;

            index = 0;
            x = 0f;
            y = 0f;
            cellW = unitW;
            cellH = height;
            current = new Cell(index, x, y, cellW, cellH);
            cells.add(current);

            index = 1;
            x = unitW;
            y = 0f;
            cellW = unitW;
            cellH = unitH;
            current = new Cell(index, x, y, cellW, cellH);
            cells.add(current);

            index = 2;
            x = unitW;
            y = unitH;
            cellW = unitW;
            cellH = unitH;
            current = new Cell(index, x, y, cellW, cellH);
            cells.add(current);

            index = 3;
            x = unitW;
            // height / 2f equals 2 * unitH, and later height - unitH equals 3 * unitH. In the
            // example these give y values 500 and 750, so the four right-hand cells at y 0, 250,
            // 500 and 750 still tile the column exactly.
            y = height / 2f;
            cellW = unitW;
            cellH = unitH;
            current = new Cell(index, x, y, cellW, cellH);
            cells.add(current);

            index = 4;
            x = unitW;
            y = height - unitH;
            cellW = unitW;
            cellH = unitH;
            current = new Cell(index, x, y, cellW, cellH);
            cells.add(current);

            return cells;
        }
        //左4, 右1整列
        if(spec == 11){
            // Layout 11 is layout 10 mirrored. Indices 0 to 3 are the left-hand quarters at y 0,
            // unitH, height/2 and height - unitH. Index 4 is the full-height column at x = unitW.
            unitW = width / 2f;
            unitH = height / 4f;

            index = 0;
            x = 0f;
            y = 0f;
            cellW = unitW;
            cellH = unitH;
            current = new Cell(index, x, y, cellW, cellH);
            cells.add(current);

            index = 1;
            x = 0f;
            y = unitH;
            cellW = unitW;
            cellH = unitH;
            current = new Cell(index, x, y, cellW, cellH);
            cells.add(current);

            index = 2;
            x = 0f;
            y = height / 2f;
            cellW = unitW;
            cellH = unitH;
            current = new Cell(index, x, y, cellW, cellH);
            cells.add(current);

            index = 3;
            x = 0;
            y = height - unitH;
            cellW = unitW;
            cellH = unitH;
            current = new Cell(index, x, y, cellW, cellH);
            cells.add(current);

            index = 4;
            x = unitW;
            y = 0;
            cellW = unitW;
            cellH = height;
            current = new Cell(index, x, y, cellW, cellH);
            cells.add(current);

            return cells;
        }
        //[1, 2, 1], 左1占位下1, 2倍高度
        if(spec == 12){
            // Layout 12, with width 800 and height 900: cell 0 is 400x300 at the origin. Cell 1
            // takes the remaining two thirds of the left column, 400x600 at (0,300). Cells 2 to 4
            // are 400x300 thirds at x 400.
            unitW = width / 2f;
            unitH = height / 3f;

            index = 0;
            x = 0f;
            y = 0f;
            cellW = unitW;
            cellH = unitH;
            current = new Cell(index, x, y, cellW, cellH);
            cells.add(current);

            index = 1;
            x = 0f;
            y = unitH;
            cellW = unitW;
            cellH = unitH * 2;
            current = new Cell(index, x, y, cellW, cellH);
            cells.add(current);

            index = 2;
            x = unitW;
            y = 0f;
            cellW = unitW;
            cellH = unitH;
            current = new Cell(index, x, y, cellW, cellH);
            cells.add(current);

            index = 3;
            x = unitW;
            y = unitH;
            cellW = unitW;
            cellH = unitH;
            current = new Cell(index, x, y, cellW, cellH);
            cells.add(current);

            index = 4;
            x = unitW;
            y = height - unitH;
            cellW = unitW;
            cellH = unitH;
            current = new Cell(index, x, y, cellW, cellH);
            cells.add(current);

            return cells;
        }
        //四宫格, 中间心形
        if(spec == 13){
            // Layouts 13, 14 and 15 share the same four quadrant cells, in reading order. They
            // differ only in the centred fifth cell, which overlaps all four quadrants.
            unitW = width / 2f;
            unitH = height / 2f;

            index = 0;
            x = 0f;
            y = 0f;
            cellW = unitW;
            cellH = unitH;
            current = new Cell(index, x, y, cellW, cellH);
            cells.add(current);

            index = 1;
            x = unitW;
            y = 0f;
            cellW = unitW;
            cellH = unitH;
            current = new Cell(index, x, y, cellW, cellH);
            cells.add(current);

            index = 2;
            x = 0f;
            y = unitH;
            cellW = unitW;
            cellH = unitH;
            current = new Cell(index, x, y, cellW, cellH);
            cells.add(current);

            index = 3;
            x = unitW;
            y = unitH;
            cellW = unitW;
            cellH = unitH;
            current = new Cell(index, x, y, cellW, cellH);
            cells.add(current);

            index = 4;
            // The heart cell is four fifths of the canvas on each axis and is centred by splitting
            // the leftover space evenly. With width 1000 and height 800, it is 800x640 at
            // ((1000-800)/2, (800-640)/2) = (100, 80). It is the only cell in this layout made
            // non-rotatable.
            cellW = width / 5f * 4;
            cellH = height / 5f * 4;
            x = (width - cellW) / 2;
            y = (height - cellH) / 2;
            current = new Cell(index, x, y, cellW, cellH);
            current.setRotatable(false);
            current.setShape(StickerShape.HEART);
            cells.add(current);

            return cells;
        }
        //四宫格, 中间矩形
        if(spec == 14){
            unitW = width / 2f;
            unitH = height / 2f;

            index = 0;
            x = 0f;
            y = 0f;
            cellW = unitW;
            cellH = unitH;
            current = new Cell(index, x, y, cellW, cellH);
            cells.add(current);

            index = 1;
            x = unitW;
            y = 0f;
            cellW = unitW;
            cellH = unitH;
            current = new Cell(index, x, y, cellW, cellH);
            cells.add(current);

            index = 2;
            x = 0f;
            y = unitH;
            cellW = unitW;
            cellH = unitH;
            current = new Cell(index, x, y, cellW, cellH);
            cells.add(current);

            index = 3;
            x = unitW;
            y = unitH;
            cellW = unitW;
            cellH = unitH;
            current = new Cell(index, x, y, cellW, cellH);
            cells.add(current);

            index = 4;
            // The centre rectangle is half the canvas on each axis. With width 1000 and height 800
            // it is 500x400 at (250, 200), exactly the area where the four quadrants meet. Its
            // rotation setting is left unchanged.
            cellW = width / 2f;
            cellH = height / 2f;
            x = (width - cellW) / 2;
            y = (height - cellH) / 2;
            current = new Cell(index, x, y, cellW, cellH);
            current.setShape(StickerShape.RECT);
            cells.add(current);

            return cells;
        }
        //四宫格, 中间圆形
        if(spec == 15){
            unitW = width / 2f;
            unitH = height / 2f;

            index = 0;
            x = 0f;
            y = 0f;
            cellW = unitW;
            cellH = unitH;
            current = new Cell(index, x, y, cellW, cellH);
            cells.add(current);

            index = 1;
            x = unitW;
            y = 0f;
            cellW = unitW;
            cellH = unitH;
            current = new Cell(index, x, y, cellW, cellH);
            cells.add(current);

            index = 2;
            x = 0f;
            y = unitH;
            cellW = unitW;
            cellH = unitH;
            current = new Cell(index, x, y, cellW, cellH);
            cells.add(current);

            index = 3;
            x = unitW;
            y = unitH;
            cellW = unitW;
            cellH = unitH;
            current = new Cell(index, x, y, cellW, cellH);
            cells.add(current);

            index = 4;
            // The circle cell is three fifths of the canvas. With width 1000 and height 800 it is
            // 600x480 at ((1000-600)/2, (800-480)/2) = (200, 160).
            cellW = width / 5f * 3;
            cellH = height / 5f * 3;
            x = (width - cellW) / 2;
            y = (height - cellH) / 2;
            current = new Cell(index, x, y, cellW, cellH);
            current.setShape(StickerShape.CIRCLE);
            cells.add(current);

            return cells;
        }
        //全不规则裁剪/1
        if(spec == 16){
            // Layout 16, with width and height 900: cells 0 and 2 are full-width strips, 900x300,
            // at y 0 and y 600. Cells 1 and 3 are full-height strips, 300x900, at x 600 and x 0.
            // Cell 4 is the 300x300 centre at (300,300). The strips' rectangles overlap in each
            // corner square, and every cell gets its own path shape, which decides what part of
            // its rectangle it shows.
            unitW = width / 3f;
            unitH = height / 3f;

            index = 0;
            x = 0f;
            y = 0f;
            cellW = width;
            cellH = unitH;
            current = new Cell(index, x, y, cellW, cellH);
            current.setShape(StickerShape.PATH_5_1);
            cells.add(current);

            index = 1;
            x = unitW * 2f;
            y = 0f;
            cellW = unitW;
            cellH = height;
            current = new Cell(index, x, y, cellW, cellH);
            current.setShape(StickerShape.PATH_5_2);
            cells.add(current);

            index = 2;
            x = 0f;
            y = unitH * 2;
            cellW = width;
            cellH = unitH;
            current = new Cell(index, x, y, cellW, cellH);
            current.setShape(StickerShape.PATH_5_3);
            cells.add(current);

            index = 3;
            x = 0f;
            y = 0f;
            cellW = unitW;
            cellH = height;
            current = new Cell(index, x, y, cellW, cellH);
            current.setShape(StickerShape.PATH_5_4);
            cells.add(current);

            index = 4;
            x = unitW;
            y = unitH;
            cellW = unitW;
            cellH = unitH;
            current = new Cell(index, x, y, cellW, cellH);
            current.setShape(StickerShape.PATH_5_5);
            cells.add(current);

            return cells;
        }
        //全不规则裁剪/2
        if(spec == 17){
            // Layout 17, with width and height 900, sets every cell non-rotatable before giving it
            // a shape. Cell 0 is 600x600 at the origin, and cell 1 is 300x300 at (600,0). Cell 2
            // is 600x600 at (300,300), and cell 3 is 300x300 at (0,600). Cells 0 and 2 both cover
            // the centre square, and cell 4 occupies that same square with its own shape.
            unitW = width / 3f;
            unitH = height / 3f;

            index = 0;
            x = 0f;
            y = 0f;
            cellW = unitW * 2f;
            cellH = unitH * 2f;
            current = new Cell(index, x, y, cellW, cellH);
            current.setRotatable(false);
            current.setShape(StickerShape.PATH_RECT);
            cells.add(current);

            index = 1;
            x = unitW * 2f;
            y = 0f;
            cellW = unitW;
            cellH = unitH;
            current = new Cell(index, x, y, cellW, cellH);
            current.setRotatable(false);
            current.setShape(StickerShape.PATH_RECT);
            cells.add(current);

            index = 2;
            x = unitW;
            y = unitH;
            cellW = unitW * 2f;
            cellH = unitH * 2f;
            current = new Cell(index, x, y, cellW, cellH);
            current.setRotatable(false);
            current.setShape(StickerShape.PATH_RECT);
            cells.add(current);

            index = 3;
            x = 0f;
            y = unitH * 2;
            cellW = unitW;
            cellH = unitH;
            current = new Cell(index, x, y, cellW, cellH);
            current.setRotatable(false);
            current.setShape(StickerShape.PATH_RECT);
            cells.add(current);

            index = 4;
            x = unitW;
            y = unitH;
            cellW = unitW;
            cellH = unitH;
            current = new Cell(index, x, y, cellW, cellH);
            current.setRotatable(false);
            current.setShape(StickerShape.PATH_5_55);
            cells.add(current);

            return cells;
        }
        //全不规则裁剪/3
        if(spec == 18){
            // Layout 18 is layout 17 mirrored left to right. With width and height 900, cell 0 is
            // 300x300 at the origin, cell 1 is 600x600 at (300,0) and cell 2 is 300x300 at
            // (600,600). Cell 3 is 600x600 at (0,300), and cell 4 again takes the centre square
            // (300,300) with its own shape. Here the shape is set before rotation is disabled.
            unitW = width / 3f;
            unitH = height / 3f;

            index = 0;
            x = 0f;
            y = 0f;
            cellW = unitW;
            cellH = unitH;
            current = new Cell(index, x, y, cellW, cellH);
            current.setShape(StickerShape.PATH_RECT);
            current.setRotatable(false);
            cells.add(current);

            index = 1;
            x = unitW;
            y = 0f;
            cellW = unitW * 2f;
            cellH = unitH * 2f;
            current = new Cell(index, x, y, cellW, cellH);
            current.setShape(StickerShape.PATH_RECT);
            current.setRotatable(false);
            cells.add(current);

            index = 2;
            x = unitW * 2f;
            y = unitH * 2f;
            cellW = unitW;
            cellH = unitH;
            current = new Cell(index, x, y, cellW, cellH);
            current.setShape(StickerShape.PATH_RECT);
            current.setRotatable(false);
            cells.add(current);

            index = 3;
            x = 0f;
            y = unitH;
            cellW = unitW * 2f;
            cellH = unitH * 2f;
            current = new Cell(index, x, y, cellW, cellH);
            current.setShape(StickerShape.PATH_RECT);
            current.setRotatable(false);
            cells.add(current);

            index = 4;
            x = unitW;
            y = unitH;
            cellW = unitW;
            cellH = unitH;
            current = new Cell(index, x, y, cellW, cellH);
            current.setShape(StickerShape.PATH_5_66);
            current.setRotatable(false);
            cells.add(current);

            return cells;
        }
        //全不规则裁剪/4
        if(spec == 19){
            // Layout 19 lists the quadrants going round the square: index 0 at (0,0), 1 at
            // (unitW,0), 2 at (unitW,unitH) and 3 at (0,unitH). Indices 0 to 2 use RECT, while
            // index 3 uses PATH_RECT. Every cell is made non-rotatable.
            unitW = width / 2f;
            unitH = height / 2f;

            index = 0;
            x = 0f;
            y = 0f;
            cellW = unitW;
            cellH = unitH;
            current = new Cell(index, x, y, cellW, cellH);
            current.setShape(StickerShape.RECT);
            current.setRotatable(false);
            cells.add(current);

            index = 1;
            x = unitW;
            y = 0f;
            cellW = unitW;
            cellH = unitH;
            current = new Cell(index, x, y, cellW, cellH);
            current.setShape(StickerShape.RECT);
            current.setRotatable(false);
            cells.add(current);

            index = 2;
            x = unitW;
            y = unitH;
            cellW = unitW;
            cellH = unitH;
            current = new Cell(index, x, y, cellW, cellH);
            current.setShape(StickerShape.RECT);
            current.setRotatable(false);
            cells.add(current);

            index = 3;
            x = 0f;
            y = unitH;
            cellW = unitW;
            cellH = unitH;
            current = new Cell(index, x, y, cellW, cellH);
            current.setShape(StickerShape.PATH_RECT);
            current.setRotatable(false);
            cells.add(current);

            index = 4;
            x = 0f;
            y = 0f;
            // The last cell's rectangle is the entire canvas, so it overlaps all four quadrants.
            // Its path shape determines which part of that area it actually uses.
            cellW = width;
            cellH = height;
            current = new Cell(index, x, y, cellW, cellH);
            current.setShape(StickerShape.PATH_5_6);
            current.setRotatable(false);
            cells.add(current);

            return cells;
        }
        //全不规则裁剪/5
        if(spec == 20){
            // Layout 20 uses the same quadrant order as layout 19 and gives all four quadrants the
            // RECT shape. Unlike layout 19, it never calls setRotatable, so rotation stays at the
            // Cell default.
            unitW = width / 2f;
            unitH = height / 2f;

            index = 0;
            x = 0f;
            y = 0f;
            cellW = unitW;
            cellH = unitH;
            current = new Cell(index, x, y, cellW, cellH);
            current.setShape(StickerShape.RECT);
            cells.add(current);

            index = 1;
            x = unitW;
            y = 0f;
            cellW = unitW;
            cellH = unitH;
            current = new Cell(index, x, y, cellW, cellH);
            current.setShape(StickerShape.RECT);
            cells.add(current);

            index = 2;
            x = unitW;
            y = unitH;
            cellW = unitW;
            cellH = unitH;
            current = new Cell(index, x, y, cellW, cellH);
            current.setShape(StickerShape.RECT);
            cells.add(current);

            index = 3;
            x = 0f;
            y = unitH;
            cellW = unitW;
            cellH = unitH;
            current = new Cell(index, x, y, cellW, cellH);
            current.setShape(StickerShape.RECT);
            cells.add(current);

            // Cells 0 to 3 were already built from the halves, so switching to quarter units here
            // affects only cell 4. That cell gets the centre box (width/4, height/4) of size
            // width/2 by height/2. For an 800x600 canvas this is 400x300 at (200,150), the same
            // box as the centre cell of layout 14.
            unitW = width / 4f;
            unitH = height / 4f;

            index = 4;
            x = unitW;
            y = unitH;
            cellW = unitW * 2f;
            cellH = unitH * 2f;
            current = new Cell(index, x, y, cellW, cellH);
            current.setShape(StickerShape.PATH_5_7);
            cells.add(current);

            return cells;
        }
        //全不规则裁剪/6
        if(spec == 21){
            // Layout 21 works in quarter units. With width and height 800, unitW is 200. Cell 0 is
            // 600x400 at (0,0), cell 1 is 400x600 at (400,0) and cell 2 is 600x400 at (200,400).
            // Cell 3 is 400x600 at (0,200), and cell 4 is 400x400 at (200,200). Each of cells 0 to
            // 3 reaches a different corner, and all four overlap the centre box taken by cell 4.
            unitW = width / 4f;
            unitH = height / 4f;

            index = 0;
            x = 0f;
            y = 0f;
            cellW = unitW * 3f;
            cellH = unitH * 2f;
            current = new Cell(index, x, y, cellW, cellH);
            current.setShape(StickerShape.PATH_5_8);
            cells.add(current);

            index = 1;
            x = unitW * 2f;
            y = 0f;
            cellW = unitW * 2f;
            cellH = unitH * 3f;
            current = new Cell(index, x, y, cellW, cellH);
            current.setShape(StickerShape.PATH_5_9);
            cells.add(current);

            index = 2;
            x = unitW;
            y = unitH * 2f;
            cellW = unitW * 3f;
            cellH = unitH * 2f;
            current = new Cell(index, x, y, cellW, cellH);
            current.setShape(StickerShape.PATH_5_10);
            cells.add(current);

            index = 3;
            x = 0f;
            y = unitH;
            cellW = unitW * 2f;
            cellH = unitH * 3f;
            current = new Cell(index, x, y, cellW, cellH);
            current.setShape(StickerShape.PATH_5_11);
            cells.add(current);

            index = 4;
            x = unitW;
            y = unitH;
            cellW = unitW * 2f;
            cellH = unitH * 2f;
            current = new Cell(index, x, y, cellW, cellH);
            current.setShape(StickerShape.PATH_5_12);
            cells.add(current);

            return cells;
        }
        //全不规则裁剪/7
        if(spec == 22){
            // Layout 22 uses twelfths of the width and halves of the height. With width 1200,
            // unitW is 100. In the top row, cell 0 spans x 0 to 700 and cell 1 spans x 600 to
            // 1200, so they overlap by one unit. In the bottom row, cell 4 spans 0 to 400, cell 3
            // spans 300 to 900 and cell 2 spans 800 to 1200, so indices run right to left there.
            unitW = width / 12f;
            unitH = height / 2f;

            index = 0;
            x = 0f;
            y = 0f;
            cellW = unitW * 7f;
            cellH = unitH;
            current = new Cell(index, x, y, cellW, cellH);
            current.setShape(StickerShape.PATH_5_13);
            cells.add(current);

            index = 1;
            x = unitW * 6f;
            y = 0f;
            cellW = unitW * 6f;
            cellH = unitH;
            current = new Cell(index, x, y, cellW, cellH);
            current.setShape(StickerShape.PATH_5_14);
            cells.add(current);

            index = 2;
            x = unitW * 8f;
            y = unitH;
            cellW = unitW * 4f;
            cellH = unitH;
            current = new Cell(index, x, y, cellW, cellH);
            current.setShape(StickerShape.PATH_5_15);
            cells.add(current);

            index = 3;
            x = unitW * 3f;
            y = unitH;
            cellW = unitW * 6f;
            cellH = unitH;
            current = new Cell(index, x, y, cellW, cellH);
            current.setShape(StickerShape.PATH_5_16);
            cells.add(current);

            index = 4;
            x = 0f;
            y = unitH;
            cellW = unitW * 4f;
            cellH = unitH;
            current = new Cell(index, x, y, cellW, cellH);
            current.setShape(StickerShape.PATH_5_17);
            cells.add(current);

            return cells;
        }
        //全不规则裁剪/8
        if(spec == 23){
            // Layout 23 uses twelfths of the width and thirds of the height. With width 1200 and
            // height 900, cell 0 spans x 0 to 500 and cell 1 spans 400 to 1200 in the top third.
            // Cell 2 fills the middle third across the full width. In the bottom third, cell 4
            // spans 0 to 800 and cell 3 spans 700 to 1200, each pair overlapping by one unit.
            unitW = width / 12f;
            unitH = height / 3f;

            index = 0;
            x = 0f;
            y = 0f;
            cellW = unitW * 5f;
            cellH = unitH;
            current = new Cell(index, x, y, cellW, cellH);
            current.setShape(StickerShape.PATH_5_18);
            cells.add(current);

            index = 1;
            x = unitW * 4f;
            y = 0f;
            cellW = unitW * 8f;
            cellH = unitH;
            current = new Cell(index, x, y, cellW, cellH);
            current.setShape(StickerShape.PATH_5_19);
            cells.add(current);

            index = 2;
            x = 0f;
            y = unitH;
            cellW = width;
            cellH = unitH;
            current = new Cell(index, x, y, cellW, cellH);
            current.setShape(StickerShape.PATH_RECT);
            cells.add(current);

            index = 3;
            x = unitW * 7f;
            y = unitH * 2f;
            cellW = unitW * 5f;
            cellH = unitH;
            current = new Cell(index, x, y, cellW, cellH);
            current.setShape(StickerShape.PATH_5_21);
            cells.add(current);

            index = 4;
            x = 0f;
            y = unitH * 2f;
            cellW = unitW * 8f;
            cellH = unitH;
            current = new Cell(index, x, y, cellW, cellH);
            current.setShape(StickerShape.PATH_5_22);
            cells.add(current);

            return cells;
        }

        //全不规则裁剪/9
        if(spec == 24){
            // Layout 24 puts the four quadrants in reading order and sets no shape on them. The
            // centre cell built afterwards overlaps all of them.
            unitW = width / 2f;
            unitH = height / 2f;

            index = 0;
            x = 0f;
            y = 0f;
            cellW = unitW;
            cellH = unitH;
            current = new Cell(index, x, y, cellW, cellH);
            cells.add(current);

            index = 1;
            x = unitW;
            y = 0f;
            cellW = unitW;
            cellH = unitH;
            current = new Cell(index, x, y, cellW, cellH);
            cells.add(current);

            index = 2;
            x = 0f;
            y = unitH;
            cellW = unitW;
            cellH = unitH;
            current = new Cell(index, x, y, cellW, cellH);
            cells.add(current);

            index = 3;
            x = unitW;
            y = unitH;
            cellW = unitW;
            cellH = unitH;
            current = new Cell(index, x, y, cellW, cellH);
            cells.add(current);

            // Switches to sevenths after the quadrants are built, so only cell 4 uses these units.
            // The cell is four sevenths of each axis and is centred by subtracting half its size
            // from the canvas midpoint. With width 700 and height 1400, it is 400x800 at (350-200,
            // 700-400) = (150, 300).
            unitW = width / 7f;
            unitH = height / 7f;
            index = 4;
            cellW = unitW * 4f;
            cellH = unitH * 4f;
            x = width / 2f - cellW / 2f;
            y = height / 2f - cellH / 2f;
            current = new Cell(index, x, y, cellW, cellH);
            current.setShape(StickerShape.PATH_5_23);
            cells.add(current);

            return cells;
        }

        // Reached only when spec is outside 1 to 24, including zero and negative numbers. The
        // cells list was already cleared above, so a list kept from an earlier call is now empty,
        // and callers get null instead of a list.
        return null;
    }
}
