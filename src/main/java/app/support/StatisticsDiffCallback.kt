/*
 * FastAdapter diff callback. It matches saved accounts by username and other items by equality.
 * When a saved account's follower count changes, it sends a Bundle payload so that the bound item
 * can update only those numbers.
 */
package app.support

import android.os.Bundle
import app.accounts.items.SavedAccountItem
import com.mikepenz.fastadapter.IItem
import com.mikepenz.fastadapter.diff.DiffCallback

class StatisticsDiffCallback : DiffCallback<IItem<*>> {

    override fun areItemsTheSame(oldItem: IItem<*>, newItem: IItem<*>): Boolean {
        // Saved accounts are the same item when their usernames match.
        return if (oldItem is SavedAccountItem && newItem is SavedAccountItem)
            oldItem.account.username == newItem.account.username
        else oldItem == newItem
    }

    override fun areContentsTheSame(oldItem: IItem<*>, newItem: IItem<*>): Boolean {
        // Equal usernames with unequal items count as a content change, and getChangePayload is
        // then asked for a payload.
        return oldItem == newItem
    }

    override fun getChangePayload(
        oldItem: IItem<*>,
        oldItemPosition: Int,
        newItem: IItem<*>,
        newItemPosition: Int
    ): Any? {
        return if (oldItem is SavedAccountItem && newItem is SavedAccountItem) {
            val bundle = Bundle()
            if (newItem.account.followers != oldItem.account.followers) {
                bundle.putInt("item_followers", newItem.account.followers)
            }
            // The difference is sent only together with a follower change; e.g. going from 100 to
            // 120 followers yields both keys.
            if (newItem.account.followers != oldItem.account.followers) {
                bundle.putInt(
                    "item_followers_difference",
                    newItem.account.followersDifference
                )
            }
            // A null payload tells the adapter to do a full bind instead of a partial update.
            if (bundle.size() == 0) null else bundle
        } else {
            null
        }
    }
}
