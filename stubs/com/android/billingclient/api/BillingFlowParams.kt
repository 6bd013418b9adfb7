// Stand-in for the billing client library's BillingFlowParams (billing 3.x API): the 3.x client the
// app calls is not served, and 4.0 has no Purchase.getSku(); the Play billing service is not rebuilt.
package com.android.billingclient.api

/**
 * What a purchase flow sells: the details of one SKU.
 */
class BillingFlowParams private constructor(val skuDetails: SkuDetails) {

    class Builder {
        private var skuDetails: SkuDetails? = null

        fun setSkuDetails(skuDetails: SkuDetails) = apply { this.skuDetails = skuDetails }

        fun build() = BillingFlowParams(skuDetails!!)
    }

    companion object {
        @JvmStatic
        fun newBuilder() = Builder()
    }
}
