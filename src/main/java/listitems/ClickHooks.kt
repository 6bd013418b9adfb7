/*
 * Declares optional click and long-click listeners for items; each receives the view, the click
 * context, the item and an Int, and returns a Boolean.
 */
package listitems

import android.view.View
import androidx.recyclerview.widget.RecyclerView

typealias ItemClickListener<Item, T> = (View, ItemClickContext<Item>, T, Int) -> Boolean

interface ClickHooks<Item: ListItem<out RecyclerView.ViewHolder>> {
val onClickListener: ItemClickListener<Item, Item>?
val onLongClickListener: ItemClickListener<Item, Item>?
}
