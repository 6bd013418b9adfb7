// Stand-in for the mobile ads SDK's AdView (the served play-services-ads 19.x lacks the API the app calls): a plain frame; with no ad network, no ad is loaded and it stays empty.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** No ad network to ask for the unit or size: both change nothing. */
    public void setAdUnitId(String adUnitId) {
    }

    public void setAdSize(AdSize adSize) {
    }

    /** No ad network to ask: nothing is loaded. */
    public void loadAd(AdRequest request) {
    }
}
