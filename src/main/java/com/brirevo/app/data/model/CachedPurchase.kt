/*
 * Wraps a billing Purchase, copying its token and sku at construction. Equality and hash follow
 * only the wrapped Purchase and ignore id, so a CachedPurchase also equals a bare Purchase with
 * equal data.
 */
package com.brirevo.app.data.model

import com.android.billingclient.api.Purchase

class CachedPurchase(data: Purchase) {

    val data: Purchase
    var id: Int = 0

    val purchaseToken: String = data.purchaseToken
    val sku: String = data.sku

    init {
        this.data = data
    }

    override fun equals(other: Any?): Boolean =
        when (other) {
            is CachedPurchase -> data == other.data
            is Purchase -> data == other
            else -> false
        }

    override fun hashCode(): Int {
        return data.hashCode()
    }
}
