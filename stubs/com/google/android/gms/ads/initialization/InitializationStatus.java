// Stand-in for the mobile ads SDK's InitializationStatus (the served play-services-ads 19.x lacks the API the app calls): handed to the listener; there are no ad adapters to report on.
package com.google.android.gms.ads.initialization;

public class InitializationStatus {
}
