package com.brirevo.app.data

import android.app.Application
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import com.brirevo.app.data.db.CacheDatabase
import com.brirevo.app.forgetDatabases
import com.brirevo.app.data.model.AugmentedSkuDetails
import com.brirevo.app.data.model.PremiumStatus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import kotlin.concurrent.thread

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BillingCacheTest {

    private val database = CacheDatabase.getInstance(RuntimeEnvironment.getApplication())

    @After
    fun forgetDatabase() = forgetDatabases()

    /** CacheDatabase refuses queries on the main thread, as the billing code runs them elsewhere. */
    private fun <T> background(block: () -> T): T {
        var result: Result<T>? = null
        thread { result = runCatching(block) }.join()
        return result!!.getOrThrow()
    }

    @Test
    fun premiumStatusIsObservedAndPurchasesAndSkuDetailsAreStored() {
        val status = database.getPageDao().observePremiumStatus()
        background { database.getPageDao().savePremiumStatus(PremiumStatus(false)) }
        assertEquals(false, status.await { it != null }?.entitled)
        background { database.getPageDao().updateEntitlements(PremiumStatus(true)) }
        assertEquals(true, status.await { it?.entitled == true }?.entitled)

        val purchase = Purchase("""{"productId":"premium","purchaseToken":"token-1"}""", "signature")
        background { database.getEntryDao().savePurchases(purchase) }
        val cached = background { database.getEntryDao().cachedPurchases }
        assertEquals(listOf("premium"), cached.map { it.sku })
        assertEquals(purchase, cached[0].data)

        val json = """{"productId":"premium","type":"subs","price":"1.99","title":"Premium","description":"No ads"}"""
        background { database.getTokenDao().augmentDetails(SkuDetails(json)) }
        assertEquals(AugmentedSkuDetails(true, "premium", "subs", "1.99", "Premium", "No ads", json),
            background { database.getTokenDao().findSku("premium") })
    }
}
