/*
 * Callbacks that an adapter component receives for list changes and user input.
 */
package unnamed

import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.IItem

interface FastAdapterListener<Item : IItem<out RecyclerView.ViewHolder>> {
    /**
     * Changes arrive as a full replacement, inserts and removals of position ranges, payload
     * updates and a clear.
     */
    fun setItems(items: List<Item>, requestChange: Boolean)
    fun onRangeInserted(position: Int, itemCount: Int)
    fun onRangeRemoved(position: Int, itemCount: Int)
    fun onPayloadChanged(position: Int, itemCount: Int, payload: Any?)
    fun clear()
    /**
     * Clicks, long clicks and touches each report the view, the position, the adapter and the
     * item, and each returns a Boolean.
     */
    fun onClick(
        v: View?,
        position: Int,
        adapter: FastAdapter<Item>,
        item: Item
    ): Boolean
    fun onLongClick(
        v: View?,
        position: Int,
        adapter: FastAdapter<Item>,
        item: Item
    ): Boolean
    fun onTouch(
        v: View?,
        event: MotionEvent?,
        position: Int,
        adapter: FastAdapter<Item>,
        item: Item
    ): Boolean
    fun filter(constraint: CharSequence?)
}
