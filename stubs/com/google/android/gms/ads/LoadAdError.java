// Stand-in for the mobile ads SDK's LoadAdError (the served play-services-ads 19.x lacks the API the app calls): why an ad did not load.
package com.google.android.gms.ads;

public class LoadAdError {
    public static final int ERROR_CODE_NO_FILL = 3;

    private final int code;
    private final String message;

    public LoadAdError(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
