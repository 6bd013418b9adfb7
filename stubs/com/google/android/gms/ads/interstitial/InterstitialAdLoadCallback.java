// Stand-in for the mobile ads SDK's InterstitialAdLoadCallback (the served play-services-ads 19.x has no InterstitialAd.load).
package com.google.android.gms.ads.interstitial;

import com.google.android.gms.ads.LoadAdError;

public abstract class InterstitialAdLoadCallback {
    public void onAdLoaded(InterstitialAd ad) {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }
}
