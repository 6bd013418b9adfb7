/*
 * Declares a list item that holds a list of child items.
 */
package listitems

import androidx.recyclerview.widget.RecyclerView

interface ParentItem<VH: RecyclerView.ViewHolder>: ListItem<VH> {
    val subItems: List<ChildItem<*>>
}
