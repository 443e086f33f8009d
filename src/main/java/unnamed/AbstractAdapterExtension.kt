package unnamed

import androidx.recyclerview.widget.RecyclerView

abstract class AbstractAdapterExtension<Item : AdapterItem<out RecyclerView.ViewHolder>> : ItemList<Item> {
    /**
     * Stays null until attached, so subclasses must handle the unattached state.
     */
    var adapter: RootAdapter<Item>? = null

}
