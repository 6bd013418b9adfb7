package identifiers

import listitems.Identifiable
import listitems.IdentifierGenerator
import java.util.concurrent.atomic.AtomicLong

/**
 * Gives each item that has no identifier yet (-1) a new one, counting down from -2, so generated
 * identifiers never meet the positive ones that items set themselves.
 */
class DefaultIdentifierGenerator<I : Identifiable> : IdentifierGenerator<I> {
    private val next = AtomicLong(-2L)

    /**
     * The item is ignored, so successive calls give -2, -3, -4. AtomicLong keeps them unique
     * across threads.
     */
    override fun identifierOf(item: I): Long = next.getAndDecrement()

    override fun identifyAll(items: List<I>): List<I> {
        // Items are changed in place, and the same list is returned.
        items.filter { it.identifier == -1L }.forEach { it.identifier = identifierOf(it) }
        return items
    }
}
