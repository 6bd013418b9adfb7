/*
 * Robolectric tests of follower-goal alerts: the bottom sheet that creates, changes and deletes an
 * alert, the bell on a saved-account row, the alerts list and the background worker. Tests store
 * alerts directly in the second repository through alert(), open the sheet or the list in a host
 * activity, and find the sheet again by its fragment tag. User-facing messages are collected by a
 * Messages subscriber on the default EventBus for the life of each test. Only the worker test
 * starts a backend, and it stops it in a finally block.
 */
package com.brirevo.app.ui.alerts

import android.app.*
import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.work.*
import app.accounts.items.SavedAccountItem
import app.alerts.ui.AlertBottomSheetFragment
import app.ids.ViewIds
import com.brirevo.app.App
import com.brirevo.app.Messages
import com.brirevo.app.R
import com.brirevo.app.common.utils.PermissionPrefs
import com.brirevo.app.common.workers.AlertsWorker
import com.brirevo.app.data.model.*
import com.brirevo.app.forgetDatabases
import com.brirevo.app.hostActivity
import com.brirevo.app.idle
import com.brirevo.app.rows
import com.brirevo.app.startBackend
import com.brirevo.app.texts
import com.brirevo.app.waitUntil
import com.google.android.material.chip.ChipGroup
import com.google.android.material.textfield.TextInputLayout
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.util.UUID

@RunWith(RobolectricTestRunner::class)
class AlertsTest {

    private val app = App.requireApp()
    private val alerts = app.secondRepository
    /**
     * The subscriber is registered at construction, so it catches messages from every step of the
     * test. tearDown unregisters it so that instances from finished tests stop collecting.
     */
    private val messages = Messages().also { EventBus.getDefault().register(it) }
    private val activity = hostActivity()

    @After
    fun tearDown() {
        EventBus.getDefault().unregister(messages)
        forgetDatabases()
    }

    /**
     * Stores the alert directly with a given goal and current count, without going through the
     * sheet, so each test starts from a known set of alerts.
     */
    private fun alert(name: String, fullName: String, goal: Int, followers: Int) =
        alerts.insertAlert(Alert(name, fullName, "http://localhost:9/avatar/$name.png", goal, followers))

    /** The sheet the screen has open, by the tag the rows show it with. */
    private fun sheet() = activity.supportFragmentManager.findFragmentByTag("AlertBottomSheetFragment")?.requireView()

    /**
     * The assertions that follow this helper run without idling, so the tests expect the save to
     * finish within the button click.
     */
    private fun View.saveGoal(text: String) {
        findViewById<TextView>(ViewIds.goalEditText).text = text
        findViewById<View>(ViewIds.setAlertButton).performClick()
    }

    @Test
    fun sheetCreatesAnAlertFromTheTypedGoalAndRefusesABlankOne() {
        AlertBottomSheetFragment.newInstance(searchResult = Account("lena.travels", "Lena Hoffmann", followers = 1284500))
            .show(activity.supportFragmentManager, "AlertBottomSheetFragment")
        idle()
        val sheet = sheet()!!
        val chips = sheet.findViewById<ChipGroup>(ViewIds.suggestionsChipGroup)
        // For 1,284,500 followers, the test expects the suggested goals 1,300,000, 1,400,000 and
        // 2,000,000, in that order.
        assertEquals(listOf("1,300,000", "1,400,000", "2,000,000"), (0 until chips.childCount).map { (chips.getChildAt(it) as TextView).text.toString() })

        // A blank goal puts the required-goal error on the input layout and stores nothing.
        sheet.saveGoal("")
        assertEquals(app.getString(R.string.input_err_goal_required), sheet.findViewById<TextInputLayout>(ViewIds.goalTextInputLayout).error)
        assertTrue(alerts.getAll().isEmpty())

        // A typed 1500000 creates one alert holding the goal and the account's current count, and
        // posts one message naming the account.
        sheet.saveGoal("1500000")
        val alert = alerts.getAll().single()
        assertEquals(listOf("lena.travels", 1500000, 1284500), listOf(alert.username, alert.followersGoal, alert.followers))
        assertEquals(listOf("Alert created for Lena Hoffmann"), messages.texts)
    }

    @Test
    fun bellOfASavedAccountShowsItsAlertAndHonoursThePlanLimit() {
        // Two alerts already exist, so on the default plan the bell for a third account is
        // expected to hit the limit of 2.
        alert("nova.music", "Nova", 50000000, 49870000)
        alert("chef_marco", "Marco Bellini", 4000000, 3512000)
        val item = SavedAccountItem(Account("lena.travels", profileAvatar = "http://localhost:9/avatar/lena.png", followers = 1284500))
        // One holder is bound in turn to two different items, as RecyclerView does when it
        // recycles a row. This checks that the tint set for one account does not stay for the
        // next.
        val holder = item.getViewHolder(item.createView(activity, null))
        val icon = holder.itemView.findViewById<ImageView>(ViewIds.addAlertIconImageView)
        // Bound to an account that already has an alert, the bell icon is tinted.
        holder.bindView(SavedAccountItem(Account("chef_marco", profileAvatar = "http://localhost:9/avatar/chef.png", followers = 3512000)), emptyList())
        assertNotNull(icon.imageTintList)
        // The holder recycled for an account without an alert shows the bell untinted.
        holder.bindView(item, emptyList())
        assertNull(icon.imageTintList)
        val row = holder.itemView
        val bell = row.findViewById<View>(ViewIds.addAlertButtonContainer)

        // A tap for a third alert shows the limit toast with "2" and opens no sheet.
        bell.performClick()
        idle()
        assertEquals(app.getString(R.string.msg_hit_alerts_limit, "2"), ShadowToast.getTextOfLatestToast())
        assertNull(sheet())

        // Raising the plan to MORE_ALERTS lets the same tap open the sheet.
        PermissionPrefs.setPermissionLevel(app, PermissionPrefs.PermissionLevel.MORE_ALERTS)
        bell.performClick()
        idle()
        assertNotNull(sheet())
    }

