// Stand-in for the chart library's LineData (no registry serves the chart library): the data sets a line chart shows.
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.List;

public class LineData {
    private final List<LineDataSet> dataSets = new ArrayList<>();

    float xMin, xMax, yMin, yMax;

    public LineData() {
        calcMinMax();
    }

    public void addDataSet(LineDataSet set) {
        dataSets.add(set);
        calcMinMax();
    }

    public List<LineDataSet> getDataSets() {
        return dataSets;
    }

    /** The stand-in chart draws no values and highlights nothing. */
    public void setDrawValues(boolean enabled) {
    }

    public void setHighlightEnabled(boolean enabled) {
    }

    /** Recomputes the ranges after the data sets' entries changed. */
    public void notifyDataChanged() {
        for (LineDataSet set : dataSets) set.calcMinMax();
        calcMinMax();
    }

    private void calcMinMax() {
        xMin = Float.POSITIVE_INFINITY;
        xMax = Float.NEGATIVE_INFINITY;
        yMin = Float.POSITIVE_INFINITY;
        yMax = Float.NEGATIVE_INFINITY;
        for (LineDataSet set : dataSets) {
            xMin = Math.min(xMin, set.xMin);
            xMax = Math.max(xMax, set.xMax);
            yMin = Math.min(yMin, set.yMin);
            yMax = Math.max(yMax, set.yMax);
        }
    }

    public float getXMin() { return xMin; }
    public float getXMax() { return xMax; }
    public float getYMin() { return yMin; }
    public float getYMax() { return yMax; }
}
