/*
 * Exercises the app's entry points that run outside its screens: the home-screen followers widget,
 * the quick settings tile and incoming push messages. Each test runs on Robolectric against a
 * local backend, and the After hook stops it and forgets the databases so saved accounts do not
 * reach the next test. The widget and push flows take the service Robolectric recorded as started
 * and run its create and startCommand by hand. They then poll with waitUntil until the
 * asynchronous result appears.
 */
package com.brirevo.app.common.services

import android.app.NotificationManager
import android.appwidget.AppWidgetManager
import android.content.Intent
import android.service.quicksettings.Tile
import android.widget.TextView
import com.brirevo.app.App
import com.brirevo.app.R
import com.brirevo.app.data.model.Account
import com.brirevo.app.forgetDatabases
import com.brirevo.app.startBackend
import com.brirevo.app.ui.widget.FollowersWidget
import com.brirevo.app.waitUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class EntryPointsTest {

    /**
     * JUnit builds a fresh instance for each test method, so each test gets its own server, which
     * stop() must shut down.
     */
    private val server = startBackend()
    private val app = App.requireApp()

    @After
    fun stop() {
        server.stop()
        forgetDatabases()
    }

    @Test
    fun aPlacedWidgetKeepsTheFirstSavedAccountAndShowsItsCountOnEachUpdate() {
        // The insert order differs from the order field: chef_marco has order 0, so it is the
        // first saved account even though it is inserted second, and the widget must show Marco
        // Bellini rather than Nova.
        app.repository.insert(Account(username = "nova.music", fullName = "Nova", order = 1))
        app.repository.insert(Account(username = "chef_marco", fullName = "Marco Bellini", order = 0))
        val manager = AppWidgetManager.getInstance(app)
        // createWidget instantiates the FollowersWidget provider with the widget layout; its
        // update starts WidgetUpdateService, which is picked up below as the next started service.
        val widgetId = shadowOf(manager).createWidget(FollowersWidget::class.java, R.layout.widget_followers)
        fun text(id: Int) = shadowOf(manager).getViewFor(widgetId).findViewById<TextView>(id).text.toString()
        fun amountAfterUpdate(amount: String) {
            // Runs the service from the start request recorded last. startCommand(0, 1) passes
            // flags 0 and start id 1. Each call consumes one recorded start, so every
            // amountAfterUpdate needs a fresh start before it.
            Robolectric.buildService(WidgetUpdateService::class.java, shadowOf(app).nextStartedService).create().startCommand(0, 1)
            waitUntil { text(R.id.widgetFollowersAmount) == amount }
            assertEquals("Marco Bellini", text(R.id.widgetFollowersText))
        }

        // The first pass uses the backend's initial count for chef_marco, shown with grouping
        // separators: 3512000 becomes "3,512,000".
        amountAfterUpdate("3,512,000")
        server.setFollowers("chef_marco", 3600000)
        // Restarting after the server count changes queues the start that the next
        // amountAfterUpdate consumes; the name check inside it shows the widget stays on the same
        // account.
        WidgetUpdateService.start(app)
        amountAfterUpdate("3,600,000")
    }

    @Test
    fun tileShowsTheFirstSavedAccountsCountOrSaysThereIsNone() {
        // With no saved account, onClick only shows a toast.
        val service = Robolectric.buildService(QuickSettingsService::class.java).create().get()
        service.onClick()
        assertEquals(app.getString(R.string.msg_err_tile_no_account), ShadowToast.getTextOfLatestToast())

        app.repository.insert(Account(username = "chef_marco"))
        service.onClick()
        // The tile turns active only once the count has been fetched, so the label is read after
        // that.
        waitUntil { service.qsTile.state == Tile.STATE_ACTIVE }
        assertEquals("3,512,000", service.qsTile.label)
        assertEquals(app.getString(R.string.msg_tile_update_success, "chef_marco"), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun pushesFromPlayServicesBecomeNotificationsThatOpenTheirLink() {
        val manager = app.getSystemService(NotificationManager::class.java)
        fun linkOf(type: String, data: String?): String? {
            manager.cancelAll()
            // The intent matches a push broadcast; type, data, title and message are the payload
            // extras the app reads.
            app.sendBroadcast(Intent("com.google.android.c2dm.intent.RECEIVE").setPackage(app.packageName)
                .addFlags(Intent.FLAG_RECEIVER_FOREGROUND) // a high-priority message
                .putExtra("from", "1234567890").putExtra("google.message_id", "0:$data")
                .putExtra("type", type).apply { if (data != null) putExtra("data", data) }
                .putExtra("title", "Trending").putExtra("message", "See who is rising"))
            // The receiver hands the message on to the app's messaging service
            val event = "com.google.firebase.MESSAGING_EVENT"
            // Drains started services until the messaging event appears; any started before it are
            // dropped.
            waitUntil { generateSequence { shadowOf(app).nextStartedService }.any { it.action == event } }
            Robolectric.buildService(FirebaseMessagingService::class.java, Intent(event)).create().startCommand(0, 1)
            waitUntil { shadowOf(manager).allNotifications.isNotEmpty() }
            // single() holds because cancelAll at the start of each call empties the list.
            val notification = shadowOf(manager).allNotifications.single()
            // Both message types go to the same channel id.
            assertEquals("com.brirevo.app_2", notification.channelId)
            // The link is the data of the notification's content intent: "search" builds an
            // app-scheme link from the username, and "link" uses the URL as it is.
            return shadowOf(notification.contentIntent).savedIntent.dataString
        }
        assertEquals("brirevo://searchResult/chef_marco", linkOf("search", "chef_marco"))
        assertEquals("https://example.com/news", linkOf("link", "https://example.com/news"))
        // A message with no link still becomes a notification.
        assertEquals("", linkOf("link", null))
    }
}
