package app.support

import android.os.Bundle
import app.accounts.items.SavedAccountItem
import listitems.ListItem
import diff.DiffCallback

/**
 * Saved accounts keep identity by username so a changed follower count is an update, not a remove
 * and insert.
 */
class StatisticsDiffCallback : DiffCallback<ListItem<*>> {

    override fun areItemsTheSame(oldItem: ListItem<*>, newItem: ListItem<*>): Boolean {
        // Saved accounts are the same item when their usernames match.
        return if (oldItem is SavedAccountItem && newItem is SavedAccountItem)
            oldItem.getAccount().username == newItem.getAccount().username
        else oldItem == newItem
    }

    override fun areContentsTheSame(oldItem: ListItem<*>, newItem: ListItem<*>): Boolean {
        return oldItem == newItem
    }

    override fun getChangePayload(
        oldItem: ListItem<*>,
        oldItemPosition: Int,
        newItem: ListItem<*>,
        newItemPosition: Int
    ): Any? {
        // Returns only changed fields so a bound row can update in place; null requests a full
        // rebind.
        return if (oldItem is SavedAccountItem && newItem is SavedAccountItem) {
            val bundle = Bundle()
            if (newItem.getAccount().followers != oldItem.getAccount().followers) {
                bundle.putInt("item_followers", newItem.getAccount().followers)
            }
            // The difference is sent only with a follower change, not when only the difference
            // changed.
            if (newItem.getAccount().followers != oldItem.getAccount().followers) {
                bundle.putInt(
                    "item_followers_difference",
                    newItem.getAccount().followersDifference
                )
            }
            if (bundle.size() == 0) null else bundle
        } else {
            null
        }
    }
}
