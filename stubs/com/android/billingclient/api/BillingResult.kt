// Stand-in for the billing client library's BillingResult (billing 3.x API): the 3.x client the
// app calls is not served, and 4.0 has no Purchase.getSku(); the Play billing service is not rebuilt.
package com.android.billingclient.api

/**
 * The answer of a billing call: a BillingClient.BillingResponseCode and a message for logs.
 */
class BillingResult(val responseCode: Int, val debugMessage: String)
