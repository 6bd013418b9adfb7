/*
 * Billing product IDs treated as premium; the list holds one subscription identifier.
 */
package app.support

val premiumSkuIds: List<String> = listOf("iap_premium_subscription")
