package listitems

import androidx.recyclerview.widget.RecyclerView

/**
 * One adapter of items inside an [AdapterBuilder]: its position among the adapters and the
 * builder that holds it (FastAdapter's IAdapter under this package's names).
 */
interface ItemClickContext<Item : ListItem<out RecyclerView.ViewHolder>> {
    /**
     * order is this adapter's position among the builder's adapters.
     */
    fun setOrder(order: Int)
    fun getOrder(): Int
    fun setAdapter(adapter: AdapterBuilder<Item>?)
}
