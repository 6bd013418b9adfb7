// Stand-in for firebase-config's FirebaseRemoteConfigSettings (no version of firebase-config is served): the settings App builds with no options set.
package com.google.firebase.remoteconfig;

public class FirebaseRemoteConfigSettings {
    private FirebaseRemoteConfigSettings() {
    }

    public static class Builder {
        public FirebaseRemoteConfigSettings build() {
            return new FirebaseRemoteConfigSettings();
        }
    }
}
