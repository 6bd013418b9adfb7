/*
 * Declares caching of billing purchases; each purchase in a batch is wrapped as a CachedPurchase
 * and handed to insertCachedPurchase.
 */
package app.data.dao

import com.android.billingclient.api.Purchase
import com.brirevo.app.data.model.CachedPurchase

interface PurchaseRepository {
    fun savePurchases(vararg purchases: Purchase){
        purchases.forEach {
           insertCachedPurchase(CachedPurchase(it))
        }
    }
    val cachedPurchases: List<CachedPurchase>


    fun insertCachedPurchase(cachingPurchase: CachedPurchase)

    fun savePurchase(purchase: Purchase)
}
