/*
 * Holds points with an index and a weight; the list is copied, but its PointF objects stay shared.
 */
package app.prefs;

import android.graphics.PointF;

import java.util.ArrayList;

public class PointBuffer {
    ArrayList<PointF> points;
    int index;
    float weight;

    public PointBuffer(ArrayList<PointF> _pointBuff, int _index, float _weight) {
        points = new ArrayList<PointF>(_pointBuff);
        index = _index;
        weight = _weight;
    }
}
