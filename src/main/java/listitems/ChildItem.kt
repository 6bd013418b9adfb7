/*
 * Declares a list item that may refer to a parent, or null.
 */
package listitems

import androidx.recyclerview.widget.RecyclerView

interface ChildItem<VH: RecyclerView.ViewHolder>: ListItem<VH> {
    val parent: ParentItem<*>?
}
