/*
 * Hosts the app's navigation graph and wires the toolbar, bottom navigation and a search view to
 * one NavController, showing a banner ad unless the stored permission level is premium or
 * ad-removed. Search text goes from the query listener through a debouncing Timer into
 * SearchViewModel.setQuery. Opening the search view navigates to the search screen, and closing it
 * navigates back up. A destination listener closes the search view whenever another screen becomes
 * current, keeping the two in step. A shared-preference listener, registered in onCreate and
 * unregistered in onDestroy, hides the banner when the permission level changes.
 */
package com.brirevo.app.ui

import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.preference.PreferenceManager
import android.view.MenuItem
import android.view.View
import android.widget.FrameLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.ferfalk.simplesearchview.SimpleSearchView
import com.github.javiersantos.piracychecker.enums.Display
import com.github.javiersantos.piracychecker.piracyChecker
import com.google.android.gms.ads.AdView
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.snackbar.Snackbar
import com.brirevo.app.R
import com.brirevo.app.common.utils.PermissionPrefs
import com.brirevo.app.ui.common.base.BaseActivity
import events.MessageEvent
import app.ids.ViewIds
import java.util.Timer
import java.util.TimerTask
import androidx.navigation.ui.NavigationUI
import androidx.navigation.ui.AppBarConfiguration
import org.greenrobot.eventbus.Subscribe
import search.SearchViewModel
import app.support.AppRater
import app.utils.navigateSafe

class MainActivity : BaseActivity() {

    /**
     * Debounce interval in milliseconds for onQueryTextChange.
     */
    private val searchDelay = 1000L
    /**
     * Reassigned on every keystroke, because a cancelled Timer can't schedule new tasks.
     */
    private var searchTimer: Timer = Timer()

    private lateinit var viewModel: SearchViewModel
    private lateinit var appBarConfiguration: AppBarConfiguration

    private val queryListener = object : SimpleSearchView.OnQueryTextListener {
        override fun onQueryTextSubmit(query: String): Boolean {
            // Cancelling the pending debounced task stops a stale partial query from overwriting
            // the submitted one a moment later.
            searchTimer.cancel()
            viewModel.setQuery(query)
            return true
        }

        // Debounces typing: the query is only applied after searchDelay without further input
        override fun onQueryTextChange(newText: String): Boolean {
            // For example, typing "a" then "ab" within 1000 ms cancels the task for "a", so only
            // "ab" reaches the view model. Returning false leaves default handling to the search
            // view.
            searchTimer.cancel()
            searchTimer = Timer()
            searchTimer.schedule(SearchTimerTask(this@MainActivity, newText), searchDelay)
            return false
        }

        override fun onQueryTextCleared(): Boolean {
            // Clearing applies the empty query at once, without the debounce delay.
            viewModel.setQuery("")
            return false
        }
    }

    private val searchViewListener = object : SimpleSearchView.OnSearchViewListener {
        override fun onSearchViewShownAnimation() {

        }

        override fun onSearchViewShown() {
            // Showing the search view moves to the search screen through the start-to-search
            // action.
            navigationController.navigateSafe(R.id.action_startFragment_to_searchFragment)
        }

        override fun onSearchViewClosedAnimation() {

        }

        override fun onSearchViewClosed() {
            val currentDestination = navigationController.currentDestination
            // The check makes navigateUp run only from the search screen. If closing is triggered
            // by the destination listener after leaving search, no unrelated screen is popped.
            if (currentDestination?.id == R.id.searchFragment) {
                navigationController.navigateUp()
            }
        }
    }

    /**
     * Kept in a field so the same instance can be passed to the unregister call in onDestroy.
     */
    private val preferenceListener = SharedPreferences.OnSharedPreferenceChangeListener { sharedPreferences, key ->
        onPreferenceChanged(sharedPreferences, key)
    }

    override fun onResume() {
        super.onResume()
        analytics?.trackScreen("Image~MainActivity")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        setSupportActionBar(findViewById<MaterialToolbar>(ViewIds.mainToolbar))

        // Scoped to this activity, so the query state outlives configuration changes.
        viewModel = ViewModelProvider(this).get(SearchViewModel::class.java)

        // Starts the licensing check each time the activity is created.
        piracyChecker {
            enableGooglePlayLicensing("BAQADIweBbkyV0tQhV3lu1yxuIGfvcERG9TAHvdyMS1atJmMW9o4+5AU/PDcopgqWe+95EMgDJLMzpfRxWkdyoVSxuEmQI915+2i8MUpkgOtEEOOiLa+fA4R2QA37m8qkVcoeqa2o7ssE4lycpNg2SrGFDXlCc7FQXqtZ5Q80dPVCslK2qGFQRfch75UEf+6lDxpeN2eD98WgOixqgEFS5nCmX1LLlLbnFPeedQEe/9CU6LEXIp+Scw4hR4KBcb9EaitO8LbyVyj/wHUnFYEId+1kMRKZTsddNpdoy3aw1uca5bb28AzMvQUykWBRKUyvfZ1SZK3zlNUAvXWlOG2tkenUAFnAEQACKgCBIIMA8QACOAAFEQAB0w9GikhqkgBNAjIBIIM".reversed())
            display(Display.ACTIVITY)
        }.start()

        // These five destinations count as top level, so the action bar shows no up arrow on any
        // of them, the search screen included.
        appBarConfiguration = AppBarConfiguration.Builder(
            setOf(
                R.id.startFragment,
                R.id.topFragment,
                R.id.alertsFragment,
                R.id.menuFragment,
                R.id.searchFragment
            )
        ).build()

        // The !! makes creation fail at once if the layout lacks the nav host fragment.
        val navHostFragment = supportFragmentManager.findFragmentById(R.id.navigationHostFragment)!!
        navigationController = NavHostFragment.findNavController(navHostFragment)

        NavigationUI.setupActionBarWithNavController(this, navigationController, appBarConfiguration)
        // The returned boolean tells the bottom bar whether to mark the tapped item as selected.
        findViewById<BottomNavigationView>(ViewIds.mainNavigation).setOnNavigationItemSelectedListener {
            navigationController.handleNavigationItem(it)
        }

        // Leaving the search screen by any route closes the search view. If that fires
        // onSearchViewClosed, its destination check sees a non-search screen and does not navigate
        // up.
        navigationController.addOnDestinationChangedListener { _, destination, _ ->
            if (destination.id != R.id.searchFragment) {
                findViewById<SimpleSearchView>(ViewIds.searchView).closeSearch()
            }
        }

        bindSearchViewListeners()

        AppRater.trackLaunchAndMaybePrompt(this)

        val sharedPrefs = PreferenceManager.getDefaultSharedPreferences(this)
        // Paired with the unregister call in onDestroy.
        sharedPrefs.registerOnSharedPreferenceChangeListener(preferenceListener)


        // A global layout listener fires on every layout pass. The isAdLoaded flag inside
        // updateAdBanner limits its work to the first pass.
        findViewById<FrameLayout>(ViewIds.adViewContainer).viewTreeObserver.addOnGlobalLayoutListener {
            updateAdBanner()
        }
    }

