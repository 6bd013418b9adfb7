/*
 * Shows a recommended account with its avatar, display name and formatted follower count. The
 * account is a mutable nullable property rather than a constructor argument, and a bind with no
 * account leaves the row untouched. The avatar is loaded straight from the account's profileAvatar
 * into a CircleImageView, with no custom headers or transition. Unbind clears the image while the
 * activity is alive and always blanks both text fields.
 */
package app.accounts.items

import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.bumptech.glide.request.RequestOptions
import com.brirevo.app.R
import com.brirevo.app.data.model.Account
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.items.AbstractItem
import de.hdodenhof.circleimageview.CircleImageView
import app.ids.ViewIds
import com.brirevo.app.common.utils.GlideApp
import names.displayName
import names.formatCount

/**
 * account is set when the item is made; the row shows its avatar, name and follower count.
 */
class RecommendedAccountItem : AbstractItem<RecommendedAccountItem.RecommendedAccountViewHolder>() {

    /**
     * Left null until set. bindView checks it on every bind, so an item whose account is still
     * null shows nothing new.
     */
    var account: Account? = null

    override val layoutRes: Int
        get() = R.layout.item_recommended_channel

    override val type: Int
        get() = R.id.item_recommended_account

    override fun getViewHolder(v: View): RecommendedAccountViewHolder {
        return RecommendedAccountViewHolder(v)
    }

    class RecommendedAccountViewHolder(view: View) : FastAdapter.ViewHolder<RecommendedAccountItem>(view) {

        override fun bindView(item: RecommendedAccountItem, payloads: List<Any>) {
            val requestOptions = RequestOptions()
                .placeholder(R.drawable.default_avatar)
                .error(R.drawable.default_avatar)
            // The early return leaves the views as unbind left them, with the name and follower
            // texts empty.
            val account = item.account ?: return
            itemView.findViewById<TextView>(ViewIds.nameTextView).text = account.displayName
            itemView.findViewById<TextView>(ViewIds.followersTextView).text = account.followers.formatCount()
            // The plain string is loaded without the origin header or the cross-fade used by the
            // other avatar rows. A null profileAvatar goes to Glide as a null model.
            GlideApp.with(itemView)
                .load(account.profileAvatar)
                .apply(requestOptions)
                .into(itemView.findViewById<CircleImageView>(ViewIds.avatarImageView))
        }

        override fun unbindView(item: RecommendedAccountItem) {
            val activity = if (itemView.context is FragmentActivity) {
                itemView.context as FragmentActivity
            } else null
            if (activity != null && !activity.isDestroyed) {
                // Here the request manager comes from the context instead of the view. The guard
                // keeps the destroyed-activity case away from Glide.
                GlideApp.with(itemView.context).clear(itemView.findViewById<CircleImageView>(ViewIds.avatarImageView))
            }
            // The texts are cleared so that an item skipped by the null-account return does not
            // show the previous account's name or count.
            itemView.findViewById<TextView>(ViewIds.nameTextView).text = null
            itemView.findViewById<TextView>(ViewIds.followersTextView).text = null
        }
    }
}
