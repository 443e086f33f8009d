package unnamed

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.IItem
import com.mikepenz.fastadapter.IItemVHFactory

/**
 * defines the ViewHolderFactory we use to create the viewHolders belonging to the correct items
 */
interface ViewHolderFactory<Item : IItem<out RecyclerView.ViewHolder>> {


    /**
     * creates the ViewHolder for the given view type
     */
    fun createViewHolder(
        adapter: FastAdapter<Item>,
        parent: ViewGroup,
        viewType: Int,
        viewHolders: IItemVHFactory<*>
    ): RecyclerView.ViewHolder


    /**
     * gets called when a ViewHolder is prepared (created AND returned), so you can do some additional modifications
     * @param holder the prepared ViewHolder
     * @return the modified ViewHolder
     */
    fun onHolderPrepared(
        adapter: FastAdapter<Item>,
        holder: RecyclerView.ViewHolder,
        viewHolders: IItemVHFactory<*>
    ): RecyclerView.ViewHolder
}
