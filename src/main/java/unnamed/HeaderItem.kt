/*
 * A FastAdapter list item that shows the health declaration header layout under view type 4.
 * Equality and hash code rest only on the wrapped any value, so two headers wrapping equal values
 * count as the same item.
 */
package unnamed

import android.view.View
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.items.AbstractItem
import com.privivio.littlecheckin.R

class HeaderItem(val any: Any) :
    AbstractItem<HeaderItem.HeaderViewHolder>() {
    override val type: Int
        get() = 4
    override val layoutRes: Int
        get() = R.layout.item_health_declaration_header
    override fun getViewHolder(v: View): HeaderViewHolder {
        return HeaderViewHolder(v)
    }

    inner class HeaderViewHolder(view: View) : FastAdapter.ViewHolder<HeaderItem>(view) {
        /**
         * Binding and unbinding leave the inflated header layout unchanged.
         */
        override fun bindView(item: HeaderItem, payloads: List<Any>) {

        }

        override fun unbindView(item: HeaderItem) {

        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is HeaderItem) return false

        if (any != other.any) return false

        return true
    }

    override fun hashCode(): Int {
        return any.hashCode()
    }

    override fun toString(): String {
        return "HeaderItem(any=$any)"
    }
}
