/*
 * Subclasses decide mayPurchase; every instance's id starts at 1.
 */
package com.brirevo.app.data.model

abstract class Entitlement {
    var id: Int = 1

    abstract fun mayPurchase(): Boolean
}
