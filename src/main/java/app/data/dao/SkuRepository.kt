/*
 * Keeps billing SKU details together with a purchasable flag, merging fresh store details with the
 * flag already stored for the same SKU.
 */
package app.data.dao

import androidx.lifecycle.LiveData

import com.android.billingclient.api.SkuDetails
import com.brirevo.app.data.model.AugmentedSkuDetails

interface SkuRepository {
    fun observeSkuDetails(): LiveData<List<AugmentedSkuDetails>>
    fun augmentDetails(skuDetails: SkuDetails): SkuDetails{
        // A known SKU keeps its stored canPurchase flag, and a new SKU defaults to purchasable;
        // the last field is the details' string form without its first 12 characters.
        insertSku(skuDetails.run {
            AugmentedSkuDetails(
                findSku(sku)?.canPurchase ?: true,
                sku,
                type,
                price,
                title,
                description,
                this@run.toString().substring(12)
            )
        })
        // Returns the SkuDetails passed in, not the augmented record.
        return skuDetails
    }

    /**
     * Updates the flag of a known SKU; otherwise inserts a record holding only the SKU and flag,
     * with every other field null.
     */
    fun setPurchasable(sku: String, areCapable: Boolean) =
        if (findSku(sku) != null) {
            updatePurchasable(sku, areCapable)
        } else {
            insertSku(AugmentedSkuDetails(areCapable, sku, null, null, null, null, null))
        }

    fun updatePurchasable(skuName: String, areCapable: Boolean)

    fun observeAllSkus(): LiveData<List<AugmentedSkuDetails>>

    fun findSku(sku: String): AugmentedSkuDetails?

    fun insertSku(augmentedSkuDetails: AugmentedSkuDetails)

}
