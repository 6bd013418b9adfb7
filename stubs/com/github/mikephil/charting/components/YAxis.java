// Stand-in for the chart library's YAxis (no registry serves the chart library): a vertical axis.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
}
