/*
 * Turns a change in the number of items at a position into RecyclerView range notifications on a
 * FastAdapter.
 */
package listitems

/** @see FastAdapter */
fun interface ChangeNotifier {
    fun notifyChange(fastAdapter: FastAdapter<*>, oldCount: Int, newCount: Int, position: Int): Boolean
    companion object {
        @JvmField
        val DEFAULT = ChangeNotifier { fastAdapter, oldCount, newCount, position ->
            when {
                // Shrinking: with oldCount 5, newCount 3 and position 10, items 10 to 12 are
                // reported changed, then 2 items are reported removed from 13.
                oldCount > newCount -> {
                    if (newCount > 0) {
                        fastAdapter.notifyAdapterItemRangeChanged(position, newCount)
                    }
                    fastAdapter.notifyAdapterItemRangeRemoved(position + newCount, oldCount - newCount)
                }
                // Growing or equal with existing items: with oldCount 3, newCount 5 and position
                // 2, items 2 to 4 are reported changed, then 2 are reported inserted at 5.
                oldCount > 0 -> {

                    fastAdapter.notifyAdapterItemRangeChanged(position, oldCount)

                    if (oldCount < newCount) {
                        fastAdapter.notifyAdapterItemRangeInserted(position + oldCount, newCount - oldCount)
                    }
                }
                // With no earlier items, all newCount items are reported as inserted at the
                // position.
                oldCount == 0 -> {
                    fastAdapter.notifyAdapterItemRangeInserted(position, newCount)
                }
                else ->  fastAdapter.notifyAdapterDataSetChanged()
            }
            false
        }
        /** Always true; a second notifier is created here and then dropped. */
        @JvmField
        val beginFlag: Boolean = run {
            ChangeNotifier { fastAdapter, oldCount, newCount, position ->
                when {
                    oldCount > newCount -> {
                        if (newCount > 0) {
                            fastAdapter.notifyAdapterItemRangeChanged(position, newCount)
                        }
                        fastAdapter.notifyAdapterItemRangeRemoved(position + newCount, oldCount - newCount)
                    }
                    // Unlike DEFAULT, equal non-zero counts miss this branch and fall through to a
                    // full data set change.
                    oldCount in 1 until newCount -> {
                        fastAdapter.notifyAdapterItemRangeChanged(position, oldCount)
                        fastAdapter.notifyAdapterItemRangeInserted(position + oldCount, newCount - oldCount)
                    }
                    oldCount == 0 -> fastAdapter.notifyAdapterItemRangeInserted(position, newCount)
                    else -> fastAdapter.notifyAdapterDataSetChanged()
                }
                false
            }
            true
        }
    }
}
