/*
 * Item list that can be replaced, shortened by index and observed.
 */
package unnamed

interface ItemListSource<T> {
    fun setItems(newItems: List<T>)
    fun removeItem(index: Int)
    fun registerObserver(observer: SelectionListener<T>)
    fun getItemCount(): Int
}
