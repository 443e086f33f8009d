package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.skydoves.powerspinner.PowerSpinnerView

class SpinnerAdapter(
    private val powerSpinnerView: PowerSpinnerView,
    private var items: List<SpinnerItem> = listOf()
) :
    RecyclerView.Adapter<SpinnerAdapter.ViewHolder>(), xj4<SpinnerItem> {
    private var selectedIndex = powerSpinnerView.selectedIndex
    private var listener: vj4<SpinnerItem>? = null

    override fun a(listener: vj4<SpinnerItem>) {
        this.listener = listener
    }

    /**
     * Only swaps the list reference; no change notification is sent here.
     */
    override fun b(itemList: List<SpinnerItem>) {
        this.items = itemList
    }

    /**
     * Ignored while the list is empty; otherwise both index and the previous selection must be
     * valid positions, or the lookups throw.
     */
    override fun d(index: Int) {
        if (items.isNotEmpty()) {
            val oldIndex = selectedIndex
            selectedIndex = index
            powerSpinnerView.m(index, items[index].title)
            // The listener hears old and new index with their items, after the spinner view is
            // updated.
            listener?.a(oldIndex, items[oldIndex], index, items[index])
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.textView.text = items[position].title
        // A new click listener is set on every bind, carrying this bind's position.
        holder.itemView.setOnClickListener(ItemClickListener(this@SpinnerAdapter, position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(
            android.R.layout.simple_list_item_1,
            parent,
            false
        )
        return ViewHolder(view)
    }

    inner class ViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        val textView: TextView = view.findViewById(android.R.id.text1)

    }
}
