// Stand-in for the mobile ads SDK's AdSize (the served play-services-ads 19.x lacks the API the app calls): a banner size, which the stand-in AdView does not use.
package com.google.android.gms.ads;

import android.content.Context;

public class AdSize {
    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        return new AdSize();
    }
}
