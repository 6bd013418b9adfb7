package app.accounts.items

import adapteritems.AbstractItem
import android.view.View
import com.brirevo.app.R
import listitems.AdapterBuilder

/**
 * The index and enabled arguments are not stored; the row is a static loading layout.
 */
class SavedAccountsLoaderItem(index: Int, enabled: Boolean) :
    AbstractItem<SavedAccountsLoaderItem.LoaderViewHolder>() {

    override fun createViewHolder(v: View): LoaderViewHolder = LoaderViewHolder(v)
    override fun getType(): Int = R.id.item_saved_accounts_loader
    override fun getLayoutRes(): Int = R.layout.item_saved_channels_loader

    class LoaderViewHolder(v: View) : AdapterBuilder.BaseViewHolder<SavedAccountsLoaderItem>(v) {
        /**
         * Nothing to bind: the layout alone shows the loading state.
         */
        override fun bindView(item: SavedAccountsLoaderItem, payloads: List<Any>) {}

        /**
         * Nothing is loaded into this row, so there is nothing to release.
         */
        override fun unbindView(item: SavedAccountsLoaderItem) {}
    }

}
