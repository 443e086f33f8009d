package unnamed

import androidx.recyclerview.widget.RecyclerView

/**
 * Items are r24 instances parameterised by some RecyclerView.ViewHolder subtype.
 */
interface ItemList2<Item : r24<out RecyclerView.ViewHolder>> {
    fun get(position: Int): Item

    /**
     * Returns the list of items
     *
     * @return the list of items
     */
    val items: List<Item>
    fun setItemsWithFilter(items: List<Item>, notifyItemPosition: Int, itemFilter: m24)

    fun addItems(items: List<Item>, payload: Int)


    fun getAdapterPosition(identifier: Long): Int

    /**
     * Returns the count of items in this list
     */
    fun size(): Int
}
