/*
 * Declares how Long identifiers are assigned to one item or a whole list; DEFAULT is a
 * DefaultIdentifierGenerator.
 */
package listitems

import identifiers.DefaultIdentifierGenerator

interface IdentifierGenerator<I: Identifiable> {
    fun identifierOf(item: I): Long
    fun identifyAll(items: List<I>): List<I>
    companion object {
        @JvmField
        val DEFAULT: IdentifierGenerator<out Identifiable> = DefaultIdentifierGenerator<Identifiable>()
    }
}
