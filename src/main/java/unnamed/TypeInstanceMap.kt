package unnamed

import android.util.SparseArray
import androidx.recyclerview.widget.RecyclerView

class TypeInstanceMap<ItemVHFactory : ItemViewHolderFactory<out RecyclerView.ViewHolder>> :
    TypeInstances<ItemVHFactory> {
    private val typeInstances = SparseArray<ItemVHFactory>()

    /**
     * adds a new item to the map of known types
     */
    override fun add(type: Int, item: ItemVHFactory): Boolean {
        // The first factory registered for a type wins; a later add keeps it and returns false.
        if (typeInstances.indexOfKey(type) < 0) {
            typeInstances.put(type, item)
            return true
        }
        return false
    }

    /**
     * Checks if a particular type is known within this map
     */
    override fun hasType(type: Int): Boolean {
        return typeInstances.indexOfKey(type) >= 0
    }

    /**
     * Retrieves an item from the mapping by its type
     */
    override operator fun get(type: Int): ItemVHFactory {
        // The type must have been added, because SparseArray returns null for an unknown key.
        return typeInstances[type]
    }
}
