/*
 * Declares adapter list operations that replace, insert or move items, each returning the adapter
 * so calls can be chained; it also acts as the item click context.
 */
package listitems

import androidx.recyclerview.widget.RecyclerView

interface AdapterExtensions<Model, Item: ListItem<out RecyclerView.ViewHolder>>: ItemClickContext<Item> {
    fun setNewList(
        newList: List<Model>,
        notifyAdapter: Boolean = false
    ): AdapterExtensions<Model, Item>
    fun insertItems(
        position: Int,
        items: List<Item>
    ): AdapterExtensions<Model, Item>
    fun moveItem(
        fromPosition: Int,
        toPosition: Int
    ): AdapterExtensions<Model, Item>
}
