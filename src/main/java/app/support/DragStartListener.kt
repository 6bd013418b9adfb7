package app.support

import androidx.recyclerview.widget.RecyclerView

/**
 * Notified when a row's drag handle is pressed, so that dragging of its view holder can start.
 */
interface DragStartListener {
    /**
     * Called when the drag handle of a view holder is pressed and its row should start dragging.
     * @param viewHolder the view holder to drag.
     */
    fun onStartDrag(viewHolder: RecyclerView.ViewHolder)
}
