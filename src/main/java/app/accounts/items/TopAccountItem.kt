/*
 * Renders one entry of a ranked account list with a display name, a rank label, follower and media
 * counts, a verified badge and an avatar. The rank comes from the item's constructor, not from the
 * User. The avatar is requested only when the user has a regular avatar URL, with neither the HD
 * fallback nor the crossfade used by search results. unbindView cancels the request while the host
 * activity lives.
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
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.DrawableImageViewTarget
import com.brirevo.app.R
import com.brirevo.app.data.model.User
import com.mikepenz.fastadapter.FastAdapter
import names.displayName
import names.formatCount

/**
 * rank is shown exactly as given; the item does not compare it with the list position.
 */
class TopAccountItem(val user: User, val rank: Int) : AbstractItem<TopAccountItem.TopAccountViewHolder>() {

    override fun getViewHolder(v: View): TopAccountViewHolder = TopAccountViewHolder(v)
    override val type: Int get() = R.id.item_top_account
    override val layoutRes: Int get() = R.layout.item_top_account

    class TopAccountViewHolder(v: View) : FastAdapter.ViewHolder<TopAccountItem>(v) {
        override fun bindView(item: TopAccountItem, payloads: List<Any>) {
            with(itemView) {
                val requestOptions = RequestOptions()
                    .placeholder(R.drawable.default_avatar)
                    .error(R.drawable.default_avatar)

                findViewById<TextView>(ViewIds.nameTextView).text = item.user.displayName()
                // Builds the label by concatenation; for example, rank 3 gives "Rank #3".
                findViewById<TextView>(ViewIds.rankTextView).text = "Rank #" + item.rank.toString()
                findViewById<TextView>(ViewIds.followerCountTextView).text = context.getString(
                    R.string.counts_summary,
                    item.user.followerCount.formatCount(),
                    item.user.mediaCount.formatCount()
                )
                findViewById<TextView>(ViewIds.followerCountTextView).isSelected = true
                // Shown for verified users; otherwise the badge is GONE and takes no space.
                findViewById<AppCompatImageView>(ViewIds.verifiedIconImageView).visibility =
                    item.user.verified.valueIfTrue(View.VISIBLE) ?: View.GONE
                // A null avatar skips the Glide request entirely.
                item.user.avatar
                    ?.let {
                        val glideUrl = GlideUrl(
                            it,
                            LazyHeaders.Builder()
                                .addHeader("origin", "com.brirevo.app")
                                .build()
                        )

                        // Loads with the default avatar as both the placeholder and the error
                        // image, sized once the view is laid out.
                        Glide.with(itemView)
                            .load(glideUrl)
                            .apply(requestOptions)
                            .into(
                                DrawableImageViewTarget(findViewById<ImageView>(ViewIds.avatarImageView))
                                    .waitForLayout()
                            )
                    }
            }
        }

        /**
         * Skips the clear when the context is not a FragmentActivity or that activity is
         * destroyed, since Glide.with refuses destroyed activities.
         */
        override fun unbindView(item: TopAccountItem) {
            (itemView.context as? FragmentActivity)
                .takeIf { it?.isDestroyed == false }
                ?.apply {
                    Glide.with(itemView)
                        .clear(itemView.findViewById<ImageView>(ViewIds.avatarImageView))
                }
        }
    }

}
