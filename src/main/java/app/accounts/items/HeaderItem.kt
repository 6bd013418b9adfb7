/*
 * Draws a section heading row from a text, a text-appearance style resource and two layout flags.
 * On each bind, the style is applied first and the text set second. After that, ConstraintSet
 * edits clone the container's current constraints, change some of the heading's margins and write
 * them back. fullWidth zeroes the start, top and end margins. A non-compact header zeroes only the
 * top margin.
 */
package app.accounts.items

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.widget.TextViewCompat
import com.brirevo.app.R
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.items.AbstractItem
import app.ids.ViewIds

class HeaderItem(
    var headingText: String,
    var fullWidth: Boolean,
    var textAppearance: Int,
    var compact: Boolean
) : AbstractItem<HeaderItem.HeaderViewHolder>() {

    override val layoutRes: Int
        get() = R.layout.item_header

    override val type: Int
        get() = R.id.item_header

    override fun getViewHolder(v: View): HeaderViewHolder {
        return HeaderViewHolder(v)
    }

    class HeaderViewHolder(view: View) : FastAdapter.ViewHolder<HeaderItem>(view) {

        override fun bindView(item: HeaderItem, payloads: List<Any>) {
            // A text appearance sets size, color and style from the resource. It is applied here
            // before the text so that each bind restyles the recycled view.
            TextViewCompat.setTextAppearance(itemView.findViewById<TextView>(ViewIds.headerTextView), item.textAppearance)
            itemView.findViewById<TextView>(ViewIds.headerTextView).text = item.headingText
            if (item.fullWidth) {
                // clone copies the container's current constraints and applyTo writes the edited
                // set back. The changed margins take effect only through that round trip.
                ConstraintSet().apply {
                    clone(itemView.findViewById<ConstraintLayout>(ViewIds.container))
                    setMargin(R.id.headerTextView, ConstraintSet.START, 0)
                    setMargin(R.id.headerTextView, ConstraintSet.TOP, 0)
                    setMargin(R.id.headerTextView, ConstraintSet.END, 0)
                }.let {
                    it.applyTo(itemView.findViewById<ConstraintLayout>(ViewIds.container))
                }
            }
            // Compact headers keep the layout's top margin. When fullWidth is also set, the top
            // margin is already 0 and this step repeats it.
            if (!item.compact) {
                ConstraintSet().apply {
                    clone(itemView.findViewById<ConstraintLayout>(ViewIds.container))
                    setMargin(R.id.headerTextView, ConstraintSet.TOP, 0)
                }.let {
                    it.applyTo(itemView.findViewById<ConstraintLayout>(ViewIds.container))
                }
            }
        }

        override fun unbindView(item: HeaderItem) {}
    }
}
