package com.brirevo.app.ui.alerts

import android.app.Notification
import android.app.NotificationManager
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.work.Data
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import app.accounts.items.SavedAccountItem
import app.alerts.ui.AlertBottomSheetFragment
import app.ids.ViewIds
import com.brirevo.app.App
import com.brirevo.app.R
import com.brirevo.app.common.utils.PermissionPrefs
import com.brirevo.app.common.workers.AlertsWorker
import com.brirevo.app.data.model.Account
import com.brirevo.app.data.model.Alert
import com.brirevo.app.forgetDatabases
import com.brirevo.app.startBackend
import com.brirevo.app.ui.start.hostActivity
import com.brirevo.app.ui.start.idle
import com.brirevo.app.ui.start.rows
import com.brirevo.app.waitUntil
import com.google.android.material.chip.ChipGroup
import com.google.android.material.textfield.TextInputLayout
import events.MessageEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.util.UUID

@RunWith(RobolectricTestRunner::class)
class AlertsTest {

    private fun avatar(name: String) = "http://localhost:9/avatar/$name.png"

    class Messages {
        val texts = mutableListOf<String>()
        @Subscribe
        fun on(event: MessageEvent) { texts += event.message }
    }

    private val app = App.requireApp()
    private val alerts = app.secondRepository
    private val messages = Messages()

    @Before
    fun listen() = EventBus.getDefault().register(messages)

    @After
    fun tearDown() {
        EventBus.getDefault().unregister(messages)
        forgetDatabases()
    }

    private fun sheetIn(activity: AppCompatActivity) =
        activity.supportFragmentManager.findFragmentByTag("AlertBottomSheetFragment") as AlertBottomSheetFragment?

    private fun View.goal(text: String) = findViewById<TextView>(ViewIds.goalEditText).setText(text)

    private fun View.save() = findViewById<View>(ViewIds.setAlertButton).performClick()

    @Test
    fun sheetCreatesAnAlertFromTheTypedGoalAndRefusesABlankOne() {
        val activity = hostActivity()
        AlertBottomSheetFragment.newInstance(searchResult = Account("lena.travels", "Lena Hoffmann", followers = 1284500))
            .show(activity.supportFragmentManager, "AlertBottomSheetFragment")
        idle()
        val sheet = sheetIn(activity)!!.requireView()
        val chips = sheet.findViewById<ChipGroup>(ViewIds.suggestionsChipGroup)
        assertEquals(listOf("1,300,000", "1,400,000", "2,000,000"), (0 until chips.childCount).map { (chips.getChildAt(it) as TextView).text.toString() })

        sheet.save()
        assertEquals(app.getString(R.string.input_err_goal_required), sheet.findViewById<TextInputLayout>(ViewIds.goalTextInputLayout).error)
        assertTrue(alerts.getAll().isEmpty())

        sheet.goal("1500000")
        sheet.save()
        val alert = alerts.getAll().single()
        assertEquals(listOf("lena.travels", 1500000, 1284500), listOf(alert.username, alert.followersGoal, alert.followers))
        assertEquals(listOf("Alert created for Lena Hoffmann"), messages.texts)
    }

    @Test
    fun bellOfASavedAccountHonoursThePlanLimit() {
        val activity = hostActivity()
        alerts.insertAlert(Alert("nova.music", followersGoal = 50000000))
        alerts.insertAlert(Alert("chef_marco", followersGoal = 4000000))
        val item = SavedAccountItem(Account("lena.travels", profileAvatar = avatar("lena.travels"), followers = 1284500))
        val holder = item.getViewHolder(item.createView(activity, null)).also { it.bindView(item, emptyList()) }
        val bell = holder.itemView.findViewById<View>(ViewIds.addAlertButtonContainer)

        bell.performClick()
        idle()
        assertEquals(app.getString(R.string.msg_hit_alerts_limit, "2"), ShadowToast.getTextOfLatestToast())
        assertNull(sheetIn(activity))

        PermissionPrefs.setPermissionLevel(app, PermissionPrefs.PermissionLevel.MORE_ALERTS)
        bell.performClick()
        idle()
        assertNotNull(sheetIn(activity))
    }

    @Test
    fun alertsListShowsEachGoalAndItsSheetChangesAndDeletes() {
        alerts.insertAlert(Alert("lena.travels", "Lena Hoffmann", avatar("lena.travels"), followersGoal = 1500000, followers = 1284500))
        alerts.insertAlert(Alert("chef_marco", "Marco Bellini", avatar("chef_marco"), followersGoal = 4000000, followers = 3512000))
        val activity = hostActivity()
        val fragment = AlertsFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val list = fragment.requireView().findViewById<RecyclerView>(ViewIds.recyclerView)
        fun goals() = list.rows().map { it.findViewById<TextView>(ViewIds.goalTextView)?.text.toString() }
        fun openSheetOf(row: Int): View {
            list.rows()[row].findViewById<View>(ViewIds.editButtonContainer).performClick()
            idle()
            return sheetIn(activity)!!.requireView()
        }
        waitUntil { goals() == listOf("1,500,000", "4,000,000") }

        var sheet = openSheetOf(0)
        assertEquals(app.getString(R.string.title_change_alert), sheet.findViewById<TextView>(ViewIds.titleTextView).text)
        sheet.goal("1600000")
        sheet.save()
        assertEquals(1600000, alerts.findAlert("lena.travels")!!.followersGoal)
        assertEquals("Alert for Lena Hoffmann changed to 1,600,000 followers", messages.texts.single())
        waitUntil { goals() == listOf("1,600,000", "4,000,000") }

        sheet = openSheetOf(1)
        sheet.findViewById<View>(ViewIds.deleteButton).performClick()
        assertNull(alerts.findAlert("chef_marco"))
        waitUntil { goals() == listOf("1,600,000") }
    }

    @Test
    fun workerStoresFetchedCountsDefersNearGoalsAndNotifiesReachedGoals() {
        val server = startBackend()
        try {
            alerts.insertAlert(Alert("nova.music", "Nova", followersGoal = 100000000, followers = 40000000))
            alerts.insertAlert(Alert("lena.travels", "Lena Hoffmann", followersGoal = 2000000, followers = 1284500))
            alerts.insertAlert(Alert("chef_marco", "Marco Bellini", followersGoal = 3500000, followers = 3512000))
            // The worker uses only its context; the other parameters are WorkManager's own.
            val parameters = WorkerParameters::class.java.constructors.single()
                .newInstance(UUID.randomUUID(), Data.EMPTY, emptyList<String>(), WorkerParameters.RuntimeExtras(), 0, null, null, null, null, null) as WorkerParameters
            assertEquals(ListenableWorker.Result.success(), AlertsWorker(app, parameters).doWork())
            waitUntil { alerts.findAlert("chef_marco") == null && alerts.findAlert("nova.music")!!.followers == 49870000 }
            assertEquals(listOf(1284500, 1), alerts.findAlert("lena.travels")!!.let { listOf(it.followers, it.tries) })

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
