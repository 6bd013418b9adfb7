package repository

import android.app.Activity
import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import app.support.premiumSkuIds
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.brirevo.app.data.db.CacheDatabase
import com.brirevo.app.data.model.AugmentedSkuDetails
import com.brirevo.app.data.model.PremiumStatus
import logging.Logger
import java.util.concurrent.Executors

/**
 * Runs billing for the premium tier: keeps the billing client connected while any screen syncs,
 * stores the premium SKU details and the reported purchases in CacheDatabase, and derives the
 * premium status from the purchases (entitled when one of a premium SKU is reported). Called on
 * the main thread; the database is written on a background thread, in call order.
 */
class BillingRepository private constructor(private val application: Application) :
    PurchasesUpdatedListener, BillingClientStateListener {

    /**
     * Writes wait on this single thread in call order, so SKU details are stored before the
     * purchases that set their purchasable flag.
     */
    private val database = CacheDatabase.getInstance(application)
    private val databaseThread = Executors.newSingleThreadExecutor()
    private var billingClient: BillingClient? = null
    /**
     * This counts startSync calls not yet matched by stopSync. The client is kept while it is
     * above 0.
     */
    private var syncCount = 0

    /** Work waiting for the connection to be set up. */
    private val whenConnected = ArrayList<(BillingClient) -> Unit>()

    /**
     * Connects if needed and loads the premium SKU details and then the purchases. Each call is
     * matched by a stopSync().
     */
    fun startSync() {
        // Each start queries again even when connected, so a newly shown screen gets fresh details
        // and purchases.
        syncCount++
        refreshSkuDetails()
    }

    /**
     * Ends the connection when the last caller of startSync() stops.
     */
    fun stopSync() {
        // The connection ends only when the count returns to 0. Queued work is dropped with it, so
        // nothing runs on an ended client.
        syncCount--
        if (syncCount == 0) {
            billingClient?.endConnection()
            billingClient = null
            whenConnected.clear()
        }
    }

    fun observePremiumStatus(): LiveData<PremiumStatus> = database.getPageDao().observePremiumStatus()

    /**
     * The premium SKUs whose details are known (a SKU stored with only its purchasable flag is
     * left out until its details arrive).
     */
    fun observePremiumSkus(): LiveData<List<AugmentedSkuDetails>> =
        Transformations.map(database.getTokenDao().observeSkuDetails()) { skus ->
            skus.filter { it.sku in premiumSkuIds && it.originalJson != null }
        }

    /**
     * True when the last load of the premium SKU details failed: billing setup or the query
     * answered an error.
     */
    val skuDetailsFailed = MutableLiveData(false)

    /**
     * Queries the premium SKU details, stores them, then refreshes the premium status.
     */
    fun refreshSkuDetails() {
        // The flag is cleared at each attempt, so Retry hides the error until this attempt fails
        // as well.
        skuDetailsFailed.value = false
        whenConnected { client ->
            val params = SkuDetailsParams.newBuilder().setSkusList(premiumSkuIds).setType(BillingClient.SkuType.SUBS).build()
            client.querySkuDetailsAsync(params) { result, skuDetailsList ->
                if (result.responseCode == BillingClient.BillingResponseCode.OK && skuDetailsList != null) {
                    // Only this thread writes to the database, off the main thread.
                    databaseThread.execute { skuDetailsList.forEach { database.getTokenDao().augmentDetails(it) } }
                } else {
                    Logger.error(TAG, "SKU details query failed: ${result.responseCode} ${result.debugMessage}")
                    skuDetailsFailed.value = true
                }
                // This runs on both outcomes, so the premium status refreshes even when the
                // details failed.
                refreshPremiumStatus()
            }
        }
    }

    /**
     * Queries the purchases, caches new ones and stores the premium status they give. The status
     * is stored again even when unchanged, so its observers hear the answer of every refresh.
     */
    fun refreshPremiumStatus() = whenConnected { client ->
        val result = client.queryPurchases(BillingClient.SkuType.SUBS)
        // On an error the stored purchases and status stay as they were.
        if (result.responseCode == BillingClient.BillingResponseCode.OK) {
            // A null list counts as no purchases, which stores the status as not premium.
            val purchases = result.purchasesList ?: emptyList()
            databaseThread.execute { savePurchases(purchases) }
        } else {
            Logger.error(TAG, "Purchases query failed: ${result.responseCode}")
        }
    }

    /**
     * Starts the purchase flow for [sku]; its outcome arrives in onPurchasesUpdated.
     */
    fun purchase(activity: Activity, sku: AugmentedSkuDetails) {
        // Without stored details no SkuDetails can be built, so the call does nothing.
        val json = sku.originalJson ?: return
        whenConnected { client ->
            val params = BillingFlowParams.newBuilder().setSkuDetails(SkuDetails(json)).build()
            val result = client.launchBillingFlow(activity, params)
            if (result.responseCode != BillingClient.BillingResponseCode.OK) {
                Logger.error(TAG, "Purchase flow not started: ${result.responseCode}")
            }
        }
    }

    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?) {
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            // Purchases are queried again rather than taken from the callback, so the stored set
            // matches what the client reports.
            refreshPremiumStatus()
        } else {
            Logger.log(TAG, "Purchase flow ended: ${billingResult.responseCode}")
        }
    }

    override fun onBillingSetupFinished(billingResult: BillingResult) {
        // A setup answer that arrives after stopSync (client already null) is ignored.
        val client = billingClient ?: return
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            // The list is copied and cleared before running, so it does not change while it is
            // iterated.
            val work = ArrayList(whenConnected)
            whenConnected.clear()
            work.forEach { it(client) }
        } else {
            // The next call connects again; the waiting work runs then.
            Logger.error(TAG, "Billing setup failed: ${billingResult.responseCode}")
            billingClient = null
            // The failure reaches the screen as well, which can then offer Retry.
            skuDetailsFailed.value = true
        }
    }

    override fun onBillingServiceDisconnected() {
        Logger.log(TAG, "Billing service disconnected")
        // The next whenConnected builds a new client. Work queued meanwhile stays in the list.
        billingClient = null
    }

    /**
     * Runs [work] now if the client is connected, otherwise once the connection is set up.
     */
    private fun whenConnected(work: (BillingClient) -> Unit) {
        val client = billingClient
        // A client that exists but is not ready is still connecting. The work only queues, and no
        // second connection starts.
        if (client != null && client.isReady) {
            work(client)
            return
        }
        whenConnected.add(work)
        if (client == null) {
            val newClient = BillingClient.newBuilder(application).setListener(this).enablePendingPurchases().build()
            billingClient = newClient
            newClient.startConnection(this)
        }
    }

    /** Runs on the database thread. */
    private fun savePurchases(purchases: List<Purchase>) {
        val cached = database.getEntryDao().cachedPurchases
        // Only purchases not already cached are saved, compared with equals.
        database.getEntryDao().savePurchases(*purchases.filter { purchase -> cached.none { it.equals(purchase) } }.toTypedArray())
        // A premium SKU is purchasable while no reported purchase is for it.
        premiumSkuIds.forEach { id -> database.getTokenDao().setPurchasable(id, purchases.none { it.sku == id }) }
        // Entitled when any reported purchase is of a premium SKU. The status is written every
        // time.
        database.getPageDao().updateEntitlements(PremiumStatus(purchases.any { it.sku in premiumSkuIds }))
    }

    companion object {
        private const val TAG = "BillingRepository"

        @Volatile
        private var instance: BillingRepository? = null

        /**
         * The volatile read skips the lock once set, and the lock keeps two threads from building
         * two instances. Later callers' application is ignored.
         */
        fun getInstance(application: Application): BillingRepository =
            instance ?: synchronized(this) {
                instance ?: BillingRepository(application).also { instance = it }
            }
    }
}
