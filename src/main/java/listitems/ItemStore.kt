/*
 * Declares positional storage of list items: lookup by index or identifier, bulk replacement,
 * insertion, removal and moving of ranges, and adding items at a position with a ChangeNotifier
 * that reports the count change to the adapter.
 */
package listitems

import androidx.recyclerview.widget.RecyclerView

interface ItemStore<Item: ListItem<out RecyclerView.ViewHolder>> {
    val items: List<Item>
    fun size(): Int
    fun positionOf(identifier: Long): Int
    fun setItems(items: List<Item>, notifyAdapter: Boolean)
    fun setItemsAt(
        items: List<Item>,
        startPosition: Int,
    )
    fun insertItemsAt(
        startPosition: Int,
        items: List<Item>,
        count: Int
    )
    fun removeItem(position: Int)
    fun removeRange(
        startPosition: Int,
        count: Int
    )
    fun moveItems(
        fromPosition: Int,
        toPosition: Int,
        count: Int
    )
    fun addItemsAt(
        items: List<Item>,
        position: Int,
        changeNotifier: ChangeNotifier
    )
    operator fun get(index: Int): Item
}
