/*
 * Renders a search-result User as a row with a display name, an @-prefixed username, a counts
 * summary, a verified badge and an avatar. bindView fills every view on each bind and starts a
 * Glide load with an origin header, preferring the regular avatar over the HD one. unbindView
 * clears that load while the hosting activity is still alive.
 */
package app.accounts.items

import com.mikepenz.fastadapter.items.AbstractItem
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.FragmentActivity
import app.ids.ViewIds
import app.utils.valueIfTrue
import com.bumptech.glide.Glide
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.LazyHeaders
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.DrawableImageViewTarget
import com.brirevo.app.R
import com.brirevo.app.data.model.User
import com.mikepenz.fastadapter.FastAdapter
import names.displayName
import names.formatCount

/**
 * One row per User; the type id lets FastAdapter keep these rows apart from other item kinds.
 */
class SearchResultItem(val user: User) : AbstractItem<SearchResultItem.SearchResultViewHolder>() {

    override fun getViewHolder(v: View): SearchResultViewHolder = SearchResultViewHolder(v)
    override val type: Int get() = R.id.item_search_result_account
    override val layoutRes: Int get() = R.layout.item_search_result

    class SearchResultViewHolder(v: View) : FastAdapter.ViewHolder<SearchResultItem>(v) {
        /**
         * Payloads are ignored, so every bind, full or partial, rewrites all views and restarts
         * the avatar load.
         */
        override fun bindView(item: SearchResultItem, payloads: List<Any>) {
            with(itemView) {
                val requestOptions = RequestOptions()
                    .placeholder(R.drawable.default_avatar)
                    .error(R.drawable.default_avatar)

                findViewById<TextView>(ViewIds.nameTextView).text = item.user.displayName()
                findViewById<TextView>(ViewIds.usernameTextView).text = item.user.username
                findViewById<TextView>(ViewIds.usernameTextView).isSelected = true
                // This assignment is the text that stays: a username abc shows as @abc.
                findViewById<TextView>(ViewIds.usernameTextView).text = "@${item.user.username}"
                // counts_summary takes two arguments, the follower count and the media count, each
                // shortened by formatCount.
                findViewById<TextView>(ViewIds.followerCountTextView).text = context.getString(
                    R.string.counts_summary,
                    item.user.followerCount.formatCount(),
                    item.user.mediaCount.formatCount()
                )
                findViewById<TextView>(ViewIds.followerCountTextView).isSelected = true
                // Verified users show the badge; valueIfTrue yields VISIBLE or null, and null
                // becomes GONE.
                findViewById<AppCompatImageView>(ViewIds.verifiedIconImageView).visibility =
                    item.user.verified.valueIfTrue(View.VISIBLE) ?: View.GONE

                // falls back to the HD avatar when there is no regular one
                val avatar = item.user.avatar ?: item.user.avatarHd
                // The request carries the same origin header as the other account rows.
                val glideUrl = GlideUrl(
                    avatar,
                    LazyHeaders.Builder()
                        .addHeader("origin", "com.brirevo.app")
                        .build()
                )

                // This load crossfades from the placeholder, and waitForLayout delays sizing until
                // the ImageView has been measured.
                Glide.with(itemView)
                    .load(glideUrl)
                    .apply(requestOptions)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(
                        DrawableImageViewTarget(findViewById<ImageView>(ViewIds.avatarImageView))
                            .waitForLayout()
                    )
            }
        }

        /**
         * Uses the same guard as the other rows, since clearing through Glide.with needs a live
         * FragmentActivity.
         */
        override fun unbindView(item: SearchResultItem) {
            (itemView.context as? FragmentActivity)
                .takeIf { it?.isDestroyed == false }
                ?.apply {
                    Glide.with(itemView)
                        .clear(itemView.findViewById<ImageView>(ViewIds.avatarImageView))
                }
        }
    }

}
