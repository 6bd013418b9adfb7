/*
 * Robolectric tests of the screen for reordering and deleting saved accounts, reached from the
 * edit item of the start screen's menu. The activity is built lazily: three accounts are saved
 * with orders 1 to 3, then the start screen opens and the edit item is clicked. This makes the
 * accounts exist before any screen reads them. Drags and swipes go straight to the ItemTouchHelper
 * callback, and save() clicks the save item and idles so the stored order and the next screen can
 * be checked.
 */
package com.brirevo.app.ui.start

import androidx.recyclerview.widget.*
import app.accounts.items.AccountReorderItem
import app.ids.ViewIds
import com.brirevo.app.App
import com.brirevo.app.Messages
import com.brirevo.app.R
import com.brirevo.app.data.model.Account
import com.brirevo.app.forgetBilling
import com.brirevo.app.idle
import com.brirevo.app.list
import com.brirevo.app.screen
import com.brirevo.app.startBackend
import com.brirevo.app.startScreen
import com.brirevo.app.texts
import com.brirevo.app.ui.start.edit.EditAccountsFragment
import com.brirevo.app.waitUntil
import com.mikepenz.fastadapter.FastAdapter
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class EditAccountsTest {

    /**
     * These are created per test instance, and tearDown stops the server, unregisters the
     * subscriber and forgets billing state.
     */
    private val server = startBackend()
    private val accounts = App.requireApp().repository
    private val messages = Messages().also { EventBus.getDefault().register(it) }

    @After
    fun tearDown() {
        EventBus.getDefault().unregister(messages)
        server.stop()
        forgetBilling()
    }

    /** Three saved accounts; the edit screen opened from the start screen's menu. */
    private val activity by lazy {
        // forEachIndexed gives orders i + 1, that is 1, 2 and 3 in list order, with avatars on
        // this test's backend.
        listOf("chef_marco" to 3512000, "lena.travels" to 1284500, "nova.music" to 49870000).forEachIndexed { i, (name, followers) ->
            accounts.insert(Account(name, profileAvatar = server.baseUrl() + "avatar/$name.png", followers = followers, order = i + 1))
        }
        startScreen().apply {
            shadowOf(this).clickMenuItem(R.id.action_edit)
            idle()
        }
    }
    private val edit by lazy { activity.screen() as EditAccountsFragment }
    private val list by lazy { edit.requireView().findViewById<RecyclerView>(ViewIds.recyclerView) }

    /** The touch helper's callback, as a drag or a swipe of a row reaches it. */
    private val gestures by lazy {
        // mCallback is a private field of ItemTouchHelper. Reading it by reflection lets the tests
        // call onMove and onSwiped without simulating touch events.
        ItemTouchHelper::class.java.getDeclaredField("mCallback").apply { isAccessible = true }.get(edit.touchHelper) as ItemTouchHelper.Callback
    }

    private fun row(position: Int) = list.findViewHolderForAdapterPosition(position)!!

    /**
     * Names come from the adapter's items rather than from views, so they follow the model order
     * even before layout runs.
     */
    private fun names() = (list.adapter as FastAdapter<*>).let { adapter -> (0 until adapter.itemCount).map { (adapter.getItem(it) as AccountReorderItem).account.username } }

    private fun save() {
        shadowOf(activity).clickMenuItem(R.id.action_save)
        idle()
    }

    @Test
    fun movingTheLastRowToTheTopSavesTheOrderTheStartScreenShows() {
        assertEquals(listOf("chef_marco", "lena.travels", "nova.music"), names())
        // Moving position 2 to position 0 shifts the other rows down, so [a, b, c] becomes [c, a,
        // b].
        gestures.onMove(list, row(2), row(0))
        assertEquals(listOf("nova.music", "chef_marco", "lena.travels"), names())

        // Saving rewrites the orders as 1, 2 and 3 in the new sequence, posts the saved message
        // and returns to the start screen, whose counts then follow that same order.
        save()
        assertEquals(listOf("nova.music" to 1, "chef_marco" to 2, "lena.travels" to 3), accounts.all!!.map { it.username to it.order })
        assertEquals(listOf(App.requireApp().getString(R.string.msg_accounts_saved)), messages.texts)
        assertTrue(activity.screen() is StartFragment)
        waitUntil { activity.list().texts(ViewIds.followersCountTickerView) == listOf("49,870,000", "3,512,000", "1,284,500") }
    }

    @Test
    fun swipingARowAwayDeletesItsAccountOnSave() {
        // Swiping the middle row removes it from the list, and save then renumbers the two that
        // remain as 1 and 2.
        gestures.onSwiped(row(1), ItemTouchHelper.START)
        assertEquals(listOf("chef_marco", "nova.music"), names())
        save()
        assertEquals(listOf("chef_marco" to 1, "nova.music" to 2), accounts.all!!.map { it.username to it.order })
    }
}
