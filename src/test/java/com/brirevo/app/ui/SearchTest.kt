/*
 * Drives the search screen by setting the query directly on the activity-scoped SearchViewModel,
 * which skips the typing delay, and then reads the list's rows. The child count is polled because
 * results come from the local backend asynchronously.
 */
package com.brirevo.app.ui

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.ids.ViewIds
import com.brirevo.app.R
import com.brirevo.app.data.model.User
import com.brirevo.app.forgetDatabases
import com.brirevo.app.hostScreen
import com.brirevo.app.startBackend
import com.brirevo.app.texts
import com.brirevo.app.waitUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import search.SearchViewModel

@RunWith(RobolectricTestRunner::class)
class SearchTest {

    private val server = startBackend()

    @After
    fun stop() {
        server.stop()
        forgetDatabases()
    }

    private fun searchScreen(): AppCompatActivity = hostScreen(R.id.searchFragment).requireActivity() as AppCompatActivity

    @Test
    fun queryListsMatchingAccountsAndATapOpensTheAccount() {
        val activity = searchScreen()
        val list = activity.findViewById<RecyclerView>(ViewIds.recyclerView)
        ViewModelProvider(activity).get(SearchViewModel::class.java).setQuery("travel")
        // "travel" matches two backend accounts; each row shows its username prefixed with @.
        waitUntil { list.childCount == 2 }
        assertEquals(listOf("@lena.travels", "@travel_with_omar"), list.texts(ViewIds.usernameTextView))

        // Child 1 is the second row, travel_with_omar; tapping it opens the account screen with
        // the User as a parcelable extra.
        list.getChildAt(1).performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals("com.brirevo.app.ui.account.AccountActivity", started.component!!.className)
        assertEquals("travel_with_omar", started.getParcelableExtra<User>("user")!!.username)
    }

    @Test
    fun emptyQueryShowsTheStartSearchingPlaceholder() {
        val activity = searchScreen()
        val list = activity.findViewById<RecyclerView>(ViewIds.recyclerView)
        // An empty query shows one placeholder row instead of results.
        ViewModelProvider(activity).get(SearchViewModel::class.java).setQuery("")
        waitUntil { list.childCount == 1 }
        assertEquals(listOf(activity.getString(R.string.placeholder_start_searching)), list.texts(ViewIds.descriptionTextView))
    }
}
