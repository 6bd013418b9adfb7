/*
 * Pairs a SKU's listing fields with whether it can be bought; only sku and canPurchase are
 * non-null.
 */
package com.brirevo.app.data.model

data class AugmentedSkuDetails(
        val canPurchase: Boolean,
        val sku: String,
        val type: String?,
        val price: String?,
        val title: String?,
        val description: String?,
        val originalJson: String?)
