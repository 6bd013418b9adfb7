package app.accounts.items

import android.view.View
import com.brirevo.app.R
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.items.AbstractItem

/**
 * Static footer marking the list end; it binds no data.
 */
class EndOfListItem : AbstractItem<EndOfListItem.EndOfListViewHolder>() {
    // Items are equal by identifier, and the adapter numbers items that have none: one shared
    // identifier keeps every marker equal, so lists can find theirs with contains(EndOfListItem()).
    init {
        identifier = R.id.item_end_of_list.toLong()
    }

    override val layoutRes: Int
        get() = R.layout.item_end_of_list

    override val type: Int
        get() = R.id.item_end_of_list

    override fun getViewHolder(v: View): EndOfListViewHolder {
        return EndOfListViewHolder(v)
    }

    class EndOfListViewHolder(view: View) : FastAdapter.ViewHolder<EndOfListItem>(view) {

        /**
         * Nothing to bind or release, the layout is fixed.
         */
        override fun bindView(item: EndOfListItem, payloads: List<Any>) {}

        override fun unbindView(item: EndOfListItem) {}
    }
}
