package unnamed

import com.mikepenz.fastadapter.FastAdapter

class DefaultNotifyChangeStrategy : NotifyChangeStrategy {
    override fun onItemsChanged(fastAdapter: FastAdapter<*>, previousItemCount: Int, newItemCount: Int, startPosition: Int): Boolean {
        if (previousItemCount > newItemCount) {//there are less items than before
            if (newItemCount > 0) { // notify the items that remain
                fastAdapter.notifyAdapterItemRangeChanged(startPosition, newItemCount)
            }
            // Example: previous 5, new 3, start 10 changes 10..12, then removes 2 items from 13.
            fastAdapter.notifyAdapterItemRangeRemoved(
                newItemCount + startPosition,
                previousItemCount - newItemCount
            )
        } else if (previousItemCount > 0) { // notify the new items
            // Example: previous 3, new 5, start 10 changes 10..12, then inserts 2 items at 13.
            fastAdapter.notifyAdapterItemRangeChanged(startPosition, previousItemCount)
            if (previousItemCount < newItemCount) {//there are more items than before
                fastAdapter.notifyAdapterItemRangeInserted(
                    previousItemCount + startPosition,
                    newItemCount - previousItemCount
                )
            }
        } else if (previousItemCount == 0) {
            fastAdapter.notifyAdapterItemRangeInserted(startPosition, newItemCount)
        } else {//it's a complex update
            fastAdapter.notifyAdapterDataSetChanged()
        }
        // Always returns false.
        return false
    }
}
