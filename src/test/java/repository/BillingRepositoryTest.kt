package repository

import android.app.Activity
import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.android.billingclient.api.BillingClient
import com.brirevo.app.data.await
import com.brirevo.app.data.db.CacheDatabase
import com.brirevo.app.data.forgetInstance
import com.brirevo.app.waitUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.util.concurrent.ExecutorService
import java.util.concurrent.TimeUnit

/** Forgets the billing singleton and the test's purchases, so the next test starts unpaid. */
internal fun forgetBilling() {
    BillingRepository::class.java.getDeclaredField("instance").run {
        isAccessible = true
        (get(null) as BillingRepository?)?.let { billing ->
            // Lets the writes still queued finish before the database closes.
            BillingRepository::class.java.getDeclaredField("databaseThread").run {
                isAccessible = true
                (get(billing) as ExecutorService).run { shutdown(); awaitTermination(5, TimeUnit.SECONDS) }
            }
        }
        set(null, null)
    }
    BillingClient.clearPurchasesForTest()
    forgetInstance(CacheDatabase::class.java)
}

/** Observes, runs [action] and then the main looper until the next value arrives. */
internal fun <T> LiveData<T>.next(action: () -> Unit): T? {
    var values = 0
    val observer = Observer<T> { values++ }
    observeForever(observer)
    waitUntil { true }
    val before = values
    action()
    waitUntil { values > before }
    removeObserver(observer)
    return value
}

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BillingRepositoryTest {

    private val billing = BillingRepository.getInstance(RuntimeEnvironment.getApplication())

    @After
    fun forget() = forgetBilling()

    @Test
    fun premiumStatusFollowsTheReportedPurchases() {
        billing.startSync()
        val skus = billing.observePremiumSkus()
        val status = billing.observePremiumStatus()
        val sku = skus.await { it?.size == 1 }!!.single()
        assertEquals("iap_premium_subscription" to "$4.99", sku.sku to sku.price)
        assertEquals(false, status.await { it != null }?.entitled)

        BillingClient.recordPurchaseForTest("iap_premium_subscription")
        billing.refreshPremiumStatus()
        assertEquals(true, status.await { it?.entitled == true }?.entitled)
        assertEquals(false, skus.await { it?.single()?.canPurchase == false }?.single()?.canPurchase)

        BillingClient.clearPurchasesForTest()
        billing.refreshPremiumStatus()
        assertEquals(false, status.await { it?.entitled == false }?.entitled)
        assertEquals(true, skus.await { it?.single()?.canPurchase == true }?.single()?.canPurchase)
        billing.stopSync()
    }

    @Test
    fun aPurchaseFlowEndsUnpaid() {
        billing.startSync()
        val skus = billing.observePremiumSkus()
        val status = billing.observePremiumStatus()
        val sku = skus.await { it?.size == 1 }!!.single()
        assertEquals(false, status.await { it != null }?.entitled)

        billing.purchase(Robolectric.buildActivity(Activity::class.java).setup().get(), sku)
        waitUntil { true }
        assertEquals(false, status.next { billing.refreshPremiumStatus() }?.entitled)
        billing.stopSync()
    }
}
