// Stand-in for the chart library's LineChart (no registry serves the chart library): a view that draws its data sets' entries as lines.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import java.util.List;

/**
 * Draws each data set as a line (straight or cubic) scaled to the view's bounds. It draws no grid,
 * borders, circles, values, legend, description or axes (the app turns them all off) and takes no
 * touches, so those settings change nothing.
 */
public class LineChart extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final Legend legend = new Legend();
    private final Description description = new Description();
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();

    private LineData data;
    private String noDataText = "No chart data available.";

    // The ranges drawn, taken from the data in notifyDataSetChanged
    private float xMin, xMax, yMin, yMax;

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(LineData data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public LineData getData() {
        return data;
    }

    /** Takes the ranges to draw from the data; a range of one value is widened by one each way. */
    public void notifyDataSetChanged() {
        if (data == null) return;
        xMin = data.getXMin();
        xMax = data.getXMax();
        yMin = data.getYMin();
        yMax = data.getYMax();
        if (xMin == xMax) { xMin -= 1f; xMax += 1f; }
        if (yMin == yMax) { yMin -= 1f; yMax += 1f; }
    }

    /** The stand-in does not animate: the chart is simply redrawn. */
    public void animateXY(int durationMillisX, int durationMillisY, Easing.EasingFunction easing) {
        invalidate();
    }

    public void setNoDataText(String text) {
        noDataText = text;
    }

    public void setDrawBorders(boolean enabled) {
    }

    public void setDrawGridBackground(boolean enabled) {
    }

    public void setTouchEnabled(boolean enabled) {
    }

    public void setScaleEnabled(boolean enabled) {
    }

    public void setPinchZoom(boolean enabled) {
    }

    public void setHighlightPerTapEnabled(boolean enabled) {
    }

    public void setHighlightPerDragEnabled(boolean enabled) {
    }

    public Legend getLegend() {
        return legend;
    }

    public Description getDescription() {
        return description;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float left = getPaddingLeft(), top = getPaddingTop();
        float right = getWidth() - getPaddingRight(), bottom = getHeight() - getPaddingBottom();

        // Data with no entries also shows this text; the library shows it only when the data is
        // null.
        if (data == null || Float.isInfinite(data.getXMin())) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.GRAY);
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(noDataText, getWidth() / 2f, getHeight() / 2f, paint);
            return;
        }
        for (LineDataSet set : data.getDataSets()) {
            List<Entry> entries = set.getValues();
            int n = entries.size();
            if (n == 0) continue;
            // Half the line width is kept free on each side so the line is not cut off
            float inset = set.getLineWidth() / 2f;
            float w = right - left - 2 * inset, h = bottom - top - 2 * inset;
            float[] px = new float[n], py = new float[n];
            for (int i = 0; i < n; i++) {
                px[i] = left + inset + (entries.get(i).getX() - xMin) / (xMax - xMin) * w;
                py[i] = bottom - inset - (entries.get(i).getY() - yMin) / (yMax - yMin) * h;
            }

            path.reset();
            path.moveTo(px[0], py[0]);
            float k = set.getCubicIntensity();
            for (int i = 1; i < n; i++) {
                if (set.getMode() == LineDataSet.Mode.CUBIC_BEZIER) {
                    // The control points follow the slope through the neighbouring entries
                    int before = Math.max(i - 2, 0), after = Math.min(i + 1, n - 1);
                    path.cubicTo(px[i - 1] + (px[i] - px[before]) * k, py[i - 1] + (py[i] - py[before]) * k,
                            px[i] - (px[after] - px[i - 1]) * k, py[i] - (py[after] - py[i - 1]) * k,
                            px[i], py[i]);
                } else {
                    path.lineTo(px[i], py[i]);
                }
            }
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(set.getLineWidth());
            paint.setColor(set.getColor());
            canvas.drawPath(path, paint);
        }
    }
}
