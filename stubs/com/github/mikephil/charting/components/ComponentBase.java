// Stand-in for the chart library's ComponentBase (no registry serves the chart library): a part of the chart that can be turned off.
package com.github.mikephil.charting.components;

public class ComponentBase {
    /** The stand-in chart draws no components, so there is nothing to turn off. */
    public void setEnabled(boolean enabled) {
    }
}
