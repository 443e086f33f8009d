package unnamed

import android.view.View
import com.privivio.littlecheckin.R

class HeaderItem(val any: Any) :
    z24<HeaderItem.HeaderViewHolder>() {
    override fun getType(): Int {
        return 4
    }
    override fun j(): Int {
        return R.layout.item_health_declaration_header
    }
    override fun k(v: View): HeaderViewHolder {
        return HeaderViewHolder(v)
    }

    inner class HeaderViewHolder(view: View) : i24.b<HeaderItem>(view) {
        /**
         * Nothing to bind; the header shows its layout exactly as inflated.
         */
        override fun a(item: HeaderItem, payloads: List<Any>) {

        }

        override fun b(item: HeaderItem) {

        }
    }

    /**
     * Equality and hash use only `any`, so two headers wrapping equal values count as the same
     * item.
     */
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
