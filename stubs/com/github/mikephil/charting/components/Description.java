// Stand-in for the chart library's Description (no registry serves the chart library); the stand-in chart draws no description (the app turns it off).
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
