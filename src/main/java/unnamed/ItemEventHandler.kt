/*
 * Passes RecyclerView holder lifecycle events to the list item behind each row, which it finds
 * through tags on the row's itemView. The payload bind gets the item from the adapter tagged on
 * the view and binds it. It then stores the item itself under the item tag. Recycle failure,
 * attach and detach read that item tag to reach the item. Detach also clears both tags.
 */
package unnamed

import android.util.Log
import androidx.recyclerview.widget.RecyclerView
import com.privivio.littlecheckin.R

open class ItemEventHandler<ItemType : Item<out RecyclerView.ViewHolder>> : EventHook {
        /**
         * Finds the item the same way as the payload variant but only calls bindView, and it does
         * not set the item tag. An AbstractMethodError from the item is logged, not thrown.
         */
        override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
            val itemViewHolder = viewHolder.itemView?.getTag(R.id.fastadapter_item_adapter)
            val itemAdapter: ItemAdapter? = itemViewHolder as? ItemAdapter
            //get the item for the current position
            val item = itemAdapter?.getItem(position)
            if (item != null) {
                try {
                    //bind the item to the viewHolder
                    item.bindView(viewHolder)
                } catch (e: AbstractMethodError) {
                    Log.e("FastAdapter", e.toString())
                }
            }
        }

        override fun onBindViewHolderWithPayloads(viewHolder: RecyclerView.ViewHolder, position: Int, payloads: List<Any>) {
            val itemViewHolder = viewHolder.itemView?.getTag(R.id.fastadapter_item_adapter)
            val itemAdapter: ItemAdapter? = itemViewHolder as? ItemAdapter
            //get the item for the current position
            val item = itemAdapter?.getItem(position)
            if (item != null) {
                //bind the item to the viewHolder
                item.bindViewWithPayloads(viewHolder, payloads)

                // Holders of this type get their own bindView call with the same payloads, after
                // the item has bound.
                if (viewHolder is ItemAdapter.ItemViewHolder) {
                    viewHolder.bindView(item, payloads)
                }

                //attach the item to the tag of the itemView
                viewHolder.itemView.setTag(R.id.fastadapter_item, item)
            }
        }

        /**
         * Returns true only when the tagged object is an Item whose failedToRecycle returns true;
         * a row with no item tag gives false.
         */
        override fun onFailedToRecycleView(viewHolder: RecyclerView.ViewHolder, position: Int): Boolean {
            val endlessItem = viewHolder.itemView?.getTag(R.id.fastadapter_item)
            return endlessItem is Item<*> && endlessItem.failedToRecycle(viewHolder)
        }

        override fun onViewAttachedToWindow(viewHolder: RecyclerView.ViewHolder, position: Int) {
            val itemViewHolder = viewHolder.itemView?.getTag(R.id.fastadapter_item)
            if (itemViewHolder is Item<*>) {
                itemViewHolder.attachedToWindow(viewHolder)
            }
        }

        override fun onViewDetachedFromWindow(viewHolder: RecyclerView.ViewHolder, position: Int) {
            val itemViewHolder = viewHolder.itemView?.getTag(R.id.fastadapter_item)
            if (itemViewHolder is Item<*>) {
                itemViewHolder.detachedFromWindow(viewHolder)
                // The holder is unbound before the tags are cleared, while the item is still
                // known.
                if (viewHolder is ItemAdapter.ItemViewHolder) {
                    viewHolder.unbindView(itemViewHolder)
                }

                // With both tags cleared, a later attach or detach finds no item until the row is
                // bound again through the payload path.
                viewHolder.itemView.setTag(R.id.fastadapter_item, null)
                viewHolder.itemView.setTag(R.id.fastadapter_item_adapter, null)
            } else {
                Log.e("FastAdapter", "The bindView method of this item should set the `Tag` on its itemView (https://github.com/mikepenz/FastAdapter/blob/develop/library-core/src/main/java/com/mikepenz/fastadapter/items/AbstractItem.kt#L22)")
            }
        }
    }
