/*
 * Declares a mutable Long identifier carried by list items.
 */
package listitems

interface Identifiable {
    var identifier: Long
}
