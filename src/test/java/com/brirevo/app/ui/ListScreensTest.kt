/*
 * Covers the two list screens built on FastAdapter: the ranked top list with its ad rows and
 * paging, and the recent list of accounts looked up over the network. host() shows a screen and
 * remembers its activity, so tap() can read the intent that the activity starts. `rows` reads
 * every adapter item by position, including ad, loader and end rows, so the counts and indices
 * below include them.
 */
package com.brirevo.app.ui

import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.accounts.items.AdItem
import app.accounts.items.EndOfListItem
import app.accounts.items.LoaderItem
import app.accounts.items.SearchResultItem
import app.accounts.items.TopAccountItem
import app.support.ResponseCallbackAdapter
import com.brirevo.app.App
import com.brirevo.app.R
import com.brirevo.app.data.model.Realtime
import com.brirevo.app.data.model.User
import com.brirevo.app.hostScreen
import com.brirevo.app.startBackend
import com.brirevo.app.ui.top.TopFragment
import com.brirevo.app.waitUntil
import com.mikepenz.fastadapter.FastAdapter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import retrofit2.Response

@RunWith(RobolectricTestRunner::class)
class ListScreensTest {

    private val server = startBackend()
    private lateinit var activity: AppCompatActivity

    @After
    fun stop() = server.stop()

    /**
     * activity must be set here before tap is called; otherwise the lateinit read throws.
     */
    private fun host(destination: Int): Fragment = hostScreen(destination).also { activity = it.requireActivity() as AppCompatActivity }

    private val Fragment.list get() = requireView().findViewById<RecyclerView>(
        if (this is TopFragment) R.id.topReyclerView else R.id.recentReyclerView)
    private val Fragment.rows get() = (list.adapter as FastAdapter<*>).let { a -> (0 until a.itemCount).map { a.getItem(it) } }

    /** Taps a row and returns the user handed to the account screen. */
    private fun tap(fragment: Fragment, position: Int): User {
        fragment.list.scrollToPosition(position)
        // scrollBy(0, 0) forces a layout pass after scrollToPosition, so a view holder exists for
        // the position before it is looked up.
        fragment.list.scrollBy(0, 0)
        fragment.list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals("com.brirevo.app.ui.account.AccountActivity", intent.component!!.className)
        return intent.getParcelableExtra("user")!!
    }

    @Test
    fun topListShowsRankedPagesWithAnAdRowAndOpensAnAccount() {
        val top = host(R.id.topFragment)
        waitUntil { top.rows.isNotEmpty() }
        val rows = top.rows
        // 25 accounts plus one ad row at index 15 make 26 rows; the ad takes no rank, so the ranks
        // stay 1..25.
        assertEquals(26, rows.size)
        assertTrue(rows[15] is AdItem)
        val accounts = rows.filterIsInstance<TopAccountItem>()
        assertEquals((1..25).toList(), accounts.map { it.rank })
        val counts = accounts.map { it.user.followerCount }
        // Follower counts must already arrive in descending order.
        assertEquals(counts.sortedDescending(), counts)
        assertEquals("nova.music", accounts[0].user.username)
        val firstRow = top.list.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("Rank #1", firstRow.findViewById<TextView>(R.id.rankTextView).text.toString())
        assertEquals("Nova", firstRow.findViewById<TextView>(R.id.nameTextView).text.toString())

        // Row 1 is the rank 2 account, because the only ad is further down at index 15.
        assertEquals("planet.pete", tap(top, 1).username)
    }

    @Test
    fun scrollingToTheEndLoadsTheNextPageUntilTheLastOne() {
        val top = host(R.id.topFragment) as TopFragment
        waitUntil { top.rows.size == 26 }

        // Scrolling past the end asks for the next page; while it loads, the separate itemAdapter
        // holds only a loader row.
        top.list.scrollBy(0, 100000)
        assertTrue(top.itemAdapter.adapterItems.single() is LoaderItem)
        waitUntil { top.rows.last() is EndOfListItem }
        val rows = top.rows
        assertEquals(40, rows.filterIsInstance<TopAccountItem>().size)
        // After page 2 there are 40 accounts, ads at 15 and 30, and the end row at 42. Index 41
        // has two ads before it, so it holds account 41 - 2 + 1 = 40.
        assertEquals(listOf(15, 30), rows.indices.filter { rows[it] is AdItem })
        assertEquals(40, (rows[41] as TopAccountItem).rank)

        // At the last page the end marker stops paging: no loader row, no page 3.
        top.list.scrollBy(0, 100000)
        assertTrue(top.itemAdapter.adapterItems.isEmpty())
        // The page stays 2 because no third page was requested.
        assertEquals(2, top.viewModel.page)
    }

    @Test
    fun recentListShowsLookedUpAccountsNewestFirstAndOpensOne() {
        var answers = 0
        val callback = object : ResponseCallbackAdapter<Realtime>() {
            override fun onAlways(response: Response<Realtime>?, throwable: Throwable?) { answers++ }
        }
        // Each network lookup records the account as recent; waiting between the two calls makes
        // lena.travels the later one, so it lists first.
        App.requireNetwork().getRealtimeData("chef_marco", callback)
        waitUntil { answers == 1 }
        App.requireNetwork().getRealtimeData("lena.travels", callback)
        waitUntil { answers == 2 }

        val recent = host(R.id.recentFragment)
        waitUntil { recent.rows.isNotEmpty() }
        val rows = recent.rows
        assertEquals(listOf("lena.travels", "chef_marco"), rows.filterIsInstance<SearchResultItem>().map { it.user.username })
        assertTrue(rows.last() is EndOfListItem)

        // Row 1 is chef_marco, the older lookup.
        assertEquals("chef_marco", tap(recent, 1).username)
    }
}
