package com.brirevo.app.ui.start

import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.accounts.items.AccountReorderItem
import app.ids.ViewIds
import com.brirevo.app.App
import com.brirevo.app.R
import com.brirevo.app.data.model.Account
import com.brirevo.app.forgetDatabases
import com.brirevo.app.ui.start.edit.EditAccountsFragment
import com.mikepenz.fastadapter.FastAdapter
import events.MessageEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class EditAccountsTest {

    class Messages {
        val texts = mutableListOf<String>()
        @Subscribe
        fun on(event: MessageEvent) { texts += event.message }
    }

    private val accounts = App.requireApp().repository
    private val messages = Messages().also { EventBus.getDefault().register(it) }

    @After
    fun tearDown() {
        EventBus.getDefault().unregister(messages)
        forgetDatabases()
    }

    private class Screen(val navController: NavController, val fragment: EditAccountsFragment) {
        val list: RecyclerView = fragment.requireView().findViewById(ViewIds.recyclerView)
        // The touch helper's callback, as a drag or a swipe of a row reaches it.
        val gestures = ItemTouchHelper::class.java.getDeclaredField("mCallback")
            .apply { isAccessible = true }.get(fragment.touchHelper) as ItemTouchHelper.Callback
        fun row(position: Int) = list.findViewHolderForAdapterPosition(position)!!
        fun names() = (list.adapter as FastAdapter<*>).let { adapter -> (0 until adapter.itemCount).map { (adapter.getItem(it) as AccountReorderItem).account.username } }
    }

    /** Three saved accounts, and the edit screen opened over another screen of the main graph. */
    private fun editScreen(): Screen {
        listOf("chef_marco", "lena.travels", "nova.music").forEachIndexed { i, name ->
            accounts.insert(Account(name, profileAvatar = "http://localhost:9/avatar/$name.png", order = i + 1))
        }
        val activity = hostActivity()
        val host = NavHostFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host).commitNow()
        host.navController.graph = host.navController.navInflater.inflate(R.xml.nav_main).apply { startDestination = R.id.alertsFragment }
        host.navController.navigate(R.id.editAccountsFragment)
        idle()
        return Screen(host.navController, host.childFragmentManager.primaryNavigationFragment as EditAccountsFragment)
    }

    private fun Screen.save() {
        shadowOf(fragment.requireActivity()).clickMenuItem(R.id.action_save)
        idle()
    }

    @Test
    fun movingTheLastRowToTheTopSavesTheNewOrder() {
        val screen = editScreen()
        assertEquals(listOf("chef_marco", "lena.travels", "nova.music"), screen.names())
        screen.gestures.onMove(screen.list, screen.row(2), screen.row(0))
        assertEquals(listOf("nova.music", "chef_marco", "lena.travels"), screen.names())

        screen.save()
        assertEquals(listOf("nova.music" to 1, "chef_marco" to 2, "lena.travels" to 3), accounts.all!!.map { it.username to it.order })
        assertEquals(R.id.alertsFragment, screen.navController.currentDestination!!.id)
        assertEquals(listOf(App.requireApp().getString(R.string.msg_accounts_saved)), messages.texts)
    }

    @Test
    fun swipingARowAwayDeletesItsAccountOnSave() {
        val screen = editScreen()
        screen.gestures.onSwiped(screen.row(1), ItemTouchHelper.START)
        assertEquals(listOf("chef_marco", "nova.music"), screen.names())

        screen.save()
        assertEquals(listOf("chef_marco" to 1, "nova.music" to 2), accounts.all!!.map { it.username to it.order })
    }
}
