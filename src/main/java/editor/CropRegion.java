/*
 * Holds the geometry of one crop region: a base rectangle, its clip, outer, inner, rotated and
 * mask rectangles, three transform matrices, an index and flags. The base rectangle is kept by
 * reference, and an integer rounding of it is cached in roundedBounds, which the constructors,
 * setBaseRect and updateBounds refresh.
 */
package editor;

import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;

public class CropRegion {
    public RectF maskRect;
    public RectF clipRect; 
    /**
     * Integer copy of baseRect made with RectF.round; it goes stale if baseRect is changed through
     * getBaseRect without a later updateBounds call.
     */
    private Rect roundedBounds = new Rect();
    public RectF outerRect; 
    public RectF innerRect; 
    public RectF rotatedRect; 
    public Matrix matrix; 
    public Matrix inverseMatrix; 
    public Matrix extraMatrix; 
    public int flags; 
    public int index;
	private RectF baseRect;
	public void setBaseRect(RectF a_finalRect) {
		// Copies into the existing baseRect instead of replacing it, so the RectF passed to the
		// constructor changes as well.
		baseRect.set(a_finalRect);
		updateBounds();
	}
    public CropRegion(int index_l, RectF baseRect_l, RectF clipRect_l, RectF outerRect_l, RectF innerRect_l, RectF rotatedRect_l, Matrix matrix_l, Matrix inverseMatrix_l, Matrix extraMatrix_l, int flags_l, RectF maskRect_l) {
    	index = index_l;
    	baseRect = baseRect_l;
    	baseRect.round(roundedBounds);
        clipRect = clipRect_l;
        outerRect = outerRect_l;
        innerRect = innerRect_l;
        rotatedRect = rotatedRect_l;
        matrix = matrix_l;
        inverseMatrix = inverseMatrix_l;
        extraMatrix = extraMatrix_l;
        flags = flags_l;
        maskRect = maskRect_l;
    }
	public Rect getRoundedBounds() {
		return roundedBounds;
	}
	/**
	 * Shorter form that leaves innerRect, rotatedRect, inverseMatrix and extraMatrix null.
	 */
	public CropRegion(int index_l, RectF baseRect_l, RectF clipRect_l, RectF outerRect_l, Matrix matrix_l, int flags_l, RectF maskRect_l) {
		index = index_l;
    	baseRect = baseRect_l;
    	baseRect.round(roundedBounds);
        clipRect = clipRect_l;
        outerRect = outerRect_l;
        matrix = matrix_l;
        flags = flags_l;
        maskRect = maskRect_l;  
	}
	public RectF getBaseRect() {
		return baseRect;
	}
	public void updateBounds() {
		baseRect.round(roundedBounds);
	}
}
