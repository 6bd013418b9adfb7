/*
 * Contract for objects that report whether they are active.
 */
package app.support

interface Activatable {
    fun isActive(): Boolean
}
