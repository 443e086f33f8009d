/*
 * Forwards a click on a list row to the adapter with the row's current position.
 */
package unnamed

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class ViewHolderClickListener(
    val holder: ItemAdapter.ViewHolder,
    val adapter: ItemAdapter,
    clickContext: ItemClickContext,
) : View.OnClickListener {
    override fun onClick(v: View) {
        val mPosition: Int = holder.adapterPosition
        // adapterPosition is NO_POSITION while the item is removed or waiting for layout; such
        // clicks are ignored.
        if (mPosition != RecyclerView.NO_POSITION) {
            adapter.onItemClick(mPosition)
        }
    }
}
