/*
 * Renders a saved account as a list row with its name, an animated follower count, a colored
 * follower-change label, an avatar loaded through Glide and an alert button. A full bind fills
 * every view and wires the alert button. A bind that carries a Bundle payload only applies the
 * count and difference keys it contains, then returns early. The alert button compares the
 * permission level from PermissionPrefs with the number of alerts in the app's secondRepository
 * before it opens AlertBottomSheetFragment. unbindView cancels the avatar load while the hosting
 * activity is still alive.
 */
package app.accounts.items

import com.mikepenz.fastadapter.items.AbstractItem
import app.alerts.ui.AlertBottomSheetFragment
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import app.ids.ViewIds
import app.utils.formatNumber
import app.utils.valueIfTrue
import com.bumptech.glide.Glide
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.LazyHeaders
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.DrawableImageViewTarget
import com.brirevo.app.App
import com.brirevo.app.R
import com.brirevo.app.common.utils.PermissionPrefs
import com.brirevo.app.common.utils.PermissionPrefs.PermissionLevel
import com.brirevo.app.data.model.Account
import com.robinhood.ticker.TickerUtils
import com.robinhood.ticker.TickerView
import com.mikepenz.fastadapter.FastAdapter
import logging.Logger
import names.displayName

/**
 * Wraps one Account; showDifference defaults to true and decides, on each full bind, whether the
 * follower-difference label is visible or gone.
 */
