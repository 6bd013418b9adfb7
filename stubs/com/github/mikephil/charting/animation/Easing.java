// Stand-in for the chart library's Easing (no registry serves the chart library): the easing curves that animateXY takes.
package com.github.mikephil.charting.animation;

import android.animation.TimeInterpolator;

public class Easing {
    /** An easing curve: maps the elapsed fraction of an animation to its progress. */
    public interface EasingFunction extends TimeInterpolator {
    }

    public static final EasingFunction Linear = input -> input;
}
