// Stand-in for the mobile ads SDK's RequestConfiguration (the served play-services-ads 19.x lacks the API the app calls): with no ad network, the test device ids App sets change nothing.
package com.google.android.gms.ads;

import java.util.List;

public class RequestConfiguration {
    public static class Builder {
        public Builder setTestDeviceIds(List<String> ids) {
            return this;
        }

        public RequestConfiguration build() {
            return new RequestConfiguration();
        }
    }
}
