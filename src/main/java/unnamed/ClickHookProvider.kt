/*
 * Supplies click and long-click callbacks for adapter items; each takes the view, adapter, item
 * and position and returns a Boolean.
 */
package unnamed

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.mikepenz.fastadapter.IAdapter
import com.mikepenz.fastadapter.IItem

interface ClickHookProvider<T : IItem<out RecyclerView.ViewHolder>> {
    fun getClickHook(): (v: View, adapter: IAdapter<T>, item: T, position: Int) -> Boolean
    fun getLongClickHook(): (v: View, adapter: IAdapter<T>, item: T, position: Int) -> Boolean
}
