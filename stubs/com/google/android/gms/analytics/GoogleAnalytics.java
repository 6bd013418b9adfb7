// Stand-in for play-services-analytics' GoogleAnalytics (its implementation, play-services-analytics-impl, is not served): makes trackers, which have no analytics service to send to.
package com.google.android.gms.analytics;

import android.content.Context;

public class GoogleAnalytics {
    private static GoogleAnalytics instance;

    private GoogleAnalytics() {
    }

    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new GoogleAnalytics();
        }
        return instance;
    }

    /** The tracker configuration (its tracking id) has no service to go to, so it is not read. */
    public Tracker newTracker(int configResId) {
        return new Tracker();
    }
}
