/*
 * Holds a plain in-memory list of adapter items. It forwards every change to the attached adapter,
 * if there is one, so the displayed rows match the list.
 */
package unnamed

import androidx.recyclerview.widget.RecyclerView

@Suppress("UNCHECKED_CAST")
open class ItemList<I : Item<out RecyclerView.ViewHolder>>(initialItems: MutableList<I> = mutableListOf()) : AbstractAdapterExtension<I>() {
    /**
     * The given list is used as the store itself, not a copy, so later changes through this class
     * also change the caller's list.
     */
    private val items: MutableList<I> = initialItems

    /**
     * This is a linear scan that returns the index of the first item with a matching identifier,
     * or -1 if none match or the list is empty.
     */
    override fun getAdapterPosition(identifier: Long): Int {
        for ((index, item) in items.withIndex()) {
            if (item.identifier == identifier) {
                return index
            }
        }
        return -1
    }

    override fun addItems(items: List<I>, position: Int) {
        val pos = this.items.size
        this.items.addAll(items)
        val adapter = adapter
        // New items go at the end, so the range is offset by the old size. For example, with
        // `position` 0, three existing items and two added, rows 3–4 are reported as inserted.
        adapter?.notifyAdapterItemRangeInserted(position + pos, items.size)
    }

    override fun setItemsWithFilter(items: List<I>, position: Int, notifyStrategy: NotifyChangeStrategy?) {
        // size of the new items
        val newSize = items.size
        // remember the current size before we add all new items
        val currentSize = this.items.size
        // carry out the natural change
        if (items !== this.items) {
            if (!this.items.isEmpty()) {
                this.items.clear()
            }
            this.items.addAll(items)
        }
        // apply it to the adapter
        val adapter = adapter
        if (adapter != null) {
            (notifyStrategy ?: NotifyChangeStrategy.DEFAULT).onItemsChanged(adapter, newSize, currentSize, position)
        }
    }

    override fun getItems(): List<I> {
        return this.items
    }

    override operator fun get(position: Int): I? {
        return items[position]
    }

    override fun size(): Int {
        return items.size
    }
}