    @Test
    fun alertsListShowsEachGoalAndItsSheetChangesAndDeletes() {
        alert("lena.travels", "Lena Hoffmann", 1500000, 1284500)
        alert("chef_marco", "Marco Bellini", 4000000, 3512000)
        // commitNow adds the fragment synchronously, so its view and list exist on the next line.
        val fragment = AlertsFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val list = fragment.requireView().findViewById<RecyclerView>(ViewIds.recyclerView)
        // Opens the sheet through a row's edit button and returns the sheet's view, which must be
        // showing.
        fun openSheetOf(row: Int): View {
            list.rows()[row].findViewById<View>(ViewIds.editButtonContainer).performClick()
            idle()
            return sheet()!!
        }
        waitUntil { list.texts(ViewIds.goalTextView) == listOf("1,500,000", "4,000,000") }
        // A count that has reached its goal fills the progress card.
        alert("nova.music", "Nova", 50000000, 50000000)
        // The third alert is inserted while the list is on screen, and the test expects it to
        // appear without any explicit refresh.
        waitUntil { list.childCount == 3 }
        // Idling after the row appears lets layout run, so the widths compared below are set.
        idle()
        val reached = list.getChildAt(2)
        // A full progress bar means the progress view's layout width equals its card's measured
        // width.
        assertEquals(reached.findViewById<View>(ViewIds.progressCardView).width, reached.findViewById<View>(ViewIds.progressView).layoutParams.width)

        // Opened from an existing alert, the sheet shows the change title instead of the create
        // one.
        val sheet = openSheetOf(0)
        assertEquals(app.getString(R.string.title_change_alert), sheet.findViewById<TextView>(ViewIds.titleTextView).text)
        sheet.saveGoal("1600000")
        assertEquals(1600000, alerts.findAlert("lena.travels")!!.followersGoal)
        assertEquals(listOf("Alert for Lena Hoffmann changed to 1,600,000 followers"), messages.texts)
        waitUntil { list.texts(ViewIds.goalTextView) == listOf("1,600,000", "4,000,000", "50,000,000") }

        // Delete removes the alert from the repository at once, and the list then drops its row.
        openSheetOf(1).findViewById<View>(ViewIds.deleteButton).performClick()
        assertNull(alerts.findAlert("chef_marco"))
        waitUntil { list.texts(ViewIds.goalTextView) == listOf("1,600,000", "50,000,000") }
    }

    @Test
    fun workerStoresFetchedCountsDefersNearGoalsAndNotifiesReachedGoals() {
        val server = startBackend()
        try {
            // One run should give three outcomes. The first alert's count is refreshed to the
            // backend's 49,870,000. The second keeps 1,284,500 and its tries go to 1. The third,
            // whose goal of 3,500,000 the backend count has passed, is removed and notified.
            alert("nova.music", "Nova", 100000000, 40000000)
            alert("lena.travels", "Lena Hoffmann", 2000000, 1284500)
            alert("chef_marco", "Marco Bellini", 3500000, 3400000) // the backend has 3,512,000
            // The worker uses only its context; the other parameters are WorkManager's own.
            val parameters = WorkerParameters::class.java.constructors.single()
                .newInstance(UUID.randomUUID(), Data.EMPTY, emptyList<String>(), WorkerParameters.RuntimeExtras(), 0, null, null, null, null, null) as WorkerParameters
            // doWork is called directly on the test thread, and the results are then polled with
            // waitUntil instead of being asserted at once.
            AlertsWorker(app, parameters).doWork()
            waitUntil { alerts.findAlert("chef_marco") == null && alerts.findAlert("nova.music")!!.followers == 49870000 }
            assertEquals(listOf(1284500, 1), alerts.findAlert("lena.travels")!!.let { listOf(it.followers, it.tries) })

            // Exactly one notification is expected, for the reached goal. Its content intent
            // carries a deep link ending in the username.
            val notification = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single()
            assertEquals("com.brirevo.app_1", notification.channelId)
            assertEquals("Follower goal reached!", notification.extras.getString(Notification.EXTRA_TITLE))
            assertEquals("Marco Bellini has reached 3,500,000 followers.", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
            assertEquals(listOf("View", "Share"), notification.actions.map { it.title.toString() })
            assertEquals(Uri.parse("brirevo://searchResult/chef_marco"), shadowOf(notification.contentIntent).savedIntent.data)
        } finally {
            server.stop()
        }
    }
}
