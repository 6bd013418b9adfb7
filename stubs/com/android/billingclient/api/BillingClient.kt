// Stand-in for the billing client library's BillingClient (billing 3.x API): the 3.x client the app
// calls is not served, and 4.0 has no Purchase.getSku(). The Play billing service is not rebuilt:
// this client answers from a small catalogue it holds, reports no purchases and ends every purchase
// flow unpaid; only a test's own call records a purchase (recordPurchaseForTest) or fails a query
// (failNextSkuDetailsQueryForTest).
package com.android.billingclient.api

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import org.json.JSONObject

/**
 * A connection to the billing service. Listeners are called on the main thread, as the real
 * client calls them.
 */
class BillingClient private constructor(private val listener: PurchasesUpdatedListener) {

    object SkuType {
        const val SUBS = "subs"
    }

    object BillingResponseCode {
        const val SERVICE_DISCONNECTED = -1
        const val OK = 0
        const val USER_CANCELED = 1
        const val SERVICE_UNAVAILABLE = 2
        const val ITEM_UNAVAILABLE = 4
    }

    class Builder(context: Context) {
        private var listener: PurchasesUpdatedListener? = null

        fun setListener(listener: PurchasesUpdatedListener) = apply { this.listener = listener }

        /**
         * Does nothing here; the real builder's build() throws unless this was called.
         */
        fun enablePendingPurchases() = this

        fun build() = BillingClient(listener!!)
    }

    private val mainThread = Handler(Looper.getMainLooper())

    var isReady = false
        private set

    fun startConnection(listener: BillingClientStateListener) {
        // Always reports OK at once. The real client reports OK only after the Play service binds,
        // and may later call onBillingServiceDisconnected, which this stub never calls.
        isReady = true
        mainThread.post { listener.onBillingSetupFinished(result(BillingResponseCode.OK)) }
    }

    fun endConnection() {
        isReady = false
    }

    /**
     * Answers with the catalogue entries of the asked ids and type.
     */
    fun querySkuDetailsAsync(params: SkuDetailsParams, listener: SkuDetailsResponseListener) {
        if (!isReady) {
            mainThread.post { listener.onSkuDetailsResponse(result(BillingResponseCode.SERVICE_DISCONNECTED), null) }
            return
        }
        if (failNextQuery) {
            failNextQuery = false
            mainThread.post { listener.onSkuDetailsResponse(result(BillingResponseCode.SERVICE_UNAVAILABLE), null) }
            return
        }
        val details = params.skusList.mapNotNull { catalogue[it] }.filter { it.type == params.skuType }
        mainThread.post { listener.onSkuDetailsResponse(result(BillingResponseCode.OK), details) }
    }

    /**
     * The purchases of the given type that the user holds: none, unless a test recorded one.
     */
    fun queryPurchases(skuType: String): Purchase.PurchasesResult {
        if (!isReady) return Purchase.PurchasesResult(result(BillingResponseCode.SERVICE_DISCONNECTED), null)
        val purchases = synchronized(recorded) { recorded.filter { catalogue[it.sku]?.type == skuType } }
        return Purchase.PurchasesResult(result(BillingResponseCode.OK), purchases)
    }

    /**
     * Starts a purchase flow that the user leaves without paying: the flow starts (OK) and the
     * purchases listener is then told USER_CANCELED with no purchases.
     */
    fun launchBillingFlow(activity: Activity, params: BillingFlowParams): BillingResult {
        if (!isReady) return result(BillingResponseCode.SERVICE_DISCONNECTED)
        if (catalogue[params.skuDetails.sku] == null) return result(BillingResponseCode.ITEM_UNAVAILABLE)
        mainThread.post { listener.onPurchasesUpdated(result(BillingResponseCode.USER_CANCELED), null) }
        return result(BillingResponseCode.OK)
    }

    private fun result(code: Int) = BillingResult(code, "")

    companion object {

        /** The SKUs on sale, by id. */
        private val catalogue: Map<String, SkuDetails> = listOf(
            sku("iap_premium_subscription", SkuType.SUBS, "$4.99", "Premium", "No ads and more alerts")
        ).associateBy { it.sku }

        private val recorded = ArrayList<Purchase>()

        private fun sku(id: String, type: String, price: String, title: String, description: String) =
            SkuDetails(JSONObject().put("productId", id).put("type", type).put("price", price)
                .put("title", title).put("description", description).toString())

        @JvmStatic
        fun newBuilder(context: Context) = Builder(context)

        /**
         * TEST ONLY: records a purchase of the catalogue SKU [sku], as if the user had paid for it;
         * queryPurchases reports it from now on. No app code calls this.
         */
        @JvmStatic
        fun recordPurchaseForTest(sku: String) {
            require(catalogue.containsKey(sku)) { "not in the catalogue: $sku" }
            synchronized(recorded) {
                val json = JSONObject().put("productId", sku).put("purchaseToken", "test-token-${recorded.size + 1}")
                recorded.add(Purchase(json.toString(), "test-signature"))
            }
        }

        @Volatile
        private var failNextQuery = false

        /**
         * TEST ONLY: the next SKU details query answers SERVICE_UNAVAILABLE, as when the billing
         * service can't be reached. No app code calls this.
         */
        @JvmStatic
        fun failNextSkuDetailsQueryForTest() {
            failNextQuery = true
        }

        /**
         * TEST ONLY: forgets every purchase recordPurchaseForTest recorded, as if they were
         * refunded or expired. No app code calls this.
         */
        @JvmStatic
        fun clearPurchasesForTest() {
            synchronized(recorded) { recorded.clear() }
        }
    }
}
