// Stand-in for the chart library's AxisBase (no registry serves the chart library): an axis's settings; the stand-in chart draws no axes (the app turns them off), so they change nothing.
package com.github.mikephil.charting.components;

public class AxisBase extends ComponentBase {
    public void setDrawAxisLine(boolean enabled) {
    }

    public void setDrawGridLines(boolean enabled) {
    }

    public void setDrawLabels(boolean enabled) {
    }
}
