/*
 * Runs MainActivity against the local backend to check the licence check's result, back handling
 * while the search is open, and the search box's delayed query. Views are found through ViewIds.
 * The SearchViewModel comes from the activity's ViewModelProvider, so it is the same instance the
 * screen feeds.
 */
package com.brirevo.app.ui

import android.widget.EditText
import android.widget.ImageButton
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import app.ids.ViewIds
import app.status.ListState
import app.status.LoadState
import com.brirevo.app.R
import com.brirevo.app.forgetDatabases
import com.brirevo.app.startBackend
import com.brirevo.app.waitUntil
import com.ferfalk.simplesearchview.SimpleSearchView
import com.github.javiersantos.piracychecker.activities.LicenseActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import search.SearchViewModel

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    private val server = startBackend()

    @After
    fun stop() {
        server.stop()
        forgetDatabases()
    }

    @Test
    fun launchEndsOnTheLicenceScreenAndMainActivityFinishes() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The licence answer arrives on the main looper; after it, the licence screen is started
        // and MainActivity finishes.
        ShadowLooper.idleMainLooper()
        assertEquals(LicenseActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun backFromTheOpenSearchReturnsToTheStartScreen() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val navigation = NavHostFragment.findNavController(activity.supportFragmentManager.findFragmentById(R.id.navigationHostFragment)!!)
        // Opening the search view moves navigation to the search destination.
        activity.findViewById<SimpleSearchView>(ViewIds.searchView).showSearch()
        assertEquals(R.id.searchFragment, navigation.currentDestination!!.id)
        // Closing the search is this back press's whole work: the default back handling, which
        // would go on to leave the start screen and the app, does not run.
        var handledAgain = false
        // The dispatcher tries the newest callback first, so this one would catch any back press
        // that reached the dispatcher. If it stays untouched, onBackPressed closed the search
        // without passing the press on.
        activity.onBackPressedDispatcher.addCallback(object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() { handledAgain = true }
        })
        activity.onBackPressed()
        assertEquals(R.id.startFragment, navigation.currentDestination!!.id)
        assertFalse(handledAgain)
    }

    @Test
    fun typingIsAppliedOnceAfterTheDelayAndClearingAtOnce() {
        // The search box works from the first moment, before the licence answer arrives.
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val model = ViewModelProvider(activity).get(SearchViewModel::class.java)
        val states = mutableListOf<LoadState>()
        // observeForever needs no lifecycle owner, so every posted state is recorded.
        model.networkState.observeForever(Observer { states.add(it) })
        val searchView = activity.findViewById<SimpleSearchView>(ViewIds.searchView)
        searchView.showSearch()
        val children = (0 until searchView.childCount).map { searchView.getChildAt(it) }
        val field = children.filterIsInstance<EditText>().single()
        // Three edits come in quick succession; only the last should reach the view model after
        // the delay.
        for (text in listOf("t", "tra", "travel")) field.setText(text)

        // Half a second of real time plus idling the looper yields no state, so no query has been
        // applied yet.
        Thread.sleep(500)
        ShadowLooper.idleMainLooper()
        assertEquals(emptyList<LoadState>(), states)
        waitUntil { states.lastOrNull() == LoadState.SUCCESS }
        // A single IN_PROGRESS and SUCCESS pair shows that the three edits caused one search, for
        // "travel", which found two results.
        assertEquals(listOf(LoadState.IN_PROGRESS, LoadState.SUCCESS), states)
        assertEquals(2, model.searchResults.value!!.size)

        // The only ImageButton among the search view's children is the clear button; clearing sets
        // EMPTY after one idle, with no delay.
        children.filterIsInstance<ImageButton>().single().performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(ListState.EMPTY, model.searchState.value)
    }
}
