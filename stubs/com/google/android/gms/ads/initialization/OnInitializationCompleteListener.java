// Stand-in for the mobile ads SDK's OnInitializationCompleteListener (the served play-services-ads 19.x lacks the API the app calls).
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus status);
}
