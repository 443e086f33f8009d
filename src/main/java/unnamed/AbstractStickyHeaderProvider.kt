/*
 * Base StickyHeaderProvider whose header-view lookups both return null, so subclasses only need to
 * implement bindHeaderView for a view holder.
 */
package unnamed

import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class AbstractStickyHeaderProvider<T : Item<out RecyclerView.ViewHolder>> : StickyHeaderProvider<T> {

    override fun getHeaderViews(viewHolder: RecyclerView.ViewHolder): List<View>? {
        return null
    }

    override fun getHeaderView(viewHolder: RecyclerView.ViewHolder): View? {
        return null
    }

    abstract fun bindHeaderView(headerView: View, viewHolder: RecyclerView.ViewHolder)

}
