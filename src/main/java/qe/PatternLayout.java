/*
 * Builds photo-collage templates by cutting a canvas of the width and height given to the
 * constructor into nine Cell rectangles, choosing one of sixteen fixed arrangements by id. Every
 * branch of buildLayout repeats one sequence: set the working fields cellX, cellY, cellWidth and
 * cellHeight (and, in some branches, unitWidth/unitHeight as a grid unit), construct a Cell with
 * the running cellIndex, append it to the shared cells list, then bump the index. Ids 13 to 16
 * also attach a StickerShape to some cells, and ids 14 to 16 mark cells not clickable. All of this
 * working state lives on the instance, so each call overwrites the values left by the previous
 * one.
 */
package qe;

import android.graphics.PointF;

import java.util.ArrayList;

import app.layout.Cell;
import app.layout.LayoutBase;
import app.layout.StickerShape;

/**
 * Adds no fields of its own. cells, width, height, the unit sizes and the cell* working values all
 * come from LayoutBase. Coordinates grow rightward and toward later rows: the cells commented as
 * the third row sit at height minus a quarter or a third.
 */
public class PatternLayout extends LayoutBase {
	/**
	 * 图案型模板设计
	 */
	public ArrayList<Cell> buildLayout(int layoutId) {
		// Clearing first keeps one layout from mixing with the cells of an earlier call. The same
		// list object is returned every time, so a caller still holding an earlier result sees it
		// emptied and refilled. An id outside 1 to 16 leaves the list empty and returns null.
		cells.clear();

		// Layout 1 splits both axes quarter, half, quarter, giving a 3x3 grid with a large centre.
		// With a 1200x1200 canvas the columns start at 0, 300 and 900 with widths 300, 600 and
		// 300, the rows do the same, and index 4 is the 600x600 centre. The unit sizes are zeroed
		// because this branch does not use them, which keeps values from an earlier layout out of
		// the fields.
		if (layoutId == 1) {
			/*
			 * 9宫格样式 --小图定义规则：行(0,1,2),列(0,1,2)
			 */
			unitWidth = 0;	unitHeight = 0;	cellIndex = 0;

			// 第1行
			cellX = 0;		cellY = 0;
			cellWidth = width / 4;		cellHeight = height / 4;
			// Each Cell is built from the field values at this moment. The index is bumped only
			// after the add, so the first cell gets 0, and in this branch list position equals
			// index.
			lastCell = new Cell(cellIndex, cellX, cellY, cellWidth, cellHeight);
			cells.add(lastCell); cellIndex += 1;

			cellX = width / 4;		cellY = 0;
			cellWidth = width / 2;		cellHeight = height / 4;
			lastCell = new Cell(cellIndex, cellX, cellY, cellWidth, cellHeight);
			cells.add(lastCell); cellIndex += 1;

			// The right column is placed at width minus its own width, so it always ends exactly
			// at width, even if width / 4 drops a remainder in integer division.
			cellX = width - width / 4;		cellY = 0;
			cellWidth = width / 4;		cellHeight = height / 4;
			lastCell = new Cell(cellIndex, cellX, cellY, cellWidth, cellHeight);
			cells.add(lastCell); cellIndex += 1;

			// 第2排竖图
			cellX = 0;				cellY = height / 4;
			cellWidth = width / 4;	cellHeight = height / 2;
			lastCell = new Cell(cellIndex, cellX, cellY, cellWidth, cellHeight);
			cells.add(lastCell); cellIndex += 1;

			// 第2排大图
			cellX = width / 4;		cellY = height / 4;
			cellWidth = width / 2;	cellHeight = height / 2;
			lastCell = new Cell(cellIndex, cellX, cellY, cellWidth, cellHeight);
			cells.add(lastCell); cellIndex += 1;

			// 第2排竖图
			cellX = width - width / 4;		cellY = height / 4;
			cellWidth = width / 4;			cellHeight = height / 2;
			lastCell = new Cell(cellIndex, cellX, cellY, cellWidth, cellHeight);
			cells.add(lastCell); cellIndex += 1;

			// 第3行
			cellX = 0;				cellY = height - height / 4;
			cellWidth = width / 4;	cellHeight = height / 4;
			lastCell = new Cell(cellIndex, cellX, cellY, cellWidth, cellHeight);
			cells.add(lastCell); cellIndex += 1;

			cellX = width / 4;		cellY = height - height / 4;
			cellWidth = width / 2;	cellHeight = height / 4;
			lastCell = new Cell(cellIndex, cellX, cellY, cellWidth, cellHeight);
			cells.add(lastCell); cellIndex += 1;

			cellX = width - width / 4;		cellY = height - height / 4;
			cellWidth = width / 4;			cellHeight = height / 4;
			lastCell = new Cell(cellIndex, cellX, cellY, cellWidth, cellHeight);
			// The last cell has no increment; whichever branch runs next resets cellIndex anyway.
			cells.add(lastCell);

			return cells;
		}
		else if (layoutId == 2) {
			/*
			 * 9宫格样式 --小图定义规则：行(0,1,2,3),列(0,1,2)
			 */
			unitWidth = 0;	unitHeight = 0;	cellIndex = 0;

			// 第1行
			cellX = 0;		cellY = 0;
			// Layout 2 uses four equal rows of height / 4. The first row holds three thirds and
			// each later row holds two halves, for 3 + 2 + 2 + 2 = 9 cells. At 1200x1200 the first
			// row has widths of 400 at x 0, 400 and 800, the other rows have 600 at x 0 and 600,
			// and the rows start at y 0, 300, 600 and 900.
			cellWidth = width / 3;		cellHeight = height / 4;
			lastCell = new Cell(cellIndex, cellX, cellY, cellWidth, cellHeight);
			cells.add(lastCell); cellIndex += 1;

			cellX = width / 3;			cellY = 0;
			cellWidth = width / 3;		cellHeight = height / 4;
			lastCell = new Cell(cellIndex, cellX, cellY, cellWidth, cellHeight);
			cells.add(lastCell); cellIndex += 1;

			cellX = width - width / 3;		cellY = 0;
			cellWidth = width / 3;			cellHeight = height / 4;
			lastCell = new Cell(cellIndex, cellX, cellY, cellWidth, cellHeight);
			cells.add(lastCell); cellIndex += 1;

			// 第2排
			cellX = 0;					cellY = height / 4;
			cellWidth = width / 2;		cellHeight = height / 4;
			lastCell = new Cell(cellIndex, cellX, cellY, cellWidth, cellHeight);
			cells.add(lastCell); cellIndex += 1;

			cellX = width / 2;			cellY = height / 4;
			cellWidth = width / 2;		cellHeight = height / 4;
			lastCell = new Cell(cellIndex, cellX, cellY, cellWidth, cellHeight);
			cells.add(lastCell); cellIndex += 1;

			// 第3排
			cellX = 0;					cellY = height / 2;
			cellWidth = width / 2;		cellHeight = height / 4;
			lastCell = new Cell(cellIndex, cellX, cellY, cellWidth, cellHeight);
			cells.add(lastCell); cellIndex += 1;

			cellX = width / 2;			cellY = height / 2;
			cellWidth = width / 2;		cellHeight = height / 4;
			lastCell = new Cell(cellIndex, cellX, cellY, cellWidth, cellHeight);
			cells.add(lastCell); cellIndex += 1;

			// 第4排
			cellX = 0;					cellY = height - height / 4;
			cellWidth = width / 2;		cellHeight = height / 4;
			lastCell = new Cell(cellIndex, cellX, cellY, cellWidth, cellHeight);
			cells.add(lastCell); cellIndex += 1;

			cellX = width / 2;			cellY = height - height / 4;
			cellWidth = width / 2;		cellHeight = height / 4;
			lastCell = new Cell(cellIndex, cellX, cellY, cellWidth, cellHeight);
			cells.add(lastCell);

			return cells;
		}
		else if (layoutId == 3) {
			/*
			 * 9宫格样式 --小图定义规则：行(0,1,2),列(0,1,2),id(0,1),id(2)占上两行
			 */
			unitWidth = width * 3 / 4;	unitHeight = height * 3 / 4;
			// Layout 3 is a pinwheel around a large centre. unitWidth and unitHeight are three
			// quarters of the canvas, 900 for a 1200 square. Traced: 0 (0,0,450x300), 1
			// (450,0,450x300), 2 (900,0,300x450), 3 (0,300,300x450), 4 (300,300,600x600), 5
			// (900,450,300x450), 6 (0,750,300x450), 7 (300,900,450x300), 8 (750,900,450x300). On a
			// square canvas these meet without gaps.
			cellIndex = 0;
			
			// 第1行
			cellX = 0;		cellY = 0;
			cellWidth = unitWidth / 2;		cellHeight = height / 4;
			lastCell = new Cell(cellIndex, cellX, cellY, cellWidth, cellHeight);
			cells.add(lastCell); cellIndex += 1;

			cellX = unitWidth / 2;			cellY = 0;
			cellWidth = unitWidth / 2;		cellHeight = height / 4;
			lastCell = new Cell(cellIndex, cellX, cellY, cellWidth, cellHeight);
			cells.add(lastCell); cellIndex += 1;
			// 将1行，3排的列合二为一
			cellX = unitWidth;		cellY = 0;
			cellWidth = width / 4;	cellHeight = unitHeight / 2;
			lastCell = new Cell(cellIndex, cellX, cellY, cellWidth, cellHeight);
			cells.add(lastCell); cellIndex += 1;

			// 第2排
			cellX = 0;				cellY = height / 4;
			cellWidth = width / 4;	cellHeight = unitHeight / 2;
			lastCell = new Cell(cellIndex, cellX, cellY, cellWidth, cellHeight);
			cells.add(lastCell); cellIndex += 1;

			cellX = width / 4;			cellY = height / 4;
			// unitWidth * 2/3 works out to half the canvas (900 * 2 / 3 = 600), so the centre
			// spans from width / 4 to three quarters of the width. The multiply runs before the
			// divide, left to right.
			cellWidth = unitWidth * 2/3;	cellHeight = unitHeight * 2/3;
			lastCell = new Cell(cellIndex, cellX, cellY, cellWidth, cellHeight);
			cells.add(lastCell); cellIndex += 1;
			
			// Starts at half of unitHeight, which is exactly where cell 2 above ends (0 + 450 at
			// 1200).
			cellX = unitWidth;			cellY = unitHeight / 2;
			cellWidth = width / 4;		cellHeight = unitHeight / 2;
			lastCell = new Cell(cellIndex, cellX, cellY, cellWidth, cellHeight);
			cells.add(lastCell); cellIndex += 1;

			// 第3排
			cellX = 0;					cellY = height - unitHeight / 2;
			cellWidth = width / 4;		cellHeight = unitHeight / 2;
			lastCell = new Cell(cellIndex, cellX, cellY, cellWidth, cellHeight);
			cells.add(lastCell); cellIndex += 1;

			cellX = width / 4;			cellY = height - height / 4;
			cellWidth = unitWidth / 2;	cellHeight = height / 4;
			lastCell = new Cell(cellIndex, cellX, cellY, cellWidth, cellHeight);
			cells.add(lastCell); cellIndex += 1;

			// Placed at width minus half of unitWidth so the last cell ends at the right edge:
			// 1200 - 450 = 750.
			cellX = width - unitWidth / 2;	cellY = height - height / 4;
			cellWidth = unitWidth / 2;		cellHeight = height / 4;
			lastCell = new Cell(cellIndex, cellX, cellY, cellWidth, cellHeight);
			cells.add(lastCell);

			return cells;
		}
		else if (layoutId == 4) {
			/*
			 * 9宫格样式 --左上为大图
			 */
			unitWidth = 0;	unitHeight = 0;	cellIndex = 0;

			// 第1行
			cellX = 0;		cellY = 0;
			// Layout 4 puts one large cell at top-left and fills the rest with equal tiles. At
			// 1200x1200 the large cell is 800x600 (width / 3 * 2, divided before multiplied). Two
			// 400x300 cells stack beside it at x 800, and two rows of three 400x300 cells fill the
			// lower half at y 600 and 900.
			cellWidth = width / 3 * 2;		cellHeight = height / 2;
			lastCell = new Cell(cellIndex, cellX, cellY, cellWidth, cellHeight);
			cells.add(lastCell); cellIndex += 1;

			cellX = width - width / 3;		cellY = 0;
			cellWidth = width / 3;			cellHeight = height / 4;
			lastCell = new Cell(cellIndex, cellX, cellY, cellWidth, cellHeight);
			cells.add(lastCell); cellIndex += 1;

			cellX = width - width / 3;		cellY = height / 4;
			cellWidth = width / 3;			cellHeight = height / 4;
			lastCell = new Cell(cellIndex, cellX, cellY, cellWidth, cellHeight);
			cells.add(lastCell); cellIndex += 1;

			// 第2排
			cellX = 0;					cellY = height / 2;
			cellWidth = width / 3;		cellHeight = height / 4;
			lastCell = new Cell(cellIndex, cellX, cellY, cellWidth, cellHeight);
			cells.add(lastCell); cellIndex += 1;

			cellX = width / 3;			cellY = height / 2;
			cellWidth = width / 3;		cellHeight = height / 4;
			lastCell = new Cell(cellIndex, cellX, cellY, cellWidth, cellHeight);
			cells.add(lastCell); cellIndex += 1;

			cellX = width - width / 3;		cellY = height / 2;
			cellWidth = width / 3;			cellHeight = height / 4;
			lastCell = new Cell(cellIndex, cellX, cellY, cellWidth, cellHeight);
			cells.add(lastCell); cellIndex += 1;

			// 第3排
			cellX = 0;					cellY = height - height / 4;
			cellWidth = width / 3;		cellHeight = height / 4;
			lastCell = new Cell(cellIndex, cellX, cellY, cellWidth, cellHeight);
			cells.add(lastCell); cellIndex += 1;

			cellX = width / 3;			cellY = height - height / 4;
			cellWidth = width / 3;		cellHeight = height / 4;
			lastCell = new Cell(cellIndex, cellX, cellY, cellWidth, cellHeight);
			cells.add(lastCell); cellIndex += 1;

			cellX = width - width / 3;				cellY = height - height / 4;
			cellWidth = width / 3;		cellHeight = height / 4;
			lastCell = new Cell(cellIndex, cellX, cellY, cellWidth, cellHeight);
			cells.add(lastCell);

			return cells;
		}
		else if (layoutId == 5) {
			/*
			 * 9宫格样式 --小图定义规则：行(0,1,2),列(0,1,2)
			 */
			unitWidth = 0;	unitHeight = 0;	cellIndex = 0;

			// 第1行
			cellX = 0;				cellY = 0;
			// Layout 5 is a plain 3x3 grid of equal thirds, indexed row by row. At 1200x1200 every
			// cell is 400x400, at x and y of 0, 400 and 800.
			cellWidth = width / 3;	cellHeight = height / 3;
			lastCell = new Cell(cellIndex, cellX, cellY, cellWidth, cellHeight);
			cells.add(lastCell); cellIndex += 1;

			cellX = width / 3;			cellY = 0;
			cellWidth = width / 3;		cellHeight = height / 3;
			lastCell = new Cell(cellIndex, cellX, cellY, cellWidth, cellHeight);
			cells.add(lastCell); cellIndex += 1;

			// The last column and, below, the last row use canvas size minus a third, so the grid
			// reaches the far edge exactly.
			cellX = width - width / 3;		cellY = 0;
			cellWidth = width / 3;			cellHeight = height / 3;
			lastCell = new Cell(cellIndex, cellX, cellY, cellWidth, cellHeight);
			cells.add(lastCell); cellIndex += 1;

			// 第2排
			cellX = 0;						cellY = height / 3;
			cellWidth = width / 3;			cellHeight = height / 3;
			lastCell = new Cell(cellIndex, cellX, cellY, cellWidth, cellHeight);
			cells.add(lastCell); cellIndex += 1;

			cellX = width / 3;				cellY = height / 3;
			cellWidth = width / 3;			cellHeight = height / 3;
			lastCell = new Cell(cellIndex, cellX, cellY, cellWidth, cellHeight);
			cells.add(lastCell); cellIndex += 1;

			cellX = width - width / 3;		cellY = height / 3;
			cellWidth = width / 3;			cellHeight = height / 3;
			lastCell = new Cell(cellIndex, cellX, cellY, cellWidth, cellHeight);
			cells.add(lastCell); cellIndex += 1;

			// 第3排
			cellX = 0;					cellY = height - height / 3;
			cellWidth = width / 3;		cellHeight = height / 3;
			lastCell = new Cell(cellIndex, cellX, cellY, cellWidth, cellHeight);
			cells.add(lastCell); cellIndex += 1;

			cellX = width / 3;			cellY = height - height / 3;
			cellWidth = width / 3;		cellHeight = height / 3;
			lastCell = new Cell(cellIndex, cellX, cellY, cellWidth, cellHeight);
			cells.add(lastCell); cellIndex += 1;

			cellX = width - width / 3;		cellY = height - height / 3;
			cellWidth = width / 3;			cellHeight = height / 3;
			lastCell = new Cell(cellIndex, cellX, cellY, cellWidth, cellHeight);
			cells.add(lastCell);

			return cells;
		}
		else if (layoutId == 6) {
			/*
			 * 9宫格样式 --小图定义规则：行(0,1,2),列(0,1,2)
			 */
			unitWidth = 0;	unitHeight = 0;	cellIndex = 0;

			// 第1排
			cellX = 0;					cellY = 0;
			// Layout 6 stacks three rows of height / 3 holding 3, 2 and 4 cells, for nine in
			// total. At 1200 wide the widths are 400, 600 and 300.
			cellWidth = width / 3;		cellHeight = height / 3;
			lastCell = new Cell(cellIndex, cellX, cellY, cellWidth, cellHeight);
			cells.add(lastCell); cellIndex += 1;

			cellX = width / 3;			cellY = 0;
			cellWidth = width / 3;		cellHeight = height / 3;
			lastCell = new Cell(cellIndex, cellX, cellY, cellWidth, cellHeight);
				cells.add(lastCell); cellIndex += 1;

			cellX = width - width / 3;	cellY = 0;
			cellWidth = width / 3;		cellHeight = height / 3;
			lastCell = new Cell(cellIndex, cellX, cellY, cellWidth, cellHeight);
			cells.add(lastCell); cellIndex += 1;

			// 第2排
			cellX = 0;						cellY = height / 3;
			cellWidth = width / 2;			cellHeight = height / 3;
			lastCell = new Cell(cellIndex, cellX, cellY, cellWidth, cellHeight);
			cells.add(lastCell); cellIndex += 1;

			cellX = width / 2;				cellY = height / 3;
			cellWidth = width / 2;			cellHeight = height / 3;
			lastCell = new Cell(cellIndex, cellX, cellY, cellWidth, cellHeight);
			cells.add(lastCell); cellIndex += 1;

			// 第3排
			cellX = 0;					cellY = height - height / 3;
			// The bottom row splits into quarters: 300 wide at x 0, 300, 600 and 900 for a 1200
			// canvas.
			cellWidth = width / 4;		cellHeight = height / 3;
			lastCell = new Cell(cellIndex, cellX, cellY, cellWidth, cellHeight);
			cells.add(lastCell); cellIndex += 1;

			cellX = width / 4;			cellY = height - height / 3;
			cellWidth = width / 4;		cellHeight = height / 3;
			lastCell = new Cell(cellIndex, cellX, cellY, cellWidth, cellHeight);
			cells.add(lastCell); cellIndex += 1;

			cellX = width / 2;			cellY = height - height / 3;
			cellWidth = width / 4;		cellHeight = height / 3;
			lastCell = new Cell(cellIndex, cellX, cellY, cellWidth, cellHeight);
			cells.add(lastCell); cellIndex += 1;

			cellX = width - width / 4;	cellY = height - height / 3;
			cellWidth = width / 4;		cellHeight = height / 3;
			lastCell = new Cell(cellIndex, cellX, cellY, cellWidth, cellHeight);
			cells.add(lastCell);

			return cells;
		}
		else if (layoutId == 7) {
			/*
			 * 9宫格样式 --小图定义规则：行(0,1,2),列(0,1,2)
			 */
			unitWidth = 0;	unitHeight = 0;	cellIndex = 0;

			// 第1排
			cellX = 0;					cellY = 0;
			// Layout 7 fills column by column rather than row by row. Indices 0 to 2 are the left
			// column in thirds (400x400 at 1200), 3 and 4 are the middle column in halves
			// (400x600), and 5 to 8 are the right column in quarters (400x300).
			cellWidth = width / 3;		cellHeight = height / 3;
			lastCell = new Cell(cellIndex, cellX, cellY, cellWidth, cellHeight);
			cells.add(lastCell); cellIndex += 1;

			cellX = 0;					cellY = height / 3;
			cellWidth = width / 3;		cellHeight = height / 3;
			lastCell = new Cell(cellIndex, cellX, cellY, cellWidth, cellHeight);
			cells.add(lastCell); cellIndex += 1;

			cellX = 0;	cellY = height - height / 3;
			cellWidth = width / 3;		cellHeight = height / 3;
			lastCell = new Cell(cellIndex, cellX, cellY, cellWidth, cellHeight);
			cells.add(lastCell); cellIndex += 1;

			// 2行2列
			cellX = width / 3;			cellY = 0;
			cellWidth = width / 3;		cellHeight = height / 2;
			lastCell = new Cell(cellIndex, cellX, cellY, cellWidth, cellHeight);
			cells.add(lastCell); cellIndex += 1;

			cellX = width / 3;			cellY = height / 2;
			cellWidth = width / 3;		cellHeight = height / 2;
			lastCell = new Cell(cellIndex, cellX, cellY, cellWidth, cellHeight);
			cells.add(lastCell); cellIndex += 1;

			// 4行1列
			cellX = width - width / 3;	cellY = 0;
			// The right column switches to quarter heights, so its y values are 0, height / 4,
			// height / 2 and height minus a quarter.
			cellWidth = width / 3;		cellHeight = height / 4;
			lastCell = new Cell(cellIndex, cellX, cellY, cellWidth, cellHeight);
			cells.add(lastCell); cellIndex += 1;

			cellX = width - width / 3;	cellY = height / 4;
			cellWidth = width / 3;		cellHeight = height / 4;
			lastCell = new Cell(cellIndex, cellX, cellY, cellWidth, cellHeight);
			cells.add(lastCell); cellIndex += 1;

			cellX = width - width / 3;	cellY = height / 2;
			cellWidth = width / 3;		cellHeight = height / 4;
			lastCell = new Cell(cellIndex, cellX, cellY, cellWidth, cellHeight);
			cells.add(lastCell); cellIndex += 1;

			cellX = width - width / 3;	cellY = height - height / 4;
			cellWidth = width / 3;		cellHeight = height / 4;
			lastCell = new Cell(cellIndex, cellX, cellY, cellWidth, cellHeight);
			cells.add(lastCell);

			return cells;
		}
		else if (layoutId == 8) {
			/*
			 * 9宫格样式 --小图定义规则：行(0,1,2),列(0,1,2)
			 */
			unitWidth = 0;	unitHeight = 0;	cellIndex = 0;

			// 第1排
			cellX = 0;		cellY = 0;
			// Layout 8 uses four columns of width / 4, also indexed column by column. The first
			// three columns are cut into two halves (300x600 at 1200), giving indices 0 to 5. The
			// last column is cut into three thirds (300x400), giving indices 6 to 8.
			cellWidth = width / 4;		cellHeight = height / 2;
			lastCell = new Cell(cellIndex, cellX, cellY, cellWidth, cellHeight);
			cells.add(lastCell); cellIndex += 1;

			cellX = 0;					cellY = height / 2;
			cellWidth = width / 4;		cellHeight = height / 2;
			lastCell = new Cell(cellIndex, cellX, cellY, cellWidth, cellHeight);
			cells.add(lastCell); cellIndex += 1;

			// 2行2列
			cellX = width / 4;			cellY = 0;
			cellWidth = width / 4;	cellHeight = height / 2;
			lastCell = new Cell(cellIndex, cellX, cellY, cellWidth, cellHeight);
			cells.add(lastCell); cellIndex += 1;

			cellX = width / 4;			cellY = height / 2;
			cellWidth = width / 4;		cellHeight = height / 2;
			lastCell = new Cell(cellIndex, cellX, cellY, cellWidth, cellHeight);
			cells.add(lastCell); cellIndex += 1;

			cellX = width / 2;			cellY = 0;
			cellWidth = width / 4;		cellHeight = height / 2;
			lastCell = new Cell(cellIndex, cellX, cellY, cellWidth, cellHeight);
			cells.add(lastCell); cellIndex += 1;

			cellX = width / 2;			cellY = height / 2;
			cellWidth = width / 4;		cellHeight = height / 2;
			lastCell = new Cell(cellIndex, cellX, cellY, cellWidth, cellHeight);
			cells.add(lastCell); cellIndex += 1;

			// 3行1列
			cellX = width - width / 4;	cellY = 0;
			// The last column uses thirds, so these three cells do not line up with the
			// half-height split to their left.
			cellWidth = width / 4;		cellHeight = height / 3;
			lastCell = new Cell(cellIndex, cellX, cellY, cellWidth, cellHeight);
			cells.add(lastCell); cellIndex += 1;

			cellX = width - width / 4;	cellY = height / 3;
			cellWidth = width / 4;		cellHeight = height / 3;
			lastCell = new Cell(cellIndex, cellX, cellY, cellWidth, cellHeight);
			cells.add(lastCell); cellIndex += 1;

			cellX = width - width / 4;	cellY = height - height / 3;
			cellWidth = width / 4;		cellHeight = height / 3;
			lastCell = new Cell(cellIndex, cellX, cellY, cellWidth, cellHeight);
			cells.add(lastCell);

			return cells;
		}
		else if (layoutId == 9) {
			/*
			 * 9宫格样式 --小图定义规则：行(0,1,2,3),列(0,1,2)
			 */
			unitWidth = 0;	unitHeight = 0;	cellIndex = 0;

			// 第1排
			cellX = 0;					cellY = 0;
			// Layout 9 uses four rows of height / 4. The first three rows hold two halves each
			// (indices 0 to 5) and the bottom row holds three thirds (indices 6 to 8). At
			// 1200x1200 that means 600x300 cells above and 400x300 cells at y 900.
			cellWidth = width / 2;		cellHeight = height / 4;
			lastCell = new Cell(cellIndex, cellX, cellY, cellWidth, cellHeight);
			cells.add(lastCell); cellIndex += 1;

			cellX = width / 2;			cellY = 0;
			cellWidth = width / 2;		cellHeight = height / 4;
			lastCell = new Cell(cellIndex, cellX, cellY, cellWidth, cellHeight);
			cells.add(lastCell); cellIndex += 1;

			// 第2排
			cellX = 0;						cellY = height / 4;
			cellWidth = width / 2;			cellHeight = height / 4;
			lastCell = new Cell(cellIndex, cellX, cellY, cellWidth, cellHeight);
			cells.add(lastCell); cellIndex += 1;

			cellX = width / 2;				cellY = height / 4;
			cellWidth = width / 2;			cellHeight = height / 4;
			lastCell = new Cell(cellIndex, cellX, cellY, cellWidth, cellHeight);
			cells.add(lastCell); cellIndex += 1;

			// 第3排
			cellX = 0;					cellY = height / 2;
			cellWidth = width / 2;		cellHeight = height / 4;
			lastCell = new Cell(cellIndex, cellX, cellY, cellWidth, cellHeight);
			cells.add(lastCell); cellIndex += 1;

			cellX = width / 2;			cellY = height / 2;
			cellWidth = width / 2;		cellHeight = height / 4;
			lastCell = new Cell(cellIndex, cellX, cellY, cellWidth, cellHeight);
			cells.add(lastCell); cellIndex += 1;

			// 第4排
			cellX = 0;					cellY = height - height / 4;
			cellWidth = width / 3;		cellHeight = height / 4;
			lastCell = new Cell(cellIndex, cellX, cellY, cellWidth, cellHeight);
			cells.add(lastCell); cellIndex += 1;

			cellX = width / 3;			cellY = height - height / 4;
			cellWidth = width / 3;		cellHeight = height / 4;
			lastCell = new Cell(cellIndex, cellX, cellY, cellWidth, cellHeight);
			cells.add(lastCell); cellIndex += 1;

			cellX = width - width / 3;	cellY = height - height / 4;
			cellWidth = width / 3;		cellHeight = height / 4;
			lastCell = new Cell(cellIndex, cellX, cellY, cellWidth, cellHeight);
			cells.add(lastCell);

			return cells;
		}
		else if (layoutId == 10) {
			/*
			 * 9宫格样式 --小图定义规则：行(0,1,2),列(0,1,2,3)
			 */
			unitWidth = 0;	unitHeight = 0;	cellIndex = 0;

			// 第2列竖两行
			cellX = width / 4;			cellY = 0;
			// Layout 10 uses four columns. The second, third and fourth columns are each cut into
			// two halves first, as indices 0 to 5. The left column is cut into thirds last, as
			// indices 6 to 8. List order is therefore not left to right: the top-left cell is
			// index 6, at (0,0,300x400) on a 1200 canvas.
			cellWidth = width / 4;		cellHeight = height / 2;
			lastCell = new Cell(cellIndex, cellX, cellY, cellWidth, cellHeight);
			cells.add(lastCell); cellIndex += 1;

			cellX = width / 4;			cellY = height / 2;
			cellWidth = width / 4;		cellHeight = height / 2;
			lastCell = new Cell(cellIndex, cellX, cellY, cellWidth, cellHeight);
			cells.add(lastCell); cellIndex += 1;

			// 第3列竖两行
			cellX = width / 2;			cellY = 0;
			cellWidth = width / 4;		cellHeight = height / 2;
			lastCell = new Cell(cellIndex, cellX, cellY, cellWidth, cellHeight);
			cells.add(lastCell); cellIndex += 1;

			cellX = width / 2;			cellY = height / 2;
			cellWidth = width / 4;		cellHeight = height / 2;
			lastCell = new Cell(cellIndex, cellX, cellY, cellWidth, cellHeight);
			cells.add(lastCell); cellIndex += 1;

			// 右上角
			cellX = width - width / 4;	cellY = 0;
			cellWidth = width / 4;		cellHeight = height / 2;
			lastCell = new Cell(cellIndex, cellX, cellY, cellWidth, cellHeight);
			cells.add(lastCell); cellIndex += 1;

			// 右下角
			cellX = width - width / 4;	cellY = height / 2;
			cellWidth = width / 4;		cellHeight = height / 2;
			lastCell = new Cell(cellIndex, cellX, cellY, cellWidth, cellHeight);
			cells.add(lastCell); cellIndex += 1;

			// 左列三格
			cellX = 0;					cellY = 0;
			// The left column uses thirds while the other columns use halves, so its horizontal
			// borders sit at 400 and 800 rather than 600 on a 1200 canvas.
			cellWidth = width / 4;		cellHeight = height / 3;
			lastCell = new Cell(cellIndex, cellX, cellY, cellWidth, cellHeight);
			cells.add(lastCell); cellIndex += 1;

			cellX = 0;					cellY = height / 3;
			cellWidth = width / 4;		cellHeight = height / 3;
			lastCell = new Cell(cellIndex, cellX, cellY, cellWidth, cellHeight);
			cells.add(lastCell); cellIndex += 1;

			cellX = 0;					cellY = height - height / 3;
			cellWidth = width / 4;		cellHeight = height / 3;
			lastCell = new Cell(cellIndex, cellX, cellY, cellWidth, cellHeight);
			cells.add(lastCell);

			return cells;
		}
		else if (layoutId == 11) {
			/*
			 * 9宫格样式 --小图定义规则：行(0,1,2),列(0,1,2,3)
			 */
			unitWidth = 0;	unitHeight = 0;	cellIndex = 0;

			// Layout 11 fills the left half as three rows of two 300x400 cells (indices 0 to 5,
			// paired by row at 1200). It then continues the bottom row across the right half with
			// indices 6 and 7, and appends a large top-right cell last as index 8.
			cellX = 0;		cellY = 0;
			cellWidth = width / 4;		cellHeight = height / 3;
			lastCell = new Cell(cellIndex, cellX, cellY, cellWidth, cellHeight);
			cells.add(lastCell); cellIndex += 1;

			cellX = width / 4;			cellY = 0;
			cellWidth = width / 4;		cellHeight = height / 3;
			lastCell = new Cell(cellIndex, cellX, cellY, cellWidth, cellHeight);
			cells.add(lastCell); cellIndex += 1;

			cellX = 0;			cellY = height / 3;
			cellWidth = width / 4;		cellHeight = height / 3;
			lastCell = new Cell(cellIndex, cellX, cellY, cellWidth, cellHeight);
			cells.add(lastCell); cellIndex += 1;

			cellX = width / 4;		cellY = height / 3;
			cellWidth = width / 4;		cellHeight = height / 3;
			lastCell = new Cell(cellIndex, cellX, cellY, cellWidth, cellHeight);
			cells.add(lastCell); cellIndex += 1;

			cellX = 0;			cellY = height - height / 3;
			cellWidth = width / 4;		cellHeight = height / 3;
			lastCell = new Cell(cellIndex, cellX, cellY, cellWidth, cellHeight);
			cells.add(lastCell); cellIndex += 1;

			cellX = width / 4;	cellY = height - height / 3;
			cellWidth = width / 4;		cellHeight = height / 3;
			lastCell = new Cell(cellIndex, cellX, cellY, cellWidth, cellHeight);
			cells.add(lastCell); cellIndex += 1;

			// These two cells carry the bottom row into the right half, under the large cell added
			// next.
			cellX = width / 2;	cellY = height - height / 3;
			cellWidth = width / 4;		cellHeight = height / 3;
			lastCell = new Cell(cellIndex, cellX, cellY, cellWidth, cellHeight);
			cells.add(lastCell); cellIndex += 1;

			cellX = width - width / 4;	cellY = height - height / 3;
			cellWidth = width / 4;		cellHeight = height / 3;
			lastCell = new Cell(cellIndex, cellX, cellY, cellWidth, cellHeight);
			cells.add(lastCell); cellIndex += 1;

			// 右上大图
			cellX = width / 2;	cellY = 0;
			// height / 3 * 2 divides before it multiplies. At 1200 that gives 800, so the large
			// cell covers (600,0) to (1200,800) and ends where the bottom row begins.
			cellWidth = width / 2;		cellHeight = height / 3 * 2;
			lastCell = new Cell(cellIndex, cellX, cellY, cellWidth, cellHeight);
			cells.add(lastCell);

			return cells;
		}
		else if (layoutId == 12) {
			/*
			 * 9宫格样式 --小图定义规则：行(0,1,2,3),列(0,1,2)
			 */
			unitWidth = 0;	unitHeight = 0;	cellIndex = 0;

			// 第1行
			cellX = 0;		cellY = 0;
			// Layout 12 fills the top two rows with three thirds each (indices 0 to 5). The left
			// column then continues into rows three and four (indices 6 and 7), and the remaining
			// bottom-right block becomes one large cell, index 8. At 1200x1200 the small cells are
			// 400x300.
			cellWidth = width / 3;		cellHeight = height / 4;
			lastCell = new Cell(cellIndex, cellX, cellY, cellWidth, cellHeight);
			cells.add(lastCell); cellIndex += 1;

			cellX = width / 3;			cellY = 0;
			cellWidth = width / 3;		cellHeight = height / 4;
			lastCell = new Cell(cellIndex, cellX, cellY, cellWidth, cellHeight);
			cells.add(lastCell); cellIndex += 1;

			cellX = width - width / 3;		cellY = 0;
			cellWidth = width / 3;			cellHeight = height / 4;
			lastCell = new Cell(cellIndex, cellX, cellY, cellWidth, cellHeight);
			cells.add(lastCell); cellIndex += 1;

			// 第2排
			cellX = 0;					cellY = height / 4;
			cellWidth = width / 3;		cellHeight = height / 4;
			lastCell = new Cell(cellIndex, cellX, cellY, cellWidth, cellHeight);
			cells.add(lastCell); cellIndex += 1;

			cellX = width / 3;			cellY = height / 4;
			cellWidth = width / 3;		cellHeight = height / 4;
			lastCell = new Cell(cellIndex, cellX, cellY, cellWidth, cellHeight);
			cells.add(lastCell); cellIndex += 1;

			cellX = width - width / 3;	cellY = height / 4;
			cellWidth = width / 3;		cellHeight = height / 4;
			lastCell = new Cell(cellIndex, cellX, cellY, cellWidth, cellHeight);
			cells.add(lastCell); cellIndex += 1;

			// 第3排
			cellX = 0;					cellY = height / 2;
			cellWidth = width / 3;		cellHeight = height / 4;
			lastCell = new Cell(cellIndex, cellX, cellY, cellWidth, cellHeight);
			cells.add(lastCell); cellIndex += 1;

			// 第4排
			cellX = 0;					cellY = height - height / 4;
			cellWidth = width / 3;		cellHeight = height / 4;
			lastCell = new Cell(cellIndex, cellX, cellY, cellWidth, cellHeight);
			cells.add(lastCell); cellIndex += 1;

			// 右下大图
			cellX = width / 3;			cellY = height / 2;
			// width / 3 * 2 = 800 and height / 2 = 600 at 1200, so the large cell starts at
			// (400,600) and reaches the bottom-right corner.
			cellWidth = width / 3 * 2;	cellHeight = height / 2;
			lastCell = new Cell(cellIndex, cellX, cellY, cellWidth, cellHeight);
			cells.add(lastCell);

			return cells;
		}
		else if (layoutId == 13) {
			/*
			 * 9宫格样式 --小图定义规则：行(0,1,2),列(0,1,2)
			 */
			unitWidth = width / 12;	unitHeight = height / 3;	cellIndex = 0;

			// 第1行
			cellX = 0;					cellY = 0;
			// Layout 13 measures widths in twelfths of the canvas and heights in thirds; unitWidth
			// is 100 at 1200 wide. Each row has three boxes whose spans, in units, are 0-3, 2-10
			// and 9-12 in row one; 0-4, 3-9 and 8-12 in row two; and 0-5, 4-8 and 7-12 in row
			// three. Neighbouring boxes overlap by one unit. In index order the boxes get the
			// StickerShape constants PATH_9_1 through PATH_9_9.
			cellWidth = unitWidth * 3;	cellHeight = unitHeight;
			lastCell = new Cell(cellIndex, cellX, cellY, cellWidth, cellHeight);
			// The shape is set before the add, on the same object the list receives.
			lastCell.setShape(StickerShape.PATH_9_1);
			cells.add(lastCell); cellIndex += 1;

			cellX = unitWidth * 2;		cellY = 0;
			cellWidth = unitWidth * 8;	cellHeight = unitHeight;
			lastCell = new Cell(cellIndex, cellX, cellY, cellWidth, cellHeight);
			lastCell.setShape(StickerShape.PATH_9_2);
			cells.add(lastCell); cellIndex += 1;

			cellX = unitWidth * 9;		cellY = 0;
			cellWidth = unitWidth * 3;	cellHeight = unitHeight;
			lastCell = new Cell(cellIndex, cellX, cellY, cellWidth, cellHeight);
			lastCell.setShape(StickerShape.PATH_9_3);
			cells.add(lastCell); cellIndex += 1;

			// 第2行
			cellX = 0;					cellY = unitHeight;
			cellWidth = unitWidth * 4;	cellHeight = unitHeight;
			lastCell = new Cell(cellIndex, cellX, cellY, cellWidth, cellHeight);
			lastCell.setShape(StickerShape.PATH_9_4);
			cells.add(lastCell); cellIndex += 1;

			cellX = unitWidth * 3;		cellY = unitHeight;
			cellWidth = unitWidth * 6;	cellHeight = unitHeight;
			lastCell = new Cell(cellIndex, cellX, cellY, cellWidth, cellHeight);
			lastCell.setShape(StickerShape.PATH_9_5);
			cells.add(lastCell); cellIndex += 1;

			cellX = unitWidth * 8;		cellY = unitHeight;
			cellWidth = unitWidth * 4;	cellHeight = unitHeight;
			lastCell = new Cell(cellIndex, cellX, cellY, cellWidth, cellHeight);
			lastCell.setShape(StickerShape.PATH_9_6);
			cells.add(lastCell); cellIndex += 1;

			// 第3行
			cellX = 0;					cellY = unitHeight * 2;
			cellWidth = unitWidth * 5;	cellHeight = unitHeight;
			lastCell = new Cell(cellIndex, cellX, cellY, cellWidth, cellHeight);
			lastCell.setShape(StickerShape.PATH_9_7);
			cells.add(lastCell); cellIndex += 1;

			cellX = unitWidth * 4;		cellY = unitHeight * 2;
			cellWidth = unitWidth * 4;	cellHeight = unitHeight;
			lastCell = new Cell(cellIndex, cellX, cellY, cellWidth, cellHeight);
			lastCell.setShape(StickerShape.PATH_9_8);
			cells.add(lastCell); cellIndex += 1;

			cellX = unitWidth * 7;		cellY = unitHeight * 2;
			cellWidth = unitWidth * 5;	cellHeight = unitHeight;
			lastCell = new Cell(cellIndex, cellX, cellY, cellWidth, cellHeight);
			lastCell.setShape(StickerShape.PATH_9_9);
			cells.add(lastCell);

			return cells;
		}
		else if (layoutId == 14) {
			/*
			 * 9宫格样式 --小图定义规则：行(0,1,2),列(0,1,2)
			 */
			unitWidth = width / 2;	unitHeight = height / 2;	cellIndex = 0;

			// 第1行
			cellX = 0;					cellY = 0;
			// Layout 14 builds eight cells in pairs on the four canvas quadrants (unitWidth =
			// width / 2). Indices 0 and 1 share the top-left quadrant, 2 and 3 the top-right, 4
			// and 5 the bottom-left, and 6 and 7 the bottom-right. Each cell gets its own
			// StickerShape and is set not clickable.
			cellWidth = unitWidth;		cellHeight = unitHeight;
			lastCell = new Cell(cellIndex, cellX, cellY, cellWidth, cellHeight);
			lastCell.setShape(StickerShape.PATH_9_10);
			lastCell.setClickable(false);
			cells.add(lastCell); cellIndex += 1;

			// Same box as the previous cell; only the shape differs, so both are drawn over one
			// quadrant.
			cellX = 0;		cellY = 0;
			cellWidth = unitWidth;		cellHeight = unitHeight;
			lastCell = new Cell(cellIndex, cellX, cellY, cellWidth, cellHeight);
			lastCell.setShape(StickerShape.PATH_8_2);
			lastCell.setClickable(false);
			cells.add(lastCell); cellIndex += 1;

			cellX = unitWidth;				cellY = 0;
			cellWidth = unitWidth;			cellHeight = unitHeight;
			lastCell = new Cell(cellIndex, cellX, cellY, cellWidth, cellHeight);
			lastCell.setShape(StickerShape.PATH_8_3);
			lastCell.setClickable(false);
			cells.add(lastCell); cellIndex += 1;

			cellX = unitWidth;			cellY = 0;
			cellWidth = unitWidth;		cellHeight = unitHeight;
			lastCell = new Cell(cellIndex, cellX, cellY, cellWidth, cellHeight);
			lastCell.setShape(StickerShape.PATH_8_4);
			lastCell.setClickable(false);
			cells.add(lastCell); cellIndex += 1;

			// 第2行
			cellX = 0;					cellY = unitHeight;
			cellWidth = unitWidth;		cellHeight = unitHeight;
			lastCell = new Cell(cellIndex, cellX, cellY, cellWidth, cellHeight);
			lastCell.setShape(StickerShape.PATH_8_5);
			lastCell.setClickable(false);
			cells.add(lastCell); cellIndex += 1;

			cellX = 0;		cellY = unitHeight;
			cellWidth = unitWidth;		cellHeight = unitHeight;
			lastCell = new Cell(cellIndex, cellX, cellY, cellWidth, cellHeight);
			lastCell.setShape(StickerShape.PATH_8_6);
			lastCell.setClickable(false);
			cells.add(lastCell); cellIndex += 1;

			cellX = unitWidth;			cellY = unitHeight;
			cellWidth = unitWidth;		cellHeight = unitHeight;
			lastCell = new Cell(cellIndex, cellX, cellY, cellWidth, cellHeight);
			lastCell.setShape(StickerShape.PATH_8_7);
			lastCell.setClickable(false);
			cells.add(lastCell); cellIndex += 1;

			cellX = unitWidth;			cellY = unitHeight;
			cellWidth = unitWidth;		cellHeight = unitHeight;
			lastCell = new Cell(cellIndex, cellX, cellY, cellWidth, cellHeight);
			lastCell.setShape(StickerShape.PATH_8_8);
			lastCell.setClickable(false);
			cells.add(lastCell); cellIndex += 1;

			// 中央图块，不记为 lastCell
			unitWidth = width / 3;	unitHeight = height / 3;
			// After eight increments the index is already 8. Setting it directly keeps the centre
			// at index 8 even if cells above it are added or removed.
			cellIndex = 8;
			cellX = unitWidth;			cellY = unitHeight;
			cellWidth = unitWidth;		cellHeight = unitHeight;

			Cell centerCell = new Cell(cellIndex, cellX, cellY, cellWidth, cellHeight);
			centerCell.setShape(StickerShape.PATH_9_11);
			centerCell.setClickable(false);
			cells.add(centerCell);

			return cells;
		}
		else if (layoutId == 15) {
			/*
			 * 9宫格样式 --小图定义规则：行(0,1,2),列(0,1,2)
			 */
			unitWidth = width / 10;	unitHeight = height / 10;	cellIndex = 0;
			// Layout 15 centres a square main cell and surrounds it with eight border cells, all
			// not clickable. unitWidth is a tenth of the canvas and the main cell is 4.5 units
			// wide: at 1200x1200, 120 * 4.5 = 540, placed at x0 = y0 = 600 - 270 = 330. That main
			// cell is built first with index 0 but is appended last.
			cellWidth = unitWidth * 4.5f;		cellHeight = unitHeight * 4.5f;
			// ux and uy are tenths of the main cell (54 at 540). The octagon vertices sit 3 and 7
			// tenths along each side: 162 and 378.
			float ux = cellWidth / 10;
			float uy = cellHeight / 10;
			float x0 = width / 2 - cellWidth / 2;
			float y0 = height / 2 - cellHeight / 2;
			cellX = x0;		cellY = y0;
			Cell mainCell = new Cell(cellIndex, cellX, cellY, cellWidth, cellHeight);
			mainCell.setShape(StickerShape.PATH_9_29);
			mainCell.setClickable(false);

			// 主图八边形的顶点
			float x1 = ux * 3;				float y1 = 0;
			float x2 = ux * 7;				float y2 = 0;
			float x3 = cellWidth;		float y3 = uy * 3;
			float x4 = cellWidth;		float y4 = uy * 7;
			float x5 = x2;			float y5 = cellHeight;
			float x6 = x1;			float y6 = cellHeight;
			float x7 = 0;				float y7 = y4;
			float x8 = 0;		float y8 = y3;
			
			// These points are relative to the main cell's top-left corner, not the canvas. They
			// are turned into canvas positions by adding x0 or y0.
			PointF p1 = new PointF(x1, y1);
			PointF p2 = new PointF(x2, y2);
			PointF p3 = new PointF(x3, y3);
			PointF p4 = new PointF(x4, y4);
			PointF p5 = new PointF(x5, y5);
			PointF p6 = new PointF(x6, y6);
			PointF p7 = new PointF(x7, y7);
			PointF p8 = new PointF(x8, y8);

			// The border cells number from 1 because index 0 already belongs to mainCell.
			cellIndex = 1;
			cellX = 0;				cellY = 0;
			// lt runs from the canvas corner to vertex p8 in canvas terms: width 0 + 330 = 330 and
			// height 162 + 330 = 492 at 1200.
			cellWidth = p8.x + x0;	cellHeight = p8.y + y0;
			Cell lt = new Cell(cellIndex, cellX, cellY, cellWidth, cellHeight);
			lt.setShape(StickerShape.PATH_9_21);
			lt.setClickable(false);
			cells.add(lt); cellIndex += 1;

			// tt covers the strip above the main cell, 540x330 at (330,0). It is built here but
			// added to the list only near the end, so the increment below runs without an add.
			cellX = x0;	cellY = 0;
			cellWidth = mainCell.getWidth();		cellHeight = y0;
			Cell tt = new Cell(cellIndex, cellX, cellY, cellWidth, cellHeight);
			tt.setShape(StickerShape.PATH_9_22);
			tt.setClickable(false);
			cellIndex += 1;

			// p3.x equals the main cell's width, so rt starts where the main cell ends (330 + 540
			// = 870) and copies lt's size, 330x492.
			cellX = x0 + p3.x;		cellY = 0;
			cellWidth = lt.getWidth();		cellHeight = lt.getHeight();
			Cell rt = new Cell(cellIndex, cellX, cellY, cellWidth, cellHeight);
			rt.setShape(StickerShape.PATH_9_23);
			rt.setClickable(false);
			cells.add(rt); cellIndex += 1;

			// tr fills the margin to the right of the main cell. Its width is x0 because the main
			// cell is centred, so the right margin equals the left one: 330x540 at (870,330).
			cellX = x0 + mainCell.getWidth();		cellY = y0;
			cellWidth = x0;		cellHeight = mainCell.getHeight();
			Cell tr = new Cell(cellIndex, cellX, cellY, cellWidth, cellHeight);
			tr.setShape(StickerShape.PATH_9_24);
			tr.setClickable(false);
			cellIndex += 1;

			cellWidth = lt.getWidth();			cellHeight = lt.getHeight();
			// Subtracting its own size pins rr to the bottom-right corner: (1200 - 330, 1200 -
			// 492) = (870,708).
			cellX = width - cellWidth;		cellY = height - cellHeight;
			Cell rr = new Cell(cellIndex, cellX, cellY, cellWidth, cellHeight);
			rr.setShape(StickerShape.PATH_9_25);
			rr.setClickable(false);
			cells.add(rr); cellIndex += 1;

			// br mirrors tt below the main cell, at y = 1200 - 330 = 870 with tt's 540x330.
			cellX = x0;		cellY = height - y0;
			cellWidth = tt.getWidth();		cellHeight = tt.getHeight();
			Cell br = new Cell(cellIndex, cellX, cellY, cellWidth, cellHeight);
			br.setShape(StickerShape.PATH_9_26);
			br.setClickable(false);
			cellIndex += 1;

			// lb mirrors lt at the bottom-left, at y = 1200 - 492 = 708.
			cellX = 0;		cellY = height - lt.getHeight();
			cellWidth = lt.getWidth();		cellHeight = lt.getHeight();
			Cell lb = new Cell(cellIndex, cellX, cellY, cellWidth, cellHeight);
			lb.setShape(StickerShape.PATH_9_27);
			lb.setClickable(false);
			cells.add(lb); cellIndex += 1;

			unitWidth = width / 3;	unitHeight = height / 3;
			// lm mirrors tr in the left margin, 330x540 at (0,330).
			cellX = 0;		cellY = y0;
			cellWidth = tr.getWidth();		cellHeight = tr.getHeight();
			Cell lm = new Cell(cellIndex, cellX, cellY, cellWidth, cellHeight);
			lm.setShape(StickerShape.PATH_9_28);
			lm.setClickable(false);

			// 其余图块与主图最后加入
			cells.add(tt);
			cells.add(tr);
			cells.add(br);
			cells.add(lm);
			// The final list order is lt, rt, rr, lb, tt, tr, br, lm, mainCell, carrying indices
			// 1, 3, 5, 7, 2, 4, 6, 8, 0. In this layout, list position and cell index differ.
			cells.add(mainCell);
			return cells;
		}
		else if (layoutId == 16) {
			/*
			 * 9宫格样式 --小图定义规则：行(0,1,2),列(0,1,2)
			 */
			unitWidth = width / 6;	unitHeight = height / 12;	cellIndex = 0;

			/*
			 * 第1行
			 */
			cellX = 0;			cellY = 0;
			// Layout 16 measures in sixths of the width and twelfths of the height: 200 and 100 at
			// 1200x1200. It builds nine cells, none clickable, many of which overlap. Traced:
			// topLeft (0,0,400x400), topMiddle (400,0,400x500), topRight (800,0,400x500),
			// rightUpper (600,300,600x600), rightLower and rightLowerOverlay 600x600 at the
			// bottom, leftLower and leftLowerOverlay (0,600,600x600), centerCell
			// (400,400,400x400).
			cellWidth = unitWidth * 2;	cellHeight = unitHeight * 4;
			Cell topLeft = new Cell(cellIndex, cellX, cellY, cellWidth, cellHeight);
			topLeft.setClickable(false);
			cells.add(topLeft); cellIndex += 1;

			cellX = unitWidth * 2;			cellY = 0;
			cellWidth = unitWidth * 2;		cellHeight = unitHeight * 5;
			Cell topMiddle = new Cell(cellIndex, cellX, cellY, cellWidth, cellHeight);
			topMiddle.setClickable(false);
			cells.add(topMiddle); cellIndex += 1;

			cellX = unitWidth * 4;			cellY = 0;
			// topRight copies topMiddle's size through the getters rather than recomputing it, so
			// the two top-right cells stay equal if topMiddle's numbers change.
			cellWidth = topMiddle.getWidth();		cellHeight = topMiddle.getHeight();
			Cell topRight = new Cell(cellIndex, cellX, cellY, cellWidth, cellHeight);
			topRight.setClickable(false);
			cells.add(topRight); cellIndex += 1;

			/*
			 * 竖行两格
			 */
			cellWidth = unitWidth * 3;			cellHeight = unitHeight * 6;
			// Computed from the right edge: width - 600 = 600 at 1200, with the top at unitHeight
			// * 3 = 300. Only three cells in this layout get a shape: this one, leftLowerOverlay
			// and centerCell.
			cellX = width - cellWidth;		cellY = unitHeight * 3;
			Cell rightUpper = new Cell(cellIndex, cellX, cellY, cellWidth, cellHeight);
			rightUpper.setClickable(false);
			rightUpper.setShape(StickerShape.PATH_9_34);
			cells.add(rightUpper); cellIndex += 1;

			cellWidth = rightUpper.getWidth();	cellHeight = rightUpper.getHeight();
			// rightLower copies rightUpper's size, shares rightUpper's x as reported by getRealX,
			// and is pinned to the bottom edge (1200 - 600 = 600).
			cellX = rightUpper.getRealX();	cellY = height - cellHeight;
			Cell rightLower = new Cell(cellIndex, cellX, cellY, cellWidth, cellHeight);
			rightLower.setClickable(false);
			cells.add(rightLower); cellIndex += 1;

			// 2 个半格
			cellWidth = rightLower.getWidth();	cellHeight = rightLower.getHeight();
			// Built with the same size and the same x and y rules as rightLower, so both cells
			// cover one box.
			cellX = rightLower.getRealX();	cellY = height - cellHeight;
			Cell rightLowerOverlay = new Cell(cellIndex, cellX, cellY, cellWidth, cellHeight);
			rightLowerOverlay.setClickable(false);
			cells.add(rightLowerOverlay); cellIndex += 1;

			cellWidth = rightLowerOverlay.getWidth();			cellHeight = rightLowerOverlay.getHeight();
			// leftLower takes the same 600x600 size, placed at the left edge and pinned to the
			// bottom.
			cellX = 0;		cellY = height - cellHeight;
			Cell leftLower = new Cell(cellIndex, cellX, cellY, cellWidth, cellHeight);
			leftLower.setClickable(false);
			cells.add(leftLower); cellIndex += 1;

			// leftLowerOverlay reuses leftLower's box, y as reported by getRealY and size
			// included, and differs only in carrying PATH_9_38.
			cellX = 0;		cellY = leftLower.getRealY();
			cellWidth = leftLower.getWidth();		cellHeight = leftLower.getHeight();
			Cell leftLowerOverlay = new Cell(cellIndex, cellX, cellY, cellWidth, cellHeight);
			leftLowerOverlay.setShape(StickerShape.PATH_9_38);
			leftLowerOverlay.setClickable(false);
			cells.add(leftLowerOverlay); cellIndex += 1;

			// 主图放在第9格
			cellX = unitWidth * 2;			cellY = unitHeight * 4;
			// The centre cell is 2 by 4 units, 400x400 at (400,400). As index 8 it is the last
			// cell appended, so it sits above the overlapping cells in list order.
			cellWidth = unitWidth * 2;		cellHeight = unitHeight * 4;
			Cell centerCell = new Cell(cellIndex, cellX, cellY, cellWidth, cellHeight);
			centerCell.setShape(StickerShape.PATH_9_39);
			centerCell.setClickable(false);
			cells.add(centerCell);

			return cells;
		}

		// Reached only for ids outside 1 to 16. The list was already cleared, so the field is left
		// empty while the caller gets null.
		return null;
	}

	// 按宽高创建模板
	public PatternLayout(float width, float height) {
		// Width and height are stored by the base class. Every cell is derived from them each time
		// buildLayout runs.
		super(width, height);
	}
}