class SavedAccountItem(
    val account: Account,
    val showDifference: Boolean = true
) : AbstractItem<SavedAccountItem.SavedAccountViewHolder>() {

    override fun getViewHolder(v: View): SavedAccountViewHolder = SavedAccountViewHolder(v)
    /**
     * FastAdapter tells item kinds apart by this id, so it must differ from the ids of the other
     * item types that share the adapter.
     */
    override val type: Int get() = R.id.item_saved_account
    override val layoutRes: Int get() = R.layout.item_saved_account

    class SavedAccountViewHolder(v: View) : FastAdapter.ViewHolder<SavedAccountItem>(v) {
        /**
         * Has two paths: a non-empty payload list means a partial update, and an empty one means a
         * full bind of the recycled row.
         */
        override fun bindView(item: SavedAccountItem, payloads: List<Any>) {
            with(itemView) {
                // Runs before the payload check, so the ticker has its digit list in both paths
                // before any text is set on it.
                findViewById<TickerView>(ViewIds.followersCountTickerView)
                    .setCharacterLists(TickerUtils.provideNumberList())
                if (payloads.isNotEmpty()) {
                    // Only the first payload is read, and it is cast to Bundle; each key is
                    // applied only if present. For example, a Bundle holding just
                    // item_followers_difference = -3 updates the difference label and leaves the
                    // count untouched.
                    val data = payloads.first() as Bundle
                    if (data.containsKey("item_followers_count")) {
                        findViewById<TickerView>(ViewIds.followersCountTickerView).text =
                            data.getInt("item_followers_count").formatNumber()
                    }
                    if (data.containsKey("item_followers_difference")) {
                        updateFollowersDifference(data.getInt("item_followers_difference"))
                    }
                    // Returning here skips the name, avatar, alert tint and click listener, which
                    // keep their values from the last full bind.
                    return
                }

                // The default avatar serves both as the placeholder while loading and as the
                // fallback when the load fails.
                val requestOptions = RequestOptions()
                    .placeholder(R.drawable.default_avatar)
                    .error(R.drawable.default_avatar)


                findViewById<TextView>(ViewIds.nameTextView).text = displayName(item.account)
                findViewById<TextView>(ViewIds.nameTextView).isSelected = true
                findViewById<TickerView>(ViewIds.followersCountTickerView).text =
                    item.account.followers.formatNumber()
                // shown only when the item asks for the difference
                findViewById<TextView>(ViewIds.followersDifferenceTextView).visibility =
                    item.showDifference.valueIfTrue(View.VISIBLE) ?: View.GONE
                // Every avatar request carries an origin header set to the app's package string.
                val glideUrl = GlideUrl(
                    item.account.profileAvatar,
                    LazyHeaders.Builder()
                        .addHeader("origin", "com.brirevo.app")
                        .build()
                )
                // waitForLayout makes the target wait until the ImageView is laid out, so the
                // image is sized to the view; the crossfade blends in from the placeholder.
                Glide.with(itemView)
                    .load(glideUrl)
                    .apply(requestOptions)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(
                        DrawableImageViewTarget(findViewById<ImageView>(ViewIds.avatarImageView))
                            .waitForLayout()
                    )

                // Full binds take the difference from the account; partial binds pass it in from
                // the payload instead.
                updateFollowersDifference(item.account.followersDifference)


                // A saved alert for this username tints the alert icon with the primary color;
                // without one, the tint a recycled holder may carry is cleared.
                findViewById<ImageView>(ViewIds.addAlertIconImageView).imageTintList = null
                App.requireApp().secondRepository.findAlert(item.account.username)
                    ?.let {
                        findViewById<ImageView>(ViewIds.addAlertIconImageView).imageTintList =
                            ColorStateList.valueOf(
                                ContextCompat.getColor(
                                    context,
                                    R.color.colorPrimary
                                )
                            )
                    }

                // Set on every full bind, so a recycled holder's listener refers to the item now
                // shown.
                findViewById<RelativeLayout>(ViewIds.addAlertButtonContainer).setOnClickListener {
                    onAddAlertClicked(item, it)
                }
            }
        }

        /**
         * Caps the number of alerts by permission level, then opens the alert sheet for this
         * account. PREMIUM and MORE_ALERTS stop at 5 alerts, and REMOVED_ADS and DEFAULT stop at
         * 2. For example, a DEFAULT user with 2 alerts gets the limit toast with "2", while one
         * with 1 alert sees the sheet. A level outside these four meets no cap.
         */
        private fun onAddAlertClicked(item: SavedAccountItem, view: View) {
            // This count only feeds the log line; the checks below read the size again.
            val alertsSize = App.requireApp().secondRepository.alerts!!.size
            Logger.log(
                "Tag",
                "Size: $alertsSize Permission: ${
                    PermissionPrefs.getPermissionLevel(
                        itemView.context
                    )
                }"
            )
            if (PermissionPrefs.getPermissionLevel(itemView.context) == PermissionLevel.PREMIUM ||
                PermissionPrefs.getPermissionLevel(itemView.context) == PermissionLevel.MORE_ALERTS
            ) {
                if (App.requireApp().secondRepository.alerts!!.size >= 5) {
                    Toast.makeText(
                        itemView.context,
                        itemView.context.getString(R.string.msg_hit_alerts_limit, "5"),
                        Toast.LENGTH_LONG
                    ).show()
                    // Returning here keeps the bottom sheet from opening once the cap is reached.
                    return
                }
            }
            if (PermissionPrefs.getPermissionLevel(itemView.context) == PermissionLevel.REMOVED_ADS ||
                PermissionPrefs.getPermissionLevel(itemView.context) == PermissionLevel.DEFAULT
            ) {
                if (App.requireApp().secondRepository.alerts!!.size >= 2) {
                    Toast.makeText(
                        itemView.context,
                        itemView.context.getString(R.string.msg_hit_alerts_limit, "2"),
                        Toast.LENGTH_LONG
                    ).show()
                    return
                }
            }

            // The cast requires the row to be hosted in a FragmentActivity, whose fragment manager
            // shows the sheet under a fixed tag.
            val bottomSheet = AlertBottomSheetFragment.newInstance(searchResult = item.account)
            bottomSheet.show(
                (itemView.context as FragmentActivity).supportFragmentManager,
                "AlertBottomSheetFragment"
            )
        }

        /**
         * Colors and prefixes the change by its sign: red with a down arrow below zero, green with
         * an up arrow above zero, and blue-grey with no arrow at zero. It is called from full
         * binds and from payload updates.
         */
        fun updateFollowersDifference(difference: Int) {
            with(itemView.findViewById<TextView>(ViewIds.followersDifferenceTextView)) {
                when {
                    // For -1234, toString gives "-1234", and removeRange(0, 1) strips the first
                    // character to leave "1234"; that value is formatted and placed after the down
                    // arrow.
                    difference < 0 -> {
                        setTextColor(context.resources.getColor(R.color.red_A400))
                        // the minus sign is dropped, the arrow shows the direction
                        text =
                            "\u25BC ".plus(
                                difference.toString().removeRange(
                                    0,
                                    1
                                ).toInt().formatNumber()
                            )
                    }
                    difference > 0 -> {
                        setTextColor(context.resources.getColor(R.color.green_A400))
                        text = "\u25B2 ".plus(difference.formatNumber())
                    }
                    else -> {
                        setTextColor(context.resources.getColor(R.color.blue_grey_400))
                        text = difference.formatNumber()
                    }
                }
            }
        }

        /**
         * Glide.with rejects a destroyed activity, so the avatar request is cleared only while a
         * FragmentActivity host is alive; any other context skips the clear.
         */
        override fun unbindView(item: SavedAccountItem) {
            (itemView.context as? FragmentActivity)
                .takeIf { it?.isDestroyed == false }
                ?.apply {
                    Glide.with(itemView)
                        .clear(itemView.findViewById<ImageView>(ViewIds.avatarImageView))
                }
        }
    }


}
