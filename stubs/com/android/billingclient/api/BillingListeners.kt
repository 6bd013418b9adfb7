// Stand-in for the billing client library's listener interfaces (billing 3.x API): the 3.x client
// the app calls is not served, and 4.0 has no Purchase.getSku(); the Play billing service is not rebuilt.
package com.android.billingclient.api

/** Told when a purchase flow ends, with the purchases it made (null when none). */
fun interface PurchasesUpdatedListener {
    fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?)
}

/** Told when the connection to the billing service is set up or lost. */
interface BillingClientStateListener {
    fun onBillingSetupFinished(billingResult: BillingResult)

    fun onBillingServiceDisconnected()
}

/** Told the details of the SKUs a query asked for (null when the query failed). */
fun interface SkuDetailsResponseListener {
    fun onSkuDetailsResponse(billingResult: BillingResult, skuDetailsList: List<SkuDetails>?)
}
