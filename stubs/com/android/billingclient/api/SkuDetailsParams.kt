// Stand-in for the billing client library's SkuDetailsParams (billing 3.x API): the 3.x client the
// app calls is not served, and 4.0 has no Purchase.getSku(); the Play billing service is not rebuilt.
package com.android.billingclient.api

/**
 * What a SKU details query asks for: the SKU ids and their type (BillingClient.SkuType).
 */
class SkuDetailsParams private constructor(val skusList: List<String>, val skuType: String) {

    class Builder {
        private var skusList: List<String> = emptyList()
        private var skuType = ""

        fun setSkusList(skusList: List<String>) = apply { this.skusList = skusList }

        fun setType(type: String) = apply { skuType = type }

        fun build() = SkuDetailsParams(skusList, skuType)
    }

    companion object {
        @JvmStatic
        fun newBuilder() = Builder()
    }
}
