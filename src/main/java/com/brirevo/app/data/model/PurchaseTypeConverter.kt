/*
 * Converts a billing Purchase to and from one string, joining its original JSON and its signature
 * with '|'.
 */
package com.brirevo.app.data.model

import com.android.billingclient.api.Purchase

class PurchaseTypeConverter {

    fun toPurchase(data: String): Purchase {
        val split = data.split('|')
        return Purchase(split[0], split[1])
    }

    fun toString(purchase: Purchase): String {
        return purchase.originalJson + '|' + purchase.signature
    }
}
