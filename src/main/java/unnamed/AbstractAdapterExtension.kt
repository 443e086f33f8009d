/*
 * Base for item list extensions that hold a reference to the FastAdapter they serve, which starts
 * as null.
 */
package unnamed

import androidx.recyclerview.widget.RecyclerView
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.IItem

abstract class AbstractAdapterExtension<Item : IItem<out RecyclerView.ViewHolder>> : ItemList<Item> {
    var adapter: FastAdapter<Item>? = null

}
