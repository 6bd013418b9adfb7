/*
 * Base for list items that keeps the order and adapter an item is given. The order stays -1 and
 * the adapter stays null until setOrder and setAdapter are called.
 */
package listitems

import androidx.recyclerview.widget.RecyclerView

abstract class AbstractListItem<Item:ListItem<out RecyclerView.ViewHolder>>: ItemClickContext<Item> {

    private var adapter: AdapterBuilder<Item>? = null

    fun getAdapter(): AdapterBuilder<Item>? = adapter

    private var order: Int = -1

    override fun setOrder(order: Int) {
        this.order = order
    }

    override fun getOrder(): Int = order

    override fun setAdapter(adapter: AdapterBuilder<Item>?) {
        this.adapter = adapter
    }

}
