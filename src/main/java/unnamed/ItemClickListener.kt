/*
 * Forwards a click on a list row to a click event hook, reading the adapter and item from tags
 * stored on the row's view. The click is dropped if either tag is missing or of the wrong type, or
 * if the holder has no adapter position.
 */
package unnamed

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.privivio.littlecheckin.R

class ItemClickListener(private val hook: StickyHeaderProvider, private val viewHolder: RecyclerView.ViewHolder) :
    View.OnClickListener {
    @Suppress("UNCHECKED_CAST")
    override fun onClick(v: View) {
        val adapter =
            viewHolder.itemView.getTag(R.id.fastadapter_item_adapter) as? ItemAdapter<IItem<out RecyclerView.ViewHolder>>
                ?: return
        val pos = adapter.getAdapterPosition(viewHolder)
        if (pos != RecyclerView.NO_POSITION) {
            val item =
                viewHolder.itemView.getTag(R.id.fastadapter_item) as? IItem<out RecyclerView.ViewHolder>
                    ?: return
            (hook as ClickEventHook<IItem<out RecyclerView.ViewHolder>>).onClick(v, pos, adapter, item)
        }
    }
}
