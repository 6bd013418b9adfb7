package app.support2

import android.os.Bundle

import com.google.android.gms.analytics.HitBuilders
import com.google.android.gms.analytics.Tracker
import com.google.firebase.analytics.FirebaseAnalytics

class AnalyticsTracker(val tracker: Tracker, val firebaseAnalytics: FirebaseAnalytics) {
    /**
     * One call reports the same event twice, first to the Tracker and then to Firebase.
     */
    fun trackEvent(label: String, category: String, action: String) {
        tracker.send(
            HitBuilders.EventBuilder()
                .setCategory(category)
                .setAction(action)
                .setLabel(label)
                .build()
        )

        val bundle = Bundle()
        bundle.putString("label", label)
        bundle.putString("action", action)
        // Every Firebase event is logged under the fixed name "category", and the category argument
        // is not sent to Firebase.
        firebaseAnalytics.logEvent("category", bundle)
    }

    fun trackScreen(screenName: String) {
        // The screen name is set on the tracker before the hit is sent, so the hit carries that
        // name.
        tracker.setScreenName(screenName)
        tracker.send(HitBuilders.AppViewBuilder().build())
    }
}
