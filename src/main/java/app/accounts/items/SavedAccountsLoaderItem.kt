/*
 * Supplies a loader row for the saved-accounts list. FastAdapter inflates its layout, and the
 * holder binds nothing, so every instance looks the same.
 */
package app.accounts.items

import com.mikepenz.fastadapter.items.AbstractItem
import android.view.View
import com.brirevo.app.R
import com.mikepenz.fastadapter.FastAdapter

class SavedAccountsLoaderItem(index: Int, enabled: Boolean) :
    AbstractItem<SavedAccountsLoaderItem.LoaderViewHolder>() {

    override fun getViewHolder(v: View): LoaderViewHolder = LoaderViewHolder(v)
    override val type: Int get() = R.id.item_saved_accounts_loader
    override val layoutRes: Int get() = R.layout.item_saved_channels_loader

    class LoaderViewHolder(v: View) : FastAdapter.ViewHolder<SavedAccountsLoaderItem>(v) {
        /**
         * The layout has no data to fill.
         */
        override fun bindView(item: SavedAccountsLoaderItem, payloads: List<Any>) {}

        override fun unbindView(item: SavedAccountsLoaderItem) {}
    }

}
