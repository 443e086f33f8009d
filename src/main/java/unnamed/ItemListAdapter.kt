package unnamed

import androidx.recyclerview.widget.RecyclerView

/**
 * An adapter which is based on the [ItemAdapterBase] class and uses each item as its own model.
 */
open class ItemListAdapter<Item : FastItem<out RecyclerView.ViewHolder>> :
    ItemAdapterBase<Item, Item>(ItemInterceptor.DEFAULT as (element: Item) -> Item?)
