/*
 * Declares an item that is both parent and child, with mutable expanded state.
 */
package listitems

import androidx.recyclerview.widget.RecyclerView

interface ExpandableItem<VH: RecyclerView.ViewHolder>: ParentItem<VH>, ChildItem<VH> {
    var isExpanded: Boolean
    fun hasSubItems(): Boolean
}
