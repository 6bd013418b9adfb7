package listitems

import androidx.recyclerview.widget.RecyclerView

/**
 * The RecyclerView adapter over the item adapters (FastAdapter's FastAdapter under this package's
 * names); ChangeNotifier reports range changes through it.
 */
abstract class AdapterBuilder<Item : ListItem<out RecyclerView.ViewHolder>> :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Positions cover the whole list and are forwarded to RecyclerView unchanged.
     */
    fun notifyAdapterItemRangeInserted(position: Int, itemCount: Int) = notifyItemRangeInserted(position, itemCount)

    fun notifyAdapterItemRangeRemoved(position: Int, itemCount: Int) = notifyItemRangeRemoved(position, itemCount)

    fun notifyAdapterItemRangeChanged(position: Int, itemCount: Int) = notifyItemRangeChanged(position, itemCount)

    /**
     * This rebinds every visible row without item animations. Use the range calls when the change
     * is known.
     */
    fun notifyAdapterDataSetChanged() = notifyDataSetChanged()
}

typealias FastAdapter<Item> = AdapterBuilder<Item>
