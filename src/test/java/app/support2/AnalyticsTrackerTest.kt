package app.support2

import android.app.Application
import com.brirevo.app.R
import com.google.android.gms.analytics.GoogleAnalytics
import com.google.firebase.analytics.FirebaseAnalytics
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AnalyticsTrackerTest {

    @Test
    fun eventsAndScreensReachTheTrackerAsNamed() {
        val app = RuntimeEnvironment.getApplication()
        val tracker = GoogleAnalytics.getInstance(app).newTracker(R.xml.global_tracker)
        val analytics = AnalyticsTracker(tracker, FirebaseAnalytics.getInstance(app))

        analytics.trackEvent("label", "category", "action")
        analytics.trackScreen("Image~StartFragment")

        val (event, screen) = tracker.sentHits
        assertEquals(listOf("event", "category", "action", "label"), listOf("&t", "&ec", "&ea", "&el").map { event[it] })
        assertEquals(listOf("screenview", "Image~StartFragment"), listOf("&t", "&cd").map { screen[it] })
    }
}
