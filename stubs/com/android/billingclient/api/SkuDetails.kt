// Stand-in for the billing client library's SkuDetails: no served version has the API the app calls
// (the 3.x API that goes with Purchase.sku is not served).
package com.android.billingclient.api

import org.json.JSONObject

/**
 * Details of one SKU, read from its JSON.
 */
class SkuDetails(val originalJson: String) {

    /**
     * No check here; the real class throws when productId is empty.
     */
    private val json = JSONObject(originalJson)

    val sku: String get() = json.optString("productId")

    val type: String get() = json.optString("type")

    val price: String get() = json.optString("price")

    val title: String get() = json.optString("title")

    val description: String get() = json.optString("description")

    // "SkuDetails: " is 12 characters, so toString().substring(12) gives the JSON back.
    override fun toString(): String = "SkuDetails: $originalJson"
}
