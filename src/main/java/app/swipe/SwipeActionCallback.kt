/*
 * Lets a list built on a FastAdapter ItemAdapter be reordered by long-press dragging, and lets
 * account rows be swiped away to remove them. While a row is swiped it follows the finger and
 * fades out, and clearView restores its opacity once the gesture ends.
 */
package app.swipe

import android.graphics.Canvas
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.mikepenz.fastadapter.adapters.ItemAdapter
import app.accounts.items.AccountReorderItem
import com.mikepenz.fastadapter.utils.DragDropUtil

class SwipeActionCallback(private val adapter: ItemAdapter<*>) : ItemTouchHelper.Callback() {
    private val baseAlpha = 1f

    override fun isItemViewSwipeEnabled(): Boolean {
        return true
    }

    override fun isLongPressDragEnabled(): Boolean {
        return true
    }

    // Every item can be dragged up and down, only account items can be swiped away
    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        return makeMovementFlags(ItemTouchHelper.UP or ItemTouchHelper.DOWN,
                if (viewHolder is AccountReorderItem.AccountReorderViewHolder) ItemTouchHelper.START or ItemTouchHelper.END
                else 0)

    }

    override fun onChildDraw(c: Canvas, recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, dX: Float, dY: Float, actionState: Int, isCurrentlyActive: Boolean) {
        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
            // Opacity drops linearly with swipe distance: on a row 400 pixels wide, a dX of -200
            // gives 1 - 0.5 = 0.5.
            viewHolder.itemView.alpha = baseAlpha - (Math.abs(dX) / viewHolder.itemView.width)
            viewHolder.itemView.translationX = dX
        } else {
            super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
        }
    }

    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
        // The adapter is updated directly, and true is returned so the helper treats the move as
        // done.
        DragDropUtil.onMove(adapter, viewHolder.adapterPosition, target.adapterPosition)
        return true
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        // Removes the swiped item from the adapter at its current position.
        adapter.remove(viewHolder.adapterPosition)
    }

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        super.clearView(recyclerView, viewHolder)
        // Row views are reused, so the alpha must be reset here or recycled rows would stay faded.
        viewHolder.itemView.alpha = baseAlpha
    }
}
