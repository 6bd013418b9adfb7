/*
 * Shows a promoted account row with its display name, its description and an avatar fetched
 * through Glide. The avatar request carries an origin header and uses a cross-fade. It waits for
 * the ImageView to be laid out before sizing. Unbind cancels the avatar request, but only while
 * the row's activity is alive. The text fields are not reset there, because the next bind
 * overwrites them.
 */
package app.accounts.items

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.LazyHeaders
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.DrawableImageViewTarget
import com.brirevo.app.R
import com.brirevo.app.data.model.Promotion
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.items.AbstractItem
import app.ids.ViewIds
import com.brirevo.app.common.utils.GlideApp

class PromotedAccountItem(var account: Promotion.Account) : AbstractItem<PromotedAccountItem.PromotedAccountViewHolder>() {

    override val layoutRes: Int
        get() = R.layout.item_promoted_channel

    override val type: Int
        get() = R.id.item_promoted_account

    override fun getViewHolder(v: View): PromotedAccountViewHolder {
        return PromotedAccountViewHolder(v)
    }

    class PromotedAccountViewHolder(view: View) : FastAdapter.ViewHolder<PromotedAccountItem>(view) {

        override fun bindView(item: PromotedAccountItem, payloads: List<Any>) {
            val requestOptions = RequestOptions()
                .placeholder(R.drawable.default_avatar)
                .error(R.drawable.default_avatar)
            itemView.findViewById<TextView>(ViewIds.nameTextView).text = item.account.displayName
            itemView.findViewById<TextView>(ViewIds.biographyTextView).text = item.account.description
            // Selection is what lets a marquee ellipsize scroll the description.
            itemView.findViewById<TextView>(ViewIds.biographyTextView).isSelected = true
            val headers = LazyHeaders.Builder()
                .addHeader("origin", "com.brirevo.app")
                .build()
            // The URL and the origin header are wrapped together in a GlideUrl. avatarUrl is
            // passed straight into that GlideUrl with no null check.
            GlideApp.with(itemView)
                .load(GlideUrl(item.account.avatarUrl, headers))
                .apply(requestOptions)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(DrawableImageViewTarget(itemView.findViewById<ImageView>(ViewIds.avatarImageView)).waitForLayout())
        }

        /**
         * The clear runs only for a FragmentActivity context that is not destroyed. In any other
         * case the request is left to Glide.
         */
        override fun unbindView(item: PromotedAccountItem) {
            val activity = if (itemView.context is FragmentActivity) {
                itemView.context as FragmentActivity
            } else null
            if (activity != null && !activity.isDestroyed) {
                GlideApp.with(itemView).clear(itemView.findViewById<ImageView>(ViewIds.avatarImageView))
            }
        }
    }
}
