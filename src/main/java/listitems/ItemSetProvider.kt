/*
 * Declares a source that exposes the ItemSet collections of items.
 */
package listitems

import androidx.recyclerview.widget.RecyclerView
import itemsets.ItemSet

interface ItemSetProvider<Item: ListItem<out RecyclerView.ViewHolder>> {
    val itemSets: List<ItemSet<Item>>
}
