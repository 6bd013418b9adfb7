// Stand-in for the mobile ads SDK's AdRequest (the served play-services-ads 19.x lacks the API the app calls): a request with no options.
package com.google.android.gms.ads;

public class AdRequest {
    private AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
