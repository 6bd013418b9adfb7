/*
 * Shows an empty-state row with an icon, a description and an optional action button. The button
 * appears only when buttonText is set. Unbind hides the button and clears the description, so a
 * recycled row starts without a leftover button from an earlier item.
 */
package app.accounts.items

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.brirevo.app.R
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.items.AbstractItem
import app.ids.ViewIds

class PlaceholderItem(
    val iconRes: Int,
    val description: String,
    val buttonText: String? = null,
    val onButtonClick: (() -> Unit)? = null
) : AbstractItem<PlaceholderItem.PlaceholderViewHolder>() {
    override fun getViewHolder(v: View): PlaceholderViewHolder {
        return PlaceholderViewHolder(v)
    }

    override val layoutRes: Int
        get() = R.layout.item_placeholder

    override val type: Int
        get() = R.id.item_placeholder

    class PlaceholderViewHolder(view: View) : FastAdapter.ViewHolder<PlaceholderItem>(view) {
        override fun bindView(item: PlaceholderItem, payloads: List<Any>) {
            itemView.findViewById<ImageView>(ViewIds.imageView).setImageResource(item.iconRes)
            itemView.findViewById<TextView>(ViewIds.descriptionTextView).text = item.description
            // When buttonText is non-null but onButtonClick is null, the button is shown and
            // clicking it does nothing.
            if (item.buttonText != null) {
                itemView.findViewById<Button>(ViewIds.button).apply {
                    text = item.buttonText
                    setOnClickListener {
                        item.onButtonClick?.invoke()
                    }
                    visibility = View.VISIBLE
                }
            }
        }

        /**
         * The button is hidden here because bind only ever makes it visible and never hides it.
         */
        override fun unbindView(item: PlaceholderItem) {
            itemView.findViewById<Button>(ViewIds.button).visibility = View.GONE
            itemView.findViewById<TextView>(ViewIds.descriptionTextView).text = null
        }
    }
}
