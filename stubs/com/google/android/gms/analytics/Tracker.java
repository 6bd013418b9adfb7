// Stand-in for play-services-analytics' Tracker (play-services-analytics-impl is not served): there is no analytics service to send to, so the tracker keeps the hits it is sent.
package com.google.android.gms.analytics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Tracker {
    private final Map<String, String> params = new HashMap<>();
    /** Every hit sent, with the tracker's own parameters (tracking id, screen name) filled in. */
    public final List<Map<String, String>> sentHits = new ArrayList<>();

    Tracker() {
    }

    void set(String key, String value) {
        params.put(key, value);
    }

    public void setScreenName(String screenName) {
        set("&cd", screenName);
    }

    public void send(Map<String, String> hit) {
        Map<String, String> sent = new HashMap<>(params);
        sent.putAll(hit);
        sentHits.add(sent);
    }
}
