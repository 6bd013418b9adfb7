/*
 * Shows a follower alert as a row with a goal label, an avatar and a progress bar toward the goal.
 * Binding sets the text and starts the avatar load at once, but posts the progress sizing so that
 * it runs after layout. Tapping the edit area opens a bottom sheet for the alert. The static
 * helpers in the companion get the holder passed to them explicitly.
 */
package app.accounts.items

import app.alerts.ui.AlertBottomSheetFragment
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.LazyHeaders
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.DrawableImageViewTarget
import com.google.android.material.card.MaterialCardView
import com.brirevo.app.R
import com.brirevo.app.data.model.Alert
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.items.AbstractItem
import app.ids.ViewIds
import com.brirevo.app.common.utils.GlideApp
import app.utils.formatNumber
import kotlin.math.roundToInt

class AlertItem(val alert: Alert) : AbstractItem<AlertItem.AlertViewHolder>() {
    override val layoutRes: Int
        get() = R.layout.item_alert

    override val type: Int
        get() = R.id.item_alert

    override fun getViewHolder(v: View): AlertViewHolder {
        return AlertViewHolder(v)
    }

    class AlertViewHolder(view: View) : FastAdapter.ViewHolder<AlertItem>(view) {

        override fun bindView(item: AlertItem, payloads: List<Any>) {
            val requestOptions = RequestOptions()
                .placeholder(R.drawable.default_avatar)
                .error(R.drawable.default_avatar)
            itemView.findViewById<TextView>(ViewIds.goalTextView).text = formatNumber(item.alert.followersGoal)
            // The posted block runs after the pending layout pass. By then progressCardView has a
            // measured width; read during binding, that width can still be 0.
            itemView.post {
                updateProgressBar(this, item)
            }
            // The listener is replaced on each bind, so the sheet always opens for the alert bound
            // now.
            itemView.findViewById<RelativeLayout>(ViewIds.editButtonContainer).setOnClickListener { view ->
                openAlertSheet(item, this, view)
            }
            val headers = LazyHeaders.Builder()
                .addHeader("origin", "com.brirevo.app")
                .build()
            GlideApp.with(itemView)
                .load(GlideUrl(item.alert.profileAvatar, headers))
                .apply(requestOptions)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(DrawableImageViewTarget(itemView.findViewById<ImageView>(ViewIds.avatarImageView)).waitForLayout())
        }

        override fun unbindView(item: AlertItem) {
            // Only the goal text is cleared here. The progress view keeps its width until the next
            // bind's posted update resizes it.
            itemView.findViewById<TextView>(ViewIds.goalTextView).text = null
            val activity = if (itemView.context is FragmentActivity) {
                itemView.context as FragmentActivity
            } else null
            // Same guard as the other rows: Glide cannot be called for a destroyed activity.
            if (activity != null && !activity.isDestroyed) {
                GlideApp.with(itemView).clear(itemView.findViewById<ImageView>(ViewIds.avatarImageView))
            }
        }

        companion object {

            /**
             * Sizes progressView as a fraction of the card's width. The fraction is how far the
             * follower count has moved from its last milestone toward followersGoal.
             */
            private fun updateProgressBar(
                holder: AlertViewHolder,
                item: AlertItem
            ) {
                val progressBarParentWidth = holder.itemView.findViewById<MaterialCardView>(ViewIds.progressCardView).width.toFloat()
                // Followers rounded down to the last milestone below the current count
                val prevFollowersGoal =
                    when {
                        // The thresholds are strict, so a count exactly on a boundary uses the
                        // finer step below it. For example, 7,250 followers is above 5,000 and
                        // floors to 7,000, while exactly 5,000 falls to the step-of-100 branch and
                        // stays 5,000.
                        item.alert.followers > 100_000_000 -> Math.floor(item.alert.followers / 10_000_000.0).times(10_000_000).toInt()
                        item.alert.followers > 10_000_000 -> Math.floor(item.alert.followers / 1_000_000.0).times(1_000_000).toInt()
                        item.alert.followers > 1_000_000 -> Math.floor(item.alert.followers / 100_000.0).times(100_000).toInt()
                        item.alert.followers > 100_000 -> Math.floor(item.alert.followers / 10_000.0).times(10_000).toInt()
                        item.alert.followers > 5_000 -> Math.floor(item.alert.followers / 1_000.0).times(1_000).toInt()
                        item.alert.followers > 1_000 -> Math.floor(item.alert.followers / 100.0).times(100).toInt()
                        else -> Math.floor(item.alert.followers / 10.0).times(10).toInt()
                    }
                // Pixels per follower between the milestone and the goal.
                val oneStepProgressBarWidth = progressBarParentWidth / (item.alert.followersGoal - prevFollowersGoal)
                // Example: a 300px card, milestone 120,000, goal 130,000, 123,456 followers gives
                // 0.03 × 3,456 ≈ 104px. A goal at or below the milestone is reached and fills the card.
                val width = if (item.alert.followersGoal <= prevFollowersGoal) progressBarParentWidth
                    else oneStepProgressBarWidth * (item.alert.followers - prevFollowersGoal)
                holder.itemView.findViewById<View>(ViewIds.progressView).apply {
                    // Assigning layoutParams back, even the same object, calls requestLayout.
                    // Changing only the width field would not re-lay out the view.
                    layoutParams = layoutParams.also { it.width = width.roundToInt() }
                }
            }

            private fun openAlertSheet(
                item: AlertItem,
                holder: AlertViewHolder,
                view: View
            ) {
                val alertFragment = AlertBottomSheetFragment.newInstance(item.alert)
                // This needs the row's context to be a FragmentActivity. The sheet is shown
                // through its supportFragmentManager under this tag.
                alertFragment.show((holder.itemView.context as FragmentActivity).supportFragmentManager, "AlertBottomSheetFragment")
            }
        }
    }
}
