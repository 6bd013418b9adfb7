/*
 * Builds a list row for reordering accounts. The item holds an Account and a drag listener, and
 * its view holder fills in the display name, username and avatar each time the adapter binds it. A
 * down event on the handle passes the holder to the listener so a drag can start. On unbind the
 * avatar load is cleared, but only when the row's context is a FragmentActivity that has not been
 * destroyed.
 */
package app.accounts.items

import android.view.MotionEvent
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
import com.brirevo.app.data.model.Account
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.items.AbstractItem
import app.ids.ViewIds
import names.displayName
import com.brirevo.app.common.utils.GlideApp
import app.support.DragStartListener

class AccountReorderItem(var account: Account, var dragStartListener: DragStartListener) :
    AbstractItem<AccountReorderItem.AccountReorderViewHolder>() {

    override val layoutRes: Int
        get() = R.layout.item_account_reorder

    override val type: Int
        get() = R.id.item_account_reorder

    override fun getViewHolder(v: View): AccountReorderViewHolder {
        return AccountReorderViewHolder(v)
    }

    class AccountReorderViewHolder(view: View) : FastAdapter.ViewHolder<AccountReorderItem>(view) {

        override fun bindView(item: AccountReorderItem, payloads: List<Any>) {
            val requestOptions = RequestOptions()
                .placeholder(R.drawable.default_avatar)
                .error(R.drawable.default_avatar)
            itemView.findViewById<TextView>(ViewIds.nameTextView).text = item.account.displayName
            itemView.findViewById<TextView>(ViewIds.usernameTextView).text = item.account.username
            // A TextView only scrolls a marquee ellipsize while it is selected, so this line is
            // what lets long usernames scroll.
            itemView.findViewById<TextView>(ViewIds.usernameTextView).isSelected = true
            // A null avatar skips the Glide request entirely, so neither the placeholder nor the
            // error drawable is applied for that row.
            item.account.profileAvatar?.let {
                val headers = LazyHeaders.Builder()
                    .addHeader("origin", "com.brirevo.app")
                    .build()
                // waitForLayout makes the target wait until the ImageView has been laid out, so
                // the request gets its real size.
                GlideApp.with(itemView)
                    .load(GlideUrl(it, headers))
                    .apply(requestOptions)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(DrawableImageViewTarget(itemView.findViewById<ImageView>(ViewIds.avatarImageView)).waitForLayout())
            }
            // The listener is set again on every bind and replaces the old one, so it always
            // captures the item currently bound.
            itemView.findViewById<ImageView>(ViewIds.handle).setOnTouchListener { view, event ->
                // Pressing the handle starts a drag unless a click handler consumed it
                if (!view.performClick() && event.actionMasked == MotionEvent.ACTION_DOWN) {
                    item.dragStartListener.onStartDrag(this)
                }
                // Returning false leaves the touch unconsumed, so the view's normal touch handling
                // still runs.
                return@setOnTouchListener false
            }
        }

        /**
         * GlideApp.with fails for a view whose activity is already destroyed, so the clear only
         * runs while the activity is alive.
         */
        override fun unbindView(item: AccountReorderItem) {
            val activity = if (itemView.context is FragmentActivity) {
                itemView.context as FragmentActivity
            } else null
            if (activity != null && !activity.isDestroyed) {
                GlideApp.with(itemView).clear(itemView.findViewById<ImageView>(ViewIds.avatarImageView))
            }
        }
    }
}
