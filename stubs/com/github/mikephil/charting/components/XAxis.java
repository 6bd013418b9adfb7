// Stand-in for the chart library's XAxis (no registry serves the chart library): the horizontal axis.
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {
}
