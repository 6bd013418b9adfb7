package app.support

import androidx.recyclerview.widget.RecyclerView

/**
 * Notified when a view holder is recycled, so that its view can be reset.
 */
interface ViewHolderListener {
    /**
     * Called when a view holder is recycled and its UI components should be reset.
     * @param viewHolder the recycled view holder.
     */
    fun onViewRecycled(viewHolder: RecyclerView.ViewHolder)
}
