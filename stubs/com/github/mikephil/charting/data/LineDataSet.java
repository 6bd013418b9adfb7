// Stand-in for the chart library's LineDataSet (no registry serves the chart library): the entries of one line and how it is drawn.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import java.util.List;

public class LineDataSet {
    /**
     * The library also has STEPPED and HORIZONTAL_BEZIER.
     */
    public enum Mode { LINEAR, CUBIC_BEZIER }

    private List<Entry> values;
    private int color = Color.BLACK;
    private float lineWidth = 1f;
    private float cubicIntensity = 0.2f;
    private Mode mode = Mode.LINEAR;

    float xMin, xMax, yMin, yMax;

    /** The label is shown only in a legend, which the stand-in chart does not draw. */
    public LineDataSet(List<Entry> values, String label) {
        this.values = values;
        calcMinMax();
    }

    public void setValues(List<Entry> values) {
        this.values = values;
        calcMinMax();
    }

    public List<Entry> getValues() {
        return values;
    }

    /** The smallest and largest x and y of the entries (infinities when there are none). */
    void calcMinMax() {
        xMin = Float.POSITIVE_INFINITY;
        xMax = Float.NEGATIVE_INFINITY;
        yMin = Float.POSITIVE_INFINITY;
        yMax = Float.NEGATIVE_INFINITY;
        for (Entry e : values) {
            xMin = Math.min(xMin, e.getX());
            xMax = Math.max(xMax, e.getX());
            yMin = Math.min(yMin, e.getY());
            yMax = Math.max(yMax, e.getY());
        }
    }

    public void setColor(int color) {
        this.color = color;
    }

    public int getColor() {
        return color;
    }

    /**
     * Taken as pixels and unclamped; the library clamps it to 0–10 dp and converts it to pixels.
     */
    public void setLineWidth(float width) {
        lineWidth = width;
    }

    public float getLineWidth() {
        return lineWidth;
    }

    public void setCubicIntensity(float intensity) {
        cubicIntensity = intensity;
    }

    public float getCubicIntensity() {
        return cubicIntensity;
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    public Mode getMode() {
        return mode;
    }

    /** The stand-in chart draws the line alone: no values, circles or highlights. */
    public void setDrawValues(boolean enabled) {
    }

    public void setDrawCircles(boolean enabled) {
    }

    public void setHighlightEnabled(boolean enabled) {
    }
}
