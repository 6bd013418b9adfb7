/*
 * Shows a loading row from the item_loader layout. Binding and unbinding do nothing, so everything
 * the row shows comes from the layout itself. Its type id keeps loader rows apart from the other
 * row types when the adapter picks a view holder.
 */
package app.accounts.items

import android.view.View
import com.brirevo.app.R
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.items.AbstractItem

class LoaderItem : AbstractItem<LoaderItem.LoaderViewHolder>() {
    override fun getViewHolder(v: View): LoaderViewHolder {
        return LoaderViewHolder(v)
    }

    override val layoutRes: Int
        get() = R.layout.item_loader

    override val type: Int
        get() = R.id.item_loader

    class LoaderViewHolder(view: View) : FastAdapter.ViewHolder<LoaderItem>(view) {
        override fun bindView(item: LoaderItem, payloads: List<Any>) {}

        override fun unbindView(item: LoaderItem) {}
    }
}
