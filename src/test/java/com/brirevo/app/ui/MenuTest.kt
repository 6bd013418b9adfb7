/*
 * Taps each preference of MenuFragment and checks where it leads: navigation destinations, a
 * browser intent, night mode, and purchase restoring through the billing client. tap() idles the
 * main looper after each click because navigation and dialog work is posted there. After each
 * test, the backend is stopped and forgetBilling is called.
 */
package com.brirevo.app.ui

import android.content.Intent
import android.preference.PreferenceManager
import androidx.appcompat.app.AppCompatDelegate
import androidx.navigation.fragment.findNavController
import androidx.preference.Preference
import com.android.billingclient.api.BillingClient
import com.brirevo.app.R
import com.brirevo.app.common.utils.PermissionPrefs
import com.brirevo.app.common.utils.PermissionPrefs.PermissionLevel
import com.brirevo.app.forgetBilling
import com.brirevo.app.hostScreen
import com.brirevo.app.startBackend
import com.brirevo.app.ui.menu.MenuFragment
import com.brirevo.app.waitUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class MenuTest {

    private val server = startBackend()
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Hosting at construction gives each test method a fresh menu fragment.
     */
    private val menu = hostScreen(R.id.menuFragment) as MenuFragment

    @After
    fun stop() {
        server.stop()
        forgetBilling()
    }

    private fun tap(key: String) {
        menu.findPreference<Preference>(key)!!.performClick()
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun eachLinkOpensItsScreenAndTheShopOpensInTheBrowser() {
        val nav = menu.findNavController()
        for ((key, screen) in listOf("menu_new_accounts" to R.id.recentFragment, "menu_premium" to R.id.premiumFragment,
                "menu_settings" to R.id.settingsFragment, "menu_about" to R.id.aboutFragment)) {
            tap(key)
            // The key is the assertion message, so a failure names the item.
            assertEquals(key, screen, nav.currentDestination!!.id)
            // Returns to the menu before the next tap, so every item is tapped from the menu
            // screen.
            nav.popBackStack()
            ShadowLooper.idleMainLooper()
        }
        tap("menu_promotions")
        val shop = shadowOf(menu.requireActivity()).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, shop.action)
        assertEquals("https://shop.example/", shop.dataString)
    }

    @Test
    fun darkModeSwitchTurnsNightModeOn() {
        tap("setting_dark_mode")
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
    }

    @Test
    fun restoreSaysWhenNothingWasBoughtAndUpgradesWhenSomethingWas() {
        // Waits for the first premium status, so the restore does not overlap the initial check.
        waitUntil { menu.viewModel.premiumStatus.value != null }
        // The test starts at premium with promoted channels off. A restore that finds no purchases
        // must drop the level to DEFAULT and turn that preference back on.
        PermissionPrefs.setPermissionLevel(app, PermissionLevel.PREMIUM)
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("showPromotedChannels", false).commit()
        tap("menu_restore")
        waitUntil { ShadowToast.getTextOfLatestToast() == app.getString(R.string.msg_no_purchases) }
        assertEquals(PermissionLevel.DEFAULT, PermissionPrefs.getPermissionLevel(app))
        assertEquals(true, PreferenceManager.getDefaultSharedPreferences(app).getBoolean("showPromotedChannels", false))

        // With a purchase of the premium subscription product recorded, the same tap restores
        // PREMIUM and shows the success toast.
        BillingClient.recordPurchaseForTest("iap_premium_subscription")
        tap("menu_restore")
        waitUntil { PermissionPrefs.getPermissionLevel(app) == PermissionLevel.PREMIUM }
        assertEquals(app.getString(R.string.msg_premium_restored), ShadowToast.getTextOfLatestToast())
    }
}
