// Stand-in for the billing client library's Purchase: no served version has the API the app calls
// (Purchase(json, signature) and purchase.sku are the 3.x API, which is not served; 4.0 has no sku).
package com.android.billingclient.api

import org.json.JSONObject

/**
 * A purchase as the billing service reports it: its JSON and the signature over it.
 */
class Purchase(val originalJson: String, val signature: String) {

    private val json = JSONObject(originalJson)

    /**
     * Reads only purchaseToken; the real class tries a "token" field first.
     */
    val purchaseToken: String get() = json.optString("purchaseToken")

    val sku: String get() = json.optString("productId")

    override fun equals(other: Any?): Boolean =
        other is Purchase && originalJson == other.originalJson && signature == other.signature

    override fun hashCode(): Int = 31 * originalJson.hashCode() + signature.hashCode()

    /**
     * What BillingClient.queryPurchases answers: the result and the purchases (null on failure).
     */
    class PurchasesResult(val billingResult: BillingResult, val purchasesList: List<Purchase>?) {
        val responseCode: Int get() = billingResult.responseCode
    }
}
