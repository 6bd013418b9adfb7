/*
 * Wraps an entitlement flag, allowing purchases only while not entitled.
 */
package com.brirevo.app.data.model

data class PremiumStatus(val entitled: Boolean) : Entitlement() {
    override fun mayPurchase(): Boolean = !entitled
}
