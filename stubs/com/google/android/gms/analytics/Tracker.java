// Stand-in for play-services-analytics' Tracker (play-services-analytics-impl is not served): there is no analytics service to send to, so the hits it is sent are dropped.
package com.google.android.gms.analytics;

import java.util.Map;

public class Tracker {
    Tracker() {
    }

    public void setScreenName(String screenName) {
    }

    public void send(Map<String, String> hit) {
    }
}
