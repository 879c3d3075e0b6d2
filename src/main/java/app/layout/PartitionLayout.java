/*
 * Splits a width-by-height canvas into four cells using one of 22 numbered templates and returns
 * them as a list. The constructor only passes the size to LayoutBase. buildLayout reuses inherited
 * fields as scratch: it clears the inherited cells list, picks a grid unit by dividing width and
 * height, and for each cell writes index, cellX, cellY, cellW and cellH, then builds a Cell from
 * them and appends it. Templates 13 to 22 produce overlapping rectangles and attach a StickerShape
 * to some or all cells. The returned list is the inherited cells field itself, so the next call on
 * the same object clears it.
 */
package app.layout;

import java.util.ArrayList;

/**
 * 拼图布局
 */
public class PartitionLayout extends LayoutBase {

    /**
     * Passes the canvas size up to LayoutBase and does nothing else; no cells exist until
     * buildLayout is called.
     */
    public PartitionLayout(float width, float height) {
        super(width, height);
    }

    /**
     * 按模板编号生成四个格子，未知编号返回 null
     */
    @Override
    public ArrayList<Cell> buildLayout(int cellNum) {
        // Clearing first means every call starts from an empty list, even when cellNum is unknown:
        // the null branch still leaves the cells field emptied. Because the same list object is
        // returned each time, a caller holding an earlier result sees it cleared and refilled by
        // this call.
        cells.clear();
        // cellNum picks a template, not a cell count: every branch below yields exactly four
        // cells. Branches are tested in order from 1 upward, and the first match wins.
        if (cellNum == 1) {
            // Template 1 makes four full-height vertical strips side by side. With width 800 and
            // height 600, unitWidth is 200, and the strips start at x 0, 200, 400 and 600, each
            // 200 by 600.
            unitWidth = width / 4;
            // unitHeight is not used by this template. Setting it to 0.0f means that after the
            // call the field reads 0 rather than a previous template's value.
            unitHeight = 0.0f;
            index = 0;
            cellX = 0.0f;
            cellY = 0.0f;
            cellW = unitWidth;
            cellH = height;
            // Cell takes the index, then x, y, width and height, in that order. The same five
            // scratch fields feed every Cell call in this method, so each must be assigned before
            // the constructor runs, or the cell silently gets the previous cell's value.
            cell = new Cell(index, cellX, cellY, cellW, cellH);
            cells.add(cell);
            cellX = unitWidth;
            index = 1;
            cellY = 0.0f;
            cellW = unitWidth;
            cellH = height;
            cell = new Cell(index, cellX, cellY, cellW, cellH);
            cells.add(cell);
            cellX = unitWidth * 2;
            index = 2;
            cellY = 0.0f;
            cellW = unitWidth;
            cellH = height;
            cell = new Cell(index, cellX, cellY, cellW, cellH);
            cells.add(cell);
            cellX = unitWidth * 3;
            index = 3;
            cellY = 0.0f;
            cellW = unitWidth;
            cellH = height;
            cell = new Cell(index, cellX, cellY, cellW, cellH);
            cells.add(cell);
        } else if (cellNum == 2) {
            // Template 2 is a 2 by 2 grid of equal quarters, indexed row by row: 0 top-left, 1
            // top-right, 2 bottom-left, 3 bottom-right. With 800 by 600, each cell is 400 by 300.
            unitWidth = width / 2;
            unitHeight = height / 2;
            index = 0;
            cellX = 0.0f;
            cellY = 0.0f;
            cellW = unitWidth;
            cellH = unitHeight;
            cell = new Cell(index, cellX, cellY, cellW, cellH);
            cells.add(cell);
            cellX = unitWidth;
            index = 1;
            cellY = 0.0f;
            cellW = unitWidth;
            cellH = unitHeight;
            cell = new Cell(index, cellX, cellY, cellW, cellH);
            cells.add(cell);
            cellX = 0.0f;
            cellY = unitHeight;
            index = 2;
            cellW = unitWidth;
            cellH = unitHeight;
            cell = new Cell(index, cellX, cellY, cellW, cellH);
            cells.add(cell);
            cellX = unitWidth;
            cellY = unitHeight;
            index = 3;
            cellW = unitWidth;
            cellH = unitHeight;
            cell = new Cell(index, cellX, cellY, cellW, cellH);
            cells.add(cell);
        } else if (cellNum == 3) {
            // Template 3 splits the left half into three stacked cells, indexes 0 to 2 from top to
            // bottom, each height/3 tall. Index 3 fills the whole right half at full height. With
            // height 600, the left cells start at y 0, 200 and 400.
            unitWidth = width / 2;
            unitHeight = height / 3;
            index = 0;
            cellX = 0.0f;
            cellY = 0.0f;
            cellW = unitWidth;
            cellH = unitHeight;
            cell = new Cell(index, cellX, cellY, cellW, cellH);
            cells.add(cell);
            cellX = 0.0f;
            cellY = unitHeight;
            index = 1;
            cellW = unitWidth;
            cellH = unitHeight;
            cell = new Cell(index, cellX, cellY, cellW, cellH);
            cells.add(cell);
            cellX = 0.0f;
            cellY = unitHeight * 2;
            index = 2;
            cellW = unitWidth;
            cellH = unitHeight;
            cell = new Cell(index, cellX, cellY, cellW, cellH);
            cells.add(cell);
            cellX = unitWidth;
            index = 3;
            cellY = 0.0f;
            cellW = unitWidth;
            cellH = height;
            cell = new Cell(index, cellX, cellY, cellW, cellH);
            cells.add(cell);
        } else if (cellNum == 4) {
            // Template 4 mirrors template 3. Index 0 is the full-height left half, and the right
            // half holds three stacked cells, 1 to 3 from top to bottom, each height/3 tall.
            unitWidth = width / 2;
            unitHeight = height / 3;
            index = 0;
            cellX = 0.0f;
            cellY = 0.0f;
            cellW = unitWidth;
            cellH = height;
            cell = new Cell(index, cellX, cellY, cellW, cellH);
            cells.add(cell);
            cellX = unitWidth;
            index = 1;
            cellY = 0.0f;
            cellW = unitWidth;
            cellH = unitHeight;
            cell = new Cell(index, cellX, cellY, cellW, cellH);
            cells.add(cell);
            cellX = unitWidth;
            cellY = unitHeight;
            index = 2;
            cellW = unitWidth;
            cellH = unitHeight;
            cell = new Cell(index, cellX, cellY, cellW, cellH);
            cells.add(cell);
            cellX = unitWidth;
            cellY = unitHeight * 2;
            index = 3;
            cellW = unitWidth;
            cellH = unitHeight;
            cell = new Cell(index, cellX, cellY, cellW, cellH);
            cells.add(cell);
        } else if (cellNum == 5) {
            // Template 5 puts a full-width banner over the top half as index 0, and splits the
            // bottom half into three equal columns, 1 to 3, at x 0, width/3 and 2·width/3. The
            // banner uses width directly while the columns use multiples of width/3. So the bottom
            // row's right edge matches width only up to float rounding; for example, width 100
            // gives a unitWidth of about 33.33.
            unitWidth = width / 3;
            unitHeight = height / 2;
            index = 0;
            cellX = 0.0f;
            cellY = 0.0f;
            cellW = width;
            cellH = unitHeight;
            cell = new Cell(index, cellX, cellY, cellW, cellH);
            cells.add(cell);
            cellX = 0.0f;
            cellY = unitHeight;
            index = 1;
            cellW = unitWidth;
            cellH = unitHeight;
            cell = new Cell(index, cellX, cellY, cellW, cellH);
            cells.add(cell);
            cellX = unitWidth;
            cellY = unitHeight;
            index = 2;
            cellW = unitWidth;
            cellH = unitHeight;
            cell = new Cell(index, cellX, cellY, cellW, cellH);
            cells.add(cell);
            cellX = unitWidth * 2;
            cellY = unitHeight;
            index = 3;
            cellW = unitWidth;
            cellH = unitHeight;
            cell = new Cell(index, cellX, cellY, cellW, cellH);
            cells.add(cell);
        } else if (cellNum == 6) {
            // Template 6 is the vertical mirror of template 5. Index 0 is still the full-width
            // banner, but it sits over the bottom half at y = height/2, and columns 1 to 3 fill
            // the top half. Here index 0 is not the top-left cell.
            unitWidth = width / 3;
            unitHeight = height / 2;
            index = 0;
            cellX = 0.0f;
            cellY = unitHeight;
            cellW = width;
            cellH = unitHeight;
            cell = new Cell(index, cellX, cellY, cellW, cellH);
            cells.add(cell);
            cellX = 0.0f;
            cellY = 0.0f;
            index = 1;
            cellW = unitWidth;
            cellH = unitHeight;
            cell = new Cell(index, cellX, cellY, cellW, cellH);
            cells.add(cell);
            cellX = unitWidth;
            cellY = 0.0f;
            index = 2;
            cellW = unitWidth;
            cellH = unitHeight;
            cell = new Cell(index, cellX, cellY, cellW, cellH);
            cells.add(cell);
            cellX = unitWidth * 2;
            cellY = 0.0f;
            index = 3;
            cellW = unitWidth;
            cellH = unitHeight;
            cell = new Cell(index, cellX, cellY, cellW, cellH);
            cells.add(cell);
        } else if (cellNum == 7) {
            // Template 7 uses three rows of height/3. Index 0 is the full-width top row, indexes 1
            // and 2 split the middle row into left and right halves, and index 3 is the full-width
            // bottom row. With 800 by 600, the rows start at y 0, 200 and 400, and the middle
            // cells are 400 wide.
            unitWidth = width / 2;
            unitHeight = height / 3;
            index = 0;
            cellX = 0.0f;
            cellY = 0.0f;
            cellW = width;
            cellH = unitHeight;
            cell = new Cell(index, cellX, cellY, cellW, cellH);
            cells.add(cell);
            cellX = 0.0f;
            cellY = unitHeight;
            index = 1;
            cellW = unitWidth;
            cellH = unitHeight;
            cell = new Cell(index, cellX, cellY, cellW, cellH);
            cells.add(cell);
            cellX = unitWidth;
            cellY = unitHeight;
            index = 2;
            cellW = unitWidth;
            cellH = unitHeight;
            cell = new Cell(index, cellX, cellY, cellW, cellH);
            cells.add(cell);
            cellX = 0.0f;
            cellY = unitHeight * 2;
            index = 3;
            cellW = width;
            cellH = unitHeight;
            cell = new Cell(index, cellX, cellY, cellW, cellH);
            cells.add(cell);
        } else if (cellNum == 8) {
            // Template 8 makes index 0 the left half of the top two thirds (height 2·height/3).
            // Indexes 1 and 2 stack in the right half of those rows, and index 3 is a full-width
            // strip along the bottom third. With 800 by 600, cell 0 is 400 by 400, cells 1 and 2
            // are 400 by 200 at y 0 and 200, and cell 3 starts at y 400.
            unitWidth = width / 2;
            unitHeight = height / 3;
            index = 0;
            cellX = 0.0f;
            cellY = 0.0f;
            cellW = unitWidth;
            cellH = unitHeight * 2;
            cell = new Cell(index, cellX, cellY, cellW, cellH);
            cells.add(cell);
            cellX = unitWidth;
            index = 1;
            cellY = 0.0f;
            cellW = unitWidth;
            cellH = unitHeight;
            cell = new Cell(index, cellX, cellY, cellW, cellH);
            cells.add(cell);
            cellX = unitWidth;
            cellY = unitHeight;
            index = 2;
            cellW = unitWidth;
            cellH = unitHeight;
            cell = new Cell(index, cellX, cellY, cellW, cellH);
            cells.add(cell);
            cellX = 0.0f;
            cellY = unitHeight * 2;
            index = 3;
            cellW = width;
            cellH = unitHeight;
            cell = new Cell(index, cellX, cellY, cellW, cellH);
            cells.add(cell);
        } else if (cellNum == 9) {
            // Template 9 uses two columns with staggered splits. The left column has a one-third
            // cell 0 on top and a two-thirds cell 1 below; the right column has a two-thirds cell
            // 2 on top and a one-third cell 3 below. Indexes run down the left column first, then
            // the right.
            unitWidth = width / 2;
            unitHeight = height / 3;
            index = 0;
            cellX = 0.0f;
            cellY = 0.0f;
            cellW = unitWidth;
            cellH = unitHeight;
            cell = new Cell(index, cellX, cellY, cellW, cellH);
            cells.add(cell);
            cellX = 0.0f;
            cellY = unitHeight;
            index = 1;
            cellW = unitWidth;
            cellH = unitHeight * 2;
            cell = new Cell(index, cellX, cellY, cellW, cellH);
            cells.add(cell);
            cellX = unitWidth;
            cellY = 0.0f;
            index = 2;
            cellW = unitWidth;
            cellH = unitHeight * 2;
            cell = new Cell(index, cellX, cellY, cellW, cellH);
            cells.add(cell);
            cellX = unitWidth;
            cellY = unitHeight * 2;
            index = 3;
            cellW = unitWidth;
            cellH = unitHeight;
            cell = new Cell(index, cellX, cellY, cellW, cellH);
            cells.add(cell);
        } else if (cellNum == 10) {
            // Template 10 uses 3 columns by 2 rows. The top row has cell 0, two columns wide,
            // followed by cell 1, one column wide. The bottom row reverses this: cell 2 is one
            // column, then cell 3 is two. With width 900, cell 0 is 600 wide, cell 1 starts at x
            // 600, and cell 3 starts at x 300.
            unitWidth = width / 3;
            unitHeight = height / 2;
            index = 0;
            cellX = 0.0f;
            cellY = 0.0f;
            cellW = unitWidth * 2;
            cellH = unitHeight;
            cell = new Cell(index, cellX, cellY, cellW, cellH);
            cells.add(cell);
            cellX = unitWidth * 2;
            index = 1;
            cellY = 0.0f;
            cellW = unitWidth;
            cellH = unitHeight;
            cell = new Cell(index, cellX, cellY, cellW, cellH);
            cells.add(cell);
            cellX = 0.0f;
            cellY = unitHeight;
            index = 2;
            cellW = unitWidth;
            cellH = unitHeight;
            cell = new Cell(index, cellX, cellY, cellW, cellH);
            cells.add(cell);
            cellX = unitWidth;
            cellY = unitHeight;
            index = 3;
            cellW = unitWidth * 2;
            cellH = unitHeight;
            cell = new Cell(index, cellX, cellY, cellW, cellH);
            cells.add(cell);
        } else if (cellNum == 11) {
            // Template 11 uses 3 by 3 units. The left two columns hold cell 0 (one row high) above
            // cell 1 (two rows high). The right column holds cell 2 (two rows high) above cell 3
            // (one row high). As a result, the two columns split at different heights: one third
            // on the left, two thirds on the right.
            unitWidth = width / 3;
            unitHeight = height / 3;
            index = 0;
            cellX = 0.0f;
            cellY = 0.0f;
            cellW = unitWidth * 2;
            cellH = unitHeight;
            cell = new Cell(index, cellX, cellY, cellW, cellH);
            cells.add(cell);
            cellX = 0.0f;
            cellY = unitHeight;
            index = 1;
            cellW = unitWidth * 2;
            cellH = unitHeight * 2;
            cell = new Cell(index, cellX, cellY, cellW, cellH);
            cells.add(cell);
            cellX = unitWidth * 2;
            cellY = 0.0f;
            index = 2;
            cellW = unitWidth;
            cellH = unitHeight * 2;
            cell = new Cell(index, cellX, cellY, cellW, cellH);
            cells.add(cell);
            cellX = unitWidth * 2;
            cellY = unitHeight * 2;
            index = 3;
            cellW = unitWidth;
            cellH = unitHeight;
            cell = new Cell(index, cellX, cellY, cellW, cellH);
            cells.add(cell);
        } else if (cellNum == 12) {
            // Template 12 uses 3 by 3 units. Cell 0 is the top-left unit, cell 1 is the 2 by 2
            // block to its right, cell 2 is the one-wide, two-high column under cell 0, and cell 3
            // is the two-wide strip under cell 1. Index order does not follow rows: cell 1 is at
            // the top, while cell 2 is lower left.
            unitWidth = width / 3;
            unitHeight = height / 3;
            index = 0;
            cellX = 0.0f;
            cellY = 0.0f;
            cellW = unitWidth;
            cellH = unitHeight;
            cell = new Cell(index, cellX, cellY, cellW, cellH);
            cells.add(cell);
            cellX = unitWidth;
            index = 1;
            cellY = 0.0f;
            cellW = unitWidth * 2;
            cellH = unitHeight * 2;
            cell = new Cell(index, cellX, cellY, cellW, cellH);
            cells.add(cell);
            cellX = 0.0f;
            cellY = unitHeight;
            index = 2;
            cellW = unitWidth;
            cellH = unitHeight * 2;
            cell = new Cell(index, cellX, cellY, cellW, cellH);
            cells.add(cell);
            cellX = unitWidth;
            cellY = unitHeight * 2;
            index = 3;
            cellW = unitWidth * 2;
            cellH = unitHeight;
            cell = new Cell(index, cellX, cellY, cellW, cellH);
            cells.add(cell);
        } else if (cellNum == 13) {
            // Template 13 uses an 8 by 8 unit grid, and its rectangles overlap. Cell 0 covers
            // units x 0–4, y 0–5, and cell 1 covers x 3–8, y 0–4, so they share a one-unit band.
            // Cells 2 (x 4–8, y 3–8) and 3 (x 0–5, y 4–8) overlap their neighbours by one unit in
            // the same way. With 800 by 800, cell 0 is 400 by 500, and cell 1 starts at x 300.
            unitWidth = width / 8;
            unitHeight = height / 8;
            index = 0;
            cellX = 0.0f;
            cellY = 0.0f;
            cellW = unitWidth * 4;
            cellH = unitHeight * 5;
            cell = new Cell(index, cellX, cellY, cellW, cellH);
            // From this template on, some cells get a StickerShape after construction. Each of the
            // four cells here receives a different PATH_4 value.
            cell.setShape(StickerShape.PATH_4_1);
            cells.add(cell);
            cellX = unitWidth * 3;
            index = 1;
            cellY = 0.0f;
            cellW = unitWidth * 5;
            cellH = unitHeight * 4;
            cell = new Cell(index, cellX, cellY, cellW, cellH);
            cell.setShape(StickerShape.PATH_4_2);
            cells.add(cell);
            cellX = unitWidth * 4;
            cellY = unitHeight * 3;
            index = 2;
            cellW = unitWidth * 4;
            cellH = unitHeight * 5;
            cell = new Cell(index, cellX, cellY, cellW, cellH);
            cell.setShape(StickerShape.PATH_4_3);
            cells.add(cell);
            cellX = 0.0f;
            cellY = unitHeight * 4;
            index = 3;
            cellW = unitWidth * 5;
            cellH = unitHeight * 4;
            cell = new Cell(index, cellX, cellY, cellW, cellH);
            cell.setShape(StickerShape.PATH_4_4);
            cells.add(cell);
        } else if (cellNum == 14) {
            // Template 14 uses a 6 by 6 unit grid with cells arranged around the centre point
            // (3,3): cell 0 at (0,0) is 4 by 3, cell 1 at (3,0) is 3 by 4, cell 2 at (2,3) is 4 by
            // 3, and cell 3 at (0,2) is 3 by 4. Each neighbouring pair overlaps by one unit. For
            // example, cells 0 and 1 share x 3–4, y 0–3, while cells 0 and 2 only touch along y 3.
            unitWidth = width / 6;
            unitHeight = height / 6;
            index = 0;
            cellX = 0.0f;
            cellY = 0.0f;
            cellW = unitWidth * 4;
            cellH = unitHeight * 3;
            cell = new Cell(index, cellX, cellY, cellW, cellH);
            cell.setShape(StickerShape.PATH_4_5);
            cells.add(cell);
            cellX = unitWidth * 3;
            index = 1;
            cellY = 0.0f;
            cellW = unitWidth * 3;
            cellH = unitHeight * 4;
            cell = new Cell(index, cellX, cellY, cellW, cellH);
            cell.setShape(StickerShape.PATH_4_6);
            cells.add(cell);
            cellX = unitWidth * 2;
            cellY = unitHeight * 3;
            index = 2;
            cellW = unitWidth * 4;
            cellH = unitHeight * 3;
            cell = new Cell(index, cellX, cellY, cellW, cellH);
            cell.setShape(StickerShape.PATH_4_7);
            cells.add(cell);
            cellX = 0.0f;
            cellY = unitHeight * 2;
            index = 3;
            cellW = unitWidth * 3;
            cellH = unitHeight * 4;
            cell = new Cell(index, cellX, cellY, cellW, cellH);
            cell.setShape(StickerShape.PATH_4_8);
            cells.add(cell);
        } else if (cellNum == 15) {
            // Template 15 uses 5 by 5 units. The large 3 by 3 cells, 0 (top-left) and 2
            // (bottom-right), overlap in the single unit square x 2–3, y 2–3. The 2 by 2 corner
            // cells, 1 (top-right) and 3 (bottom-left), only touch the large ones. Only cells 0
            // and 2 get setShape; cells 1 and 3 keep whatever shape a new Cell has.
            unitWidth = width / 5;
            unitHeight = height / 5;
            index = 0;
            cellX = 0.0f;
            cellY = 0.0f;
            cellW = unitWidth * 3;
            cellH = unitHeight * 3;
            cell = new Cell(index, cellX, cellY, cellW, cellH);
            cell.setShape(StickerShape.PATH_4_9);
            cells.add(cell);
            cellX = unitWidth * 3;
            index = 1;
            cellY = 0.0f;
            cellW = unitWidth * 2;
            cellH = unitHeight * 2;
            cell = new Cell(index, cellX, cellY, cellW, cellH);
            cells.add(cell);
            cellX = unitWidth * 2;
            cellY = unitHeight * 2;
            index = 2;
            cellW = unitWidth * 3;
            cellH = unitHeight * 3;
            cell = new Cell(index, cellX, cellY, cellW, cellH);
            cell.setShape(StickerShape.PATH_4_11);
            cells.add(cell);
            cellX = 0.0f;
            cellY = unitHeight * 3;
            index = 3;
            cellW = unitWidth * 2;
            cellH = unitHeight * 2;
            cell = new Cell(index, cellX, cellY, cellW, cellH);
            cells.add(cell);
        } else if (cellNum == 16) {
            // Template 16 mirrors template 15. The large 3 by 3 cells are 1 (top-right, x 2–5, y
            // 0–3) and 3 (bottom-left, x 0–3, y 2–5), and they overlap in the unit square x 2–3, y
            // 2–3. Cells 0 and 2 are plain 2 by 2 corners at top-left and bottom-right. Only cells
            // 1 and 3 get setShape.
            unitWidth = width / 5;
            unitHeight = height / 5;
            index = 0;
            cellX = 0.0f;
            cellY = 0.0f;
            cellW = unitWidth * 2;
            cellH = unitHeight * 2;
            cell = new Cell(index, cellX, cellY, cellW, cellH);
            cells.add(cell);
            cellX = unitWidth * 2;
            index = 1;
            cellY = 0.0f;
            cellW = unitWidth * 3;
            cellH = unitHeight * 3;
            cell = new Cell(index, cellX, cellY, cellW, cellH);
            cell.setShape(StickerShape.PATH_4_14);
            cells.add(cell);
            cellX = unitWidth * 3;
            cellY = unitHeight * 3;
            index = 2;
            cellW = unitWidth * 2;
            cellH = unitHeight * 2;
            cell = new Cell(index, cellX, cellY, cellW, cellH);
            cells.add(cell);
            cellX = 0.0f;
            cellY = unitHeight * 2;
            index = 3;
            cellW = unitWidth * 3;
            cellH = unitHeight * 3;
            cell = new Cell(index, cellX, cellY, cellW, cellH);
            cell.setShape(StickerShape.PATH_4_16);
            cells.add(cell);
        } else if (cellNum == 17) {
            // Template 17 makes cells 0 and 2 the left and right halves at full height, and cells
            // 1 and 3 the top and bottom halves at full width. Each rectangle overlaps two others
            // over a quarter of the canvas; for example, cells 0 and 1 both cover the top-left
            // quarter. All four cells get a shape.
            unitWidth = width / 2;
            unitHeight = height / 2;
            index = 0;
            cellX = 0.0f;
            cellY = 0.0f;
            cellW = unitWidth;
            cellH = height;
            cell = new Cell(index, cellX, cellY, cellW, cellH);
            cell.setShape(StickerShape.PATH_4_17);
            cells.add(cell);
            cellX = 0.0f;
            index = 1;
            cellY = 0.0f;
            cellW = width;
            cellH = unitHeight;
            cell = new Cell(index, cellX, cellY, cellW, cellH);
            cell.setShape(StickerShape.PATH_4_18);
            cells.add(cell);
            cellX = unitWidth;
            cellY = 0.0f;
            index = 2;
            cellW = unitWidth;
            cellH = height;
            cell = new Cell(index, cellX, cellY, cellW, cellH);
            cell.setShape(StickerShape.PATH_4_19);
            cells.add(cell);
            cellX = 0.0f;
            cellY = unitHeight;
            index = 3;
            cellW = width;
            cellH = unitHeight;
            cell = new Cell(index, cellX, cellY, cellW, cellH);
            cell.setShape(StickerShape.PATH_4_20);
            cells.add(cell);
        } else if (cellNum == 18) {
            // Template 18 uses 3 by 3 units: cell 0 at (0,0) is 2 by 2, cell 1 at (1,0) is 2 by 1,
            // cell 2 at (1,1) is 2 by 2, and cell 3 at (0,2) is 2 by 1. The centre unit, x 1–2, y
            // 1–2, lies in both cell 0 and cell 2. Cell 1 overlaps cell 0 on the unit x 1–2, y
            // 0–1.
            unitWidth = width / 3;
            unitHeight = height / 3;
            index = 0;
            cellX = 0.0f;
            cellY = 0.0f;
            cellW = unitWidth * 2;
            cellH = unitHeight * 2;
            cell = new Cell(index, cellX, cellY, cellW, cellH);
            cell.setShape(StickerShape.PATH_4_21);
            cells.add(cell);
            cellX = unitWidth;
            index = 1;
            cellY = 0.0f;
            cellW = unitWidth * 2;
            cellH = unitHeight;
            cell = new Cell(index, cellX, cellY, cellW, cellH);
            cell.setShape(StickerShape.PATH_4_22);
            cells.add(cell);
            cellX = unitWidth;
            cellY = unitHeight;
            index = 2;
            cellW = unitWidth * 2;
            cellH = unitHeight * 2;
            cell = new Cell(index, cellX, cellY, cellW, cellH);
            cell.setShape(StickerShape.PATH_4_23);
            cells.add(cell);
            cellX = 0.0f;
            cellY = unitHeight * 2;
            index = 3;
            cellW = unitWidth * 2;
            cellH = unitHeight;
            cell = new Cell(index, cellX, cellY, cellW, cellH);
            cell.setShape(StickerShape.PATH_4_24);
            cells.add(cell);
        } else if (cellNum == 19) {
            // Template 19 uses 3 by 3 units. Cells 0 and 2 are full height and two columns wide,
            // at x 0 and x width/3, so they overlap over the middle column. Cell 1 (top-left, 2 by
            // 1) lies entirely inside cell 0's rectangle, and cell 3 (bottom-right, 2 by 1, at
            // unit y 2) lies entirely inside cell 2's.
            unitWidth = width / 3;
            unitHeight = height / 3;
            index = 0;
            cellX = 0.0f;
            cellY = 0.0f;
            cellW = unitWidth * 2;
            cellH = height;
            cell = new Cell(index, cellX, cellY, cellW, cellH);
            cell.setShape(StickerShape.PATH_4_25);
            cells.add(cell);
            cellX = 0.0f;
            index = 1;
            cellY = 0.0f;
            cellW = unitWidth * 2;
            cellH = unitHeight;
            cell = new Cell(index, cellX, cellY, cellW, cellH);
            cell.setShape(StickerShape.PATH_4_26);
            cells.add(cell);
            cellX = unitWidth;
            cellY = 0.0f;
            index = 2;
            cellW = unitWidth * 2;
            cellH = height;
            cell = new Cell(index, cellX, cellY, cellW, cellH);
            cell.setShape(StickerShape.PATH_4_27);
            cells.add(cell);
            cellX = unitWidth;
            cellY = unitHeight * 2;
            index = 3;
            cellW = unitWidth * 2;
            cellH = unitHeight;
            cell = new Cell(index, cellX, cellY, cellW, cellH);
            cell.setShape(StickerShape.PATH_4_28);
            cells.add(cell);
        } else if (cellNum == 20) {
            // Template 20 uses 10 columns by 2 rows. Each row holds a five-unit cell and a
            // six-unit cell that overlap by one unit: on top, cell 0 spans x 0–5 and cell 1 spans
            // x 4–10; on the bottom, cell 3 spans x 0–6 and cell 2 spans x 5–10. With width 800,
            // the unit is 80, cell 1 starts at 320, cell 2 starts at 400, and cell 3 is 480 wide.
            unitWidth = width / 10;
            unitHeight = height / 2;
            index = 0;
            cellX = 0.0f;
            cellY = 0.0f;
            cellW = unitWidth * 5;
            cellH = unitHeight;
            cell = new Cell(index, cellX, cellY, cellW, cellH);
            cell.setShape(StickerShape.PATH_4_29);
            cells.add(cell);
            cellX = unitWidth * 4;
            index = 1;
            cellY = 0.0f;
            cellW = unitWidth * 6;
            cellH = unitHeight;
            cell = new Cell(index, cellX, cellY, cellW, cellH);
            cell.setShape(StickerShape.PATH_4_30);
            cells.add(cell);
            cellX = unitWidth * 5;
            cellY = unitHeight;
            index = 2;
            cellW = unitWidth * 5;
            cellH = unitHeight;
            cell = new Cell(index, cellX, cellY, cellW, cellH);
            cell.setShape(StickerShape.PATH_4_31);
            cells.add(cell);
            cellX = 0.0f;
            cellY = unitHeight;
            index = 3;
            cellW = unitWidth * 6;
            cellH = unitHeight;
            cell = new Cell(index, cellX, cellY, cellW, cellH);
            cell.setShape(StickerShape.PATH_4_32);
            cells.add(cell);
        } else if (cellNum == 21) {
            // Template 21 uses 3 by 2 units. Each row has two cells, each two thirds wide,
            // overlapping in the middle third. Indexes run clockwise from the top-left: 0
            // top-left, 1 top-right, 2 bottom-right, 3 bottom-left.
            unitWidth = width / 3;
            unitHeight = height / 2;
            index = 0;
            cellX = 0.0f;
            cellY = 0.0f;
            cellW = unitWidth * 2;
            cellH = unitHeight;
            cell = new Cell(index, cellX, cellY, cellW, cellH);
            cell.setShape(StickerShape.PATH_4_33);
            cells.add(cell);
            cellX = unitWidth;
            index = 1;
            cellY = 0.0f;
            cellW = unitWidth * 2;
            cellH = unitHeight;
            cell = new Cell(index, cellX, cellY, cellW, cellH);
            cell.setShape(StickerShape.PATH_4_34);
            cells.add(cell);
            cellX = unitWidth;
            cellY = unitHeight;
            index = 2;
            cellW = unitWidth * 2;
            cellH = unitHeight;
            cell = new Cell(index, cellX, cellY, cellW, cellH);
            cell.setShape(StickerShape.PATH_4_35);
            cells.add(cell);
            cellX = 0.0f;
            cellY = unitHeight;
            index = 3;
            cellW = unitWidth * 2;
            cellH = unitHeight;
            cell = new Cell(index, cellX, cellY, cellW, cellH);
            cell.setShape(StickerShape.PATH_4_36);
            cells.add(cell);
        } else if (cellNum == 22) {
            // Template 22 uses a uneven unit of width/10 by height/11. Cell 0 spans x 0–5, y 0–7;
            // cell 1 spans x 4–10, y 0–6; cell 2 spans x 5–10, y 4–11; cell 3 spans x 0–6, y 6–11.
            // Each cell reaches the right edge (10), the bottom edge (11), or both, exactly.
            unitWidth = width / 10;
            unitHeight = height / 11;
            index = 0;
            cellX = 0.0f;
            cellY = 0.0f;
            cellW = unitWidth * 5;
            cellH = unitHeight * 7;
            cell = new Cell(index, cellX, cellY, cellW, cellH);
            cell.setShape(StickerShape.PATH_4_37);
            // Only this template calls setEnabled, and it passes false for all four of its cells.
            // Cells from every other template keep the default state a new Cell has.
            cell.setEnabled(false);
            cells.add(cell);
            cellX = unitWidth * 4;
            index = 1;
            cellY = 0.0f;
            cellW = unitWidth * 6;
            cellH = unitHeight * 6;
            cell = new Cell(index, cellX, cellY, cellW, cellH);
            cell.setShape(StickerShape.PATH_4_38);
            cell.setEnabled(false);
            cells.add(cell);
            cellX = unitWidth * 5;
            cellY = unitHeight * 4;
            index = 2;
            cellW = unitWidth * 5;
            cellH = unitHeight * 7;
            cell = new Cell(index, cellX, cellY, cellW, cellH);
            cell.setShape(StickerShape.PATH_4_39);
            cell.setEnabled(false);
            cells.add(cell);
            cellX = 0.0f;
            cellY = unitHeight * 6;
            index = 3;
            cellW = unitWidth * 6;
            cellH = unitHeight * 5;
            cell = new Cell(index, cellX, cellY, cellW, cellH);
            cell.setShape(StickerShape.PATH_4_40);
            cell.setEnabled(false);
            cells.add(cell);
        } else {
            // Any number outside 1 to 22, including 0 and negatives, returns null rather than an
            // empty list, so callers must check for null. The cells field has already been cleared
            // by this point.
            return null;
        }
        // Each of the 22 branches adds exactly four cells with indexes 0, 1, 2, 3 in that order.
        // So the list returned here always has size 4, and each cell's position in the list equals
        // its index.
        return cells;
    }
}
