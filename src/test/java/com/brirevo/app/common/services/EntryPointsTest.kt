package com.brirevo.app.common.services

import android.app.NotificationManager
import android.appwidget.AppWidgetManager
import android.service.quicksettings.Tile
import android.widget.TextView
import app.support2.WidgetPrefs
import com.brirevo.app.App
import com.brirevo.app.R
import com.brirevo.app.data.model.Account
import com.brirevo.app.forgetDatabases
import com.brirevo.app.startBackend
import com.brirevo.app.ui.widget.FollowersWidget
import com.brirevo.app.waitUntil
import com.google.firebase.messaging.RemoteMessage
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

    private val server = startBackend()
    private val app = App.requireApp()

    @After
    fun stop() {
        server.stop()
        forgetDatabases()
    }

    @Test
    fun widgetShowsItsSavedAccountWithTheBackendsCountAfterTheUpdateService() {
        val manager = AppWidgetManager.getInstance(app)
        val widgetId = shadowOf(manager).createWidget(FollowersWidget::class.java, R.layout.widget_followers)
        app.repository.insert(Account(username = "chef_marco", fullName = "Marco Bellini"))
        WidgetPrefs(app, widgetId).setUsername("chef_marco")

        WidgetUpdateService.start(app)
        Robolectric.buildService(WidgetUpdateService::class.java, shadowOf(app).nextStartedService).create().startCommand(0, 1)

        val view = shadowOf(manager).getViewFor(widgetId)
        waitUntil { view.findViewById<TextView>(R.id.widgetFollowersAmount).text.toString() == "3,512,000" }
        assertEquals("Marco Bellini", view.findViewById<TextView>(R.id.widgetFollowersText).text.toString())
    }

    @Test
    fun tileShowsTheFirstSavedAccountsCountOrSaysThereIsNone() {
        val service = Robolectric.buildService(QuickSettingsService::class.java).create().get()
        service.onClick()
        assertEquals(app.getString(R.string.msg_err_tile_no_account), ShadowToast.getTextOfLatestToast())

        app.repository.insert(Account(username = "chef_marco"))
        service.onClick()
        waitUntil { service.qsTile.state == Tile.STATE_ACTIVE }
        assertEquals("3,512,000", service.qsTile.label)
        assertEquals(app.getString(R.string.msg_tile_update_success, "chef_marco"), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun dataMessagesBecomeNotificationsThatOpenTheirLink() {
        val service = Robolectric.buildService(FirebaseMessagingService::class.java).get()
        val manager = app.getSystemService(NotificationManager::class.java)
        fun linkOf(type: String, data: String): String {
            manager.cancelAll()
            service.onMessageReceived(RemoteMessage.Builder("app@fcm").addData("type", type).addData("data", data)
                .addData("title", "Trending").addData("message", "See who is rising").build())
            val notification = shadowOf(manager).allNotifications.single()
            assertEquals("com.brirevo.app_2", notification.channelId)
            return shadowOf(notification.contentIntent).savedIntent.dataString!!
        }
        assertEquals("brirevo://searchResult/chef_marco", linkOf("search", "chef_marco"))
        assertEquals("https://example.com/news", linkOf("link", "https://example.com/news"))
    }
}
