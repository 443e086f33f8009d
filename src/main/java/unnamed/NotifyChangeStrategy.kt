package unnamed

import com.mikepenz.fastadapter.FastAdapter

/**
 * Interface definition for a callback to be invoked when a recalculation of positions is to be performed and items have been modified.
 */
interface NotifyChangeStrategy {
    /**
     * Compute positions and send notify item change events.
     *
     * @param fastAdapter           The FastAdapter
     * @param previousItemCount     The number of items that were there previously.
     * @param newItemCount          The number of new items that get added
     * @param startPosition         The position which was affected
     */
    fun onItemsChanged(fastAdapter: FastAdapter<*>, previousItemCount: Int, newItemCount: Int, startPosition: Int): Boolean

    /**
     * One shared instance serves all users, since DefaultNotifyChangeStrategy holds no fields.
     */
    companion object {
        val DEFAULT: NotifyChangeStrategy = DefaultNotifyChangeStrategy()
    }
}
