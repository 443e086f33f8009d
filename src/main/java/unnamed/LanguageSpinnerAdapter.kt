/*
 * Fills a PowerSpinner's dropdown with locale titles, using the platform's single-line list row.
 * Clicking a row calls notifyItemSelected with that row's position. That call records the new
 * index, sets the spinner's shown text to the item's title, then passes the old and new choices to
 * the listener. The starting index is the spinner's selectedIndex at the time the adapter is
 * built.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.skydoves.powerspinner.OnSpinnerItemSelectedListener
import com.skydoves.powerspinner.PowerSpinnerInterface
import com.skydoves.powerspinner.PowerSpinnerView

class LanguageSpinnerAdapter(
    private val powerSpinnerView: PowerSpinnerView,
    private var items: List<LocaleTitle> = listOf()
) :
    RecyclerView.Adapter<LanguageSpinnerAdapter.ViewHolder>(), PowerSpinnerInterface<LocaleTitle> {
    override var index = powerSpinnerView.selectedIndex
    override val spinnerView = powerSpinnerView
    override var onSpinnerItemSelectedListener: OnSpinnerItemSelectedListener<LocaleTitle>? = null

    override fun setItems(itemList: List<LocaleTitle>) {
        this.items = itemList
    }

    /**
     * Ignored while the list is empty; otherwise index must be a valid position. Before the first
     * selection (index -1) the listener hears no old item.
     */
    override fun notifyItemSelected(index: Int) {
        if (items.isNotEmpty()) {
            val oldIndex = this.index
            this.index = index
            // The spinner is updated before the listener runs, so the listener already sees the
            // new text.
            powerSpinnerView.notifyItemSelected(index, items[index].title)
            onSpinnerItemSelectedListener?.onItemSelected(oldIndex, items.getOrNull(oldIndex), index, items[index])
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.textView.text = items[position].title
        // The handler keeps the position bound here; a later rebind of this holder replaces it
        // with the new position.
        holder.itemView.setOnClickListener { notifyItemSelected(position) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(
            android.R.layout.simple_list_item_1,
            parent,
            false
        )
        return ViewHolder(view)
    }

    /**
     * The row's text1 TextView is looked up once when the holder is created, so binding only sets
     * its text.
     */
    inner class ViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        val textView: TextView = view.findViewById(android.R.id.text1)

    }
}
