/*
 * Robolectric tests of the start screen: saved accounts with live counts and daily differences,
 * promoted rows, the empty placeholder and search box, sorting, opening an account, and the
 * promotion setting tied to the premium plan. Each test starts its own backend and saves accounts
 * directly in the repository with avatars on that backend. It then opens the start screen and
 * polls the list's texts until they match. Count changes are made with setFollowers and pulled in
 * with pullToRefresh, and billing state is forgotten after each test.
 */
package com.brirevo.app.ui.start

import android.content.Intent
import android.preference.PreferenceManager
import androidx.appcompat.widget.Toolbar
import app.accounts.items.SavedAccountItem
import app.ids.ViewIds
import com.android.billingclient.api.BillingClient
import com.brirevo.app.App
import com.brirevo.app.R
import com.brirevo.app.common.utils.PermissionPrefs
import com.brirevo.app.common.utils.PermissionPrefs.PermissionLevel
import com.brirevo.app.data.model.Account
import com.brirevo.app.forgetBilling
import com.brirevo.app.list
import com.brirevo.app.pullToRefresh
import com.brirevo.app.rows
import com.brirevo.app.screen
import com.brirevo.app.startBackend
import com.brirevo.app.startScreen
import com.brirevo.app.texts
import com.brirevo.app.waitUntil
import com.ferfalk.simplesearchview.SimpleSearchView
import org.junit.After
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class StartTest {

    private val server = startBackend()
    private val app = App.requireApp()

    @After
    fun tearDown() {
        server.stop()
        forgetBilling()
    }

    /**
     * The order argument sets the manual order the list starts in.
     */
    private fun save(name: String, followers: Int, order: Int) =
        app.repository.insert(Account(name, profileAvatar = server.baseUrl() + "avatar/$name.png", followers = followers, order = order))

    @Test
    fun savedAccountsShowLiveCountsAndDifferencesBelowAPromotedAccount() {
        // The saved counts of 3,500,000 and 1,200,000 are expected to be replaced by the backend's
        // 3,512,000 and 1,284,500, and the differences shown must equal those stored in the
        // repository.
        save("chef_marco", 3500000, 1)
        save("lena.travels", 1200000, 2)
        val activity = startScreen()
        val list = activity.list()
        waitUntil { list.texts(ViewIds.followersCountTickerView) == listOf("3,512,000", "1,284,500") }
        assertEquals(listOf("▲ 6,600", "▲ 3,550"), list.texts(ViewIds.followersDifferenceTextView))
        assertEquals(listOf(3512000 to 6600, 1284500 to 3550), app.repository.all!!.map { it.followers to it.followersDifference })
        // The test accepts any of three names for the first row, so which promotion appears is not
        // fixed.
        waitUntil { list.texts(ViewIds.nameTextView).first() in listOf("The Bakery Corner", "Pixel Fox Studio", "Retro Vinyl Club") }

        // Raising the count from 1,284,500 to 1,290,000 adds 5,500, so after the refresh the
        // difference grows from 3,550 to 9,050.
        server.setFollowers("lena.travels", 1290000)
        activity.pullToRefresh()
        waitUntil { list.texts(ViewIds.followersCountTickerView) == listOf("3,512,000", "1,290,000") }
        assertEquals(listOf("▲ 6,600", "▲ 9,050"), list.texts(ViewIds.followersDifferenceTextView))

        // A promotion opens its tracking URL.
        list.rows().first().performClick()
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertTrue(opened.dataString!!, opened.dataString!!.matches(Regex(".*/promo/[a-z._]+/android")))
    }

    @Test
    fun withoutSavedAccountsThePlaceholderShowsAndTheSearchItemOpensTheSearchBox() {
        val activity = startScreen()
        // With nothing saved, the list's only description text is the placeholder.
        waitUntil { activity.list().texts(ViewIds.descriptionTextView) == listOf(app.getString(R.string.placeholder_no_saved_accounts)) }
        // performIdentifierAction runs the search item as if it had been picked from the toolbar
        // menu.
        activity.findViewById<Toolbar>(R.id.mainToolbar).menu.performIdentifierAction(R.id.action_search, 0)
        assertTrue(activity.findViewById<SimpleSearchView>(R.id.searchView).isSearchOpen)
    }

    @Test
    fun sortOrderFollowsTheMenuAndATapOpensTheAccount() {
        // The manual order puts the smaller account first, so sorting by followers visibly
        // reverses the two rows.
        save("lena.travels", 1284500, 1)
        save("chef_marco", 3512000, 2)
        val activity = startScreen()
        fun counts() = activity.list().texts(ViewIds.followersCountTickerView)
        waitUntil { counts() == listOf("1,284,500", "3,512,000") }

        shadowOf(activity).clickMenuItem(R.id.action_sort_followers)
        waitUntil { counts() == listOf("3,512,000", "1,284,500") }
        // From now on only the follower order reaches the list, also when a sync writes counts back.
        val orders = mutableListOf<List<String>>()
        (activity.screen() as StartFragment).viewModel.accountItems.observeForever { items -> orders += items.map { (it as SavedAccountItem).account.username } }
        server.setFollowers("lena.travels", 1300000)
        activity.pullToRefresh()
        waitUntil { counts() == listOf("3,512,000", "1,300,000") }
        // Every recorded list must be in follower order, and orders.toString() is the failure
        // message that shows which one was not.
        assertTrue(orders.toString(), orders.all { it == listOf("chef_marco", "lena.travels") })
        // Switching back to manual order restores the saved order, now with the refreshed
        // 1,300,000.
        shadowOf(activity).clickMenuItem(R.id.action_sort_manual)
        waitUntil { counts() == listOf("1,300,000", "3,512,000") }

        // The last row in manual order is the second saved account. Tapping it starts
        // AccountActivity with that account as the "account" extra.
        activity.list().rows().last().performClick()
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals("com.brirevo.app.ui.account.AccountActivity", opened.component!!.className)
        assertEquals("chef_marco", opened.getParcelableExtra<Account>("account")!!.username)
    }

    @Test
    fun promotionsFollowTheSettingAndLosingPremiumTurnsThemBackOn() {
        // The plan, the setting and a recorded purchase are all set before the screen opens, so
        // the start screen begins in a paid state with promotions turned off.
        val settings = PreferenceManager.getDefaultSharedPreferences(app)
        save("chef_marco", 3500000, 1)
        PermissionPrefs.setPermissionLevel(app, PermissionLevel.PREMIUM)
        settings.edit().putBoolean("showPromotedChannels", false).commit()
        BillingClient.recordPurchaseForTest("iap_premium_subscription")
        val activity = startScreen()
        val list = activity.list()
        waitUntil { list.texts(ViewIds.followersCountTickerView) == listOf("3,512,000") }
        server.setFollowers("chef_marco", 3520000)
        activity.pullToRefresh()
        waitUntil { list.texts(ViewIds.followersCountTickerView) == listOf("3,520,000") }
        // With the setting off, the test expects no row with a biography text, that is, no
        // promotion.
        assertEquals(emptyList<String>(), list.texts(ViewIds.biographyTextView))
        assertEquals(PermissionLevel.PREMIUM, PermissionPrefs.getPermissionLevel(app))

        // The subscription ends: the start screen, opened again, drops the plan and the setting.
        BillingClient.clearPurchasesForTest()
        // Opening the start screen again with no purchase is expected to drop the level to
        // DEFAULT. Reading the setting with a default of false passes only if it was written back
        // as true.
        startScreen()
        waitUntil { PermissionPrefs.getPermissionLevel(app) == PermissionLevel.DEFAULT }
        assertTrue(settings.getBoolean("showPromotedChannels", false))
    }
}