    override fun onDestroy() {
        PreferenceManager.getDefaultSharedPreferences(this).unregisterOnSharedPreferenceChangeListener(preferenceListener)
        super.onDestroy()
    }

    private fun onPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) {
        // Only the "permissionLevel" key is handled, and any other key is ignored. Only hiding is
        // done here: a later drop to a lower level doesn't show the banner again.
        when (key) {
            "permissionLevel" -> {
                if (PermissionPrefs.getPermissionLevel(this) ==  PermissionPrefs.PermissionLevel.PREMIUM
                    || PermissionPrefs.getPermissionLevel(this) ==  PermissionPrefs.PermissionLevel.REMOVED_ADS) {
                    adView.visibility = View.GONE
                }
            }
        }
    }

    private fun updateAdBanner() {
        // The flag is set before the permission check, so the check and the ad creation happen at
        // most once while the flag stays true.
        if (!isAdLoaded) {
            isAdLoaded = true

            if (PermissionPrefs.getPermissionLevel(this) == PermissionPrefs.PermissionLevel.REMOVED_ADS
                || PermissionPrefs.getPermissionLevel(this) == PermissionPrefs.PermissionLevel.PREMIUM) {
                // Hiding the whole container leaves no empty space where the banner would have
                // been.
                findViewById<FrameLayout>(ViewIds.adViewContainer).visibility = View.GONE
                return
            }

            adView = AdView(this)

            findViewById<FrameLayout>(ViewIds.adViewContainer).addView(adView)

            loadBannerAd("ca-app-pub-0000000000000000/0000000000")
        }
    }

    private fun bindSearchViewListeners() {
        findViewById<SimpleSearchView>(ViewIds.searchView).setOnQueryTextListener(queryListener)
        findViewById<SimpleSearchView>(ViewIds.searchView).setOnSearchViewListener(searchViewListener)
    }

    override fun onBackPressed() {
        // An open search view is closed instead of the default back handling. Its closed callback
        // already navigates up from the search screen.
        val searchView = findViewById<SimpleSearchView>(ViewIds.searchView)
        if (searchView.isSearchOpen) searchView.closeSearch() else super.onBackPressed()
    }

    override fun onSupportNavigateUp(): Boolean {
        // Closes the search view first so it doesn't stay open over the screen reached by
        // navigating up.
        findViewById<SimpleSearchView>(ViewIds.searchView).closeSearch()
        return navigationController.navigateUp()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The search view gets the result first. The default handler runs when there is no data or
        // the search view doesn't consume it.
        if (data == null || !findViewById<SimpleSearchView>(ViewIds.searchView).onActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    private fun NavController.handleNavigationItem(menuItem: MenuItem): Boolean {
        // Reselecting the current item does nothing and returns false. Any other item returns
        // true, even if its id matches none of the four branches.
        if (currentDestination?.id != menuItem.itemId) {
            when (menuItem.itemId) {
                R.id.startFragment -> {
                    // Global actions let each tab be reached from any destination in the graph.
                    navigate(R.id.action_global_startFragment)
                }
                R.id.topFragment -> {
                    navigate(R.id.action_global_topFragment)
                }
                R.id.alertsFragment -> {
                    navigate(R.id.action_global_alertsFragment)
                }
                R.id.menuFragment -> {
                    navigate(R.id.action_global_menuFragment)
                }
            }
            return true
        }
        return false
    }

    @Subscribe
    fun onMainEvent(event: MessageEvent) {
        Snackbar.make(findViewById<CoordinatorLayout>(ViewIds.mainContainer), event.message, event.duration).show()
    }

    private class SearchTimerTask(private val activity: MainActivity, private val query: String): TimerTask() {
        /**
         * Runs on the Timer's background thread, so setQuery is called off the main thread. The
         * task holds the activity until it runs or is cancelled.
         */
        override fun run() { activity.viewModel.setQuery(query) }
    }

}
