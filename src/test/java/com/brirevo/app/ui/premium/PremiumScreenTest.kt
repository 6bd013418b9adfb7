/*
 * Robolectric tests of the premium screen, shown as a PremiumFragment in a host activity, together
 * with the MenuViewModel that reports whether premium is owned. Owned purchases, failing SKU
 * queries and lost purchases are set up through test hooks on BillingClient. menu.restore() asks
 * for the status again, and the tests read it by awaiting premiumStatus until it holds the wanted
 * value. Billing state is forgotten after each test.
 */
package com.brirevo.app.ui.premium

import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.android.billingclient.api.BillingClient
import com.brirevo.app.R
import com.brirevo.app.await
import com.brirevo.app.common.utils.PermissionPrefs
import com.brirevo.app.common.utils.PermissionPrefs.PermissionLevel
import com.brirevo.app.forgetBilling
import com.brirevo.app.hostActivity
import com.brirevo.app.waitUntil
import com.google.android.material.button.MaterialButton
import menu.MenuViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog
import repository.BillingRepository

@RunWith(RobolectricTestRunner::class)
class PremiumScreenTest {

    private val app = RuntimeEnvironment.getApplication()
    private val activity = hostActivity()
    /**
     * Taken from the activity's ViewModelProvider, so it is the same instance that any fragment
     * asking the activity for MenuViewModel receives.
     */
    private val menu = ViewModelProvider(activity).get(MenuViewModel::class.java)

    @After
    fun forget() = forgetBilling()

    private fun showPremium(): View {
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, PremiumFragment()).commitNow()
        // Returns the screen's root container, looked up in the activity after commitNow has
        // attached the fragment.
        return activity.findViewById(R.id.container)
    }

    @Test
    fun withNothingBoughtTheScreenSellsThePremiumSkuAndTheFlowEndsUnpaid() {
        val screen = showPremium()
        val price = screen.findViewById<TextView>(R.id.priceTextView)
        val button = screen.findViewById<MaterialButton>(R.id.subscribeButton)
        // The price comes from the loaded SKU details, so once it shows, the buy button should be
        // visible and enabled.
        waitUntil { price.text.toString() == "$4.99" }
        assertEquals(View.VISIBLE, button.visibility)
        assertTrue(button.isEnabled)

        // Waits past any null status and expects the first real one to say the user is not
        // entitled.
        assertEquals(false, menu.premiumStatus.await { it != null }?.entitled)

        // The purchase flow ends with the user not paying (USER_CANCELED is 1).
        button.performClick()
        // The test detects the end of the purchase flow by polling the log tag for this line.
        waitUntil { ShadowLog.getLogsForTag("BillingRepository").any { it.msg == "Purchase flow ended: 1" } }
        // After restore, nothing is owned: the user is not entitled, the level stays DEFAULT and
        // the button can still be pressed.
        menu.restore()
        assertEquals(false, menu.premiumStatus.await { it != null }?.entitled)
        assertEquals(PermissionLevel.DEFAULT, PermissionPrefs.getPermissionLevel(app))
        assertTrue(button.isEnabled)
    }

    @Test
    fun whenTheSkuDetailsCantBeLoadedRetryShowsAndLoadsThemAgain() {
        // Only the next query fails, so the first load shows retry and hides the progress bar, and
        // a retry then succeeds.
        BillingClient.failNextSkuDetailsQueryForTest()
        val screen = showPremium()
        val retry = screen.findViewById<View>(R.id.retryButton)
        waitUntil { retry.visibility == View.VISIBLE }
        assertEquals(View.GONE, screen.findViewById<View>(R.id.progressBar).visibility)

        retry.performClick()
        waitUntil { screen.findViewById<TextView>(R.id.priceTextView).text.toString() == "$4.99" }
        assertEquals(View.GONE, retry.visibility)
    }

    @Test
    fun aRecordedPurchaseIsOwnedAndRaisesTheLevelUntilItIsLost() {
        val button = showPremium().findViewById<MaterialButton>(R.id.subscribeButton)
        waitUntil { button.visibility == View.VISIBLE }

        // A recorded purchase of the premium SKU is picked up by restore and makes the user
        // entitled.
        BillingClient.recordPurchaseForTest("iap_premium_subscription")
        menu.restore()
        assertEquals(true, menu.premiumStatus.await { it?.entitled == true }?.entitled)
        // Once owned, the button is disabled and relabelled as already subscribed, and the stored
        // level becomes PREMIUM.
        waitUntil { !button.isEnabled }
        assertEquals(app.getString(R.string.btn_already_subscribed), button.text.toString())
        assertEquals(PermissionLevel.PREMIUM, PermissionPrefs.getPermissionLevel(app))

        // Dropping the level on the loss is MenuFragment's and StartFragment's; MenuTest and StartTest check it.
        BillingClient.clearPurchasesForTest()
        menu.restore()
        assertEquals(false, menu.premiumStatus.await { it?.entitled == false }?.entitled)
        // After the loss, the repository's premium SKU list holds one entry that can be bought
        // again.
        val skus = BillingRepository.getInstance(app).observePremiumSkus()
        assertEquals(true, skus.await { it?.singleOrNull()?.canPurchase == true }?.single()?.canPurchase)
    }
}
