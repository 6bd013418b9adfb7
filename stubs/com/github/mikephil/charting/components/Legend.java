// Stand-in for the chart library's Legend (no registry serves the chart library); the stand-in chart draws no legend (the app turns it off).
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
