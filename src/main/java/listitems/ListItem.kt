/*
 * Declares a list item's view type, enabled state and view holder factory, plus hooks for binding,
 * attaching, unbinding and recycling its holder.
 */
package listitems

import androidx.recyclerview.widget.RecyclerView

interface ListItem<VH: RecyclerView.ViewHolder>: Identifiable {
    val type: Int
    val isEnabled: Boolean
    val viewHolderFactory: ViewHolderFactory<VH>
    fun bindView(holder: VH, payloads: List<Any?>)
    fun onViewAttachedToWindow(holder: VH)
    fun unbindView(holder: VH)
    fun onViewRecycled(holder: VH)
    fun onFailedToRecycleView(holder: VH): Boolean
}
