package unnamed

import android.view.View
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.items.AbstractItem
import com.privivio.littlecheckin.R

/**
 * Last row of the health declaration: the submit button. Its click is handled by the event hooks
 * the activity adds (CheckInHook, HealthDeclarationCompletionHook).
 */
class FooterItem(val any: Any) : AbstractItem<FooterItem.FooterViewHolder>() {
    override val type: Int
        get() = 3

    override val layoutRes: Int
        get() = R.layout.item_health_declaration_footer

    override fun getViewHolder(v: View): FooterViewHolder {
        return FooterViewHolder(v)
    }

    class FooterViewHolder(view: View) : FastAdapter.ViewHolder<FooterItem>(view) {
        override fun bindView(item: FooterItem, payloads: List<Any>) {
        }

        override fun unbindView(item: FooterItem) {
        }
    }
}
