/*
 * Declares a registry that maps Int view types to view holder factories, with Boolean results for
 * register and unregister.
 */
package listitems

import androidx.recyclerview.widget.RecyclerView

interface FactoryRegistry<ItemVHFactory: ViewHolderFactory<out RecyclerView.ViewHolder>> {
    fun register(type: Int, factory: ItemVHFactory): Boolean
    fun unregister(type: Int): Boolean
    operator fun get(type: Int): ItemVHFactory?
}
